/*
 * Runs the first registration step: the user picks a document type, types the document number,
 * email twice, password twice and ticks the legal conditions. Text watchers and the checkbox
 * listener re-run the field validators on every change and enable Next only when all fields pass
 * and the box is ticked. Next stores the typed values in the public fields, shows a loading dialog
 * and calls registerInit on the step-one view model. The result observer either hands flowId and
 * phone number to the RegisterNavigator for step two, or counts a failure and shows a generic
 * error, switching to a chat-offer dialog from the third failure when chat is available.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.stepone

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import es.quavivik.movilidadEOL.ECApplication
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.binding.RegisterStepOneBinding
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.register.NEOLRegisterInitResponse
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.register.view.adapter.DocumentAdapter
import es.quavivik.movilidadEOL.register.view.navigation.RegisterNavigator
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.Validator
import es.quavivik.movilidadEOL.utils.chat.ChatLauncher
import es.quavivik.movilidadEOL.utils.chat.ChatViewModel
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan
import es.quavivik.movilidadEOL.analytics.AdobeRegistrationTracker

/**
 * Views are looked up by id through view, so all UI helpers are no-ops once the view is gone.
 */
class RegisterStepOneFragment : Fragment() {

  /**
   * Inflated in onCreateView; only its root is used here, and fields are found with findViewById.
   */
  private lateinit var binding: RegisterStepOneBinding
  private lateinit var registerViewModel: RegisterStepOneViewModel2
  private lateinit var chatOnlineViewModel: ChatViewModel
  /**
   * Set only when the host context implements RegisterNavigator; while null, back and step-two
   * navigation do nothing.
   */
  internal var registerListener: RegisterNavigator? = null

  // Estado UI
  private var dropdownOpen: Boolean = false
  /**
   * Dropdown position of the chosen document: 0 DNI, 1 NIE, 2 passport, following the order of
   * documentOptions. isDocumentValid maps 0 to 3 to validators and accepts any other value.
   */
  private var selectedDocument: Int = 0
  /**
   * Records only the last toggle made on either password field, not a per-field state.
   */
  private var passwordVisible: Boolean = false
  /**
   * Counts failed registerInit results for this fragment instance and is never reset here; from 3
   * on, the chat dialog is offered when chat is available.
   */
  internal var failedAttempts: Int = 0
  /**
   * Row labels handed to DocumentAdapter; their order defines the positions stored in
   * selectedDocument.
   */
  private val documentOptions = mutableListOf<String>()

  // Campos
  internal var documentTypeId: Int = 1
  /**
   * String form of documentTypeId sent to registerInit; it starts as "1" to match the default DNI
   * type.
   */
  private var documentTypeCode: String = "1"
  /**
   * Copied from the fields when Next is tapped and written back in setupFields, so a view rebuilt
   * for this same instance shows the earlier input again.
   */
  var dni: String = ""
  var email: String = ""
  var password: String = ""

