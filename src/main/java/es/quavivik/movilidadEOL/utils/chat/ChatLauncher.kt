/*
 * Builds and opens a live chat session through the Salesforce chat SDK for one of three entry
 * points. launchChat takes the built-in connection values and default subjects and passes them to
 * startChat, which ChatViewModel also calls directly with values from the server. startChat builds
 * the pre-chat data. For LOGIN and REGISTER it adds required text fields for the visitor to fill
 * in. For PRIVATE it prefills values from the stored session user and adds a subject pick list. It
 * then configures the chat UI, stores an event handler on the application when a view model is
 * given, and creates the client asynchronously. ChatResultHandler keeps that client in chatClient,
 * starts the session and attaches a session state listener.
 */
package es.quavivik.movilidadEOL.utils.chat

import android.app.Activity
import android.text.InputType
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.salesforce.android.chat.core.ChatConfiguration
import com.salesforce.android.chat.core.model.ChatUserData
import com.salesforce.android.chat.ui.ChatUI
import com.salesforce.android.chat.ui.ChatUIClient
import com.salesforce.android.chat.ui.ChatUIConfiguration
import com.salesforce.android.chat.ui.model.PreChatPickListField
import com.salesforce.android.chat.ui.model.PreChatTextInputField
import com.salesforce.android.service.common.utilities.control.Async
import es.quavivik.movilidadEOL.ECApplication
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.utils.PhoneUtils
import es.quavivik.movilidadEOL.utils.SessionManager

object ChatLauncher {

    /**
     * The origin decides which subjects getChatSubjects returns and which pre-chat form startChat
     * builds: text fields for LOGIN and REGISTER, or prefilled data plus a pick list for PRIVATE.
     */
    enum class ChatOrigin {LOGIN, REGISTER, PRIVATE}

    /**
     * Set by ChatResultHandler once a client has been created and replaced on each later
     * successful launch; it stays null until the first client arrives.
     */
    var chatClient: ChatUIClient? = null

    /**
     * Orgin Identifier from Service Cloud Live Chat
     */
    private const val ORG_ID = "YOUR_ORG_ID"


    // Chat button for the current app language
    private val BUTTON_ID: String get() = when (PhoneUtils.currentLanguage){
        // The getter runs on every read, so a language change between launches is picked up. Any
        // language other than English or Catalan gets the Spanish button.
        PhoneUtils.english.language -> "YOUR_BUTTON_ID_EN"
        PhoneUtils.catalanLocale.language -> "YOUR_BUTTON_ID_CA"
        else -> "YOUR_BUTTON_ID_ES"
    }

    // Chat deployment for the current app language
    private val DEPLOYMENT_ID: String get() = when (PhoneUtils.currentLanguage){
        // Uses the same three-way language choice as BUTTON_ID, so in launchChat both ids come
        // from the same language branch.
        PhoneUtils.english.language -> "YOUR_DEPLOYMENT_ID_EN"
        PhoneUtils.catalanLocale.language -> "YOUR_DEPLOYMENT_ID_CA"
        else -> "YOUR_DEPLOYMENT_ID_ES"
    }

    /**
     * Identifies the Live Agent instance that relates to your organization.
     */
    private const val LIVE_AGENT_POD = "c.la2-c2-cdg.salesforceliveagent.com"

    /*
        Return text for language from Identifier
     */
    private fun getLanguageName(): String {
        // Gives the value sent as the language entry in startChat. Any language code other than
        // English or Catalan maps to Spanish.
        return when (PhoneUtils.currentLanguage) {
            PhoneUtils.english.language -> "English"
            PhoneUtils.catalanLocale.language -> "Catalan"
            else -> "Spanish"
        }
    }

    /**
     * Default chat subjects for the given [ChatLauncher.ChatOrigin]
     */
    fun getChatSubjects(act: Activity, chatOrigin: ChatOrigin) : ArrayList<String>{
        // LOGIN and REGISTER each give a one-element list. PRIVATE gives eight strings in a fixed
        // order, which becomes the pick-list option order in startChat.
        val subjectList = ArrayList<String>()
            when (chatOrigin) {
            ChatOrigin.LOGIN -> subjectList.add(act.resources.getString(R.string.ONLINE_CHAT_LOGIN_SUBJECT))
            ChatOrigin.REGISTER -> subjectList.add(act.resources.getString(R.string.ONLINE_CHAT_REGISTER_SUBJECT))
            ChatOrigin.PRIVATE -> {
                subjectList.add(act.resources.getString(R.string.ONLINE_CHAT_SALES_SUBJECT))
                subjectList.add(act.resources.getString(R.string.ONLINE_CHAT_FACTURATION_SUBJECT))
                subjectList.add(act.resources.getString(R.string.ONLINE_CHAT_BUSINESS_CYCLE_SUBJECT))
                subjectList.add(act.resources.getString(R.string.ONLINE_CHAT_ENGAGEMENT_SUBJECT))
                subjectList.add(act.resources.getString(R.string.ONLINE_CHAT_CUSTOMER_MANAGEMENT_SUBJECT))
                subjectList.add(act.resources.getString(R.string.ONLINE_CHAT_PETITIONS_SUBJECT))
                subjectList.add(act.resources.getString(R.string.ONLINE_CHAT_INFORMATION_SUBJECT))
                subjectList.add(act.resources.getString(R.string.ONLINE_CHAT_DISTRIBUTOR_SUBJECT))
            }
        }
        return subjectList
    }

