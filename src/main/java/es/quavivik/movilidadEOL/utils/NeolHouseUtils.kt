/*
 * Answers lookups on the logged-in user's data by walking contactPerson, clients, houses and
 * contracts, read from SessionManager.getUserInfo() or from a NEOLUserInfoResponse passed in. Most
 * lookups return the first match in that list order and fall back to an empty string, null or an
 * empty list. A holder client is recognised by its rol, either equal to "Titular de contrato" or
 * starting with "titular", with case sensitivity differing between functions. getSortedHouses
 * combines getHolderClientIdOrEmpty with the comparators to put holder houses first, and
 * resolveSelectedHouse uses that order as its fallback and writes its choice back through
 * SessionManager.updateSelectedHouse.
 */
package es.quavivik.movilidadEOL.utils

import android.content.Context
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import es.quavivik.movilidadEOL.data.models.login.NEOLClient
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.utils.SessionManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

object NeolHouseUtils {

    /**
     * Each of these three fields exposes the same singleton as a static field for Java callers, so
     * NeolHouseUtils.instance, .Companion and .ClientPreferences all reach these functions.
     */
    @JvmField val instance = this
    @JvmField val Companion = this
    @JvmField val ClientPreferences = this

    // The lookups below under the names the screens call them by.

    /** The customer id sent with transactions: the first contract holder's client with houses. */
    fun getCustomerId(userInfo: NEOLUserInfoResponse?): String? = getHolderClientIdOrNull(userInfo)

    fun getUserId(): String = SessionManager.getUserInfo()?.id.orEmpty()

    /**
     * Not a plain getter: resolveSelectedHouse may replace the stored selection and write it back
     * to SessionManager.
     */
    fun getSelectedHouse(): NEOLHouse? = resolveSelectedHouse()

    /** What the payment screen is opened with: the selected house. */
    fun getPaymentInfo(): NEOLHouse? = resolveSelectedHouse()

    fun getHouseClientId(userInfo: NEOLUserInfoResponse?, house: NEOLHouse?): String = getClientIdForHouse(userInfo, house)

    fun getDefaultClientId(userInfo: NEOLUserInfoResponse?): String = getClientIdFromResponse(userInfo)

    /** Devuelve las casas de los clientes titulares de contrato. */
    fun getHolderHouses(response: NEOLUserInfoResponse?): List<NEOLHouse> =
        response?.contactPerson?.clients
            ?.filter { it.rol.equals("Titular de contrato", ignoreCase = true) }
            ?.mapNotNull { it.houses }
            ?.flatten()
            ?: emptyList()

    /** Etiqueta traducida según luz / gas y el idioma actual. */
    fun getContractTypeLabel(house: NEOLHouse): String {
        // Both flags are set by scanning every contract; a contract flagged as both light and gas
        // only sets hasLight, because the when stops at the first true branch.
        var hasLight = false
        var hasGas = false
        house.contracts?.forEach {
            when {
                it.isLightContract -> hasLight = true
                it.isGasContract   -> hasGas = true
            }
        }
        // The current language is compared with each locale's language code; any other language
        // falls back to the Spanish text.
        val locale = PhoneUtils.getCurrentLanguage()

        return when {
            hasLight && hasGas -> when (locale) {
                PhoneUtils.getSpanishLocale().language -> "Luz y gas"
                PhoneUtils.english.language            -> "Electricty and gas"
                PhoneUtils.getCatalanLocale().language -> "Llum i gas"
                else                                   -> "Luz y gas"
            }
            hasLight && !hasGas -> when (locale) {
                PhoneUtils.getSpanishLocale().language -> "Luz"
                PhoneUtils.english.language            -> "Electricty"
                PhoneUtils.getCatalanLocale().language -> "Llum"
                else                                   -> "Luz"
            }
            // The gas-only label is the same in every language; a house with no light or gas
            // contract, or a null contract list, gets an empty label. Example: one light and one
            // gas contract with a Catalan locale gives "Llum i gas".
            !hasLight && hasGas -> "Gas"
            else                -> ""
        }
    }

    /** Email del usuario de la sesión actual. */
    fun getUserEmail(): String =
        SessionManager.getUserInfo()?.email.orEmpty()

    /** Teléfono del contactPerson de la sesión actual. */
    fun getUserPhone(): String =
        SessionManager.getUserInfo()?.contactPerson?.phoneNumber.orEmpty()

