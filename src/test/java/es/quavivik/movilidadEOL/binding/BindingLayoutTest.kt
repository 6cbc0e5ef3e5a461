package es.quavivik.movilidadEOL.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import es.quavivik.movilidadEOL.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingLayoutTest {

    private fun inflate(layout: Int): View = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light)
    ).inflate(layout, null)

    @Test
    fun loginScreenBindsItsViewsAndClearsTheLayoutTag() {
        val root = inflate(R.layout.login_screen)
        val binding = LoginFragmentBindingImpl(null, root)
        assertSame(root, binding.root)
        assertNull(root.tag)
        // LoginFragment looks these up on the inflated view
        assertNotNull(root.findViewById<EditText>(R.id.etUser))
        assertNotNull(root.findViewById<EditText>(R.id.etPass))
        assertNotNull(root.findViewById<View>(R.id.tvForgotPassword))
    }

    @Test
    fun onboardingBindingExposesTheViewsItsFragmentReads() {
        val binding = OnboardingFragmentBindingImpl(null, inflate(R.layout.fragment_onboarding))
        assertNotNull(binding.btEnd)
        assertNotNull(binding.ivClose)
        assertNotNull(binding.llDots)
        assertNotNull(binding.vpPageSelector)
    }
}
