/*
 * Turns login, token, mail, identification and user-info calls into calls on RemoteDataSource or
 * MovilidadRepository, and relays each outcome to a LoginUseCase.LoginCallback, casting error
 * bodies and results to the expected response types. For user info, each house's contract list is
 * first reshaped in place: it is filtered, sorted, reduced to one contract per CUPS, and active
 * MDS contracts are folded into one per subscription. A telemetry request is then sent for every
 * eligible contract. A shared counter and two maps collect the replies, and only the last reply
 * writes hasTelemetry back into the stored response and emits onSuccess.
 */
package es.quavivik.movilidadEOL.domain.login

import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.data.api.RemoteDataSource
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLTelemetryResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLValidateChangePassResponse
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdInitSocialLoginResponse
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse

/**
 * Repositorio de operaciones de autenticación y consulta de usuario.
 *
 * Centraliza llamadas de login, gestión de credenciales y consolidación
 * de contratos con telemetría.
 *
 * Responsabilidades:
 * - Delegar operaciones de autenticación a endpoints remotos.
 * - Consolidar datos de `userInfo` y agregar estado de telemetría por contrato.
 * - Normalizar listas de contratos para MDS y contratos activos/inactivos.
 *
 * Dependencias:
 * - [RemoteDataSource] para correos de activación, cambio de contraseña, identificación y `userInfo`.
 * - [MovilidadRepository] para login, refresco de token y telemetría.
 * */
class LoginRepositoryImpl : LoginUseCase {

    /** Conteo de solicitudes de telemetría pendientes antes de emitir resultado. */
    private var pendingTelemetryRequests = 0

    /** Datasource remoto para operaciones de autenticación. */
    private val remoteDataSource = RemoteDataSource.getInstance()

    /** Repositorio para login, tokens y telemetría; puede ser nulo. */
    private val networkClient: MovilidadRepository? = MovilidadRepository.getInstance()

    /** Información de usuario más reciente devuelta por el backend. */
    private var userInfoResponse: NEOLUserInfoResponse? = null

    /** Mapa de número de contrato -> id de cliente, usado para asociar telemetría con contratos. */
    private val clientsByContractNumber = HashMap<String, String>()

    /** Mapa número de contrato -> indicador booleano de telemetría disponible. */
    val telemetryByContractNumber = HashMap<String, Boolean>()

    /**
     * Called exactly once per finished telemetry request, whatever its outcome. The completion
     * that brings the counter to zero runs applyTelemetryResults, which sends the single final
     * onSuccess. Example: with three requests the counter goes 3, 2, 1, 0, and only the third
     * completion emits.
     */
    private fun checkTelemetryRemaining(callback: LoginUseCase.LoginCallback) {
        pendingTelemetryRequests--
        if (pendingTelemetryRequests == 0) {
            applyTelemetryResults(callback)
        }
    }

    /**
     * Returns "" for null, prefixes "0" to a one-character value and returns longer values
     * unchanged. It serves as a sort key, so string comparison orders one- and two-digit business
     * lines numerically. For example "7" becomes "07" and sorts before "12", while the raw "7"
     * would sort after "12". "0000" stays as it is.
     */
    private fun padToTwoDigits(contractNumber: String?): String {
        var value = ""
        if (null != contractNumber) {
            value = contractNumber
            if (contractNumber.length == 1) {
                value = "0$value"
            }
        }
        return value
    }