    /**
     * Devuelve el rol del cliente (titular o autorizado) para la casa seleccionada.
     * Si no lo encuentra, devuelve cadena vacía.
     */
    fun getClientRolForHouse(selectedHouse: NEOLHouse): String {
        // Reads the session user, not a passed response, so it answers for whatever user is stored
        // now.
        val user = SessionManager.getUserInfo()
        user?.contactPerson?.clients?.let { clients ->
            for (client in clients) {
                client.houses?.let { houses ->
                    for (house in houses) {
                        // Matching uses NEOLHouse.equals; the first client in list order holding
                        // the house wins, and a null rol becomes an empty string.
                        if (house == selectedHouse) {
                            return client.rol ?: ""
                        }
                    }
                }
            }
        }
        return ""
    }

    /**
     * Devuelve el rol del cliente (titular o autorizado) para un contrato dado su número.
     * Si no lo encuentra, devuelve cadena vacía.
     */
    fun getRolByContractNumber(
        response: NEOLUserInfoResponse?, contractNumber: String): String {
        // Unlike getClientRolForHouse this never stops early: every house holding a contract whose
        // number matches case-insensitively overwrites rol, so the last matching client wins.
        // Example: the number under a titular client and later under an autorizado client returns
        // the autorizado rol.
        var rol = ""
        response?.contactPerson?.clients?.forEach { client ->
            client.houses?.forEach { house ->
                val matches = house.contracts
                    ?.filter { c -> c.contractNumber?.equals(contractNumber, ignoreCase = true) ?: false }
                if (!matches.isNullOrEmpty()) rol = client.rol ?: ""
            }
        }
        return rol
    }

    /** true si ninguno de los clients es titular */
    fun isNotTitular(): Boolean {
        // True when there is no session user, no client list, an empty client list, or no client
        // whose rol starts with "titular" ignoring case.
        val user = SessionManager.getUserInfo() ?: return true
        return user.contactPerson
            ?.clients
            ?.none { client ->
                client.rol
                    ?.startsWith("titular", ignoreCase = true) == true
            }
            ?: true
    }

    /**
     * Same rule as the overload above, applied to the given response instead of the session.
     */
    fun isNotTitular(response: NEOLUserInfoResponse?): Boolean =
        response
            ?.contactPerson
            ?.clients
            ?.none { client ->
                client.rol
                    ?.startsWith("titular", ignoreCase = true) == true
            } ?: true

    /**
     * Stores the house as given; a later resolveSelectedHouse call may swap it for the matching
     * house from current user info.
     */
    fun setSelectedHouse(houseSelected: NEOLHouse) {
        SessionManager
            .updateSelectedHouse(houseSelected)
    }

    /**
     * Keeps only contracts whose state is exactly "Active", case-sensitive, and returns a new list
     * on each call, empty for a null house or contract list.
     */
    fun getActiveContracts(house: NEOLHouse?): ArrayList<NEOLContract> {
        if (house?.contracts.isNullOrEmpty()) return arrayListOf()
        val tempList = ArrayList<NEOLContract>()
        house?.contracts?.forEach {
            if (it.state == "Active") tempList.add(it)
        }
        return if ((tempList.size ?: 0) > 0) ArrayList(tempList) else arrayListOf()
    }

    /**
     * Devuelve el idClient del cliente titular de contrato.
     * @return Identificador del cliente o una cadena vacía si no se encuentra.
     */
    fun getHolderClientId(): String {
        // Uses an exact, case-sensitive rol match and keeps overwriting, so the last holder with a
        // non-null idClient wins, whether or not it has houses.
        val user = SessionManager.getUserInfo() ?: return ""
        var holderClientId = ""
        user.contactPerson?.clients?.forEach {
            if (it.rol == "Titular de contrato") it.idClient?.let { id -> holderClientId = id }
        }

        return holderClientId
    }

