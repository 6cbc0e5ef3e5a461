/*
 * Lets a user pick a phone prefix from a server-loaded list, type a phone number and submit both
 * for verification during user recovery. onViewCreated gets the AccountViewModel, requests the
 * prefixes, prepares the views, wires the buttons and registers the observers, which drive the
 * rest of the screen. A Next tap sends the prefix and number to verifyCode with the token from the
 * navigation arguments. A validate reply that carries a flowId then triggers registerPhone, and a
 * recover reply opens SMS verification. The fields token, email, phoneNumber and phonePrefix are
 * shared between the click handlers, the text watcher and the observers.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.AccountViewModel
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.ResourceIds
import es.quavivik.movilidadEOL.analytics.AdobeLoginTracker
import es.quavivik.movilidadEOL.analytics.ProfileAnalytics
import es.quavivik.movilidadEOL.binding.PhoneVerificationBinding
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLPhone
import es.quavivik.movilidadEOL.data.models.register.NEOLPhonePrefixResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLlistPrefix
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.main.ui.datarecovering.NeolPrefixAdapter
import es.quavivik.movilidadEOL.main.ui.login.LoginNavigator
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.Validator

/**
 * Pantalla de verificación del teléfono en la recuperación de usuario.
 */

class PhoneVerificationFragment : Fragment() {

  /**
   * Set only when the host context implements LoginNavigator.
   */
  private var loginListener: LoginNavigator? = null
  private lateinit var binding: PhoneVerificationBinding
  private lateinit var recuperateDateViewModel: AccountViewModel

  /**
   * Used for close and for opening SMS verification; it stays null when the host is a
   * LoginNavigator, because onAttach checks that type first, and those calls then do nothing.
   */
  private var callback: RecoveringNavigator? = null

  /**
   * True while the prefix RecyclerView is shown and the label is hidden; toggleClickListener and
   * itemClickListener change it together with the visibility.
   */
  private var listExpanded: Boolean = false

  /**
   * Set by the Next listener, so a validate reply that arrives before the first Next tap does not
   * register the phone.
   */
  private var awaitingFlow = false

  private val countries = listOf(
      "España (+34)",
      "Italia (+39)",
      "Rumanía (+40)"
  )

  /**
   * Token and email come from the navigation arguments in onCreateView; phoneNumber holds the
   * unmasked number the user typed, and phonePrefix holds "+" followed by the digits taken from
   * the chosen label.
   */
  private var token = ""
  private var email = ""
  private var phoneNumber = ""
  private var phonePrefix = ""

  private fun bindListeners() {
    requireView().findViewById<AppCompatImageView>(ResourceIds.ivClose).setOnClickListener {
      callback?.close()
    }

    requireView().findViewById<TextView>(ResourceIds.tvChoose)
        .setOnClickListener(toggleClickListener)

    requireView().findViewById<Button>(ResourceIds.btNext).setOnClickListener(
        createNextListener()
    )

    requireView().findViewById<Button>(ResourceIds.btBack).setOnClickListener(
        createBackListener()
    )
  }

  private fun observeViewModel() {
    // Builds the adapter on each emission; with no context the adapter is null and the list shows
    // no rows.
    recuperateDateViewModel.getPrefixResponse().observe(viewLifecycleOwner) { response: NEOLPhonePrefixResponse ->

      val adapter = context?.let {
        NeolPrefixAdapter(response.listPrefix , it)
      }

      // Looks for the Spain entry by the exact prefix string "+34"; null entries never match.
      val political = response.listPrefix.filter {
        it?.prefix == "+34"
      }

      // When the list has no "+34" entry, one goes at position 0 of the same list object given to
      // the adapter.
      if (political.isEmpty()) {
        response.listPrefix.add(0, NEOLlistPrefix(
          "+34",
          "España",
        ))
      }

      // Row taps go to itemClickListener, which copies the row's label into tvChoose.
      adapter?.setClickListener(itemClickListener)

      requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments)
        .setAdapter(adapter)

      requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments)
        .setHasFixedSize(true)

      requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments)
        .layoutManager = LinearLayoutManager(context)

      // After each load the list starts collapsed, with the label showing.
      requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments)
        .visibility = View.GONE

      requireView().findViewById<TextView>(ResourceIds.tvChoose).visibility =
          View.VISIBLE
    }

    // Acts only after Next was tapped and only when the reply has a flowId; that flowId is passed
    // to registerPhone with the prefix and number saved at the Next tap.
    recuperateDateViewModel.getValidateResponse().observe(viewLifecycleOwner) { response: NEOLBaseResponse ->
      if (awaitingFlow) {
        response.flowId?.let {
          ProfileAnalytics.INSTANCE.trackEmailChangeSuccess(context)

          recuperateDateViewModel.registerPhone(it, null, NEOLPhone(phonePrefix, phoneNumber))
        }
      }
    }

    // Any non-null reply is handled as an error: it is tracked and a modal with the generic title
    // and description opens. Without a context, no button is added and no dialog is shown.
    recuperateDateViewModel.getPrimaryResponse().observe(viewLifecycleOwner) { response: NEOLBaseResponse? ->
      if (response != null) {

        ProfileAnalytics.INSTANCE.trackPhoneEditError(context)


        var dialogButtons: MutableList<DialogButton> = mutableListOf()

        // The single Accept button only dismisses the current dialog.
        context?.resources?.let { res ->
          // Botón de aceptar.
          DialogButton(
              res.getString(R.string.ACCEPT),
              R.style.pinkButtonLoginText,
              R.drawable.white_button_background,
              {
                DialogState.dismissCurrent()
              }).let {
            dialogButtons.add(it)
          }
        }

        context?.resources?.let { res ->
          res.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION).let { body ->
            DialogState.showError(context, context?.resources?.getString(R.string.MODAL_GENERIC_ERROR_TITLE), body, dialogButtons)
          }
        }
      }
    }

    // Opens SMS verification on every emission, null included, with the email and token from the
    // arguments and the last saved number.
    recuperateDateViewModel.getRecoverResponse().observe(viewLifecycleOwner) { response: NEOLBaseResponse? ->
      callback?.openSmsVerification(3, false, false, email, phoneNumber, token)
    }
  }

  // Valida el teléfono introducido y lo enmascara.
  private val phoneTextWatcher = object : TextWatcher {
    // Text containing "*" only has its error cleared. Other text is validated, and Next is enabled
    // only when it passes. A valid number is saved raw and the field is then rewritten with
    // SystemUtils.maskPhone, unless rlEtSelectPhone is visible.
    override fun afterTextChanged(editable: Editable?) {

      if (!requireView().findViewById<EditTextWithError>(ResourceIds.etPhone).text.contains("*")){
        if (validatePhone()) {
          requireView().findViewById<Button>(ResourceIds.btNext).isEnabled = true

          // Pasar el texto a la variable para tenerlo guardado.
          phoneNumber = requireView().findViewById<EditTextWithError>(ResourceIds.etPhone).text

          // Revisar si ya se muestra el layout de verificar.
          if (requireView().findViewById<RelativeLayout>(ResourceIds.rlEtSelectPhone).visibility != View.VISIBLE){
            // Si no se muestra el layout, se enmascara el teléfono.
            requireView().findViewById<EditTextWithError>(ResourceIds.etPhone).setText(
              SystemUtils.maskPhone(
                phoneNumber
              )
            )
          }
        }else{
          requireView().findViewById<Button>(ResourceIds.btNext).isEnabled = false
        }
      }else{
        requireView().findViewById<EditTextWithError>(ResourceIds.etPhone).clearError()
      }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
  }

  /**
   * Receives the tapped row and reads its tvDocumentItem text, such as "Italia (+39)", which the
   * Next listener later turns into the prefix.
   */
  private val itemClickListener = View.OnClickListener {
    val document = it.findViewById<TextView>(R.id.tvDocumentItem).text.toString()

    requireView().findViewById<TextView>(ResourceIds.tvChoose).text = document

    requireView().findViewById<TextView>(ResourceIds.tvChoose)
        .visibility = View.VISIBLE

    // Rotates the chevron from 180 to 0 degrees about its centre over 200 ms, switches it to the
    // down chevron and then collapses the list.
    val iconRotate = RotateAnimation(
        180f,
        0f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    )
    iconRotate.interpolator = LinearInterpolator()
    iconRotate.duration = 200

    requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose)
        .animation = iconRotate

    requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose).startAnimation(iconRotate)

    requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose).setBackgroundResource(
        R.drawable.ic_chevron_down
    )

    requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose).postDelayed({
    }, 200)

    requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).visibility = View.GONE

    listExpanded = false
  }

  /**
   * Collapsing only swaps the visibility back, with no animation. Expanding rotates the chevron
   * from -180 to 0 degrees, shows the up chevron, hides the label and shows the list. The keyboard
   * is hidden in both cases.
   */
  private val toggleClickListener = View.OnClickListener {
    if (listExpanded) {
      requireView().findViewById<TextView>(ResourceIds.tvChoose).visibility = View.VISIBLE

      requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).visibility =
          View.GONE

      listExpanded = false

    } else {
      val iconRotate = RotateAnimation(
          -180f,
          0f,
          Animation.RELATIVE_TO_SELF,
          0.5f,
          Animation.RELATIVE_TO_SELF,
          0.5f
      )
      iconRotate.interpolator = LinearInterpolator()
      iconRotate.duration = 200

      requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose)
          .animation = iconRotate

      requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose).startAnimation(iconRotate)

      requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose).setBackgroundResource(
          R.drawable.ic_chevron_up2
      )

      requireView().findViewById<AppCompatImageView>(ResourceIds.ivChoose).postDelayed({
      }, 200)

      requireView().findViewById<TextView>(ResourceIds.tvChoose).visibility = View.GONE

      requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).visibility =
          View.VISIBLE

      listExpanded = true
    }

    activity?.let { activity ->
      SystemUtils.hideKeyboard(activity)
    }
  }

  /**
   * Sets the starting state: white status bar, collapsed prefix list, visible label, the phone
   * watcher attached and the saved number shown masked. phoneNumber is a non-null String, so the
   * let block always runs.
   */
  private fun setupViews() {
    activity?.let { activity ->
      context?.let { context ->
        SystemUtils.setStatusBarAppearance(
          activity,
          context,
          R.color.white,
          isDarkIcons = false
        )
      }

    }

    requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).setHasFixedSize(true)
    requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).layoutManager = LinearLayoutManager(context)
    requireView().findViewById<RecyclerView>(ResourceIds.rvDocuments).visibility = View.GONE
    requireView().findViewById<TextView>(ResourceIds.tvChoose).visibility = View.VISIBLE

    requireView().findViewById<EditTextWithError>(ResourceIds.etPhone).setTextWatcher(phoneTextWatcher)

    // Muestra el número de teléfono enmascarado.
    phoneNumber?.let { requireView().findViewById<EditTextWithError>(ResourceIds.etPhone).setText(SystemUtils.maskPhone(it)) }
  }

  // Navegación hacia atrás.
  private fun createBackListener(): View.OnClickListener = View.OnClickListener {
    // Pops the navigation back stack, returning to the previous destination.
    NavHostFragment.findNavController(this).popBackStack()
  }

  // Envía el teléfono completo, con su prefijo, para su verificación.
  private fun createNextListener(): View.OnClickListener = View.OnClickListener {
    // Must be set before verifyCode so that the validate observer acts on the reply.
    awaitingFlow = true


    val value = requireView().findViewById<TextView>(ResourceIds.tvChoose).text.toString()
    // Read the field again at click time and trim surrounding spaces, unless it shows the masked
    // number, in which case the stored number is kept.
    phoneNumber = requireView().findViewById<EditTextWithError>(ResourceIds.etPhone).text.trim().toString()
        .takeIf { !it.contains("*") } ?: phoneNumber

    // Keeps every digit of the chosen label. "España (+34)" gives "34", so phonePrefix is "+34",
    // and a typed 600111222 gives phone "+34600111222". A label with no digits leaves the prefix
    // as just "+".
    val prefixDigits = value.replace("[^0-9]".toRegex(), "")
    phonePrefix = "+$prefixDigits"
    val phone = "$phonePrefix$phoneNumber"

    // The full number goes in as flowId and the argument token as code.
    recuperateDateViewModel.verifyCode(flowId = phone, code = token)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // Only one navigator is stored: a context that implements both interfaces sets loginListener
    // and leaves callback null.
    if (context is LoginNavigator) {
      loginListener = context
    } else if (context is RecoveringNavigator) {
      callback = context
    }
  }

  /**
   * Returns true only for non-empty text that Validator.isValidPhone accepts. Otherwise it sets
   * the compulsory-field error for empty text or the invalid-format error, and returns false.
   */
  private fun validatePhone(): Boolean {
    with(requireView().findViewById<EditTextWithError>(ResourceIds.etPhone)) {

      val text = text
      when {
        text.isEmpty() -> {
          setError(
            this@PhoneVerificationFragment.resources.getString(
                  R.string.COMPULSORY_FIELD
              )
          )
        }

        !Validator.isValidPhone(text) -> {
          setError(
            this@PhoneVerificationFragment.resources.getString(
                  R.string.INVALID_FORMAT
              )
          )
        }
        else -> {
          clearError()
          return true
        }
      }

      return false
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    // Without arguments, token and email keep their initial values.
    arguments?.let {
      val token = PhoneVerificationFragmentArgs.fromBundle(it).token
      this.token = token
      val email = PhoneVerificationFragmentArgs.fromBundle(it).email
      this.email = email
    }

    binding = PhoneVerificationBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onResume() {
    super.onResume()

    // Tracked on every resume, not only the first time the screen is shown.
    AdobeLoginTracker.INSTANCE.trackRecoverUserModifyPhone(context)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The ViewModel must be assigned before the prefix request and observeViewModel, since both
    // read this lateinit field. The observers use viewLifecycleOwner, so they stop when the view
    // is destroyed.
    recuperateDateViewModel = ViewModelProviders.of(this).get(AccountViewModel::class.java)

    recuperateDateViewModel.loadPhonePrefixes(NEOLBaseRequest())

    setupViews()
    bindListeners()
    observeViewModel()

    super.onViewCreated(view, savedInstanceState)
  }
}
