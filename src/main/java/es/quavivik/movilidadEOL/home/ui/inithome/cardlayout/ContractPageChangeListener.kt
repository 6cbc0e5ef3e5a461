/*
 * Adjusts the elevation, and optionally the scale, of the contract cards while the pager scrolls,
 * and forwards page selection. It registers itself on the ViewPager at construction. On each
 * scroll callback it compares the offset with the previous one to tell the direction, then
 * interpolates elevation between the current and the incoming card taken from the adapter's card
 * cache. A selected page first updates the adapter's selected position, which redraws the cards,
 * and then notifies the OnContractPageListener.
 */
package es.quavivik.movilidadEOL.home.ui.inithome.cardlayout

import android.view.View
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager

class ContractPageChangeListener(
    private val viewPager: ViewPager,
    private val adapter: CardLayoutSpec,
    private val listener: OnContractPageListener,
) : ViewPager.OnPageChangeListener,
    ViewPager.PageTransformer {
    /**
     * positionOffset from the previous scroll callback; comparing against it tells the swipe
     * direction.
     */
    private var lastOffset: Float = 0f
    /**
     * Starts false; setScaleEnabled animates the current card when this changes.
     */
    private var scaleEnabled: Boolean = false

    interface OnContractPageListener {
        fun onContractPageChanged(position: Int)
    }

    init {
        // Registration happens here, so creating the listener is enough to receive scroll and
        // selection callbacks.
        viewPager.addOnPageChangeListener(this)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        val baseElevation = adapter.getElevation()
        var realCurrentPosition: Int
        var nextPosition: Int
        var baseOffset: Float

        // A falling offset means a swipe back towards position: the visible card is position + 1
        // and the incoming card is position. For example, a last offset of 0.6 and a new one of
        // 0.4 give current position + 1, next position and baseOffset 0.6.
        if (lastOffset > positionOffset) {
            realCurrentPosition = position + 1
            nextPosition = position
            baseOffset = 1 - positionOffset
        } else {
            realCurrentPosition = position
            nextPosition = position + 1
            baseOffset = positionOffset
        }

        // Skips the callback when either card would lie past the last contract, as on the last
        // page.
        if (nextPosition > adapter.getColumns() - 1 ||
            realCurrentPosition > adapter.getColumns() - 1
        ) {
            return
        }

        // The current card's elevation falls from spanCount × base at baseOffset 0 to base at 1,
        // while the next card rises the other way, so the card in the centre is always the
        // highest.
        adapter.createCard(realCurrentPosition)?.let { currentCard: CardView ->
            if (this.scaleEnabled) {
                // Scale 1.1 at baseOffset 0, shrinking to 1.0 at 1.
                val scaleFactor = (1 + (1 - baseOffset) * 0.1).toFloat()
                currentCard.scaleX = scaleFactor
                currentCard.scaleY = scaleFactor
            }

            // We want a gradual decrease from (maxScale * baseElevation) to baseElevation,
            // therefore, lerp constant moves from baseElevation to 0.
            currentCard.cardElevation = (
                (CardLayoutSpec.defaults.spanCount - 1) * baseElevation * (1 - baseOffset) + baseElevation
            )
        }

        adapter.createCard(nextPosition)?.let { nextCard: CardView ->
            if (this.scaleEnabled) {
                val scaleFactor = (1 + baseOffset * 0.1).toFloat()
                nextCard.scaleX = scaleFactor
                nextCard.scaleY = scaleFactor
            }

            // We want a gradual increase from baseElevation to (maxScale * baseElevation),
            // therefore, lerp constant moves from 0 to baseElevation.
            nextCard.cardElevation = (
                baseElevation + (CardLayoutSpec.defaults.spanCount - 1) * baseElevation * baseOffset
            )
        }

        // Stored after both cards are updated, for the next direction check.
        lastOffset = positionOffset
    }

    /**
     * The adapter redraws every card with the new selection before the fragment loads that
     * contract; the cast requires a ContractPagerAdapter.
     */
    override fun onPageSelected(position: Int) {
        (
            adapter as ContractPagerAdapter
        ).setSelectedPosition(position) // Por el cambio de posicion indicamos cual es la plancha seleccionada para cambiar transparencia
        listener.onContractPageChanged(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Do nothing
    }

    /**
     * Pages are left unchanged here; all card changes happen in onPageScrolled.
     */
    override fun transformPage(
        page: View,
        position: Float,
    ) {
        // Do nothing
    }

    /**
     * Animates the current card only when the setting actually changes: off to on scales it to
     * 1.1, on to off back to 1.0.
     */
    fun setScaleEnabled(enable: Boolean) {
        if (this.scaleEnabled && !enable) {
            adapter.createCard(viewPager.currentItem)?.let { card ->
                card.animate().scaleX(DEFAULT_CARD_SCALE)
                card.animate().scaleY(DEFAULT_CARD_SCALE)
            }
        } else if (!this.scaleEnabled && enable) {
            adapter.createCard(viewPager.currentItem)?.let { card ->
                card.animate().scaleX(ENLARGED_CARD_SCALE)
                card.animate().scaleY(ENLARGED_CARD_SCALE)
            }
        }

        this.scaleEnabled = enable
    }

    companion object {
        private const val ENLARGED_CARD_SCALE = 1.1f
        private const val DEFAULT_CARD_SCALE = 1.0f
    }
}