    /**
     * Devuelve el idClient correspondiente al usuario según comparación de la dirección completa de la casa.
     * En caso de no encontrar coincidencia devuelve cadena vacía.
     * @param responseObj respuesta con la información de usuario.
     * @param house casa a verificar
     * @return idClient de usuario si coincide, o cadena vacía.
     */
    fun getClientIdForHouse(responseObj: NEOLUserInfoResponse?, house: NEOLHouse?): String {
        if (responseObj == null || house == null)
            return ""
        val address = house.address ?: return ""

        // Formatted once so every client house is compared against the same full-address string.
        val houseAddressFull = FormatUtils.formatFullAddress(address)

        responseObj.contactPerson?.clients?.let { clients ->
            val filteredClients = clients.filter { client ->
                client.houses?.filter { clientHouse ->
                    clientHouse.address?.let { FormatUtils.formatFullAddress(it) == houseAddressFull } ?: false
                }.let { (it?.size ?: 0) > 0 } == true
            }
            // The first client in list order with any house at the same formatted address wins; a
            // null idClient on it gives an empty string. Example: two clients sharing the address
            // return the first one's id.
            return if (filteredClients.size > 0) filteredClients.first().idClient ?: "" else ""
        }
        return ""
    }

    fun getContactPersonId(): String {
        val user =
            SessionManager.getUserInfo()
        return user?.contactPerson?.contactPersonId.orEmpty()
    }

    /**
     * Searches for a contract by its ID in the user's associated clients, houses, and contracts.
     *
     * @param contractId The unique identifier of the contract to find.
     * @return The [NEOLContract] object if found, or null if no contract matches the given ID.
     */
    fun findContractById(contractId: String): NEOLContract? {
        // Depth-first over clients, houses and contracts in list order; returns at the first exact
        // contractId match, null when there is no session user or no match.
        val user =
            SessionManager.getUserInfo()
        user?.contactPerson?.clients?.forEach { client ->
            client.houses?.forEach { house ->
                house.contracts?.forEach { contract ->
                    if(contract.contractId == contractId) {
                        return contract
                    }
                }
            }
        }

         return null
    }

    /**
     * Exact, case-sensitive comparison, unlike getRolByContractNumber, which ignores case; the
     * first match in list order is returned.
     */
    fun findContractByNumber(response: NEOLUserInfoResponse?, contractNumber: String): NEOLContract? {

        response?.contactPerson?.clients?.forEach { client ->
            client.houses?.forEach { house ->
                house.contracts?.forEach { contract ->
                    if (contract.contractNumber == contractNumber) {
                        return contract
                    }
                }
            }
        }
        return null
    }

    /**
     * Same search as findContractByNumber over the session user; both returns give null, the inner
     * one when a user exists but nothing matches.
     */
    fun findCurrentContractByNumber(contractNumber: String): NEOLContract? {
        SessionManager.getUserInfo()?.let {
            it.contactPerson?.clients?.forEach { client ->
                client.houses?.forEach { house ->
                    house.contracts?.forEach { contract ->
                        if (contract.contractNumber == contractNumber) {
                            return contract
                        }
                    }
                }
            }
            return null
        }
        return null
    }

    fun findCutAdviceBill(bills: List<NEOLBill?>): NEOLBill? {
        for (bill in bills) {
            if(bill?.isCutAdvice == true) return bill
        }
        return null
    }
    /**
     * Drops null entries, so the result has a non-null element type; a fresh list is returned each
     * time.
     */
    fun filterCutAdviceBills(bills: List<NEOLBill?>): List<NEOLBill> {
        val tempList = ArrayList<NEOLBill>()
        bills.forEach {
            if(it != null && it.isCutAdvice) {
                tempList.add(it)
            }
        }
        return ArrayList(tempList)
    }

    /**
     * A non-null but empty houses list still qualifies, and rol is ignored, so this may return a
     * non-holder's id.
     */
    fun getSessionClientId(): String {
        val user = SessionManager.getUserInfo()
        user?.contactPerson?.clients?.find { client ->
            client.houses != null && client.idClient != null
        }
            ?.let { return it.idClient ?: "" }

        return ""
    }

    /**
     * Extrae el idClient del primer cliente con casas en la respuesta de usuario.
     *
     * @param response Objeto de respuesta con la información de usuario (puede ser null).
     * @return idClient del primer cliente encontrado o cadena vacía si no existe.
     */
    fun getClientIdFromResponse(response: NEOLUserInfoResponse?): String {
        response?.contactPerson?.clients?.find { client -> client.houses != null && client.idClient != null }
            ?.let { return it.idClient ?: "" }
         return ""
    }

