/*
 * Gives the ViewPager one inflated onboarding_card view per page, filled with that page's title,
 * subtitle and optional icon. layouts holds the card RelativeLayout for each position that
 * currently exists: instantiateItem sets it and destroyItem clears it. getItemPosition always
 * returns POSITION_NONE, so any data change makes the pager rebuild every page.
 */
package es.quavivik.movilidadEOL.main.ui.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import es.quavivik.movilidadEOL.R

class OnboardingPagerAdapter(context: Context, mData: ArrayList<OnboardingPage>) : PagerAdapter() {

    private var pages = mData
    /**
     * Has one slot per page, sized when the adapter is created.
     */
    private var layouts: MutableList<RelativeLayout?> = Array<RelativeLayout?>(mData.size) { null }.toMutableList()

    private fun bindPage(position:Int, view:View){

        val data = pages[position]

        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvSubtitle = view.findViewById<TextView>(R.id.tvSubtitle)
        val ivImagePage = view.findViewById<AppCompatImageView>(R.id.ivImagePage)

        tvTitle.text = data.title
        tvSubtitle.text = data.subtitle
        // When icon is null, the image view keeps whatever its layout sets.
        data.icon?.let {
            ivImagePage.setImageResource(it)
        }

    }
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        layouts[position] = null
    }
    override fun getCount(): Int {
        return pages.size
    }
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without attaching and then added explicitly. The same view is returned as the
        // page key, and isViewFromObject matches it by identity.
        val view = LayoutInflater.from(container.context).inflate(R.layout.onboarding_card, container, false)

        bindPage(position, view)

        layouts[position] = view.findViewById<View>(R.id.cardOnboarding) as RelativeLayout
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

}
