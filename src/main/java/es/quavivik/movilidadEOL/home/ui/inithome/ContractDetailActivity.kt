/*
 * Shows one contract's details. On creation it reads a contract-detail response and a list of
 * contract numbers from the Intent extras, and the user info from SessionManager. It then binds
 * the first contract of that response into the layout and uses the user's role to decide whether
 * the contact-person section is shown. When more than one contract number is passed, the two
 * toggle buttons re-request the detail for the first or second number through InitHomeViewModel,
 * and the contractDetail observer rebinds the view with the answer; two other observers show a
 * generic error dialog. findClientRole walks the session user's clients, houses and contracts to
 * find the role string, and both binding paths compare it with "Titular de contrato" to choose
 * what is shown.
 */
package es.quavivik.movilidadEOL.home.ui.inithome

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.HomeAnalytics
import es.quavivik.movilidadEOL.base.BaseActivity
import es.quavivik.movilidadEOL.components.SelectionComponent
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractClientData
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractDetailResponse
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractList
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.FormatUtils
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.SnackbarUtils
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.catalogue.ProductCatalog
import es.quavivik.movilidadEOL.utils.SessionManager
import es.quavivik.movilidadEOL.utils.text.capitalizeWords
import java.util.Locale

/**
 * Activity displaying the detail of a contract.
 */
class ContractDetailActivity : BaseActivity() {

    /**
     * Assigned in onCreate before setupClickListeners and observeViewModel run, because the toggle
     * listeners and every observer use it.
     */
    private lateinit var homeViewModel: InitHomeViewModel

    // Data passed via Intent
    var contractDetailResponse: NEOLContractDetailResponse? = null
        private set
    /**
     * Read from SessionManager only when the Intent carries extras. While it is null,
     * fillContactPerson does nothing and findClientRole returns null, so no role-dependent view is
     * changed.
     */
    private var userInfo: NEOLUserInfoResponse? = null
    /**
     * The contract currently on screen. It is first taken from the Intent response, and is
     * replaced by entry 0 of each fetched response only while contractNumbers is non-null.
     */
    var selectedContract: NEOLContractList? = null
    /**
     * Index 0 feeds the btLight toggle and index 1 the btGas toggle. With more than one entry the
     * button row is shown. When it is null or empty, bindContractList skips the session-based logo
     * lookup and goes straight to the product-name text.
     */
    var contractNumbers: ArrayList<String>? = null  // ArrayList<String> from Intent (unchecked cast)
        private set
    /**
     * Holds the role last found for selectedContract. It starts as an empty string and becomes
     * null when findClientRole finds no matching contract.
     */
    var contractRole: String? = ""
    /**
     * The text colors tvContractState had when the layout was inflated. The "Active" branch of
     * bindContractList restores them after an inactive or pending binding has recolored the text.
     */
    private var contractStateTextColors: ColorStateList? = null