    /**
     * Classifies the clients by rol prefix "titular" ignoring case: all holders gives "titular",
     * none gives "autorizado", a mix gives "dual". Example: three clients with one holder returns
     * "dual".
     */
    fun getClientRoleType(responseObj: NEOLUserInfoResponse?): String {
        val clientRoleType: String? = null
        responseObj?.contactPerson?.clients?.let {
            if (it.isNotEmpty()) {
                val holderList: ArrayList<NEOLClient?> = ArrayList<NEOLClient?>()
                it.forEach { client ->
                    if (client.rol?.startsWith("titular", ignoreCase = true) == true)
                        holderList.add(client)
                }
                if (holderList.size == it.size) return "titular"
                else if (holderList.size == 0) return "autorizado"

                else return "dual"
            }
        }
        // Reached only for a missing or empty client list, and yields an empty string.
        return clientRoleType ?: ""
    }

    fun getHouseDisplayName(house: NEOLHouse? = null): String {
        // Starts from "-", which is returned when there is no session user, no client list, or no
        // usable alias or address.
        var houseDisplayName = "-"
        SessionManager.getUserInfo()?.let {
            it.contactPerson?.clients?.let { clients ->
                if (house == null) {
                    // With no house given, each client whose rol is exactly "Titular de contrato"
                    // and has houses overwrites the name from its first house, so the last such
                    // holder in list order decides the result.
                    clients.toList().forEach { client ->
                        if (client.rol == "Titular de contrato") {
                            client.houses?.let { houses ->
                                if (houses.isNotEmpty()) {
                                    // Treats a null or empty alias as missing, so the short street
                                    // address is used instead.
                                    val isEmptyAlias = houses[0].alias.isNullOrEmpty() || houses[0].alias?.length == 0
                                    if (isEmptyAlias)
                                        // If that first house also has no address, the name stays
                                        // as set by an earlier holder, or "-".
                                        houses[0].address?.let { address -> houseDisplayName = FormatUtils.formatShortStreetAddress(address) }
                                    else
                                        houseDisplayName = houses[0].alias.toString()
                                }
                            }
                        }
                    }
                } else {
                    // With a house given, its alias is shown only when it belongs to the holder
                    // returned by getHolderClientIdOrEmpty; any other house shows its short street
                    // address.
                    val holderClientId = getHolderClientIdOrEmpty()
                    val isEmptyAlias = house.alias.isNullOrEmpty() || house.alias?.length == 0
                    houseDisplayName = if (house.idClient == holderClientId && !isEmptyAlias)
                        house.alias.toString()
                    else
                        house.address?.let { FormatUtils.formatShortStreetAddress(it) }
                            ?: houseDisplayName
                }
            }
        }
        return houseDisplayName
    }

    /**
     * Returns the house, not the contract, of the first case-sensitive contract-number match in
     * session data; null when nothing matches or there is no session user.
     */
    fun findHouseByContractNumber(contractNumber: String): NEOLHouse? {
        SessionManager.getUserInfo()?.contactPerson?.clients?.forEach { client ->
            val houses = client.houses
            if (houses != null && houses.size > 0) {
                for (house in houses) {
                    val contracts = house.contracts
                    if (contracts != null && contracts.size > 0) {
                        val matches = contracts.filter { it.contractNumber.equals(contractNumber) }
                        if (matches.size > 0) return house
                    }
                }
            }
        }
        return null
    }

    /**
     * Casas del usuario: primero las del titular y después las demás, cada grupo ordenado
     * por número de contratos activos (descendente) y después por alias.
     */
    fun getSortedHouses(): List<NEOLHouse> {
        // Houses are split by whether their client's id equals the holder id, and each group is
        // sorted separately so holder houses come first.
        val returnList = mutableListOf<NEOLHouse>()
        val resultListHolder = mutableListOf<NEOLHouse>()
        val resultListNotHolder = mutableListOf<NEOLHouse>()
        val user = SessionManager.getUserInfo()
        user?.contactPerson?.clients?.toList()?.forEach { client ->
            if (client.idClient == getHolderClientIdOrEmpty())
                client.houses?.let { resultListHolder.addAll(it) }
            else
                client.houses?.let { resultListNotHolder.addAll(it) }
        }

        if (resultListHolder.isNotEmpty()) {
            // Sorted by count of contracts neither suspended nor inactive, descending, ties broken
            // by alias ascending. Example: A with 2 and alias "Casa", B with 2 and alias "Apto", C
            // with 3 order as C, B, A.
            returnList.addAll(resultListHolder.sortedWith(AliasFallbackComparator(ActiveContractComparator<NEOLHouse>())))
        }
        if (resultListNotHolder.isNotEmpty()) {
            // The non-holder group uses AliasFallbackOrderComparator and
            // ActiveContractOrderComparator, which compare the same way as the pair above.
            returnList.addAll(resultListNotHolder.sortedWith(AliasFallbackOrderComparator(ActiveContractOrderComparator<NEOLHouse>())))
        }
        return returnList
    }

