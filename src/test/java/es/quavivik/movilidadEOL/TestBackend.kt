package es.quavivik.movilidadEOL

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.junit.Assert.fail
import org.junit.Assume.assumeTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.net.URI
import java.time.Duration

/**
 * The stand-in backend of the tests, started once on the port backend.url names (see BackendPort),
 * or on a free one that backend.url then names.
 */
object TestBackend {
    val server: BackendServer by lazy {
        val server = BackendServer(BackendServer.defaultDataFile())
        val port = System.getProperty("backend.url")?.let { URI(it).port } ?: 0
        System.setProperty("backend.url", server.start(port))
        server
    }

    /** The server's live seed data, for tests that change its state (e.g. the version policy). */
    fun data(): JsonObject =
        BackendServer::class.java.getDeclaredField("data").apply { isAccessible = true }.get(server) as JsonObject

    /**
     * Skips the calling test class while one of these classes (named from the package root, e.g.
     * "splash.SplashActivity") is left out of the build (build-excluded.txt); it runs once they are in.
     */
    fun assumeInBuild(vararg names: String) = names.forEach {
        assumeTrue("$it is not in the build yet", runCatching { Class.forName("es.quavivik.movilidadEOL.$it") }.isSuccess)
    }

    /** An activity named from the package root. */
    @Suppress("UNCHECKED_CAST")
    fun activity(name: String): Class<Activity> = Class.forName("es.quavivik.movilidadEOL.$name") as Class<Activity>

    /** Runs the main looper (answers arrive on it) until the condition holds, for up to 20 s (the machine may be busy). */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            // Idled first: a screen that is already current still needs its pending work run (and a frame drawn).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("the app never got there")
    }

    /** Lays a list out so that its rows exist, and returns the row at this position. */
    fun row(list: RecyclerView, position: Int): View {
        waitFor { (list.adapter?.itemCount ?: 0) > position }
        list.measure(1080, 10000)
        list.layout(0, 0, 1080, 10000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Runs the main looper (answers arrive on it) until the activity starts another one. */
    fun nextStarted(activity: Activity): Intent {
        repeat(600) {
            shadowOf(activity).nextStartedActivity?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        fail("${activity.javaClass.simpleName} started nothing")
        throw AssertionError()
    }

    /**
     * Logs in from the login screen as the launcher leads there, skips the onboarding a first login
     * opens, and returns the intent that opens home.
     */
    fun logInToHome(user: String, password: String): Intent {
        server
        val main = Robolectric.buildActivity(activity("main.MainActivity")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<android.widget.EditText>(R.id.etUser).setText(user)
        main.findViewById<android.widget.EditText>(R.id.etPass).setText(password)
        main.findViewById<android.view.View>(R.id.btLogin).performClick()
        val onboarding = Robolectric.buildActivity(activity("main.ui.onboarding.OnboardingActivity"), nextStarted(main)).setup().get()
        onboarding.findViewById<android.view.View>(R.id.tvSkip).performClick()
        return nextStarted(onboarding)
    }
}