    // ---- Lifecycle ----

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_detail)
        // Captured right after setContentView and before any binding, so it holds the layout's own
        // colors rather than a state color.
        contractStateTextColors = findViewById<TextView>(R.id.tvContractState).textColors

        // Initialize ViewModel
        homeViewModel = ViewModelProviders.of(this).get(InitHomeViewModel::class.java)

        // Retrieve data from Intent extras
        val bundle = intent.extras
        // Without extras nothing is read, not even the session user info, so every role lookup
        // later returns null.
        if (bundle != null) {
            // This literal must match KEY_CONTRACT_DETAIL. The safe cast leaves the field null if
            // the stored value has another type, and then nothing is bound.
            if (bundle.containsKey("requestContractDetail")) {
                contractDetailResponse = bundle[KEY_CONTRACT_DETAIL] as? NEOLContractDetailResponse
            }
            // This literal must match KEY_CONTRACT_NUMBERS. If the list is absent, the button row
            // stays hidden, the toggles never fetch, and the observer keeps the old
            // selectedContract.
            if (bundle.containsKey("suscriptionContractNumbers")) {
                contractNumbers = bundle[KEY_CONTRACT_NUMBERS] as? ArrayList<String>  // unchecked cast
            }
            // userInfo retrieved from the session
            userInfo = SessionManager.instance.getUserInfo()
        }

        // Status bar
        SystemUtils.setStatusBarAppearance(this, this, R.color.white, false)

        // Initialize UI
        initContractFromResponse()
        // Must follow initContractFromResponse, which sets the selectedContract this binds. The
        // observers are registered afterwards, so the first screen always comes from the Intent
        // data.
        showContractInfo()

        // Set click listeners
        setupClickListeners()

        // Subscribe to ViewModel LiveData
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen from another activity or from the
        // background is tracked again.
        HomeAnalytics.instance.trackContractDetailScreen(this)
    }

    // ---- Click listeners ----
    // Handles contract number toggle buttons, contract detail refetch, and accordion toggle.

    /**
     * Sets up all click listeners in one pass.
     */
    private fun setupClickListeners() {
        // Back arrow: default back navigation
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        // First contract number toggle button (btLight)
        // Selected state (blue): white text on blue drawable
        // Deselected state (grey): grey text on grey-border outline drawable
        findViewById<Button>(R.id.btLight).setOnClickListener {
            // Selected styling
            findViewById<Button>(R.id.btLight).setTextColor(
                    ContextCompat.getColor(this@ContractDetailActivity, R.color.white)
            )
            // Only the styling is swapped here. Nothing records which toggle is selected, so the
            // visual state is the only place that holds it.
            findViewById<Button>(R.id.btLight).background =
                    ContextCompat.getDrawable(this@ContractDetailActivity, R.drawable.blue_button_background)
            // Deselect sibling button
            findViewById<Button>(R.id.btGas).setTextColor(
                    ContextCompat.getColor(this@ContractDetailActivity, R.color.greyInvoiceButton)
            )
            findViewById<Button>(R.id.btGas).background =
                    ContextCompat.getDrawable(this@ContractDetailActivity, R.drawable.background_grey_border)
            // Refetch contract detail using first contract number
            val response = contractDetailResponse
            // The clientId comes from the response passed in the Intent. Fetched responses never
            // overwrite that field (the observer's parameter only shadows it), so every refetch
            // uses the original client.
            if (response != null && response.clientData != null) {
                val clientId = response.clientData!!.clientId
                if (clientId != null && contractNumbers != null) {
                    // The loading dialog is dismissed by the contractDetail observer once a value
                    // arrives.
                    DialogState.showLoading(this@ContractDetailActivity)
                    // Requests the first number; for example, with ["A", "B"] this tap fetches
                    // contract "A".
                    homeViewModel.fetchContractDetail(clientId, contractNumbers!![0])
                }
            }
        }

        // Second contract number toggle button (btGas)
        // Selected state (blue): white text on blue drawable
        // Deselected state (grey): grey text on grey-border outline drawable
        findViewById<Button>(R.id.btGas).setOnClickListener {
            // Selected styling
            findViewById<Button>(R.id.btGas).setTextColor(
                    ContextCompat.getColor(this@ContractDetailActivity, R.color.white)
            )
            // Mirror of the btLight listener, with the roles of the two buttons swapped.
            findViewById<Button>(R.id.btGas).background =
                    ContextCompat.getDrawable(this@ContractDetailActivity, R.drawable.blue_button_background)
            // Deselect sibling button
            findViewById<Button>(R.id.btLight).setTextColor(
                    ContextCompat.getColor(this@ContractDetailActivity, R.color.greyInvoiceButton)
            )
            findViewById<Button>(R.id.btLight).background =
                    ContextCompat.getDrawable(this@ContractDetailActivity, R.drawable.background_grey_border)
            // Refetch contract detail using second contract number
            val response = contractDetailResponse
            if (response != null && response.clientData != null) {
                val clientId = response.clientData!!.clientId
                if (clientId != null && contractNumbers != null) {
                    DialogState.showLoading(this@ContractDetailActivity)
                    // Requests the second number; for example, with ["A", "B"] this tap fetches
                    // "B". The row holding this button is only made visible when the list has more
                    // than one entry.
                    homeViewModel.fetchContractDetail(clientId, contractNumbers!![1])
                }
            }
        }

        // Expandable accordion toggle on the chevron (ivCollapsingArrow)
        val expandToggle = Runnable {
            // Toggle accordion section visibility with rotation animation
            if (findViewById<RelativeLayout>(R.id.rlContractOwnerData).visibility == View.GONE) {
                // Expand: animate chevron and open section
                findViewById<RelativeLayout>(R.id.rlContractOwnerData).visibility = View.VISIBLE
                // Expanding makes the section visible at once, then spins the chevron from -180 to
                // 0 degrees around its own center, so it appears to turn into the up icon set
                // below.
                val rotateAnimation = RotateAnimation(
                    -180f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                rotateAnimation.interpolator = LinearInterpolator()
                // Must match the 500 ms delay of the postDelayed call below, so the scroll happens
                // as the rotation ends.
                rotateAnimation.duration = 500
                findViewById<AppCompatImageView>(R.id.ivCollapsingArrow).animation = rotateAnimation
                findViewById<AppCompatImageView>(R.id.ivCollapsingArrow).startAnimation(rotateAnimation)
                findViewById<AppCompatImageView>(R.id.ivCollapsingArrow).setBackgroundResource(R.drawable.ic_chevron_up2)
                // Once the rotation is over, visibility is set again and the scroll view jumps to
                // its bottom, bringing the newly opened owner data into view.
                findViewById<AppCompatImageView>(R.id.ivCollapsingArrow).postDelayed({
                    findViewById<RelativeLayout>(R.id.rlContractOwnerData).visibility = View.VISIBLE
                    // Scroll to the bottom of the detail
                    findViewById<ScrollView>(R.id.svContractDetail).fullScroll(View.FOCUS_DOWN)
                }, 500)
            } else {
                // Collapse: animate chevron and close section
                val rotateAnimation = RotateAnimation(
                    180f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                rotateAnimation.interpolator = LinearInterpolator()
                // The collapse rotation runs from 180 to 0 degrees, again over 500 ms, while the
                // background switches to the down chevron.
                rotateAnimation.duration = 500
                findViewById<AppCompatImageView>(R.id.ivCollapsingArrow).animation = rotateAnimation
                findViewById<AppCompatImageView>(R.id.ivCollapsingArrow).startAnimation(rotateAnimation)
                findViewById<AppCompatImageView>(R.id.ivCollapsingArrow).setBackgroundResource(R.drawable.ic_chevron_down)
                // While collapsing, the section stays visible for the length of the rotation and
                // is hidden only when it ends. Until then, the visibility check above still reads
                // VISIBLE.
                findViewById<AppCompatImageView>(R.id.ivCollapsingArrow).postDelayed({
                    findViewById<RelativeLayout>(R.id.rlContractOwnerData).visibility = View.GONE
                }, 500)
            }
        }
        // The Runnable holds the expand and collapse logic, and each tap on the chevron runs it
        // once.
        findViewById<AppCompatImageView>(R.id.ivCollapsingArrow).setOnClickListener { expandToggle.run() }
        // OK button: finish this activity and return RESULT_OK to caller
        findViewById<Button>(R.id.btAccept).setOnClickListener {
            // The caller receives RESULT_OK with no data Intent attached.
            setResult(RESULT_OK)
            finish()
        }
    }

    // ---- ViewModel observers ----
    // Handles contract detail fetch success, auth errors, and bad request errors.

    /**
     * Sets up all LiveData observers in one pass.
     */
    private fun observeViewModel() {
        // Contract detail fetch success: populate UI with contract data
        homeViewModel.contractDetail.observe(this) { contractDetailResponse ->
            DialogState.dismissCurrent()
            // This parameter shadows the field of the same name, so the Intent response stored in
            // the field is left unchanged by fetched results.
            if (contractDetailResponse != null) {
                // Only when contract numbers were passed does a fetched response replace
                // selectedContract; otherwise the contract already shown is simply rebound.
                if (contractNumbers != null) {
                    if (contractDetailResponse.contractList != null) {
                        selectedContract = contractDetailResponse.contractList!![0]
                    }
                    if (contractDetailResponse.clientData != null) {
                        bindClientData(contractDetailResponse.clientData!!)
                    }
                }

                // Bind the response data to the UI
                if (selectedContract != null) {
                    // Rebinds every field, so values from the newly fetched contract replace those
                    // of the previous one where present.
                    bindContractList(selectedContract!!)
                    // Same role check as in showContractInfo. The role is trimmed and lowercased,
                    // then compared ignoring case, so " TITULAR DE CONTRATO " matches. A null role
                    // calls neither show nor hide, so the owner section keeps its current
                    // visibility.
                    selectedContract!!.contractNumber?.let { contractNum ->
                        contractRole = findClientRole(contractNum)
                        contractRole?.let { role ->
                            if (role.trim().lowercase(Locale.getDefault())
                                            .equals("Titular de contrato".lowercase(Locale.getDefault()), ignoreCase = true)
                            ) {
                                showContractOwnerSection()
                                fillContactPerson()
                            } else {
                                hideContractOwnerSection()
                            }
                        }
                    }
                }
            }
        }

        // Auth error: show generic error dialog with single accept button
        homeViewModel.contractAuthError.observe(this) {
            // Builds a one-button dialog. Its accept button closes the dialog and sets the status
            // bar to blueHappyDetails, not to the white used in onCreate.
            val buttonsList = ArrayList<DialogButton>()
            buttonsList.add(
                    DialogButton(
                            resources.getString(R.string.ACCEPT),
                            R.style.facebookText,
                            R.drawable.white_button_background,
                            View.OnClickListener {
                                DialogState.dismissCurrent()
                                SystemUtils.setStatusBarAppearance(this@ContractDetailActivity, this@ContractDetailActivity, R.color.blueHappyDetails, true)
                            }
                    )
            )
            // Uses the generic error title and description strings; the content of the auth-error
            // event is not read.
            DialogState.showError(
                    this,
                    resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                    resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
                    buttonsList
            )
        }

        // Bad request: same generic error dialog as auth error
        homeViewModel.contractBadRequest.observe(this) {
            // Identical dialog to the auth-error case, built again for each bad-request event.
            val buttonsList = ArrayList<DialogButton>()
            buttonsList.add(
                    DialogButton(
                            resources.getString(R.string.ACCEPT),
                            R.style.facebookText,
                            R.drawable.white_button_background,
                            View.OnClickListener {
                                DialogState.dismissCurrent()
                                SystemUtils.setStatusBarAppearance(this@ContractDetailActivity, this@ContractDetailActivity, R.color.blueHappyDetails, true)
                            }
                    )
            )
            DialogState.showError(
                    this,
                    resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                    resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
                    buttonsList
            )
        }
    }

    // ---- Initialization helper ----
    // Populates selectedContract from contractDetailResponse.

    /**
     * Initializes contract data from the Intent-passed response.
     */
    private fun initContractFromResponse() {
        // Only entry 0 of contractList is used. If the response or its list is null,
        // selectedContract stays null and showContractInfo binds nothing.
        if (contractDetailResponse != null) {
            if (contractDetailResponse!!.contractList != null) {
                selectedContract = contractDetailResponse!!.contractList!![0]
            }
            if (contractDetailResponse!!.clientData != null) {
            }
        }
    }

    // ---- Contract info display ----
    // Shows contract details in UI, including owner contact section.

    /**
     * Shows contract information in the detail view.
     */
    private fun showContractInfo() {
        // Show the contract selection buttons if there are multiple contracts
        if (contractNumbers != null && contractNumbers!!.size > 1) {
            // Only one direction is set here: with zero or one number, the row keeps whatever
            // visibility the layout gives it.
            findViewById<RelativeLayout>(R.id.rlButtons).visibility = View.VISIBLE
        }

        if (selectedContract != null) {
            bindContractList(selectedContract!!)
            // Determine owner contact section visibility
            selectedContract!!.contractNumber?.let { contractNum ->
                contractRole = findClientRole(contractNum)
                // Same decision as in the contractDetail observer. When the role is null, the
                // owner section is left as laid out.
                contractRole?.let { role ->
                    if (role.trim().lowercase(Locale.getDefault())
                                    .equals("Titular de contrato".lowercase(Locale.getDefault()), ignoreCase = true)
                    ) {
                        showContractOwnerSection()
                        fillContactPerson()
                    } else {
                        hideContractOwnerSection()
                    }
                }
            }
        }
    }

    /**
     * Shows the contract owner contact section.
     */
    private fun showContractOwnerSection() {
        // Shown only when the role check matches the owner role; fillContactPerson is called right
        // after to fill it.
        findViewById<RelativeLayout>(R.id.rlContractOwnerSection).visibility = View.VISIBLE
    }

    // ---- Contact data ----
    // Fills contact person fields from userInfo data.

    /**
     * Fills contact person information from userInfo.
     */
    private fun fillContactPerson() {
        // Needs the session user info. With no contact person, every field in the section keeps
        // its layout defaults.
        if (userInfo != null && userInfo!!.contactPerson != null) {
            val contactPerson = userInfo!!.contactPerson!!
            // Builds the display name from its trimmed parts separated by spaces; for example,
            // name " A ", surname1 "B" and surname2 "C" give "A B C". Surnames are only added when
            // the name is non-null.
            var textAux = ""
            // Full name
            if (contactPerson.name != null) {
                // A blank name adds nothing, but a surname that follows still gets a leading
                // space; for example, name "" and surname1 "B" give " B".
                if (contactPerson.name!!.trim().length > 0) {
                    textAux += contactPerson.name!!.trim()
                }
                if (contactPerson.surname1 != null) {
                    if (contactPerson.surname1!!.trim().length > 0) {
                        textAux = "$textAux ${contactPerson.surname1!!.trim()}"
                    }
                    if (contactPerson.surname2 != null) {
                        if (contactPerson.surname2!!.trim().length > 0) {
                            textAux = "$textAux ${contactPerson.surname2!!.trim()}"
                        } else if (contactPerson.name!!.isEmpty() && contactPerson.surname1!!.isEmpty()) {
                            findViewById<SelectionComponent>(R.id.scUserName).visibility = View.GONE
                        }
                    }
                }
            }
            findViewById<SelectionComponent>(R.id.scUserName).setTextSubtitle(textAux)

            // DNI/NIE
            if (contactPerson.documentNumber != null) {
                // Each of these three fields is shown as received from the session data, and a
                // null value hides its row.
                findViewById<SelectionComponent>(R.id.scDNI).setTextSubtitle(contactPerson.documentNumber)
            } else {
                findViewById<SelectionComponent>(R.id.scDNI).visibility = View.GONE
            }

            // Phone
            if (contactPerson.phoneNumber != null) {
                findViewById<SelectionComponent>(R.id.scPhoneNumber).setTextSubtitle(contactPerson.phoneNumber)
            } else {
                findViewById<SelectionComponent>(R.id.scPhoneNumber).visibility = View.GONE
            }

            // Email
            if (contactPerson.email != null) {
                findViewById<SelectionComponent>(R.id.scEmail).setTextSubtitle(contactPerson.email)
            } else {
                findViewById<SelectionComponent>(R.id.scEmail).visibility = View.GONE
            }

            // Correspondence address — always hidden
            findViewById<SelectionComponent>(R.id.scCorrespondenceAddress).visibility = View.GONE

        }
    }

    // ---- Contract data binding ----
    // Binds a NEOLContractList to the detail view.

    /**
     * Binds a NEOLContractList object to the contract detail view.
     */
    private fun bindContractList(item: NEOLContractList) {
        val productId = item.productId ?: ""
        // The title is chosen in order: a productId starting with "MDS" (any case) wins first,
        // then a business-line code of "02", then "01". Any other value leaves the title text as
        // it was.
        if (productId.startsWith("MDS", ignoreCase = true)) {
            findViewById<TextView>(R.id.tvContractTitle).text = resources.getString(R.string.LABEL_SUSCRIPTION_MODEL)
        } else if (ProductCatalog.instance.padCodeToTwoDigits(item.businessLine) == "02") {
            findViewById<TextView>(R.id.tvContractTitle).text = resources.getString(R.string.CONTRACT_DETAIL_GAS_CONTRACT)
        } else if (ProductCatalog.instance.padCodeToTwoDigits(item.businessLine) == "01") {
            findViewById<TextView>(R.id.tvContractTitle).text = resources.getString(R.string.CONTRACT_DETAIL_LIGHT_CONTRACT)
        }

        // Contract state: Active / Inactive / pending
        val state = item.contractState ?: ""
        // The comparison is exact and case-sensitive. Any other value, including a null state
        // turned into "", takes the clock branch with the changes-in-course text.
        if (state == "Active") {
            findViewById<AppCompatImageView>(R.id.ivContractState).setImageResource(R.drawable.ic_check)
            findViewById<AppCompatImageView>(R.id.ivContractState).clearColorFilter()
            // Clears the tint and restores the layout's text colors, undoing what an earlier
            // binding in another state may have applied.
            contractStateTextColors?.let { findViewById<TextView>(R.id.tvContractState).setTextColor(it) }
            findViewById<TextView>(R.id.tvContractState).text = resources.getString(R.string.CONTRACT_DETAIL_ACTIVE)
        } else if (state == "Inactive") {
            findViewById<AppCompatImageView>(R.id.ivContractState).setImageResource(R.drawable.ic_forbidden)
            // SRC_ATOP tints only the icon's opaque pixels with the grey color, keeping its shape.
            findViewById<AppCompatImageView>(R.id.ivContractState).setColorFilter(
                    ContextCompat.getColor(this@ContractDetailActivity, R.color.greyContractDetail),
                    PorterDuff.Mode.SRC_ATOP
            )
            findViewById<TextView>(R.id.tvContractState).setTextColor(
                    resources.getColorStateList(R.color.greyContractDetail)
            )
            findViewById<TextView>(R.id.tvContractState).text = resources.getString(R.string.CONTRACT_DETAIL_OFF_SICK)
        } else {
            findViewById<AppCompatImageView>(R.id.ivContractState).setImageResource(R.drawable.ic_clock)
            findViewById<AppCompatImageView>(R.id.ivContractState).setColorFilter(
                    ContextCompat.getColor(this@ContractDetailActivity, R.color.pinkEndesa),
                    PorterDuff.Mode.SRC_ATOP
            )
            findViewById<TextView>(R.id.tvContractState).setTextColor(
                    resources.getColorStateList(R.color.pinkEndesa)
            )
            findViewById<TextView>(R.id.tvContractState).text = resources.getString(R.string.CONTRACT_DETAIL_CHANGES_IN_COURSE)
        }

        // Address
        if (item.supplyPoint != null) {
            val supplyPoint = item.supplyPoint!!
            if (supplyPoint.address != null) {
                // The street address is formatted by FormatUtils. When it is null, the text view
                // keeps its previous content.
                findViewById<TextView>(R.id.tvContractAddress).setText(
                        FormatUtils.formatStreetAddress(supplyPoint.address!!)
                )
            }
        }

        // Product logo (Glide); falls back to the product name text (tvProductType) when no logo is loaded
        val logoUrl = item.urlLogo
        // Tracks whether a Glide load was started into the logo view. The fallback steps below run
        // only when it stays false.
        var imageSet = false
        if (logoUrl != null) {
            findViewById<TextView>(R.id.tvProductType).visibility = View.GONE
            findViewById<ImageView>(R.id.ivContractProductLogo).visibility = View.VISIBLE
            // Glide's into() returns the target it was given, so this is true as soon as the load
            // is queued, whatever the download outcome.
            imageSet = Glide.with(this@ContractDetailActivity)
                    .load(logoUrl)
                    .fitCenter()
                    .into(findViewById<AppCompatImageView>(R.id.ivContractProductLogo)) != null
        }
        if (!imageSet) {
            // With no contract numbers, the view falls straight back to text; otherwise the logo
            // of the session contract for the first number is tried next.
            if (contractNumbers == null || contractNumbers!!.isEmpty()) {
                findViewById<ImageView>(R.id.ivContractProductLogo).visibility = View.GONE
                findViewById<TextView>(R.id.tvProductType).visibility = View.VISIBLE
                if (item.productNameWCS == null) {
                    if (item.productName != null) {
                        findViewById<TextView>(R.id.tvProductType).visibility = View.VISIBLE
                        // The part after the first hyphen is shown; for example, "X - Y" splits
                        // into ["X ", " Y"] and displays "Y" capitalized, and "X-Y-Z" displays
                        // "Y". A name without a hyphen is shown whole.
                        val value = item.productName!!.split("-")
                        findViewById<TextView>(R.id.tvProductType).text = if (value.size > 1) {
                            value[1].trim().capitalizeWords()
                        } else {
                            item.productName!!.capitalizeWords()
                        }
                    }
                } else {
                    // productNameWCS takes precedence over productName whenever it is non-null.
                    findViewById<TextView>(R.id.tvProductType).text = item.productNameWCS!!.capitalizeWords()
                }
            } else {
                // The lookup always uses the first number, whichever toggle is currently selected.
                val nc = NeolHouseUtils.instance.findCurrentContractByNumber(contractNumbers!!.get(0))
                if (nc != null) {
                    val ncUrl = nc.urlLogo
                    if (ncUrl != null) {
                        findViewById<TextView>(R.id.tvProductType).visibility = View.GONE
                        val contractImageView = findViewById<AppCompatImageView>(R.id.ivContractProductLogo)
                        contractImageView.visibility = View.VISIBLE
                        val p = contractImageView.layoutParams
                        // Sets the logo view to 120 by 40 dp converted to pixels, then reassigns
                        // the layout params so the new size takes effect.
                        p.width = SnackbarUtils.dpToPx(this@ContractDetailActivity, 120f).toInt()
                        p.height = SnackbarUtils.dpToPx(this@ContractDetailActivity, 40f).toInt()
                        contractImageView.layoutParams = p
                        imageSet = Glide.with(this@ContractDetailActivity)
                                .load(ncUrl)
                                .apply(RequestOptions())
                                .fitCenter()
                                .into(contractImageView) != null
                    }
                }
                // Same text fallback as above, reached when the session contract is missing or has
                // no logo URL.
                if (!imageSet) {
                    findViewById<ImageView>(R.id.ivContractProductLogo).visibility = View.GONE
                    findViewById<TextView>(R.id.tvProductType).visibility = View.VISIBLE
                    if (item.productNameWCS == null) {
                        if (item.productName != null) {
                            findViewById<TextView>(R.id.tvProductType).visibility = View.VISIBLE
                            val value = item.productName!!.split("-")
                            findViewById<TextView>(R.id.tvProductType).text = if (value.size > 1) {
                                value[1].trim().capitalizeWords()
                            } else {
                                item.productName!!.capitalizeWords()
                            }
                        }
                    } else {
                        findViewById<TextView>(R.id.tvProductType).text = item.productNameWCS!!.capitalizeWords()
                    }
                }
            }
        }

        // Product description / tariff type (based on the product type code)
        if (item.productId != null) {
            findViewById<TextView>(R.id.tvContractDescription).visibility = View.VISIBLE
            // When isAllowed is true, fixed string resources supply both the description and the
            // product text, and the logo is hidden, overriding the result of the logo step above.
            if (!ProductCatalog.instance.isAllowed(item.productId!!)) {
                val productId = ProductCatalog.instance.getProductTypeCode(item.productId!!)
                // Type codes 1 and 5 each map to a description string; any other code hides the
                // description.
                if (productId == 1) {
                    findViewById<TextView>(R.id.tvContractDescription).setText(R.string.ONE_LUZ_DESCRIPTION)
                } else if (productId == 5) {
                    findViewById<TextView>(R.id.tvContractDescription).setText(R.string.TEMPO_HAPPY_DESCRIPTION)
                } else {
                    findViewById<TextView>(R.id.tvContractDescription).visibility = View.GONE
                }
            } else {
                findViewById<TextView>(R.id.tvContractDescription).setText(R.string.PVPC_DESCRIPTION)
                findViewById<ImageView>(R.id.ivContractProductLogo).visibility = View.GONE
                findViewById<TextView>(R.id.tvProductType).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvProductType).setText(R.string.PVPC)
            }
        } else {
            findViewById<TextView>(R.id.tvContractDescription).visibility = View.GONE
        }

        // Contract number
        if (item.contractNumber != null) {
            findViewById<SelectionComponent>(R.id.scContractNumber).visibility = View.VISIBLE
            findViewById<SelectionComponent>(R.id.scContractNumber).setTextSubtitle(item.contractNumber)
            // A second role lookup, used here only to label the holder row. It does not update
            // contractRole.
            val role = findClientRole(item.contractNumber!!)
            if (role != null) {
                findViewById<SelectionComponent>(R.id.scContractHeadline).visibility = View.VISIBLE
                // The owner role shows the titular text, and any other non-null role shows the
                // authorized text.
                if (role.trim().lowercase(Locale.getDefault())
                                .equals("Titular de contrato".lowercase(Locale.getDefault()), ignoreCase = true)
                ) {
                    findViewById<SelectionComponent>(R.id.scContractHeadline).setTextSubtitle(
                            resources.getString(R.string.YOU_ARE_TITULAR)
                    )
                } else {
                    findViewById<SelectionComponent>(R.id.scContractHeadline).setTextSubtitle(
                            resources.getString(R.string.YOU_ARE_AUTHORIZED)
                    )
                }
            } else {
                findViewById<SelectionComponent>(R.id.scContractHeadline).visibility = View.GONE
            }
        } else {
            findViewById<SelectionComponent>(R.id.scContractNumber).visibility = View.GONE
        }

        // CUPS
        if (item.cups != null) {
            findViewById<SelectionComponent>(R.id.scCUPS).visibility = View.VISIBLE
            findViewById<SelectionComponent>(R.id.scCUPS).setTextSubtitle(item.cups)
        } else {
            findViewById<SelectionComponent>(R.id.scCUPS).visibility = View.GONE
        }

        // Contracted rate name
        if (item.contractedRate != null) {
            findViewById<SelectionComponent>(R.id.scBaseTariff).visibility = View.VISIBLE
            findViewById<SelectionComponent>(R.id.scBaseTariff).setTextSubtitle(item.contractedRate)
        } else {
            findViewById<SelectionComponent>(R.id.scBaseTariff).visibility = View.GONE
        }

        // Contracted power
        if (item.power1 != null) {
            findViewById<SelectionComponent>(R.id.scPowerHired).visibility = View.VISIBLE
            // The value is shown as received with " kWh" appended; for example, "3.45" becomes
            // "3.45 kWh".
            findViewById<SelectionComponent>(R.id.scPowerHired).setTextSubtitle(item.power1 + " kWh")
        } else {
            findViewById<SelectionComponent>(R.id.scPowerHired).visibility = View.GONE
        }

        // Tension type — only visible for electricity contracts (businessLine "01")
        if (item.businessLine != null) {
            // The tension row is shown only for business-line code "01". A null businessLine skips
            // this block and leaves the row as it was.
            if (ProductCatalog.instance.padCodeToTwoDigits(item.businessLine) == "01") {
                if (item.tensionType != null) {
                    findViewById<SelectionComponent>(R.id.scTension).visibility = View.VISIBLE
                    // Matches "mono" or "tri" after trimming, ignoring case. Any other value
                    // leaves the row visible with its previous subtitle.
                    if (item.tensionType!!.lowercase(Locale.getDefault()).trim().equals("MONO", ignoreCase = true)) {
                        findViewById<SelectionComponent>(R.id.scTension).setTextSubtitle(
                                resources.getString(R.string.MONOPHASIC)
                        )
                    } else if (item.tensionType!!.lowercase(Locale.getDefault()).trim().equals("TRI", ignoreCase = true)) {
                        findViewById<SelectionComponent>(R.id.scTension).setTextSubtitle(
                                resources.getString(R.string.THREE_PHASE)
                        )
                    }
                } else {
                    findViewById<SelectionComponent>(R.id.scTension).visibility = View.GONE
                }
            } else {
                findViewById<SelectionComponent>(R.id.scTension).visibility = View.GONE
            }
        }

        // IBAN
        if (item.iban != null) {
            findViewById<SelectionComponent>(R.id.scBankAccount).visibility = View.VISIBLE
            // The IBAN is passed through FormatUtils.collapseSpaces and then
            // FormatUtils.groupByFour before display.
            findViewById<SelectionComponent>(R.id.scBankAccount).setTextSubtitle(
                    FormatUtils.groupByFour(FormatUtils.collapseSpaces(item.iban!!))
            )
        } else {
            findViewById<SelectionComponent>(R.id.scBankAccount).visibility = View.GONE
        }
    }

    /**
     * Binds NEOLContractClientData to the detail view.
     */
    fun bindClientData(item: NEOLContractClientData) {
    }

    // ---- Client role lookup ----
    // Finds the role of the current user for a given contract number.

    /**
     * Finds the user's role in the given contract by searching through clients and houses.
     */
    private fun findClientRole(contractNumber: String): String? {
        // Returns the rol of the first client, in list order, that owns a house with a contract
        // whose number equals contractNumber ignoring case. Returns null when the session data is
        // missing or nothing matches.
        if (userInfo != null && userInfo!!.contactPerson != null) {
            val clients = userInfo!!.contactPerson!!.clients
            if (clients != null) {
                for (client in clients) {
                    if (client.houses != null) {
                        for (neolHouse in client.houses) {
                            if (neolHouse.contracts != null) {
                                // Only the count of matches is used; a single matching contract is
                                // enough.
                                val filteredContracts = ArrayList<NEOLContract>()
                                for (contract in neolHouse.contracts) {
                                    if (contract.contractNumber.equals(contractNumber, ignoreCase = true)) {
                                        filteredContracts.add(contract)
                                    }
                                }
                                if (filteredContracts.size > 0) {
                                    val rol = client.rol
                                    // A matching client with a null rol does not end the search;
                                    // later houses and clients are still checked.
                                    if (rol != null) {
                                        return rol
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    // ---- Owner section visibility ----
    // Hides the contact person section when the user is not the "Titular de contrato".

    /**
     * Hides the contract owner contact section.
     */
    private fun hideContractOwnerSection() {
        findViewById<RelativeLayout>(R.id.rlContractOwnerSection).visibility = View.GONE
    }

    companion object {
        /**
         * These keys must match the literals passed to containsKey in onCreate, since the lookup
         * and the read use different sources for the same key.
         */
        private const val KEY_CONTRACT_NUMBERS = "suscriptionContractNumbers"
        private const val KEY_CONTRACT_DETAIL = "requestContractDetail"
    }
}
