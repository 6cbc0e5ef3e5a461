package es.quavivik.movilidadEOL

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The README's start command (skipped unless start.screens names a folder):
 * `mvn -B -ntp -o test -Dtest=StartScreens -Dstart.screens=target/start-screens`
 * (add -Dstart.user=ana@example.com -Dstart.password=Secret123 to log in on the login screen).
 * Starts the app from its manifest's launcher against the stand-in backend, follows the screens it
 * opens (skipping the onboarding), and for each prints its visible texts and writes a PNG of it into
 * the folder; on home, one of each tab of the bottom menu.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreens {

    @Test
    fun showTheFirstScreens() {
        val dir = System.getProperty("start.screens")
        assumeTrue(dir != null)
        File(dir!!).mkdirs()
        TestBackend.server
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("Application: ${app.javaClass.name}, backend: ${System.getProperty("backend.url")}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var n = 1
        while (intent != null && n <= 4) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            show(File(dir, "$n-${type.simpleName}.png"), activity.window.decorView)
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let {
                show(File(dir, "$n-${type.simpleName}-dialog.png"), it)
            }
            logIn(activity)
            activity.findViewById<View>(R.id.tvSkip)?.performClick()
            showTabs(activity, dir, n)
            intent = next(activity)
            n++
        }
    }

    /** On the login form, with -Dstart.user and -Dstart.password (a seeded user): log in. */
    private fun logIn(activity: Activity) {
        val user = System.getProperty("start.user") ?: return
        val form = activity.findViewById<EditText>(R.id.etUser) ?: return
        form.setText(user)
        activity.findViewById<EditText>(R.id.etPass)?.setText(System.getProperty("start.password", ""))
        println("   (logging in as $user)")
        activity.findViewById<View>(R.id.btLogin)?.performClick()
    }

    /** On home: taps each tab of the bottom menu and shows it. */
    private fun showTabs(activity: Activity, dir: String, n: Int) {
        for (tab in listOf(R.id.action_home, R.id.action_invoices, R.id.action_managment, R.id.action_my_profile, R.id.action_contact)) {
            activity.findViewById<View>(tab)?.performClick() ?: return
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
            show(File(dir, "$n-${activity.javaClass.simpleName}-${activity.resources.getResourceEntryName(tab)}.png"), activity.window.decorView)
        }
    }

    /** The next screen the activity opens within ten seconds, or null. */
    private fun next(activity: Activity): Intent? {
        repeat(100) {
            shadowOf(activity).nextStartedActivity?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return null
    }

    private fun show(png: File, root: View) {
        println("== ${png.nameWithoutExtension}")
        texts(root).forEach { println("   $it") }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   picture: $png")
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
