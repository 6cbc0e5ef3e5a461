/*
 * Requests chat connection parameters from a use case and turns the answer into a chat launch
 * through ChatLauncher. requestChat posts a successful response to chatParameters and any failure
 * to error, dismisses the shared dialog, and opens a chat on every outcome. Usable server values
 * are used; otherwise ChatLauncher's built-in values are. startChatFromResponse checks the four
 * identifiers and saves a valid response to AppPreferences. When the response is incomplete, it
 * falls back first to saved parameters and then to launchChat.
 */
package es.quavivik.movilidadEOL.utils.chat

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.ECApplication
import es.quavivik.movilidadEOL.analytics.ContactAnalytics
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.chat.NEOLChatParametersRequest
import es.quavivik.movilidadEOL.data.models.chat.NEOLChatParametersResponse
import es.quavivik.movilidadEOL.domain.chat.ChatUseCase
import es.quavivik.movilidadEOL.preferences.AppPreferences
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.PhoneUtils

class ChatViewModel : ViewModel() {
    private val chatRepository : ChatUseCase = ChatUseCase.getInstance()
    private val loading: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val chatParameters: SingleLiveEvent<NEOLChatParametersResponse> = SingleLiveEvent()
    val error: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    /**
     * Builds the request from the current language name and a scope that defaults to "Public",
     * then hands it to requestChat.
     */
    fun requestChatWithScope(activity: FragmentActivity, context: Context, chatOrigin: ChatLauncher.ChatOrigin, scope: String = "Public") = requestChat(
        activity = activity,
        context = context,
        chatOrigin = chatOrigin,
        chatParametersRequest = NEOLChatParametersRequest(language = PhoneUtils.getLanguageName(), scope = scope)
    )

    fun requestChat(activity: FragmentActivity, context: Context, chatOrigin: ChatLauncher.ChatOrigin, chatParametersRequest: NEOLChatParametersRequest) {
        chatRepository.getChatParameters(
            chatParametersRequest,
            object : ChatUseCase.ChatCallback {
                // A response of the expected type is posted and launched with its own values. A
                // null or differently typed object falls back to the built-in values.
                override fun onSuccess(`object`: Any?) {
                    DialogState.getInstance().dismiss()
                    (`object` as? NEOLChatParametersResponse)?.let {
                        chatParameters.postValue(it)
                        startChatFromResponse(activity, context, chatOrigin, it)
                    } ?: run {
                        ChatLauncher.launchChat(activity, chatOrigin)
                    }
                }

                // Every error path posts an error event, dismisses the dialog and still opens chat
                // with the built-in values, so a failed request never blocks the chat.
                override fun onErrorBadRequest(`object`: Any?) {
                    error.postValue(`object` as NEOLBaseResponse)
                    DialogState.getInstance().dismiss()
                    ChatLauncher.launchChat(activity, chatOrigin)
                }

                override fun onError() {
                    error.postValue(NEOLBaseResponse())
                    DialogState.getInstance().dismiss()
                    ChatLauncher.launchChat(activity, chatOrigin)
                }

                override fun onErrorAuthentication(`object`: Any?) {
                    error.postValue(`object` as NEOLBaseResponse)
                    DialogState.getInstance().dismiss()
                    ChatLauncher.launchChat(activity, chatOrigin)
                }

                override fun onErrorConnection() {
                    error.postValue(NEOLBaseResponse())
                    DialogState.getInstance().dismiss()
                    ChatLauncher.launchChat(activity, chatOrigin)
                }
            }
        )
    }

    fun showLoading() {
        loading.postValue(true)
    }

    fun hideLoading() {
        loading.postValue(false)
    }

