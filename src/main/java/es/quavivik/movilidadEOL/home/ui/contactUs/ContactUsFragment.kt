/*
 * Loads the contact areas from ContactUsViewModel, lists them in a RecyclerView, and sends each
 * tap to WhatsApp, a phone list screen, a connect screen, the chat or the offices section,
 * depending on the area's tipo. onViewCreated gets both view models, starts the load, shows a
 * loading dialog and registers the observers. When contactUsData arrives, the observer dismisses
 * that dialog, stores the response in contactUs and builds the list. Each of the four error
 * streams instead dismisses it and shows the same generic error dialog. While that dialog is up
 * the status bar is tinted blue, and its Accept button turns it back to white. Because contactUs
 * is lateinit and set only by the data observer, setupContactList must not run before the first
 * contactUsData value.
 */
package es.quavivik.movilidadEOL.home.ui.contactUs

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.ECApplication
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.ContactAnalytics
import es.quavivik.movilidadEOL.binding.ContactUsScreenBinding
import es.quavivik.movilidadEOL.data.models.contactUs.NEOLContactAreas
import es.quavivik.movilidadEOL.data.models.contactUs.NEOLContactUsResponse
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.home.ui.contactUs.conectWithUs.ConectWithUsActivity
import es.quavivik.movilidadEOL.home.ui.contactUs.contactPhones.ContactPhoneActivity
import es.quavivik.movilidadEOL.home.ui.inithome.HomeNavigator
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.chat.ChatLauncher
import es.quavivik.movilidadEOL.utils.chat.ChatViewModel
import es.quavivik.movilidadEOL.utils.ConnectivityCheck

/**
 * Screen fragment whose host, if it implements HomeNavigator, receives the request to open the
 * offices section.
 */
class ContactUsFragment : Fragment() {