    /**
     * Stores the response as the object that later steps update, and clears both maps so entries
     * from an earlier call cannot mix in. It then walks clients, houses and contracts, sending one
     * telemetry request per eligible contract. A null response ends in onError. A missing contact
     * person, no clients, or no eligible contract ends in an immediate onSuccess with the info
     * unchanged. Otherwise onSuccess waits for the last telemetry reply.
     */
    private fun fetchTelemetryForContracts(response: NEOLUserInfoResponse?, callback: LoginUseCase.LoginCallback) {
                this.userInfoResponse = response
                clientsByContractNumber.clear()
                telemetryByContractNumber.clear()
                if (null != response) {
                    if (null != response.contactPerson) {
                    if (null != response.contactPerson!!.clients
                        && response.contactPerson!!.clients!!.isNotEmpty()) {
                        response.contactPerson!!.clients!!.forEach { client ->
                            if (null != client.houses && client.houses!!.isNotEmpty()) {
                                client.houses!!.forEach { house ->
                                    if (null != house.contracts && house.contracts!!.isNotEmpty()) {
                                        // Each contract number maps to a single client id, so if
                                        // the same number appears under two clients, the one
                                        // visited later replaces the earlier entry.
                                        house.contracts!!.forEach { contract ->
                                            if (null != contract.contractId && null != contract.contractNumber
                                                && null != client.idClient && null != networkClient) {
                                                // The counter is raised before its request is sent,
                                                // so a completion never decrements for a request
                                                // that was not yet counted. Only contracts with a
                                                // contractId, a contractNumber and a client idClient
                                                // are requested, and only when networkClient exists.
                                                pendingTelemetryRequests++
                                                clientsByContractNumber[contract.contractNumber!!] = client.idClient!!
                                                requestTelemetry(contract.contractId!!, client.idClient!!, callback)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // With no contract to ask telemetry for, the user info is returned at once too.
                        if (pendingTelemetryRequests == 0) callback.onSuccess(userInfoResponse)
                    } else {
                        // The contact person exists but has a null or empty client list, so the
                        // info is returned without any telemetry.
                        callback.onSuccess(userInfoResponse)
                    }
                } else {
                    // A null contact person still counts as success.
                    callback.onSuccess(userInfoResponse)
                }
            } else {
                // Only a null response reaches this branch, and that includes a getUserInfo result
                // of another type, which the safe cast turns into null.
                callback.onError()
            }
    }

    /**
     * For each contract number that received a telemetry answer, it finds the client whose
     * idClient matches the stored client id, ignoring case. It then finds the first house holding
     * a contract with that number, and then the first such contract, and writes hasTelemetry on
     * it. Contracts whose request failed, or whose reply lacked fields, keep their previous
     * hasTelemetry.
     */
    private fun applyTelemetryResults(callback: LoginUseCase.LoginCallback) {
        // With no recorded requests or no usable answers, nothing is changed and the stored info
        // is returned as is.
        if (null != clientsByContractNumber.keys && clientsByContractNumber.keys.isNotEmpty()) {
            if (null != telemetryByContractNumber.keys && telemetryByContractNumber.keys.isNotEmpty()) {
                telemetryByContractNumber.keys.forEach { contractNumber ->
                    if (null != userInfoResponse
                        && null != userInfoResponse!!.contactPerson
                        && null != userInfoResponse!!.contactPerson!!.clients
                        && userInfoResponse!!.contactPerson!!.clients!!.isNotEmpty()) {
                        //Search for client
                        val clients =
                            userInfoResponse!!.contactPerson!!.clients!!.filter {
                                // The telemetry map is keyed by the contract number in the reply.
                                // If that number is not among the requested ones, the lookup gives
                                // null, equals against null is false, and the entry updates
                                // nothing. Clients with a null idClient never match.
                                it.idClient?.equals(clientsByContractNumber[contractNumber], true) ?: false
                            }
                        if (clients.isNotEmpty()) {
                            val client = clients.firstOrNull()
                            if (null != client && null != client.houses && client.houses!!.isNotEmpty()) {
                                //Search for contract through houses
                                val houses = client.houses!!.filter {
                                    (it.contracts?.count { contract ->
                                        contract.contractNumber.equals(contractNumber, true)
                                    } ?: 0) > 0
                                }
                                // Only the first house containing the contract number, compared
                                // ignoring case, is considered. A later house with the same number
                                // is not updated.
                                if (houses.isNotEmpty()) {
                                    val house = houses.firstOrNull()
                                    if (null != house && null != house.contracts) {
                                        val contracts = house.contracts!!.filter {
                                            it.contractNumber.equals(contractNumber, true)
                                        }
                                        if (contracts.isNotEmpty()) {
                                            val contract = contracts.firstOrNull()
                                            // The value is true unless the reply said "N".
                                            contract?.hasTelemetry =
                                                telemetryByContractNumber[contractNumber]
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached in every case, even when no contract was updated, so each completed batch ends
        // with exactly one onSuccess.
        callback.onSuccess(userInfoResponse)
    }

    /**
     * Every outcome, meaning each of the four error callbacks and success, calls
     * checkTelemetryRemaining once. This keeps the counter balanced with the increment made in
     * fetchTelemetryForContracts. A path that skipped the call would leave the counter above zero,
     * and the final onSuccess would never be sent.
     */
    private fun requestTelemetry(contractId: String, clientId: String, callback: LoginUseCase.LoginCallback) {
        if (null != networkClient) {
            networkClient.getTelemetry(contractId, clientId, object : MovilidadRepository.Callback {
                override fun onErrorWithType(error: MovilidadRepository.ErrorType) {
                    checkTelemetryRemaining(callback)
                }

                override fun onError() {
                    checkTelemetryRemaining(callback)
                }

                override fun onErrorAuthentication(data: Any?) {
                    checkTelemetryRemaining(callback)
                }

                override fun onErrorBadRequest(data: Any?) {
                    checkTelemetryRemaining(callback)
                }

                // "N" in any letter case records false, and any other value, such as "S", records
                // true. A reply of another type, or one missing hasTelemetry or contractNumber,
                // records nothing but still counts as finished.
                override fun onSuccess(data: Any?) {
                    if (null != data && data is NEOLTelemetryResponse) {
                        if (null != data.hasTelemetry && null != data.contractNumber) {
                            telemetryByContractNumber[data.contractNumber!!] =
                                !data.hasTelemetry!!.equals("N", ignoreCase = true)
                        }
                    }
                    checkTelemetryRemaining(callback)
                }
            })
        }
    }

    /**
     * Forwards to networkClient and maps its callbacks: a typed error becomes onErrorConnection
     * with no argument, error bodies are cast to NEOLBaseResponse, and the result is cast to
     * NEOLUniqueIdLoginResponse. When networkClient is null, it returns without any callback.
     */
    override fun loginWithSocialNetwork(network: String, token: String, callback: LoginUseCase.LoginCallback) {
        if (null != networkClient) {
            networkClient.loginWithSocialNetwork(network, token, object : MovilidadRepository.Callback {
                override fun onErrorWithType(error: MovilidadRepository.ErrorType) {
                    callback.onErrorConnection()
                }

                override fun onError() {
                    callback.onError()
                }

                override fun onErrorAuthentication(data: Any?) {
                    // An `as` cast like this one throws if data is null or of another type, so the
                    // caller's handler is not reached in that case.
                    callback.onErrorAuthentication(data as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(data: Any?) {
                    callback.onErrorBadRequest(data as NEOLBaseResponse)
                }

                override fun onSuccess(result: Any?) {
                    callback.onSuccess(result as NEOLUniqueIdLoginResponse)
                }

            })
        }
    }

    /**
     * Same shape as loginWithSocialNetwork, but error bodies are cast to NEOLUniqueIdLoginResponse
     * instead of NEOLBaseResponse. It also depends on networkClient being non-null.
     */
    override fun refreshToken(refreshToken: String, callback: LoginUseCase.LoginCallback) {
        if (null != networkClient) {
            networkClient.refreshUniqueIdToken(refreshToken, object : MovilidadRepository.Callback {
                override fun onErrorWithType(error: MovilidadRepository.ErrorType) {
                    callback.onErrorConnection()
                }

                override fun onError() {
                    callback.onError()
                }

                override fun onErrorAuthentication(data: Any?) {
                    callback.onErrorAuthentication(data as NEOLUniqueIdLoginResponse)
                }

                override fun onErrorBadRequest(data: Any?) {
                    callback.onErrorBadRequest(data as NEOLUniqueIdLoginResponse)
                }

                override fun onSuccess(result: Any?) {
                    callback.onSuccess(result as NEOLUniqueIdLoginResponse)
                }

            })
        }
    }

    /**
     * Uses RemoteDataSource, whose callback has its own onErrorConnection, passed straight
     * through. It does not depend on networkClient, so the request is always issued.
     */
    override fun sendActivationMail(token: String, callback: LoginUseCase.LoginCallback) {
        remoteDataSource.activationMail(token, object : RemoteDataSource.Callback {
            override fun onError() {
                callback.onError()
            }

            override fun onErrorAuthentication(data: Any?) {
                callback.onErrorAuthentication(data as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(data: Any?) {
                callback.onErrorBadRequest(data as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                callback.onErrorConnection()
            }

            override fun onSuccess(result: Any?) {
                // The check runs before onSuccess, so the caller receives the response only after
                // it. If the check throws, onSuccess is not reached.
                LoginResponseChecker.validateBaseResponse(result as NEOLBaseResponse)
                callback.onSuccess(result)
            }
        })
    }

    /**
     * Error bodies and the result are cast to NEOLValidateChangePassResponse, and the result goes
     * through validateChangePassResponse before it is forwarded.
     */
    override fun validateChangePass(token: String, callback: LoginUseCase.LoginCallback) {
        remoteDataSource.validateChangePass(token, object : RemoteDataSource.Callback {
            override fun onError() {
                callback.onError()
            }

            override fun onErrorAuthentication(data: Any?) {
                callback.onErrorAuthentication(data as NEOLValidateChangePassResponse)
            }

            override fun onErrorBadRequest(data: Any?) {
                callback.onErrorBadRequest(data as NEOLValidateChangePassResponse)
            }

            override fun onErrorConnection() {
                callback.onErrorConnection()
            }

            override fun onSuccess(result: Any?) {
                LoginResponseChecker.validateChangePassResponse(result as NEOLValidateChangePassResponse)
                callback.onSuccess(result)
            }
        })
    }

    /**
     * Same handling as sendActivationMail, with the email passed along to reactivationMail.
     */
    override fun sendReactivationMail(token: String, email: String, callback: LoginUseCase.LoginCallback) {
        remoteDataSource.reactivationMail(token, email, object : RemoteDataSource.Callback {
            override fun onError() {
                callback.onError()
            }

            override fun onErrorAuthentication(data: Any?) {
                callback.onErrorAuthentication(data as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(data: Any?) {
                callback.onErrorBadRequest(data as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                callback.onErrorConnection()
            }

            override fun onSuccess(result: Any?) {
                LoginResponseChecker.validateBaseResponse(result as NEOLBaseResponse)
                callback.onSuccess(result)
            }

        })
    }


    /**
     * Starts the social-network login. The result is cast to NEOLUniqueIdInitSocialLoginResponse,
     * and nothing happens when networkClient is null.
     */
    override fun initLoginWithSocialNetwork(socialNetwork: String, callback: LoginUseCase.LoginCallback) {
        if (null != networkClient) {
            networkClient.initLoginWithSocialNetwork(socialNetwork, object : MovilidadRepository.Callback {
                override fun onErrorWithType(error: MovilidadRepository.ErrorType) {
                    callback.onErrorConnection()
                }

                override fun onError() {
                    callback.onError()
                }

                override fun onErrorAuthentication(data: Any?) {
                    callback.onErrorAuthentication(data as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(data: Any?) {
                    callback.onErrorBadRequest(data as NEOLBaseResponse)
                }

                override fun onSuccess(result: Any?) {
                    callback.onSuccess(result as NEOLUniqueIdInitSocialLoginResponse)
                }

            })
        }
    }

    /**
     * Called on remoteDataSource but with a MovilidadRepository.Callback, so typed errors arrive
     * through onErrorWithType and are forwarded with the error to onErrorConnection(error). On
     * success the callback receives two notifications: onUserInfoReceived once the contracts are
     * reshaped, then onSuccess or onError from the telemetry step.
     */
    override fun getUserInfo(userInfoRequest: NEOLUserInfoRequest, callback: LoginUseCase.LoginCallback) {
        remoteDataSource.userInfo(userInfoRequest, object : MovilidadRepository.Callback {
            override fun onErrorWithType(error: MovilidadRepository.ErrorType) {
                callback.onErrorConnection(error)
            }

            override fun onError() {
                callback.onError()
            }

            override fun onErrorAuthentication(data: Any?) {
                callback.onErrorAuthentication(data as NEOLUserInfoResponse)
            }

            override fun onErrorBadRequest(data: Any?) {
                callback.onErrorBadRequest(data as NEOLUserInfoResponse)
            }

            override fun onSuccess(result: Any?) {
                // A result of another type becomes null. The loop is then skipped,
                // onUserInfoReceived is still called, and fetchTelemetryForContracts reports
                // onError.
                val response = result as? NEOLUserInfoResponse
                // Per house, only light or gas contracts that are not suspended are kept. They are
                // sorted by state and then by padded business line, and compareBy places null keys
                // first.
                response?.contactPerson?.clients?.forEach { client ->
                    client.houses?.forEach { house ->
                        house.contracts?.let { originalContracts ->
                            val contracts = originalContracts.filter {
                                (it.isLightContract || it.isGasContract) && !it.isSuspended
                            }.sortedWith (
                                compareBy(
                                    { contract -> contract.state },
                                    { contract -> padToTwoDigits(contract.businessLine) }
                                )
                            )
                            // Group contracts by their CUPS code and save them in the history
                            val groupedByCups = LinkedHashMap<String, ArrayList<NEOLContract>>()
                            // The LinkedHashMap keeps CUPS groups in the order each CUPS first
                            // appears in the sorted list, and each group stays sorted. Contracts
                            // with a null cups end up in neither the history nor the shown list.
                            contracts.forEach { contract ->
                                contract.cups?.let { cups ->
                                    if (!groupedByCups.containsKey(cups)) {
                                        groupedByCups[cups] = arrayListOf()
                                    }
                                    groupedByCups[cups]?.add(contract)
                                }
                            }
                            // The history holds every kept contract per CUPS, while
                            // house.contracts below gets only one per CUPS.
                            house.contractsHistory = groupedByCups
                            // Final list of contracts (abbreviated list)
                            val resultContracts = arrayListOf<NEOLContract>()

                            // Keep the first contract of each CUPS
                            groupedByCups.keys.forEach { key ->
                                groupedByCups[key]?.let { cupsContracts ->
                                    resultContracts.add(cupsContracts.first())
                                }
                            }

                            // Each CUPS is represented by its earliest contract in sort order.
                            // Example: two contracts share a CUPS and a state, with business lines
                            // "2" and "10". Their keys are "02" and "10", so the "2" contract is
                            // shown and both stay in the history.
                            val sortedContracts = resultContracts.sortedWith(
                                compareBy(
                                    { contract -> contract.state },
                                    { contract -> padToTwoDigits(contract.businessLine) }
                                )
                            )
                            // Active MDS contracts
                            val mdsContracts = sortedContracts.filter { it.isMdsContract && !it.isInactiveContract }
                            // Subscription grouping happens only when at least one active MDS
                            // contract exists. Otherwise sortedContracts is used as is, and
                            // inactive MDS contracts keep their own business lines and lists.
                            if (mdsContracts.isNotEmpty()) {
                                // Active MDS contracts with a null mdsSuscriptionId fall in none
                                // of the three lists, so they are left out of the rebuilt
                                // house.contracts.
                                val nonMdsContracts = sortedContracts.filter { !it.isMdsContract }
                                val inactiveMdsContracts = sortedContracts.filter { it.isMdsContract && it.isInactiveContract }
                                // Group active MDS contracts by subscription, keeping the first of each
                                val processContracts = arrayListOf<NEOLContract>()
                                // Groups active MDS contracts by subscription id, ignoring case.
                                // The first contract of each subscription becomes its
                                // representative, and the later ones contribute only their data to
                                // it.
                                mdsContracts.forEach { currentContract ->
                                    currentContract.mdsSuscriptionId?.let { currentSuscriptionId ->
                                        val sameSuscription = processContracts.filter {
                                            currentSuscriptionId.equals(it.mdsSuscriptionId, true)
                                        }.firstOrNull()
                                        // First contract of a subscription, so it gets fresh
                                        // lists. Example: A has subscription "X", number "1" and
                                        // line "2", and B has "x", "5" and "3". A is kept with
                                        // numbers ["1","5"] and lines ["02","03"], and B is
                                        // dropped from the list.
                                        if (null == sameSuscription) {
                                            currentContract.suscriptionContractNumbers =
                                                arrayListOf()
                                            currentContract.suscriptionContractIds =
                                                arrayListOf()
                                            currentContract.suscriptionBusinessLines =
                                                arrayListOf()
                                            processContracts.add(currentContract)
                                        }
                                        (sameSuscription ?: currentContract).apply {
                                            // `this` is the representative, while the values come
                                            // from the current contract, so the representative's
                                            // own data is also added on its first iteration.
                                            currentContract.contractNumber?.let { contractNumber ->
                                                this.suscriptionContractNumbers?.add(contractNumber)
                                            }
                                            currentContract.contractId?.let { id ->
                                                this.suscriptionContractIds?.add(id)
                                            }
                                            currentContract.businessLine?.let { businessLine ->
                                                this.suscriptionBusinessLines?.add(padToTwoDigits(businessLine))
                                            }
                                        }
                                    }
                                    // Runs after each active MDS contract, so a representative's
                                    // real business line has already been recorded before "0000"
                                    // replaces it. At equal state, "0000" sorts ahead of keys such
                                    // as "02".
                                    processContracts.forEach { contract ->
                                        //MDS dummy contract for business line
                                        contract.businessLine = "0000"
                                    }
                                }
                                //Inactive MDS contracts
                                inactiveMdsContracts.forEach { currentInactiveContract ->
                                    currentInactiveContract.suscriptionContractNumbers =
                                        arrayListOf()
                                    currentInactiveContract.suscriptionContractIds =
                                        arrayListOf()
                                    currentInactiveContract.suscriptionBusinessLines =
                                        arrayListOf()
                                    // Each inactive MDS contract forms its own group, with lists
                                    // holding only its own number, id and padded business line.
                                    currentInactiveContract.contractNumber?.let { contractNumber ->
                                        currentInactiveContract.suscriptionContractNumbers?.add(
                                            contractNumber
                                        )
                                    }
                                    currentInactiveContract.contractId?.let { id ->
                                        currentInactiveContract.suscriptionContractIds?.add(id)
                                    }
                                    currentInactiveContract.businessLine?.let { businessLine ->
                                        currentInactiveContract.suscriptionBusinessLines?.add(
                                            padToTwoDigits(businessLine)
                                        )
                                    }
                                    //MDS dummy contract for business line
                                    currentInactiveContract.businessLine =
                                        "0000"
                                }
                                // Reconstruct the original list applying sorting
                                val completeContractList = arrayListOf<NEOLContract>()
                                // The final sort uses the same keys, which restores state and
                                // business-line order across representatives, inactive MDS
                                // contracts and non-MDS contracts.
                                completeContractList.addAll(processContracts) //Added mds contracts
                                completeContractList.addAll(inactiveMdsContracts) //Added inactive Mds contracts
                                completeContractList.addAll(nonMdsContracts) //Added non Mds contracts
                                house.contracts = completeContractList.sortedWith(
                                    compareBy(
                                        { contract -> contract.state },
                                        { contract -> padToTwoDigits(contract.businessLine) }
                                    )
                                )
                            } else {
                                //No MDS contracts, sorted result list
                                house.contracts = sortedContracts
                            }
                        }
                    }
                }
                callback.onUserInfoReceived()
                fetchTelemetryForContracts(response, callback)
            }
        })
    }


    override fun validateLogin(alias: String, password: String, callback: LoginUseCase.LoginCallback) {
        if (null != networkClient) {
            networkClient.loginUniqueId(alias, password, object : MovilidadRepository.Callback {
                override fun onErrorWithType(error: MovilidadRepository.ErrorType) {
                    callback.onErrorConnection(error)
                }

                override fun onError() {
                    callback.onError()
                }

                override fun onErrorAuthentication(data: Any?) {
                    callback.onErrorAuthentication(data as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(data: Any?) {
                    callback.onErrorBadRequest(data as NEOLBaseResponse)
                }

                override fun onSuccess(result: Any?) {
                    callback.onSuccess(result as NEOLUniqueIdLoginResponse)
                }

            })
        }
    }

    override fun identifyUser(email: String, documentNumber: String, documentType: String, callback: LoginUseCase.LoginCallback) {
        remoteDataSource.identifyUser(email, documentNumber, documentType, object : RemoteDataSource.Callback {
            override fun onError() {
                callback.onError()
            }

            override fun onErrorAuthentication(data: Any?) {
                callback.onErrorAuthentication(data as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(data: Any?) {
                callback.onErrorBadRequest(data as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                callback.onErrorConnection()
            }

            override fun onSuccess(result: Any?) {
                LoginResponseChecker.validateBaseResponse(result as NEOLBaseResponse)
                callback.onSuccess(result)
            }
        })
    }
}
