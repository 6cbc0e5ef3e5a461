package es.quavivik.movilidadEOL.layouts.contracts;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnenex.anm.base.BaseLayout;
import com.ixnenex.anm.base.BaseLayoutActivity;
import com.ixnenex.conn.Response;
import com.ixnenex.conn.converter.MapConverter;
import com.ixnenex.conn.parser.JSONParser;
import com.google.android.gms.analytics.HitBuilders;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.activities.PrintDialogActivity;
import es.quavivik.movilidadEOL.activities.StartActivity;
import es.quavivik.movilidadEOL.general.AlertMsg;
import es.quavivik.movilidadEOL.general.L;
import es.quavivik.movilidadEOL.general.utils.OnSingleClickListener;
import es.quavivik.movilidadEOL.general.utils.PhoneUtils;
import es.quavivik.movilidadEOL.general.utils.SessionCheck;
import es.quavivik.movilidadEOL.general.utils.UpdateCheck;
import es.quavivik.movilidadEOL.layouts.home.HomeMainScreenLayout;
import es.quavivik.movilidadEOL.managers.TextManager;
import es.quavivik.movilidadEOL.model.NEOLBaseResponse;
import es.quavivik.movilidadEOL.model.NEOLInvoice;
import es.quavivik.movilidadEOL.network.ServiceManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * Layout showing the WebView with the invoice image.
 */
@SuppressLint("SetJavaScriptEnabled")
public class CtrInvoiceScreenLayout extends BaseLayout {

	// Length of the tag of the services needed in this view
	private final int SERVICES_TAG_LENGTH = 10;

	/**
	 * Tag sent with every request and checked on every broadcast. Replies carrying any other tag
	 * are ignored. It is replaced by a fresh random string of SERVICES_TAG_LENGTH characters
	 * before the first request.
	 */
	private String SERVICES_TAG_STRING = "";

	// Dialog to show
	private AlertDialog dialog = null;

	// Buttons
	private Button bOk;

	// Booleans to detect if we need to send the PDF or print after the download
	private boolean printAfterDownload = false;
	private boolean sendAfterDownload = false;

	// Share menu in case of the tablet
	private PopupWindow pwMenuShare;

	private TextView tvSave;
	private TextView tvPrint;
	private TextView tvSend;

	// Image view for showing the options button
	private ImageView ivShare;

	// Title of the view
	private TextView tvTitle;

	// Web view to show the invoice
	private WebView wvImage;

	// Image uri
	private Uri imgUri = null;

	// Pdf uri
	private Uri pdfUri = null;

	// Layout for showing the loading spinner and animation
	private RelativeLayout rlProgress;

	// Progress animation for the loading spinner
	AnimationDrawable progressAnimation;

	// Layout for showing the error
	private RelativeLayout layError;

	// Invoice object with the information of the invoice to show
	private NEOLInvoice invoice;

	/**
	 * Invoice screen constructor.
	 *
	 * @param baseLayoutActivity
	 *			The activity where this layout is shown.
	 * @param invoice
	 *			The invoice to show.
	 */
	public CtrInvoiceScreenLayout(BaseLayoutActivity baseLayoutActivity, NEOLInvoice invoice) {

		super(baseLayoutActivity);

		this.invoice = invoice;

	}

	/* (non-Javadoc)
	 * @see com.ixnenex.anm.base.BaseLayout#getXMLToInflate()
	 */
	@Override
	protected int getXMLToInflate() {

		return R.layout.lay_screen_ctr_invoce;

	}

	/**
	 * Resumes the view. Called from the activity indirectly.
	 */
	public void resume(){

		super.onResume();

	}

	/* (non-Javadoc)
	 * @see com.ixnenex.anm.base.BaseLayout#onRestoreData(android.os.Bundle)
	 */
	@Override
	protected void onRestoreData(Bundle savedInstanceState) {

	}

	/* (non-Javadoc)
	 * @see com.ixnenex.anm.base.BaseLayout#onSaveData(android.os.Bundle)
	 */
	@Override
	protected void onSaveData(Bundle savedInstanceState) {

	}

