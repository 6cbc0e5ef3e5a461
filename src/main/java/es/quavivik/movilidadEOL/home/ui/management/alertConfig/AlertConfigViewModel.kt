/*
 * Loads alerts and user info through two use cases and publishes each outcome on one of four
 * observable event fields, which are the only state the class holds. It turns raw alert lists into
 * display entries, grouped by feature and by contract, and pushes seven extraData flags to
 * MarketingCloudManager. Results come back through use-case callbacks and are sent with postValue,
 * so observers receive them on the main thread. The list-building methods are pure helpers over
 * their arguments and the selected house.
 */
package es.quavivik.movilidadEOL.home.ui.management.alertConfig

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlert
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertsRequest
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertsResponse
import es.quavivik.movilidadEOL.data.models.alerts.NEOLContractAlert
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.domain.alerts.AlertsUseCase
import es.quavivik.movilidadEOL.domain.login.LoginUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.services.push.MarketingCloudManager
import es.quavivik.movilidadEOL.ErrorType
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.catalogue.ProductCatalog

/**
 * Alert grouping depends on type codes: 1 and 2 are feature-wide groups, 3 and 4 are per-contract,
 * and -1 is the placeholder type for an empty contract entry.
 */
class AlertConfigViewModel : ViewModel() {

    private val alertsUseCase = AlertsUseCase.instance()
    private val userInfoUseCase = LoginUseCase.instance()
    val alertsSuccessData = SingleLiveEvent<NEOLAlertsResponse>()
    val alertsErrorData = SingleLiveEvent<NEOLAlertsResponse>()
    val userInfoData = SingleLiveEvent<NEOLUserInfoResponse>()
    /**
     * Receives every user-info failure, including error payloads typed as NEOLUserInfoResponse, so
     * that type must be a NEOLBaseResponse.
     */
    val baseData = SingleLiveEvent<NEOLBaseResponse>()

    /**
     * Collects type 3 and 4 alerts whose contractId matches. The outer loop runs once per contract
     * of the selected house, so a house with two contracts yields every match twice, and a house
     * with no contracts, or a null list, yields an empty list.
     */
    fun getAlertsForContract(activity: FragmentActivity, contractId: String, list: MutableList<NEOLContractAlert>?): ArrayList<NEOLAlert> {

        val listaggregated = ArrayList<NEOLAlert>()

        for (house in getContracts(NeolHouseUtils.resolveSelectedHouse())) {
            if(list == null) continue
            for (neolContractAlert in list) {
                if (neolContractAlert.alerts != null) {
                    for (neolalert2 in neolContractAlert.alerts!!) {
                        if ( (neolalert2.alertType == 3 || neolalert2.alertType == 4) && neolContractAlert.contractId == contractId) {
                            listaggregated.add(neolalert2)
                        }
                    }
                }
            }
        }
        return listaggregated
    }