    /**
     * Keeps bills whose isPendingToPay is true; null entries fail that check and are dropped,
     * though the result type still allows null.
     */
    fun filterPendingBills(bills: List<NEOLBill?>): List<NEOLBill?> {
        val tempList = ArrayList<NEOLBill?>()
        bills.forEach {
            if(it?.isPendingToPay == true) {
                tempList.add(it)
            }
        }
        return ArrayList(tempList)
    }

    fun getPersonId(): String {
        val user = SessionManager.getUserInfo()
        return user?.contactPerson?.contactPersonId.orEmpty()
    }

    /**
     * Reconciles the stored selection with the current user info, and otherwise chooses a default
     * from getSortedHouses.
     */
    fun resolveSelectedHouse(): NEOLHouse? {
        var newSelectedHouse: NEOLHouse? = null
        val mSessionManager = SessionManager
        val houseSelected = mSessionManager.getSelectedHouse()
        // Once a selection is stored and a client list exists, this branch always returns and
        // never falls through to the default below.
        if (houseSelected != null) {
            val responseInfo = mSessionManager.getUserInfo()
            val clients = responseInfo?.contactPerson?.clients
            clients?.let {
                newSelectedHouse = houseSelected
                val houseHasSameContract = ArrayList<NEOLClient?>()
                it.forEach { client ->
                    if (client.idClient?.equals(houseSelected.idClient, ignoreCase = true) == true) {
                        houseHasSameContract.add(client)
                    }
                }
                if (houseHasSameContract.isNotEmpty()) {
                    val selectedClient = houseHasSameContract.firstOrNull()
                    selectedClient?.houses?.let {
                        val address = houseSelected.address?.let {addr->
                            FormatUtils.formatFullAddress(addr)
                        }
                        val housesToShow: List<NEOLHouse> =
                            it.filter { house ->
                                house.address?.let {addr-> FormatUtils.formatFullAddress(addr).equals(address, ignoreCase = true) } == true
                            }

                        if (housesToShow.isNotEmpty()) {
                            // The first house at the same formatted full address replaces the
                            // stored object and is saved, so later calls see the copy from current
                            // user info.
                            newSelectedHouse = housesToShow.first()
                            mSessionManager.updateSelectedHouse(newSelectedHouse)
                        }
                    }
                }
                return newSelectedHouse
            }
        }

        // Reached with no stored selection or no client list; the first sorted house, holder
        // houses first, becomes the selection, or null when there are none.
        val sortedSelectedHouses = getSortedHouses()
        newSelectedHouse =
            sortedSelectedHouses.firstOrNull() // En caso de que sea cliente devolvemos el primero.
        mSessionManager.updateSelectedHouse(newSelectedHouse)
        newSelectedHouse = mSessionManager.getSelectedHouse()

        return newSelectedHouse
    }

    /**
     * Same alias-or-address rule as getHouseDisplayName for a given house, but without requiring a
     * session user; with none, the holder id is empty, so the alias is used only if the house's
     * idClient is also empty.
     */
    fun getHouseLabel(house: NEOLHouse?): String {
        var houseLabel = ""

        if (house == null) {
            houseLabel = getHouseDisplayName()
        } else {

            val holderClientId = getHolderClientIdOrEmpty()
            val isEmptyAlias = house.alias.isNullOrEmpty() || house.alias?.length == 0
            if (house.idClient == holderClientId && !isEmptyAlias) {
                houseLabel = house.alias.toString()
            } else {
                houseLabel =
                    house.address?.let { FormatUtils.formatShortStreetAddress(it) } ?: "-"
            }
        }
        return houseLabel
    }

