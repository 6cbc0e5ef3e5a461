/*
 * Shows a four-slide introduction in a ViewPager with a row of dot indicators, logs an analytics
 * event for each slide the user reaches, and tells the host activity when the user leaves. The
 * host is stored in onAttach only if it implements OnboardingCallbacks. onActivityCreated calls
 * loadPages, then startOnboarding, which builds the dots and the adapter, then setupListeners, so
 * the page list is full before anything is sized from it. On every slide change all dots turn grey
 * and the one at the new position gets the highlight color, and the end button is shown only on
 * the last slide.
 */
package es.quavivik.movilidadEOL.main.ui.onboarding

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.HomeAnalytics
import es.quavivik.movilidadEOL.binding.OnboardingFragmentBinding
import es.quavivik.movilidadEOL.utils.DimensionUtils
import es.quavivik.movilidadEOL.utils.StatusBarUtils
import kotlin.math.roundToInt

class OnboardingFragment : Fragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, any use before that throws.
     */
    private lateinit var binding: OnboardingFragmentBinding
    private var adapter: OnboardingPagerAdapter? = null
    /**
     * Filled once by loadPages and handed to the adapter as the same list; the number of dots
     * created equals its size.
     */
    private var pages = ArrayList<OnboardingPage>()
    /**
     * Stays null when the host does not implement OnboardingCallbacks, so the close and end taps
     * then do nothing.
     */
    private var listener: OnboardingCallbacks? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let { StatusBarUtils.setStatusBarColor(it, R.color.white, false) }
        loadPages()
        startOnboarding()
        setupListeners()
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnboardingCallbacks){
            listener = context
        }
    }
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Inflated without attaching to the container; the fragment manager adds the returned root
        // itself.
        binding = OnboardingFragmentBinding.inflate(layoutInflater)

        return binding.root
    }

    /**
     * Configuramos los listeners para que al pulsar sobre los botones de finalizar o cerrar, nos informe del evento al activity
     */
    private fun setupListeners() {

        // The close icon and the end button both report the same finish event, so the host cannot
        // tell them apart.
        binding.ivClose.setOnClickListener {
            listener?.onOnboardingFinished()
        }

        binding.btEnd.setOnClickListener {
            listener?.onOnboardingFinished()
        }

        binding.vpPageSelector.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }
            // Resets every dot to grey and then highlights the one at position; this assumes
            // llDots has one child per page, so position runs from 0 to 3. For example, swiping to
            // slide 2 greys dots 0 to 3 and then tints dot 2.
            override fun onPageSelected(position: Int) {

                context?.let { contextLet ->
                    for (i in 0 until binding.llDots.childCount) {
                        val dot = binding.llDots.getChildAt(i) as AppCompatImageView
                        dot.drawable.setColorFilter(Color.parseColor("#d8d8d8"), PorterDuff.Mode.SRC_ATOP)
                    }

                    val dot = binding.llDots.getChildAt(position) as AppCompatImageView
                    dot.drawable.setColorFilter(ContextCompat.getColor(contextLet, R.color.blueFacebook), PorterDuff.Mode.SRC_ATOP)
                }

                // Hidden on every selection and shown again only in case 3, so swiping back from
                // the last slide hides it again.
                binding.btEnd.visibility = View.INVISIBLE

                // These positions follow the order set in loadPages: 0 contract, 1 invoices, 2
                // management, 3 contact.
                when(position){
                    0-> HomeAnalytics.instance.trackOnboardingContractInfo(context)
                    1-> HomeAnalytics.instance.trackOnboardingInvoicesInfo(context)
                    2-> HomeAnalytics.instance.trackOnboardingManagementInfo(context)
                    3-> {
                        HomeAnalytics.instance.trackOnboardingContactInfo(context)
                        binding.btEnd.visibility = View.VISIBLE }
                }
            }
            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Configura el ViewPager que se utiliza para el slider del onboarding
     */
    private fun setupViewPager(){
        // With no context, no dots are created and no adapter is set, so the pager stays empty.
        context?.let {
            // One dot per page, with margins of 2dp on each side, 5dp on top and 4dp at the
            // bottom, rounded to whole pixels.
            for (i in 0 until pages.size) {
                val dot = AppCompatImageView(it)
                val dotMargin = DimensionUtils.dpToPx(it, 2f)
                val dotTopMargin = DimensionUtils.dpToPx(it, 5f)
                val dotBottomMargin = DimensionUtils.dpToPx(it, 4f)
                dot.setImageResource(R.drawable.filled_dot)
                val layoutParam =
                        LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                layoutParam.setMargins(dotMargin.roundToInt(), dotTopMargin.roundToInt(), dotMargin.roundToInt(), dotBottomMargin.roundToInt())
                dot.layoutParams = layoutParam
                dot.drawable.setColorFilter(Color.parseColor("#d8d8d8"), PorterDuff.Mode.SRC_ATOP)
                binding.llDots.addView(dot)
            }

            // The pager opens on page 0, so the first dot starts out highlighted.
            val dot = binding.llDots.getChildAt(0) as AppCompatImageView
            dot.setColorFilter(ContextCompat.getColor(it, R.color.blueFacebook), PorterDuff.Mode.SRC_ATOP)

            adapter = OnboardingPagerAdapter(it, pages)
            binding.vpPageSelector.adapter = adapter
        }

    }

    /**
     * Builds the four slides in a fixed order; onPageSelected depends on that order for its
     * analytics cases and for showing the end button at index 3.
     */
    private fun loadPages() {
        val pageFirst = OnboardingPage(
                resources.getString(R.string.ONBOARDING_FIRST_PAGE_TITLE),
                resources.getString(R.string.ONBOARDING_FIRST_PAGE_SUBTITLE),
                R.drawable.ic_onboarding_step_one
        )
        val pageSecond = OnboardingPage(
                resources.getString(R.string.ONBOARDING_SECOND_PAGE_TITLE),
                resources.getString(R.string.ONBOARDING_SECOND_PAGE_SUBTITLE),
                R.drawable.ic_onboarding_step_two
        )
        val pageThird = OnboardingPage(
                resources.getString(R.string.ONBOARDING_THIRD_PAGE_TITLE),
                resources.getString(R.string.ONBOARDING_THIRD_PAGE_SUBTITLE),
                R.drawable.ic_onboarding_step_three
        )
        val pageFourth = OnboardingPage(
                resources.getString(R.string.ONBOARDING_FOURTH_PAGE_TITLE),
                resources.getString(R.string.ONBOARDING_FOURTH_PAGE_SUBTITLE),
                R.drawable.ic_onboarding_step_four
        )
        pages.add(pageFirst)
        pages.add(pageSecond)
        pages.add(pageThird)
        pages.add(pageFourth)
    }
    /**
     * Comienza el flujo del onboarding, llama al Track de Analytics y configura el ViewPager para visualizar los slides
     */
    private fun startOnboarding() {
        // Logs the first slide here, because the page-change listener is added only after this
        // call and ViewPager does not report its starting page.
        HomeAnalytics.instance.trackOnboardingContractInfo(context)
        setupViewPager()
    }
}