    fun startChatFromResponse(activity: FragmentActivity, context: Context, chatOrigin: ChatLauncher.ChatOrigin, response: NEOLChatParametersResponse) {
        // Tracked before any check, so the init-chat event is recorded even when the launch ends
        // up using saved or built-in values.
        ContactAnalytics.instance.trackInitChat(context)
        val chatOrganizationId = response.orgId
        // The four identifiers must all be non-null and non-empty. If any fails, control drops to
        // the saved-parameter path below.
        if (!chatOrganizationId.isNullOrEmpty()) {
            val chatButtonId = response.buttonId
            if (!chatButtonId.isNullOrEmpty()) {
                val chatDeploymentId = response.deploymentId
                if (!chatDeploymentId.isNullOrEmpty()) {
                    val chatLiveAgentPod = response.liveAgentPod
                    if (!chatLiveAgentPod.isNullOrEmpty()) {
                        // The response is saved before launching, so a later incomplete response
                        // can fall back on these values.
                        AppPreferences(context).saveChatParameters(response)
                        val subjects: ArrayList<String> = arrayListOf()
                        // LOGIN and REGISTER take one public-area subject each, and PRIVATE takes
                        // the whole private list. Any of these may be absent, leaving the list
                        // empty.
                        when (chatOrigin) {
                            ChatLauncher.ChatOrigin.LOGIN -> response.subjects?.publicArea?.login?.let { login ->
                                subjects.add(login)
                            }
                            ChatLauncher.ChatOrigin.REGISTER -> response.subjects?.publicArea?.registration?.let { registration ->
                                subjects.add(registration)
                            }
                            ChatLauncher.ChatOrigin.PRIVATE -> response.subjects?.privateArea?.let { list ->
                                if (list.isNotEmpty()) {
                                    subjects.addAll(list)
                                }
                            }
                        }
                        // An empty list is filled with the local defaults, so startChat never gets
                        // an empty subject list from this path.
                        if (subjects.isEmpty()) {
                            subjects.addAll(ChatLauncher.getChatSubjects(activity, chatOrigin))
                        }

                        ChatLauncher.startChat(
                            activity = activity,
                            chatOrigin = chatOrigin,
                            orgId = chatOrganizationId,
                            buttonId = chatButtonId,
                            deploymentId = chatDeploymentId,
                            liveAgentPod = chatLiveAgentPod,
                            subjects = subjects,
                            viewModel = (activity.application as ECApplication).chatViewModel
                        )
                        // Returning here skips the fallback path, so a valid response launches
                        // exactly one chat.
                        return
                    }
                }
            }
        }

        // Fall back to the chat parameters saved from a previous response
        AppPreferences(context).chatParameters?.let { params ->
            val chatOrganizationId = params["CHAT_ORGANIZATION_ID"] ?: run {
                // A missing saved key abandons the saved set entirely and launches with the
                // built-in values instead.
                ChatLauncher.launchChat(activity, chatOrigin)
                return
            }
            val chatButtonId = params["CHAT_BUTTON_ID"] ?: run {
                ChatLauncher.launchChat(activity, chatOrigin)
                return
            }
            val chatDeploymentId = params["CHAT_DEPLOYMENT_ID"] ?: run {
                ChatLauncher.launchChat(activity, chatOrigin)
                return
            }
            val chatLiveAgentPod = params["CHAT_LIVE_AGENT_POD"] ?: run {
                ChatLauncher.launchChat(activity, chatOrigin)
                return
            }
            // The subjects saved for this origin are used, and the local defaults replace them
            // when empty.
            val subjects: ArrayList<String> = AppPreferences(context).getChatSubjects(chatOrigin)
            if (subjects.isEmpty()) {
                subjects.addAll(ChatLauncher.getChatSubjects(activity, chatOrigin))
            }
            ChatLauncher.startChat(
                activity = activity,
                chatOrigin = chatOrigin,
                orgId = chatOrganizationId,
                buttonId = chatButtonId,
                deploymentId = chatDeploymentId,
                liveAgentPod = chatLiveAgentPod,
                subjects = subjects,
                viewModel = (activity.application as ECApplication).chatViewModel
            )
        } ?: run {
            // With no saved parameters at all, the chat launches with ChatLauncher's built-in
            // values.
            ChatLauncher.launchChat(activity, chatOrigin)
        }
    }

}
