/*
 * Inflates layouts under a Material theme so that broken XML or bindings fail here. The generated
 * DataBinderMapperImpl, loaded by name, decides which layouts are data-binding ones. Those layouts
 * go through DataBindingUtil, the rest through a plain inflater on a FragmentActivity, and the
 * login layout is bound by hand to check its root and its views.
 */
package es.quavivik.movilidadEOL.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import es.quavivik.movilidadEOL.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingLayoutTest {

    private val inflater = LayoutInflater.from(ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light))

    @Test
    fun loginScreenBindsItsViewsAndClearsTheLayoutTag() {
        val root = inflater.inflate(R.layout.login_screen, null)
        // Binds an already-inflated root: the binding takes that view as its root and clears the
        // tag the layout carried.
        val binding = LoginFragmentBindingImpl(null, root)
        assertSame(root, binding.root)
        assertNull(root.tag)
        // LoginFragment looks these up on the inflated view
        assertNotNull(root.findViewById<EditText>(R.id.etUser))
        assertNotNull(root.findViewById<EditText>(R.id.etPass))
        assertNotNull(root.findViewById<View>(R.id.tvForgotPassword))
    }

    @Test
    fun everyDataBindingLayoutInflatesThroughItsBinding() {
        // The mapper class is loaded by name and its constructor made accessible, so the test can
        // ask it about each layout.
        val mapper = Class.forName("androidx.databinding.DataBinderMapperImpl").getDeclaredConstructor().apply { isAccessible = true }.newInstance() as DataBinderMapper
        val failed = mutableListOf<String>()
        var count = 0
        for (field in R.layout::class.java.fields) {
            // getLayoutId returns 0 for a tag it does not know, so only layouts with a
            // layout/<name>_0 tag are counted and inflated.
            if (mapper.getLayoutId("layout/${field.name}_0") == 0) continue
            count++
            try {
                // executePendingBindings also runs each binding's expressions once, so failures
                // there are caught too.
                DataBindingUtil.inflate<ViewDataBinding>(inflater, field.getInt(null), null, false)!!.executePendingBindings()
            } catch (e: Throwable) {
                // Failures are collected rather than thrown, so a single run reports every broken
                // layout.
                failed.add("${field.name}: $e")
            }
        }
        // Pins the number of binding layouts at 88, so adding or removing one means updating this
        // count.
        assertEquals(88, count)
        assertEquals(emptyList<String>(), failed)
    }

    @Test
    fun everyPlainLayoutOfTheAppInflates() {
        // The app's own layouts that no binding maps; the navigation hosts inflate in their activities' tests
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        activity.setTheme(es.quavivik.movilidadEOL.R.style.AppThemeMain)
        val mapper = Class.forName("androidx.databinding.DataBinderMapperImpl").getDeclaredConstructor()
            .apply { isAccessible = true }.newInstance() as DataBinderMapper
        val failed = mutableListOf<String>()
        // The folder path is relative to the working directory, so the test expects to run from
        // the module root.
        for (file in java.io.File("src/main/res/layout").list()!!.sorted()) {
            val name = file.removeSuffix(".xml")
            if (mapper.getLayoutId("layout/${name}_0") != 0) continue
            // Layouts hosting a NavHostFragment are skipped, matched by a text search of the file.
            if (java.io.File("src/main/res/layout/$file").readText().contains("NavHostFragment")) continue
            val id = R.layout::class.java.getField(name).getInt(null)
            try {
                // Passing the content view as parent without attaching lets layout params resolve
                // without adding the view to the screen.
                LayoutInflater.from(activity).inflate(id, activity.findViewById(android.R.id.content), false)
            } catch (e: Throwable) {
                failed.add("$name: $e")
            }
        }
        assertEquals(emptyList<String>(), failed)
    }
}
