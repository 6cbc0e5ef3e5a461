/*
 * Collects a new correspondence address for the contract in the navigation arguments, in two
 * server steps. Save validates the form and sends an Address to checkAddress. A non-null match on
 * checkAddressResult triggers saveAddress, which builds the contract address from the match plus
 * the floor, door and stair fields and sends it with sendCorrespondence. The loading dialog shown
 * before the check is hidden by correspondenceResult or by either error event. Success calls
 * onContinue on the host; errors show the standard error dialog.
 */
package es.quavivik.movilidadEOL.home.ui.management.correspondenceData

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.address.Address
import es.quavivik.movilidadEOL.data.models.address.AddressMatch
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractAddress
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceRequest
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.text.showStandardErrorDialog

/**
 * A new correspondence address for the chosen contract: the form is checked by the postal service,
 * and the address it finds is saved for the contract.
 */
class CorrespondenceEditAddressFragment : Fragment() {

    private lateinit var viewModel: CorrespondenceDataViewModel
    private lateinit var args: CorrespondenceEditAddressFragmentArgs
    private var listener: CorrespondenceHouseListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host implementing CorrespondenceHouseListener receives the back and continue
        // calls.
        if (context is CorrespondenceHouseListener) listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.edit_address_contact_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(CorrespondenceDataViewModel::class.java)
        // requireArguments throws when the fragment was opened without arguments; contractSelected
        // is read from these args at save time.
        args = CorrespondenceEditAddressFragmentArgs.fromBundle(requireArguments())
        view.findViewById<View>(R.id.ivClose).setOnClickListener { listener?.onBack() }
        view.findViewById<View>(R.id.btSave).setOnClickListener { checkAddress() }

        // A null match is ignored.
        viewModel.checkAddressResult.observe(viewLifecycleOwner) { match -> match?.let { saveAddress(it) } }
        viewModel.correspondenceResult.observe(viewLifecycleOwner) {
            DialogState.hideLoading()
            listener?.onContinue()
        }
        val failed = androidx.lifecycle.Observer<Any?> {
            DialogState.hideLoading()
            context?.let { showStandardErrorDialog(it) }
        }
        viewModel.checkAddressErrorResult.observe(viewLifecycleOwner, failed)
        viewModel.correspondenceErrorResult.observe(viewLifecycleOwner, failed)
    }

    /**
     * Looks each field up in the current view on every call, so it needs the view to exist;
     * requireView throws otherwise.
     */
    private fun field(id: Int) = requireView().findViewById<EditTextWithError>(id)

    private fun checkAddress() {
        val filled = listOf(R.id.etProvince, R.id.etPostalCode, R.id.etStreetType, R.id.etStreet, R.id.etNumber)
            .map { viewModel.validateFilled(field(it)) }.all { it }
        // Here && short-circuits: when the postal code fails, the number is not validated.
        val numeric = viewModel.validateNumeric(field(R.id.etPostalCode)) && viewModel.validateNumeric(field(R.id.etNumber))
        // Any failed check returns before the loader is shown, and nothing is sent.
        if (!filled || !numeric || !viewModel.areAddressFieldsFilled(field(R.id.etProvince), field(R.id.etPostalCode),
                field(R.id.etStreetType), field(R.id.etStreet), field(R.id.etNumber))) return
        DialogState.showLoading(context)
        // toInt relies on the numeric checks above having passed for the postal code and number.
        viewModel.checkAddress(Address(field(R.id.etPostalCode).text.toInt(), city(), field(R.id.etStreet).text,
            field(R.id.etNumber).text.toInt()))
    }

    /**
     * An empty city field falls back to the province text; for example, city "" and province
     * "Madrid" sends "Madrid".
     */
    private fun city() = field(R.id.etCity).text.ifEmpty { field(R.id.etProvince).text }

    private fun saveAddress(match: AddressMatch) {
        // The matched street type wins, and the typed one is used only when the match has none.
        // The zip is padded to five digits, so 8001 becomes "08001", and the country is fixed to
        // "ES".
        val address = NEOLContractAddress(null, false, null, match.streetType ?: field(R.id.etStreetType).text, null,
            match.street, match.house.toString(), field(R.id.etFloor).text, field(R.id.etDoor).text,
            field(R.id.etStair).text, "%05d".format(match.zip), true, match.cityCode.toString(), match.city,
            match.municipalityCode.toString(), match.municipality, match.provinceCode.toString(), match.province, "ES", null,
            null, null, false, match.streetCode.toString(), null, null, null, match.cityCode.toString(),
            match.municipalityCode.toString(), match.provinceCode.toString(), match.streetCode.toString(), true, null, false)
        // The client id comes from NeolHouseUtils, not from the selected contract.
        viewModel.sendCorrespondence(NEOLCorrespondenceRequest(NeolHouseUtils.getHolderClientIdOrFirst(),
            args.contractSelected.contractId, args.contractSelected.contractNumber, null, address))
    }
}