    /**
     * Set in onAttach only when the host is a HomeNavigator; otherwise it stays null and the
     * offices branch only records analytics.
     */
    private var initHomeListener: HomeNavigator? = null
    /**
     * Assigned in onCreateView; this class only uses its root, and finds the list by id instead.
     */
    private lateinit var binding: ContactUsScreenBinding
    private lateinit var contactUsViewModel: ContactUsViewModel
    private lateinit var chatOnlineViewModel: ChatViewModel
    /**
     * Public and lateinit: reading it before the first contactUsData value throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contactUs: NEOLContactUsResponse

    /**
     * Must be called after both view models are assigned; observers are bound to
     * viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun observeViewModel() {
        contactUsViewModel.contactUsData.observe(viewLifecycleOwner, Observer {
            // Closes the loading dialog opened in onViewCreated before the list is built.
            DialogState.instance.dismissCurrent()
            contactUs = it
            setupContactList()
        })

        // The four error observers below handle their streams the same way: same title,
        // description and single Accept button.
        contactUsViewModel.authErrorData.observe(viewLifecycleOwner, Observer {
            DialogState.instance.dismissCurrent()
            val dialogButtonList: MutableList<DialogButton> = ArrayList()
            dialogButtonList.add(
                DialogButton(
                    resources.getString(R.string.ACCEPT),
                    R.style.facebookText,
                    R.drawable.white_button_background,
                    { _: View? ->
                        DialogState.instance.dismissCurrent()
                        // Accept restores the white status bar with the false flag, the same look
                        // onViewCreated sets.
                        activity?.let {
                            context?.let { safeContext ->
                                SystemUtils.setStatusBarAppearance(it, safeContext, R.color.white, false)
                            }
                        }
                    }
                )
            )
            // Tints the status bar blue with the true flag while the error dialog is shown; both
            // activity and context must be non-null or the tint is skipped.
            activity?.let {
                context?.let { safeContext ->
                    SystemUtils.setStatusBarAppearance(it, safeContext, R.color.blueHappyDetails, true)
                }
            }
            DialogState.instance.showError(
                context,
                resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
                dialogButtonList
            )
        })

        // A bad request gets the same generic error dialog as an auth error.
        contactUsViewModel.badRequestData.observe(viewLifecycleOwner, Observer {
            DialogState.instance.dismissCurrent()
            val dialogButtonList: MutableList<DialogButton> = ArrayList()
            dialogButtonList.add(
                DialogButton(
                    resources.getString(R.string.ACCEPT),
                    R.style.facebookText,
                    R.drawable.white_button_background,
                    { _: View? ->
                        DialogState.instance.dismissCurrent()
                        activity?.let {
                            context?.let { safeContext ->
                                SystemUtils.setStatusBarAppearance(it, safeContext, R.color.white, false)
                            }
                        }
                    }
                )
            )
            activity?.let {
                context?.let { safeContext ->
                    SystemUtils.setStatusBarAppearance(it, safeContext, R.color.blueHappyDetails, true)
                }
            }
            DialogState.instance.showError(
                context,
                resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
                dialogButtonList
            )
        })

        // Connection failures also show the generic error rather than a dedicated message.
        contactUsViewModel.connectionErrorData.observe(viewLifecycleOwner, Observer{
            DialogState.instance.dismissCurrent()
            val dialogButtonList : MutableList<DialogButton> = ArrayList()
            dialogButtonList.add(
                DialogButton(
                    resources.getString(R.string.ACCEPT),
                    R.style.facebookText,
                    R.drawable.white_button_background,
                    { view: View? ->
                        DialogState.instance.dismissCurrent()
                        activity?.let {activity ->
                            context?.let { context ->
                                SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false)
                            }
                        }
                    }))
            activity?.let {
                context?.let{ context ->
                    SystemUtils.setStatusBarAppearance(it, context, R.color.blueHappyDetails, true)
                }
            }
            DialogState.instance.showError(context, resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE), resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION), dialogButtonList)
        })

        // Any other failure the view model reports ends in the same dialog.
        contactUsViewModel.genericErrorData.observe(viewLifecycleOwner, Observer{
            DialogState.instance.dismissCurrent()
            val dialogButtonList : MutableList<DialogButton> = ArrayList()
            dialogButtonList.add(
                DialogButton(
                    resources.getString(R.string.ACCEPT),
                    R.style.facebookText,
                    R.drawable.white_button_background,
                    { view: View? ->
                        DialogState.instance.dismissCurrent()
                        activity?.let {activity ->
                            context?.let { context ->
                                SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false)
                            }
                        }
                    }))
            activity?.let {
                context?.let{ context ->
                    SystemUtils.setStatusBarAppearance(it, context, R.color.blueHappyDetails, true)
                }
            }
            DialogState.instance.showError(context, resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE), resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION), dialogButtonList)
        })
    }

    @SuppressLint("NewApi")
    private fun setupContactList(){
        // If the fragment is no longer attached, the list is left as it is.
        context?.let {context ->
            if (contactUs.areas.isNotEmpty()) {
                // With no areas the list is hidden in the else branch, so it is made visible again
                // here in case an earlier result was empty.
                requireView().findViewById<RecyclerView>(R.id.rvContactListItem).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rvContactListItem).setHasFixedSize(true)
                requireView().findViewById<RecyclerView>(R.id.rvContactListItem).layoutManager = LinearLayoutManager(context)
                val contactAreas: List<NEOLContactAreas> = contactUs.areas

                val contactsAdapter = ContactAreasAdapter(contactAreas, context)
                requireView().findViewById<RecyclerView>(R.id.rvContactListItem).adapter = contactsAdapter
                // Taps are dispatched on exact, case-sensitive matches of tipo; any value other
                // than the four checked strings falls through to the offices branch.
                contactsAdapter.setOnItemClickListener { contactArea: NEOLContactAreas ->
                    if (contactArea.tipo == "WhatsApp") {
                        ContactAnalytics.instance.trackOpenWhatsapp(this@ContactUsFragment.context)
                        // The contacto value is appended after a fixed 34 prefix, e.g. contacto
                        // 600111222 gives phone=34600111222.
                        val url = "https://api.whatsapp.com/send?phone=34" + contactArea.contacto
                        try {
                            val pm = this@ContactUsFragment.context?.packageManager
                            // The result is not used; getPackageInfo throws NameNotFoundException
                            // when com.whatsapp is not installed, which jumps to the toast below.
                            // If packageManager is null, the check is skipped and the intent is
                            // started anyway.
                            pm?.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
                            val i = Intent(Intent.ACTION_VIEW)
                            i.data = Uri.parse(url)
                            // Opens the URL through whatever app handles ACTION_VIEW for it.
                            startActivity(i)
                        } catch (e: PackageManager.NameNotFoundException) {
                            // Tells the user WhatsApp is missing instead of opening the link.
                            Toast.makeText(this@ContactUsFragment.context, this@ContactUsFragment.context?.resources?.getString(R.string.WHATSAPP_APP_NOT_INSTALLED), Toast.LENGTH_SHORT).show()
                            e.printStackTrace()
                        }
                    } else if (contactArea.tipo == "Teléfono") {
                        val intent = Intent(this@ContactUsFragment.context, ContactPhoneActivity::class.java)
                        // The cast requires elementos to be an ArrayList of Parcelable objects at
                        // runtime; any other list type throws ClassCastException.
                        intent.putParcelableArrayListExtra("requestPhoneElements", contactArea.elementos as ArrayList<out Parcelable>)
                        startActivity(intent)
                    } else if (contactArea.tipo == "Conecta") {
                        val intent = Intent(this@ContactUsFragment.context, ConectWithUsActivity::class.java)
                        // The area's nombre becomes the title of the connect screen.
                        intent.putExtra("CONECT_WITH_US_TITLE", contactArea.nombre)
                        intent.putParcelableArrayListExtra("requestConnectElements", contactArea.elementos as ArrayList<out Parcelable>)
                        // The session's user, whose name and alias the e-mail body carries
                        AppSession.userInfo?.let { intent.putExtra("2", it) }
                        startActivity(intent)
                    } else if (contactArea.tipo == "Chat") {
                        activity?.let { safeActivity ->
                            if (ConnectivityCheck.isConnected()) {
                                ContactAnalytics.instance.trackSaveCardPayBill(this@ContactUsFragment.context)
                                // This loading dialog is opened here, before the chat request is
                                // made.
                                DialogState.instance.showLoading(this@ContactUsFragment.context)
                                (safeActivity.application as ECApplication).apply {
                                    // Reuse the application's chat session, or register this screen's one
                                    val chatSession = chatViewModel ?: chatOnlineViewModel.also { chatViewModel = it }
                                    // Requests the chat with the PRIVATE origin, using the
                                    // activity and the fragment's context.
                                    chatSession.requestChatWithScope(safeActivity, context, ChatLauncher.ChatOrigin.PRIVATE)
                                }
                            }
                        }
                    } else{
                        // Also reached for any unrecognised tipo.
                        ContactAnalytics.instance.trackOpenOffices(this@ContactUsFragment.context)
                        initHomeListener?.goToOffices()
                    }
                }
            } else {
                requireView().findViewById<RecyclerView>(R.id.rvContactListItem).visibility = View.GONE
            }
        }
    }

    override fun onAttach (context: Context) {
        super.onAttach(context)

        // Hosts that do not implement HomeNavigator are accepted, but then the offices navigation
        // is unavailable.
        if(context is HomeNavigator) {
            initHomeListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ContactUsScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from WhatsApp or a sub-screen records the screen view
        // again.
        ContactAnalytics.instance.trackContactScreen(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are scoped to this fragment through ViewModelProviders.of(this).
        contactUsViewModel = ViewModelProviders.of(this).get(ContactUsViewModel::class.java)
        chatOnlineViewModel = ViewModelProviders.of(this).get(ChatViewModel::class.java)
        // The load starts before the loading dialog and the observers; the data observer dismisses
        // that dialog when the result comes in.
        contactUsViewModel.loadContactUs()
        DialogState.instance.showLoading(context)
        // Must follow the view model assignments above, since the observers read both lateinit
        // fields.
        observeViewModel()
        // Sets the white status bar that the error dialogs' Accept button also restores.
        activity?.let {
            context?.let { safeContext ->
                SystemUtils.setStatusBarAppearance(it, safeContext, R.color.white, false)
            }
        }
    }
}
