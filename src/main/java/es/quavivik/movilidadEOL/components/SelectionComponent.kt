/*
 * Builds a selectable row from an inflated layout holding a title block, subtitle, start icon,
 * title-side icon, navigation icon and divider line, and configures them from XML attributes
 * during construction. init must inflate before applyAttributes, because every attribute step
 * looks up children by id. After construction, callers change text, spans, colors and text styles
 * through the public setters. Each setter looks its child up again instead of keeping a reference.
 */
package es.quavivik.movilidadEOL.components

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import es.quavivik.movilidadEOL.R

class SelectionComponent(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs){
    init {
        inflateLayout()
        applyAttributes(attrs)
    }

    /**
     * Reads the SelectionComponent styleable once. String and drawable attributes left unset come
     * back null and their step is skipped. The three tints and two text colors fall back to white,
     * greyHint or black, so they are always applied.
     */
    private fun applyAttributes(attrs: AttributeSet) {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.SelectionComponent)
        val titleVisibility = arr.getString(R.styleable.SelectionComponent_titleVisibility)
        val iconVisibility = arr.getString(R.styleable.SelectionComponent_iconVisibility)
        val navVisibility = arr.getString(R.styleable.SelectionComponent_navVisibility)
        val titleRightIconVisibility = arr.getString(R.styleable.SelectionComponent_titleRightIconVisibility)
        val iconBackground = arr.getDrawable(R.styleable.SelectionComponent_iconBackground)
        val titleRightIconBackground = arr.getDrawable(R.styleable.SelectionComponent_titleRightIconBackground)
        val navBackground = arr.getDrawable(R.styleable.SelectionComponent_navBackground)
        val iconTint = arr.getInteger(R.styleable.SelectionComponent_iconTint, ContextCompat.getColor(context, R.color.white))
        val titleRightIconTint = arr.getInteger(R.styleable.SelectionComponent_titleRightIconTint, ContextCompat.getColor(context, R.color.greyHint))
        val navTint = arr.getInteger(R.styleable.SelectionComponent_navTint, ContextCompat.getColor(context, R.color.black))
        val subtitleVisibility = arr.getString(R.styleable.SelectionComponent_subtitleVisibility)
        val lineVisibility = arr.getString(R.styleable.SelectionComponent_lineVisibility)
        val titleTextColor = arr.getInteger(R.styleable.SelectionComponent_titleTextColor, ContextCompat.getColor(context, R.color.black))
        val subtitleTextColor = arr.getInteger(R.styleable.SelectionComponent_subtitleTextColor, ContextCompat.getColor(context, R.color.black))
        val titleText = arr.getString(R.styleable.SelectionComponent_titleText)
        val subtitleText = arr.getString(R.styleable.SelectionComponent_subtitleText)

        // Visibility attributes arrive as free-form strings and are interpreted by
        // applyVisibility.
        titleVisibility?.let {
            val title = findViewById<RelativeLayout>(R.id.rlTitle)
            applyVisibility(title, it)
        }
        iconVisibility?.let {
            val icon = findViewById<AppCompatImageView>(R.id.ivStart)
            applyVisibility(icon, it)
        }
        navVisibility?.let {
            val nav = findViewById<AppCompatImageView>(R.id.ivOpen)
            applyVisibility(nav, it)
        }
        titleRightIconVisibility?.let {
            val icon = findViewById<AppCompatImageView>(R.id.ivTitle)
            applyVisibility(icon, it)
        }
        subtitleVisibility?.let {
            val subtitle = findViewById<TextView>(R.id.tvSubtitle)
            applyVisibility(subtitle, it)
        }
        lineVisibility?.let {
            val line = findViewById<View>(R.id.viewLine)
            applyVisibility(line, it)
        }
        titleText?.let {
            setTextTile(it)
        }
        subtitleText?.let {
            setTextSubtitle(it)
        }
        // Backgrounds are replaced before the tints below, so each tint lands on the attribute's
        // drawable rather than the one from the layout.
        iconBackground?.let {
            val icon = findViewById<AppCompatImageView>(R.id.ivStart)
            applyBackground(icon, it)
        }

