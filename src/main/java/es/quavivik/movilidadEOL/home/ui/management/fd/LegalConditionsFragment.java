/*
 * Shows the general conditions for electronic billing as styled text in one of three languages.
 * Once the user turns on the switch and taps accept, it sends a transaction record built from the
 * session user together with the billing request it received as a navigation argument. The work
 * runs through the view model: submitTransaction is called before requestDigitalBilling, and three
 * LiveData streams report success, error and bad request to observers tied to the view lifecycle.
 * Widgets are found through an id-keyed cache that onDestroyView empties, and each result observer
 * dismisses the current DialogState dialog before it reacts.
 */
package es.quavivik.movilidadEOL.home.ui.management.fd;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.analytics.AnalyticsTracker;
import es.quavivik.movilidadEOL.binding.LegalConditionsBlueBinding;
import es.quavivik.movilidadEOL.data.models.bills.NEOLDigitalBillingRequest;
import es.quavivik.movilidadEOL.data.models.bills.NEOLDigitalBillingResponse;
import es.quavivik.movilidadEOL.data.models.bills.NEOLReasonFdContract;
import es.quavivik.movilidadEOL.data.models.login.NEOLContactPerson;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest;
import es.quavivik.movilidadEOL.dialog.DialogButton;
import es.quavivik.movilidadEOL.utils.DialogState;
import es.quavivik.movilidadEOL.utils.MarkerIconFactory;
import es.quavivik.movilidadEOL.utils.NeolHouseUtils;
import es.quavivik.movilidadEOL.utils.SystemUtils;
import es.quavivik.movilidadEOL.utils.AppSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen for accepting the digital billing conditions. Its fields are filled during attach and
 * view creation rather than in a constructor, so none of them except the HTML strings can be
 * relied on before onViewCreated has run.
 */
