/*
 * Runs the contract-number part of registration step one. The user types a contract number, and
 * Next sends it with the stored contract type to RegisterStepOneViewModel2. A response with a flow
 * id and a phone number moves the host RegisterNavigator to step two. Error codes containing
 * REG-013 or REG-004 open a two-button dialog, and other codes open a standard one. Arguments are
 * read in onCreateView, while the view model, listeners and observers are set up in onViewCreated.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.stepone;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.binding.RegisterStepOnePartTwoScreenBinding;
import es.quavivik.movilidadEOL.components.EditTextWithError;
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.register.NEOLRegisterByContractResponse;
import es.quavivik.movilidadEOL.dialog.DialogButton;
import es.quavivik.movilidadEOL.analytics.AdobeRegistrationTracker;
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent;
import es.quavivik.movilidadEOL.register.view.navigation.RegisterNavigator;
import es.quavivik.movilidadEOL.utils.DialogState;
import es.quavivik.movilidadEOL.utils.SystemUtils;
import es.quavivik.movilidadEOL.utils.text.UiHelpersKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.text.StringsKt;

public final class RegisterStepOnePartTwoFragment extends Fragment {

    private RegisterStepOnePartTwoScreenBinding binding;

    /**
     * Set in onAttach only when the host implements RegisterNavigator. While it is null, the back
     * controls and the step-two navigation do nothing.
     */
    private RegisterNavigator navigator;

    /**
     * Holds the email argument and is passed on as the uid when navigating to step two. If it is
     * null, a successful response does not navigate.
     */
    private String uid;

    /**
     * Taken from the flowid argument and sent as the contract type of the request. The request is
     * only sent when this is set.
     */
    private String contractType;

    /**
     * Created in onViewCreated, before the click listeners and observers that use it are set up.
     */
    private RegisterStepOneViewModel2 registerViewModel;
    private HashMap viewCache;

    /**
     * Builds the step label from two strings, so resource texts A and B give "A 1 B 2". It then
     * attaches the textWatcher field, which already exists because field initializers run at
     * construction.
     */
    private final void setupSteps() {
        String steps = this.getResources().getString(R.string.REGISTER_STEPS) + " 1 " + this.getResources().getString(R.string.OF) + " 2";
        TextView stepsView = (TextView) this.findCachedViewById(ResourceIds.tvSteps);
        stepsView.setText(steps);
        ((EditTextWithError) this.findCachedViewById(ResourceIds.etContractNumber)).setTextWatcher(this.textWatcher);
    }

    private final void setupDefaults() {
    }

    /**
     * The back icon and the back button share one behaviour: pop the host's back stack, or do
     * nothing without a navigator.
     */
    private final void bindClickListeners() {
        ((AppCompatImageView) this.findCachedViewById(ResourceIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RegisterNavigator currentNavigator = RegisterStepOnePartTwoFragment.this.navigator;
                if (currentNavigator != null) {
                    currentNavigator.popBackStack();
                }

            }
        });
        ((Button) this.findCachedViewById(ResourceIds.btBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RegisterNavigator currentNavigator = RegisterStepOnePartTwoFragment.this.navigator;
                if (currentNavigator != null) {
                    currentNavigator.popBackStack();
                }

            }
        });
        ((Button) this.findCachedViewById(ResourceIds.btNext)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The loader replaces any open dialog before the request is sent.
                DialogState.instance.showLoading(RegisterStepOnePartTwoFragment.this.getContext());
                String currentContractType = RegisterStepOnePartTwoFragment.this.contractType;
                if (currentContractType != null) {
                    // removePrefix strips only one leading zero: 00123 is sent as 0123, and 123 is
                    // sent unchanged.
                    RegisterStepOnePartTwoFragment.this.registerViewModel.registerByContract(StringsKt.removePrefix(((EditTextWithError) RegisterStepOnePartTwoFragment.this.findCachedViewById(ResourceIds.etContractNumber)).getText(), "0"), true, currentContractType);
                }
            }
        });
    }

    /**
     * Both observers are bound to the view lifecycle owner, so they stop with the view and are
     * registered again when onViewCreated runs for a new view.
     */
    private final void observeViewModel() {
        SingleLiveEvent registerResult = this.registerViewModel.getRegisterByContractResult();
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        registerResult.observe(viewLifecycleOwner, new Observer<NEOLRegisterByContractResponse>() {
            @Override
            public final void onChanged(NEOLRegisterByContractResponse response) {
                // Every non-null response dismisses the loader and is tracked. Navigation happens
                // only when the flow id, phone number, uid and navigator are all non-null;
                // otherwise the user stays on this screen with no dialog shown.
                if (response != null) {
                    DialogState.instance.dismissCurrent();
                    AdobeRegistrationTracker.INSTANCE.trackRegisterStep2Error(RegisterStepOnePartTwoFragment.this.getContext());
                    String flowId = response.getFlowId();
                    if (flowId != null) {
                        String pNumber = response.getPhoneNumber();
                        if (pNumber != null) {
                            String currentUid = RegisterStepOnePartTwoFragment.this.uid;
                            if (currentUid != null) {
                                RegisterNavigator currentNavigator = RegisterStepOnePartTwoFragment.this.navigator;
                                if (currentNavigator != null) {
                                    currentNavigator.navigateToStepTwoFromStepOnePartTwo(flowId, pNumber, currentUid, true);
                                }
                            }
                        }
                    }
                }

            }
        });
        SingleLiveEvent registerError = this.registerViewModel.getRegisterByContractError();
        LifecycleOwner errorLifecycleOwner = this.getViewLifecycleOwner();
        registerError.observe(errorLifecycleOwner, new Observer<NEOLBaseResponse>() {
            @Override
            public final void onChanged(NEOLBaseResponse response) {
                if (response != null) {
                    // dialogs and DialogState.instance are the same object. The current dialog,
                    // normally the loader, is closed before any error dialog opens.
                    DialogState.Dialogs dialogs = DialogState.instance;
                    DialogState.instance.dismissCurrent();
                    String errorCode = response.getErrorCode();
                    // A null error code only closes the loader and shows nothing.
                    if (errorCode != null) {
                        List buttons;
                        // The match is a case-insensitive substring test, so reg-013 or X-REG-013
                        // also match. REG-013 is tested before REG-004, so a code containing both
                        // takes this branch.
                        if (StringsKt.contains(errorCode, "REG-013", true)) {
                            FragmentActivity activity = RegisterStepOnePartTwoFragment.this.getActivity();
                            // Without an attached activity the handler returns with no dialog,
                            // because the close listeners need an activity to recolour.
                            if (activity == null) {
                                return;
                            }

                            FragmentActivity act = activity;
                            String title = RegisterStepOnePartTwoFragment.this.getResources().getString(R.string.MODAL_GENERIC_ERROR_TITLE);
                            String errorDescription = response.getErrorDescription();
                            String description;
                            // Falls back to the generic description when the server sends none.
                            if (errorDescription == null) {
                                description = RegisterStepOnePartTwoFragment.this.getResources().getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION);
                            } else {
                                description = errorDescription;
                            }

                            // Two buttons, UNIQUE_ID_REGISTER_ERROR_UNDERSTAND and ACCEPT, share
                            // the pink text style and white background. Each one closes the dialog
                            // and restores a white status bar.
                            buttons = new ArrayList();
                            String understandText = RegisterStepOnePartTwoFragment.this.getResources().getString(R.string.UNIQUE_ID_REGISTER_ERROR_UNDERSTAND);
                            int textStyle = R.style.pinkButtonLoginText;
                            int background = R.drawable.white_button_background;
                            View.OnClickListener listener = new ErrorDialogCloseListener1(act);
                            boolean buttonFlag = false;
                            buttons.add(new DialogButton(understandText, textStyle, background, listener, buttonFlag));
                            String acceptText = RegisterStepOnePartTwoFragment.this.getResources().getString(R.string.ACCEPT);
                            textStyle = R.style.pinkButtonLoginText;
                            background = R.drawable.white_button_background;
                            listener = new ErrorDialogCloseListener2(act);
                            buttonFlag = false;
                            buttons.add(new DialogButton(acceptText, textStyle, background, listener, buttonFlag));
                            dialogs.showError(RegisterStepOnePartTwoFragment.this.getContext(), title, description, buttons, null);
                        } else if (StringsKt.contains(errorCode, "REG-004", true)) {
                            FragmentActivity activity = RegisterStepOnePartTwoFragment.this.getActivity();
                            if (activity == null) {
                                return;
                            }

                            FragmentActivity act = activity;
                            String title = RegisterStepOnePartTwoFragment.this.getResources().getString(R.string.MODAL_GENERIC_ERROR_TITLE);
                            String errorDescription = response.getErrorDescription();
                            String description;
                            if (errorDescription == null) {
                                description = RegisterStepOnePartTwoFragment.this.getResources().getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION);
                            } else {
                                description = errorDescription;
                            }

                            buttons = new ArrayList();
                            String understandText = RegisterStepOnePartTwoFragment.this.getResources().getString(R.string.UNIQUE_ID_REGISTER_ERROR_UNDERSTAND);
                            int textStyle = R.style.pinkButtonLoginText;
                            int background = R.drawable.white_button_background;
                            View.OnClickListener listener = new ErrorDialogCloseListener3(act);
                            boolean buttonFlag = false;
                            buttons.add(new DialogButton(understandText, textStyle, background, listener, buttonFlag));
                            String acceptText = RegisterStepOnePartTwoFragment.this.getResources().getString(R.string.ACCEPT);
                            textStyle = R.style.pinkButtonLoginText;
                            background = R.drawable.white_button_background;
                            listener = new ErrorDialogCloseListener4(act);
                            buttonFlag = false;
                            buttons.add(new DialogButton(acceptText, textStyle, background, listener, buttonFlag));
                            dialogs.showError(RegisterStepOnePartTwoFragment.this.getContext(), title, description, buttons, null);
                        } else {
                            // Any other code gets the standard error dialog, which is skipped when
                            // the fragment has no context.
                            Context context = RegisterStepOnePartTwoFragment.this.getContext();
                            if (context != null) {
                                UiHelpersKt.showStandardErrorDialog(context);
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Only afterTextChanged acts, re-evaluating the Next button after every edit.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Next is enabled exactly when the field holds text: typing 5 enables it, and clearing back to
     * empty disables it again.
     */
    private final void updateNextButton() {
        EditTextWithError contractInput = (EditTextWithError) this.findCachedViewById(ResourceIds.etContractNumber);
        boolean nextEnabled = contractInput.getText().length() != 0;
        Button nextButton = (Button) this.findCachedViewById(ResourceIds.btNext);
        nextButton.setEnabled(nextEnabled);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RegisterNavigator) {
            this.navigator = (RegisterNavigator) context;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The white status bar is applied here and again in onViewCreated, each time only when
        // both activity and context are available.
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            Context context = this.getContext();
            if (context != null) {
                SystemUtils systemUtils = SystemUtils.INSTANCE;
                systemUtils.setStatusBarAppearance(activity, context, R.color.white, false);
            }
        }

        // fromBundle is called once for each value. With no arguments at all, uid and contractType
        // stay null.
        Bundle it = this.getArguments();
        if (it != null) {
            RegisterStepOnePartTwoFragmentArgs args = RegisterStepOnePartTwoFragmentArgs.fromBundle(it);
            this.uid = args.getEmail();
            args = RegisterStepOnePartTwoFragmentArgs.fromBundle(it);
            this.contractType = args.getFlowid();
        }

        RegisterStepOnePartTwoScreenBinding binding = RegisterStepOnePartTwoScreenBinding.inflate(inflater, container, false);
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the contract verification screen each time the fragment resumes, not only on
        // first display.
        AdobeRegistrationTracker.INSTANCE.trackRegisterContractVerification(this.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            Context context = this.getContext();
            if (context != null) {
                SystemUtils systemUtils = SystemUtils.INSTANCE;
                systemUtils.setStatusBarAppearance(activity, context, R.color.white, false);
            }
        }

        // ViewModelProviders.of(this) scopes the view model to this fragment, so a recreated view
        // reuses the same instance. It must be assigned before the setup calls below, which all
        // use it.
        this.registerViewModel = ViewModelProviders.of(this).get(RegisterStepOneViewModel2.class);
        this.setupSteps();
        this.setupDefaults();
        this.bindClickListeners();
        this.observeViewModel();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Called from onDestroyView so that lookups never return views of a destroyed hierarchy.
     */
    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Caches lookups by id in a lazily created map and returns null before the view exists.
     * Callers use the result directly, so every caller runs from onViewCreated onward.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
