/*
 * Turns a layout key and an inflated view into the matching ViewDataBinding subclass, and answers
 * the reverse lookups the data-binding base class asks for. getDataBinder translates layoutId into
 * a local id through the static localIds table and insists that the view carries a tag. It then
 * sends the id to one of two switch methods split at 50, which compare the tag with the single
 * string expected for that layout and either construct the binding or throw. getLayoutId runs the
 * other way, from tag string to layout key, and convertBrIdToString names the two known ids. All
 * tables are static, filled once at class initialization, and only read afterwards.
 */
package es.quavivik.movilidadEOL;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.binding.AccountBinding;
import es.quavivik.movilidadEOL.binding.AccountsBinding;
import es.quavivik.movilidadEOL.binding.AccountsOptionsBinding;
import es.quavivik.movilidadEOL.binding.AccountsSelectorFragmentBindingImpl;
import es.quavivik.movilidadEOL.binding.AccessFragmentBindingImpl;
import es.quavivik.movilidadEOL.binding.AcceptLegalTermsBindingImpl;
import es.quavivik.movilidadEOL.binding.ActivateFdIndBindingImpl;
import es.quavivik.movilidadEOL.binding.ActivateFdScreenBindingImpl;
import es.quavivik.movilidadEOL.binding.ActivateItemBindingImpl;
import es.quavivik.movilidadEOL.binding.AddressFormFragmentBindingImpl;
import es.quavivik.movilidadEOL.binding.AddressSelectionBindingImpl;
import es.quavivik.movilidadEOL.binding.AlertItemBindingImpl;
import es.quavivik.movilidadEOL.binding.AlertsBindingImpl;
import es.quavivik.movilidadEOL.binding.AnimationBindingImpl;
import es.quavivik.movilidadEOL.binding.BankAccountBindingImpl;
import es.quavivik.movilidadEOL.binding.BankAccountFragmentBindingImpl;
import es.quavivik.movilidadEOL.binding.CardsOptionsBinding;
import es.quavivik.movilidadEOL.binding.ChangeEmailBinding;
import es.quavivik.movilidadEOL.binding.ChangePasswordScreenBindingImpl;
import es.quavivik.movilidadEOL.binding.ChooseDaysBindingImpl;
import es.quavivik.movilidadEOL.binding.ClientAddressesBinding;
import es.quavivik.movilidadEOL.binding.ConsumptionDetailsBinding;
import es.quavivik.movilidadEOL.binding.DetailHappyInvoiceBindingImpl;
import es.quavivik.movilidadEOL.binding.ContactUsBinding;
import es.quavivik.movilidadEOL.binding.ContactUsScreenBindingImpl;
import es.quavivik.movilidadEOL.binding.ContractCountBindingImpl;
import es.quavivik.movilidadEOL.binding.ContractFdBindingImpl;
import es.quavivik.movilidadEOL.binding.ContractNumberStepBinding;
import es.quavivik.movilidadEOL.binding.ContractScreenBindingImpl;
import es.quavivik.movilidadEOL.binding.ContractsBindingImpl;
import es.quavivik.movilidadEOL.binding.ContractsListBindingImpl;
import es.quavivik.movilidadEOL.binding.CourtesyAreaBindingImpl;
import es.quavivik.movilidadEOL.binding.DataAccessScreenBindingImpl;
import es.quavivik.movilidadEOL.binding.DataContactScreenBindingImpl;
import es.quavivik.movilidadEOL.binding.DebitContractsOptionsBindingImpl;
import es.quavivik.movilidadEOL.binding.DocumentBinding;
import es.quavivik.movilidadEOL.binding.DocumentItemBindingImpl;
import es.quavivik.movilidadEOL.binding.RegisterDocumentItemBindingImpl;
import es.quavivik.movilidadEOL.binding.DocumentLoginBindingImpl;
import es.quavivik.movilidadEOL.binding.DocumentOptionsBindingImpl;
import es.quavivik.movilidadEOL.binding.EditAccountAliasBinding;
import es.quavivik.movilidadEOL.binding.EditContactFragmentBindingImpl;
import es.quavivik.movilidadEOL.binding.EditLanguageProfileBindingImpl;
import es.quavivik.movilidadEOL.binding.EditPhoneBindingImpl;
import es.quavivik.movilidadEOL.binding.EditUserBindingImpl;
import es.quavivik.movilidadEOL.binding.EmailVerificationScreenBindingImpl;
import es.quavivik.movilidadEOL.binding.EnergyPaymentBindingImpl;
import es.quavivik.movilidadEOL.binding.ErrorBinding;
import es.quavivik.movilidadEOL.binding.ErrorCompactBinding;
import es.quavivik.movilidadEOL.binding.ErrorScreenBinding;
import es.quavivik.movilidadEOL.binding.FingerprintActivationBinding;
import es.quavivik.movilidadEOL.binding.HomeBindingImpl;
import es.quavivik.movilidadEOL.binding.HouseContractsBindingImpl;
import es.quavivik.movilidadEOL.binding.HouseContractsFragmentBindingImpl;
import es.quavivik.movilidadEOL.binding.HousesBinding;
import es.quavivik.movilidadEOL.binding.IbanFormBindingImpl;
import es.quavivik.movilidadEOL.binding.InvoiceDetailFragmentBindingImpl;
import es.quavivik.movilidadEOL.binding.InvoicesInitBindingImpl;
import es.quavivik.movilidadEOL.binding.LegalTermsBindingImpl;
import es.quavivik.movilidadEOL.binding.LoginFragmentBindingImpl;
import es.quavivik.movilidadEOL.binding.MailPhoneSelectionBindingImpl;
import es.quavivik.movilidadEOL.binding.ManagementAllHousesFragmentBindingImpl;
import es.quavivik.movilidadEOL.binding.ManagementScreenBindingImpl;
import es.quavivik.movilidadEOL.binding.ModifyUserBindingImpl;
import es.quavivik.movilidadEOL.binding.MyProfileInitScreenBindingImpl;
import es.quavivik.movilidadEOL.binding.OfficesFragmentBindingImpl;
import es.quavivik.movilidadEOL.binding.OnboardingFragmentBindingImpl;
import es.quavivik.movilidadEOL.binding.OperationDetailBindingImpl;
import es.quavivik.movilidadEOL.binding.OptionsScreenBindingImpl;
import es.quavivik.movilidadEOL.binding.PaymentMethodEliminateCardBindingImpl;
import es.quavivik.movilidadEOL.binding.PendingPaymentBinding;
import es.quavivik.movilidadEOL.binding.PhoneFragmentBindingImpl;
import es.quavivik.movilidadEOL.binding.PhoneNumberEditBinding;
import es.quavivik.movilidadEOL.binding.ProfileBindingImpl;
import es.quavivik.movilidadEOL.binding.PspBinding;
import es.quavivik.movilidadEOL.binding.ReceiveAlertsAdvertisementFragmentBindingImpl;
import es.quavivik.movilidadEOL.binding.RegisterConditionsBindingImpl;
import es.quavivik.movilidadEOL.binding.RegisterFragmentBindingImpl;
import es.quavivik.movilidadEOL.binding.RegisterInitScreenBindingImpl;
import es.quavivik.movilidadEOL.binding.RegistrationFragmentBindingImpl;
import es.quavivik.movilidadEOL.binding.ScanBinding;
import es.quavivik.movilidadEOL.binding.ScrollDialogBindingImpl;
import es.quavivik.movilidadEOL.binding.SmsVerificationBindingImpl;
import es.quavivik.movilidadEOL.binding.SocialBinding;
import es.quavivik.movilidadEOL.binding.UserModifyScreenBindingImpl;
import es.quavivik.movilidadEOL.binding.VerificationMethodsBinding;
import es.quavivik.movilidadEOL.binding.WebViewPageBinding;
import es.quavivik.movilidadEOL.binding.WelcomeFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every method reads only the static tables, so any two instances behave
 * identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

	/**
	 * Maps each R.layout key this class knows to a local id from 1 to 88. SparseIntArray.get
	 * returns 0 for a missing key, which is why local ids start at 1, leaving 0 to mean the layout
	 * is not in the table. The capacity 88 matches the number of puts in the block below.
	 */
	private static final android.util.SparseIntArray localIds = new android.util.SparseIntArray(88);

	static {
		// Local ids follow the alphabetical order of the layout names. Each id must match a case
		// label in one of the two switch methods and land on the correct side of the split at 50.
		// An id with no case label makes getDataBinder return null instead of a binding.
		localIds.put(R.layout.accumulated_consumption_screen, 1);
		localIds.put(R.layout.activate_fd_item, 2);
		localIds.put(R.layout.activity_conect_with_us, 3);
		localIds.put(R.layout.advantages_screen_blue, 4);
		localIds.put(R.layout.alert_config_fragment, 5);
		localIds.put(R.layout.alert_config_item, 6);
		localIds.put(R.layout.bank_account_verification_screen, 7);
		localIds.put(R.layout.card_payment_fragment, 8);
		localIds.put(R.layout.change_password_login_screen, 9);
		localIds.put(R.layout.change_user_screen, 10);
		localIds.put(R.layout.contact_us_screen, 11);
		localIds.put(R.layout.contract_number_verification_screen, 12);
		localIds.put(R.layout.correspondence_fragment, 13);
		localIds.put(R.layout.correspondence_house_item, 14);
		localIds.put(R.layout.correspondence_select_contract_fragment, 15);
		localIds.put(R.layout.courtesy_area_fragment, 16);
		localIds.put(R.layout.data_access_screen, 17);
		localIds.put(R.layout.data_contact_screen, 18);
		localIds.put(R.layout.debit_contracts_options_fragment, 19);
		localIds.put(R.layout.debit_house_item, 20);
		localIds.put(R.layout.debit_update_change_account, 21);
		localIds.put(R.layout.debit_update_house_fragment, 22);
		localIds.put(R.layout.detail_happy_invoice, 23);
		localIds.put(R.layout.edit_account_profile, 24);
		localIds.put(R.layout.edit_address_contact_profile, 25);
		localIds.put(R.layout.edit_data_contact_profile, 26);
		localIds.put(R.layout.edit_language_profile, 27);
		localIds.put(R.layout.edit_phone_number, 28);
		localIds.put(R.layout.edit_user_screen, 29);
		localIds.put(R.layout.email_verification_screen, 30);
		localIds.put(R.layout.fragment_onboarding, 31);
		localIds.put(R.layout.fragment_welcome, 32);
		localIds.put(R.layout.general_configuration_login_screen, 33);
		localIds.put(R.layout.home_screen, 34);
		// info_sepa_screen sorts before information_screen_blue because the underscore comes
		// before lowercase letters in character order. Keep that in mind if the numbering is ever
		// extended in the same alphabetical way.
		localIds.put(R.layout.info_sepa_screen, 35);
		localIds.put(R.layout.information_screen_blue, 36);
		localIds.put(R.layout.information_screen_pink, 37);
		localIds.put(R.layout.init_screen, 38);
		localIds.put(R.layout.invoices_detail_fragment, 39);
		localIds.put(R.layout.invoices_init, 40);
		localIds.put(R.layout.lay_activate_fd, 41);
		localIds.put(R.layout.lay_activate_fd_house, 42);
		localIds.put(R.layout.lay_activate_fd_ind, 43);
		localIds.put(R.layout.lay_offices_fragment, 44);
		localIds.put(R.layout.lay_progress_dialog, 45);
		localIds.put(R.layout.lay_web_view, 46);
		localIds.put(R.layout.legal_conditions_blue, 47);
		localIds.put(R.layout.legal_terms_fragment, 48);
		localIds.put(R.layout.login_error_dialog, 49);
		localIds.put(R.layout.login_register_touch_id, 50);
		// Id 51 is the first to go to createFragmentBinding, since (51 - 1) / 50 = 1. Ids 1 to 50
		// above all give group 0.
		localIds.put(R.layout.login_screen, 51);
		localIds.put(R.layout.management_all_houses_fragment, 52);
		localIds.put(R.layout.management_screen, 53);
		localIds.put(R.layout.migration_and_merge_fragment, 54);
		localIds.put(R.layout.more_menu_fragment, 55);
		localIds.put(R.layout.my_profile_init_screen, 56);
		localIds.put(R.layout.passwd_recover_screen, 57);
		localIds.put(R.layout.pay_selection_fragment, 58);
		localIds.put(R.layout.payment_method_account, 59);
		localIds.put(R.layout.payment_method_add_account, 60);
		localIds.put(R.layout.payment_method_eliminate_card, 61);
		localIds.put(R.layout.payment_method_screen, 62);
		localIds.put(R.layout.payment_states_fragment, 63);
		localIds.put(R.layout.phone_verification_screen, 64);
		localIds.put(R.layout.profile_account_selection, 65);
		localIds.put(R.layout.profile_addresss_selection, 66);
		localIds.put(R.layout.profile_domiciled_information, 67);
		localIds.put(R.layout.reactive_document_item, 68);
		localIds.put(R.layout.receive_alerts_advertisement_fragment, 69);
		localIds.put(R.layout.receive_alerts_light_price, 70);
		localIds.put(R.layout.receive_alerts_new_invoices, 71);
		localIds.put(R.layout.register_conditions_fragment, 72);
		localIds.put(R.layout.register_document_item, 73);
		localIds.put(R.layout.register_init_screen, 74);
		localIds.put(R.layout.register_scan_screen, 75);
		localIds.put(R.layout.register_step_one_part_two_screen, 76);
		localIds.put(R.layout.register_step_one_screen, 77);
		localIds.put(R.layout.register_step_three_screen, 78);
		localIds.put(R.layout.register_step_two_part_two_screen, 79);
		localIds.put(R.layout.register_step_two_screen, 80);
		localIds.put(R.layout.register_verify_count, 81);
		localIds.put(R.layout.register_verify_sms, 82);
		localIds.put(R.layout.result_payment_fragment, 83);
		localIds.put(R.layout.sms_verification_screen, 84);
		localIds.put(R.layout.social_login_fragment, 85);
		localIds.put(R.layout.user_access_screen, 86);
		localIds.put(R.layout.user_modify_screen, 87);
		// Id 88 is the highest, and (88 - 1) / 50 = 1, so the second switch covers it. Ids up to
		// 100 would still reach that switch, while 101 and above would match no group in
		// getDataBinder at all.
		localIds.put(R.layout.user_recover_screen, 88);
	}

	/**
	 * Builds the binding for local ids 1 to 50. Each case checks that the view's tag equals the
	 * single tag string paired with that layout, then constructs the binding class tied to it.
	 * That pairing is fixed here, and the class names do not always echo the layout names, so
	 * trace a screen by its layout name in this switch rather than by class name. A tag mismatch
	 * throws; an id with no case returns null.
	 */
	private ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent, View view, int localId, Object tag) {
		switch (localId) {
			case 1: {
				// Calling equals on the literal means a null or non-String tag only fails the test
				// instead of throwing here. Trace for local id 1: a view tagged
				// "layout/accumulated_consumption_screen_0" yields a ConsumptionDetailsBinding,
				// and any other tag falls to the throw below.
				if ("layout/accumulated_consumption_screen_0".equals(tag)) {
					return new ConsumptionDetailsBinding(bindingComponent, view);
				}
				// The message carries the received tag, so a mismatch between the layoutId that
				// chose this case and the view's actual tag shows which tag was really found.
				throw new IllegalArgumentException("The tag for accumulated_consumption_screen is invalid. Received: " + tag);
			}
			case 2: {
				if ("layout/activate_fd_item_0".equals(tag)) {
					return new ActivateItemBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for activate_fd_item is invalid. Received: " + tag);
			}
			// activity_conect_with_us builds ContactUsScreenBindingImpl, while contact_us_screen
			// in case 11 builds ContactUsBinding. These are two different classes for two
			// different layouts.
			case 3: {
				if ("layout/activity_conect_with_us_0".equals(tag)) {
					return new ContactUsScreenBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for activity_conect_with_us is invalid. Received: " + tag);
			}
			case 4: {
				if ("layout/advantages_screen_blue_0".equals(tag)) {
					return new OptionsScreenBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for advantages_screen_blue is invalid. Received: " + tag);
			}
			case 5: {
				if ("layout/alert_config_fragment_0".equals(tag)) {
					return new AlertsBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for alert_config_fragment is invalid. Received: " + tag);
			}
			case 6: {
				if ("layout/alert_config_item_0".equals(tag)) {
					return new AlertItemBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for alert_config_item is invalid. Received: " + tag);
			}
			// bank_account_verification_screen maps to IbanFormBindingImpl, whereas
			// BankAccountFragmentBindingImpl belongs to contract_number_verification_screen in
			// case 12. Go by the layout name in this switch, not the class name.
			case 7: {
				if ("layout/bank_account_verification_screen_0".equals(tag)) {
					return new IbanFormBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for bank_account_verification_screen is invalid. Received: " + tag);
			}
			case 8: {
				if ("layout/card_payment_fragment_0".equals(tag)) {
					return new CardsOptionsBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for card_payment_fragment is invalid. Received: " + tag);
			}
			case 9: {
				if ("layout/change_password_login_screen_0".equals(tag)) {
					return new ChangePasswordScreenBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for change_password_login_screen is invalid. Received: " + tag);
			}
			case 10: {
				if ("layout/change_user_screen_0".equals(tag)) {
					return new ChangeEmailBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for change_user_screen is invalid. Received: " + tag);
			}
			case 11: {
				if ("layout/contact_us_screen_0".equals(tag)) {
					return new ContactUsBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for contact_us_screen is invalid. Received: " + tag);
			}
			case 12: {
				if ("layout/contract_number_verification_screen_0".equals(tag)) {
					return new BankAccountFragmentBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for contract_number_verification_screen is invalid. Received: " + tag);
			}
			case 13: {
				if ("layout/correspondence_fragment_0".equals(tag)) {
					return new HouseContractsFragmentBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for correspondence_fragment is invalid. Received: " + tag);
			}
			case 14: {
				if ("layout/correspondence_house_item_0".equals(tag)) {
					return new ContractsListBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for correspondence_house_item is invalid. Received: " + tag);
			}
			case 15: {
				if ("layout/correspondence_select_contract_fragment_0".equals(tag)) {
					return new ClientAddressesBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for correspondence_select_contract_fragment is invalid. Received: " + tag);
			}
			case 16: {
				if ("layout/courtesy_area_fragment_0".equals(tag)) {
					return new CourtesyAreaBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for courtesy_area_fragment is invalid. Received: " + tag);
			}
			case 17: {
				if ("layout/data_access_screen_0".equals(tag)) {
					return new DataAccessScreenBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for data_access_screen is invalid. Received: " + tag);
			}
			case 18: {
				if ("layout/data_contact_screen_0".equals(tag)) {
					return new DataContactScreenBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for data_contact_screen is invalid. Received: " + tag);
			}
			case 19: {
				if ("layout/debit_contracts_options_fragment_0".equals(tag)) {
					return new DebitContractsOptionsBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for debit_contracts_options_fragment is invalid. Received: " + tag);
			}
			case 20: {
				if ("layout/debit_house_item_0".equals(tag)) {
					return new ContractsBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for debit_house_item is invalid. Received: " + tag);
			}
			case 21: {
				if ("layout/debit_update_change_account_0".equals(tag)) {
					return new AccountsOptionsBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for debit_update_change_account is invalid. Received: " + tag);
			}
			case 22: {
				if ("layout/debit_update_house_fragment_0".equals(tag)) {
					return new HouseContractsBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for debit_update_house_fragment is invalid. Received: " + tag);
			}
			case 23: {
				if ("layout/detail_happy_invoice_0".equals(tag)) {
					return new DetailHappyInvoiceBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for detail_happy_invoice is invalid. Received: " + tag);
			}
			case 24: {
				if ("layout/edit_account_profile_0".equals(tag)) {
					return new EditAccountAliasBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for edit_account_profile is invalid. Received: " + tag);
			}
			case 25: {
				if ("layout/edit_address_contact_profile_0".equals(tag)) {
					return new AddressFormFragmentBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for edit_address_contact_profile is invalid. Received: " + tag);
			}
			case 26: {
				if ("layout/edit_data_contact_profile_0".equals(tag)) {
					return new EditContactFragmentBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for edit_data_contact_profile is invalid. Received: " + tag);
			}
			case 27: {
				if ("layout/edit_language_profile_0".equals(tag)) {
					return new EditLanguageProfileBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for edit_language_profile is invalid. Received: " + tag);
			}
			case 28: {
				if ("layout/edit_phone_number_0".equals(tag)) {
					return new PhoneNumberEditBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for edit_phone_number is invalid. Received: " + tag);
			}
			case 29: {
				if ("layout/edit_user_screen_0".equals(tag)) {
					return new EditUserBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for edit_user_screen is invalid. Received: " + tag);
			}
			case 30: {
				if ("layout/email_verification_screen_0".equals(tag)) {
					return new EmailVerificationScreenBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for email_verification_screen is invalid. Received: " + tag);
			}
			case 31: {
				if ("layout/fragment_onboarding_0".equals(tag)) {
					return new OnboardingFragmentBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
			}
			case 32: {
				if ("layout/fragment_welcome_0".equals(tag)) {
					return new WelcomeFragmentBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
			}
			case 33: {
				if ("layout/general_configuration_login_screen_0".equals(tag)) {
					return new DocumentLoginBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for general_configuration_login_screen is invalid. Received: " + tag);
			}
			case 34: {
				if ("layout/home_screen_0".equals(tag)) {
					return new HomeBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for home_screen is invalid. Received: " + tag);
			}
			case 35: {
				if ("layout/info_sepa_screen_0".equals(tag)) {
					return new DocumentOptionsBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for info_sepa_screen is invalid. Received: " + tag);
			}
			// Both information_screen layouts build error-named classes: blue gives ErrorBinding
			// and pink, in case 37, gives ErrorScreenBinding. login_error_dialog in case 49 gives
			// yet another class, ErrorCompactBinding.
			case 36: {
				if ("layout/information_screen_blue_0".equals(tag)) {
					return new ErrorBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for information_screen_blue is invalid. Received: " + tag);
			}
			case 37: {
				if ("layout/information_screen_pink_0".equals(tag)) {
					return new ErrorScreenBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for information_screen_pink is invalid. Received: " + tag);
			}
			case 38: {
				if ("layout/init_screen_0".equals(tag)) {
					return new AccessFragmentBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for init_screen is invalid. Received: " + tag);
			}
			case 39: {
				if ("layout/invoices_detail_fragment_0".equals(tag)) {
					return new InvoiceDetailFragmentBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for invoices_detail_fragment is invalid. Received: " + tag);
			}
			case 40: {
				if ("layout/invoices_init_0".equals(tag)) {
					return new InvoicesInitBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for invoices_init is invalid. Received: " + tag);
			}
			// The three lay_activate_fd layouts, ids 41 to 43, map to HousesBinding,
			// ContractFdBindingImpl and ActivateFdIndBindingImpl respectively. activate_fd_item in
			// case 2 and receive_alerts_new_invoices in case 71 use further separate classes.
			case 41: {
				if ("layout/lay_activate_fd_0".equals(tag)) {
					return new HousesBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for lay_activate_fd is invalid. Received: " + tag);
			}
			case 42: {
				if ("layout/lay_activate_fd_house_0".equals(tag)) {
					return new ContractFdBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for lay_activate_fd_house is invalid. Received: " + tag);
			}
			case 43: {
				if ("layout/lay_activate_fd_ind_0".equals(tag)) {
					return new ActivateFdIndBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for lay_activate_fd_ind is invalid. Received: " + tag);
			}
			case 44: {
				if ("layout/lay_offices_fragment_0".equals(tag)) {
					return new OfficesFragmentBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for lay_offices_fragment is invalid. Received: " + tag);
			}
			// lay_progress_dialog maps to AnimationBindingImpl. The tag check is the same as for
			// screen layouts, so a dialog view must carry its tag too.
			case 45: {
				if ("layout/lay_progress_dialog_0".equals(tag)) {
					return new AnimationBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for lay_progress_dialog is invalid. Received: " + tag);
			}
			// lay_web_view builds PspBinding, while migration_and_merge_fragment in case 54 builds
			// WebViewPageBinding. The two layouts are not interchangeable in this switch.
			case 46: {
				if ("layout/lay_web_view_0".equals(tag)) {
					return new PspBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for lay_web_view is invalid. Received: " + tag);
			}
			case 47: {
				if ("layout/legal_conditions_blue_0".equals(tag)) {
					return new AcceptLegalTermsBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for legal_conditions_blue is invalid. Received: " + tag);
			}
			case 48: {
				if ("layout/legal_terms_fragment_0".equals(tag)) {
					return new LegalTermsBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for legal_terms_fragment is invalid. Received: " + tag);
			}
			case 49: {
				if ("layout/login_error_dialog_0".equals(tag)) {
					return new ErrorCompactBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for login_error_dialog is invalid. Received: " + tag);
			}
			// Id 50 is the last one in this group, because (50 - 1) / 50 = 0. Moving it to 51
			// would send it to the other switch method instead.
			case 50: {
				if ("layout/login_register_touch_id_0".equals(tag)) {
					return new FingerprintActivationBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for login_register_touch_id is invalid. Received: " + tag);
			}
		}
		// Reached only for an id from 1 to 50 with no case label. getDataBinder passes this method
		// only values taken from localIds, and ids 1 to 50 each have a case above, so that path
		// never ends here.
		return null;
	}

	/**
	 * Performs the same tag check and construction as createFirstGroupBinding, for local ids 51 to
	 * 88, which include item and screen layouts as well as fragments. getDataBinder sends here any
	 * id where (localId - 1) / 50 equals 1, that is, 51 to 100.
	 */
	private ViewDataBinding createFragmentBinding(DataBindingComponent bindingComponent, View view, int localId, Object tag) {
		switch (localId) {
			// First case of this group: (51 - 1) / 50 = 1. Trace: a view tagged
			// "layout/login_screen_0" becomes a LoginFragmentBindingImpl.
			case 51: {
				if ("layout/login_screen_0".equals(tag)) {
					return new LoginFragmentBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for login_screen is invalid. Received: " + tag);
			}
			case 52: {
				if ("layout/management_all_houses_fragment_0".equals(tag)) {
					return new ManagementAllHousesFragmentBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for management_all_houses_fragment is invalid. Received: " + tag);
			}
			case 53: {
				if ("layout/management_screen_0".equals(tag)) {
					return new ManagementScreenBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for management_screen is invalid. Received: " + tag);
			}
			case 54: {
				if ("layout/migration_and_merge_fragment_0".equals(tag)) {
					return new WebViewPageBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for migration_and_merge_fragment is invalid. Received: " + tag);
			}
			// more_menu_fragment builds ProfileBindingImpl, while my_profile_init_screen in case
			// 56 has its own MyProfileInitScreenBindingImpl.
			case 55: {
				if ("layout/more_menu_fragment_0".equals(tag)) {
					return new ProfileBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for more_menu_fragment is invalid. Received: " + tag);
			}
			case 56: {
				if ("layout/my_profile_init_screen_0".equals(tag)) {
					return new MyProfileInitScreenBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for my_profile_init_screen is invalid. Received: " + tag);
			}
			case 57: {
				if ("layout/passwd_recover_screen_0".equals(tag)) {
					return new MailPhoneSelectionBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for passwd_recover_screen is invalid. Received: " + tag);
			}
			case 58: {
				if ("layout/pay_selection_fragment_0".equals(tag)) {
					return new EnergyPaymentBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for pay_selection_fragment is invalid. Received: " + tag);
			}
			// payment_method_account gives AccountBinding and payment_method_screen, in case 62,
			// gives AccountsBinding. debit_update_change_account (case 21) and
			// profile_account_selection (case 65) use two more account-named classes.
			case 59: {
				if ("layout/payment_method_account_0".equals(tag)) {
					return new AccountBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for payment_method_account is invalid. Received: " + tag);
			}
			case 60: {
				if ("layout/payment_method_add_account_0".equals(tag)) {
					return new BankAccountBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for payment_method_add_account is invalid. Received: " + tag);
			}
			case 61: {
				if ("layout/payment_method_eliminate_card_0".equals(tag)) {
					return new PaymentMethodEliminateCardBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for payment_method_eliminate_card is invalid. Received: " + tag);
			}
			case 62: {
				if ("layout/payment_method_screen_0".equals(tag)) {
					return new AccountsBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for payment_method_screen is invalid. Received: " + tag);
			}
			case 63: {
				if ("layout/payment_states_fragment_0".equals(tag)) {
					return new PendingPaymentBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for payment_states_fragment is invalid. Received: " + tag);
			}
			case 64: {
				if ("layout/phone_verification_screen_0".equals(tag)) {
					return new PhoneFragmentBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for phone_verification_screen is invalid. Received: " + tag);
			}
			case 65: {
				if ("layout/profile_account_selection_0".equals(tag)) {
					return new AccountsSelectorFragmentBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for profile_account_selection is invalid. Received: " + tag);
			}
			case 66: {
				if ("layout/profile_addresss_selection_0".equals(tag)) {
					return new AddressSelectionBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for profile_addresss_selection is invalid. Received: " + tag);
			}
			case 67: {
				if ("layout/profile_domiciled_information_0".equals(tag)) {
					return new ScrollDialogBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for profile_domiciled_information is invalid. Received: " + tag);
			}
			// reactive_document_item and register_document_item, in case 73, are separate layouts
			// with separate classes, DocumentItemBindingImpl and RegisterDocumentItemBindingImpl.
			case 68: {
				if ("layout/reactive_document_item_0".equals(tag)) {
					return new DocumentItemBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for reactive_document_item is invalid. Received: " + tag);
			}
			case 69: {
				if ("layout/receive_alerts_advertisement_fragment_0".equals(tag)) {
					return new ReceiveAlertsAdvertisementFragmentBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for receive_alerts_advertisement_fragment is invalid. Received: " + tag);
			}
			case 70: {
				if ("layout/receive_alerts_light_price_0".equals(tag)) {
					return new ChooseDaysBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for receive_alerts_light_price is invalid. Received: " + tag);
			}
			// receive_alerts_new_invoices builds ActivateFdScreenBindingImpl, not a class named
			// after alerts. This is one of the mappings to check by layout name when tracing a
			// screen.
			case 71: {
				if ("layout/receive_alerts_new_invoices_0".equals(tag)) {
					return new ActivateFdScreenBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for receive_alerts_new_invoices is invalid. Received: " + tag);
			}
			case 72: {
				if ("layout/register_conditions_fragment_0".equals(tag)) {
					return new RegisterConditionsBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for register_conditions_fragment is invalid. Received: " + tag);
			}
			case 73: {
				if ("layout/register_document_item_0".equals(tag)) {
					return new RegisterDocumentItemBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for register_document_item is invalid. Received: " + tag);
			}
			case 74: {
				if ("layout/register_init_screen_0".equals(tag)) {
					return new RegisterInitScreenBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for register_init_screen is invalid. Received: " + tag);
			}
			case 75: {
				if ("layout/register_scan_screen_0".equals(tag)) {
					return new ScanBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for register_scan_screen is invalid. Received: " + tag);
			}
			case 76: {
				if ("layout/register_step_one_part_two_screen_0".equals(tag)) {
					return new ContractNumberStepBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for register_step_one_part_two_screen is invalid. Received: " + tag);
			}
			case 77: {
				if ("layout/register_step_one_screen_0".equals(tag)) {
					return new RegisterFragmentBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for register_step_one_screen is invalid. Received: " + tag);
			}
			case 78: {
				if ("layout/register_step_three_screen_0".equals(tag)) {
					return new RegistrationFragmentBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for register_step_three_screen is invalid. Received: " + tag);
			}
			case 79: {
				if ("layout/register_step_two_part_two_screen_0".equals(tag)) {
					return new VerificationMethodsBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for register_step_two_part_two_screen is invalid. Received: " + tag);
			}
			// register_step_two_screen builds EditPhoneBindingImpl, whereas edit_phone_number in
			// case 28 builds PhoneNumberEditBinding. The two similar class names belong to
			// different layouts.
			case 80: {
				if ("layout/register_step_two_screen_0".equals(tag)) {
					return new EditPhoneBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for register_step_two_screen is invalid. Received: " + tag);
			}
			case 81: {
				if ("layout/register_verify_count_0".equals(tag)) {
					return new ContractCountBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for register_verify_count is invalid. Received: " + tag);
			}
			case 82: {
				if ("layout/register_verify_sms_0".equals(tag)) {
					return new ContractScreenBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for register_verify_sms is invalid. Received: " + tag);
			}
			case 83: {
				if ("layout/result_payment_fragment_0".equals(tag)) {
					return new OperationDetailBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for result_payment_fragment is invalid. Received: " + tag);
			}
			case 84: {
				if ("layout/sms_verification_screen_0".equals(tag)) {
					return new SmsVerificationBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for sms_verification_screen is invalid. Received: " + tag);
			}
			case 85: {
				if ("layout/social_login_fragment_0".equals(tag)) {
					return new SocialBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for social_login_fragment is invalid. Received: " + tag);
			}
			// user_access_screen builds ModifyUserBindingImpl, user_modify_screen builds
			// UserModifyScreenBindingImpl, and edit_user_screen in case 29 builds
			// EditUserBindingImpl. That makes three distinct user-related classes.
			case 86: {
				if ("layout/user_access_screen_0".equals(tag)) {
					return new ModifyUserBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for user_access_screen is invalid. Received: " + tag);
			}
			case 87: {
				if ("layout/user_modify_screen_0".equals(tag)) {
					return new UserModifyScreenBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for user_modify_screen is invalid. Received: " + tag);
			}
			// Highest local id, routed here because (88 - 1) / 50 = 1. Its class, DocumentBinding,
			// differs from DocumentLoginBindingImpl (case 33) and DocumentOptionsBindingImpl (case
			// 35).
			case 88: {
				if ("layout/user_recover_screen_0".equals(tag)) {
					return new DocumentBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for user_recover_screen is invalid. Received: " + tag);
			}
		}
		// Ids 89 to 100 would also be routed here by the group arithmetic, but they have no case
		// and so would get null rather than an exception.
		return null;
	}

	/**
	 * Returns the binding for a single root view, or null when layoutId is not in localIds. Trace:
	 * layoutId R.layout.login_screen gives local id 51, and (51 - 1) / 50 = 1, so
	 * createFragmentBinding runs and, with tag "layout/login_screen_0", returns a
	 * LoginFragmentBindingImpl. A known layoutId with an untagged view throws RuntimeException; a
	 * tag that belongs to another layout throws IllegalArgumentException.
	 */
	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
		// SparseIntArray.get yields 0 for an absent key. An unknown layoutId therefore skips every
		// check and returns null without touching the view.
		int localId = localIds.get(layoutId);
		if (localId > 0) {

			// Read once and handed to the group method, so the null check and the later string
			// comparison see the same value.
			final Object tag = view.getTag();
			// The group methods match against this tag, so an untagged view cannot be paired with
			// a binding. The check runs only for layouts that are in the table.
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}

			// local ids are handled in groups of 50
			switch ((localId - 1) / 50) {
				// Integer division maps ids 1 to 50 to group 0 and 51 to 100 to group 1. localId
				// is positive at this point, so the subtraction never produces a negative group.
				case 0: {
					return createFirstGroupBinding(bindingComponent, view, localId, tag);
				}
				case 1: {
					return createFragmentBinding(bindingComponent, view, localId, tag);
				}
			}
		}
		// Also reached if the group index were anything other than 0 or 1, which the current
		// table, with a highest id of 88, cannot produce.
		return null;
	}

	/**
	 * Overload for a binding that spans several root views. It returns null for a null or empty
	 * array before views[0] is read, since that read would otherwise throw.
	 */
	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
		if (views == null || views.length == 0) {
			return null;
		}
		// Only the first view's tag is checked, and only for a layout in the table. An untagged
		// first view throws; every other path ends at the final return of null.
		if (localIds.get(layoutId) > 0) {

			final Object tag = views[0].getTag();
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}

		}
		return null;
	}

	/**
	 * Reverse lookup from a tag string to its layout key, for example "layout/home_screen_0" to
	 * R.layout.home_screen. A null tag and an unknown tag both give 0, so a caller cannot tell the
	 * two apart.
	 */
	@Override
	public int getLayoutId(String tag) {
		if (tag == null) {
			return 0;
		}
		// The map holds boxed Integer values. Testing for null before unboxing prevents a
		// NullPointerException on a tag that is not in the map.
		Integer localId = LayoutIdLookup.localIds.get(tag);
		return localId == null ? 0 : localId;
	}

	/**
	 * Looks the id up only in BrIdLookup: 0 gives "_all", 1 gives "clickListener", and
	 * SparseArray.get returns null for any other id. The parameter name localId has nothing to do
	 * with the local ids in the layout table.
	 */
	@Override
	public String convertBrIdToString(int localId) {
		return BrIdLookup.brIdNames.get(localId);
	}

	/**
	 * Lists the mapper for the base adapters library, so its layouts resolve through it rather
	 * than here. Every call builds a new list and a new mapper instance.
	 */
	@Override
	public List<DataBinderMapper> collectDependencies() {
		final List<DataBinderMapper> result = new ArrayList<>(1);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}

	/**
	 * Kept in a nested class, so its table is built only when the class is first used, on the
	 * first convertBrIdToString call, rather than when the outer class loads. The capacity of 2
	 * matches its two entries.
	 */
	private static class BrIdLookup {
		static final SparseArray<String> brIdNames =
				new SparseArray<>(2);

		static {
			// Only ids 0 and 1 have names; convertBrIdToString returns these strings as stored.
			brIdNames.put(0, "_all");
			brIdNames.put(1, "clickListener");
		}
	}

	/**
	 * Keyed by tag string with the layout key as value, this is the reverse direction of the outer
	 * localIds table despite sharing its field name; inside this class the name refers to this
	 * map. It initializes on first use, from getLayoutId. Its 88 keys must be exactly the strings
	 * the switch methods compare against, or getLayoutId and getDataBinder will disagree about
	 * which tags are valid.
	 */
	private static class LayoutIdLookup {
		/**
		 * Lookup is by exact string, so a tag that differs in case, prefix or suffix is not found
		 * and getLayoutId returns 0.
		 */
		static final HashMap<String, Integer> localIds =
				new HashMap<>(88);

		static {
			// Each key is the same literal that a case above compares against. To add a layout,
			// put its tag here, its key and a local id in the outer table, and a case in the
			// switch method for that id's group.
			localIds.put("layout/accumulated_consumption_screen_0", R.layout.accumulated_consumption_screen);
			localIds.put("layout/activate_fd_item_0", R.layout.activate_fd_item);
			localIds.put("layout/activity_conect_with_us_0", R.layout.activity_conect_with_us);
			localIds.put("layout/advantages_screen_blue_0", R.layout.advantages_screen_blue);
			localIds.put("layout/alert_config_fragment_0", R.layout.alert_config_fragment);
			localIds.put("layout/alert_config_item_0", R.layout.alert_config_item);
			localIds.put("layout/bank_account_verification_screen_0", R.layout.bank_account_verification_screen);
			localIds.put("layout/card_payment_fragment_0", R.layout.card_payment_fragment);
			localIds.put("layout/change_password_login_screen_0", R.layout.change_password_login_screen);
			localIds.put("layout/change_user_screen_0", R.layout.change_user_screen);
			localIds.put("layout/contact_us_screen_0", R.layout.contact_us_screen);
			localIds.put("layout/contract_number_verification_screen_0", R.layout.contract_number_verification_screen);
			localIds.put("layout/correspondence_fragment_0", R.layout.correspondence_fragment);
			localIds.put("layout/correspondence_house_item_0", R.layout.correspondence_house_item);
			localIds.put("layout/correspondence_select_contract_fragment_0", R.layout.correspondence_select_contract_fragment);
			localIds.put("layout/courtesy_area_fragment_0", R.layout.courtesy_area_fragment);
			localIds.put("layout/data_access_screen_0", R.layout.data_access_screen);
			localIds.put("layout/data_contact_screen_0", R.layout.data_contact_screen);
			localIds.put("layout/debit_contracts_options_fragment_0", R.layout.debit_contracts_options_fragment);
			localIds.put("layout/debit_house_item_0", R.layout.debit_house_item);
			localIds.put("layout/debit_update_change_account_0", R.layout.debit_update_change_account);
			localIds.put("layout/debit_update_house_fragment_0", R.layout.debit_update_house_fragment);
			localIds.put("layout/detail_happy_invoice_0", R.layout.detail_happy_invoice);
			localIds.put("layout/edit_account_profile_0", R.layout.edit_account_profile);
			localIds.put("layout/edit_address_contact_profile_0", R.layout.edit_address_contact_profile);
			localIds.put("layout/edit_data_contact_profile_0", R.layout.edit_data_contact_profile);
			localIds.put("layout/edit_language_profile_0", R.layout.edit_language_profile);
			localIds.put("layout/edit_phone_number_0", R.layout.edit_phone_number);
			localIds.put("layout/edit_user_screen_0", R.layout.edit_user_screen);
			localIds.put("layout/email_verification_screen_0", R.layout.email_verification_screen);
			localIds.put("layout/fragment_onboarding_0", R.layout.fragment_onboarding);
			localIds.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
			localIds.put("layout/general_configuration_login_screen_0", R.layout.general_configuration_login_screen);
			localIds.put("layout/home_screen_0", R.layout.home_screen);
			localIds.put("layout/info_sepa_screen_0", R.layout.info_sepa_screen);
			localIds.put("layout/information_screen_blue_0", R.layout.information_screen_blue);
			localIds.put("layout/information_screen_pink_0", R.layout.information_screen_pink);
			localIds.put("layout/init_screen_0", R.layout.init_screen);
			localIds.put("layout/invoices_detail_fragment_0", R.layout.invoices_detail_fragment);
			localIds.put("layout/invoices_init_0", R.layout.invoices_init);
			localIds.put("layout/lay_activate_fd_0", R.layout.lay_activate_fd);
			localIds.put("layout/lay_activate_fd_house_0", R.layout.lay_activate_fd_house);
			localIds.put("layout/lay_activate_fd_ind_0", R.layout.lay_activate_fd_ind);
			localIds.put("layout/lay_offices_fragment_0", R.layout.lay_offices_fragment);
			localIds.put("layout/lay_progress_dialog_0", R.layout.lay_progress_dialog);
			localIds.put("layout/lay_web_view_0", R.layout.lay_web_view);
			localIds.put("layout/legal_conditions_blue_0", R.layout.legal_conditions_blue);
			localIds.put("layout/legal_terms_fragment_0", R.layout.legal_terms_fragment);
			localIds.put("layout/login_error_dialog_0", R.layout.login_error_dialog);
			localIds.put("layout/login_register_touch_id_0", R.layout.login_register_touch_id);
			localIds.put("layout/login_screen_0", R.layout.login_screen);
			localIds.put("layout/management_all_houses_fragment_0", R.layout.management_all_houses_fragment);
			localIds.put("layout/management_screen_0", R.layout.management_screen);
			localIds.put("layout/migration_and_merge_fragment_0", R.layout.migration_and_merge_fragment);
			localIds.put("layout/more_menu_fragment_0", R.layout.more_menu_fragment);
			localIds.put("layout/my_profile_init_screen_0", R.layout.my_profile_init_screen);
			localIds.put("layout/passwd_recover_screen_0", R.layout.passwd_recover_screen);
			localIds.put("layout/pay_selection_fragment_0", R.layout.pay_selection_fragment);
			localIds.put("layout/payment_method_account_0", R.layout.payment_method_account);
			localIds.put("layout/payment_method_add_account_0", R.layout.payment_method_add_account);
			localIds.put("layout/payment_method_eliminate_card_0", R.layout.payment_method_eliminate_card);
			localIds.put("layout/payment_method_screen_0", R.layout.payment_method_screen);
			localIds.put("layout/payment_states_fragment_0", R.layout.payment_states_fragment);
			localIds.put("layout/phone_verification_screen_0", R.layout.phone_verification_screen);
			localIds.put("layout/profile_account_selection_0", R.layout.profile_account_selection);
			localIds.put("layout/profile_addresss_selection_0", R.layout.profile_addresss_selection);
			localIds.put("layout/profile_domiciled_information_0", R.layout.profile_domiciled_information);
			localIds.put("layout/reactive_document_item_0", R.layout.reactive_document_item);
			localIds.put("layout/receive_alerts_advertisement_fragment_0", R.layout.receive_alerts_advertisement_fragment);
			localIds.put("layout/receive_alerts_light_price_0", R.layout.receive_alerts_light_price);
			localIds.put("layout/receive_alerts_new_invoices_0", R.layout.receive_alerts_new_invoices);
			localIds.put("layout/register_conditions_fragment_0", R.layout.register_conditions_fragment);
			localIds.put("layout/register_document_item_0", R.layout.register_document_item);
			localIds.put("layout/register_init_screen_0", R.layout.register_init_screen);
			localIds.put("layout/register_scan_screen_0", R.layout.register_scan_screen);
			localIds.put("layout/register_step_one_part_two_screen_0", R.layout.register_step_one_part_two_screen);
			localIds.put("layout/register_step_one_screen_0", R.layout.register_step_one_screen);
			localIds.put("layout/register_step_three_screen_0", R.layout.register_step_three_screen);
			localIds.put("layout/register_step_two_part_two_screen_0", R.layout.register_step_two_part_two_screen);
			localIds.put("layout/register_step_two_screen_0", R.layout.register_step_two_screen);
			localIds.put("layout/register_verify_count_0", R.layout.register_verify_count);
			localIds.put("layout/register_verify_sms_0", R.layout.register_verify_sms);
			localIds.put("layout/result_payment_fragment_0", R.layout.result_payment_fragment);
			localIds.put("layout/sms_verification_screen_0", R.layout.sms_verification_screen);
			localIds.put("layout/social_login_fragment_0", R.layout.social_login_fragment);
			localIds.put("layout/user_access_screen_0", R.layout.user_access_screen);
			localIds.put("layout/user_modify_screen_0", R.layout.user_modify_screen);
			// Traced end to end: this tag maps back to R.layout.user_recover_screen, which the
			// outer table numbers 88 and createFragmentBinding turns into a DocumentBinding.
			localIds.put("layout/user_recover_screen_0", R.layout.user_recover_screen);
		}
	}
}
