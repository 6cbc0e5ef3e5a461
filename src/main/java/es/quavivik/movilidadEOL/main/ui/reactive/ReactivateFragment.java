/*
 * Drives an account reactivation screen in two modes, chosen in onViewCreated by whether a
 * non-empty mail arrived in the fragment arguments. With a mail it only shows a message and an
 * accept button that calls reset on the host. Without one it shows a mail form: the login button
 * calls verifyToken with the token and mail. Success leads to the email-sent view, and a token
 * error switches to a document form where the same button calls login with the mail, document
 * number and type code. documentFormShown picks which request the button sends, and
 * selectedDocument and documentType (set by list clicks) drive validation and the login call.
 * Error responses appear as a DialogState dialog whose only button dismisses it.
 */
package es.quavivik.movilidadEOL.main.ui.reactive;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.analytics.AdobeLoginTracker;
import es.quavivik.movilidadEOL.binding.GeneralConfigLoginBinding;
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.login.NEOLLoginResponse;
import es.quavivik.movilidadEOL.dialog.DialogButton;
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent;
import es.quavivik.movilidadEOL.main.ui.datarecovering.ReactiveDocumentAdapter;
import es.quavivik.movilidadEOL.utils.DialogState;
import es.quavivik.movilidadEOL.utils.SystemUtils;
import es.quavivik.movilidadEOL.utils.Validator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ReactivateFragment extends Fragment {
   /**
    * Map from view id to the view found for it, filled lazily by findCachedViewById and emptied in
    * onDestroyView so a recreated hierarchy is searched again.
    */
   private HashMap viewCache;
   /**
    * Labels for the document list, rebuilt by setupDocumentList in a fixed order; adapter
    * positions index into this order, and the item listener and updateLoginButtonState map
    * positions to codes and rules by it.
    */
   private List<String> documentOptions = new ArrayList<>();
   /**
    * Host activity, set in onAttach; back and close clicks call reset on it.
    */
   private ReactivateListener listener;
   /**
    * Holds the inflated layout; its root is the fragment view that findCachedViewById searches.
    */
   private GeneralConfigLoginBinding binding;
   /**
    * Assigned in onActivityCreated, so every click handler that uses it runs after that point.
    */
   private AuthViewModel viewModel;
   /**
    * Selects the request sent by the login button: false sends verifyToken with the typed mail,
    * true sends login with the document data. showDocumentRecoveryView sets it and
    * showEmailSentView clears it.
    */
   private boolean documentFormShown;
   /**
    * Empty unless given in the arguments or stored on a form submit; onViewCreated and onResume
    * treat non-empty as the mode that arrived with a mail.
    */
   private String mail = "";
   /**
    * Taken from the arguments and sent with the mail to verifyToken; stays empty when there are no
    * arguments.
    */
   private String token = "";

   /**
    * Arrow click toggles the document list: when open it hides the list, shows tvChoose and resets
    * the list background; when closed it does the reverse. documentsOpen records the current
    * state.
    */
   private final View.OnClickListener documentsToggleListener = new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
         if (ReactivateFragment.this.documentsOpen) {
            RecyclerView documents = (RecyclerView) ReactivateFragment.this.findCachedViewById(ResourceIds.rvDocuments);
            Context context = ReactivateFragment.this.getContext();
            // Without a context the background is set to null rather than to the drawable.
            documents.setBackground(context != null
                  ? ContextCompat.getDrawable(context, R.drawable.backgroud_white_border_selected) : null);
            TextView choose = (TextView) ReactivateFragment.this.findCachedViewById(ResourceIds.tvChoose);
            choose.setVisibility(View.VISIBLE);
            documents = (RecyclerView) ReactivateFragment.this.findCachedViewById(ResourceIds.rvDocuments);
            documents.setVisibility(View.GONE);
            ReactivateFragment.this.documentsOpen = false;
         } else {
            TextView choose = (TextView) ReactivateFragment.this.findCachedViewById(ResourceIds.tvChoose);
            choose.setVisibility(View.GONE);
            RecyclerView documents = (RecyclerView) ReactivateFragment.this.findCachedViewById(ResourceIds.rvDocuments);
            documents.setVisibility(View.VISIBLE);
            ReactivateFragment.this.documentsOpen = true;
         }
      }
   };
   /**
    * Code sent to login; the default "1" matches the default selectedDocument of 0, so a user who
    * never opens the list sends the first type.
    */
   private String documentType = "1";
   /**
    * Starts false, matching onViewCreated hiding the list and showing tvChoose.
    */
   private boolean documentsOpen;
   /**
    * Adapter position of the last picked item; until a pick it is 0, so validation uses the
    * position-0 rule.
    */
   private int selectedDocument;
   /**
    * Item click copies the item label into tvChoose, records its position, maps it to a type code,
    * closes the list and re-validates the number.
    */
   private final View.OnClickListener documentItemListener = new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
         TextView documentItem = (TextView) view.findViewById(R.id.tvDocumentItem);
         TextView choose = (TextView) ReactivateFragment.this.findCachedViewById(ResourceIds.tvChoose);
         choose.setText(documentItem.getText().toString());
         // getChildAdapterPosition returns -1 for a view not bound to the adapter; then none of
         // the branches below matches and documentType keeps its previous value.
         ReactivateFragment.this.selectedDocument =
               ((RecyclerView) ReactivateFragment.this.findCachedViewById(ResourceIds.rvDocuments)).getChildAdapterPosition(view);
         // Document type codes sent to the service follow the list order, starting at "1"
         int selected = ReactivateFragment.this.selectedDocument;
         // Example: picking the third item gives position 2 and sets "3".
         if (selected == 0) {
            ReactivateFragment.this.setDocumentType("1");
         } else if (selected == 1) {
            ReactivateFragment.this.setDocumentType("2");
         } else if (selected == 2) {
            ReactivateFragment.this.setDocumentType("3");
         } else if (selected == 3) {
            ReactivateFragment.this.setDocumentType("4");
         }
         choose = (TextView) ReactivateFragment.this.findCachedViewById(ResourceIds.tvChoose);
         choose.setVisibility(View.VISIBLE);
         RecyclerView documents = (RecyclerView) ReactivateFragment.this.findCachedViewById(ResourceIds.rvDocuments);
         documents.setVisibility(View.GONE);
         ReactivateFragment.this.documentsOpen = false;
         // Re-validated here because the number may already be typed and the rule depends on the
         // new type.
         ReactivateFragment.this.updateLoginButtonState();
      }
   };
   /**
    * After each edit, enables the login button only when the whole mail text passes isValidEmail;
    * attached only in the form mode.
    */
   private final TextWatcher mailWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
         Button login = (Button) ReactivateFragment.this.findCachedViewById(ResourceIds.btLogin);
         Validator validator = Validator.INSTANCE;
         EditText mailText = (EditText) ReactivateFragment.this.findCachedViewById(ResourceIds.etMail);
         login.setEnabled(validator.isValidEmail(mailText.getText().toString()));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
   };
   /**
    * Re-runs validation on each edit of the document number; attached by showDocumentRecoveryView.
    */
   private final TextWatcher documentWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
         ReactivateFragment.this.updateLoginButtonState();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
   };
   /**
    * Login button handler. Each click shows a loading dialog, starts the request for the current
    * mode and registers observers on the view model's results with this fragment as lifecycle
    * owner.
    */
   private View.OnClickListener reactivateClickListener = new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
         // Both branches assign these three, so the single observe call at the end registers the
         // login-result observer for whichever branch ran.
         SingleLiveEvent<NEOLLoginResponse> loginError;
         ReactivateFragment owner;
         Observer<NEOLLoginResponse> loginErrorObserver;
         if (!ReactivateFragment.this.documentFormShown) {
            // Every outcome observer below calls dismissCurrent, which closes this loading dialog
            // before the next view or dialog is shown.
            DialogState.instance.showLoading(ReactivateFragment.this.getContext());
            ReactivateFragment fragment = ReactivateFragment.this;
            EditText mailText = (EditText) fragment.findCachedViewById(ResourceIds.etMail);
            // The typed mail is stored so that a later login call in document mode sends the same
            // mail.
            fragment.setMail(mailText.getText().toString());
            ReactivateFragment.this.viewModel
                  .verifyToken(ReactivateFragment.this.getToken(), ReactivateFragment.this.getMail());
            ReactivateFragment.this.viewModel.getTokenSuccess().observe(ReactivateFragment.this,
                  new Observer<NEOLBaseResponse>() {
               @Override
               public final void onChanged(NEOLBaseResponse response) {
                  DialogState.instance.dismissCurrent();
                  // Success goes to the email-sent view, which also clears documentFormShown.
                  ReactivateFragment.this.showEmailSentView();
               }
            });
            ReactivateFragment.this.viewModel.getTokenError().observe(ReactivateFragment.this,
                  new Observer<NEOLBaseResponse>() {
               @Override
               public final void onChanged(NEOLBaseResponse response) {
                  DialogState.instance.dismissCurrent();
                  // Switches to the document form; documentFormShown is now true, so the next
                  // button click takes the login branch.
                  ReactivateFragment.this.showDocumentRecoveryView();
                  AdobeLoginTracker.INSTANCE.trackReactivationMailError(ReactivateFragment.this.getContext());
               }
            });
            loginError = ReactivateFragment.this.viewModel.getTokenLoginResult();
            owner = ReactivateFragment.this;
            loginErrorObserver = new Observer<NEOLLoginResponse>() {
               @Override
               public final void onChanged(NEOLLoginResponse response) {
                  // Null responses are ignored: no dialog is shown.
                  if (response != null) {
                     DialogState.Dialogs dialogs = DialogState.instance;
                     dialogs.dismissCurrent();
                     AdobeLoginTracker.INSTANCE.trackReactivationMailError(ReactivateFragment.this.getContext());
                     List<DialogButton> buttons = new ArrayList<>();
                     String accept = ReactivateFragment.this.getResources().getString(R.string.ACCEPT);
                     // The single accept button only dismisses the dialog, leaving the user on the
                     // current form.
                     buttons.add(new DialogButton(accept, R.style.pinkButtonLoginText,
                           R.drawable.white_button_background, ReactivateFragmentDismissListenerOne.INSTANCE, false));
                     Context context = ReactivateFragment.this.getContext();
                     String title = ReactivateFragment.this.getResources()
                           .getString(R.string.MODAL_GENERIC_ERROR_TITLE);
                     String description = ReactivateFragment.this.getResources()
                           .getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION);
                     dialogs.showDialog(context, title, description, buttons, null);
                  }
               }
            };
         } else {
            // Document mode: same loading dialog, then login with the stored data.
            DialogState.instance.showLoading(ReactivateFragment.this.getContext());
            AuthViewModel model = ReactivateFragment.this.viewModel;
            String currentMail = ReactivateFragment.this.getMail();
            EditText numberText = (EditText) ReactivateFragment.this.findCachedViewById(ResourceIds.etNumberDocument);
            // Sends the stored mail, the typed document number and the code chosen from the list.
            model.login(currentMail, numberText.getText().toString(), ReactivateFragment.this.getDocumentType());
            ReactivateFragment.this.viewModel.getLoginSuccess().observe(ReactivateFragment.this,
                  new Observer<NEOLBaseResponse>() {
               @Override
               public final void onChanged(NEOLBaseResponse response) {
                  DialogState.instance.dismissCurrent();
                  ReactivateFragment.this.showEmailSentView();
               }
            });
            // Bad request and auth error below show the same generic dialog; only their button
            // listener class differs.
            ReactivateFragment.this.viewModel.getLoginBadRequest().observe(ReactivateFragment.this,
                  new Observer<NEOLBaseResponse>() {
               @Override
               public final void onChanged(NEOLBaseResponse response) {
                  if (response != null) {
                     DialogState.Dialogs dialogs = DialogState.instance;
                     dialogs.dismissCurrent();
                     List<DialogButton> buttons = new ArrayList<>();
                     String accept = ReactivateFragment.this.getResources().getString(R.string.ACCEPT);
                     buttons.add(new DialogButton(accept, R.style.pinkButtonLoginText,
                           R.drawable.white_button_background, ReactivateFragmentDismissListenerTwo.INSTANCE, false));
                     Context context = ReactivateFragment.this.getContext();
                     String title = ReactivateFragment.this.getResources()
                           .getString(R.string.MODAL_GENERIC_ERROR_TITLE);
                     String description = ReactivateFragment.this.getResources()
                           .getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION);
                     dialogs.showDialog(context, title, description, buttons, null);
                  }
               }
            });
            ReactivateFragment.this.viewModel.getLoginAuthError().observe(ReactivateFragment.this,
                  new Observer<NEOLBaseResponse>() {
               @Override
               public final void onChanged(NEOLBaseResponse response) {
                  if (response != null) {
                     DialogState.Dialogs dialogs = DialogState.instance;
                     dialogs.dismissCurrent();
                     List<DialogButton> buttons = new ArrayList<>();
                     String accept = ReactivateFragment.this.getResources().getString(R.string.ACCEPT);
                     buttons.add(new DialogButton(accept, R.style.pinkButtonLoginText,
                           R.drawable.white_button_background, ReactivateFragmentDismissListenerThree.INSTANCE, false));
                     Context context = ReactivateFragment.this.getContext();
                     String title = ReactivateFragment.this.getResources()
                           .getString(R.string.MODAL_GENERIC_ERROR_TITLE);
                     String description = ReactivateFragment.this.getResources()
                           .getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION);
                     dialogs.showDialog(context, title, description, buttons, null);
                  }
               }
            });
            // Errors from the login result are shown the same way as the other error outcomes.
            loginError = ReactivateFragment.this.viewModel.getLoginResult();
            owner = ReactivateFragment.this;
            loginErrorObserver = new Observer<NEOLLoginResponse>() {
               @Override
               public final void onChanged(NEOLLoginResponse response) {
                  if (response != null) {
                     DialogState.Dialogs dialogs = DialogState.instance;
                     dialogs.dismissCurrent();
                     List<DialogButton> buttons = new ArrayList<>();
                     String accept = ReactivateFragment.this.getResources().getString(R.string.ACCEPT);
                     buttons.add(new DialogButton(accept, R.style.pinkButtonLoginText,
                           R.drawable.white_button_background, ReactivateFragmentDismissListenerFour.INSTANCE, false));
                     Context context = ReactivateFragment.this.getContext();
                     String title = ReactivateFragment.this.getResources()
                           .getString(R.string.MODAL_GENERIC_ERROR_TITLE);
                     String description = ReactivateFragment.this.getResources()
                           .getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION);
                     dialogs.showDialog(context, title, description, buttons, null);
                  }
               }
            };
         }
         // Registers the login-result observer chosen by the branch above.
         loginError.observe(owner, loginErrorObserver);
      }
   };

   /**
    * Builds the four list options; the order of the adds fixes positions 0 to 3, which the item
    * listener and updateLoginButtonState rely on. Clearing first keeps a repeat call from adding
    * the labels twice.
    */
   private final void setupDocumentList() {
      this.documentOptions.clear();
      List<String> options = this.documentOptions;
      String option = this.getResources().getString(R.string.RECOVER_DNI);
      options.add(option);
      options = this.documentOptions;
      option = this.getResources().getString(R.string.RECOVER_NIE_OPTION);
      options.add(option);
      options = this.documentOptions;
      option = this.getResources().getString(R.string.RECOVER_PASSPORT_OPTION);
      options.add(option);
      options = this.documentOptions;
      option = this.getResources().getString(R.string.RECOVER_CIF);
      options.add(option);
      ((RecyclerView) this.findCachedViewById(ResourceIds.rvDocuments)).setHasFixedSize(true);
      RecyclerView documents = (RecyclerView) this.findCachedViewById(ResourceIds.rvDocuments);
      Context context = this.getContext();
      documents.setLayoutManager(new LinearLayoutManager(context));
      // Stays null without a context; setAdapter(null) then leaves the list empty and no item
      // listener is set.
      ReactiveDocumentAdapter adapter = null;
      context = this.getContext();
      if (context != null) {
         adapter = new ReactiveDocumentAdapter(this.documentOptions, context);
      }

      if (adapter != null) {
         adapter.setClickListener(this.documentItemListener);
      }

      documents = (RecyclerView) this.findCachedViewById(ResourceIds.rvDocuments);
      documents.setAdapter(adapter);
   }

   /**
    * Back and close both call reset() on the host listener. That listener is null when the host
    * does not implement ReactivateListener.
    */
   private final View.OnClickListener createBackClickListener() {
      return new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ReactivateFragment.this.listener.reset();
         }
      };
   }

   /**
    * Attached to btAcept both in the mode that arrived with a mail and in the email-sent view.
    */
   private final View.OnClickListener createCloseClickListener() {
      return new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ReactivateFragment.this.listener.reset();
         }
      };
   }

   /**
    * Replaces the mail section with the document sections and recovery texts, hides btAcept and
    * shows btLogin disabled until the number validates; then marks the document form as shown.
    */
   private final void showDocumentRecoveryView() {
      RelativeLayout layout = (RelativeLayout) this.findCachedViewById(ResourceIds.rlInfo);
      layout.setVisibility(View.VISIBLE);
      layout = (RelativeLayout) this.findCachedViewById(ResourceIds.rlNumberDocument);
      layout.setVisibility(View.VISIBLE);
      layout = (RelativeLayout) this.findCachedViewById(ResourceIds.rlDocument);
      layout.setVisibility(View.VISIBLE);
      layout = (RelativeLayout) this.findCachedViewById(ResourceIds.rlMail);
      layout.setVisibility(View.GONE);
      TextView text = (TextView) this.findCachedViewById(ResourceIds.tvTitle);
      String value = this.getResources().getString(R.string.RECOVER_TITLE);
      text.setText(value);
      text = (TextView) this.findCachedViewById(ResourceIds.tvSubtitle);
      value = this.getResources().getString(R.string.RECOVER_DESCRIPTION);
      text.setText(value);
      Button button = (Button) this.findCachedViewById(ResourceIds.btAcept);
      button.setVisibility(View.GONE);
      ((EditText) this.findCachedViewById(ResourceIds.etNumberDocument)).addTextChangedListener(this.documentWatcher);
      button = (Button) this.findCachedViewById(ResourceIds.btLogin);
      button.setVisibility(View.VISIBLE);
      button = (Button) this.findCachedViewById(ResourceIds.btLogin);
      // Disabled until the number watcher or a list pick finds a valid number for the selected
      // type.
      button.setEnabled(false);
      this.documentFormShown = true;
   }

   /**
    * Shows the sent confirmation: recolors the header when a context exists, replaces the texts
    * and swaps btLogin for btAcept wired to close.
    */
   private final void showEmailSentView() {
      Context context = this.getContext();
      // Without a context only the color changes are skipped; the texts and visibility still
      // change.
      if (context != null) {
         ((RelativeLayout) this.findCachedViewById(ResourceIds.rlHeader)).setBackgroundColor(ContextCompat.getColor(context, R.color.blueFacebook));
         ((AppCompatImageView) this.findCachedViewById(ResourceIds.ivBack)).setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_ATOP);
         ((TextView) this.findCachedViewById(ResourceIds.tvTitle)).setTextColor(ContextCompat.getColor(context, R.color.white));
         ((TextView) this.findCachedViewById(ResourceIds.tvSubtitle)).setTextColor(ContextCompat.getColor(context, R.color.white));
      }

      RelativeLayout layout = (RelativeLayout) this.findCachedViewById(ResourceIds.rlInfo);
      layout.setVisibility(View.GONE);
      TextView text = (TextView) this.findCachedViewById(ResourceIds.tvTitle);
      String value = this.getResources().getString(R.string.REACTIVATION_EMAIL_SENT_TITLE);
      text.setText(value);
      text = (TextView) this.findCachedViewById(ResourceIds.tvSubtitle);
      value = this.getResources().getString(R.string.REACTIVATION_EMAIL_CONFIRMED);
      text.setText(value);
      Button button = (Button) this.findCachedViewById(ResourceIds.btAcept);
      button.setVisibility(View.VISIBLE);
      ((Button) this.findCachedViewById(ResourceIds.btAcept)).setOnClickListener(this.createCloseClickListener());
      button = (Button) this.findCachedViewById(ResourceIds.btLogin);
      button.setVisibility(View.GONE);
      layout = (RelativeLayout) this.findCachedViewById(ResourceIds.rlMail);
      layout.setVisibility(View.GONE);
      // Clears the mode flag so that the button state again maps to the mail request.
      this.documentFormShown = false;
   }

   /**
    * Sets login enabled from the document number validity for the selected type. Positions 0 and 1
    * use the NIE-with-prefix check, position 2 the passport check and position 3 the CIF check.
    */
   public final void updateLoginButtonState() {
      int selected = this.selectedDocument;
      boolean valid;
      Button login;
      Validator validator;
      EditText numberText;
      if (selected != 0) {
         if (selected != 1) {
            if (selected != 2 && selected != 3) {
               // Any other position, including -1, returns and leaves the button's enabled
               // state as it was.
               return;
            }

            // Here selected is 2 or 3.
            login = (Button) this.findCachedViewById(ResourceIds.btLogin);
            validator = Validator.INSTANCE;
            numberText = (EditText) this.findCachedViewById(ResourceIds.etNumberDocument);
            valid = selected == 2 ? validator.isValidPassport(numberText.getText().toString())
                  : validator.isValidCif(numberText.getText().toString());
         } else {
            login = (Button) this.findCachedViewById(ResourceIds.btLogin);
            validator = Validator.INSTANCE;
            numberText = (EditText) this.findCachedViewById(ResourceIds.etNumberDocument);
            valid = validator.isValidNieWithPrefix(numberText.getText().toString());
         }
      } else {
         login = (Button) this.findCachedViewById(ResourceIds.btLogin);
         validator = Validator.INSTANCE;
         numberText = (EditText) this.findCachedViewById(ResourceIds.etNumberDocument);
         valid = validator.isValidNieWithPrefix(numberText.getText().toString());
      }

      // Example: with position 2 selected and a number that fails isValidPassport, the button is
      // disabled.
      login.setEnabled(valid);
   }

   public final String getDocumentType() {
      return this.documentType;
   }

   public final String getMail() {
      return this.mail;
   }

   public final String getToken() {
      return this.token;
   }

   public final void setDocumentType(String documentType) {
      this.documentType = documentType;
   }

   public final void setMail(String mail) {
      this.mail = mail;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      // ViewModelProviders.of(this) scopes the model to this fragment, so the model is not shared
      // with the host activity.
      this.viewModel = ViewModelProviders.of(this).get(AuthViewModel.class);
      super.onActivityCreated(savedInstanceState);
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Kept only when the host activity implements ReactivateListener; otherwise the field
      // stays null.
      if (context instanceof ReactivateListener) {
         this.listener = (ReactivateListener) context;
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Read before inflating; with no arguments mail and token stay empty, which selects the form
      // mode.
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         String value = ReactivateFragmentArgs.fromBundle(arguments).getMail();
         this.mail = value;
         value = ReactivateFragmentArgs.fromBundle(arguments).getToken();
         this.token = value;
      }

      // attachToParent is false because the fragment manager adds the returned root to the
      // container itself.
      GeneralConfigLoginBinding inflated = GeneralConfigLoginBinding.inflate(inflater, container, false);
      this.binding = inflated;
      return inflated.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // The cached views belong to the destroyed hierarchy; clearing the cache makes the next
      // lookup search the new view.
      this.clearFindViewByIdCache();
   }

   @Override
   public void onResume() {
      super.onResume();
      // The screen tracked depends on mail. Example: after a submit in form mode stores the typed
      // mail, a later resume is tracked as the reactivate screen.
      if (!"".equals(this.mail)) {
         AdobeLoginTracker.INSTANCE.trackReactivateScreen(this.getContext());
      } else {
         AdobeLoginTracker.INSTANCE.trackReactivateMailScreen(this.getContext());
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // Document sections start hidden in both modes; only a token error shows them.
      RelativeLayout layout = (RelativeLayout) this.findCachedViewById(ResourceIds.rlDocument);
      layout.setVisibility(View.GONE);
      layout = (RelativeLayout) this.findCachedViewById(ResourceIds.rlNumberDocument);
      layout.setVisibility(View.GONE);
      ((AppCompatImageView) this.findCachedViewById(ResourceIds.ivBack)).setOnClickListener(this.createBackClickListener());
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         Context context = this.getContext();
         if (context != null) {
            // The status bar is styled only when both the activity and the context are available.
            SystemUtils.INSTANCE.setStatusBarAppearance(activity, context, R.color.pinkEndesa, true);
         }
      }

      TextView text;
      String value;
      // A non-empty mail from the arguments selects the message-only mode; otherwise the mail form
      // is set up.
      if (!"".equals(this.mail)) {
         Context context = this.getContext();
         if (context != null) {
            ((RelativeLayout) this.findCachedViewById(ResourceIds.rlHeader)).setBackgroundColor(ContextCompat.getColor(context, R.color.blueFacebook));
            ((AppCompatImageView) this.findCachedViewById(ResourceIds.ivBack)).setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_ATOP);
            ((TextView) this.findCachedViewById(ResourceIds.tvTitle)).setTextColor(ContextCompat.getColor(context, R.color.white));
            ((TextView) this.findCachedViewById(ResourceIds.tvSubtitle)).setTextColor(ContextCompat.getColor(context, R.color.white));
         }

         text = (TextView) this.findCachedViewById(ResourceIds.tvTitle);
         value = this.getResources().getString(R.string.REACTIVATION_WE_MISS_YOU_TITLE);
         text.setText(value);
         text = (TextView) this.findCachedViewById(ResourceIds.tvSubtitle);
         // The subtitle is the first string, the mail and the second string, joined with single
         // spaces.
         text.setText(this.getResources().getString(R.string.REGISTER_LAST_STEP_DESCRIPTION_FIRST) + " " + this.mail + " "
               + this.getResources().getString(R.string.REACTIVATION_WE_MISS_YOU_DESCRIPTION_SECOND));
         RelativeLayout mailLayout = (RelativeLayout) this.findCachedViewById(ResourceIds.rlMail);
         mailLayout.setVisibility(View.GONE);
         Button button = (Button) this.findCachedViewById(ResourceIds.btLogin);
         button.setVisibility(View.GONE);
         button = (Button) this.findCachedViewById(ResourceIds.btAcept);
         button.setVisibility(View.VISIBLE);
         ((Button) this.findCachedViewById(ResourceIds.btAcept)).setOnClickListener(this.createCloseClickListener());
      } else {
         text = (TextView) this.findCachedViewById(ResourceIds.tvTitle);
         value = this.getResources().getString(R.string.REACTIVATION_TITLE);
         text.setText(value);
         text = (TextView) this.findCachedViewById(ResourceIds.tvSubtitle);
         value = this.getResources().getString(R.string.REACTIVATION_DESCRIPTION);
         text.setText(value);
         RelativeLayout mailLayout = (RelativeLayout) this.findCachedViewById(ResourceIds.rlMail);
         mailLayout.setVisibility(View.VISIBLE);
         ((EditText) this.findCachedViewById(ResourceIds.etMail)).addTextChangedListener(this.mailWatcher);
         Button button = (Button) this.findCachedViewById(ResourceIds.btAcept);
         button.setVisibility(View.GONE);
         ((Button) this.findCachedViewById(ResourceIds.btLogin)).setOnClickListener(this.reactivateClickListener);
         // The list is built before the arrow listener is attached; it starts hidden with tvChoose
         // visible, matching documentsOpen being false.
         this.setupDocumentList();
         ((AppCompatImageView) this.findCachedViewById(ResourceIds.ivDocumentArrow)).setOnClickListener(this.documentsToggleListener);
         RecyclerView documents = (RecyclerView) this.findCachedViewById(ResourceIds.rvDocuments);
         documents.setVisibility(View.GONE);
         TextView choose = (TextView) this.findCachedViewById(ResourceIds.tvChoose);
         choose.setVisibility(View.VISIBLE);
      }

      ((AppCompatImageView) this.findCachedViewById(ResourceIds.ivBack)).setOnClickListener(this.createBackClickListener());
      super.onViewCreated(view, savedInstanceState);
   }

   public void clearFindViewByIdCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   /**
    * Looks up a view id in the cache; on a miss it searches the fragment's root and stores the
    * result. A null result is stored too, but the next call finds null and searches again.
    */
   public View findCachedViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View) this.viewCache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            // Before the view exists or after it is destroyed there is no root, so null is
            // returned and nothing is cached.
            return null;
         }

         view = root.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }
}