  /**
   * Casting the host here lets the fragment talk to any activity that implements RegisterNavigator
   * without knowing its class.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is RegisterNavigator) {
      registerListener = context
    }
  }

  /**
   * Inflates without attaching to container, because the fragment manager adds the returned root
   * itself.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    activity?.let { act ->
      context?.let { ctx -> SystemUtils.setStatusBarAppearance(act, ctx, R.color.white, false) }
    }
    binding = RegisterStepOneBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so coming back to this screen tracks it again.
    AdobeRegistrationTracker.INSTANCE.trackRegisterStep1Screen(context)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    activity?.let { act ->
      context?.let { ctx -> SystemUtils.setStatusBarAppearance(act, ctx, R.color.white, false) }
    }
    // ViewModelProviders.of(this) scopes both view models to this fragment. They must exist before
    // observeViewModel and before any Next tap uses registerViewModel.
    registerViewModel = ViewModelProviders.of(this).get(RegisterStepOneViewModel2::class.java)
    chatOnlineViewModel = ViewModelProviders.of(this).get(ChatViewModel::class.java)

    // setupFields attaches the watchers and notifies them, setupListeners wires Next, checkbox and
    // dropdown, and observeViewModel subscribes last, all using the view returned by onCreateView.
    setupFields()
    setupLegalText()
    setupListeners()
    observeViewModel()

    super.onViewCreated(view, savedInstanceState)
  }

  // --- Setup general ---

  @SuppressLint("SetTextI18n")
  private fun setupFields() {
    // Yields "<steps> 1 <of> 2" from the two localised strings.
    val stepsText = resources.getString(R.string.REGISTER_STEPS) + " 1 " +
        resources.getString(R.string.OF) + " 2"
    view?.findViewById<TextView>(R.id.tvSteps)?.text = stepsText

    // Botón siguiente deshabilitado hasta que el formulario sea válido
    view?.findViewById<Button>(R.id.btNext)?.isEnabled = false

    // All field wiring below is skipped when no activity is attached.
    if (activity != null) {
      // The posted setText calls run after this method returns, so the watchers attached below are
      // already in place when the restored text goes in.
      view?.findViewById<EditTextWithError>(R.id.etDni)?.post {
        view?.findViewById<EditTextWithError>(R.id.etDni)?.setText(dni)
      }
      view?.findViewById<EditTextWithError>(R.id.etEmail)?.post {
        view?.findViewById<EditTextWithError>(R.id.etEmail)?.setText(email)
        // Both email boxes get the same value so restored input passes the match check in
        // isEmailFieldsValid.
        view?.findViewById<EditTextWithError>(R.id.etEmailRepeat)?.setText(email)
      }
      view?.findViewById<EditTextWithError>(R.id.etPassword)?.post {
        view?.findViewById<EditTextWithError>(R.id.etPassword)?.setText(password)
        view?.findViewById<EditTextWithError>(R.id.etPasswordConfirm)?.setText(password)
      }

      view?.findViewById<EditTextWithError>(R.id.etDni)?.setTextWatcher(textWatcher)
      view?.findViewById<EditTextWithError>(R.id.etDni)?.notifyChanged()

      view?.findViewById<EditTextWithError>(R.id.etEmail)?.setTextWatcher(textWatcher)
      view?.findViewById<EditTextWithError>(R.id.etEmail)?.notifyChanged()
      view?.findViewById<EditTextWithError>(R.id.etEmailRepeat)?.setTextWatcher(textWatcher)
      view?.findViewById<EditTextWithError>(R.id.etEmailRepeat)?.notifyChanged()

      // The dropdown starts closed, matching dropdownOpen = false.
      view?.findViewById<RecyclerView>(R.id.rvDocuments)?.visibility = View.GONE
      view?.findViewById<TextView>(R.id.tvChoose)?.visibility = View.VISIBLE

      setupDocumentList()

      // Each password component gets its own watcher bound to its inner etConfigurable EditText
      // and to its own eye icon, so spacing and icon follow that field only.
      view?.findViewById<EditTextWithError>(R.id.etPassword)?.let { e ->
        val configurableEditText = e.findViewById<EditText>(R.id.etConfigurable)
        e.setTextWatcher(createPasswordWatcher(configurableEditText, view?.findViewById(R.id.ivEyePassword)))
      }
      view?.findViewById<EditTextWithError>(R.id.etPassword)?.notifyChanged()

      view?.findViewById<EditTextWithError>(R.id.etPasswordConfirm)?.let { e ->
        val configurableEditText = e.findViewById<EditText>(R.id.etConfigurable)
        e.setTextWatcher(createPasswordWatcher(configurableEditText, view?.findViewById(R.id.ivEyePasswordConfirm)))
      }
      view?.findViewById<EditTextWithError>(R.id.etPasswordConfirm)?.notifyChanged()

      // The eye listener toggles the same inner EditText that the watcher above reformats.
      view?.findViewById<ImageView>(R.id.ivEyePassword)?.let { iv ->
        val configurableEditText = view?.findViewById<EditTextWithError>(R.id.etPassword)
          ?.findViewById<EditText>(R.id.etConfigurable)
        iv.setOnClickListener(createPasswordToggleListener(configurableEditText, view?.findViewById(R.id.ivEyePassword)))
      }
      view?.findViewById<ImageView>(R.id.ivEyePasswordConfirm)?.let { iv ->
        val configurableEditText = view?.findViewById<EditTextWithError>(R.id.etPasswordConfirm)
          ?.findViewById<EditText>(R.id.etConfigurable)
        iv.setOnClickListener(createPasswordToggleListener(configurableEditText, view?.findViewById(R.id.ivEyePasswordConfirm)))
      }
    }
  }

  @SuppressLint("SetTextI18n")
  private fun setupDocumentList() {
    // Clearing first keeps the three entries from doubling when the view is rebuilt and this runs
    // again.
    documentOptions.clear()
    documentOptions.add(resources.getString(R.string.RECOVER_DNI))
    documentOptions.add(resources.getString(R.string.RECOVER_NIE_OPTION))
    documentOptions.add(resources.getString(R.string.RECOVER_PASSPORT_OPTION))

    view?.findViewById<RecyclerView>(R.id.rvDocuments)?.setHasFixedSize(true)
    view?.findViewById<RecyclerView>(R.id.rvDocuments)?.layoutManager = LinearLayoutManager(context)

    // Without a context no adapter is built and the list stays empty.
    val adapter = context?.let { ctx -> DocumentAdapter(documentOptions, ctx) }
    adapter?.setItemClickListener(documentClickListener)
    view?.findViewById<RecyclerView>(R.id.rvDocuments)?.adapter = adapter
  }

  private fun setupLegalText() {
    // text3 is ONE + " " + TWO + " " + THREE + " " + FOUR. With part lengths 10, 5, 3 and 7, text1
    // covers indexes 11 to 16 and text2 covers 21 to 28.
    val text1 = getString(R.string.REGISTER_UID_LEGAL_CONDITIONS_TWO)
    val text2 = getString(R.string.REGISTER_UID_LEGAL_CONDITIONS_FOUR)
    val text3 = getString(R.string.REGISTER_UID_LEGAL_CONDITIONS_ONE) +
        " " + text1 + " " + getString(R.string.REGISTER_UID_LEGAL_CONDITIONS_THREE) + " " + text2

    val spanString = SpannableStringBuilder(text3)
    context?.let { ctx ->
      val typeface = ResourcesCompat.getFont(ctx, R.font.univers_ltstd_bold)

      // Styling and link spans are added only when the bold font loads; if getFont returns null,
      // the legal text shows plain and without link spans.
      typeface?.let {
        // indexOf returns the first occurrence, so if text1 also appears inside the ONE string,
        // all four spans land on that earlier copy.
        spanString.setSpan(ECTypefaceSpan("", it), text3.indexOf(text1), text3.indexOf(text1) + text1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(FdLinkSpan(ctx, this, spanString, "", "", text1), text3.indexOf(text1), text3.indexOf(text1) + text1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.pinkEndesa)), text3.indexOf(text1), text3.indexOf(text1) + text1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(RelativeSizeSpan(1.05f), text3.indexOf(text1), text3.indexOf(text1) + text1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }

      typeface?.let {
        spanString.setSpan(ECTypefaceSpan("", it), text3.indexOf(text2), text3.indexOf(text2) + text2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Same four spans as the first block, here with LegalLinkSpan and the colour applied
        // before the link span.
        val secondLinkSpan = LegalLinkSpan(ctx, this, spanString, "", "", text2)
        spanString.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.pinkEndesa)), text3.indexOf(text2), text3.indexOf(text2) + text2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(secondLinkSpan, text3.indexOf(text2), text3.indexOf(text2) + text2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(RelativeSizeSpan(1.05f), text3.indexOf(text2), text3.indexOf(text2) + text2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    }

    view?.findViewById<TextView>(R.id.tvLegalConditions)?.let { tv ->
      tv.movementMethod = LinkMovementMethod.getInstance()
      tv.linksClickable = true
      // The SPANNABLE buffer type keeps the spans attached to the displayed text.
      tv.setText(spanString, TextView.BufferType.SPANNABLE)
    }
  }

  private fun setupListeners() {
    view?.findViewById<TextView>(R.id.tvChoose)
      ?.setOnClickListener(dropdownToggleListener)
    view?.findViewById<AppCompatImageView>(R.id.back)
      ?.setOnClickListener { registerListener?.popBackStack() }
    view?.findViewById<CheckBox>(R.id.cbLegalConditions)
      ?.setOnCheckedChangeListener(legalCheckListener)
    // The values are stored and loading is shown only with an activity attached, but registerInit
    // is called either way and reads the fields again.
    view?.findViewById<Button>(R.id.btNext)?.setOnClickListener {
      activity?.let { act ->
        dni = view?.findViewById<EditTextWithError>(R.id.etDni)?.getText() ?: ""
        email = view?.findViewById<EditTextWithError>(R.id.etEmail)?.getText() ?: ""
        password = view?.findViewById<EditTextWithError>(R.id.etPassword)?.getText() ?: ""
        DialogState.showLoading(act)
      }
      // Arguments in order: document number, type code, email, password and the legal checkbox
      // state.
      registerViewModel.registerInit(
        view?.findViewById<EditTextWithError>(R.id.etDni)?.getText() ?: "",
        documentTypeCode,
        view?.findViewById<EditTextWithError>(R.id.etEmail)?.getText() ?: "",
        view?.findViewById<EditTextWithError>(R.id.etPassword)?.getText() ?: "",
        view?.findViewById<CheckBox>(R.id.cbLegalConditions)?.isChecked ?: false,
      )
    }
  }

  private fun observeViewModel() {
    // Every emission first closes the loading dialog opened by Next.
    registerViewModel.registerInitResult.observe(viewLifecycleOwner, object : Observer<NEOLRegisterInitResponse> {
      override fun onChanged(registerResult: NEOLRegisterInitResponse) {
        DialogState.dismissCurrent()

        val flowId = registerResult.flowId
        val phoneNumber = registerResult.phoneNumber
        // Success needs both flowId and phoneNumber. The email passed on is read from the field
        // now, not from the stored copy.
        if (flowId != null && phoneNumber != null) {
          // handled is false when there is no navigator, so a successful result then falls through
          // to the failure path and is counted.
          val handled = registerListener?.let {
            it.navigateToStepTwo(
              flowId,
              phoneNumber,
              view?.findViewById<EditTextWithError>(R.id.etEmail)?.getText() ?: ""
            )
            true
          } ?: false

          if (handled) return
        }

        // If the fragment is detached, it returns before failedAttempts changes.
        val activity = activity ?: return
        val context = context ?: return

        // Caso registro fallido genérico
        failedAttempts++
        if (failedAttempts >= 3 && AppSession.isChatAvailable()) {
          showChatErrorDialog(context, activity)
          return
        }

        // The single Accept button and the callback passed last to showError both only dismiss the
        // current dialog.
        val buttons: MutableList<DialogButton> = ArrayList()
        buttons.add(
          DialogButton(
            resources.getString(R.string.ACCEPT),
            R.style.pinkButtonLoginText,
            R.drawable.white_button_background,
            View.OnClickListener { DialogState.dismissCurrent() }
          )
        )
        val title = context.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE)
        val message = context.resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION)
        DialogState.showError(
          context,
          title,
          message,
          buttons,
          { DialogState.dismissCurrent() }
        )
      }
    })

    // A by-contract error only closes the loading dialog.
    registerViewModel.registerByContractError
      .observe(viewLifecycleOwner, Observer { DialogState.dismissCurrent() })
    // Init errors are handed to ResponseObserver with this fragment.
    registerViewModel.registerInitError.observe(viewLifecycleOwner, ResponseObserver(this))
  }

  // --- UI Helpers ---

  @SuppressLint("SetTextI18n")
  private fun applyStrengthColors(indicator1Id: Int, colorRes: Int, indicator2Id: Int?) {
    view?.findViewById<RelativeLayout>(indicator1Id)?.apply {
      visibility = View.VISIBLE
      setBackgroundResource(colorRes)
    }
    if (indicator2Id != null) {
      view?.findViewById<RelativeLayout>(indicator2Id)?.apply {
        visibility = View.VISIBLE
        setBackgroundResource(colorRes)
      }
    } else {
      view?.findViewById<RelativeLayout>(R.id.rlMedium)?.visibility = View.INVISIBLE
    }
    view?.findViewById<RelativeLayout>(R.id.rlStrong)?.visibility = View.INVISIBLE
  }

  private fun refreshNextButton() {
    updateNextButton()
  }

  /**
   * Masked, non-empty text gets 0.2 letter spacing, and visible or empty text gets 0. The eye icon
   * shows only while the field has text. The check compares against the shared
   * PasswordTransformationMethod instance.
   */
  private fun updateLetterSpacing(editText: EditText, eyeIcon: AppCompatImageView?) {
    val text = editText.text
    if (text.isEmpty()) {
      editText.letterSpacing = 0f
      eyeIcon?.visibility = View.GONE
    } else {
      if (editText.transformationMethod == PasswordTransformationMethod.getInstance()) {
        editText.letterSpacing = 0.2f
      } else {
        editText.letterSpacing = 0f
      }
      eyeIcon?.visibility = View.VISIBLE
    }
  }