    /**
     * Launch chat from one of origin [ChatLauncher.ChatOrigin]
     * @param [activity] Activity to open chat from
     * @param [chatOrigin] One of enum constants [ChatLauncher.ChatOrigin]
     */
    fun launchChat(activity: FragmentActivity? , chatOrigin: ChatOrigin){
        // A null activity makes the whole call do nothing. The application is cast to
        // ECApplication to reach its shared chat view model, which then receives chat events.
        activity?.let {
            val chatSubjects = ChatLauncher.getChatSubjects(it, chatOrigin)
            startChat(
                activity = it,
                chatOrigin = chatOrigin,
                orgId = ORG_ID,
                buttonId = BUTTON_ID,
                deploymentId = DEPLOYMENT_ID,
                liveAgentPod = LIVE_AGENT_POD,
                subjects = chatSubjects,
                viewModel = (it.application as ECApplication).chatViewModel
            )
        }

    }

    /**
     * Creates [ChatConfiguration] with specified parameters and launch chat UI
     * @param [activity] Activity to open chat from
     * @param [chatOrigin] One of enum constants [ChatLauncher.ChatOrigin]
     * @param [orgId] Organization Id
     * @param [buttonId] Button Id
     * @param [deploymentId] Deployment Id
     * @param [liveAgentPod] Live agent pod
     * @param [subjects] Specified Subjects
     * @param [viewModel] Chat ViewModel to obtain event Callbacks
     */
    fun startChat(
        activity: FragmentActivity,
        chatOrigin: ChatOrigin,
        orgId: String,
        buttonId: String,
        deploymentId: String,
        liveAgentPod: String,
        subjects: ArrayList<String>,
        viewModel: ChatViewModel?
    ) {
        // All four connection values must be non-empty. If any is empty, nothing is configured and
        // only a short error toast appears.
        if (orgId != "" && buttonId != "" && deploymentId != "" && liveAgentPod != "") {
            val config = ChatConfiguration.Builder(orgId, buttonId, deploymentId, liveAgentPod)
            val chatUserData = ArrayList<ChatUserData>()
            // Set only in the PRIVATE branch, when the session user has a name. Otherwise it stays
            // null and no visitor name is configured.
            var visitorName: String? = null
            when (chatOrigin) {
                ChatOrigin.LOGIN, ChatOrigin.REGISTER -> {
                    // Subjects are joined into one prefilled CaseType value with the default ", "
                    // separator. For example, ["A", "B"] becomes "A, B", and the single default
                    // login subject passes unchanged.
                    val subjectMappedField = ChatUserData(
                        "CaseType",
                        subjects.joinToString(),
                        true,
                        arrayOf("subject__c")
                    )

                    // Each required text field asks the visitor for one value and maps it to a
                    // transcript field. The second build argument is the agent-side key, the same
                    // key the PRIVATE branch fills in directly.
                    chatUserData.add(
                        PreChatTextInputField.Builder()
                            .required(true)
                            .displayedToAgent(true)
                            .mapToChatTranscriptFieldName("username__c")
                            .build(activity.resources.getString(R.string.MY_PROFILE_EDIT_USER_NAME_INPUT), "ContactFirstName")
                    )

                    chatUserData.add(
                        PreChatTextInputField.Builder()
                            .required(true)
                            .displayedToAgent(true)
                            .mapToChatTranscriptFieldName("lastname__c")
                            .build(activity.resources.getString(R.string.USER_DATA_SURNAME_TITLE), "ContactLastName")
                    )

                    chatUserData.add(
                        PreChatTextInputField.Builder()
                            .required(true)
                            .displayedToAgent(true)
                            .mapToChatTranscriptFieldName("nif__c")
                            .build(activity.resources.getString(R.string.REGISTER_UID_IDENTITY_DOCUMENT), "ContactNif")
                    )

                    // The input type flags give an email keyboard here and a phone keyboard for
                    // the next field, matching the value each one expects.
                    chatUserData.add(
                        PreChatTextInputField.Builder()
                            .required(true)
                            .displayedToAgent(true)
                            .inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                            .mapToChatTranscriptFieldName("email__c")
                            .build(activity.resources.getString(R.string.EMAIL_TITLE_LABEL), "ContactEmail")
                    )

                    chatUserData.add(
                        PreChatTextInputField.Builder()
                            .required(true)
                            .displayedToAgent(true)
                            .inputType(InputType.TYPE_CLASS_PHONE)
                            .mapToChatTranscriptFieldName("phone__c")
                            .build(activity.resources.getString(R.string.MY_PROFILE_PHONE_LABEL), "ContactPhone")
                    )
                    // The subject entry goes after the five text fields, so the visitor sees only
                    // the text fields while the subject is sent silently.
                    chatUserData.add(subjectMappedField)
                }
                // PRIVATE shows the subjects as a required pick list instead of a fixed value.
                // Each subject string is used both as the option label and as its value.
                ChatOrigin.PRIVATE -> {
                    // Create your first field to present to the chat visitor
                    val subjectMappedField = PreChatPickListField.Builder()
                        .required(true)
                        .displayedToAgent(true)

                    subjects.forEach {
                        subjectMappedField.addOption(PreChatPickListField.Option(it, it))
                    }

                    val subjectPickList = subjectMappedField
                            .mapToChatTranscriptFieldName("subject__c")
                            .build(activity.resources.getString(R.string.ONLINE_CHAT_NAV_ISSUE_DESCRIPTION), "CaseType")

                    // Each contact value is added only when the stored user, its contact person
                    // and that value are all non-null. Missing data leaves out that entry rather
                    // than sending an empty one.
                    SessionManager.getUserInfo()?.let {
                        it.contactPerson?.let { contactPerson ->
                            contactPerson.name?.let { name ->
                                visitorName = name
                                chatUserData.add(
                                    ChatUserData(
                                        "ContactFirstName",
                                        name,
                                        true,
                                        arrayOf("username__c")
                                    )
                                )
                            }

                            contactPerson.surname1?.let { surname ->
                                chatUserData.add(
                                    ChatUserData(
                                        "ContactLastName",
                                        surname,
                                        true,
                                        arrayOf("lastname__c")
                                    )
                                )
                            }

                            contactPerson.documentNumber?.let { nif ->
                                chatUserData.add(
                                    ChatUserData(
                                        "ContactNif",
                                        nif,
                                        true,
                                        arrayOf("nif__c")
                                    )
                                )
                            }

                            contactPerson.email?.let { email ->
                                chatUserData.add(
                                    ChatUserData(
                                        "ContactEmail",
                                        email,
                                        true,
                                        arrayOf("email__c")
                                    )
                                )
                            }

                            contactPerson.phoneNumber?.let { phoneNumber ->
                                chatUserData.add(
                                    ChatUserData(
                                        "ContactPhone",
                                        phoneNumber,
                                        true,
                                        arrayOf("phone__c")
                                    )
                                )
                            }
                        }
                    }
                    // The pick list is added after any prefilled contact entries, so it follows
                    // them in the data list.
                    chatUserData.add(subjectPickList)
                }
            }
            // The language and marketer entries are appended for every origin, after the
            // origin-specific entries.
            chatUserData.add(
                ChatUserData(
                    "language",
                    getLanguageName(),
                    true,
                    arrayOf("Case_language__c")
                )
            )
            chatUserData.add(
                ChatUserData(
                    "CaseType",
                    "ML",
                    true,
                    arrayOf("CCDD_TXT_Marketer__c")
                )
            )

            config.chatUserData(chatUserData)
            // The visitor name is set only when the PRIVATE branch found one, and must be set
            // before build() to take effect.
            visitorName?.let { config.visitorName(it) }
            val chatConfig = config.build()

            // The chat opens full-size rather than minimized, and the pre-chat view stays enabled
            // so the fields built above are shown.
            val uiConfig = ChatUIConfiguration.Builder()
                .chatConfiguration(chatConfig)
                .defaultToMinimized(false)
                .disablePreChatView(false).apply {
                    // The handler is stored on the application before it is registered, so the
                    // application holds the same instance. With a null view model, no event
                    // listener is attached.
                    viewModel?.let {
                        val chatEventHandler = ChatEventHandler(viewModel)
                        (activity.application as ECApplication).chatEventHandler = chatEventHandler
                        chatEventListener((activity.application as ECApplication).chatEventHandler)
                    }
                }

            try {
               // Creating the client is asynchronous, and the result goes to ChatResultHandler. An
               // exception thrown while configuring is only logged, so the chat just does not
               // open.
               val uiClient = ChatUI.configure(uiConfig.build()).createClient(activity.applicationContext)
                uiClient.onResult(ChatResultHandler(activity, viewModel))
            } catch (ChatUI: Exception) {
                Log.d("LaunchChatActivity", ChatUI.localizedMessage)
            }
        } else {
            Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Result of creation of the chat client. [ChatUIClient].
     *
     * Stores the client and starts Chat Session
     */
    class ChatResultHandler(
        private val activity: FragmentActivity,
        private val viewModel: ChatViewModel?
    ) : Async.ResultHandler<ChatUIClient> {
        /**
         * Runs once the client is ready. It publishes the client in chatClient and starts the
         * session on the stored activity. When a view model was given, it also stores a
         * SessionStateToaster on the application and registers that same instance as the session
         * state listener.
         */
        override fun handleResult(async: Async<*>, chatUIClient: ChatUIClient) {
            chatClient = chatUIClient
            chatUIClient.startChatSession(activity)
            if (viewModel != null) {
                (activity.application as ECApplication).sessionStateListener = SessionStateToaster(activity, viewModel)
                chatUIClient.addSessionStateListener((activity.application as ECApplication).sessionStateListener)
            }
        }
    }
}