        titleRightIconBackground?.let {
            val icon = findViewById<AppCompatImageView>(R.id.ivTitle)
            applyBackground(icon, it)
        }
        navBackground?.let {
            val nav = findViewById<AppCompatImageView>(R.id.ivOpen)
            applyBackground(nav, it)
        }
        // Tints run even without a tint attribute, using the defaults. An icon with no background
        // is left untouched because of the safe calls in applyBackgroundTint.
        val titleRightIconBackGround = findViewById<AppCompatImageView>(R.id.ivTitle)
        applyBackgroundTint(titleRightIconBackGround, titleRightIconTint)
        val iconBackGround = findViewById<AppCompatImageView>(R.id.ivStart)
        applyBackgroundTint(iconBackGround, iconTint)
        val rightButtonBackGround = findViewById<AppCompatImageView>(R.id.ivOpen)
        applyBackgroundTint(rightButtonBackGround, navTint)
        setTextTitleColor(titleTextColor)
        setTextSubtitleColor(subtitleTextColor)
        // Text appearances are applied after the colors, so any text color defined in either style
        // replaces the attribute color set just above.
        val title = findViewById<TextView>(R.id.tvTitle)
        applyTextStyle(title, R.style.homeElementGray)
        val subtitle = findViewById<TextView>(R.id.tvSubtitle)
        applyTextStyle(subtitle, R.style.registerConfirm)
        // The typed array is recycled only after every value has been read from it.
        arr.recycle()
    }

    private fun inflateLayout() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.selection_component_layout, this, true)
    }

    /**
     * Only the exact lower-case strings "gone" and "invisible" hide the view. Any other value,
     * including "Gone", makes it visible.
     */
    fun applyVisibility(element: View, visibility: String) {
        when(visibility) {
            "gone" -> {
                element.visibility =  View.GONE
            }
            "invisible" -> {
                element.visibility =  View.INVISIBLE
            }
            else-> {
                element.visibility = View.VISIBLE
            }
        }
    }

    fun applyBackground(element: AppCompatImageView, drawable : Drawable) {
        element.background = drawable
    }

    fun applyBackgroundTint(element: AppCompatImageView, tint : Int) {
        // mutate gives this view its own drawable state, so the SRC_ATOP filter recolors only this
        // icon's background and not other views that share the same drawable resource.
        element.background?.mutate()?.colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP)
    }

    fun applyTextStyle(element: TextView, style : Int) {
        // API 23 and later take the style alone, while older releases need the overload that takes
        // a context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            element.setTextAppearance(style)
        else{
            element.setTextAppearance(context, style)
        }
    }

    /**
     * Returns plain text, so toString drops any spans set through setSpannableSubtitlte.
     */
    fun getTextSubtitle() = findViewById<TextView>(R.id.tvSubtitle).text.toString()
    fun getTextTitle() = findViewById<TextView>(R.id.tvTitle).text.toString()
    fun setSpannableSubtitlte(spannable : Spannable) {
        findViewById<TextView>(R.id.tvSubtitle).text = spannable
    }
    fun setSpannableTitlte(spannable : Spannable) {
        findViewById<TextView>(R.id.tvTitle).text = spannable
    }

    fun setSubtitleStyle(style : Int) {
        applyTextStyle(findViewById(R.id.tvSubtitle), style)
    }

    /**
     * Null clears the subtitle to an empty string. Unlike the title setter, this never changes the
     * subtitle's visibility.
     */
    fun setTextSubtitle(text : String?) {
        if(text != null) {
            findViewById<TextView>(R.id.tvSubtitle).text = text
        }
        else findViewById<TextView>(R.id.tvSubtitle).text = ""
    }

    fun setTextSubtitleColor(color: Int) {
        findViewById<TextView>(R.id.tvSubtitle).setTextColor(color)
    }

    /**
     * An empty title is hidden with GONE and any other text shows it, so setting non-empty text
     * after an empty one brings the title back.
     */
    fun setTextTile(text: String) {
        val localText = text
        val length = localText.length
        findViewById<TextView>(R.id.tvTitle).visibility =  if (length == 0) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvTitle).apply {
            this.text = text
        }
    }

    fun setTextTitleColor(color: Int) {
        findViewById<TextView>(R.id.tvTitle).setTextColor(color)
    }

    fun setTitleStyle(style : Int) {
        applyTextStyle(findViewById(R.id.tvTitle), style)
    }

    /** One of the component's inner views by id (tvTitle, tvSubtitle, ivStart...). */
    fun findCachedView(id: Int): View? = findViewById(id)

    /**
     * Does the same lookup as findCachedView: each call runs a new findViewById, and an id outside
     * this layout returns null.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)
}