  private fun updateNextButton() {
    // Every validation runs so that each field shows its own error state
    val passwordValid = isPasswordFieldsValid()
    val emailValid = isEmailFieldsValid()
    val documentValid = isDocumentValid()
    val isFormValid = documentValid && emailValid && passwordValid
    // Next needs the checkbox ticked and all three groups valid.
    view?.findViewById<Button>(R.id.btNext)?.isEnabled =
      view?.findViewById<CheckBox>(R.id.cbLegalConditions)?.isChecked == true && isFormValid
  }

  /**
   * Public, and also run by the shared text watcher. An empty field returns false with its error
   * cleared. For example, NIE chosen with an empty field sets an error and then clears it, so an
   * empty field never shows an error.
   */
  fun isDocumentValid(): Boolean {
    val etDoc = view?.findViewById<EditTextWithError>(R.id.etDni)
    // For a position outside 0 to 3, valid stays true and the field's error state is left
    // unchanged.
    val knownDocument = selectedDocument in 0..3
    val valid = when (selectedDocument) {
      0 -> Validator.isValidDni(etDoc?.getText().orEmpty())
      1 -> Validator.isValidNie(etDoc?.getText().orEmpty())
      2 -> Validator.isValidPassport(etDoc?.getText().orEmpty())
      3 -> Validator.isValidCif(etDoc?.getText().orEmpty())
      else -> true
    }
    if (knownDocument) {
      if (valid) {
        etDoc?.clearError()
      } else {
        etDoc?.setError(resources.getString(R.string.REGISTER_INVALID_INFORMATION))
      }
    }
    if (etDoc?.getText()?.length == 0) {
      etDoc?.clearError()
      return false
    }
    return valid
  }