    // Días hasta el fin de plazo de una factura con aviso de corte
    fun getDaysUntilCutDeadline(bill: NEOLBill?): Int {
        // Returns 0 for a null bill or one that is not a cut advice.
        bill?.let {
            if(it.isCutAdvice) {
                val calendar = Calendar.getInstance()
                val d1: Date? = calendar.getTime()
                // fechaFinPlazo is parsed as month/day/year, giving midnight at the start of that
                // day in the default time zone; text that does not parse makes parse throw.
                val d2: Date? =  SimpleDateFormat("MM/dd/yyyy").parse(it.fechaFinPlazo)
                // abs makes past and future deadlines both count as positive days.
                val diff: Long = abs(d1!!.time - d2!!.time)
                // Integer division drops partial days. Example: at 10:00 with the deadline two
                // calendar days ahead, the gap is 38 hours, giving 1.
                val diffDays = (diff / (24 * 60 * 60 * 1000)).toInt()
                return diffDays
            }
        }
        return 0
    }

    // Método para construir un mensaje de resumen (facturas y/o avisos de corte)
    fun buildPendingSummary(context: Context, bills: List<NEOLBill>): String {
        var result = ""
        // A single bill gives the singular cut-advice text, else the invoice title if pending,
        // else an empty string.
        if(bills.size == 1) {
            val itemBill =  bills.get(0)
            if(itemBill.isCutAdvice == true) {
                result = "" + context.resources.getString(R.string.PENDING_CUT_ADVICE_SINGULAR)
            } else if(itemBill.isPendingToPay == true) {
                result = "" + context.resources.getString(R.string.PENDING_INVOICE_TITLE)
            }
        } else {
            var pendingCutAdvicesCount = 0
            var pendingBillsCount = 0
            // Each bill is counted once, with isCutAdvice taking precedence over isPendingToPay;
            // bills with neither flag are not counted.
            for (bill in bills) {
                if(bill.isCutAdvice == true) {
                    pendingCutAdvicesCount++
                } else if(bill.isPendingToPay == true) {
                    pendingBillsCount++
                }
            }
            // No pending bills: only the cut-advice count is shown, and an empty list also lands
            // here with a count of 0.
            if(pendingBillsCount == 0) {
                // Si no hay facturas en vencimiento solo atendemos al número de avisos de corte.
                result =  ""+context.resources.getString(R.string.PENDING_PAYMENT_INVOICES_AND_CUT_ADVICE_START) +" "+pendingCutAdvicesCount+" "+context.resources.getString(R.string.PENDING_CUT_ADVICE_PLURAL)
            } else {
                if(pendingCutAdvicesCount == 0) { // Si sólo tenemos facturas.
                    result = "" + pendingBillsCount + " " + context.resources.getString(R.string.PENDING_PAYMENT_INVOICES_ADVICE)
                } else {
                    // Both kinds: the cut-advice part ends with the lowercased AND text and a
                    // space, then the bills part is appended. Example: 2 cut advices and 1 bill
                    // give START, 2, PLURAL, and, then 1 with the lowercased invoice title.
                    if(pendingCutAdvicesCount > 1) { // Más de un aviso de corte.
                        result = "" + context.resources.getString(R.string.PENDING_PAYMENT_INVOICES_AND_CUT_ADVICE_START) + " " + pendingCutAdvicesCount + " " + context.resources.getString(R.string.PENDING_CUT_ADVICE_PLURAL)+" "+context.resources.getString(
                            R.string.AND).lowercase(Locale.getDefault())+" "

                    } else if(pendingCutAdvicesCount == 1) {
                        result = "" + context.resources.getString(R.string.PENDING_CUT_ADVICE_SINGULAR)+" "+context.resources.getString(
                            R.string.AND).lowercase(Locale.getDefault())+" "
                    }
                    if(pendingBillsCount > 1) {
                        result += ""+pendingBillsCount+" "+context.resources.getString(R.string.PENDING_PAYMENT_INVOICES_ADVICE)
                    } else if(pendingBillsCount == 1) {
                        result += "" + pendingBillsCount + " " + context.resources.getString(R.string.PENDING_INVOICE_TITLE).lowercase(Locale.getDefault())
                    }
                }
            }

        }
        return result
    }