    /**
     * Output order is fixed: the invoice group, then one entry per light contract, then the legend
     * group. A null list1 skips both groups, and a null list skips the contract entries.
     */
    fun buildContractAlerts(
        listContracts: List<NEOLContract>,
        list: MutableList<NEOLContractAlert>?,
        list1: MutableList<NEOLAlert>?
    ): ArrayList<NEOLContractAlert> = arrayListOf<NEOLContractAlert>().apply {

        val invoice = NEOLContractAlert()
        val kw = NEOLContractAlert()
        val legend = NEOLContractAlert()

        list1?.let {
            if (listContracts.hasDigitalInvoice()) {
                for (neolalert in it) {
                    if (neolalert.alertType == 1) {
                        invoice.alerts?.add(neolalert)
                        // The identity check makes the shared invoice entry appear once, however
                        // many type 1 alerts join it.
                        if (none { it === invoice }) add(invoice)
                    }
                }
                // When digital invoicing exists but no type 1 alert was found, the group is still
                // added, holding a type 1 default.
                if (invoice.alerts == null || invoice.alerts!!.isEmpty()) {
                    invoice.alerts?.add(this@AlertConfigViewModel.createDefaultAlert(1))
                    add(invoice)
                }
            }
        }
        list?.let {
            for (contract in listContracts) {
                val contractAlert = NEOLContractAlert()
                // Only light contracts get an entry, and only type 3 or 4 alerts with push or mail
                // set to true survive. For example, for a light contract A with alerts [type 3
                // push=true, type 4 push=false mail=false], A's entry holds only the type 3 alert.
                if (contract.isLightContract) {
                    for (neolContractAlert in it) {
                        if (neolContractAlert.alerts != null && neolContractAlert.contractId == contract.contractId) {
                            for (alert in neolContractAlert.alerts!!) {
                                if (alert.alertType == 3 || alert.alertType == 4) {
                                    if (alert.push == true || alert.mail == true) {
                                        contractAlert.apply {
                                            this.contractId = neolContractAlert.contractId
                                            this.alerts?.add(alert)
                                            if (none { it === contractAlert }) add(this)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A light contract with no surviving alerts still gets an entry, with its own
                    // contractId and a type -1 default, so every light contract is listed.
                    if (contractAlert.alerts == null || contractAlert.alerts!!.isEmpty()) {
                        contractAlert.alerts?.add(this@AlertConfigViewModel.createDefaultAlert(-1))
                        contractAlert.apply {
                            this.contractId = contract.contractId
                            add(this)
                        }
                    }
                }
            }
        }
        // Mirrors the invoice block for type 2 alerts, gated on any contract having an allowed
        // product.
        list1?.let { alerts ->
            if (listContracts.hasEolProduct()) {
                for (neolalert in alerts) {
                    if (neolalert.alertType == 2) {
                        legend.alerts?.add(neolalert)
                        if (none { it === legend }) add(legend)
                    }
                }
                if (legend.alerts == null || legend.alerts!!.isEmpty()) {
                    legend.alerts?.add(this@AlertConfigViewModel.createDefaultAlert(2))
                    add(legend)
                }
            }
        }

    }

    /**
     * Connection and generic failures post an empty response with null fields. Authentication and
     * bad-request failures post the payload itself, which relies on the use case passing a
     * NEOLAlertsResponse; any other type throws ClassCastException.
     */
    fun fetchAlerts(neolListAllRequest: NEOLAlertsRequest) {
        alertsUseCase.getAlerts(neolListAllRequest, object : AlertsUseCase.AlertsCallback {
            override fun onErrorConnection() {
                alertsErrorData.postValue(NEOLAlertsResponse(null, null))
            }

            override fun onErrorAuthentication(error: Any?) {
                alertsErrorData.postValue(error as NEOLAlertsResponse)
            }

            override fun onError() {
                alertsErrorData.postValue(NEOLAlertsResponse(null, null))
            }

            override fun onErrorBadRequest(error: Any?) {
                alertsErrorData.postValue(error as NEOLAlertsResponse)
            }

            override fun onSuccess(response: Any?) {
                alertsSuccessData.postValue(response as NEOLAlertsResponse)
            }
        })
    }

    /**
     * A null house or a house with null contracts gives an empty list.
     */
    fun getContracts(house: NEOLHouse?) = (house?.contracts ?: emptyList())


    /**
     * Each of the seven single-letter extraData keys sets one push type. A missing key, a
     * non-Boolean value or a null extraData disables that type. For example, {"L" to true, "M" to
     * "yes"} enables PD_LUN and disables the other six.
     */
    fun storeAlertPreferences(alert: NEOLAlert) {

        val extraData = alert.extraData ?: emptyMap<String, Any>()

        if (extraData["L"] is Boolean) {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_LUN", extraData["L"] as Boolean)
        } else {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_LUN", false);
        }

        if (extraData["M"] is Boolean) {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_MAR", extraData["M"] as Boolean)
        } else {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_MAR", false)
        }

        if (extraData["X"] is Boolean) {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_MIE", extraData["X"] as Boolean)
        } else {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_MIE", false)
        }
        if (extraData["J"] is Boolean) {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_JUE", extraData["J"] as Boolean)
        } else {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_JUE", false)
        }
        if (extraData["V"] is Boolean) {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_VIE", extraData["V"] as Boolean)
        } else {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_VIE", false)
        }
        if (extraData["S"] is Boolean) {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_SAB", extraData["S"] as Boolean)
        } else {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_SAB", false)
        }
        if (extraData["D"] is Boolean) {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_DOM", extraData["D"] as Boolean)
        } else {
            MarketingCloudManager.instance.setPushTypeEnabled("PD_DOM", false)
        }

    }

    /**
     * Failures go to baseData and success goes to userInfoData. The error payload casts assume a
     * NEOLUserInfoResponse.
     */
    fun fetchUserInfo(userInfoRequest: NEOLUserInfoRequest) {
        userInfoUseCase.getUserInfo(userInfoRequest, object : LoginUseCase.LoginCallback {

            override fun onErrorConnection(error: ErrorType) {
                baseData.postValue((NEOLBaseResponse()))
            }

            // This overload posts nothing, so observers see no event for it.
            override fun onErrorConnection() {

            }

            override fun onError() {
                baseData.postValue((NEOLBaseResponse()))
            }

            override fun onErrorAuthentication(error: Any?) {
                baseData.postValue(error as NEOLUserInfoResponse)
            }

            override fun onErrorBadRequest(error: Any?) {
                baseData.postValue(error as NEOLUserInfoResponse)
            }

            override fun onSuccess(response: Any?) {
                userInfoData.postValue(response as NEOLUserInfoResponse)
            }

        })

    }

    /**
     * Builds a placeholder alert carrying the given type, with its other constructor arguments
     * null or false. Types 1 and -1 match no branch of the when.
     */
    private fun createDefaultAlert(type: Int) =
        (NEOLAlert(null, type, false, false, null)).apply {
            // The maps below are built but never attached to the alert.
            when (type) {
                2 -> {
                    hashMapOf(
                        "L" to false,
                        "M" to false,
                        "X" to false,
                        "J" to false,
                        "V" to false,
                        "S" to false,
                        "D" to false
                    )
                }

                3 -> {
                    hashMapOf("umbralKw" to "0")
                }
            }
        }


    /**
     * The return inside forEach is a non-local return, so the scan stops at the first contract
     * whose digitalInvoice is true. An empty list gives false.
     */
    private fun List<NEOLContract>.hasDigitalInvoice(): Boolean {
        forEach {
            if (it.digitalInvoice == true) {
                return true
            }
        }
        return false
    }

    /**
     * True as soon as one contract has a non-null product that ProductCatalog allows. Contracts
     * with a null product are skipped.
     */
    private fun List<NEOLContract>.hasEolProduct(): Boolean {
        forEach {
            it.product?.let {
                if (ProductCatalog.instance.isAllowed(it)) {
                    return true
                }
            }
        }
        return false
    }
}
