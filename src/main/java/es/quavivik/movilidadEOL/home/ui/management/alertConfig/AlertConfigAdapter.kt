/*
 * Lists one alert configuration row per contract, describing the first alert of each contract with
 * a title and a status subtitle chosen by its alertType, and reports taps to the
 * AlertSelectionListener with the contract id and the alert. For alert types 3, 4 and -1 the row
 * also shows the contract's name, looked up through NeolHouseUtils by the contract id stored on
 * the holder. For type 2 the subtitle comes from resolveDaysState, which sorts the alert's day map
 * into every day, some days or none.
 */
package es.quavivik.movilidadEOL.home.ui.management.alertConfig

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlert
import es.quavivik.movilidadEOL.data.models.alerts.NEOLContractAlert
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.catalogue.ProductCatalog
import es.quavivik.movilidadEOL.utils.text.capitalizeWords
import java.util.HashMap

/**
 * Each access resolves the selector component or the title text from the row view by id.
 */
private val View.config_selector get() = findViewById<es.quavivik.movilidadEOL.components.SelectionComponent>(R.id.config_selector)
private val View.tvAlertTitle get() = findViewById<android.widget.TextView>(R.id.tvAlertTitle)

/**
 * Adapter to load the Alert Config screen configuration items
 * @param activity parent activity
 */