    /**
     * Devuelve el idClient del cliente titular de contrato con casas.
     * @return Identificador del cliente, o la cadena vacía si no se encuentra.
     */
    fun getHolderClientIdOrEmpty(): String {
        val user = SessionManager.getUserInfo() ?: return ""
        user.contactPerson?.clients?.let { clients ->
            val holderList: MutableList<NEOLClient> = mutableListOf<NEOLClient>()
            clients.forEach {
                if (it.rol?.equals("Titular de contrato", ignoreCase = true) == true) {
                    holderList.add(it)
                }
            }
            if (holderList.size > 0) {
                val firstHolder = holderList.first()
                if (firstHolder.houses.isNullOrEmpty().not())
                    return firstHolder.idClient ?: ""
                else {
                    var itemHolder: NEOLClient

                    var index = 0
                    itemHolder = firstHolder
                    // The search stops at the first holder whose houses is non-null even if empty,
                    // and the check below then gives an empty string. Example: holders with null,
                    // empty and one-house lists return "".
                    while (itemHolder.houses == null && index < holderList.size - 1) {
                        itemHolder = holderList[++index]
                    }
                    return if (itemHolder.houses.isNullOrEmpty().not()) {
                        itemHolder.idClient ?: ""
                    } else ""

                }
            }
        }
        return ""
    }

    /**
     * Returns only the houses of clients whose id equals getHolderClientIdOrEmpty, in client order
     * and unsorted, unlike getSortedHouses.
     */
    fun getSelectedClientHouses(): List<NEOLHouse> {
        val returnList = mutableListOf<NEOLHouse>()
        val resultListHolder = mutableListOf<NEOLHouse>()
        val resultListNotHolder = mutableListOf<NEOLHouse>()
        val user = SessionManager.getUserInfo()
        user?.contactPerson?.clients?.toList()?.forEach { client ->
            if (client.idClient == getHolderClientIdOrEmpty())
                client.houses?.let { resultListHolder.addAll(it) }
            else
                client.houses?.let { resultListNotHolder.addAll(it) }
        }

        if (resultListHolder.isNotEmpty()) {
            returnList.addAll(resultListHolder.toList())
        }
        return returnList
    }

    /**
     * Devuelve el idClient del primer cliente titular de contrato con casas.
     * @return Identificador del cliente, o la cadena vacía si no se encuentra.
     */
    fun getHolderClientIdOrFirst(): String {
        // Same search as getHolderClientIdOrEmpty except that holders with an empty houses list
        // are skipped too. Example: holders with null, empty and one-house lists return the third
        // holder's id.
        val user = SessionManager.getUserInfo() ?: return ""
        user.contactPerson?.clients?.let { clients ->
            val holderList: MutableList<NEOLClient> = mutableListOf<NEOLClient>()
            clients.forEach {
                if (it.rol?.equals("Titular de contrato", ignoreCase = true) == true)
                    holderList.add(it)
            }
            if (holderList.size > 0) {
                val firstHolder = holderList.first()
                if (firstHolder.houses.isNullOrEmpty().not())
                    return firstHolder.idClient ?: ""
                else {
                    var itemHolder: NEOLClient

                    var index = 0
                    itemHolder = firstHolder
                    while (itemHolder.houses.isNullOrEmpty() && index < holderList.size - 1) {
                        if (holderList[++index].houses.isNullOrEmpty().not()) {
                            itemHolder = holderList[index]
                            break
                        }
                    }
                    return if (itemHolder.houses.isNullOrEmpty().not()) {
                        itemHolder.idClient ?: ""
                    } else ""

                }
            }
        }
        return ""
    }

    /**
     * Devuelve el idClient del primer cliente titular de contrato con casas.
     * @return Identificador del cliente, o null si no se encuentra.
     */
    fun getHolderClientIdOrNull(responseObj: NEOLUserInfoResponse?): String? {
        // Same search as getHolderClientIdOrFirst on a given response, returning null instead of
        // an empty string, also when the chosen holder's idClient is null.
        responseObj?.contactPerson?.clients?.let { clients ->
            val holderList: MutableList<NEOLClient> = mutableListOf<NEOLClient>()
            clients.forEach {
                if (it.rol?.equals("Titular de contrato", ignoreCase = true) == true)
                    holderList.add(it)
            }
            if (holderList.size > 0) {
                val firstHolder = holderList.first()
                if (firstHolder.houses.isNullOrEmpty().not())
                    return firstHolder.idClient
                else {
                    var itemHolder: NEOLClient

                    var index = 0
                    itemHolder = firstHolder
                    while (itemHolder.houses.isNullOrEmpty() && index < holderList.size - 1) {
                        if (holderList[++index].houses.isNullOrEmpty().not()) {
                            itemHolder = holderList[index]
                            break
                        }
                    }
                    return if (itemHolder.houses.isNullOrEmpty().not()) {
                        itemHolder.idClient
                    } else null

                }
            }
        }
        return null
    }

}
