/*
 * Edits the contact address with a nine-field form and a two-stage save. A tap on save runs the
 * view model's field checks. If all pass, it sends the postal code, city, street and number to the
 * view model's address lookup. The observed match, not the typed text, then builds the address
 * sent in the contact update. On success the host's snackbarShowing flag is set and the contact
 * screen comes back; either failure closes the loading dialog and shows the generic error. The
 * contact data and the host are read from the activity each time they are needed, so the fragment
 * relies on DataContactActivity as its host.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.ProfileAnalytics
import es.quavivik.movilidadEOL.base.PrivateBaseActivity
import es.quavivik.movilidadEOL.binding.EditContactAddressBinding
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.address.Address
import es.quavivik.movilidadEOL.data.models.address.AddressMatch
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractAddress
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactData
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUpdateContactDataRequest
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils

/**
 * Lets the contract holder change the contact address. The form opens with the stored address;
 * once every field passes its check and the postal service finds the address, it is saved as the
 * contact data's address.
 */
class EditAddressContactFragment : Fragment() {
    private lateinit var binding: EditContactAddressBinding
    private lateinit var viewModel: PropertyDataViewModel
    private var activityCallback: DataContactView? = null

    /**
     * The callback is kept only when the host implements DataContactView; otherwise it stays null
     * and the close button and the post-save navigation do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        when (context) {
            is DataContactView -> activityCallback = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EditContactAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        ProfileAnalytics.INSTANCE.trackAddressDataView(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is scoped to this fragment, so its results stay tied to this screen.
        viewModel = ViewModelProviders.of(this).get(PropertyDataViewModel::class.java)
        activity?.let { theActivity ->
            context?.let { context ->
                SystemUtils.setStatusBarAppearance(theActivity, context, R.color.white, false)
            }
        }

        // The form is prefilled only when a stored contact address exists; each null part becomes
        // empty text rather than the word "null".
        contactData()?.contactAddress?.let { address ->
            field(R.id.etStreetType).setText(address.streetType ?: "")
            field(R.id.etStreet).setText(address.street ?: "")
            field(R.id.etNumber).setText(address.number ?: "")
            field(R.id.etStair).setText(address.stairs ?: "")
            field(R.id.etFloor).setText(address.floor ?: "")
            field(R.id.etDoor).setText(address.door ?: "")
            field(R.id.etPostalCode).setText(address.postCode ?: "")
            // The city field prefers the municipality description and falls back to the city
            // description, then to empty.
            field(R.id.etCity).setText(address.descriptionMunicipaly ?: address.descriptionCity ?: "")
            field(R.id.etProvince).setText(address.descriptionProvince ?: "")
        }

        binding.root.findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener { activityCallback?.navigateBack() }
        binding.root.findViewById<Button>(R.id.btSave).setOnClickListener { checkAddress() }

        // The address the postal service found is the one saved
        viewModel.checkAddressResult.observe(viewLifecycleOwner) { match -> match?.let { saveAddress(it) } }
        // A failed lookup and a failed update (below) both go through showError, so each one
        // closes the loading dialog opened in checkAddress.
        viewModel.checkAddressError.observe(viewLifecycleOwner) { error -> error?.let { showError() } }
        viewModel.updateContactSuccess.observe(viewLifecycleOwner) { success ->
            success?.let {
                // Closes the loading dialog that checkAddress opened before the lookup.
                DialogState.dismissCurrent()
                ProfileAnalytics.INSTANCE.trackAddressChangeSuccess(context)
                // Back on the contact screen, which reads the new address from the server
                (activity as DataContactActivity).setSnackbarShowing(true)
                activityCallback?.onContactSaved()
            }
        }
        viewModel.updateContactError.observe(viewLifecycleOwner) { error -> error?.let { showError() } }

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Returns null when the host holds no contact data; every reader here handles that with safe
     * calls.
     */
    private fun contactData(): NEOLContactData? = (activity as PrivateBaseActivity).getContactData()

    private fun field(id: Int) = binding.root.findViewById<EditTextWithError>(id)

    /** Every field is checked, so each wrong one is marked; the postal service then checks the address. */
    private fun checkAddress() {
        val checks = listOf(
            viewModel.checkNotEmpty(field(R.id.etStreetType)),
            viewModel.validateRequired(field(R.id.etStreet)),
            viewModel.validateFormat(field(R.id.etNumber)),
            viewModel.checkNotEmpty(field(R.id.etStair)),
            viewModel.validateOptional(field(R.id.etFloor)),
            viewModel.checkNotEmpty(field(R.id.etDoor)),
            viewModel.validateFormat(field(R.id.etPostalCode)),
            viewModel.validateRequired(field(R.id.etCity)),
            viewModel.validateRequired(field(R.id.etProvince))
        )
        // The request goes out only when every check returned true; otherwise the marked fields
        // stay on screen and nothing is sent.
        if (checks.all { it }) {
            DialogState.showLoading(context)
            // Postal code and number travel as integers: text that doesn't parse, such as "12B",
            // becomes null instead of throwing.
            viewModel.checkAddress(Address(field(R.id.etPostalCode).text.toIntOrNull(), field(R.id.etCity).text,
                field(R.id.etStreet).text, field(R.id.etNumber).text.toIntOrNull()))
        }
    }

    /**
     * Builds the saved address mostly from the lookup match. The id, main-address flag and country
     * code are kept from the stored address, and floor, door and stair are taken from the form.
     * The match's street type is used when present, with the typed one as fallback.
     */
    private fun saveAddress(match: AddressMatch) {
        val old = contactData()
        // The zip is left-padded to five digits, so a match zip of 8001 is saved as "08001"; each
        // numeric code is saved as its decimal text.
        val address = NEOLContractAddress(old?.contactAddress?.addressId, old?.contactAddress?.mainAddress ?: false, null,
            match.streetType ?: field(R.id.etStreetType).text, null, match.street, match.house.toString(), field(R.id.etFloor).text,
            field(R.id.etDoor).text, field(R.id.etStair).text, "%05d".format(match.zip), true, match.cityCode.toString(), match.city,
            match.municipalityCode.toString(), match.municipality, match.provinceCode.toString(), match.province,
            old?.contactAddress?.codCountry, null, null, null, false, match.streetCode.toString(), null, null, null,
            match.cityCode.toString(), match.municipalityCode.toString(), match.provinceCode.toString(),
            match.streetCode.toString(), true, null, false)
        // Only the address changes: the other contact fields are left out of the request
        viewModel.updateContactData(NEOLUpdateContactDataRequest(
            NEOLContactData(null, null, null, old?.idClient, old?.idContactPerson, address)))
    }

    /**
     * Shared by both failure observers: it closes the loading dialog, logs the error event, then
     * shows the generic error dialog.
     */
    private fun showError() {
        DialogState.dismissCurrent()
        ProfileAnalytics.INSTANCE.trackAddressChangeError(context)
        viewModel.showGenericErrorDialog(requireContext(), requireActivity())
    }
}