public final class LegalConditionsFragment extends Fragment {
    /**
     * Set in onCreateView and used only to return the root view; every widget below is reached
     * through findCachedViewById rather than through the generated binding fields.
     */
    private LegalConditionsBlueBinding binding;
    /**
     * Holds the host activity when it implements FDView, otherwise null. Each use is null-checked,
     * so a host without the interface gets no back navigation and no success snackbar, but nothing
     * fails.
     */
    private FDView fdView;
    /**
     * Obtained with ViewModelProviders.of(this), so it is scoped to this fragment rather than to
     * the activity. The accept listener, the three result observers and both retry buttons all
     * read this one field and so share the instance.
     */
    private FdBillingViewModel viewModel;
    /**
     * Billing request read from the navigation arguments. It stays null when no arguments arrive;
     * the accept tap then sends nothing, and the retry buttons only show the loader.
     */
    private NEOLDigitalBillingRequest neolDigitalBillingRequest;
    /**
     * Map from view id to view, created on first lookup and emptied by clearViewCache. It may
     * store null for an id that was not found, and such an entry is looked up again on the next
     * call.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    public void onAttach(Context context) {
        // Fragment requires this super call; if it is left out, the framework throws
        // SuperNotCalledException.
        super.onAttach(context);
        // Only a context that implements FDView is kept. Any other context leaves fdView as it
        // was, which is null on a first attach.
        if (context instanceof FDView) {
            // The host is kept as an FDView reference, so this class sees only that interface and
            // calls popBackStack and showSnackbarMessage on it.
            fdView = (FDView) context;
        }
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = LegalConditionsBlueBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the hierarchy being destroyed. Emptying the cache means a new
        // view, created for example when the fragment comes back from the back stack, is searched
        // afresh and never served widgets from the old tree.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view model is fetched once the view exists. The listeners below read this field
        // rather than a local copy, so they all call the same instance.
        viewModel =
            ViewModelProviders.of(this).get(FdBillingViewModel.class);
        // getArguments returns null when the fragment was created without a bundle; in that case
        // the request field keeps its earlier value, which is null on first creation.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // LegalConditionsFragmentArgs is the Safe Args class for this destination; fromBundle
            // reads the billing request stored in the bundle under its argument name.
            neolDigitalBillingRequest = LegalConditionsFragmentArgs.fromBundle(arguments)
                .getNeolDigitalBillingRequest();
        }
        // Restyling the status bar needs both the activity and a context. When either is missing,
        // only this step is skipped and the rest of the setup still runs.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Context activityContext = getContext();
            if (activityContext != null) {
                // Uses the same colour resource as the gradient background set on viewDegree
                // below.
                SystemUtils.instance.setStatusBarAppearance(activity, activityContext, R.color.blueFacebook, true);
            }
        }
        // getConditionsHtml picks the HTML text for the current language, and Html.fromHtml turns
        // its tags into styled spans. BufferType.SPANNABLE tells the TextView to keep the text as
        // a Spannable. The cast result is used directly, so a null from the lookup would make
        // setText throw NullPointerException.
        SpannableString spannable =
            new SpannableString(Html.fromHtml(getConditionsHtml()));
        ((TextView) findCachedViewById(ResourceIds.tvLegalConditions)).setText(spannable, TextView.BufferType.SPANNABLE);
        Context context = getContext();
        // The drawable is chosen in two branches so that a missing context still yields a defined
        // value for the setBackground call.
        Drawable drawable;
        if (context != null) {
            drawable = MarkerIconFactory.instance.createGradientDrawable(context, R.color.blueFacebook);
        } else {
            // With no context no gradient is built, and setBackground(null) then clears the view's
            // background.
            drawable = null;
        }
        findCachedViewById(ResourceIds.viewDegree).setBackground(drawable);
        ((Button) findCachedViewById(ResourceIds.btAccept)).setOnClickListener(v -> {
            // The field is copied once per tap, so the null check and the calls below all see the
            // same object, even if the field is reassigned while the listener runs.
            NEOLDigitalBillingRequest request = neolDigitalBillingRequest;
            // With no request, no loader is shown and nothing is sent, but the three observers
            // below are still registered, because they sit outside this block.
            if (request != null) {
                // The loader goes up before the transaction record is built. In this class it is
                // dismissed only by the result observers, each of which calls dismissCurrent when
                // a non-null response arrives.
                DialogState.instance.showLoading(getContext());
                // The record is sent together with the billing request. Each user field is copied
                // only when the session value is non-null, so an absent value leaves the record's
                // own default in place.
                NEOLTransactionRequest neolTransactionRequest =
                    new NEOLTransactionRequest();
                // User info comes from the shared session. When it is null, the record carries
                // only the management type and transaction code set after this block.
                NEOLUserInfoResponse userInfo = AppSession.sessionManager.getUserInfo();
                if (userInfo != null) {
                    String id = userInfo.getId();
                    if (id != null) {
                        // Long.parseLong turns "42" into 42L but throws NumberFormatException for
                        // text such as "12a". Nothing here catches it, so the exception leaves the
                        // click listener after the loader has been shown and before anything is
                        // sent.
                        neolTransactionRequest.setUserId(Long.parseLong(id));
                    }
                    // The contact person is read here for the document type and again below for
                    // the document number. Each read is checked on its own, so either value can be
                    // set without the other.
                    NEOLContactPerson contactPerson = userInfo.getContactPerson();
                    if (contactPerson != null) {
                        String documentType = contactPerson.getDocumentType();
                        if (documentType != null) {
                            neolTransactionRequest.setDocumentType(documentType);
                        }
                    }
                    NEOLContactPerson documentContactPerson = userInfo.getContactPerson();
                    if (documentContactPerson != null) {
                        // The document number is copied only when it is non-null; an empty string
                        // is copied as it is.
                        String documentNumber = documentContactPerson.getDocumentNumber();
                        if (documentNumber != null) {
                            neolTransactionRequest.setDocument(documentNumber);
                        }
                    }
                    // The email is copied only when it is non-null; an empty string is copied as
                    // it is.
                    String email = userInfo.getEmail();
                    if (email != null) {
                        neolTransactionRequest.setEmail(email);
                    }
                    // Unlike the fields above, the customer id is written with no null check, so
                    // whatever getHolderClientIdOrNull returns is set as it is.
                    neolTransactionRequest.setCustomerId(
                        NeolHouseUtils.instance.getHolderClientIdOrNull(userInfo));
                }

                // The management type and transaction code are fixed values, written on every tap
                // after the user block. They are therefore present even when the session has no
                // user info.
                neolTransactionRequest.setManagementType(3);
                neolTransactionRequest.setTransaction(123);
                // submitTransaction is called before requestDigitalBilling. Only the billing
                // call's outcome is observed in this class, through the three streams below; the
                // transaction result is not read here.
                viewModel.submitTransaction(neolTransactionRequest);
                // The local copy is sent, so the billing request is the same object that the retry
                // buttons later read back from the field.
                viewModel.requestDigitalBilling(request);

            }
            // The observers are bound to getViewLifecycleOwner, so LiveData stops delivering to
            // them and removes them when this view is destroyed. They are added inside the click
            // listener, so none exist until accept has been tapped at least once.
            viewModel.getBillingSuccessResult().observe(getViewLifecycleOwner(),
                new Observer<NEOLDigitalBillingResponse>() {
                    @Override
                    public void onChanged(NEOLDigitalBillingResponse billingResponse) {
                        // Null values are ignored; only a non-null response dismisses the loader
                        // and goes on to the success handling.
                        if (billingResponse != null) {
                            // The loader is dismissed first, so it is gone before the host shows
                            // its message.
                            DialogState.instance.dismissCurrent();
                            FragmentActivity currentActivity = getActivity();
                            // Only an FDActivity host gets setLoading(true). Any other activity,
                            // or a null one once the fragment is detached, skips this step.
                            if (currentActivity instanceof FDActivity) {
                                ((FDActivity) currentActivity).setLoading(true);
                            }
                            // The success message goes through FDView, the host kept in onAttach.
                            // Without it, success ends after the loader is dismissed and the
                            // FDActivity call above.
                            if (fdView != null) {
                                fdView.showSnackbarMessage();
                            }
                        }
                    }
                });
            // Error path: it dismisses the loader, reports the failure to analytics, and shows an
            // error dialog with a single retry button.
            viewModel.getBillingErrorResult().observe(getViewLifecycleOwner(),
                new Observer<NEOLDigitalBillingResponse>() {
                    @Override
                    public void onChanged(NEOLDigitalBillingResponse billingResponse) {
                        // As on the success path, a null value does nothing, so the loader stays
                        // up until a real response arrives on one of the streams.
                        if (billingResponse != null) {
                            DialogState.instance.dismissCurrent();
                            // Reports with the same call as the bad-request path, so analytics
                            // counts both failure kinds the same way.
                            AnalyticsTracker.instance.trackErrorDigitalBilling(getContext());
                            // The list holds exactly one button. DialogButton takes its label,
                            // text style, background drawable and click action in that order.
                            List<DialogButton> buttons =
                                new ArrayList<>();
                            // The label is read from resources each time a failure arrives, not
                            // once when the view is set up.
                            String textPositive =
                                getResources().getString(R.string.TRY_AGAIN_BUTTON);
                            buttons.add(
                                new DialogButton(
                                    textPositive,
                                    R.style.pinkButtonLoginText,
                                    R.drawable.white_button_background,
                                    buttonView -> {
                                        // The retry closes the error dialog and shows the loader,
                                        // the same steps the accept tap takes. It resends only the
                                        // billing request; the transaction record is not sent
                                        // again.
                                        DialogState.instance.dismissCurrent();
                                        DialogState.instance.showLoading(getContext());
                                        // The field is read again when the retry is tapped; if it
                                        // is null, the loader replaces the dialog and nothing is
                                        // resent.
                                        NEOLDigitalBillingRequest retryRequest = neolDigitalBillingRequest;
                                        if (retryRequest != null) {
                                            viewModel.requestDigitalBilling(retryRequest);
                                        }
                                    }
                                )
                            );
                            // The title and description are the same string resources the
                            // bad-request dialog uses.
                            DialogState.instance.showError(
                                getContext(),
                                getResources().getString(R.string.SAVE_CHANGES_ERROR_TITLE),
                                getResources().getString(R.string.SAVE_CHANGES_ERROR_DESCRIPTION),
                                buttons
                            );
                        }
                    }
                }
            );
            // Bad-request path: it works like the error path, but before offering a retry it
            // passes the contracts from the response, together with the current request, to
            // filterContractsByReason.
            viewModel.getBillingBadRequestResult().observe(
                getViewLifecycleOwner(),
                new Observer<NEOLDigitalBillingResponse>() {
                    @Override
                    public void onChanged(NEOLDigitalBillingResponse billingResponse) {
                        // Null values are ignored, as in the other two observers.
                        if (billingResponse != null) {
                            DialogState.instance.dismissCurrent();
                            // Counted with the same analytics call as the error path.
                            AnalyticsTracker.instance.trackErrorDigitalBilling(getContext());
                            // The response carries a list of contracts, each with a reason. A null
                            // list skips filtering, but the dialog is still shown.
                            List<NEOLReasonFdContract> reasonsList =
                                billingResponse.getContracts();
                            // filterContractsByReason receives the object the field holds. The
                            // retry below reads the field when it is tapped, so it sends that same
                            // object as it stands after the call.
                            NEOLDigitalBillingRequest filterRequest = neolDigitalBillingRequest;
                            // Filtering needs both the request and the list; if either is null it
                            // is skipped and only the dialog follows.
                            if (filterRequest != null && reasonsList != null) {
                                viewModel.filterContractsByReason(
                                    filterRequest,
                                    reasonsList
                                );
                            }
                            List<DialogButton> buttons =
                                new ArrayList<>();
                            String textPositive =
                                getResources().getString(R.string.TRY_AGAIN_BUTTON);
                            // Built the same way as the error observer's button: it closes the
                            // dialog, shows the loader and resends only the billing request.
                            buttons.add(
                                new DialogButton(
                                    textPositive,
                                    R.style.pinkButtonLoginText,
                                    R.drawable.white_button_background,
                                    buttonView -> {
                                        DialogState.instance.dismissCurrent();
                                        DialogState.instance.showLoading(getContext());
                                        // The field is read when the button is tapped, so a null
                                        // field at that time leaves the loader showing and sends
                                        // nothing.
                                        NEOLDigitalBillingRequest retryRequest = neolDigitalBillingRequest;
                                        if (retryRequest != null) {
                                            viewModel.requestDigitalBilling(retryRequest);
                                        }
                                    }
                                )
                            );
                            // Both failure dialogs have the same title, description and button;
                            // the filtering call above is the only difference between the two
                            // paths.
                            DialogState.instance.showError(
                                getContext(),
                                getResources().getString(R.string.SAVE_CHANGES_ERROR_TITLE),
                                getResources().getString(R.string.SAVE_CHANGES_ERROR_DESCRIPTION),
                                buttons
                            );
                        }
                    }
                }
            );
        });
        ((SwitchCompat) findCachedViewById(ResourceIds.switchAccept)).setOnCheckedChangeListener((button, isChecked) ->
            ((Button) findCachedViewById(ResourceIds.btAccept)).setEnabled(isChecked));
        ((AppCompatImageView) findCachedViewById(ResourceIds.ivBack)).setOnClickListener(v -> {
            // Back navigation is handled by the host. Without an FDView host, tapping the icon
            // does nothing.
            if (fdView != null) {
                fdView.popBackStack();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Public, so other code can reset the cache as well. It does nothing when no lookup has
     * happened yet and the map was never created.
     */
    public void clearViewCache() {
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Looks up a view of the fragment's layout, caching it by id
    public View findCachedViewById(int id) {
        // The map is created on first use, so a fragment whose view is never queried never
        // allocates it.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A missing key and a stored null both give null here. An id whose view was not found is
        // therefore searched again on every call rather than remembered as absent.
        View view = viewCache.get(id);
        if (view == null) {
            // getView() is null before onCreateView returns and after the view is destroyed.
            View root = getView();
            if (root == null) {
                // Returns null without touching the cache. Callers here cast and use the result at
                // once, so that null would surface as a NullPointerException at the call site.
                return null;
            }
            // findViewById searches the whole tree under the root. A second call for
            // ResourceIds.btAccept, like the one the switch listener makes, returns the button
            // stored by the first lookup in onViewCreated.
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Picks the conditions text by comparing the current language code with the language of each
     * supported locale, in the order Spanish, English, Catalan. The first equal pair wins.
     */
    private String getConditionsHtml() {
        SystemUtils systemUtils = SystemUtils.instance;
        // A null language fails all three checks and falls through to the Spanish text.
        String currentLanguage = systemUtils.getCurrentLanguage();
        if (currentLanguage != null && currentLanguage.equals(systemUtils.getSpanishLocale().getLanguage())) {
            return spanishConditions;
        }
        // Reached only when the language did not equal the Spanish locale's language.
        if (currentLanguage != null && currentLanguage.equals(systemUtils.getEnglishLocale().getLanguage())) {
            return englishConditions;
        }
        // Reached only when the language matched neither the Spanish nor the English locale.
        if (currentLanguage != null && currentLanguage.equals(systemUtils.getCatalanLocale().getLanguage())) {
            return catalanConditions;
        }
        // Spanish is also the fallback for any language code that matches none of the three
        // locales.
        return spanishConditions;
    }

    /**
     * Spanish HTML text of the six electronic billing clauses, from purpose through data
     * protection; it is used for Spanish and as the fallback. Instance field initialisers run
     * during construction, before any lifecycle method, so declaring these strings after the
     * methods does not leave them null when getConditionsHtml reads them.
     */
    private final String spanishConditions = ("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n"
            + "\n"
            + "<meta name=\"Generator\" content=\"Microsoft Word 15 (filtered)\">\n"
            + "\n"
            + "</head>\n"
            + "\n"
            + "<body lang=\"ES\" link=\"#0563C1\" vlink=\"#954F72\">\n"
            + "\n"
            + "<div class=\"WordSection1\">\n"
            + "\n"
            + "<h1 style=\"text-align:justify\"><b><span lang=\"ES-TRAD\" style=\"font-family:\"Univers\";,sans-serif\">CONDICIONES\n"
            + "GENERALES DE LA FACTURA ELECTRÓNICA</span></b></h1>\n"
            + "\n"
            + "<h2><b><span lang=\"ES-TRAD\" style=\"font-family:\"Univers\";,sans-serif\">PRIMERA:\n"
            + "OBJETO</span></b></h2>\n"
            + "\n"
            + "<p class=\"Default\" style=\"text-align:justify;line-height:115%\"><span style=\"font-size:11.0pt;line-height:115%;color:windowtext\">&nbsp;</span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span style=\"font-family:\"Univers\";,sans-serif\">El\n"
            + "objeto de las presentes condiciones generales es regular y facilitar la\n"
            + "facturación electrónica a favor de los clientes de Lumora Power, S.A.U. (en\n"
            + "adelante, Lumora Power) o de terceros facturados por Lumora Power. </span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify;line-height:115%\"><span lang=\"ES-TRAD\" style=\"font-size:11.0pt;line-height:115%;color:windowtext\">&nbsp;</span></p>\n"
            + "\n"
            + "<h2><b><span lang=\"ES-TRAD\" style=\"font-family:\"Univers\";,sans-serif\">SEGUNDA:\n"
            + "CARACTERÍSTICAS DE LA FACTURA ELECRÓNICA </span></b></h2>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"ES-TRAD\" style=\"font-size:11.0pt;line-height:115%;color:windowtext\">&nbsp;</span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span style=\"font-family:\"Univers\";,sans-serif\">El\n"
            + "alta de la factura electrónica será de carácter voluntario y gratuito para el\n"
            + "cliente e implicará dejar de recibir por vía postal su factura (tanto de servicios\n"
            + "y productos de Lumora Power como de terceros facturados por ésta), según se\n"
            + "establece en las siguientes estipulaciones.</span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span style=\"font-family:\"Univers\";,sans-serif\">&nbsp;</span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;text-indent:-18.0pt;\n"
            + "line-height:115%\"><span style=\"font-family:\"Univers\";,sans-serif;color:windowtext\">1.<span style=\"font:7.0pt \"Univers\">&nbsp;&nbsp;&nbsp; </span></span><span style=\"font-family:\"Univers\";,sans-serif;color:windowtext\">Las facturas que\n"
            + "emita Lumora Power por los diferentes servicios prestados serán cargadas en el\n"
            + "Área Cliente del sitio web LUMORACLIENTES en formato XML y PDF. </span><span style=\"font-family:\"Univers\";,sans-serif\">Para acceder a dichas facturas el\n"
            + "cliente deberá disponer de acceso al Área Cliente de LUMORACLIENTES, aceptando\n"
            + "las condiciones del sitio web.</span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;line-height:115%\"><span style=\"font-family:\"Univers\";,sans-serif;color:windowtext\">&nbsp;</span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;line-height:115%\"><span style=\"font-family:\"Univers\";,sans-serif\">Desde el Área Cliente, podrá en todo momento\n"
            + "visualizar las facturas a través de internet en idéntico formato al que\n"
            + "tendrían dichas facturas de haber sido enviadas en soporte papel a su domicilio\n"
            + "(formato PDF).</span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"text-align:justify;line-height:115%\"><span style=\"font-family:\"Univers\";,sans-serif;color:windowtext\">&nbsp;</span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;text-indent:-18.0pt;\n"
            + "line-height:115%\"><span style=\"font-family:\"Univers\";,sans-serif;color:windowtext\">2.<span style=\"font:7.0pt \"Univers\">&nbsp;&nbsp;&nbsp; </span></span><span style=\"font-family:\"Univers\";,sans-serif;color:windowtext\">Adicionalmente y como\n"
            + "valor añadido, Lumora Power podrá enviar al cliente mensajes por correo\n"
            + "electrónico con el fin de avisarle de la disponibilidad de consulta de las\n"
            + "facturas. El aviso de disponibilidad, permite, además de la visualización en\n"
            + "pantalla del importe de la factura y del detalle, la descarga de la factura electrónica\n"
            + "en formato PDF, en el dispositivo personal del usuario. </span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;line-height:115%\"><span style=\"font-family:\"Univers\";,sans-serif;color:windowtext\">&nbsp;</span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;text-indent:-18.0pt;\n"
            + "line-height:115%\"><span style=\"font-family:\"Univers\";,sans-serif;color:windowtext\">3.<span style=\"font:7.0pt \"Univers\">&nbsp;&nbsp;&nbsp; </span></span><span style=\"font-family:\"Univers\";,sans-serif;color:windowtext\">La posibilidad de\n"
            + "realizar la consulta de la factura electrónica en LUMORACLIENTES no está\n"
            + "condicionada al envío y recepción del mensaje de aviso de disponibilidad,\n"
            + "teniendo éste sólo un carácter informativo.</span></p>\n"
            + "\n"
            + "<p class=\"MsoListParagraph\"><span style=\"font-family:\"Univers\";,sans-serif\">&nbsp;</span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;line-height:115%\"><span style=\"font-family:\"Univers\";,sans-serif;color:windowtext\">&nbsp;</span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;text-indent:-18.0pt;\n"
            + "line-height:115%\"><span style=\"font-family:\"Univers\";,sans-serif;color:windowtext\">4.<span style=\"font:7.0pt \"Univers\">&nbsp;&nbsp;&nbsp; </span></span><span style=\"font-family:\"Univers\";,sans-serif;color:windowtext\">La factura electrónica\n"
            + "se basa en la utilización de un sistema de firma electrónica que permite\n"
            + "garantizar la autenticidad de su origen y la integridad de su contenido, en los\n"
            + "términos que se contemplan en Real Decreto 1619/2012, de 30 de noviembre, por\n"
            + "el que se aprueba el Reglamento por el que se regulan las obligaciones de\n"
            + "facturación. Lumora Power ha obtenido un certificado electrónico cualificado,\n"
            + "emitido por SIA, que le habilita para la incorporación de firma electrónica\n"
            + "avanzada en sus facturas.</span></p>\n"
            + "\n"
            + "<h2><b><span lang=\"ES-TRAD\" style=\"font-family:\"Univers\";,sans-serif\">TERCERA:\n"
            + "ALTA EN LA FACTURA ELECTRÓNICA</span></b></h2>\n"
            + "\n"
            + "<p class=\"MsoNormal\"><span lang=\"ES-TRAD\">&nbsp;</span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\"><span lang=\"ES-TRAD\" style=\"font-family:\"Univers\";,sans-serif\">Se\n"
            + "entenderá que el cliente presta su consentimiento para ser dado de alta en la\n"
            + "factura electrónica de Lumora Power mediante la suscripción de este\n"
            + "documento.</span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\"><span lang=\"ES-TRAD\">&nbsp;</span></p>\n"
            + "\n"
            + "<h2><b><span lang=\"ES-TRAD\" style=\"font-family:\"Univers\";,sans-serif\">CUARTA: ENTRADA\n"
            + "EN VIGOR Y REVOCACIÓN</span></b></h2>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"ES-TRAD\">&nbsp;</span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"ES-TRAD\" style=\"font-family:\"Univers\";,sans-serif\">Desde el momento, en que el cliente\n"
            + "acepta y se adhiere expresamente y plenamente a la factura electrónica, se\n"
            + "aplicará para todos sus contratos en vigor, y se aplicarán las condiciones generales\n"
            + "que se detallan en el presente documento.</span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span style=\"font-family:\"Univers\";,sans-serif\">El\n"
            + "cliente podrá desistir de la factura electrónica en cualquier momento y volver\n"
            + "al régimen ordinario de facturación en soporte papel, mediante comunicación a Lumora\n"
            + "Power a través del Área Cliente de Lumora Power o cualquiera de los canales\n"
            + "de atención disponibles. </span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span style=\"font-size:11.0pt;line-height:115%;color:windowtext\">&nbsp;</span></p>\n"
            + "\n"
            + "<h2><b><span lang=\"ES-TRAD\" style=\"font-family:\"Univers\";,sans-serif\">QUINTA: RESPONSABILIDADES\n"
            + "DEL CLIENTE</span></b></h2>\n"
            + "\n"
            + "<p class=\"MsoNormal\"><span lang=\"ES-TRAD\">&nbsp;</span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"ES-TRAD\" style=\"font-family:\"Univers\";,sans-serif\">Es responsabilidad del Cliente en todo\n"
            + "caso comunicar a Lumora Power cualquier cambio en el correo electrónico en la\n"
            + "que desee recibir los avisos. En cualquier caso,</span><span style=\"font-family:\n"
            + "\"Univers\";,sans-serif\"> la no recepción por parte del cliente de dicho aviso,\n"
            + "bien por error en la dirección de correo electrónico facilitada a Lumora\n"
            + "Power, bien por cualquier otro motivo, no implicará que deje de disponer de\n"
            + "la factura electrónica, una vez que el cliente se hubiera dado de alta en la\n"
            + "misma y no hubiera desistido posteriormente</span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"ES-TRAD\" style=\"font-family:\"Univers\";,sans-serif\">El Cliente garantiza y responde, en\n"
            + "cualquier caso, de la veracidad, exactitud, vigencia y autenticidad de los datos\n"
            + "personales facilitados.</span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"ES-TRAD\">&nbsp;</span></p>\n"
            + "\n"
            + "<h2><b><span lang=\"ES-TRAD\" style=\"font-family:\"Univers\";,sans-serif\">SEXTA: PROTECCIÓN\n"
            + "DE DATOS </span></b></h2>\n"
            + "\n"
            + "<p class=\"MsoNormal\">&nbsp;</p>\n"
            + "\n"
            + "<p class=\"MsoNormal\"><span style=\"font-family:\"Univers\";,sans-serif\">El\n"
            + "tratamiento de sus datos personales se hará de manera conforme con la Política\n"
            + "de protección de datos en Lumora Power.</span></p>\n"
            + "\n"
            + "</div>\n"
            + "\n"
            + "\n"
            + "\n"
            + "\n"
            + "</body></html>");
    /**
     * English HTML text of the same six clauses, returned only when the current language equals
     * the English locale's language.
     */
    private final String englishConditions = ("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n"
            + "\n"
            + "<meta name=\"Generator\" content=\"Microsoft Word 15 (filtered)\">\n"
            + "<style>\n"
            + "</style>\n"
            + "\n"
            + "</head>\n"
            + "\n"
            + "<body lang=\"ES\" link=\"#0563C1\" vlink=\"#954F72\">\n"
            + "\n"
            + "<div class=\"WordSection1\">\n"
            + "\n"
            + "<h1 style=\"margin-left:35.4pt;text-align:justify;text-indent:-35.4pt\"><b><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif\">GENERAL CONDITIONS OF\n"
            + "ELECTRONIC BILLING</span></b></h1>\n"
            + "\n"
            + "<h2><b><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif\">ONE: PURPOSE</span></b></h2>\n"
            + "\n"
            + "<p class=\"Default\" style=\"text-align:justify;line-height:115%\"><span lang=\"EN-GB\" style=\"font-size:11.0pt;line-height:115%;color:windowtext\"></span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif\">The purpose of these general\n"
            + "conditions is to regulate and facilitate electronic billing in favour of\n"
            + "customers of Lumora Power, SAU (hereinafter, Lumora Power) or third parties\n"
            + "billed by Lumora Power. </span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify;line-height:115%\"><span lang=\"EN-US\" style=\"font-size:11.0pt;line-height:115%;color:windowtext\"></span></p>\n"
            + "\n"
            + "<h2><b><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif\">TWO:\n"
            + "CHARACTERISTICS OF ELECTRONIC BILLING </span></b></h2>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"EN-US\" style=\"font-size:11.0pt;line-height:115%;color:windowtext\"></span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif\">The registration for electronic\n"
            + "billing will be voluntary and free of charge for the customer and will mean\n"
            + "they no longer receive their bill by mail (for services and products of Lumora\n"
            + "Power as well as from third parties billed by Lumora Power), as established\n"
            + "in the following stipulations.</span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif\"></span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;text-indent:-18.0pt;\n"
            + "line-height:115%\"><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif;\n"
            + "color:windowtext\">1.<span style=\"font:7.0pt \"Univers\">\n"
            + "</span></span><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif;\n"
            + "color:windowtext\">The bills issued by Lumora Power for the different services\n"
            + "provided will be uploaded to the Customer Area of the LUMORACLIENTES website in\n"
            + "XML and PDF format. </span><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif\">To\n"
            + "access these bills, the customer must have access to the LUMORACLIENTES\n"
            + "Customer Area, accepting the conditions of the website.</span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;line-height:115%\"><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif;color:windowtext\"></span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;line-height:115%\"><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif\">From the Customer Area, the\n"
            + "customer can at any time view the bills on the internet in the same format as\n"
            + "those bills would have had been sent on paper to their home (PDF format).</span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"text-align:justify;line-height:115%\"><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif;color:windowtext\"></span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;text-indent:-18.0pt;\n"
            + "line-height:115%\"><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif;\n"
            + "color:windowtext\">2.<span style=\"font:7.0pt \"Univers\">\n"
            + "</span></span><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif;\n"
            + "color:windowtext\">Additionally, as an added value, Lumora Power will be able\n"
            + "to send messages to the customer by email in order to notify them of the\n"
            + "availability of bill consultation. The availability notice allows, in addition\n"
            + "to the on-screen display of the bill amount and the detail, the download of the\n"
            + "electronic bill in PDF format, onto the user’s personal device. </span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;line-height:115%\"><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif;color:windowtext\"></span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;text-indent:-18.0pt;\n"
            + "line-height:115%\"><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif;\n"
            + "color:windowtext\">3.<span style=\"font:7.0pt \"Univers\">\n"
            + "</span></span><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif;\n"
            + "color:windowtext\">The possibility of consulting the electronic bill in\n"
            + "LUMORACLIENTES is not conditional on the sending and receiving of the\n"
            + "availability warning message, which is only informative.</span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;line-height:115%\"><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif;color:windowtext\"></span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;text-indent:-18.0pt;\n"
            + "line-height:115%\"><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif;\n"
            + "color:windowtext\">4.<span style=\"font:7.0pt \"Univers\">\n"
            + "</span></span><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif;\n"
            + "color:windowtext\">Electronic billing is based on the use of an electronic\n"
            + "signature system that guarantees the authenticity of its origin and the\n"
            + "integrity of its content, in the terms covered by Royal Decree 1619/2012, of 30\n"
            + "November, by which the Regulation on billing obligations is approved. Lumora\n"
            + "Power has obtained a cualified electronic certificate, issued by SIA, which\n"
            + "enables it to incorporate an advanced electronic signature into its bills.</span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;line-height:115%\"><span lang=\"EN-GB\" style=\"color:windowtext\"></span></p>\n"
            + "\n"
            + "<h2><b><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif\">THREE:\n"
            + "REGISTRATION FOR ELECTRONIC BILLING</span></b></h2>\n"
            + "\n"
            + "<p class=\"MsoNormal\"><span lang=\"EN-US\"></span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\"><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif\">It\n"
            + "will be understood that the customer gives his/her consent to be registered for\n"
            + "Lumora Power electronic billing by agreeing to this document.</span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\"><span lang=\"EN-US\"></span></p>\n"
            + "\n"
            + "<h2><b><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif\">FOUR: ENTRY\n"
            + "INTO FORCE AND REVOCATION</span></b></h2>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"EN-US\"></span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif\">From the moment when the customer\n"
            + "accepts and adheres expressly and fully to electronic billing, it will be\n"
            + "applied for all their current valid contracts, and the general conditions\n"
            + "detailed in this document will apply.</span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif\">The customer may withdraw from\n"
            + "electronic billing at any time and return to the ordinary paper billing system,\n"
            + "by communicating to Lumora Power through the Customer Area of the Lumora\n"
            + "Power website or any of the available service channels. </span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"EN-GB\" style=\"font-size:11.0pt;line-height:115%;color:windowtext\"></span></p>\n"
            + "\n"
            + "<h2><b><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif\">FIVE: CUSTOMER\n"
            + "RESPONSIBILITIES</span></b></h2>\n"
            + "\n"
            + "<p class=\"MsoNormal\"><span lang=\"EN-US\"></span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif\">It is the Customer’s responsibility in\n"
            + "all cases to notify Lumora Power of any change in the email address to which\n"
            + "they wish to receive the notices. In any event, non-receipt by the customer of\n"
            + "said notice, either by an erroneous email address being provided to Lumora\n"
            + "Power, or for any other reason, will not mean that they no longer have\n"
            + "electronic billing, once the customer has registered for it and not\n"
            + "subsequently withdrawn from it</span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif\">The Customer guarantees and is\n"
            + "responsible for, in any case, the veracity, accuracy, validity and authenticity\n"
            + "of the personal data provided.</span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"EN-US\"></span></p>\n"
            + "\n"
            + "<h2><b><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif\">SIX: DATA\n"
            + "PROTECTION </span></b></h2>\n"
            + "\n"
            + "<p class=\"MsoNormal\"><span lang=\"EN-GB\"></span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\"><span lang=\"EN-GB\" style=\"font-family:\"Univers\",sans-serif\">The\n"
            + "processing of personal data will be done in accordance with the Lumora Power\n"
            + "Data Protection Policy. </span></p>\n"
            + "\n"
            + "</div>\n"
            + "\n"
            + "\n"
            + "\n"
            + "\n"
            + "</body></html>");
    /**
     * Catalan HTML text of the same six clauses, returned only when the current language equals
     * the Catalan locale's language and neither earlier check has matched.
     */
    private final String catalanConditions = ("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n"
            + "\n"
            + "<meta name=\"Generator\" content=\"Microsoft Word 15 (filtered)\">\n"
            + "<style>\n"
            + "</style>\n"
            + "\n"
            + "</head>\n"
            + "\n"
            + "<body lang=\"ES\" link=\"#0563C1\" vlink=\"#954F72\">\n"
            + "\n"
            + "<div class=\"WordSection1\">\n"
            + "\n"
            + "<h1 style=\"margin-left:35.4pt;text-align:justify;text-indent:-35.4pt\"><b><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif\">CONDICIONS GENERALS DE LA\n"
            + "FACTURA ELECTRÒNICA</span></b></h1>\n"
            + "\n"
            + "<h2><b><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif\">PRIMERA: OBJECTE</span></b></h2>\n"
            + "\n"
            + "<p class=\"Default\" style=\"text-align:justify;line-height:115%\"><span lang=\"CA\" style=\"font-size:11.0pt;line-height:115%;color:windowtext\"></span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"CA\" style=\"font-family:\n"
            + "\"Univers\",sans-serif\">L'objecte d'aquestes condicions generals és regular i\n"
            + "facilitar la facturació electrònica a favor dels clients de Lumora Power, SAU\n"
            + "(en endavant, Lumora Power) o de tercers facturats per Lumora Power. </span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify;line-height:115%\"><span lang=\"ES-TRAD\" style=\"font-size:11.0pt;line-height:115%;color:windowtext\"></span></p>\n"
            + "\n"
            + "<h2><b><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif\">SEGONA:\n"
            + "CARACTERÍSTIQUES DE LA FACTURA ELECTRÒNICA </span></b></h2>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"ES-TRAD\" style=\"font-size:11.0pt;line-height:115%;color:windowtext\"></span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"CA\" style=\"font-family:\n"
            + "\"Univers\",sans-serif\">L'alta de la factura electrònica té caràcter voluntari i\n"
            + "gratuït per al client i implica deixar de rebre per via postal la factura (tant\n"
            + "de serveis i productes de Lumora Power com de tercers facturats per ella),\n"
            + "segons s'estableix en les estipulacions següents.</span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"CA\" style=\"font-family:\n"
            + "\"Univers\",sans-serif\"></span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;text-indent:-18.0pt;\n"
            + "line-height:115%\"><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif;\n"
            + "color:windowtext\">1.<span style=\"font:7.0pt \"Univers\">\n"
            + "</span></span><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif;color:windowtext\">Les\n"
            + "factures que emeti Lumora Power pels diferents serveis prestats es carregaran\n"
            + "a l'Àrea Client del lloc web LUMORACLIENTES en format XML i PDF. </span><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif\">Per accedir a aquestes\n"
            + "factures, el client ha de disposar d'accés a l'Àrea Client de LUMORACLIENTES i\n"
            + "acceptar les condicions del lloc web.</span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;line-height:115%\"><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif;color:windowtext\"></span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;line-height:115%\"><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif\">Des de l'Àrea Client, pot\n"
            + "visualitzar en tot moment les factures a través d'Internet en el mateix format\n"
            + "que tindrien aquestes factures si s'haguessin enviat en suport paper al seu\n"
            + "domicili (format PDF).</span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"text-align:justify;line-height:115%\"><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif;color:windowtext\"></span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;text-indent:-18.0pt;\n"
            + "line-height:115%\"><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif;\n"
            + "color:windowtext\">2.<span style=\"font:7.0pt \"Univers\">\n"
            + "</span></span><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif;color:windowtext\">A\n"
            + "més, i com a valor afegit, Lumora Power pot enviar al client missatges per\n"
            + "correu electrònic per tal d'avisar-lo de la disponibilitat de consulta de les\n"
            + "factures. L'avís de disponibilitat permet, a més de la visualització en\n"
            + "pantalla de l'import de la factura i del detall, la descàrrega de la factura\n"
            + "electrònica en format PDF en el dispositiu personal de l'usuari. </span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;line-height:115%\"><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif;color:windowtext\"></span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;text-indent:-18.0pt;\n"
            + "line-height:115%\"><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif;\n"
            + "color:windowtext\">3.<span style=\"font:7.0pt \"Univers\">\n"
            + "</span></span><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif;color:windowtext\">La\n"
            + "possibilitat de fer la consulta de la factura electrònica a LUMORACLIENTES no\n"
            + "està condicionada a la tramesa i la recepció del missatge d'avís de\n"
            + "disponibilitat, que només té caràcter informatiu.</span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"text-align:justify;line-height:115%\"><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif;color:windowtext\"></span></p>\n"
            + "\n"
            + "<p class=\"Default\" style=\"margin-left:36.0pt;text-align:justify;text-indent:-18.0pt;\n"
            + "line-height:115%\"><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif;\n"
            + "color:windowtext\">4.<span style=\"font:7.0pt \"Univers\">\n"
            + "</span></span><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif;color:windowtext\">La\n"
            + "factura electrònica es basa en la utilització d'un sistema de signatura\n"
            + "electrònica que permet garantir l'autenticitat del seu origen i la integritat\n"
            + "del seu contingut en els termes que es preveuen en el Reial decret 1619/2012,\n"
            + "de 30 de novembre, pel qual s'aprova el Reglament que regula les obligacions de\n"
            + "facturació. Lumora Power ha obtingut un certificat electrònic qualificat,\n"
            + "emès per SIA, que l'habilita per incorporar la signatura electrònica avançada a\n"
            + "les factures.</span></p>\n"
            + "<p class=\"Default\" style=\"text-align:justify;line-height:115%\"><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif;color:windowtext\"></span></p>\n"
            + "\n"
            + "<h2><b><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif\">TERCERA: ALTA A\n"
            + "LA FACTURA ELECTRÒNICA</span></b></h2>\n"
            + "\n"
            + "<p class=\"MsoNormal\"><span lang=\"ES-TRAD\"></span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\"><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif\">S'entén\n"
            + "que el client dona el consentiment per a ser donat d'alta a la factura\n"
            + "electrònica de Lumora Power per a la subscripció d'aquest document.</span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\"><span lang=\"ES-TRAD\"></span></p>\n"
            + "\n"
            + "<h2><b><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif\">QUARTA: ENTRADA\n"
            + "EN VIGOR I REVOCACIÓ</span></b></h2>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"ES-TRAD\"></span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"CA\" style=\"font-family:\n"
            + "\"Univers\",sans-serif\">Des del moment en què el client accepta i s'adhereix\n"
            + "expressament i plenament a la factura electrònica, s'aplicarà per a tots els\n"
            + "contractes en vigor i s'aplicaran les condicions generals que es detallen en\n"
            + "aquest document.</span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"CA\" style=\"font-family:\n"
            + "\"Univers\",sans-serif\">El client pot renunciar a la factura electrònica en\n"
            + "qualsevol moment i tornar al règim ordinari de facturació en suport paper\n"
            + "mitjançant comunicació a Lumora Power a través de l'Àrea Client de Lumora\n"
            + "Power o mitjançant qualsevol dels canals d'atenció disponibles. </span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"CA\" style=\"font-size:11.0pt;line-height:115%;color:windowtext\"></span></p>\n"
            + "\n"
            + "<h2><b><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif\">CINQUENA:\n"
            + "RESPONSABILITATS DEL CLIENT</span></b></h2>\n"
            + "\n"
            + "<p class=\"MsoNormal\"><span lang=\"ES-TRAD\"></span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"CA\" style=\"font-family:\n"
            + "\"Univers\",sans-serif\">És en tot cas responsabilitat del client comunicar a\n"
            + "Lumora Power qualsevol canvi en l'adreça electrònica a la qual vol rebre els\n"
            + "avisos. En qualsevol cas, la no-recepció per part del client d'aquest avís, bé\n"
            + "per error en l'adreça de correu electrònic facilitada a Lumora Power, bé per\n"
            + "qualsevol altre motiu, no implica que deixi de disposar de la factura\n"
            + "electrònica, un cop que el client s'hi hagi donat d'alta i no hi hagi renunciat\n"
            + "posteriorment.</span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"CA\" style=\"font-family:\n"
            + "\"Univers\",sans-serif\">El client garanteix, en qualsevol cas, la veracitat,\n"
            + "l'exactitud, la vigència i l'autenticitat de les dades personals facilitades, i\n"
            + "en respon.</span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\" style=\"text-align:justify\"><span lang=\"ES-TRAD\"></span></p>\n"
            + "\n"
            + "<h2><b><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif\">SISENA: PROTECCIÓ\n"
            + "DE DADES </span></b></h2>\n"
            + "\n"
            + "<p class=\"MsoNormal\"><span lang=\"CA\"></span></p>\n"
            + "\n"
            + "<p class=\"MsoNormal\"><span lang=\"CA\" style=\"font-family:\"Univers\",sans-serif\">El\n"
            + "tractament de les dades personals es farà de conformitat amb la Política de\n"
            + "protecció de dades a Lumora Power. </span></p>\n"
            + "\n"
            + "</div>\n"
            + "\n"
            + "\n"
            + "\n"
            + "\n"
            + "</body></html>");
}