  /**
   * An empty field counts as well formed, but the pair is valid only when both are filled, well
   * formed and equal. Both empty clears both errors and returns false.
   */
  private fun isEmailFieldsValid(): Boolean {
    val etEmail = view?.findViewById<EditTextWithError>(R.id.etEmail)
    val etRepeat = view?.findViewById<EditTextWithError>(R.id.etEmailRepeat)

    if (etEmail?.getText()?.length == 0 && etRepeat?.getText()?.length == 0 &&
      (etRepeat?.getText()?.length == 0) && (etEmail?.getText()?.length == 0)) {
      etRepeat?.clearError()
      etEmail?.clearError()
      return false
    }

    // An empty main field is taken as valid here so that no format error appears before the user
    // types.
    val emailValid = Validator.isValidEmail(etEmail?.getText().orEmpty()) || (etEmail?.getText()?.length == 0)
    if (emailValid) etEmail?.clearError() else etEmail?.setError(resources.getString(R.string.INVALID_EMAIL))

    val repeatValid = Validator.isValidEmail(etRepeat?.getText().orEmpty()) || etRepeat?.getText()?.length == 0
    if (repeatValid) etRepeat?.clearError() else etRepeat?.setError(resources.getString(R.string.INVALID_EMAIL))

    if (etRepeat?.getText() != etEmail?.getText()) {
      if (!Validator.isValidEmail(etEmail?.getText().orEmpty()) && etEmail?.getText()?.length ?: -1 > 0) {
        etEmail?.setError(resources.getString(R.string.INVALID_EMAIL))
        return false
      } else if (!Validator.isValidEmail(etRepeat?.getText().orEmpty()) && etRepeat?.getText()?.length ?: -1 > 0) {
        etRepeat?.setError(resources.getString(R.string.INVALID_EMAIL))
        return false
      } else if (etEmail?.getText()?.length ?: 0 > 0 && etRepeat?.getText()?.length ?: 0 > 0) {
        etEmail?.clearError()
        etRepeat?.setError(resources.getString(R.string.EMAIL_DOESNT_MATCH))
        return false
      }
      return false
    }

    return emailValid && repeatValid
  }

