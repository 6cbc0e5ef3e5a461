package es.quavivik.movilidadEOL

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.gson.JsonObject
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.time.Duration

/**
 * One stand-in backend for the tests of a sandbox. The app builds its client once, so every test
 * reaches the server through here; backend.url is set again on each access.
 */
object TestBackend {
    private val started: Pair<BackendServer, String> by lazy {
        BackendServer(BackendServer.defaultDataFile()).let { it to it.start() }
    }

    val server: BackendServer
        get() {
            System.setProperty("backend.url", started.second)
            return started.first
        }

    /** The server's live seed data, for tests that change its state (e.g. the version policy). */
    fun data(): JsonObject =
        BackendServer::class.java.getDeclaredField("data").apply { isAccessible = true }.get(server) as JsonObject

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
}
