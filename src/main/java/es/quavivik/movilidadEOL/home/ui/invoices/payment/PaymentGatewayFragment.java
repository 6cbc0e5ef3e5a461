package es.quavivik.movilidadEOL.home.ui.invoices.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.analytics.PaymentAnalytics;
import es.quavivik.movilidadEOL.binding.WebViewBinding;
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentRequest;
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentResponse;
import es.quavivik.movilidadEOL.dialog.DialogButton;
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent;
import es.quavivik.movilidadEOL.utils.DialogState;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the PSP page HTML in a WebView and watches its navigations. When an accept or cancel page
 * starts loading, the URL's transactionId goes to the view model, and its result or error is
 * passed on to the PaymentNavigator host.
 */
public final class PaymentGatewayFragment extends Fragment {

    /**
     * Both markers are matched case-sensitively anywhere in the URL, not only at its end.
     */
    private final String acceptUrlSuffix = "AcceptUrl.html";
    private final String cancelUrlSuffix = "cancelUrlPSP.html";
    private final String transactionIdKey = "transactionId";
    private PaymentViewModel paymentGatewayViewModel;
    private WebViewBinding binding;
    private PaymentNavigator listener;
    /**
     * Comes from the thereAreMoreInvoices argument and is forwarded unchanged as showResult to
     * onPaymentResult.
     */
    private boolean closeAfterResult;

    private String lastUrl = "";

