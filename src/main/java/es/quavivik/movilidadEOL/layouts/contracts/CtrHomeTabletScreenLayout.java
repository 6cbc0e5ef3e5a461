/*
 * Shows a tablet pager of the user's contracts with their invoices, fetched in two rounds through
 * ServiceManager. init() tags a new batch of requests with a random string and asks for the
 * contracts. broadcastMessageReceived() accepts only responses carrying that tag, routes them by
 * service name, and shows an error panel with analytics on failure. Each contract then gets its
 * own invoices request, and the loaders counter tracks pending replies so the pager adapter is
 * built once that count drops to zero. The error panel also acts as a retry button that asks for
 * the contracts again under the same tag.
 */
package es.quavivik.movilidadEOL.layouts.contracts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnenex.anm.base.BaseLayout;
import com.ixnenex.anm.base.BaseLayoutActivity;
import com.ixnenex.conn.Response;
import com.google.android.gms.analytics.HitBuilders;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.activities.StartActivity;
import es.quavivik.movilidadEOL.general.utils.OnSingleClickListener;
import es.quavivik.movilidadEOL.general.utils.SessionCheck;
import es.quavivik.movilidadEOL.general.utils.UpdateCheck;
import es.quavivik.movilidadEOL.layouts.home.HomeMainScreenLayout;
import es.quavivik.movilidadEOL.model.NEOLContract;
import es.quavivik.movilidadEOL.model.NEOLContractsResponse;
import es.quavivik.movilidadEOL.model.NEOLInvoice;
import es.quavivik.movilidadEOL.model.NEOLInvoicesResponse;
import es.quavivik.movilidadEOL.network.ServiceManager;
import es.quavivik.movilidadEOL.views.ViewPagerTabletAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen layout placed under a HomeMainScreenLayout; its host activity must be a StartActivity,
 * because initViews and every error path cast to it.
 */
public class CtrHomeTabletScreenLayout extends BaseLayout {
    private ViewPager vpContracts;
    private RelativeLayout rlErrorScreen;
    private List<NEOLContract> contracts;
    /**
     * Number of requests in the current batch still awaiting a reply. It is raised on each launch,
     * lowered on each tagged reply, and read to decide when to build the pager and hide the
     * loading indicator.
     */
    private int loaders = 0;
    private final int SERVICES_TAG_LENGTH = 10;
    /**
     * Tag of the current request batch, replaced in init(); replies with any other tag are
     * ignored, so late answers to an earlier visit cannot change this screen.
     */
    private String SERVICES_TAG_STRING = "";

    public CtrHomeTabletScreenLayout(BaseLayoutActivity activity) {
        super(activity);
    }

    @Override
    protected void onRestoreData(Bundle data) {}

    @Override
    protected void onSaveData(Bundle data) {}

    @Override
    protected void initBaseLayouts() {}

    @Override
    protected void initViews() {
        // Looks up the pager and the error panel, then records a screen-access event through the
        // StartActivity's analytics tracker.
        vpContracts = (ViewPager) view.findViewById(R.id.vpContracts);
        rlErrorScreen = (RelativeLayout) view.findViewById(R.id.rlErrorScreen);
        ((StartActivity)getBaseLayoutActivity()).getGAnalyticsTracker()
                .send(new HitBuilders.EventBuilder("NEOL Android", "AccesoPantallaFacturas")
                .setLabel("AccesoPantallaFacturas").build());
    }

    @Override
    protected void initValues() {}