class AlertConfigAdapter(activity: FragmentActivity, private val context: Context, private val contractAlerts: List<NEOLContractAlert>,
                         val listener: AlertConfigFragment.AlertSelectionListener?): RecyclerView.Adapter<AlertConfigAdapter.AlertViewHolder>() {

    /**
     * Alert holder
     */
    inner class AlertViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The alert and the contract id are set together on each bind and read again when the row
         * is clicked.
         */
        var alert: NEOLAlert? = null
        private var contractId: String? = null

        fun getContractId2(): String? {
            return contractId
        }

        fun setContractId(contractId: String?) {
            this.contractId = contractId
        }
    }

    override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
        // Only the first alert of each contract is shown. If alerts is null, the holder's alert is
        // null and the let block below skips all styling, text and listener setup for the row.
        holder.alert = contractAlerts.get(position).alerts?.get(0) //just the first alert
        holder.setContractId(contractAlerts.get(position).contractId)

        holder.alert?.let { it ->
            holder.view.config_selector.setTitleStyle(R.style.blackAlertConfigItem)
            holder.view.config_selector.setSubtitleStyle(R.style.greyAlertConfigItem)
            // Only types 3, 4 and -1 write a contract name, so clearing it here stops recycled
            // rows of other types from keeping an old name.
            holder.view.tvAlertTitle.text = ""

            //Depending on type load the text of the item
            if(it.alertType == 1){
                // For type 1 the subtitle follows push. When push is null, neither branch runs and
                // no subtitle is set.
                holder.view.config_selector.setTextTile(context.resources.getString(R.string.TO_RECIVE_NEW_BILLS))
                if(it.push == true){
                    holder.view.config_selector.setTextSubtitle(context.resources.getString(R.string.NOTIFICATIONS_ACTIVATE))
                }else if(it.push == false){
                    holder.view.config_selector.setTextSubtitle(context.resources.getString(R.string.NOTIFICATIONS_DESACTIVATE))
                }
            }else if(it.alertType == 2){
                holder.view.config_selector.setTextTile(context.resources.getString(R.string.NOTIFICATION_LIGHT_POWER))

                // For type 2, a null or empty extraData counts as no notification without looking
                // at the days.
                if(it.extraData == null || it.extraData!!.isEmpty()){
                    holder.view.config_selector.setTextSubtitle(context.resources.getString(R.string.NOT_NOTIFICATION))
                }else {
                    val resolution = resolveDaysState(it.getDaysOfWeek())
                    if(resolution == 0){
                        holder.view.config_selector.setTextSubtitle(context.resources.getString(R.string.EVERYDAY))
                    }else if(resolution == 1){
                        holder.view.config_selector.setTextSubtitle(context.resources.getString(R.string.SOMEDAY_AT_WEEK))
                    }else if(resolution == 2){
                        holder.view.config_selector.setTextSubtitle(context.resources.getString(R.string.NOT_NOTIFICATION))
                    }
                }
            } else if (it.alertType == 4){
                holder.view.config_selector.setTextTile(context.resources.getString(R.string.COMSUPTION_ALERT_EXCEEDED))
                // A missing push value is treated as enabled, so type 4 shows the house
                // consumption text unless push is explicitly false.
                val pushValue = it.push ?: true
                val stringResource = if (pushValue) R.string.NOTIFICATION_HOUSE_CONSUMPTION else R.string.NOTIFICATIONS_DESACTIVATE
                holder.view.config_selector.setTextSubtitle(context.resources.getString(stringResource))

                // With no contract id the name stays empty. Otherwise the name falls back in
                // order: productNameWCS, then the part of productName after the first "-", then
                // the catalog title for product (or for "-" when product is null). An unknown
                // contract id also gives an empty name.
                holder.getContractId2()?.let { contractId ->
                    val currentContract = NeolHouseUtils.findContractById(contractId)
                    val contractName = if (currentContract == null) "" else
                        currentContract.productNameWCS?.capitalizeWords() ?:
                        //get product name after the first "-", if any
                        currentContract.productName?.let { productName ->
                            val words = productName.split("-")
                            // split returns every segment but only the second is kept, so "Plan -
                            // Hogar - Plus" gives "Hogar" before capitalizeWords. A name without
                            // "-" is returned whole and not capitalized.
                            if (words.size > 1) {
                                words[1].trim().capitalizeWords()
                            } else productName
                        } ?:
                        //get product title from the product catalog
                        ProductCatalog.instance.getTitleForProduct(currentContract.product ?: "-")
                    holder.view.tvAlertTitle.text = contractName
                }
            } else if(it.alertType == 3){
                holder.view.config_selector.setTextTile(context.resources.getString(R.string.COMSUPTION_ALERT_EXCEEDED))
                val pushValue = it.push ?: true

                // Type 3 shows the umbralKw entry of extraData with a unit, so a stored 3.5 is
                // shown as "3.5 kWh".
                var subtitle = "${it.extraData?.get("umbralKw")} kWh"
                // Only an explicit false replaces the threshold with the deactivated text, because
                // a null push was already defaulted to true above.
                if(pushValue == false){
                    subtitle = context.resources.getString(R.string.NOTIFICATIONS_DESACTIVATE)
                }
                holder.view.config_selector.setTextSubtitle(subtitle)

                holder.getContractId2()?.let { contractId ->
                    val currentContract = NeolHouseUtils.findContractById(contractId)
                    val contractName = if (currentContract == null) "" else
                        currentContract.productNameWCS?.capitalizeWords() ?:
                        //get product name after the first "-", if any
                        currentContract.productName?.let { productName ->
                            val words = productName.split("-")
                            if (words.size > 1) {
                                words[1].trim().capitalizeWords()
                            } else productName
                        } ?:
                        //get product title from the product catalog
                        ProductCatalog.instance.getTitleForProduct(currentContract.product ?: "-")
                    holder.view.tvAlertTitle.text = contractName
                }
            } else if(it.alertType == -1){
                // Type -1 is always shown as deactivated, whatever push holds.
                holder.view.config_selector.setTextTile(context.resources.getString(R.string.COMSUPTION_ALERT_EXCEEDED))
                holder.view.config_selector.setTextSubtitle(context.resources.getString(R.string.NOTIFICATIONS_DESACTIVATE))

                holder.getContractId2()?.let { contractId ->
                    val currentContract = NeolHouseUtils.findContractById(contractId)
                    val contractName = if (currentContract == null) "" else
                        currentContract.productNameWCS?.capitalizeWords() ?:
                        //get product name after the first "-", if any
                        currentContract.productName?.let { productName ->
                            val words = productName.split("-")
                            if (words.size > 1) {
                                words[1].trim().capitalizeWords()
                            } else productName
                        } ?:
                        //get product title from the product catalog
                        ProductCatalog.instance.getTitleForProduct(currentContract.product ?: "-")
                    holder.view.tvAlertTitle.text = contractName
                }
            }

            //set listener
            holder.view.config_selector.setOnClickListener { _ ->
                listener?.onAlertSelected(holder.getContractId2(), it)
            }
        }
    }

    /**
     * Determines if the alert is notified for everyday (select), some days (partial) or never (unselect)
     * @param days alert days map
     * @return 0 if everyday, 1 if partial, 2 if none
     */
    private fun resolveDaysState(days: HashMap<String, Boolean>): Int{
        // Counts the days marked true. With seven entries, seven true returns 0, three true
        // returns 1 and none true returns 2.
        var count = 0
        days.values.forEach {
            if(it) count++
        }
        // The zero check runs first, so an empty map returns 2 (none) rather than 0.
        return if(count == 0){
            2 //none
        } else if(count == days.size){
            0 //everyday
        } else{
            1 //partial
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.alert_config_item,
                parent, false)
        return AlertViewHolder(view)
    }

    // There is one row per contract, however many alerts the contract holds.
    override fun getItemCount(): Int {
        return contractAlerts.size
    }

}
