/*
 * Builds a theme-styled seek bar and loads drawables, strings, fonts and a JSON asset through a
 * Robolectric application context. It then asserts that each has the class, numeric format or
 * placeholder content that app code relies on. A mismatch would otherwise surface in the app as a
 * failed cast or parse.
 */
package es.quavivik.movilidadEOL

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import es.quavivik.movilidadEOL.utils.AssetReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The resources have the kinds and forms that the code casts them to or parses them as. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun themeSeekBarAndDrawablesHaveTheKindsTheCodeCasts() {
        // Wraps the context in AppThemeMain so the seek bar picks up that theme's progress and
        // thumb drawables.
        val bar = AppCompatSeekBar(ContextThemeWrapper(context, R.style.AppThemeMain))
        val background = (bar.progressDrawable as LayerDrawable).findDrawableByLayerId(android.R.id.background)
        // current resolves the layer to the drawable actually drawn in the present state, which is
        // the object whose class is checked.
        assertTrue(background.current is GradientDrawable)
        assertTrue((bar.thumb as StateListDrawable).current is GradientDrawable)
        assertTrue(ContextCompat.getDrawable(context, R.drawable.gradient_vertical) is GradientDrawable)
        assertTrue(ContextCompat.getDrawable(context, R.anim.gen_loader) is AnimationDrawable)
        assertTrue(ContextCompat.getDrawable(context, R.drawable.offices_poid_office_on) is BitmapDrawable)
        // The string must parse as a float equal to exactly 0.35f.
        assertEquals(0.35f, context.getString(R.string.default_slidingmenu_fadeDegree).toFloat())
        // Passes five format arguments; the result must contain every one of them.
        val body = context.getString(R.string.CTN_PRIVATE_BODY_MESSAGE_ANDROID, "Ann", "home", "1.0", "phone", "15")
        assertTrue(listOf("Ann", "home", "1.0", "phone", "15").all { body.contains(it) })
    }

    @Test
    fun fontsAndCatalogueAssetLoad() {
        assertNotNull(ResourcesCompat.getFont(context, R.font.univers_ltstd_bold))
        assertNotNull(Typeface.createFromAsset(context.assets, "fonts/Roboto-Medium.ttf"))
        val catalogue = Gson().fromJson(AssetReader.INSTANCE.readAsset(context, "productCatalogue.json"), JsonObject::class.java)
        val items = catalogue.getAsJsonArray("productCatalogue")
        // mlTarifs lists the known codes, and every productCode entry of every catalogue item must
        // be one of them.
        val known = catalogue.getAsJsonArray("mlTarifs").map { it.asString }
        // The non-empty check matters because all() over an empty array would pass trivially.
        assertTrue(items.size() > 0)
        assertTrue(items.all { item -> item.asJsonObject.getAsJsonArray("productCode").all { it.asString in known } })
    }
}