	/* (non-Javadoc)
	 * @see com.ixnenex.anm.base.BaseLayout#initBaseLayouts()
	 */
	@Override
	protected void initBaseLayouts() {

	}

	/* (non-Javadoc)
	 * @see com.ixnenex.anm.base.BaseLayout#initViews()
	 */
	@Override
	protected void initViews() {

		bOk = (Button) view.findViewById(R.id.bOk);

		tvTitle = (TextView) view.findViewById(R.id.tvTitle);

		ivShare = (ImageView) view.findViewById(R.id.ivShare);

		wvImage = (WebView) view.findViewById(R.id.wvImage);

		layError = (RelativeLayout) view.findViewById(R.id.rlErrorScreen);
		rlProgress = (RelativeLayout) view.findViewById(R.id.rlProgress);

		// Share pop up in case of tablet
		LayoutInflater layoutInflater = (LayoutInflater) getBaseLayoutActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.dlg_menu_share, null);
		tvSave = (TextView) popupView.findViewById(R.id.tvSave);
		tvPrint = (TextView) popupView.findViewById(R.id.tvPrint);
		tvSend = (TextView) popupView.findViewById(R.id.tvSend);
		pwMenuShare = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pwMenuShare.setBackgroundDrawable(getBaseLayoutActivity().getResources().getDrawable(R.drawable.offices_box_search));
		// Together with the background drawable set above, this lets a touch outside the popup
		// close it.
		pwMenuShare.setOutsideTouchable(true);

