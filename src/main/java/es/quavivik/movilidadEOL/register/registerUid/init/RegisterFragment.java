/*
 * Welcome screen of the registration flow. It sets the status bar colour and inflates the binding,
 * then in onViewCreated builds the description text and wires the clickable views. Clicks reach
 * the host activity only if it implements RegisterNavigator. Register opens step one, the ask text
 * and close icon close the screen, and the picker icon asks SystemUtils to open a file picker.
 * Views are found through a per-instance id cache that is emptied when the view is destroyed.
 */
package es.quavivik.movilidadEOL.register.registerUid.init;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.analytics.AdobeRegistrationTracker;
import es.quavivik.movilidadEOL.binding.RegisterInitScreenBinding;
import es.quavivik.movilidadEOL.register.view.navigation.RegisterNavigator;
import es.quavivik.movilidadEOL.utils.SystemUtils;

import kotlin.text.StringsKt;

import java.util.HashMap;

public final class RegisterFragment extends Fragment {

  /**
   * Set in onAttach only when the host implements RegisterNavigator. Otherwise it stays null, and
   * the register and close clicks do nothing.
   */
  private RegisterNavigator navigator;
  private RegisterInitScreenBinding binding;
  /**
   * Maps a view id to the View found for it. findCachedView creates it lazily and onDestroyView
   * empties it.
   */
  private HashMap viewCache;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FragmentActivity activity = this.getActivity();
    // The colour is applied only when both an activity and a context are present. Opening step one
    // later resets it to white through the activity.
    if (activity != null) {
      Context context = this.getContext();
      if (context != null) {
        SystemUtils.INSTANCE.setStatusBarAppearance(activity, context, R.color.blueFacebook, true);
      }
    }

    RegisterInitScreenBinding registerBinding = RegisterInitScreenBinding.inflate(this.getLayoutInflater(), container, false);

    this.binding = registerBinding;
    View root = this.binding.getRoot();
    return root;
  }

  private final View.OnClickListener createCloseListener() {
    return new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        RegisterNavigator registerNavigator = RegisterFragment.this.navigator;
        if (registerNavigator != null) {
          registerNavigator.closeScreen();
        }

      }
    };
  }

  private final View.OnClickListener createRegisterListener() {
    return new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        RegisterNavigator registerNavigator = RegisterFragment.this.navigator;
        if (registerNavigator != null) {
          registerNavigator.navigateToStepOne();
        }

      }
    };
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // Obtains the fragment-scoped RegisterViewModel, creating it on the first call.
    RegisterViewModel registerViewModel = ViewModelProviders.of(this).get(RegisterViewModel.class);
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    String registerDescription = this.getResources().getString(R.string.REGISTER_WELCOME_DESCRIPTION_ONE)
            + " " + this.getResources().getString(R.string.REGISTER_WELCOME_DESCRIPTION_TWO);

    SpannableStringBuilder spannableRegisterDescription = new SpannableStringBuilder(registerDescription);
    // Styles the text from the first ". " to the end with normal weight. For example, "Alpha.
    // Beta" gets the span from 5 to 11. The text must contain ". ", because otherwise indexOf
    // returns -1 and setSpan throws.
    spannableRegisterDescription.setSpan(new StyleSpan(Typeface.NORMAL), StringsKt.indexOf(registerDescription,
            ". ", 0, false), registerDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    TextView tvRegisterDescription = (TextView)this.findCachedView(ResourceIds.tvRegisterDescription);
    tvRegisterDescription.setText(spannableRegisterDescription);

    TextView tvAsk = (TextView)this.findCachedView(ResourceIds.tvAsk);
    // 8 is Paint.UNDERLINE_TEXT_FLAG. It is added to the existing paint flags.
    tvAsk.setPaintFlags(tvAsk.getPaintFlags() | 8);
    Button btnRegister = (Button)this.findCachedView(ResourceIds.btnRegister);

    btnRegister.setOnClickListener(this.createRegisterListener());
    ((TextView)this.findCachedView(ResourceIds.tvAsk)).setOnClickListener(this.createCloseListener());
    ((AppCompatImageView)this.findCachedView(ResourceIds.ivClose)).setOnClickListener(this.createCloseListener());
    ((AppCompatImageView)this.findCachedView(ResourceIds.ivFilePicker)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        FragmentActivity activity = RegisterFragment.this.getActivity();
        if (activity != null) {
          SystemUtils.INSTANCE.openFilePicker(activity);
        }

      }
    });
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof RegisterNavigator) {
      this.navigator = (RegisterNavigator)context;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cached views belong to the destroyed hierarchy. Clearing the cache stops findCachedView from
    // returning them after the view is recreated.
    this.clearViewCache();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Tracking runs on every resume, not only on the first display.
    AdobeRegistrationTracker.instance.trackRegisterStart(this.getContext());
  }

  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }

  }

  // Looks up a view by id once and keeps it for later calls
  public View findCachedView(int id) {

    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view;
    // A null lookup result is stored too, but since get then returns null, the view is searched
    // again on the next call.
    if ((view = (View)this.viewCache.get(id)) == null) {
      View rootView;
      if ((rootView = this.getView()) == null) {
        // Nothing is cached here, so a call made after the view exists still finds it.
        return null;
      }

      view = rootView.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }
}