  /**
   * An empty password hides the whole strength block and clears the confirm error, whatever the
   * confirm field holds.
   */
  private fun isPasswordFieldsValid(): Boolean {
    val etPass = view?.findViewById<EditTextWithError>(R.id.etPassword)
    val etRepeat = view?.findViewById<EditTextWithError>(R.id.etPasswordConfirm)

    if (etPass?.getText()?.length == 0 && etRepeat?.getText()?.length == 0 ||
      etPass?.getText()?.length == 0 && etRepeat?.getText()?.length ?: -1 > 0) {
      etRepeat?.clearError()
      view?.findViewById<TextView>(R.id.tvPasswordStrength)?.visibility = View.GONE
      view?.findViewById<RelativeLayout>(R.id.rlBaseLine)?.visibility = View.GONE
      view?.findViewById<LinearLayout>(R.id.llPassStrength)?.visibility = View.GONE
      return false
    } else {
      view?.findViewById<TextView>(R.id.tvPasswordStrength)?.visibility = View.VISIBLE
      view?.findViewById<RelativeLayout>(R.id.rlBaseLine)?.visibility = View.VISIBLE
      view?.findViewById<LinearLayout>(R.id.llPassStrength)?.visibility = View.VISIBLE
    }

    // The strength stays WEEK unless isValidPassword passes. So text failing that check always
    // shows the low rating, the explanatory error and a false result.
    var passStrength: Validator.PasswordStrength? = Validator.PasswordStrength.WEEK
    var valid = true

    if (Validator.isValidPassword(etPass?.getText().orEmpty()) || etPass?.getText()?.length ?: -1 == 0) {
      passStrength = Validator.evaluatePasswordStrength(etPass?.getText().orEmpty())
    }

    // else covers a null result from evaluatePasswordStrength and leaves the strength UI
    // untouched.
    when (passStrength) {
      Validator.PasswordStrength.WEEK -> {
        etPass?.setError(resources.getString(R.string.RECOVER_REPEAT_PASSWORD_EXPLAIN))
        view?.findViewById<TextView>(R.id.tvPasswordStrength)?.text =
          "${getString(R.string.PASSWORD_EVALUATION)}: ${getString(R.string.LOW)}"
        applyStrengthColors(R.id.rlWeak, R.color.weakPasswd, null)
        valid = false
      }

      Validator.PasswordStrength.MEDIUM -> {
        view?.findViewById<TextView>(R.id.tvPasswordStrength)?.text =
          "${getString(R.string.PASSWORD_EVALUATION)}: ${getString(R.string.MEDIUM)}"
        applyStrengthColors(R.id.rlWeak, R.color.medPasswd, R.id.rlMedium)
        view?.findViewById<RelativeLayout>(R.id.rlStrong)?.visibility = View.INVISIBLE
        etPass?.clearError()
      }

      Validator.PasswordStrength.STRONG -> {
        view?.findViewById<TextView>(R.id.tvPasswordStrength)?.text =
          "${getString(R.string.PASSWORD_EVALUATION)}: ${getString(R.string.HIGH)}"
        applyStrengthColors(R.id.rlWeak, R.color.strongPassd, R.id.rlMedium)
        view?.findViewById<RelativeLayout>(R.id.rlStrong)?.visibility = View.VISIBLE
        etPass?.clearError()
      }

      else -> Unit
    }

    // A non-empty confirm text is checked on its own format; this error can be replaced by the
    // mismatch error below.
    if (etRepeat?.getText()?.length ?: -1 > 0 && !Validator.isValidPassword(etRepeat?.getText().orEmpty())) {
      etRepeat?.setError(resources.getString(R.string.RECOVER_REPEAT_PASSWORD_EXPLAIN))
      valid = false
    } else {
      etRepeat?.clearError()
    }

    // A mismatch overrides every earlier result and returns false, even when both texts pass the
    // format rules.
    if (etPass?.getText()?.length ?: -1 > 0 && etRepeat?.getText()?.length ?: -1 > 0 &&
      etPass?.getText() != etRepeat?.getText()) {
      etRepeat?.setError(resources.getString(R.string.PASSWORD_DOESNT_MATCH))
      return false
    }

    return valid
  }