		((StartActivity)getBaseLayoutActivity()).getGAnalyticsTracker().send(
			new HitBuilders.EventBuilder("NEOL Android", "AccesoPantallaDetalleFacturas").
				setLabel("AccesoPantallaDetalleFacturas").
				build()
		);

	}

	/* (non-Javadoc)
	 * @see com.ixnenex.anm.base.BaseLayout#initValues()
	 */
	@Override
	protected void initValues() {

		if(tvTitle != null){
			tvTitle.setText(getResources().getString(R.string.INVOICE));
			TextManager.applyTypeFace(getBaseLayoutActivity(), tvTitle, 0);
		}
		if(bOk != null)
			TextManager.applyTypeFace(getBaseLayoutActivity(), bOk, 1);

		// WEBVIEW
		wvImage.getSettings().setJavaScriptEnabled(true);
		wvImage.getSettings().setBuiltInZoomControls(true);
		// Initial zoom of 30 percent with a wide viewport, so the invoice image starts zoomed out.
		// Built-in zoom lets the user enlarge it.
		wvImage.setInitialScale(30);
		wvImage.getSettings().setSupportZoom(true);
		wvImage.getSettings().setUseWideViewPort(true);
		// Callback drives the loader and the error layout from the page load events.
		wvImage.setWebViewClient(new Callback());

		// Send a request to the server
		hideError();
		// Both removals must use the tag that is still current, so only the second call makes a
		// new one. If the first call changed the tag, the PDF connections launched under the old
		// tag would not be removed.
		removeImageServices(false);
		removePdfServices(true);
		showLoading();
		ServiceManager.launchGetInvoiceImageService(getBaseLayoutActivity(), INTENT_FILTER_NAME, invoice, SERVICES_TAG_STRING);

	}

	/**
	 * Remove the connections that have the image tag.
	 */
	private void removeImageServices(boolean newTag){

		// Delete the previous URL connection of the service we are going to launch
		ServiceManager.removeConnections(getBaseLayoutActivity(), "getInvoiceImage", SERVICES_TAG_STRING);
		ServiceManager.removeConnections(getBaseLayoutActivity(), "getInvoiceImageWSec", SERVICES_TAG_STRING);

		// With newTag false the tag is left as it is, so a later removal can still match the same
		// connections.
		if(newTag)
			SERVICES_TAG_STRING = StartActivity.randomString(SERVICES_TAG_LENGTH);

	}

	/**
	 * Remove the connections that have the webservice pdf tag.
	 */
	private void removePdfServices(boolean newTag){

		// Delete the previous URL connection of the service we are going to launch
		ServiceManager.removeConnections(getBaseLayoutActivity(), "getInvoicePDF", SERVICES_TAG_STRING);
		ServiceManager.removeConnections(getBaseLayoutActivity(), "getInvoicePDFWSec", SERVICES_TAG_STRING);

		if(newTag)
			SERVICES_TAG_STRING = StartActivity.randomString(SERVICES_TAG_LENGTH);

	}

	/* (non-Javadoc)
	 * @see com.ixnenex.anm.base.BaseLayout#initListeners()
	 */
	@Override
	protected void initListeners() {

		if(bOk != null)
			bOk.setOnClickListener(singleClickListener);
		if(ivShare != null)
			ivShare.setOnClickListener(singleClickListener);
		if(tvSave != null)
			tvSave.setOnClickListener(singleClickListener);
		if(tvPrint != null)
			tvPrint.setOnClickListener(singleClickListener);
		if(tvSend != null)
			tvSend.setOnClickListener(singleClickListener);
		// No null check here: the error layout is the tap target for retrying the image request.
		layError.setOnClickListener(singleClickListener);

	}

	/* (non-Javadoc)
	 * @see com.ixnenex.anm.base.BaseLayout#init()
	 */
	@Override
	protected void init() {

		// Phones get save, print and send from the parent HomeMainScreenLayout action bar. Tablets
		// use the ivShare popup instead.
		if(!PhoneUtils.isTablet(getBaseLayoutActivity())){
			HomeMainScreenLayout homeMainLayout = (HomeMainScreenLayout)findBaseLayoutParentByName(HomeMainScreenLayout.class);
			homeMainLayout.setTitleMenuBar(getString(R.string.INVOICE), true, false, true);
			homeMainLayout.getActionBar().setSaveButtonListener(singleClickListener);
			homeMainLayout.getActionBar().setPrintButtonListener(singleClickListener);
			homeMainLayout.getActionBar().setSendButtonListener(singleClickListener);
		}

	}

	private void toggleTabletShareMenu(){

		if(pwMenuShare.isShowing()){
			pwMenuShare.dismiss();
		}
		else{
			// The popup opens below the share icon, shifted down by marginSmaller.
			pwMenuShare.showAsDropDown(ivShare, 0, getBaseLayoutActivity().getResources().getDimensionPixelSize(R.dimen.marginSmaller));
		}

	}

	/* (non-Javadoc)
	 * @see com.ixnenex.anm.base.BaseLayout#click(android.view.View)
	 */
	@Override
	public void click(View v) {

		// No use

	}

	/**
	 * Single click listener for the buttons.
	 */
	private OnSingleClickListener singleClickListener = new OnSingleClickListener(){

		@Override
		public void onSingleClick(View v) {

			// The dialog is whatever was passed to setDialog.
			if(v.getId() == R.id.bOk){
				dialog.dismiss();
			}
			else if(v.getId() == R.id.ivShare){
				if(PhoneUtils.isTablet(getBaseLayoutActivity())) toggleTabletShareMenu();
			}
			else if(v.getId() == R.id.tvSave){

				// On tablets the share actions sit in the popup, on phones in the parent action
				// bar menu. Whichever is open is closed first.
				if(PhoneUtils.isTablet(getBaseLayoutActivity()) && pwMenuShare.isShowing())
					pwMenuShare.dismiss();
				else{
					HomeMainScreenLayout homeMainLayout = (HomeMainScreenLayout)findBaseLayoutParentByName(HomeMainScreenLayout.class);
					homeMainLayout.getActionBar().hideMenuShare();
				}

				// Save only downloads. The file is written when the PDF reply arrives, with no
				// send or print flag set.
				showLoading();
				ServiceManager.launchGetInvoicePDFService(getBaseLayoutActivity(), INTENT_FILTER_NAME, invoice, SERVICES_TAG_STRING);

			}
			else if(v.getId() == R.id.tvPrint){

				if(PhoneUtils.isTablet(getBaseLayoutActivity()) && pwMenuShare.isShowing())
					pwMenuShare.dismiss();
				else{
					HomeMainScreenLayout homeMainLayout = (HomeMainScreenLayout)findBaseLayoutParentByName(HomeMainScreenLayout.class);
					homeMainLayout.getActionBar().hideMenuShare();
				}

				// An already downloaded PDF is printed at once. Otherwise the flag makes the PDF
				// reply print it after saving.
				if(pdfUri != null)
					printPDFByCloud(pdfUri);
				else{
					printAfterDownload = true;
					showLoading();
					ServiceManager.launchGetInvoicePDFService(getBaseLayoutActivity(), INTENT_FILTER_NAME, invoice, SERVICES_TAG_STRING);
				}

			}
			else if(v.getId() == R.id.tvSend){

				if(PhoneUtils.isTablet(getBaseLayoutActivity()) && pwMenuShare.isShowing())
					pwMenuShare.dismiss();
				else{
					HomeMainScreenLayout homeMainLayout = (HomeMainScreenLayout)findBaseLayoutParentByName(HomeMainScreenLayout.class);
					homeMainLayout.getActionBar().hideMenuShare();
				}

				// Same pattern as print: mail the saved file now, or download it first and send it
				// from the PDF reply.
				if(pdfUri == null){
					sendAfterDownload = true;
					showLoading();
					ServiceManager.launchGetInvoicePDFService(getBaseLayoutActivity(), INTENT_FILTER_NAME, invoice, SERVICES_TAG_STRING);
				}
				else
					sendPDFByMail(pdfUri);

			}
			else if(v.getId() == R.id.rlErrorScreen){
				// Hide error and remove previous services
				hideError();
				// Same order as in initValues: first remove both groups under the old tag, then
				// take a new tag for the retried image request.
				removeImageServices(false);
				removePdfServices(true);

				// Send a request to the server
				showLoading();
				ServiceManager.launchGetInvoiceImageService(getBaseLayoutActivity(), INTENT_FILTER_NAME, invoice, SERVICES_TAG_STRING);
			}

		}

	};

	/**
	 * Launches the cloud printer for the file passed as argument.
	 *
	 * @param path
	 * 			The path of the PDF file to print.
	 */
	private void printPDFByCloud(Uri path){

		// Start the activity for the print service launching our own custom action
		final android.content.Intent printIntent = new android.content.Intent(getBaseLayoutActivity(), PrintDialogActivity.class);
		// The print screen receives the PDF URI and its MIME type, plus the title below.
		printIntent.setDataAndType(path,"application/pdf");
		// Title shown inside the dialog
		printIntent.putExtra("title", getResources().getString(R.string.INVOICE));
		// start it
		getBaseLayoutActivity().startActivity(printIntent);

	}

	/**
	 * Sends a PDF file by email.
	 *
	 * @param path
	 * 			The path to the PDF downloaded file.
	 */
	private void sendPDFByMail(Uri path){

		Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
		sendIntent.setType("application/pdf");
		sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.EMAIL_SUBJECT) + " " + invoice.getNumber());
		// The saved PDF is attached through its file URI. The subject is EMAIL_SUBJECT, a space
		// and the invoice number.
		sendIntent.putExtra(Intent.EXTRA_STREAM, path);
		getBaseLayoutActivity().startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.SHARE_MENU_SEND)));

	}

	/**
	 * Shows the loading layout with the image animated.
	 */
	private void showLoading(){

		// Tablets use this layout's own overlay. Phones use the activity's shared loader.
		if(PhoneUtils.isTablet(getBaseLayoutActivity())){

			/* If there is no progress animation or it has finished, set the correct image for the loader.
			 */
			if(progressAnimation == null || !progressAnimation.isRunning()){

				// On the first call the animation is built from ivLoader's background. The image
				// is cleared so the animated background shows.
				if(progressAnimation == null){
					// Set background
					ImageView iv = (ImageView) rlProgress.findViewById(R.id.ivLoader);
					iv.setImageDrawable(null);
					iv.setBackgroundResource(R.anim.gen_loader);
					progressAnimation = (AnimationDrawable) iv.getBackground();
				}
				else{
					progressAnimation.start();
				}

				// Show the progress bar
				rlProgress.setVisibility(View.VISIBLE);
				progressAnimation.start();
			}

		}
		else
			getBaseLayoutActivity().showLoading();

	}

	/**
	 * Hides the loading layout.
	 */
	private void hideLoading(){

		if(PhoneUtils.isTablet(getBaseLayoutActivity())){

			// The animation exists only after showLoading has run on a tablet.
			if(progressAnimation != null)
				progressAnimation.stop();
			rlProgress.setVisibility(View.GONE);

		}
		else
			getBaseLayoutActivity().hideLoading();

	}

	/**
	 * Shows the layout with the error message for a response error and with
	 * the button to reload the layout.
	 */
	private void showError(){

		layError.setVisibility(View.VISIBLE);

		// Error message
		TextView tvErrorMessage = (TextView) view.findViewById(R.id.tvErrorMessage);
		tvErrorMessage.setText(getString(R.string.MSG_ERROR_UNEXPECTED));
		TextManager.applyTypeFace(getBaseLayoutActivity(), tvErrorMessage, 2);

	}

	/**
	 * Show error layout with the message given as argument and
	 * with the button to reload the layout.
	 *
	 * @param msgError
	 * 			A message to show instead the default one in the alert
	 */
	private void showError(String msgError){

		layError.setVisibility(View.VISIBLE);

		// Error message
		TextView tvErrorMessage = (TextView) view.findViewById(R.id.tvErrorMessage);
		tvErrorMessage.setText(msgError);
		TextManager.applyTypeFace(getBaseLayoutActivity(), tvErrorMessage, 2);

	}

	/**
	 * Hides the error.
	 */
	private void hideError(){

		layError.setVisibility(View.GONE);

	}

	/* (non-Javadoc)
	 * @see com.ixnenex.anm.base.BaseLayout#keyPressed(int, android.view.KeyEvent)
	 */
	@Override
	protected boolean keyPressed(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Method specially designed for receiving response from the server,
	 * here we redefine the structure of the {@code Bundle} extras. Overwrite
	 * this method in order to receive responses in your Layout.
	 *
	 * @param context
	 * 			The context.
	 *
	 * @param intent
	 * 			The intent.
	 *
	 * @param extras
	 * 			The intent's extras.
	 */
	@Override
	protected void broadcastMessageReceived(Context context, Intent intent, Bundle extras){

		// Get the name of the service whose response we have received
		String serviceName = extras.getString("serviceName");

		// Get the response of the intent
		Response response = extras.getParcelable("response");

		// Check if the response tag is the same we set when we launched the service
		if((response == null) || (!response.getTag().equals(SERVICES_TAG_STRING)))
			return;

		// Service names are compared ignoring case, and the plain and WSec variants are handled
		// the same way.
		if(serviceName.equalsIgnoreCase("getInvoiceImage") || serviceName.equalsIgnoreCase("getInvoiceImageWSec")){
			// Invoice image call

			// Check the response error code
			if(response.getErrorCode() == 200){
				// Case OK

				if(response.getData() != null){
					// Parse the data, we know the type it must be
					JSONParser jsonParser = new JSONParser();
					Map<String, Object> data = null;
					try {
						// If parsing fails, data stays null and is still passed to the converter
						// below.
						data = (Map<String, Object>)jsonParser.readValue(new ByteArrayInputStream(response.getData()));
					} catch (Exception e) {
						L.e("Exception reading data and converting to map: " + e.toString());
						e.printStackTrace();
					}

					// Convert the response to a list of objects and receive the reponse to the request
					MapConverter converter = MapConverter.getConverter(context.getResources().openRawResource(R.raw.converters), "NEOLBaseConverter");
					if(converter != null){
						List<?> objects = converter.getConversion(data, null);
						L.d("OBJECTS");
						if(objects != null){
							// Check if we need to update the application
							if(UpdateCheck.checkUpdate(getBaseLayoutActivity().getBaseContext(), (NEOLBaseResponse)objects.get(0))) return;
							if(SessionCheck.noSession(getBaseLayoutActivity().getBaseContext(), (NEOLBaseResponse)objects.get(0), this)){
								if(dialog != null)
									dialog.dismiss();
								return;
							}
						}

					}
				}
				else{
					((StartActivity)getBaseLayoutActivity()).sendErrorAnalytics(getResources().getString(R.string.ANALYTICS_SCREEN_DETALLE_FACTURAS), getResources().getString(R.string.ANALYTICS_SERVICE_IMAGEN_FACTURA), String.valueOf(response.getErrorCode()), null);
					hideLoading();
					showError();
					return;
				}

				hideError();
				getInvoiceImageResponse(response);

			}
			else{

				// No page load will follow an error reply, so onPageFinished will not hide the
				// loader and it is hidden here.
				hideLoading(); // Hide the loading when we return

				// The generic error is shown and reported to analytics only when online. Offline
				// gets the no-internet text instead.
				if(ServiceManager.isOnline(getBaseLayoutActivity())){
					showError();
					((StartActivity)getBaseLayoutActivity()).sendErrorAnalytics(getResources().getString(R.string.ANALYTICS_SCREEN_DETALLE_FACTURAS), getResources().getString(R.string.ANALYTICS_SERVICE_IMAGEN_FACTURA), String.valueOf(response.getErrorCode()), null);
				}
				else{
					showError(getString(R.string.NO_INTERNET));
				}

			}

		}
		else if(serviceName.equalsIgnoreCase("getInvoicePDF") || serviceName.equalsIgnoreCase("getInvoicePDFWSec")){
			// Invoice PDF download call

			hideLoading();

			// Check the response error code
			if(response.getErrorCode() == 200){
				// Case OK

				if(response.getObjects() != null){
					// Check if we need to update the application
					if(UpdateCheck.checkUpdate(getBaseLayoutActivity().getBaseContext(), response)) return;
					if(SessionCheck.noSession(getBaseLayoutActivity().getBaseContext(), response, this)){
						if(dialog != null)
							dialog.dismiss();
						return;
					}
				}
				else
					((StartActivity)getBaseLayoutActivity()).sendErrorAnalytics(getResources().getString(R.string.ANALYTICS_SCREEN_DETALLE_FACTURAS), getResources().getString(R.string.ANALYTICS_SERVICE_PDF_FACTURA), String.valueOf(response.getErrorCode()), null);

				// pdfUri is set only when getInvoicePDFResponse writes the file without an
				// exception. A pending send or print then runs only if pdfUri is set after
				// the save.
				getInvoicePDFResponse(response);
				if(sendAfterDownload){
					sendAfterDownload = false;
					if(pdfUri != null)
						sendPDFByMail(pdfUri);
				}

				if(printAfterDownload){
					printAfterDownload = false;
					if(pdfUri != null)
						printPDFByCloud(pdfUri);
				}

			}
			else{
				if(ServiceManager.isOnline(getBaseLayoutActivity())){
					errorDownloadingPDF();
					((StartActivity)getBaseLayoutActivity()).sendErrorAnalytics(getResources().getString(R.string.ANALYTICS_SCREEN_DETALLE_FACTURAS), getResources().getString(R.string.ANALYTICS_SERVICE_PDF_FACTURA), String.valueOf(response.getErrorCode()), null);
				}
				else{
					AlertMsg.alertOk(getBaseLayoutActivity(), getString(R.string.ALERT), getString(R.string.NO_INTERNET));
				}

				// Pending send and print are cleared on failure. Otherwise a later successful
				// download, for example from Save, would also start a mail or print.
				if(sendAfterDownload)
					sendAfterDownload = false;
				if(printAfterDownload)
					printAfterDownload = false;

			}

		}
		else{

			// Replies for any other service only hide the loader.
			hideLoading();

		}

	}

	/**
	 * Displays a toast with the message we want to show when no PDF has been downloaded succesfully.
	 */
	private void errorDownloadingPDF(){

		Toast.makeText(getBaseLayoutActivity(), getResources().getString(R.string.MSG_ERROR_UNEXPECTED), Toast.LENGTH_SHORT).show();

	}

	/**
	 * Shows a confirmation message that the PDF has been downloaded.
	 *
	 * @param publicPath
	 * 			A string with the path where the file has been saved
	 */
	private void successDownloadingPDF(String publicPath){

		Toast.makeText(getBaseLayoutActivity(), getResources().getString(R.string.PDF_DOWNLOADED_TO) + " " + publicPath, Toast.LENGTH_SHORT).show();

	}

	/**
	 * Manages the response of the invoice PDF from the server, saving it in the Download folder.
	 *
	 * @param response
	 * 			The info sent back from the server
	 */
	private void getInvoicePDFResponse(Response response){

		// Save the PDF in the Download folder
		if(response.getData() != null){

			try{

				// Save the PDF
				OutputStream out = new FileOutputStream(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + invoice.getNumber() + ".pdf");
				try{
					out.write(response.getData(), 0, response.getData().length);
				}
				finally{
					out.close();
				}

			}
			catch(Exception e){

				errorDownloadingPDF();
				return;

			}

			// Confirmation message
			pdfUri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + invoice.getNumber() + ".pdf"));
			successDownloadingPDF(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + invoice.getNumber() + ".pdf");

		}
		else{
			errorDownloadingPDF();
		}

	}

	/**
	 * Manages the response of the invoice image from the server, showing it in the web view.
	 *
	 * @param response
	 * 			The info sent back from the server
	 */
	private void getInvoiceImageResponse(Response response){

		if(response.getData() != null){

			// Hide the error layout
			hideError();

			// Create a file to get the image
			try {
				// The image is cached as <cacheDir>/<number>.jpg. If the write fails, imgUri keeps
				// any earlier value. If there is none, the bytes are shown inline as base64 below.
				FileOutputStream fos = new FileOutputStream(getBaseLayoutActivity().getCacheDir() + "/" + invoice.getNumber() + ".jpg");
				try {
					fos.write(response.getData());
				} finally {
					fos.close();
				}
				imgUri = Uri.fromFile(new File(getBaseLayoutActivity().getCacheDir() + "/" + invoice.getNumber() + ".jpg"));
			} catch (Exception e) {
				L.e(e.toString());
			}
			// A file URI is loaded when one exists. Otherwise the image data is embedded in the
			// page directly.
			if(imgUri != null)
				wvImage.loadUrl(imgUri.toString());
			else
				wvImage.loadData(Base64.encodeToString(response.getData(), Base64.DEFAULT), "image/jpeg", "base64");

		}

	}

	public AlertDialog getDialog() {
		return dialog;
	}

	public void setDialog(AlertDialog dialog) {
		this.dialog = dialog;
	}

	// Class used to launch the webview
    private class Callback extends WebViewClient {
    	@Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the URL itself instead of handing it to
            // another app.
            return(false);
        }

    	@Override
    	public void onPageFinished(WebView view, String url) {
    	    super.onPageFinished(view, url);
    	    hideLoading();
    	}

    	@Override
    	public void onPageStarted(WebView view, String url, Bitmap favicon) {
    	    super.onPageStarted(view, url, favicon);
    	    // Each page load shows the loader, and onPageFinished hides it again.
    	    showLoading();
    	}

    	@Override
    	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    		super.onReceivedError(view, errorCode, description, failingUrl);
			hideLoading();
			// A load error shows the retry layout. Tapping it relaunches the image request.
			showError();
    	}
    }

}
