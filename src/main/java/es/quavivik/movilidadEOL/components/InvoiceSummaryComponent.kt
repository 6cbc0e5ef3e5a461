/*
 * Shows an invoice's price breakdown as a legend list and a row of animated horizontal bars inside
 * an inflated layout. Callers hand the same PriceItem list to setElements and to setUpGraph.
 * setElements fills the legend RecyclerView through LegendAdapter. setUpGraph turns each type's
 * price into a share of the summed absolute prices and grows the matching bar from zero width.
 * setUpGraph reads the container's measured width, so it only draws useful bars after layout has
 * run.
 */
package es.quavivik.movilidadEOL.components

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.domain.bills.PriceItem
import es.quavivik.movilidadEOL.home.ui.invoices.LegendAdapter
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The only constructor takes an AttributeSet, so the component is meant to be built from XML. The
 * layout is inflated in init, so child lookups by id work as soon as construction ends.
 */
class InvoiceSummaryComponent(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.invoice_summary_component, this, true)
    }

    /**
     * An empty list hides the legend rather than leaving an earlier adapter on screen. A non-empty
     * list gets a new LegendAdapter on each call, which replaces any previous one.
     */
    fun setElements(elements: List<PriceItem>) {
        if (!elements.isNullOrEmpty()) {
            findViewById<RecyclerView>(R.id.rvLegend).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvLegend).setHasFixedSize(true)
            findViewById<RecyclerView>(R.id.rvLegend).layoutManager = LinearLayoutManager(context)
            val legendAdapter = LegendAdapter(context, elements)
            findViewById<RecyclerView>(R.id.rvLegend).adapter = legendAdapter
        } else {
            findViewById<RecyclerView>(R.id.rvLegend).visibility = View.GONE
        }
    }

    fun setUpGraph(elements: List<PriceItem>) {
        // Sums the absolute value of every element's price, including types that get no bar and
        // earlier same-type items that findLast skips. Null or unparsable prices add 0. Example:
        // energy "50", power "-30" and services "20" give 100.
        val totalValue = elements.map { abs(it.price?.toFloatOrNull() ?: 0f) }.sum()
        if (context != null) {
            // The last element of each type that has a price sets that type's share of the total
            val energyPercentage = elements.findLast { it.type == context.resources.getString(R.string.ENERGY) && it.price != null }?.price?.toFloatOrNull()
                    ?.let { abs(it) }?.div(totalValue)
                    ?: 0f
            val potencyPercentage = elements.findLast { it.type == context.resources.getString(R.string.POWER) && it.price != null }?.price?.toFloatOrNull()
                    ?.let { abs(it) }?.div(totalValue)
                    ?: 0f
            val servicesPercentage = elements.findLast { it.type == context.resources.getString(R.string.SERVICES) && it.price != null }?.price?.toFloatOrNull()
                    ?.let { abs(it) }?.div(totalValue)
                    ?: 0f
            val othersPercentage = elements.findLast { it.type == context.resources.getString(R.string.OTHERS) && it.price != null }?.price?.toFloatOrNull()
                    ?.let { abs(it) }?.div(totalValue)
                    ?: 0f
            val innerAnimations = mutableListOf<Animator>()
            // A bar is shown only for a positive share. If every price is 0, abs(0) divided by 0
            // is NaN, this check fails and the bar is set to GONE.
            if (energyPercentage > 0f) {
                // The container width is read at call time, so before layout it is 0 and the bar
                // animates to 0. Example: a share of 0.5 in a 400 px container gives 200.
                val width = findViewById<RelativeLayout>(R.id.hbcInvoiceDetail).width * energyPercentage
                findViewById<View>(R.id.vEnergyBar).visibility = View.VISIBLE
                ObjectAnimator.ofInt(findViewById<View>(R.id.vEnergyBar), "width", 0, width.roundToInt()).apply {
                    duration = 600
                    interpolator = AccelerateDecelerateInterpolator()
                    // The listener writes each animated value into the bar's layout params and
                    // requests layout, which resizes the bar on every frame.
                    addUpdateListener {
                        val layoutParams = findViewById<View>(R.id.vEnergyBar).layoutParams
                        layoutParams.width = it.animatedValue as Int
                        findViewById<View>(R.id.vEnergyBar).requestLayout()
                    }
                }.apply { innerAnimations.add(this) }
            } else {
                findViewById<View>(R.id.vEnergyBar).visibility = View.GONE
            }
            if (potencyPercentage > 0f) {
                // The power width is cumulative, energy share plus power share, so it reaches past
                // the end of the energy bar. With shares of 0.5 and 0.3 on 400 px it is 320.
                val width = findViewById<RelativeLayout>(R.id.hbcInvoiceDetail).width * (potencyPercentage + energyPercentage)
                findViewById<View>(R.id.vPowerBar).visibility = View.VISIBLE
                ObjectAnimator.ofInt(findViewById<View>(R.id.vPowerBar), "width", 0, width.roundToInt()).apply {
                    duration = 600
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener {
                        val layoutParams = findViewById<View>(R.id.vPowerBar).layoutParams
                        layoutParams.width = it.animatedValue as Int
                        findViewById<View>(R.id.vPowerBar).requestLayout()
                    }
                }.apply { innerAnimations.add(this) }
            } else {
                findViewById<View>(R.id.vPowerBar).visibility = View.GONE
            }
            if (servicesPercentage > 0f) {
                // Adds the services share to the two before it. With shares of 0.5, 0.3 and 0.2
                // the sum is 1, so the bar spans the full 400 px.
                val width = findViewById<RelativeLayout>(R.id.hbcInvoiceDetail).width * (servicesPercentage + potencyPercentage + energyPercentage)
                findViewById<View>(R.id.vServicesBar).visibility = View.VISIBLE
                ObjectAnimator.ofInt(findViewById<View>(R.id.vServicesBar), "width", 0, width.roundToInt()).apply {
                    duration = 600
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener {
                        val layoutParams = findViewById<View>(R.id.vServicesBar).layoutParams
                        layoutParams.width = it.animatedValue as Int
                        findViewById<View>(R.id.vServicesBar).requestLayout()
                    }
                }.apply { innerAnimations.add(this) }
            } else {
                findViewById<View>(R.id.vServicesBar).visibility = View.GONE
            }
            if (othersPercentage > 0f) {
                // Whenever its share is positive, the others bar takes the full container width
                // instead of a computed share.
                val width = findViewById<RelativeLayout>(R.id.hbcInvoiceDetail).width
                findViewById<View>(R.id.vOthersBar).visibility = View.VISIBLE
                ObjectAnimator.ofInt(findViewById<View>(R.id.vOthersBar), "width", 0, width).apply {
                    duration = 600
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener {
                        val layoutParams = findViewById<View>(R.id.vOthersBar).layoutParams
                        layoutParams.width = it.animatedValue as Int
                        findViewById<View>(R.id.vOthersBar).requestLayout()
                    }
                }.apply { innerAnimations.add(this) }
            } else {
                findViewById<View>(R.id.vOthersBar).visibility = View.GONE
            }

            // All collected bars start together and run for the same 600 ms. Bars hidden above add
            // no animator, so with no positive shares the set has nothing to play.
            AnimatorSet().apply {
                playTogether(innerAnimations)
                start()
            }
        }
    }

}