  private fun updatePasswordSpacing(editText: EditText, eyeIcon: AppCompatImageView?) {
    updateLetterSpacing(editText, eyeIcon)
  }

  /**
   * On every edit it updates spacing and eye, validates the passwords and refreshes Next.
   * Refreshing runs the password checks again together with the other groups.
   */
  private fun createPasswordWatcher(editText: EditText, eyeIcon: AppCompatImageView?): TextWatcher {
    return object : TextWatcher {
      override fun afterTextChanged(editable: Editable?) {
        updatePasswordSpacing(editText, eyeIcon)
        isPasswordFieldsValid()
        refreshNextButton()
      }

      override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
      override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
    }
  }

  /**
   * Any transformation other than HideReturns counts as masked, so the first tap on a field that
   * starts masked reveals it. Afterwards the cursor is moved to the end of the text.
   */
  private fun createPasswordToggleListener(editText: EditText?, eyeIcon: AppCompatImageView?): View.OnClickListener {
    return View.OnClickListener {
      // Each field's own transformation decides whether the tapped icon masks or reveals it.
      if (editText?.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
        editText?.transformationMethod = PasswordTransformationMethod.getInstance()
        passwordVisible = false
        editText?.letterSpacing = 0.2f
        eyeIcon?.setImageResource(R.drawable.ic_eye)
      } else {
        editText?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        passwordVisible = true
        editText?.letterSpacing = 0f
        eyeIcon?.setImageResource(R.drawable.ic_eye_hide)
      }
      val text = editText?.text
      if (text != null) {
        editText.setSelection(text.length)
      }
    }
  }

