/*
 * Builds one contract card view per contract for the contract pager, caches the live CardView of
 * each position for the page listener, and dims every card except the selected one.
 * setSelectedPosition calls notifyDataSetChanged, and since getItemPosition always returns
 * POSITION_NONE, the pager recreates its live pages, which rebinds them with the new alpha and
 * button state. The first inflated card fixes the base elevation that both this adapter and
 * ContractPageChangeListener scale from. A NO_CONTRACTS placeholder contract is drawn as a header
 * and description with an offers label and no detail listener.
 */
package es.quavivik.movilidadEOL.home.ui.inithome.cardlayout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.utils.catalogue.ProductCatalog
import es.quavivik.movilidadEOL.utils.text.capitalizeWords

/**
 * Each card's detail button reports its contract through listener, which may be null.
 */
class ContractPagerAdapter(
    private val context: Context,
    private val contracts: List<NEOLContract>,
    private val listener: OnContractDetailListener?,
) : PagerAdapter(),
    CardLayoutSpec {
    /**
     * 0 until the first card is inflated, then that card's elevation for every later card.
     */
    private var baseElevation = 0f
    /**
     * Sized once from contracts and indexed by position, so the contracts list must not change
     * size while the adapter is in use.
     */
    private val cardViews: MutableList<CardView?> =
        arrayOfNulls<CardView>(contracts.size).toMutableList()
    /**
     * Only the card at this position is drawn at full opacity with an enabled detail button.
     */
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getCount(): Int = contracts.size

    override fun getElevation(): Float = baseElevation

    /**
     * Same as the count; the page listener uses it as its upper bound.
     */
    override fun getColumns(): Int = contracts.size

    /**
     * instantiateItem returns the page view itself as the key object.
     */
    override fun isViewFromObject(
        view: View,
        `object`: Any,
    ): Boolean = view === `object`

    /**
     * Retorna la posición del elemento en la actividad.
     * Devuelve POSITION_NONE para forzar que las planchas se actualicen/elimine en tiempo de ejecución.
     * @param obj instancia del objeto
     * @return retonas un numero que indica la accion a realizar con la vista.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    /**
     * Actualiza los datos de la plancha con la informacion del contrato pasado como parametro.
     * @param position Int - Posicion que informa la plancha del contrato a mostrar
     * @param view View
     */
    private fun bindContractCard(
        position: Int,
        view: View,
    ) {
        val contract = contracts[position]

        val tvContractBusinessLine = view.findViewById<TextView>(R.id.tvContractBusinessLine)
        val tvContractProductName = view.findViewById<TextView>(R.id.tvContractProductName)
        val btnContractDetail = view.findViewById<Button>(R.id.btnContractDetail)
        val rlProductNameWithState = view.findViewById<RelativeLayout>(R.id.rlProductNameWithState)
        val tvContractProductNameWithState = view.findViewById<TextView>(R.id.tvContractProductNameWithState)
        val imgContractState = view.findViewById<ImageView>(R.id.imgContractState)

        // A missing business line gives "", which the catalogue lookup below then receives.
        val businessLine: String =
            (
                contract.businessLine?.let {
                    ProductCatalog.instance.padCodeToTwoDigits(it)
                } ?: ""
            )

        // productNameWCS wins whenever it is non-null, with a blank value shown as "". Otherwise
        // productName is split on "-" and its second piece is used, trimmed, or the whole text
        // when there is no "-". For example, "A - B - C" gives "B" and "Plan" gives "Plan".
        val productNameWCS = contract.productNameWCS
        val productName: String =
            if (productNameWCS != null) {
                if (productNameWCS.isNotBlank()) productNameWCS else ""
            } else {
                if (!contract.productName.isNullOrBlank()) {
                    contract.productName?.split("-")?.let { splitsText ->
                        if (splitsText.size > 1) {
                            splitsText[1].trim()
                        } else {
                            splitsText[0] // Coge el único texto que haya
                        }
                    } ?: ""
                } else {
                    ""
                }
            }

        tvContractBusinessLine.text =
            ProductCatalog.instance.getLegendLabel(businessLine, context)

        // A card whose contract has no number keeps only its business line label, with no button
        // text and no listener.
        val contractNumber = contract.contractNumber ?: return

        // Cuando es una plancha de No contratos
        if (contractNumber.equals("NO_CONTRACTS", ignoreCase = true)) {
            // Mostramos el tipo de negocio sin el nombre de la tarifa
            tvContractBusinessLine.text = businessLine

            // For the placeholder, the label shows the businessLine value without the catalogue
            // lookup, and productName is the description carried in productNameWCS.
            tvContractProductName.text = productName

            rlProductNameWithState.visibility = View.GONE
            tvContractProductName.visibility = View.VISIBLE

            tvContractProductName.setTextColor(ContextCompat.getColor(context, R.color.black))
            btnContractDetail.text =
                context.resources.getString(R.string.NO_CONTRACTS_SEE_OFFERS)
        } else {
            // A null state skips both layouts and the dimming, leaving the inflated defaults.
            contract.state?.let { state ->
                if (state.equals("Inactive", ignoreCase = true)) {
                    tvContractProductName.visibility = View.GONE
                    rlProductNameWithState.visibility = View.VISIBLE

                    tvContractProductNameWithState.setTextColor(
                        ContextCompat.getColor(context, R.color.greyContractDetail),
                    )
                    tvContractProductNameWithState.text =
                        "(" + context.resources.getString(R.string.CANCELLED_CONTRACT) + ") " +
                        context.resources.getString(R.string.SPECIFIC_TARIF_FOR_CONTRACT) + " " +
                        productName.capitalizeWords()
                    // Cancelled cards away from the selected position are dimmed to 0.3, state
                    // icon included, and their button is disabled, so only the selected card can
                    // open a detail.
                    if (position != selectedPosition) {
                        tvContractBusinessLine.alpha = 0.3f
                        tvContractProductNameWithState.alpha = 0.3f

                        imgContractState.alpha = 0.3f

                        btnContractDetail.alpha = 0.3f
                        btnContractDetail.isEnabled = false
                    } else {
                        tvContractBusinessLine.alpha = 1f
                        tvContractProductNameWithState.alpha = 1f

                        imgContractState.alpha = 1f

                        btnContractDetail.alpha = 1f
                        btnContractDetail.isEnabled = true
                    }
                } else {
                    // Shadows the outer productName with the prefixed label.
                    val productName =
                        context.resources.getString(R.string.SPECIFIC_TARIF_FOR_CONTRACT) + " " +
                            productName.capitalizeWords()

                    rlProductNameWithState.visibility = View.GONE
                    tvContractProductName.visibility = View.VISIBLE

                    tvContractProductName.setTextColor(ContextCompat.getColor(context, R.color.black))
                    tvContractProductName.text = productName
                    if (position != selectedPosition) {
                        tvContractBusinessLine.alpha = 0.3f
                        tvContractProductName.alpha = 0.3f

                        btnContractDetail.alpha = 0.3f
                        btnContractDetail.isEnabled = false
                    } else {
                        tvContractBusinessLine.alpha = 1f
                        tvContractProductName.alpha = 1f

                        btnContractDetail.alpha = 1f
                        btnContractDetail.isEnabled = true
                    }
                }
            }

            btnContractDetail.text =
                context.resources.getString(R.string.HOME_SEE_DETAIL)

            // Every non-placeholder card gets the listener, including cards whose button is
            // disabled above.
            btnContractDetail.setOnClickListener {
                listener?.onDetailRequested(contract)
            }
        }
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int,
    ): Any {
        val inflater = LayoutInflater.from(container.context)
        val view = inflater.inflate(R.layout.contract_card, container, false)
        bindContractCard(position, view)

        // Asegura que la card del fragmento, se muestra con la misma altura que el resto de planchas.
        // Una altura inferior da problemas de "escalado".
        val card = view.findViewById<View>(R.id.cardContract) as CardView
        // The first inflated card sets the base elevation, and later cards reuse it.
        if (getElevation() == 0f) {
            baseElevation = card.cardElevation
        }
        // Leaves room for the raised elevation the page listener assigns, up to base × spanCount.
        card.maxCardElevation = getElevation() * CardLayoutSpec.defaults.spanCount
        // Cached so that createCard can return the live card for this position.
        cardViews[position] = card

        container.addView(view)
        return view
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        obj: Any,
    ) {
        container.removeView(obj as View)
        // Cleared so that createCard returns null for pages that are no longer live.
        cardViews[position] = null
    }

    /**
     * Positions past the end return null instead of throwing.
     */
    override fun createCard(position: Int): CardView? = if (position > (cardViews.size) - 1) null else cardViews[position]

    interface OnContractDetailListener {
        fun onDetailRequested(contract: NEOLContract)
    }
}
