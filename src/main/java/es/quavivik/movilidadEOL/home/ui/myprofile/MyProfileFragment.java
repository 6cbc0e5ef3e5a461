/*
 * Builds the profile screen: a greeting, a version label and four option rows, each of which shows
 * a loading dialog and starts one request on a view model. onViewCreated obtains the view models,
 * subscribes to their result events with the view's lifecycle owner, reads the session user and
 * client id, then draws the rows and wires their clicks. Every result observer first dismisses the
 * current dialog, then either hands the data to the host's HomeNavigator or shows a one-button
 * error modal. The view-model fields must be assigned before any observe method or click handler
 * runs, or a read throws UninitializedPropertyAccessException.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.analytics.ProfileAnalytics;
import es.quavivik.movilidadEOL.binding.MyProfileInitScreenBinding;
import es.quavivik.movilidadEOL.components.SelectionComponent;
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.NEOLEmptyRequest;
import es.quavivik.movilidadEOL.data.models.NEOLURLResponse;
import es.quavivik.movilidadEOL.data.models.login.NEOLContactPerson;
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactDataRequest;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactDataResponse;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataRequest;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse;
import es.quavivik.movilidadEOL.dialog.DialogButton;
import es.quavivik.movilidadEOL.home.ui.inithome.HomeNavigator;
import es.quavivik.movilidadEOL.home.ui.myprofile.dataaccess.DataAccessViewModel;
import es.quavivik.movilidadEOL.home.ui.myprofile.datacontact.UpdateContactDataViewModel;
import es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod.PaymentMethodViewModel;
import es.quavivik.movilidadEOL.home.ui.myprofile.webview.WebViewModel;
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent;
import es.quavivik.movilidadEOL.utils.DialogState;
import es.quavivik.movilidadEOL.utils.NeolHouseUtils;
import es.quavivik.movilidadEOL.utils.StatusBarHelper;
import es.quavivik.movilidadEOL.utils.AppSession;
import es.quavivik.movilidadEOL.utils.text.UiHelpersKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MyProfileFragment extends Fragment {
    /**
     * Maps a view id to the View found for it. findCachedViewById creates it on first use, and
     * onDestroyView empties it so that a later view hierarchy is searched afresh and no View from
     * a destroyed one is handed back.
     */
    private HashMap viewCache;
    /**
     * Inflated layout binding. The shown code uses only its root, which onCreateView returns.
     */
    private MyProfileInitScreenBinding binding;
    private DataAccessViewModel dataAccessViewModel;
    private UpdateContactDataViewModel dataContactViewModel;
    /**
     * Selected house, resolved again on every contact-data click while userId is empty. Null means
     * no house was resolved, and the client id then comes from userInfo alone.
     */
    private NEOLHouse house;
    /**
     * The host activity when it implements HomeNavigator, otherwise null. Every navigation call
     * below checks for null first, so without a navigator a success result only closes the loading
     * dialog.
     */
    private HomeNavigator navigator;
    private PaymentMethodViewModel paymentMethodViewModel;
    private WebViewModel webViewModel;
    /**
     * Client id sent by the contact and payment requests. It stays empty until loadUserInfo runs.
     * An empty value makes the contact click derive an id from the selected house or from userInfo
     * instead.
     */
    private String userId = "";
    /**
     * Session user info, set by loadUserInfo only when the session holds one. updateUi and the
     * contact click read it, and both must cope with null.
     */
    private NEOLUserInfoResponse userInfo;

    /**
     * Reads the session user and chooses the client id, but only while an activity is attached;
     * with no activity both fields keep their previous values. A null session user leaves userInfo
     * unchanged. The holder client id wins when it is non-empty. For example, a holder id of ""
     * falls back to getSessionClientId.
     */
    private final void loadUserInfo() {
        FragmentActivity act = getActivity();
        if (act != null) {
            NEOLUserInfoResponse it = AppSession.sessionManager.getSessionUserInfo();
            if (it != null) {
                userInfo = it;
            }
            NeolHouseUtils neolHouseUtils = NeolHouseUtils.instance;
            String temp = neolHouseUtils.getHolderClientId();
            userId = !temp.equals("") ? temp : neolHouseUtils.getSessionClientId();
        }
    }

    @Override
    public void onAttach(final Context context) {
        // Throws at once if the context is null, before the superclass sees it.
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        // A host that doesn't implement HomeNavigator leaves navigator null rather than failing
        // here.
        if (context instanceof HomeNavigator) {
            navigator = (HomeNavigator) context;
        }
    }

    /**
     * Returns the inflated root. getView later returns this root, and findCachedViewById searches
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        MyProfileInitScreenBinding inflate = MyProfileInitScreenBinding.inflate(inflater, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "MyProfileInitScreenBindi…flater, container, false)");
        binding = inflate;
        // The expression check above already throws on a null binding, so this branch is not
        // reached in practice. If it were, it would throw UninitializedPropertyAccessException.
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return inflate.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Observers are detached before the superclass tears down the view. The view cache is
        // cleared afterwards, so no View from the old hierarchy survives into the next
        // onCreateView.
        removeObservers();
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a contact-access view each time the fragment resumes, not only when it is first
        // shown.
        ProfileAnalytics.instance.trackContactAccessView(getContext());
    }

    /**
     * Runs once for each created view and sets up everything the screen needs, in the order
     * explained at the calls below.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each view model is scoped to this fragment through ViewModelProviders.of(this). Asking
        // again for the same class returns the same instance while the fragment's store lives.
        MyProfileViewModel profileViewModel = ViewModelProviders.of(this).get(MyProfileViewModel.class);
        getContext();
        Intrinsics.checkExpressionValueIsNotNull(profileViewModel, "ViewModelProviders.of(th\u2026s.java).apply { context }");

        UpdateContactDataViewModel contactViewModel = ViewModelProviders.of(this).get(UpdateContactDataViewModel.class);
        getContext();
        Intrinsics.checkExpressionValueIsNotNull(contactViewModel, "ViewModelProviders.of(th\u2026s.java).apply { context }");
        // The view models are kept in fields because the observe methods and click handlers read
        // the fields, not these locals.
        dataContactViewModel = contactViewModel;

        PaymentMethodViewModel paymentViewModel = ViewModelProviders.of(this).get(PaymentMethodViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(paymentViewModel, "ViewModelProviders.of(th\u2026hodViewModel::class.java)");
        paymentMethodViewModel = paymentViewModel;

        WebViewModel urlViewModel = ViewModelProviders.of(this).get(WebViewModel.class);
        getContext();
        Intrinsics.checkExpressionValueIsNotNull(urlViewModel, "ViewModelProviders.of(th\u2026s.java).apply { context }");
        webViewModel = urlViewModel;

        DataAccessViewModel accessViewModel = ViewModelProviders.of(this).get(DataAccessViewModel.class);
        getContext();
        Intrinsics.checkExpressionValueIsNotNull(accessViewModel, "ViewModelProviders.of(th\u2026s.java).apply { context }");
        dataAccessViewModel = accessViewModel;

        FragmentActivity act = getActivity();
        // Sets a white status bar with the false flag while the screen shows. The error modals
        // below change it, and their accept buttons set it back.
        if (act != null) {
            Intrinsics.checkExpressionValueIsNotNull(act, "act");
            UiHelpersKt.setStatusBarColor(act, R.color.white, false);
        }
        // Order matters here. The observers need the view-model fields set above, and updateUi
        // needs the userInfo that loadUserInfo fills in. The click handlers read userId and
        // userInfo only when clicked.
        observeViewModels();
        loadUserInfo();
        updateUi();
        setupClickListeners();
        // Closes whatever dialog DialogState holds, so the screen starts without one.
        DialogState.instance.dismissCurrent();
    }

    /**
     * Detaches this fragment, as lifecycle owner, from the web view model's success and error
     * events. The other view models' events are left to the view lifecycle owner their observers
     * were bound to. Throws UninitializedPropertyAccessException if webViewModel is unset.
     */
    private final void removeObservers() {
        WebViewModel webViewModel2 = webViewModel;
        if (webViewModel2 != null) {
            webViewModel2.getSuccessData().removeObservers(this);
            WebViewModel webViewModel3 = webViewModel;
            if (webViewModel3 != null) {
                webViewModel3.getErrorData().removeObservers(this);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("webViewModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("webViewModel");
            throw null;
        }
    }

    /**
     * Subscribes to every result event. In the shown code it is called only from onViewCreated,
     * after all four view-model fields are assigned.
     */
    private final void observeViewModels() {
        observeWebView();
        observeDataContact();
        observePaymentMethod();
        observeDataAccess();
    }

    /**
     * Wires the four option rows. Each handler shows a loading dialog and starts one request. The
     * matching observer from observeViewModels dismisses that dialog and acts on the result, so
     * the loading dialog stays up until a result arrives that the observer handles.
     */
    private final void setupClickListeners() {
        ((SelectionComponent) findCachedViewById(ResourceIds.scAccessData)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // With no activity the click is ignored: no loading dialog is shown and no request
                // is sent.
                FragmentActivity activity = MyProfileFragment.this.getActivity();
                if (activity != null) {
                    DialogState.instance.showLoading(activity);
                    DataAccessViewModel accessViewModel = MyProfileFragment.this.dataAccessViewModel;
                    if (accessViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataAccessViewModel");
                        throw null;
                    }
                    // Sends an empty request for the current user's info. On success the observer
                    // stores the response in the session and opens the data access screen.
                    accessViewModel.updateUserInfo(new NEOLUserInfoRequest());
                }
            }
        });
        ((SelectionComponent) findCachedViewById(ResourceIds.scContactData)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FragmentActivity activity = MyProfileFragment.this.getActivity();
                if (activity != null) {
                    NEOLContactDataRequest request;
                    // Uses userId when it is set. Otherwise it resolves the selected house. With a
                    // house, the client id is derived from userInfo for that house; without one,
                    // it comes straight from userInfo. For example, userId "" and no selected
                    // house give getClientIdFromResponse(userInfo).
                    if (!Intrinsics.areEqual(MyProfileFragment.this.userId, "")) {
                        request = new NEOLContactDataRequest(MyProfileFragment.this.userId);
                    } else {
                        NeolHouseUtils neolHouseUtils = NeolHouseUtils.instance;
                        // The resolved house is written to the field, replacing the one stored by
                        // any earlier click.
                        MyProfileFragment.this.house = neolHouseUtils.resolveSelectedHouse();
                        NEOLHouse selectedHouse = MyProfileFragment.this.house;
                        String clientId = selectedHouse != null
                                ? neolHouseUtils.getClientIdForHouse(MyProfileFragment.this.userInfo, selectedHouse)
                                : neolHouseUtils.getClientIdFromResponse(MyProfileFragment.this.userInfo);
                        request = new NEOLContactDataRequest(clientId);
                    }
                    // The loading dialog goes up only after the request is built, and stays until
                    // a contact result is handled.
                    DialogState.instance.showLoading(activity);
                    UpdateContactDataViewModel contactViewModel = MyProfileFragment.this.dataContactViewModel;
                    if (contactViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataContactViewModel");
                        throw null;
                    }
                    contactViewModel.updateContactData(request);
                }
            }
        });
        ((SelectionComponent) findCachedViewById(ResourceIds.scMethodPay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // userId is sent as it is, with no fallback to a house-derived id, even when it is
                // empty.
                NEOLPaymentDataRequest request = new NEOLPaymentDataRequest(MyProfileFragment.this.userId);
                DialogState.instance.showLoading(MyProfileFragment.this.getActivity());
                PaymentMethodViewModel paymentViewModel = MyProfileFragment.this.paymentMethodViewModel;
                if (paymentViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentMethodViewModel");
                    throw null;
                }
                // The result arrives through the payment events subscribed in
                // observePaymentMethod.
                paymentViewModel.fetchPaymentData(request);
            }
        });
        ((SelectionComponent) findCachedViewById(ResourceIds.scLegalTerms)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WebViewModel urlViewModel = MyProfileFragment.this.webViewModel;
                if (urlViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webViewModel");
                    throw null;
                }
                // Requests a URL with an empty request body. A success that carries a non-null URL
                // opens it through goToLegalNotice.
                urlViewModel.fetchUrl(new NEOLEmptyRequest());
                DialogState.instance.showLoading(MyProfileFragment.this.getContext());
            }
        });
    }

    /**
     * Subscribes to the four outcomes of the user-info request: success, error, bad request and
     * connection failure. The three failure paths build the same generic modal with one ACCEPT
     * button. They differ only in that the bad-request path ignores a null payload while the other
     * two react to any emission.
     */
    private final void observeDataAccess() {
        DataAccessViewModel accessViewModel = dataAccessViewModel;
        if (accessViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataAccessViewModel");
            throw null;
        }
        SingleLiveEvent userInfoSuccessEvent = accessViewModel.getUserInfoSuccessResult();
        // Observers are bound to the view's lifecycle owner, not to the fragment itself.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
        userInfoSuccessEvent.observe(viewLifecycleOwner, new Observer<NEOLUserInfoResponse>() {
            @Override
            public final void onChanged(NEOLUserInfoResponse response) {
                // A null response is ignored, and the loading dialog then stays open.
                if (response != null) {
                    DialogState.instance.dismissCurrent();
                    // The fresh user info is saved to the session before navigating, so later
                    // session reads see the updated data.
                    AppSession.sessionManager.setSessionUserInfo(response);
                    HomeNavigator homeNavigator = MyProfileFragment.this.navigator;
                    if (homeNavigator != null) {
                        homeNavigator.goToDataAccess(null);
                    }
                }
            }
        });
        // The field is read again before each subscription. Each read throws
        // UninitializedPropertyAccessException if dataAccessViewModel is unset.
        DataAccessViewModel accessViewModel2 = dataAccessViewModel;
        if (accessViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataAccessViewModel");
            throw null;
        }
        SingleLiveEvent userInfoErrorEvent = accessViewModel2.getUserInfoErrorResult();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner2, "viewLifecycleOwner");
        userInfoErrorEvent.observe(viewLifecycleOwner2, new Observer<NEOLUserInfoResponse>() {
            @Override
            public final void onChanged(NEOLUserInfoResponse response) {
                // Runs for any emission, null included. It dismisses the loading dialog, logs the
                // user-info error and shows a generic modal.
                DialogState.Dialogs dialogState = DialogState.instance;
                dialogState.dismissCurrent();
                ProfileAnalytics.instance.trackUserInfoError(MyProfileFragment.this.getContext());
                List<DialogButton> list = new ArrayList<>();
                String string = MyProfileFragment.this.getResources().getString(R.string.ACCEPT);
                Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.string.ACCEPT)");
                // Accept closes the modal and sets the status bar back to white with the false
                // flag, undoing the blue colour set below.
                View.OnClickListener acceptListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        DialogState.instance.dismissCurrent();
                        FragmentActivity activity = MyProfileFragment.this.getActivity();
                        if (activity != null) {
                            Intrinsics.checkExpressionValueIsNotNull(activity, "act");
                            UiHelpersKt.setStatusBarColor(activity, R.color.white, false);
                        }
                    }
                };
                list.add(new DialogButton(string, R.style.facebookText, R.drawable.white_button_background,
                        acceptListener, false));
                // While the modal shows, the status bar is blueFacebook with the true flag. This
                // is skipped when no activity is attached.
                FragmentActivity activity = MyProfileFragment.this.getActivity();
                if (activity != null) {
                    Intrinsics.checkExpressionValueIsNotNull(activity, "act");
                    UiHelpersKt.setStatusBarColor(activity, R.color.blueFacebook, true);
                }
                Context context = MyProfileFragment.this.getContext();
                String title = MyProfileFragment.this.getResources().getString(R.string.MODAL_GENERIC_ERROR_TITLE);
                String description = MyProfileFragment.this.getResources()
                        .getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION);
                Intrinsics.checkExpressionValueIsNotNull(description, "resources.getString(es.a\u2026ENERIC_ERROR_DESCRIPTION)");
                // Generic modal built from the resource title and description, the single-button
                // list and a null final listener.
                dialogState.showGenericModal(context, title, description, list, null);
            }
        });
        DataAccessViewModel accessViewModel3 = dataAccessViewModel;
        if (accessViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataAccessViewModel");
            throw null;
        }
        SingleLiveEvent responseErrorEvent = accessViewModel3.getUserInfoBadRequestResult();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner3, "viewLifecycleOwner");
        responseErrorEvent.observe(viewLifecycleOwner3, new Observer<NEOLBaseResponse>() {
            @Override
            public final void onChanged(NEOLBaseResponse response) {
                // Only a non-null bad-request payload produces the modal. A null one leaves the
                // loading dialog open.
                if (response != null) {
                    DialogState.Dialogs dialogState = DialogState.instance;
                    dialogState.dismissCurrent();
                    ProfileAnalytics.instance.trackUserInfoError(MyProfileFragment.this.getContext());
                    List<DialogButton> list = new ArrayList<>();
                    String string = MyProfileFragment.this.getResources().getString(R.string.ACCEPT);
                    Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.string.ACCEPT)");
                    View.OnClickListener acceptListener = new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            DialogState.instance.dismissCurrent();
                            FragmentActivity activity = MyProfileFragment.this.getActivity();
                            if (activity != null) {
                                Intrinsics.checkExpressionValueIsNotNull(activity, "act");
                                UiHelpersKt.setStatusBarColor(activity, R.color.white, false);
                            }
                        }
                    };
                    list.add(new DialogButton(string, R.style.facebookText,
                            R.drawable.white_button_background, acceptListener, false));
                    FragmentActivity activity = MyProfileFragment.this.getActivity();
                    if (activity != null) {
                        Intrinsics.checkExpressionValueIsNotNull(activity, "act");
                        UiHelpersKt.setStatusBarColor(activity, R.color.blueFacebook, true);
                    }
                    Context context = MyProfileFragment.this.getContext();
                    String title = MyProfileFragment.this.getResources().getString(R.string.MODAL_GENERIC_ERROR_TITLE);
                    String description = MyProfileFragment.this.getResources()
                            .getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION);
                    Intrinsics.checkExpressionValueIsNotNull(description, "resources.getString(es.a\u2026ENERIC_ERROR_DESCRIPTION)");
                    dialogState.showGenericModal(context, title, description, list, null);
                }
            }
        });
        DataAccessViewModel accessViewModel4 = dataAccessViewModel;
        if (accessViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataAccessViewModel");
            throw null;
        }
        SingleLiveEvent requestErrorEvent = accessViewModel4.getUserInfoConnectionResult();
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner4, "viewLifecycleOwner");
        requestErrorEvent.observe(viewLifecycleOwner4, new Observer<NEOLBaseResponse>() {
            @Override
            public final void onChanged(NEOLBaseResponse response) {
                // A connection failure shows the same modal as the error result and also fires on
                // a null payload.
                DialogState.Dialogs dialogState = DialogState.instance;
                dialogState.dismissCurrent();
                ProfileAnalytics.instance.trackUserInfoError(MyProfileFragment.this.getContext());
                List<DialogButton> list = new ArrayList<>();
                String string = MyProfileFragment.this.getResources().getString(R.string.ACCEPT);
                Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.string.ACCEPT)");
                View.OnClickListener acceptListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        DialogState.instance.dismissCurrent();
                        FragmentActivity activity = MyProfileFragment.this.getActivity();
                        if (activity != null) {
                            Intrinsics.checkExpressionValueIsNotNull(activity, "act");
                            UiHelpersKt.setStatusBarColor(activity, R.color.white, false);
                        }
                    }
                };
                list.add(new DialogButton(string, R.style.facebookText, R.drawable.white_button_background,
                        acceptListener, false));
                FragmentActivity activity = MyProfileFragment.this.getActivity();
                if (activity != null) {
                    Intrinsics.checkExpressionValueIsNotNull(activity, "act");
                    UiHelpersKt.setStatusBarColor(activity, R.color.blueFacebook, true);
                }
                Context context = MyProfileFragment.this.getContext();
                String title = MyProfileFragment.this.getResources().getString(R.string.MODAL_GENERIC_ERROR_TITLE);
                String description = MyProfileFragment.this.getResources()
                        .getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION);
                Intrinsics.checkExpressionValueIsNotNull(description, "resources.getString(es.a\u2026ENERIC_ERROR_DESCRIPTION)");
                dialogState.showGenericModal(context, title, description, list, null);
            }
        });
    }

    /**
     * Subscribes to the payment request's success and error events. Success logs a payment-data
     * view and opens the payment data screen with the whole response. Error logs the failure and
     * shows a showModal dialog whose final listener does nothing. Throws
     * UninitializedPropertyAccessException if paymentMethodViewModel is unset.
     */
    private final void observePaymentMethod() {
        PaymentMethodViewModel paymentMethodViewModel2 = paymentMethodViewModel;
        if (paymentMethodViewModel2 != null) {
            SingleLiveEvent paymentSuccessEvent = paymentMethodViewModel2.getSuccessData();
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
            paymentSuccessEvent.observe(viewLifecycleOwner, new Observer<NEOLPaymentDataResponse>() {
                @Override
                public final void onChanged(NEOLPaymentDataResponse response) {
                    // A null result is ignored on both payment events and leaves the loading
                    // dialog up.
                    if (response != null) {
                        DialogState.instance.dismissCurrent();
                        ProfileAnalytics.instance.trackPaymentDataView(MyProfileFragment.this.getContext());
                        HomeNavigator homeNavigator = MyProfileFragment.this.navigator;
                        if (homeNavigator != null) {
                            // Passes the full response and the literal "perfil" to the navigator.
                            homeNavigator.showPaymentData(response, "perfil");
                        }
                    }
                }
            });
            PaymentMethodViewModel paymentMethodViewModel3 = paymentMethodViewModel;
            if (paymentMethodViewModel3 != null) {
                SingleLiveEvent paymentErrorEvent = paymentMethodViewModel3.getErrorData();
                LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
                Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner2, "viewLifecycleOwner");
                paymentErrorEvent.observe(viewLifecycleOwner2, new Observer<NEOLPaymentDataResponse>() {
                    @Override
                    public final void onChanged(NEOLPaymentDataResponse response) {
                        if (response != null) {
                            DialogState.Dialogs dialogState = DialogState.instance;
                            dialogState.dismissCurrent();
                            ProfileAnalytics.instance.trackPaymentDataError(MyProfileFragment.this.getContext());
                            List<DialogButton> list = new ArrayList<>();
                            String string = MyProfileFragment.this.getResources().getString(R.string.ACCEPT);
                            Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.string.ACCEPT)");
                            // Accept dismisses first, then restores a white status bar through
                            // StatusBarHelper. That helper needs both the activity and a context;
                            // if either is missing, only the dismiss happens.
                            View.OnClickListener acceptListener = new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    DialogState.instance.dismissCurrent();
                                    FragmentActivity activity = MyProfileFragment.this.getActivity();
                                    if (activity != null) {
                                        Context context = MyProfileFragment.this.getContext();
                                        if (context != null) {
                                            StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
                                            Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                                            Intrinsics.checkExpressionValueIsNotNull(context, "it1");
                                            statusBarHelper.setStatusBarColor(activity, context, R.color.white, false);
                                        }
                                    }
                                }
                            };
                            list.add(new DialogButton(string, R.style.facebookText,
                                    R.drawable.white_button_background, acceptListener, false));
                            // Blue status bar with the true flag while the modal is up, set only
                            // when both the activity and a context exist.
                            FragmentActivity activity = MyProfileFragment.this.getActivity();
                            if (activity != null) {
                                Context context = MyProfileFragment.this.getContext();
                                if (context != null) {
                                    StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
                                    Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                                    Intrinsics.checkExpressionValueIsNotNull(context, "it1");
                                    statusBarHelper.setStatusBarColor(activity, context, R.color.blueFacebook, true);
                                }
                            }
                            Context context = MyProfileFragment.this.getContext();
                            String title = MyProfileFragment.this.getResources().getString(R.string.MODAL_GENERIC_ERROR_TITLE);
                            String description = MyProfileFragment.this.getResources()
                                    .getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION);
                            Intrinsics.checkExpressionValueIsNotNull(description, "resources.getString(R.st\u2026ENERIC_ERROR_DESCRIPTION)");
                            // Uses showModal rather than showGenericModal, with
                            // PaymentErrorNoOpListener in the final listener slot.
                            dialogState.showModal(context, title, description, list, PaymentErrorNoOpListener.INSTANCE);
                        }
                    }
                });
                // The return keeps a normal run away from the throws below, which run only when a
                // field read finds null.
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("paymentMethodViewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("paymentMethodViewModel");
        throw null;
    }

    /**
     * Subscribes to the contact-data request's success and error events. Success passes the
     * response's contact data to showContactData. Error logs the failure and shows a showModal
     * dialog. Throws UninitializedPropertyAccessException if dataContactViewModel is unset.
     */
    private final void observeDataContact() {
        UpdateContactDataViewModel updateContactDataViewModel = dataContactViewModel;
        if (updateContactDataViewModel != null) {
            SingleLiveEvent contactSuccessEvent = updateContactDataViewModel.getSuccessData();
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
            contactSuccessEvent.observe(viewLifecycleOwner, new Observer<NEOLContactDataResponse>() {
                @Override
                public final void onChanged(NEOLContactDataResponse response) {
                    // A null response is ignored and leaves the loading dialog open.
                    if (response != null) {
                        DialogState.instance.dismissCurrent();
                        HomeNavigator homeNavigator = MyProfileFragment.this.navigator;
                        if (homeNavigator != null) {
                            homeNavigator.showContactData(response.getContactData());
                        }
                    }
                }
            });
            UpdateContactDataViewModel updateContactDataViewModel2 = dataContactViewModel;
            if (updateContactDataViewModel2 != null) {
                SingleLiveEvent contactErrorEvent = updateContactDataViewModel2.getErrorData();
                LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
                Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner2, "viewLifecycleOwner");
                contactErrorEvent.observe(viewLifecycleOwner2, new Observer<NEOLContactDataResponse>() {
                    @Override
                    public final void onChanged(NEOLContactDataResponse response) {
                        if (response != null) {
                            DialogState.Dialogs dialogState = DialogState.instance;
                            dialogState.dismissCurrent();
                            ProfileAnalytics.instance.trackContactDataError(MyProfileFragment.this.getContext());
                            List<DialogButton> list = new ArrayList<>();
                            String string = MyProfileFragment.this.getResources().getString(R.string.ACCEPT);
                            Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.string.ACCEPT)");
                            // In this listener the status bar is set before the dismiss, the
                            // reverse of the payment accept listener's order.
                            View.OnClickListener acceptListener = new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    FragmentActivity activity = MyProfileFragment.this.getActivity();
                                    if (activity != null) {
                                        Context context = MyProfileFragment.this.getContext();
                                        if (context != null) {
                                            StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
                                            Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                                            Intrinsics.checkExpressionValueIsNotNull(context, "it1");
                                            statusBarHelper.setStatusBarColor(activity, context, R.color.white, false);
                                        }
                                    }
                                    DialogState.instance.dismissCurrent();
                                }
                            };
                            list.add(new DialogButton(string, R.style.facebookText,
                                    R.drawable.white_button_background, acceptListener, false));
                            // On this path the status bar is set white, not blue, while the modal
                            // shows, so accepting leaves its colour the same.
                            FragmentActivity activity = MyProfileFragment.this.getActivity();
                            if (activity != null) {
                                Context context = MyProfileFragment.this.getContext();
                                if (context != null) {
                                    StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
                                    Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                                    Intrinsics.checkExpressionValueIsNotNull(context, "it1");
                                    statusBarHelper.setStatusBarColor(activity, context, R.color.white, false);
                                }
                            }
                            Context context = MyProfileFragment.this.getContext();
                            String title = MyProfileFragment.this.getResources().getString(R.string.MODAL_GENERIC_ERROR_TITLE);
                            String description = MyProfileFragment.this.getResources()
                                    .getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION);
                            Intrinsics.checkExpressionValueIsNotNull(description, "resources.getString(R.st\u2026ENERIC_ERROR_DESCRIPTION)");
                            // ContactErrorNoOpListener fills the final listener slot.
                            dialogState.showModal(context, title, description, list, ContactErrorNoOpListener.INSTANCE);
                        }
                    }
                });
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("dataContactViewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataContactViewModel");
        throw null;
    }

    /**
     * Subscribes to the URL request's results. Both observers dismiss the current dialog before
     * they check the payload, so even a null result closes the loading dialog. Throws
     * UninitializedPropertyAccessException if webViewModel is unset.
     */
    private final void observeWebView() {
        WebViewModel webViewModel2 = webViewModel;
        if (webViewModel2 != null) {
            SingleLiveEvent urlSuccessEvent = webViewModel2.getSuccessData();
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
            urlSuccessEvent.observe(viewLifecycleOwner, new Observer<NEOLURLResponse>() {
                @Override
                public final void onChanged(NEOLURLResponse response) {
                    DialogState.instance.dismissCurrent();
                    if (response != null) {
                        String url = response.getUrl();
                        // A response without a URL is dropped after the dismiss, leaving neither a
                        // dialog nor any navigation.
                        if (url != null) {
                            HomeNavigator homeNavigator = MyProfileFragment.this.navigator;
                            if (homeNavigator != null) {
                                homeNavigator.goToLegalNotice(url);
                            }
                        }
                    }
                }
            });
            WebViewModel webViewModel3 = webViewModel;
            if (webViewModel3 != null) {
                SingleLiveEvent urlErrorEvent = webViewModel3.getErrorData();
                LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
                Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner2, "viewLifecycleOwner");
                urlErrorEvent.observe(viewLifecycleOwner2, new Observer<NEOLURLResponse>() {
                    @Override
                    public final void onChanged(NEOLURLResponse response) {
                        DialogState.Dialogs dialogState = DialogState.instance;
                        dialogState.dismissCurrent();
                        // A null error payload only closes the loading dialog, with no modal
                        // shown.
                        if (response != null) {
                            List<DialogButton> list = new ArrayList<>();
                            String string = MyProfileFragment.this.getResources().getString(R.string.ACCEPT);
                            Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.string.ACCEPT)");
                            // The accept button uses the shared ErrorDismissListener, which only
                            // dismisses. The status bar is not touched anywhere on this path.
                            ErrorDismissListener dismissListener = ErrorDismissListener.INSTANCE;
                            list.add(new DialogButton(string, R.style.pinkButtonLoginText,
                                    R.drawable.white_button_background, dismissListener, false));
                            Context context = MyProfileFragment.this.getContext();
                            String title = MyProfileFragment.this.getResources().getString(R.string.MODAL_GENERIC_ERROR_TITLE);
                            String description = MyProfileFragment.this.getResources()
                                    .getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION);
                            Intrinsics.checkExpressionValueIsNotNull(description, "resources.getString(R.st\u2026ENERIC_ERROR_DESCRIPTION)");
                            // Uses showAlertModal, and its button is styled pinkButtonLoginText
                            // instead of the facebookText used by the other error modals.
                            dialogState.showAlertModal(context, title, description, list, null);
                        }
                    }
                });
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("webViewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("webViewModel");
        throw null;
    }

    /**
     * Draws the screen from userInfo. With null userInfo, the greeting and the payment row keep
     * their layout state. The version label and the title and subtitle styles are applied in every
     * case.
     */
    private final void updateUi() {
        NEOLUserInfoResponse neolUserInfo = userInfo;
        if (neolUserInfo != null) {
            NEOLContactPerson contactPerson = neolUserInfo.getContactPerson();
            if (contactPerson != null) {
                String name = contactPerson.getName();
                if (name != null) {
                    // The greeting is HELLO, one space, the name, then EXCLAMATION_SYMBOL with no
                    // space before it. A name N gives HELLO + " " + N + symbol. A null contact
                    // person or name leaves the greeting as laid out.
                    String concatText = getResources().getString(R.string.HELLO) + " " + name + getResources().getString(R.string.EXCLAMATION_SYMBOL);
                    TextView tvHello = (TextView) findCachedViewById(ResourceIds.tvHello);
                    Intrinsics.checkExpressionValueIsNotNull(tvHello, "tvHello");
                    tvHello.setText(concatText);
                }
            }
            // Users for whom isNotTitular is true lose the payment row entirely, since GONE also
            // frees its space. Everyone else gets it made visible, which also undoes a GONE left
            // by an earlier call.
            if (NeolHouseUtils.instance.isNotTitular(neolUserInfo)) {
                SelectionComponent scMethodPay = (SelectionComponent) findCachedViewById(ResourceIds.scMethodPay);
                Intrinsics.checkExpressionValueIsNotNull(scMethodPay, "scMethodPay");
                scMethodPay.setVisibility(View.GONE);
            } else {
                SelectionComponent scMethodPay2 = (SelectionComponent) findCachedViewById(ResourceIds.scMethodPay);
                Intrinsics.checkExpressionValueIsNotNull(scMethodPay2, "scMethodPay");
                scMethodPay2.setVisibility(View.VISIBLE);
            }
        }
        // The version label is the APP_VERSION string followed by the literal suffix written in
        // this line.
        String temp = getResources().getString(R.string.APP_VERSION) + " 3.0.8 (265)";
        TextView tvVersionTitlte = (TextView) findCachedViewById(ResourceIds.tvVersionTitlte);
        Intrinsics.checkExpressionValueIsNotNull(tvVersionTitlte, "tvVersionTitlte");
        tvVersionTitlte.setText(temp);

        // Title styles of every option
        SelectionComponent scAccessData = (SelectionComponent) findCachedViewById(ResourceIds.scAccessData);
        // findCachedViewById returns the cached View for a repeated id, so each pair of lookups in
        // these blocks yields the same row object.
        SelectionComponent accessDataView = (SelectionComponent) findCachedViewById(ResourceIds.scAccessData);
        Intrinsics.checkExpressionValueIsNotNull(accessDataView, "scAccessData");
        // The four rows share the tvTitle and tvSubtitle ids, so each child view is looked up
        // through the row that holds it, not through the fragment.
        TextView tvTitle = (TextView) accessDataView.findCachedViewById(ResourceIds.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvTitle, "scAccessData.tvTitle");
        // applyTextStyle receives the child view and a style resource. Titles get myProfileTitle,
        // and the subtitles below get greyStatusText.
        scAccessData.applyTextStyle(tvTitle, R.style.myProfileTitle);

        SelectionComponent scContactData = (SelectionComponent) findCachedViewById(ResourceIds.scContactData);
        SelectionComponent contactDataView = (SelectionComponent) findCachedViewById(ResourceIds.scContactData);
        Intrinsics.checkExpressionValueIsNotNull(contactDataView, "scContactData");
        TextView tvTitle2 = (TextView) contactDataView.findCachedViewById(ResourceIds.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvTitle2, "scContactData.tvTitle");
        scContactData.applyTextStyle(tvTitle2, R.style.myProfileTitle);

        SelectionComponent scMethodPay3 = (SelectionComponent) findCachedViewById(ResourceIds.scMethodPay);
        SelectionComponent methodPayView = (SelectionComponent) findCachedViewById(ResourceIds.scMethodPay);
        Intrinsics.checkExpressionValueIsNotNull(methodPayView, "scMethodPay");
        TextView tvTitle3 = (TextView) methodPayView.findCachedViewById(ResourceIds.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvTitle3, "scMethodPay.tvTitle");
        scMethodPay3.applyTextStyle(tvTitle3, R.style.myProfileTitle);

        SelectionComponent scLegalTerms = (SelectionComponent) findCachedViewById(ResourceIds.scLegalTerms);
        SelectionComponent legalTermsView = (SelectionComponent) findCachedViewById(ResourceIds.scLegalTerms);
        Intrinsics.checkExpressionValueIsNotNull(legalTermsView, "scLegalTerms");
        TextView tvTitle4 = (TextView) legalTermsView.findCachedViewById(ResourceIds.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvTitle4, "scLegalTerms.tvTitle");
        scLegalTerms.applyTextStyle(tvTitle4, R.style.myProfileTitle);

        // Subtitle styles of every option
        SelectionComponent scAccessData2 = (SelectionComponent) findCachedViewById(ResourceIds.scAccessData);
        SelectionComponent accessDataView2 = (SelectionComponent) findCachedViewById(ResourceIds.scAccessData);
        Intrinsics.checkExpressionValueIsNotNull(accessDataView2, "scAccessData");
        // Each subtitle is found through its own row, just as its title was.
        TextView tvSubtitle = (TextView) accessDataView2.findCachedViewById(ResourceIds.tvSubtitle);
        Intrinsics.checkExpressionValueIsNotNull(tvSubtitle, "scAccessData.tvSubtitle");
        scAccessData2.applyTextStyle(tvSubtitle, R.style.greyStatusText);

        SelectionComponent scContactData2 = (SelectionComponent) findCachedViewById(ResourceIds.scContactData);
        SelectionComponent contactDataView2 = (SelectionComponent) findCachedViewById(ResourceIds.scContactData);
        Intrinsics.checkExpressionValueIsNotNull(contactDataView2, "scContactData");
        TextView tvSubtitle2 = (TextView) contactDataView2.findCachedViewById(ResourceIds.tvSubtitle);
        Intrinsics.checkExpressionValueIsNotNull(tvSubtitle2, "scContactData.tvSubtitle");
        scContactData2.applyTextStyle(tvSubtitle2, R.style.greyStatusText);

        SelectionComponent scMethodPay4 = (SelectionComponent) findCachedViewById(ResourceIds.scMethodPay);
        SelectionComponent methodPayView2 = (SelectionComponent) findCachedViewById(ResourceIds.scMethodPay);
        Intrinsics.checkExpressionValueIsNotNull(methodPayView2, "scMethodPay");
        TextView tvSubtitle3 = (TextView) methodPayView2.findCachedViewById(ResourceIds.tvSubtitle);
        Intrinsics.checkExpressionValueIsNotNull(tvSubtitle3, "scMethodPay.tvSubtitle");
        scMethodPay4.applyTextStyle(tvSubtitle3, R.style.greyStatusText);

        SelectionComponent scLegalTerms2 = (SelectionComponent) findCachedViewById(ResourceIds.scLegalTerms);
        SelectionComponent legalTermsView2 = (SelectionComponent) findCachedViewById(ResourceIds.scLegalTerms);
        Intrinsics.checkExpressionValueIsNotNull(legalTermsView2, "scLegalTerms");
        TextView tvSubtitle4 = (TextView) legalTermsView2.findCachedViewById(ResourceIds.tvSubtitle);
        Intrinsics.checkExpressionValueIsNotNull(tvSubtitle4, "scLegalTerms.tvSubtitle");
        scLegalTerms2.applyTextStyle(tvSubtitle4, R.style.greyStatusText);
    }

    // Looks up a view by id once and keeps it until the cache is cleared
    public View findCachedViewById(int i) {
        // The map is created only once. clearFindViewByIdCache empties it but keeps the instance.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        // A miss includes an id previously stored with a null View, so findViewById runs again on
        // every call until it finds one.
        if (view == null) {
            View view2 = getView();
            // With no view, before onCreateView or after the view is gone, the lookup returns null
            // and nothing is cached.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Called from onDestroyView. After it runs, the next lookups search whatever view getView then
     * returns.
     */
    public void clearFindViewByIdCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