  /**
   * Copies the tapped row's label into the chooser and takes the row's adapter position as
   * selectedDocument. Without the RecyclerView, the previous choice is kept.
   */
  private val documentClickListener = object : View.OnClickListener {
    override fun onClick(itemView: View) {
      val tvDocumentItem = itemView.findViewById<TextView>(R.id.tvDocumentItem)
      view?.findViewById<TextView>(R.id.tvChoose)?.text = tvDocumentItem.text.toString()
      selectedDocument = view?.findViewById<RecyclerView>(R.id.rvDocuments)
        ?.getChildAdapterPosition(itemView) ?: selectedDocument
      // Position 1 gives type 2 and the NIE hint, position 2 gives type 3 and the passport hint,
      // and anything else gives type 1 and the DNI hint.
      when (selectedDocument) {
        1 -> {
          documentTypeId = 2
          view?.findViewById<EditTextWithError>(R.id.etDni)?.setHintText(resources.getString(R.string.NIE_EXAMPLE))
        }
        2 -> {
          documentTypeId = 3
          view?.findViewById<EditTextWithError>(R.id.etDni)?.setHintText(resources.getString(R.string.PASSPORT_EXAMPLE))
        }
        else -> {
          documentTypeId = 1
          view?.findViewById<EditTextWithError>(R.id.etDni)?.setHintText(resources.getString(R.string.DNI_EXAMPLE))
        }
      }
      documentTypeCode = documentTypeId.toString()

      view?.findViewById<TextView>(R.id.tvChoose)?.visibility = View.VISIBLE
      dropdownOpen = false

      // Spins the chevron from 180 to 0 degrees about its centre over 200 ms, then shows the down
      // chevron to mark the list as closed.
      val rotate = RotateAnimation(
        180f, 0f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f
      )
      rotate.interpolator = LinearInterpolator()
      rotate.duration = 200
      view?.findViewById<AppCompatImageView>(R.id.ivChoose)?.let { iv ->
        iv.animation = rotate
        iv.startAnimation(rotate)
        iv.setBackgroundResource(R.drawable.ic_chevron_down)
        iv.postDelayed({ /* NoOp */ }, 200)
      }
      view?.findViewById<RecyclerView>(R.id.rvDocuments)?.visibility = View.GONE
      // Re-checks the entered document against the newly chosen type and refreshes Next.
      refreshNextButton()
    }
  }

