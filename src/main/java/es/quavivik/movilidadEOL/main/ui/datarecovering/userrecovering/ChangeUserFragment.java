/*
 * Drives a screen where the user types a new e-mail twice and asks for a code for it. Text
 * watchers on both fields rerun validateForm on every edit and enable Continue only when it
 * returns true. Continue sends requestCode with the space-stripped e-mail and the navigation
 * flowId. The view model's answers then chain through the observers: a password response carrying
 * a flow id triggers registerPhone, and a phone response opens e-mail verification through the
 * host navigator. A primary response shows a generic error dialog. Views are reached through
 * getViewById, which caches lookups by id until onDestroyView clears the cache.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.FragmentKt;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.analytics.AdobeLoginTracker;
import es.quavivik.movilidadEOL.binding.ChangeUserScreenBinding;
import es.quavivik.movilidadEOL.components.EditTextWithError;
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.dialog.DialogButton;
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent;
import es.quavivik.movilidadEOL.utils.DialogState;
import es.quavivik.movilidadEOL.utils.SystemUtils;
import es.quavivik.movilidadEOL.utils.Validator;

import app.viewmodel.AccountViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class ChangeUserFragment extends Fragment {
   /**
    * Set in onCreateView; the rest of the class reaches views through getViewById rather than this
    * binding.
    */
   private ChangeUserScreenBinding binding;
   /**
    * Host activity, kept only when it implements RecoveringNavigator; null otherwise and after
    * onDetach, so every use checks for null first.
    */
   private RecoveringNavigator callback;
   /**
    * Becomes true on the first Continue press, so password responses that arrive before any submit
    * from this screen are ignored.
    */
   private boolean isSubmitting;
   private AccountViewModel recuperateDateViewModel;
   /**
    * Flow id from the navigation arguments; stays the empty string when the fragment has no
    * arguments.
    */
   private String flowId = "";
   /**
    * Lazily created map from view id to the View found for it, shared by every getViewById call.
    */
   private HashMap viewCache;

   /**
    * Called from onViewCreated after the view model is assigned, because the Continue handler
    * dereferences recuperateDateViewModel.
    */
   private final void setupListeners() {
      ((EditTextWithError)this.getViewById(ResourceIds.etEmail)).setTextWatcher(this.createTextWatcher());
      ((EditTextWithError)this.getViewById(ResourceIds.etEmail)).initialize();
      ((EditTextWithError)this.getViewById(ResourceIds.etConfirmEmail)).setTextWatcher(this.createTextWatcher());
      ((EditTextWithError)this.getViewById(ResourceIds.etConfirmEmail)).initialize();
      ((AppCompatImageView)this.getViewById(ResourceIds.ivClose)).setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Read into a local because onDetach can null the field.
            RecoveringNavigator navigator = ChangeUserFragment.this.callback;
            if (navigator != null) {
               navigator.close();
            }

         }
      });
      ((Button)this.getViewById(ResourceIds.btBack)).setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View it) {
            FragmentKt.findNavController(ChangeUserFragment.this).popBackStack();
         }
      });
      ((Button)this.getViewById(ResourceIds.btContinue)).setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Set before the request so the password-response observer accepts the answer this
            // request produces.
            ChangeUserFragment.this.isSubmitting = true;
            ChangeUserFragment.this.recuperateDateViewModel.requestCode(((EditTextWithError)ChangeUserFragment.this.getViewById(ResourceIds.etEmail)).getText().replace(" ", ""), ChangeUserFragment.this.flowId);
         }
      });
   }

   private final void observeViewModel() {
      final SingleLiveEvent passwordResponse = this.recuperateDateViewModel.getPasswordResponse();
      LifecycleOwner owner = this.getViewLifecycleOwner();
      passwordResponse.observe(owner, new Observer<NEOLBaseResponse>() {
         @Override
         public final void onChanged(NEOLBaseResponse response) {
            // Responses are ignored until Continue has been pressed at least once.
            if (ChangeUserFragment.this.isSubmitting) {
               String responseFlowId = response.getFlowId();
               // A response without a flow id ends the chain here, with no navigation and no error
               // shown.
               if (responseFlowId != null) {
                  // Uses the flow id from the response, not this.flowId, together with the same
                  // space-stripped e-mail that was sent to requestCode.
                  ChangeUserFragment.this.recuperateDateViewModel.registerPhone(responseFlowId, ((EditTextWithError)ChangeUserFragment.this.getViewById(ResourceIds.etEmail)).getText().replace(" ", ""), null);
               }
            }

         }
      });
      SingleLiveEvent primaryResponse = this.recuperateDateViewModel.getPrimaryResponse();
      owner = this.getViewLifecycleOwner();
      primaryResponse.observe(owner, new Observer<NEOLBaseResponse>() {
         @Override
         public final void onChanged(NEOLBaseResponse response) {
            // Any non-null primary response is treated as an error to show; null emissions do
            // nothing.
            if (response != null) {
               List buttons = new ArrayList();
               Context context = ChangeUserFragment.this.getContext();
               if (context != null) {
                  Resources resources = context.getResources();
                  if (resources != null) {
                     String accept = resources.getString(R.string.ACCEPT);
                     if (accept != null) {
                        // The Accept button's action only dismisses the dialog currently shown.
                        buttons.add(new DialogButton(accept, R.style.pinkButtonLoginText, R.drawable.white_button_background, ModalDismissListener.INSTANCE, false));
                     }
                  }
               }

               // The error dialog is only shown when its description can be resolved
               Context descriptionContext = ChangeUserFragment.this.getContext();
               if (descriptionContext != null) {
                  Resources descriptionResources = descriptionContext.getResources();
                  if (descriptionResources != null) {
                     String description = descriptionResources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION);
                     if (description != null) {
                        Context dialogContext = ChangeUserFragment.this.getContext();
                        Context titleContext = ChangeUserFragment.this.getContext();
                        Resources titleResources;
                        String titleString;
                        // A missing title does not stop the dialog; it is shown with a null title
                        // as long as the description resolved.
                        if (titleContext != null && (titleResources = titleContext.getResources()) != null) {
                           titleString = titleResources.getString(R.string.MODAL_GENERIC_ERROR_TITLE);
                        } else {
                           titleString = null;
                        }
                        DialogState.instance.showError(dialogContext, titleString, description, buttons, null);
                     }
                  }
               }
            }
         }
      });
      final SingleLiveEvent phoneResponse = this.recuperateDateViewModel.getPhoneResponse();
      owner = this.getViewLifecycleOwner();
      phoneResponse.observe(owner, new Observer<NEOLBaseResponse>() {
         @Override
         public final void onChanged(NEOLBaseResponse response) {
            // The event is tracked before navigating, whatever the response holds, and even when
            // no navigator is attached.
            AdobeLoginTracker.instance.trackRecoverUserVerifyEmail(ChangeUserFragment.this.getContext());
            RecoveringNavigator navigator = ChangeUserFragment.this.callback;
            if (navigator != null) {
               // Passes this.flowId from the arguments and the raw field text, which, unlike the
               // text sent to requestCode, still contains any spaces.
               navigator.openEmailVerification(2, false, false, ChangeUserFragment.this.flowId, ((EditTextWithError)ChangeUserFragment.this.getViewById(ResourceIds.etEmail)).getText());
            }

         }
      });
   }

   private final void setupUi() {
   }

   // Validates both e-mail fields, shows the matching field errors and returns true only when both hold the same e-mail
   private final boolean validateForm() {
      boolean valid = false;
      // Both fields empty: clear both errors and report invalid, so a blank form shows no error
      // but keeps Continue disabled.
      if (((EditTextWithError)this.getViewById(ResourceIds.etEmail)).getText().length() == 0 && ((EditTextWithError)this.getViewById(ResourceIds.etConfirmEmail)).getText().length() == 0) {
         if (((EditTextWithError)this.getViewById(ResourceIds.etConfirmEmail)).getText().length() == 0) {
            ((EditTextWithError)this.getViewById(ResourceIds.etConfirmEmail)).clearError();
         }

         if (((EditTextWithError)this.getViewById(ResourceIds.etEmail)).getText().length() == 0) {
            ((EditTextWithError)this.getViewById(ResourceIds.etEmail)).clearError();
         }

         return valid;
      }

      boolean emailsValid;
      // An empty field is not flagged here; only a non-empty text that Validator rejects gets
      // INVALID_EMAIL.
      if (!Validator.INSTANCE.isValidEmail(((EditTextWithError)this.getViewById(ResourceIds.etEmail)).getText()) && ((EditTextWithError)this.getViewById(ResourceIds.etEmail)).getText().length() != 0) {
         ((EditTextWithError)this.getViewById(ResourceIds.etEmail)).setError(this.getResources().getString(R.string.INVALID_EMAIL));
         emailsValid = false;
      } else {
         ((EditTextWithError)this.getViewById(ResourceIds.etEmail)).clearError();
         emailsValid = true;
      }

      // The confirm field can only lower emailsValid; its else branch clears the error but leaves
      // the e-mail field's verdict in place.
      if (!Validator.INSTANCE.isValidEmail(((EditTextWithError)this.getViewById(ResourceIds.etConfirmEmail)).getText()) && ((EditTextWithError)this.getViewById(ResourceIds.etConfirmEmail)).getText().length() != 0) {
         ((EditTextWithError)this.getViewById(ResourceIds.etConfirmEmail)).setError(this.getResources().getString(R.string.INVALID_EMAIL));
         emailsValid = false;
      } else {
         ((EditTextWithError)this.getViewById(ResourceIds.etConfirmEmail)).clearError();
      }

      // When the texts differ, exactly one field receives an error, chosen by the checks below in
      // order; the form is never valid in this branch.
      if (!Objects.equals(((EditTextWithError)this.getViewById(ResourceIds.etConfirmEmail)).getText(), ((EditTextWithError)this.getViewById(ResourceIds.etEmail)).getText())) {
         EditTextWithError field;
         String message;
         // An invalid non-empty e-mail takes priority, so its INVALID_EMAIL error wins over any
         // mismatch message.
         if (!Validator.INSTANCE.isValidEmail(((EditTextWithError)this.getViewById(ResourceIds.etEmail)).getText()) && ((EditTextWithError)this.getViewById(ResourceIds.etEmail)).getText().length() > 0) {
            field = (EditTextWithError)this.getViewById(ResourceIds.etEmail);
            message = this.getResources().getString(R.string.INVALID_EMAIL);
         } else if (Validator.INSTANCE.isValidEmail(((EditTextWithError)this.getViewById(ResourceIds.etConfirmEmail)).getText()) || ((EditTextWithError)this.getViewById(ResourceIds.etConfirmEmail)).getText().length() <= 0) {
            // One field still empty means the user is mid-entry: return false without adding a
            // mismatch error.
            if (((EditTextWithError)this.getViewById(ResourceIds.etEmail)).getText().length() <= 0 || ((EditTextWithError)this.getViewById(ResourceIds.etConfirmEmail)).getText().length() <= 0) {
               return valid;
            }

            ((EditTextWithError)this.getViewById(ResourceIds.etEmail)).clearError();
            field = (EditTextWithError)this.getViewById(ResourceIds.etConfirmEmail);
            message = this.getResources().getString(R.string.EMAIL_DOESNT_MATCH);
         } else {
            field = (EditTextWithError)this.getViewById(ResourceIds.etConfirmEmail);
            message = this.getResources().getString(R.string.INVALID_EMAIL);
         }

         field.setError(message);
      } else {
         // Identical texts make the result emailsValid, which is false if either field got
         // INVALID_EMAIL above.
         valid = emailsValid;
      }

      return valid;
   }

   private final TextWatcher createTextWatcher() {
      return new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            Button continueButton;
            // Runs after every edit of either field, so Continue's enabled state always follows
            // the latest validation.
            if (ChangeUserFragment.this.validateForm()) {
               continueButton = (Button)ChangeUserFragment.this.getViewById(ResourceIds.btContinue);
               continueButton.setEnabled(true);
            } else {
               continueButton = (Button)ChangeUserFragment.this.getViewById(ResourceIds.btContinue);
               continueButton.setEnabled(false);
            }

         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      };
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // A host that does not implement the interface leaves callback null, and the close and
      // navigation actions then do nothing.
      if (context instanceof RecoveringNavigator) {
         this.callback = (RecoveringNavigator)context;
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ChangeUserScreenBinding screenBinding = ChangeUserScreenBinding.inflate(inflater, container, false);
      this.binding = screenBinding;
      return screenBinding.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // The cached Views belong to the destroyed hierarchy, so they must be dropped, or
      // getViewById would keep returning them after the view is recreated.
      this.clearViewCache();
   }

   @Override
   public void onDetach() {
      super.onDetach();
      this.callback = null;
   }

   @Override
   public void onResume() {
      super.onResume();
      // Fires on every resume, including when the user returns from another screen.
      AdobeLoginTracker.instance.trackRecoverUserModifyEmail(this.getContext());
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      ViewModel viewModel;
      // Scoped to this fragment, so the view model and its live events survive view recreation but
      // are not shared with other screens.
      viewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
      this.recuperateDateViewModel = (AccountViewModel)viewModel;
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         ChangeUserFragmentArgs args = ChangeUserFragmentArgs.fromBundle(arguments);
         String argsFlowId = args.getFlowId();
         this.flowId = argsFlowId;
      }

      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         Context context = this.getContext();
         if (context != null) {
            SystemUtils systemUtils = SystemUtils.INSTANCE;
            systemUtils.setStatusBarAppearance(activity, context, R.color.white, false);
         }
      }

      // This order matters: the view model and flowId must be set before the listeners and
      // observers that read them are attached.
      this.setupUi();
      this.setupListeners();
      // Observers use the view lifecycle owner, so they stop with the view and are registered
      // again on each onViewCreated.
      this.observeViewModel();
      super.onViewCreated(view, savedInstanceState);
   }

   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Returns the cached View for the id, or looks it up under the fragment's root view and caches
    * the result.
    */
   public View getViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      View result = view;
      if (view == null) {
         view = this.getView();
         // With no view (before onCreateView or after onDestroyView) it returns null and caches
         // nothing.
         if (view == null) {
            return null;
         }

         result = view.findViewById(id);
         // A null result from findViewById is stored too, but because get then returns null, the
         // next call looks the id up again.
         this.viewCache.put(id, result);
      }

      return result;
   }
}
