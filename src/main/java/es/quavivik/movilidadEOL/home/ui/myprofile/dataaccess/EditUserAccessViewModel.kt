/*
 * The view model backs a screen where the user edits their access data: alias, password and the
 * credentials stored on the device. Reading, saving and clearing stored credentials run as
 * coroutines on the IO dispatcher, inside a scope whose parent job onCleared cancels, and they
 * report through postValue. Server calls go through DataUseCase callbacks instead, and each flow
 * has its own success and error events. requestFlowVerification and verifyCode take a flow id that
 * none of these methods creates, so the caller has to supply it.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.dataaccess

import android.widget.EditText
import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.database.entity.CredentialEntity
import es.quavivik.movilidadEOL.domain.repository.DataUseCase
import es.quavivik.movilidadEOL.domain.session.UserSessionStore
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class EditUserAccessViewModel : ViewModel() {

    /**
     * Parent of every coroutine started from scope, so cancelling it stops all pending credential
     * work at once.
     */
    private var job: CompletableJob
    private val scope: CoroutineScope
    private val repository: DataUseCase
    private val useCase: UserSessionStore
    val credentialsLiveData = SingleLiveEvent<CredentialEntity>()
    /**
     * Set to false by getCurrentCredentialsIfExist before the read, and set to true when
     * saveUserCredentials completes.
     */
    val loadingState = SingleLiveEvent<Boolean>()

    val aliasSaveSuccess = SingleLiveEvent<NEOLBaseResponse>()
    val aliasSaveError = SingleLiveEvent<NEOLBaseResponse>()

    val verifyFlowSuccess = SingleLiveEvent<NEOLBaseResponse>()
    val verifyFlowError = SingleLiveEvent<NEOLBaseResponse>()
    val verifyCodeSuccess = SingleLiveEvent<NEOLBaseResponse>()
    val verifyCodeError = SingleLiveEvent<NEOLBaseResponse>()
    val passwordSuccess = SingleLiveEvent<NEOLBaseResponse>()

    val passwordError = SingleLiveEvent<NEOLBaseResponse>()

    init {
        job = Job()
        // Main is only the default, because every launch below overrides it with Dispatchers.IO.
        scope = CoroutineScope(createCoroutineContext())
        repository = DataUseCase.getInstance()
        useCase = UserSessionStore.getInstance()
    }

    private fun createCoroutineContext(): CoroutineContext {
        return job + Dispatchers.Main
    }

    override fun onCleared() {
        super.onCleared()
        // Once this runs, a later launch from scope is cancelled at once, but its
        // invokeOnCompletion handler still fires.
        job.cancel()
    }

    /**
     * Returns the Job so the caller can join or cancel the read.
     */
    fun getCurrentCredentialsIfExist(): Job {
        return scope.launch(Dispatchers.IO) {
            loadingState.postValue(false)
            credentialsLiveData.postValue(useCase.getCredentialEntity())
        }
    }


    /**
     * Returns the completion handle rather than the job, so the caller can only detach the handler
     * and cannot cancel the save.
     */
    fun saveUserCredentials(alias: String, password: String): DisposableHandle {
        return scope.launch(Dispatchers.IO) {
            // timeInMillis is milliseconds since the epoch, which the locale does not change.
            val calendar = Calendar.getInstance(Locale.getDefault())
            val currentTime = calendar.timeInMillis
            useCase.saveCredentials(alias, password, currentTime)
        }.invokeOnCompletion { loadingState.postValue(true) }
    }

    /**
     * The null is posted even if clearUserInfo fails, so observers always see the credentials as
     * removed.
     */
    fun removeUserCredentials(): DisposableHandle {
        return scope.launch(Dispatchers.IO) {
            useCase.clearUserInfo()
        }.invokeOnCompletion { credentialsLiveData.postValue(null) }
    }

    /**
     * Success carries the server response. The two data-carrying error callbacks forward their
     * payload, and the other two send an empty NEOLBaseResponse, so observers see exactly one
     * event per outcome.
     */
    fun requestFlowVerification(flowId: String) {
        repository.resendOtp(
            flowId,
            object : DataUseCase.DataCallback {
                override fun onSuccess(data: Any?) {
                    // onSuccess expects data to be a NEOLBaseResponse; any other type makes the
                    // cast throw.
                    verifyFlowSuccess.value = data as NEOLBaseResponse
                }

                override fun onError() {
                    verifyFlowError.value = NEOLBaseResponse()
                }

                override fun onErrorConnection() {
                    verifyFlowError.value = NEOLBaseResponse()
                }

                override fun onErrorAuthentication(data: Any?) {

                    verifyFlowError.value = data as NEOLBaseResponse
                }

                override fun onErrorBadRequest(data: Any?) {

                    verifyFlowError.value = data as NEOLBaseResponse
                }
            })
    }

    /**
     * Follows the same callback pattern as requestFlowVerification, reporting to passwordSuccess
     * and passwordError.
     */
    fun changePassword(newPassword: String) {
        repository.updatePassword(newPassword,
            object : DataUseCase.DataCallback {
                override fun onSuccess(data: Any?) {
                    passwordSuccess.value = data as NEOLBaseResponse
                }

                override fun onError() {
                    passwordError.value = NEOLBaseResponse()
                }

                override fun onErrorConnection() {
                    passwordError.value = NEOLBaseResponse()
                }

                override fun onErrorAuthentication(data: Any?) {
                    passwordError.value = data as NEOLBaseResponse
                }

                override fun onErrorBadRequest(data: Any?) {
                    passwordError.value = data as NEOLBaseResponse
                }
            })
    }

    fun updateAlias(uniqueId: String?, alias: String) {
        // Passes only uniqueId and alias; the two middle arguments are always null here.
        repository.validateAliasOrPhone(
            uniqueId, null, null, alias,
            object : DataUseCase.DataCallback {
                override fun onSuccess(data: Any?) {
                    aliasSaveSuccess.value = data as NEOLBaseResponse
                }

                override fun onError() {
                    aliasSaveError.value = NEOLBaseResponse()
                }

                override fun onErrorConnection() {
                    aliasSaveError.value = NEOLBaseResponse()
                }

                override fun onErrorAuthentication(data: Any?) {
                    aliasSaveError.value = data as NEOLBaseResponse
                }

                override fun onErrorBadRequest(data: Any?) {
                    aliasSaveError.value = data as NEOLBaseResponse
                }
            })
    }

    fun verifyCode(flowId: String, code: String) {
        // Sends the flow id together with the code the user entered; the outcome goes to
        // verifyCodeSuccess or verifyCodeError.
        repository.changeAliasOrPhone(
            flowId, code,
            object : DataUseCase.DataCallback {
                override fun onSuccess(data: Any?) {

                    verifyCodeSuccess.value = data as NEOLBaseResponse
                }

                override fun onError() {
                    verifyCodeError.value = NEOLBaseResponse()
                }

                override fun onErrorConnection() {
                    verifyCodeError.value = NEOLBaseResponse()
                }

                override fun onErrorAuthentication(data: Any?) {
                    verifyCodeError.value = data as NEOLBaseResponse
                }

                override fun onErrorBadRequest(data: Any?) {
                    verifyCodeError.value = data as NEOLBaseResponse
                }
            })
    }

    /**
     * True only for zero-length text, so text made only of spaces counts as not empty.
     */
    fun isEditTextEmpty(editText: EditText): Boolean {
        return editText.text.isEmpty()
    }
}