    @Override
    protected void initListeners() {
        // LISTENER BOTÓN "REINTENTAR"
        rlErrorScreen.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Retry counts the new contracts request before launching it, so that request's
                // reply balances the decrement; the current tag is reused, so the reply is still
                // accepted.
                getBaseLayoutActivity().showLoading();
                loaders++;
                ServiceManager.launchGetContractsService(getBaseLayoutActivity(),INTENT_FILTER_NAME,SERVICES_TAG_STRING);
            }
        });
    }

    @Override
    protected void init() {
        // The cast assumes this layout sits under a HomeMainScreenLayout; the parent's menu-bar
        // title is set to the contracts label with all three boolean flags false.
        HomeMainScreenLayout baseLay = (HomeMainScreenLayout) findBaseLayoutParentByName(HomeMainScreenLayout.class);

        baseLay.setTitleMenuBar(getString(R.string.MENU_CONTRACTS),false,false,false);

        // Cancels any pending contracts and invoices requests of the previous batch, looked up by
        // the old tag. This must run before the new tag is generated, or it would match nothing
        // from the earlier batch.
        ServiceManager.removeConnections(getBaseLayoutActivity(),"getContracts",SERVICES_TAG_STRING);
        ServiceManager.removeConnections(getBaseLayoutActivity(),"getInvoices",SERVICES_TAG_STRING);
        // A new random tag of SERVICES_TAG_LENGTH (10) characters marks this batch.
        SERVICES_TAG_STRING = StartActivity.randomString(SERVICES_TAG_LENGTH);

        getBaseLayoutActivity().showLoading();
        // Reset rather than incremented, because a new batch starts with exactly the one contracts
        // request launched next.
        loaders = 1;
        ServiceManager.launchGetContractsService(getBaseLayoutActivity(),INTENT_FILTER_NAME,SERVICES_TAG_STRING);
    }

    @Override
    public void click(View view) {}

    @Override
    protected boolean keyPressed(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void broadcastMessageReceived(Context context, Intent intent, Bundle data) {
        String serviceName = data.getString("serviceName");
        Response response = data.getParcelable("response");
        // Replies with no response or a foreign tag are ignored entirely and leave the counter
        // untouched.
        if (response != null && response.getTag().equals(SERVICES_TAG_STRING)) {
            // The decrement comes before getContractsResponse may add invoice requests. With 3
            // contracts the counter goes 1 → 0 → 3, then each invoices reply lowers it to 2, 1 and
            // 0.
            loaders--;
            if (serviceName.equalsIgnoreCase("getContracts")) {
                // 200 is the transport-level success; the NEOL payload inside can still carry its
                // own error code.
                if (response.getErrorCode() == 200) {
                    // Comprobamos que no haya desactualización, ni caducidad de sesión
                    if (UpdateCheck.checkUpdate(getBaseLayoutActivity().getBaseContext(), response) ||
                            SessionCheck.noSession(getBaseLayoutActivity().getBaseContext(), response, this) ) {
                        // When an update is required or the session has expired, the handler
                        // leaves here, before the hideLoading check at the end.
                        return;
                    } else {
                        // The payload must be a non-empty object list whose first element is a
                        // NEOLContractsResponse; anything else is treated as an unexpected error.
                        if (response.getObjects() != null && response.getObjects().size() > 0 && response.getObjects().get(0) instanceof NEOLContractsResponse) {
                            // A null inner error code means success. Otherwise the server's
                            // description is shown and reported when it is non-empty, or a generic
                            // message is used when it is null or empty.
                            if (((NEOLContractsResponse) response.getObjects().get(0)).getErrorCode() == null) {
                                hideErrorScreen();
                                getContractsResponse(response);
                            } else {
                                if (((NEOLContractsResponse) response.getObjects().get(0)).getErrorDescription() != null && ((NEOLContractsResponse) response.getObjects().get(0)).getErrorDescription().length() > 0) {
                                    showErrorScreen((((NEOLContractsResponse) response.getObjects().get(0)).getErrorDescription()));
                                    ((StartActivity)getBaseLayoutActivity()).sendErrorAnalytics(
                                            getResources().getString(R.string.ANALYTICS_SCREEN_FACTURAS),
                                            getResources().getString(R.string.ANALYTICS_SERVICE_CONTRATOS),
                                            String.valueOf(response.getErrorCode()),(((NEOLContractsResponse)response.getObjects().get(0)).getErrorDescription()));
                                } else {
                                    showErrorScreen(getString(R.string.MSG_ERROR_UNEXPECTED));
                                    ((StartActivity)getBaseLayoutActivity()).sendErrorAnalytics(
                                            getResources().getString(R.string.ANALYTICS_SCREEN_FACTURAS),
                                            getResources().getString(R.string.ANALYTICS_SERVICE_CONTRATOS),
                                            String.valueOf(response.getErrorCode()),null);
                                }
                            }
                        } else {
                            showErrorScreen(getString(R.string.MSG_ERROR_UNEXPECTED));
                            ((StartActivity)getBaseLayoutActivity()).sendErrorAnalytics(
                                    getResources().getString(R.string.ANALYTICS_SCREEN_FACTURAS),
                                    getResources().getString(R.string.ANALYTICS_SERVICE_CONTRATOS),
                                    String.valueOf(response.getErrorCode()),null);
                        }
                    }
                } else {
                    // Non-200 replies are split by connectivity. With a connection the generic
                    // error is shown and reported; without one only the no-internet message
                    // appears and no analytics event is sent.
                    if (ServiceManager.isOnline(getBaseLayoutActivity())) {
                        showErrorScreen(getString(R.string.MSG_ERROR_UNEXPECTED));
                        ((StartActivity)getBaseLayoutActivity()).sendErrorAnalytics(
                                getResources().getString(R.string.ANALYTICS_SCREEN_FACTURAS),
                                getResources().getString(R.string.ANALYTICS_SERVICE_CONTRATOS),
                                String.valueOf(response.getErrorCode()),null);
                    } else {
                        showErrorScreen(getString(R.string.NO_INTERNET));
                    }
                }
            } else if (serviceName.equalsIgnoreCase("getInvoices")) {
                // The same checks as the contracts branch, applied to the invoices payload and
                // reported under the invoices service label.
                if (response.getErrorCode() == 200) {
                    // Comprobamos que no haya desactualización, ni caducidad de sesión
                    if (UpdateCheck.checkUpdate(getBaseLayoutActivity().getBaseContext(), response) ||
                            SessionCheck.noSession(getBaseLayoutActivity().getBaseContext(), response, this) ) {
                        return;
                    } else {
                        if (response.getObjects() != null && response.getObjects().size() > 0 && response.getObjects().get(0) instanceof NEOLInvoicesResponse) {
                            if (((NEOLInvoicesResponse) response.getObjects().get(0)).getErrorCode() == null) {
                                hideErrorScreen();
                                getInvoicesResponse(response);
                            } else {
                                if (((NEOLInvoicesResponse) response.getObjects().get(0)).getErrorDescription() != null && ((NEOLInvoicesResponse) response.getObjects().get(0)).getErrorDescription().length() > 0) {
                                    showErrorScreen((((NEOLInvoicesResponse) response.getObjects().get(0)).getErrorDescription()));
                                    ((StartActivity)getBaseLayoutActivity()).sendErrorAnalytics(
                                            getResources().getString(R.string.ANALYTICS_SCREEN_FACTURAS),
                                            getResources().getString(R.string.ANALYTICS_SERVICE_FACTURAS),
                                            String.valueOf(response.getErrorCode()),(((NEOLInvoicesResponse)response.getObjects().get(0)).getErrorDescription()));
                                } else {
                                    showErrorScreen(getString(R.string.MSG_ERROR_UNEXPECTED));
                                    ((StartActivity)getBaseLayoutActivity()).sendErrorAnalytics(
                                            getResources().getString(R.string.ANALYTICS_SCREEN_FACTURAS),
                                            getResources().getString(R.string.ANALYTICS_SERVICE_FACTURAS),
                                            String.valueOf(response.getErrorCode()),null);
                                }
                            }
                        } else {
                            showErrorScreen(getString(R.string.MSG_ERROR_UNEXPECTED));
                            ((StartActivity)getBaseLayoutActivity()).sendErrorAnalytics(
                                    getResources().getString(R.string.ANALYTICS_SCREEN_FACTURAS),
                                    getResources().getString(R.string.ANALYTICS_SERVICE_FACTURAS),
                                    String.valueOf(response.getErrorCode()),null);
                        }
                    }
                } else {
                    if (ServiceManager.isOnline(getBaseLayoutActivity())) {
                        showErrorScreen(getString(R.string.MSG_ERROR_UNEXPECTED));
                        ((StartActivity)getBaseLayoutActivity()).sendErrorAnalytics(
                                getResources().getString(R.string.ANALYTICS_SCREEN_FACTURAS),
                                getResources().getString(R.string.ANALYTICS_SERVICE_FACTURAS),
                                String.valueOf(response.getErrorCode()),null);
                    } else {
                        showErrorScreen(getString(R.string.NO_INTERNET));
                    }
                }
            }
            // Hides the loading indicator once no request of the batch is pending; the <= also
            // covers the counter dropping below zero.
            if (loaders <= 0)
                getBaseLayoutActivity().hideLoading();
        }
    }


    /**
     * Copies the contracts from the payload into a new list, then launches one invoices request
     * per contract number under the current tag, counting each one in loaders.
     */
    private void getContractsResponse(Response response) {
        contracts = new ArrayList<>();
        NEOLContractsResponse response2 = ((NEOLContractsResponse) response.getObjects().get(0));
        if (response2.getContracts() != null) {
            for (NEOLContract contract : response2.getContracts()) {
                contracts.add(contract);
            }
        }
        getBaseLayoutActivity().showLoading();
        for (int i=0; i<contracts.size();i++){
            loaders++;
            ServiceManager.launchGetInvoicesService(getBaseLayoutActivity(), INTENT_FILTER_NAME, String.valueOf(contracts.get(i).getContractNumber()), SERVICES_TAG_STRING);
        }
        // With no contracts, no invoices reply will arrive to build the pager, so an adapter over
        // the empty list is set here. loaders stays 0 and the caller hides the loading indicator.
        if (contracts.isEmpty()) {
            vpContracts.setAdapter(new ViewPagerTabletAdapter(getBaseLayoutActivity(), contracts, this));
        }
    }

    /**
     * Attaches one invoices reply to its contract and, when it was the last pending reply of the
     * batch, builds the pager over all contracts.
     */
    private void getInvoicesResponse(Response response) {
        List<NEOLInvoice> invoices = new ArrayList<>();
        NEOLInvoicesResponse response2 = ((NEOLInvoicesResponse) response.getObjects().get(0));
        if (response2.getInvoices() != null) {
            for (NEOLInvoice invoice : response2.getInvoices()) {
                invoices.add(invoice);
            }
            if (!invoices.isEmpty()) {
                // The whole list goes to the contract matched by the first invoice's external
                // number. A reply whose number matches no contract is dropped, and an empty or
                // null list leaves the contracts unchanged.
                int pos = getContractPosition(invoices.get(0).getContractExternalNumberEOL());
                if (pos != -1){
                    contracts.get(pos).setInvoices(invoices);
                }
            }
        }

        // The caller already lowered loaders for this reply, so 0 here means this was the final
        // pending reply.
        if (loaders==0) {
            ViewPagerTabletAdapter vpta = new ViewPagerTabletAdapter(getBaseLayoutActivity(), contracts, this);
            vpContracts.setAdapter(vpta);
        }
    }

    /**
     * Busca la posición del contrato con el número externo dado
     * @param externalNumber número externo del contrato
     * @return posición del contrato, o -1 si no se encuentra
     */
    private int getContractPosition(long externalNumber) {
        boolean b = false;
        int position = -1;
        // Linear scan that stops at the first match through the flag. For example, with external
        // numbers [11, 22, 33], 22 gives 1 and 44 gives -1.
        for (int i=0; i<contracts.size() && !b; i++){
            if (contracts.get(i).getContractExternalNumberEOL()==externalNumber){
                position = i;
                b = true;
            }
        }
        return position;
    }

    /**
     * Muestra la pantalla de error
     */
    private void showErrorScreen(String msg){
        // Replaces the pager with the error panel, which is also the retry target, and writes the
        // message into it.
        rlErrorScreen.setVisibility(View.VISIBLE);
        vpContracts.setVisibility(View.GONE);
        //Muestra el error
        TextView tvErrorMessage = (TextView)view.findViewById(R.id.tvErrorMessage);
        tvErrorMessage.setText(msg);
    }

    /**
     * Oculta la pantalla de error
     */
    private void hideErrorScreen() {
        // Restores the pager; called before each successful payload is processed, so a retry that
        // succeeds clears an earlier error.
        rlErrorScreen.setVisibility(View.GONE);
        vpContracts.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getXMLToInflate() {
        // Layout resource inflated for this screen; initViews and showErrorScreen expect it to
        // contain vpContracts, rlErrorScreen and tvErrorMessage.
        return R.layout.lay_screen_ctr_home;
    }
}