  /**
   * Closing swaps the list back to the chooser without animation. Opening spins the chevron from
   * -180 to 0 degrees, shows the up chevron and the list. The keyboard is hidden in both cases.
   */
  private val dropdownToggleListener = View.OnClickListener {
    if (dropdownOpen) {
      view?.findViewById<TextView>(R.id.tvChoose)?.visibility = View.VISIBLE
      view?.findViewById<RecyclerView>(R.id.rvDocuments)?.visibility = View.GONE
      dropdownOpen = false
    } else {
      val rotate = RotateAnimation(
        -180f, 0f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f
      )
      rotate.interpolator = LinearInterpolator()
      rotate.duration = 200
      view?.findViewById<AppCompatImageView>(R.id.ivChoose)?.let { iv ->
        iv.animation = rotate
        iv.startAnimation(rotate)
        iv.setBackgroundResource(R.drawable.ic_chevron_up2)
        iv.postDelayed({ /* NoOp */ }, 200)
      }
      view?.findViewById<TextView>(R.id.tvChoose)?.visibility = View.GONE
      view?.findViewById<RecyclerView>(R.id.rvDocuments)?.visibility = View.VISIBLE
      dropdownOpen = true
    }
    activity?.let { act -> SystemUtils.hideKeyboard(act) }
  }

  /**
   * Shared by the document field and both email fields: it revalidates the document and email
   * groups, then refreshes Next.
   */
  private val textWatcher: TextWatcher = object : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
      isDocumentValid()
      isEmailFieldsValid()
      refreshNextButton()
    }
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
  }

  /**
   * Ticking or unticking only recomputes whether Next is enabled.
   */
  private val legalCheckListener =
    CompoundButton.OnCheckedChangeListener { _: CompoundButton?, _: Boolean -> refreshNextButton() }

  /**
   * Public. Shows an error dialog whose one button starts a chat request with REGISTER as origin,
   * after opening a loading dialog.
   */
  fun showChatErrorDialog(context: Context, activity: FragmentActivity) {
    val buttons: MutableList<DialogButton> = ArrayList()
    buttons.add(
      DialogButton(
        context.resources.getString(R.string.LOGIN_ERROR_CHAT_AGENT),
        R.style.pinkButtonLoginText,
        R.drawable.white_button_background,
        View.OnClickListener {
        DialogState.showLoading(context)
        val app = activity.application as ECApplication
        val appChatViewModel = app.chatViewModel

        // The application's chat view model is reused if there is one. Otherwise this fragment's
        // ChatViewModel is stored there before the request, so later requests go through it.
        if (appChatViewModel != null) {
          appChatViewModel.requestChatWithScope(activity, context, ChatLauncher.ChatOrigin.REGISTER)
        } else {
          (activity.application as ECApplication).chatViewModel = chatOnlineViewModel
          chatOnlineViewModel.requestChatWithScope(activity, context, ChatLauncher.ChatOrigin.REGISTER)
        }
      })
    )
    val title = context.resources.getString(R.string.LOGIN_ERROR_TITLE)
    val message = context.resources.getString(R.string.LOGIN_PROBLEMS_DESCRIPTION)
    // Unlike the generic error, no dismiss callback is passed here.
    DialogState.showError(context, title, message, buttons)
  }
}