    /**
     * The HTML of the PSP page, taken from the fragment arguments
     */
    private String html = "";

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // If the host is not a PaymentNavigator, listener stays null. Every use checks it, so back
        // clicks and results are then dropped.
        if (context instanceof PaymentNavigator) {
            this.listener = (PaymentNavigator) context;
        }
    }

    /**
     * Reads the PSP page HTML into {@link PaymentGatewayFragment#html} and the boolean argument into
     * {@link PaymentGatewayFragment#closeAfterResult}, then inflates the web view layout.
     *
     * @param inflater  the view inflater
     * @param container the parent view
     * @param savedInstanceState the saved instance bundle
     * @return the view that has been inflated
     */
    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            PaymentGatewayFragmentArgs arguments = PaymentGatewayFragmentArgs.fromBundle(args);
            String string = arguments.getHtml();
            this.html = string;
            PaymentGatewayFragmentArgs arguments2 = PaymentGatewayFragmentArgs
                    .fromBundle(args);
            this.closeAfterResult = arguments2.getThereAreMoreInvoices();
        }
        WebViewBinding webViewBinding = WebViewBinding
                .inflate(inflater, container, false);
        binding = webViewBinding;
        return webViewBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views so a recreated view hierarchy never receives views from the
        // destroyed one.
        clearViewCache();
    }

    /**
     * Will create a new instance of the {@link PaymentViewModel} associated with this fragment
     * via the {@link Fragment} lifecycle
     *
     * <p>This will also set the on click listener of {@link ResourceIds#ivBack} to
     * call {@link PaymentNavigator#navigateBack()}.</p>
     * <p>We will then call {@link PaymentGatewayFragment#observeViewModel()} and
     * {@link PaymentGatewayFragment#configureWebView()} and load the PSP page.</p>
     *
     * @param view               the inflated view
     *
     * @param savedInstanceState the saved state of our instance. Not used
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the view model survives configuration changes of the
        // fragment.
        paymentGatewayViewModel = ViewModelProviders.of(this).get(PaymentViewModel.class);
        ((AppCompatImageView)findCachedView(ResourceIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PaymentNavigator listener = PaymentGatewayFragment.this.listener;
                if(listener != null){
                    listener.navigateBack();
                }
            }
        });
        // Observers use getViewLifecycleOwner, which is only available once the view exists. The
        // WebView client and JavaScript must be configured before loadData so the first page and
        // its redirects are handled.
        observeViewModel();
        configureWebView();
        android.webkit.WebView wv = (android.webkit.WebView) findCachedView(ResourceIds.wvPsp);
        wv.loadData(Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64");
        wv.clearCache(true);
        ((new Handler())).postDelayed(HideLoaderRunnable.instance, 500L);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Will ensure that we set the {@link WebViewClient} of the {@link android.webkit.WebView}
     * We will also wire up a new {@link WebChromeClient} to the {@link android.webkit.WebView},
     * turn on the overview mode of the {@link WebSettings} and enable Javascript
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    private void configureWebView() {
        android.webkit.WebView wv = (android.webkit.WebView) findCachedView(ResourceIds.wvPsp);
        wv.setWebViewClient(webClient);
        android.webkit.WebView wv2 = (android.webkit.WebView) findCachedView(ResourceIds.wvPsp);
        wv2.setWebChromeClient(new WebChromeClient());
        android.webkit.WebView wv3 = (android.webkit.WebView) findCachedView(ResourceIds.wvPsp);
        WebSettings settings = wv3.getSettings();
        settings.setLoadWithOverviewMode(true);
        android.webkit.WebView wv4 = (android.webkit.WebView) findCachedView(ResourceIds.wvPsp);
        WebSettings settings2 = wv4.getSettings();
        settings2.setJavaScriptEnabled(true);
    }

    /**
     * Will attach itself to the {@link PaymentViewModel#getSuccessLiveData()} and the
     * {@link PaymentViewModel#getErrorLiveData()} of the {@link PaymentViewModel}
     *
     * <p>A successful response calls
     * {@link PaymentNavigator#onPaymentResult(NEOLResultPSPPaymentResponse, boolean)} on
     * the parent activity, an error shows an error dialog</p>
     */
    private void observeViewModel() {
        SingleLiveEvent successLiveData = this.paymentGatewayViewModel.getSuccessLiveData();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // Both observers are bound to the view lifecycle, so they are removed in onDestroyView and
        // never fire on a destroyed view.
        successLiveData.observe(lifecycleOwner, new Observer<NEOLResultPSPPaymentResponse>() {
            @Override
            public final void onChanged(@NotNull NEOLResultPSPPaymentResponse it) {
                DialogState.instance.dismissCurrent();
                PaymentNavigator paymentNavigator = listener;
                if (paymentNavigator != null) {
                    paymentNavigator.onPaymentResult(it, closeAfterResult);
                }
            }
        });
        SingleLiveEvent errorLiveData = this.paymentGatewayViewModel.getErrorLiveData();
        LifecycleOwner lifecycleOwner2 = getViewLifecycleOwner();
        errorLiveData.observe(lifecycleOwner2, new PaymentResponseObserver(this));
    }

    /**
     * We can pass a redirect through our {@link android.webkit.WebView}. This function will parse that
     * and pull out the query parameters
     * <p>We are specifically looking for {@link PaymentGatewayFragment#transactionIdKey}</p>
     *
     * @param stringUrl The URL from which we are given to parse
     * @param key  The query param key that we are looking for
     * @return  The string if it was a valid parsable query param, null otherwise
     */
    private String extractQueryParam(String stringUrl, String key) {
        // getQueryParameter returns null when the key is absent, and that null is submitted as is.
        // It throws UnsupportedOperationException for a non-hierarchical URI.
        Uri uri = Uri.parse(stringUrl);
        return uri.getQueryParameter(key);
    }

    /**
     * When the PSP redirects to the accept or cancel page, the transaction id of the URL is
     * submitted to the view model and the web view is cleared
     */
    private final WebViewClient webClient = new WebViewClient() {

        @Override
        public void onPageStarted(@Nullable WebView view, @Nullable String url, @Nullable Bitmap favicon) {
            // Accept and cancel pages are handled identically: show the loader, submit the
            // transaction id, blank the page. Accept is tested first, so a URL holding both
            // markers is submitted once.
            if (url != null) {
                boolean isAcceptUrl = StringsKt.contains(url, acceptUrlSuffix, false);
                if (lastUrl.equals(url)) lastUrl = "";
                if (isAcceptUrl) {
                    Context context = getContext();
                    if (context != null) {
                        DialogState.instance.showLoading(context);
                    }
                    String queryParam = extractQueryParam(url, transactionIdKey);
                    PaymentViewModel paymentViewModel = paymentGatewayViewModel;
                    paymentViewModel.submitPspPaymentResult(
                            new NEOLResultPSPPaymentRequest(queryParam));
                    if (view != null) {
                        // about:blank contains neither marker, so replacing the PSP page does not
                        // trigger a second submission.
                        view.loadUrl("about:blank");
                    }
                } else {
                    boolean isCancelUrl = StringsKt.contains(url,
                            cancelUrlSuffix, false);
                    if (isCancelUrl) {
                        Context context = getContext();
                        if (context != null) {
                            DialogState.instance.showLoading(context);
                        }
                        String queryParam = extractQueryParam(url, transactionIdKey);
                        PaymentViewModel paymentViewModel = paymentGatewayViewModel;
                        paymentViewModel.submitPspPaymentResult(
                                new NEOLResultPSPPaymentRequest(queryParam));
                        if (view != null) {
                            view.loadUrl("about:blank");
                        }
                    }
                }
            }
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(@Nullable WebView view, @Nullable String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(@NotNull WebView view, @NotNull WebResourceRequest request, @NotNull WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Dismisses the loader so a failed resource load does not leave it on screen.
            DialogState.instance.dismissCurrent();

        }

        @Override
        public void onReceivedSslError(@NotNull WebView view, @NotNull SslErrorHandler handler, @NotNull SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    };
    private HashMap viewCache;

    /**
     * Stateless and shared by every fragment instance.
     */
    private static final class HideLoaderRunnable implements Runnable {

        public static final PaymentGatewayFragment.HideLoaderRunnable
                instance = new PaymentGatewayFragment.HideLoaderRunnable();

        @Override
        public final void run() {
            DialogState.instance.dismissCurrent();
        }
    }

    /**
     * Handles the view model's error event. It tracks the error and shows a dialog whose button
     * and cancel action both lead back through onPaymentCanceled.
     */
    private static final class PaymentResponseObserver<T> implements Observer<NEOLResultPSPPaymentResponse> {
        final PaymentGatewayFragment fragment;

        public PaymentResponseObserver(PaymentGatewayFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onChanged(NEOLResultPSPPaymentResponse response) {
            DialogState.instance.dismissCurrent();
            Context context = fragment.getContext();
            if (context != null) {
                PaymentAnalytics.instance.trackPaymentStatusError(context);
                List<DialogButton> buttons = new ArrayList();
                Resources resources = context.getResources();
                String tryAgain = resources.getString(R.string.TRY_AGAIN_BUTTON);
                // Clicking this button dismisses the dialog and calls onPaymentCanceled.
                DialogButton cancelDialogButton = new DialogButton(tryAgain, R.style.pinkButtonLoginText, R.drawable.white_button_background, new TryAgainClickListener(this, response), false);
                buttons.add(cancelDialogButton);
                // A non-null response gets DialogCancelClickListener and a null one gets
                // ErrorClickListener. Both only call onPaymentCanceled.
                if (response != null) {
                    Resources resources2 = fragment.getResources();
                    String title = resources2.getString(R.string.PAYMENT_ERROR_TITLE);
                    Resources resources3 = fragment.getResources();
                    String message = resources3.getString(R.string.PAYMENT_ERROR_SUBTITLE);
                    View.OnClickListener cancelListener = new DialogCancelClickListener(context, buttons, this, response);
                    DialogState.instance.showCustomDialog(context, title, message, buttons, cancelListener);
                    DialogState.instance.dismissCurrent();
                } else {
                    Resources resources2 = fragment.getResources();
                    String title = resources2.getString(R.string.PAYMENT_ERROR_TITLE);
                    Resources resources3 = fragment.getResources();
                    String message = resources3.getString(R.string.PAYMENT_ERROR_SUBTITLE);
                    View.OnClickListener cancelListener = new ErrorClickListener(this, response);
                    DialogState.instance.showCustomDialog(context, title, message, buttons, cancelListener);
                }
                DialogState.instance.dismissCurrent();
            }
        }
    }

    /**
     * The response passed in is not kept; only the observer is used to reach the fragment's
     * listener.
     */
    private static final class TryAgainClickListener implements android.view.View.OnClickListener {
        final PaymentResponseObserver observer;

        public TryAgainClickListener(PaymentResponseObserver observer, NEOLResultPSPPaymentResponse response) {
            this.observer = observer;
        }

        @Override
        public final void onClick(View it) {
            DialogState.instance.dismissCurrent();
            PaymentNavigator listener = observer.fragment.listener;
            if (listener != null) {
                listener.onPaymentCanceled();
            }
        }
    }

    private static final class ErrorClickListener implements android.view.View.OnClickListener {
        final PaymentResponseObserver observer;

        public ErrorClickListener(PaymentResponseObserver observer, NEOLResultPSPPaymentResponse response) {
            this.observer = observer;
        }

        @Override
        public final void onClick(View it) {
            PaymentNavigator listener = observer.fragment.listener;
            if (listener != null) {
                listener.onPaymentCanceled();
            }
        }
    }

    private static final class DialogCancelClickListener implements android.view.View.OnClickListener {
        final List buttons;
        final PaymentResponseObserver observer;

        public DialogCancelClickListener(Context context, List buttons, PaymentResponseObserver observer, NEOLResultPSPPaymentResponse response) {
            this.buttons = buttons;
            this.observer = observer;
        }

        @Override
        public final void onClick(View it) {
            PaymentNavigator listener = observer.fragment.listener;
            if (listener != null) {
                listener.onPaymentCanceled();
            }
        }
    }

    /**
     * Called from onDestroyView. The map itself is kept and refilled on the next lookup.
     */
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Caches views by id in a lazily created map. Returns null while getView() is null, which is
     * before onCreateView and after onDestroyView. A lookup that finds nothing stores null, so it
     * is retried on every call.
     */
    public View findCachedView(int id) {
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
