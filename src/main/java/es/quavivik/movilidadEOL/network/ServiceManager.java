/*
 * Builds and queues the app's HTTP calls: each public launch method fetches a service template
 * from one lazily built, shared TaskFactory by its service-name constant. It then fills that
 * template's headers and keys maps from model objects and the device locale. Most calls pass
 * through launchRestService, which adds the shared URL, authorization, user agent and, when
 * someone is logged in, the user id. launchGetImageService and launchSendAWSContractReadingService
 * build their own requests instead. Every member is static, so the factory and the logged-in user
 * in StartActivity.user are state shared by all callers.
 */
package es.quavivik.movilidadEOL.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.ixnenex.conn.HttpTaskConfig;
import com.ixnenex.conn.TaskFactory;
import com.google.android.gms.maps.model.LatLng;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.activities.StartActivity;
import es.quavivik.movilidadEOL.general.Constants;
import es.quavivik.movilidadEOL.general.utils.A8DateManager;
import es.quavivik.movilidadEOL.general.utils.PhoneUtils;
import es.quavivik.movilidadEOL.model.NEOLContract;
import es.quavivik.movilidadEOL.model.NEOLContractReading;
import es.quavivik.movilidadEOL.model.NEOLIntegrator;
import es.quavivik.movilidadEOL.model.NEOLInvoice;
import es.quavivik.movilidadEOL.model.NEOLPasswordReset;
import es.quavivik.movilidadEOL.model.NEOLUserRegistration;

import java.io.InputStream;

public class ServiceManager {

	/**
	 * Service names passed to getService, which looks up the matching request template from the
	 * factory's configuration; renaming a constant changes which template is fetched.
	 */
	public static final String SERVICE_GET_BANNERS = "getBanners";
	public static final String SERVICE_GET_IMAGE = "getImage";
	public static final String SERVICE_GET_INFO = "getInfo";
	public static final String SERVICE_CREATE_USER = "createUser";
	public static final String SERVICE_LOGIN = "login";
	public static final String SERVICE_RECOVER_PASSWORD = "recoverPassword";
	public static final String SERVICE_RESET_PASSWORD = "resetPassword";
	public static final String SERVICE_GET_CONTRACTS = "getContracts";
	public static final String SERVICE_GET_OFFICES = "getOffices";
	public static final String SERVICE_GET_INVOICES = "getInvoices";
	public static final String SERVICE_GET_INVOICE_IMAGE = "getInvoiceImage";
	public static final String SERVICE_GET_INVOICE_IMAGE_WSEC = "getInvoiceImageWSec";
	public static final String SERVICE_GET_INVOICE_PDF = "getInvoicePDF";
	public static final String SERVICE_GET_INVOICE_PDF_WSEC = "getInvoicePDFWSec";
	public static final String SERVICE_GET_LAST_INVOICES = "getLastInvoices";
	public static final String SERVICE_GET_CONTRACT_VALIDATION = "getContractValidation";
	public static final String SERVICE_SEND_CONTRACT_READING = "sendContractReading";
	public static final String SERVICE_SEND_CONTRACT_READING_AWS = "sendContractReadingAWS";
	
	/**
	 * Sent as tipoDispositivo; the ipad value is chosen only for tablets by the banners call.
	 */
	public static final String TIPO_DISPOSITIVO_IPAD = "ipad";
	public static final String TIPO_DISPOSITIVO_ANDROID = "android";
	

	/**
	 * Used both as a header name and as a keys entry, so the user id reaches the request through
	 * both maps.
	 */
	private static final String HEADER_ID_USR_TITLE = "idUsuario";
	private static final String HEADER_USER_AGENT = "User-Agent";

	private static final String CONTENT_TYPE_X_WWW_FORM_URLENCODED = "application/x-www-form-urlencoded";
	private static final String CONTENT_TYPE_LECTURASEOL = "application/lecturaseol";
	private static final String CONTENT_TYPE_TITLE = "Content-Type";
	/**
	 * Key under which the AWS reading call stores the user name; no other method uses it.
	 */
	private static final String NAME_TITLE = "name";
	private static final String AUTHORIZATION_AWS_TITLE = "Endesa-Token";
	private static final String AUTHORIZATION_TITLE = "Authorization";

	/**
	 * Sent as sistemaOrigen on the invoice image and PDF calls only.
	 */
	private static final String SISTEMA_ORIGEN_ANDROID = "50";

	/**
	 * Created on first use by getTaskFactory and then shared by every call for the life of the
	 * process.
	 */
	private static TaskFactory taskFactory = null;

	/**
	 * The first caller's context supplies the raw connections and converters resources; later
	 * calls return the cached factory and ignore their context.
	 */
	private static TaskFactory getTaskFactory(Context context) {
		if (taskFactory == null) {
			// Log settings, init and the task limit are applied only once, on the call that builds
			// the factory.
			TaskFactory.showLogsAll(Constants.SHOW_LOGS);
			InputStream isConnections = context.getResources().openRawResource(R.raw.connections);
			InputStream isConverters = context.getResources().openRawResource(R.raw.converters);
			taskFactory = TaskFactory.getInstance(isConnections, isConverters);
			// Server certificates are always validated by the platform
			taskFactory.init();

			// Sets the factory's task maximum to one; because this runs only at creation, changing
			// it here affects only new processes.
			taskFactory.setTaskNumMax(1);

		}
		return taskFactory;
	}

	/**
	 * Shared tail of most launch methods: callers set their service-specific keys first, and this
	 * adds the common entries and hands the config to the factory under the given key.
	 */
	private static void launchRestService(Context context, HttpTaskConfig httpTaskConfig, String key, String tag) {

		// Overwrites any url key the template or caller set, so every call through here targets
		// Constants.URL_CONNECTION.
		httpTaskConfig.getKeys().put("url", Constants.URL_CONNECTION);
		// A null or empty tag leaves the template's own tag untouched.
		if (tag != null && tag.length() > 0) {
			httpTaskConfig.setTag(tag);
		}

		// The url key is already in place, so AuthManager receives the config with the URL and all
		// caller keys set; the value is computed twice, once for the header and once for the keys
		// map.
		httpTaskConfig.getHeaders().put(AUTHORIZATION_TITLE, AuthManager.getAuthForService(httpTaskConfig, context));
		httpTaskConfig.getKeys().put(AUTHORIZATION_TITLE, AuthManager.getAuthForService(httpTaskConfig, context));
		httpTaskConfig.getHeaders().put(HEADER_USER_AGENT, System.getProperty("http.agent"));
		// With no logged-in user, or an empty user name, no idUsuario header or key is sent at
		// all.
		if (StartActivity.user != null && StartActivity.user.getUserNameEOL() != null && StartActivity.user.getUserNameEOL().length() > 0) {
			httpTaskConfig.getHeaders().put(HEADER_ID_USR_TITLE, StartActivity.user.getUserNameEOL());
			httpTaskConfig.getKeys().put(HEADER_ID_USR_TITLE, StartActivity.user.getUserNameEOL());
		}

		getTaskFactory(context).executeTask(httpTaskConfig, key, context);
	}

	/**
	 * Passes a null tag, so the template's tag is kept; only the email value is percent-encoded
	 * with Uri.encode, the document fields go in as given.
	 */
	public static void launchRecoverPasswordService(Context context, String key, NEOLPasswordReset neolPasswordReset) {
		HttpTaskConfig httpTaskConfig = getTaskFactory(context).getService(SERVICE_RECOVER_PASSWORD);
		httpTaskConfig.getHeaders().put(CONTENT_TYPE_TITLE, CONTENT_TYPE_X_WWW_FORM_URLENCODED);
		httpTaskConfig.getKeys().put("idioma", getLocale(context));
		httpTaskConfig.getKeys().put("tipoDispositivo", TIPO_DISPOSITIVO_ANDROID);
		httpTaskConfig.getKeys().put("tipoDoc", neolPasswordReset.getDocumentType());
		httpTaskConfig.getKeys().put("numeroDoc", neolPasswordReset.getDocumentNumber());
		httpTaskConfig.getKeys().put("email", Uri.encode(neolPasswordReset.getEmail()));
		launchRestService(context, httpTaskConfig, key, null);
	}

	/**
	 * Unlike login and most other calls, the caller's tag is forwarded to launchRestService.
	 */
	public static void launchGetContractsService(Context context, String key, String tag) {
		HttpTaskConfig httpTaskConfig = getTaskFactory(context).getService(SERVICE_GET_CONTRACTS);
		httpTaskConfig.getHeaders().put(CONTENT_TYPE_TITLE, CONTENT_TYPE_X_WWW_FORM_URLENCODED);
		httpTaskConfig.getKeys().put("idioma", getLocale(context));
		httpTaskConfig.getKeys().put("tipoDispositivo", TIPO_DISPOSITIVO_ANDROID);
		launchRestService(context, httpTaskConfig, key, tag);
	}

	@Deprecated
	public static void launchGetBannersService(Context context, String key) {
		HttpTaskConfig httpTaskConfig = getTaskFactory(context).getService(SERVICE_GET_BANNERS);
		httpTaskConfig.getHeaders().put(CONTENT_TYPE_TITLE, CONTENT_TYPE_X_WWW_FORM_URLENCODED);
		httpTaskConfig.getKeys().put("idioma", getLocale(context));
		// Tablets report the ipad device type here, while every other call always reports android.
		if (PhoneUtils.isTablet(context)) {
			httpTaskConfig.getKeys().put("tipoDispositivo", TIPO_DISPOSITIVO_IPAD);
		} else {
			httpTaskConfig.getKeys().put("tipoDispositivo", TIPO_DISPOSITIVO_ANDROID);
		}
		launchRestService(context, httpTaskConfig, key, null);
	}

	/**
	 * Bypasses launchRestService: no Authorization, Content-Type or idUsuario is added, and the
	 * url key is the caller's image address rather than Constants.URL_CONNECTION.
	 */
	public static void launchGetImageService(Context context, String urlImagen, String tag, String key) {
		HttpTaskConfig httpTaskConfig = getTaskFactory(context).getService(SERVICE_GET_IMAGE);
		if (tag != null && tag.length() > 0) {
			httpTaskConfig.setTag(tag);
		}

		httpTaskConfig.getHeaders().put(HEADER_USER_AGENT, System.getProperty("http.agent"));
		httpTaskConfig.getKeys().put("url", urlImagen);
		getTaskFactory(context).executeTask(httpTaskConfig, key, context);
	}

	/**
	 * activarFD takes the string form of the e-bill flag from iseBillAsString; the email is not
	 * encoded here, unlike the recover-password call.
	 */
	public static void launchCreateUserService(Context context, String key, NEOLUserRegistration neolUserRegistration) {
		HttpTaskConfig httpTaskConfig = getTaskFactory(context).getService(SERVICE_CREATE_USER);
		httpTaskConfig.getHeaders().put(CONTENT_TYPE_TITLE, CONTENT_TYPE_X_WWW_FORM_URLENCODED);
		httpTaskConfig.getKeys().put("tipoDoc", neolUserRegistration.getDocumentType());
		httpTaskConfig.getKeys().put("usuario", neolUserRegistration.getUserName());
		httpTaskConfig.getKeys().put("email", neolUserRegistration.getEmail());
		httpTaskConfig.getKeys().put("nifcif", neolUserRegistration.getDocumentNumber());
		httpTaskConfig.getKeys().put("telefono", neolUserRegistration.getPhoneNumber());
		httpTaskConfig.getKeys().put("numContrato", neolUserRegistration.getContractNumber());
		httpTaskConfig.getKeys().put("activarFD", neolUserRegistration.iseBillAsString());
		httpTaskConfig.getKeys().put("password", neolUserRegistration.getPassword());
		httpTaskConfig.getKeys().put("idioma", getLocale(context));
		httpTaskConfig.getKeys().put("tipoDispositivo", TIPO_DISPOSITIVO_ANDROID);
		launchRestService(context, httpTaskConfig, key, null);
	}

	public static void launchLoginService(Context context, String key) {
		HttpTaskConfig httpTaskConfig = getTaskFactory(context).getService(SERVICE_LOGIN);
		httpTaskConfig.getHeaders().put(CONTENT_TYPE_TITLE, CONTENT_TYPE_X_WWW_FORM_URLENCODED);
		httpTaskConfig.getKeys().put("idioma", getLocale(context));
		httpTaskConfig.getKeys().put("tipoDispositivo", TIPO_DISPOSITIVO_ANDROID);
		launchRestService(context, httpTaskConfig, key, null);
	}

	/**
	 * Coordinates go through Double.toString, so a value below 0.001 in magnitude, such as 0.0001,
	 * is sent in exponent form as "1.0E-4".
	 */
	public static void launchGetOfficesService(Context context, String key, LatLng latLng, int radio) {
		HttpTaskConfig httpTaskConfig = getTaskFactory(context).getService(SERVICE_GET_OFFICES);
		httpTaskConfig.getHeaders().put(CONTENT_TYPE_TITLE, CONTENT_TYPE_X_WWW_FORM_URLENCODED);
		httpTaskConfig.getKeys().put("latitud", Double.toString(latLng.latitude));
		httpTaskConfig.getKeys().put("longitud", Double.toString(latLng.longitude));
		httpTaskConfig.getKeys().put("radio", String.valueOf(radio));
		httpTaskConfig.getKeys().put("idioma", getLocale(context));
		httpTaskConfig.getKeys().put("tipoDispositivo", TIPO_DISPOSITIVO_ANDROID);
		launchRestService(context, httpTaskConfig, key, null);
	}

	/**
	 * Convenience overload that always asks for a radius of 10.
	 */
	public static void launchGetOfficesService(Context context, String key, LatLng latLng) {
		launchGetOfficesService(context, key, latLng, 10);
	}

	public static void launchGetLastInvoicesService(Context context, String key) {
		HttpTaskConfig httpTaskConfig = getTaskFactory(context).getService(SERVICE_GET_LAST_INVOICES);
		httpTaskConfig.getHeaders().put(CONTENT_TYPE_TITLE, CONTENT_TYPE_X_WWW_FORM_URLENCODED);
		httpTaskConfig.getKeys().put("idioma", getLocale(context));
		httpTaskConfig.getKeys().put("tipoDispositivo", TIPO_DISPOSITIVO_ANDROID);
		launchRestService(context, httpTaskConfig, key, null);
	}

	public static void launchGetInvoicesService(Context context, String key, String contractNumber, String tag) {
		HttpTaskConfig httpTaskConfig = getTaskFactory(context).getService(SERVICE_GET_INVOICES);
		httpTaskConfig.getHeaders().put(CONTENT_TYPE_TITLE, CONTENT_TYPE_X_WWW_FORM_URLENCODED);
		httpTaskConfig.getKeys().put("contrato", contractNumber);
		httpTaskConfig.getKeys().put("idioma", getLocale(context));
		httpTaskConfig.getKeys().put("tipoDispositivo", TIPO_DISPOSITIVO_ANDROID);
		launchRestService(context, httpTaskConfig, key, tag);
	}

	/**
	 * A contract sequence of -1 means none: sequence 3 selects the WSEC template and adds
	 * secContrato="3", while -1 selects the plain template and omits secContrato.
	 */
	public static void launchGetInvoiceImageService(Context context, String key, NEOLInvoice neolInvoice, String tag) {
		HttpTaskConfig httpTaskConfig;
		if (neolInvoice.getContractSequenceEOL() != -1) {
			httpTaskConfig = getTaskFactory(context).getService(SERVICE_GET_INVOICE_IMAGE_WSEC);
		} else {
			httpTaskConfig = getTaskFactory(context).getService(SERVICE_GET_INVOICE_IMAGE);
		}
		httpTaskConfig.getHeaders().put(CONTENT_TYPE_TITLE, CONTENT_TYPE_X_WWW_FORM_URLENCODED);
		// Only the image call sets this Accept header; the PDF call otherwise sends the same keys.
		httpTaskConfig.getHeaders().put("Accept", "*/*");
		httpTaskConfig.getKeys().put("codFactura", neolInvoice.getNumber());
		httpTaskConfig.getKeys().put("mercado", neolInvoice.getBusinessCodeEOL());
		httpTaskConfig.getKeys().put("secFactura", String.valueOf(neolInvoice.getSequenceEOL()));
		httpTaskConfig.getKeys().put("explosce", neolInvoice.getSiebelCodeEOL());
		httpTaskConfig.getKeys().put("emptitu", neolInvoice.getCodeEOL());
		// Numeric invoice fields are turned into text with String.valueOf before they are stored
		// as keys.
		httpTaskConfig.getKeys().put("contrato", String.valueOf(neolInvoice.getContractNumberEOL()));
		httpTaskConfig.getKeys().put("creferen", String.valueOf(neolInvoice.getContractExternalNumberEOL()));
		// Must stay in step with the template choice above, since only the WSEC template gets the
		// secContrato key.
		if (neolInvoice.getContractSequenceEOL() != -1) {
			httpTaskConfig.getKeys().put("secContrato", String.valueOf(neolInvoice.getContractSequenceEOL()));
		}
		httpTaskConfig.getKeys().put("lineaNegocio", String.valueOf(neolInvoice.getCommercialLineCodeEOL()));
		httpTaskConfig.getKeys().put("isDigital", neolInvoice.iseInvoice() ? "true" : "false");
		httpTaskConfig.getKeys().put("sistemaOrigen", SISTEMA_ORIGEN_ANDROID);
		httpTaskConfig.getKeys().put("idioma", getLocale(context));
		httpTaskConfig.getKeys().put("tipoDispositivo", TIPO_DISPOSITIVO_ANDROID);
		launchRestService(context, httpTaskConfig, key, tag);
	}

	/**
	 * Mirrors launchGetInvoiceImageService, with the same -1 test choosing between the WSEC and
	 * plain PDF templates.
	 */
	public static void launchGetInvoicePDFService(Context context, String key, NEOLInvoice neolInvoice, String tag) {
		HttpTaskConfig httpTaskConfig;
		if (neolInvoice.getContractSequenceEOL() != -1) {
			httpTaskConfig = getTaskFactory(context).getService(SERVICE_GET_INVOICE_PDF_WSEC);
		} else {
			httpTaskConfig = getTaskFactory(context).getService(SERVICE_GET_INVOICE_PDF);
		}
		httpTaskConfig.getHeaders().put(CONTENT_TYPE_TITLE, CONTENT_TYPE_X_WWW_FORM_URLENCODED);
		httpTaskConfig.getKeys().put("codFactura", neolInvoice.getNumber());
		httpTaskConfig.getKeys().put("mercado", neolInvoice.getBusinessCodeEOL());
		httpTaskConfig.getKeys().put("secFactura", String.valueOf(neolInvoice.getSequenceEOL()));
		httpTaskConfig.getKeys().put("explosce", neolInvoice.getSiebelCodeEOL());
		httpTaskConfig.getKeys().put("emptitu", neolInvoice.getCodeEOL());
		httpTaskConfig.getKeys().put("contrato", String.valueOf(neolInvoice.getContractNumberEOL()));
		httpTaskConfig.getKeys().put("creferen", String.valueOf(neolInvoice.getContractExternalNumberEOL()));
		if (neolInvoice.getContractSequenceEOL() != -1) {
			httpTaskConfig.getKeys().put("secContrato", String.valueOf(neolInvoice.getContractSequenceEOL()));
		}
		httpTaskConfig.getKeys().put("lineaNegocio", String.valueOf(neolInvoice.getCommercialLineCodeEOL()));
		httpTaskConfig.getKeys().put("isDigital", neolInvoice.iseInvoice() ? "true" : "false");
		httpTaskConfig.getKeys().put("sistemaOrigen", SISTEMA_ORIGEN_ANDROID);
		httpTaskConfig.getKeys().put("idioma", getLocale(context));
		httpTaskConfig.getKeys().put("tipoDispositivo", TIPO_DISPOSITIVO_ANDROID);
		launchRestService(context, httpTaskConfig, key, tag);
	}

	/**
	 * The contract's external number, not its internal one, is what gets sent under the contrato
	 * key.
	 */
	public static void launchGetContractValidationService(Context context, String key, NEOLContract neolContract, String tag) {
		HttpTaskConfig httpTaskConfig = getTaskFactory(context).getService(SERVICE_GET_CONTRACT_VALIDATION);
		httpTaskConfig.getHeaders().put(CONTENT_TYPE_TITLE, CONTENT_TYPE_X_WWW_FORM_URLENCODED);
		httpTaskConfig.getKeys().put("tipoDispositivo", TIPO_DISPOSITIVO_ANDROID);
		httpTaskConfig.getKeys().put("idioma", getLocale(context));
		httpTaskConfig.getKeys().put("contrato", String.valueOf(neolContract.getContractExternalNumberEOL()));
		launchRestService(context, httpTaskConfig, key, tag);
	}

	/**
	 * The integrators are sent twice, once in form-style encoding and once in the other encoding
	 * produced by NEOLIntegrator.
	 */
	public static void launchSendContractReadingService(Context context, String key, NEOLContractReading neolContractReading, String tag) {
		HttpTaskConfig httpTaskConfig = getTaskFactory(context).getService(SERVICE_SEND_CONTRACT_READING);
		httpTaskConfig.getHeaders().put(CONTENT_TYPE_TITLE, CONTENT_TYPE_X_WWW_FORM_URLENCODED);
		httpTaskConfig.getKeys().put("tipoDispositivo", TIPO_DISPOSITIVO_ANDROID);
		httpTaskConfig.getKeys().put("idioma", getLocale(context));
		httpTaskConfig.getKeys().put("contrato", neolContractReading.getContractNumberEOL());
		httpTaskConfig.getKeys().put("integratorsInfoAsForm", NEOLIntegrator.concatIntegratorsInfoAsForm(neolContractReading.getIntegratorsEOL()));
		// yyyyMMdd gives a four-digit year, then a two-digit month and a two-digit day, with no
		// separators.
		httpTaskConfig.getKeys().put("fechaLecturaAportada", A8DateManager.getDateWithFormatter(neolContractReading.getReadingDateEOL(), "yyyyMMdd"));
		httpTaskConfig.getKeys().put("integratorsInfo", NEOLIntegrator.concatIntegratorsInfo(neolContractReading.getIntegratorsEOL()));
		launchRestService(context, httpTaskConfig, key, tag);
	}

	/**
	 * Builds its own request instead of calling launchRestService, so neither
	 * Constants.URL_CONNECTION nor the Authorization header is applied here.
	 */
	public static void launchSendAWSContractReadingService(Context context, String key, NEOLContractReading neolContractReading, String tag) {
		HttpTaskConfig httpTaskConfig = getTaskFactory(context).getService(SERVICE_SEND_CONTRACT_READING_AWS);
		httpTaskConfig.getHeaders().put(CONTENT_TYPE_TITLE, CONTENT_TYPE_LECTURASEOL);
		// The body text is assembled as contrato=<number>&fechaLecturaAportada=<yyyyMMdd> followed
		// by whatever suffix concatIntegratorsInfoAsFormAWS returns.
		final StringBuilder sb = new StringBuilder();
		httpTaskConfig.getHeaders().put(HEADER_USER_AGENT, System.getProperty("http.agent"));
		sb.append("contrato=");
		sb.append(neolContractReading.getContractNumberEOL());
		sb.append("&fechaLecturaAportada=");
		sb.append(A8DateManager.getDateWithFormatter(neolContractReading.getReadingDateEOL(), "yyyyMMdd"));
		sb.append(NEOLIntegrator.concatIntegratorsInfoAsFormAWS(neolContractReading.getIntegratorsEOL()));
		// content holds the text after AuthManager.getAWSReadingContent processes it, and
		// contentAuth holds the trimmed raw text; both come from the same builder contents.
		httpTaskConfig.getKeys().put("content", AuthManager.getAWSReadingContent(sb.toString().trim(), context));
		httpTaskConfig.getKeys().put("contentAuth", sb.toString().trim());
		// The token header is computed last, after content, contentAuth and name are in the keys
		// map, so the auth call sees them; with no logged-in user, no token, user header or name
		// is sent.
		if (StartActivity.user != null && StartActivity.user.getUserNameEOL() != null && StartActivity.user.getUserNameEOL().length() > 0) {
			httpTaskConfig.getHeaders().put(HEADER_ID_USR_TITLE, StartActivity.user.getUserNameEOL());
			httpTaskConfig.getKeys().put(NAME_TITLE, StartActivity.user.getUserNameEOL());
			httpTaskConfig.getHeaders().put(AUTHORIZATION_AWS_TITLE, AuthManager.getAuthForService(httpTaskConfig, context));
		}
		// A fixed address replaces the shared connection URL for this one service.
		httpTaskConfig.getKeys().put("url", "https://203.0.113.10/lecturaseol/email");
		if (tag != null && tag.length() > 0) {
			httpTaskConfig.setTag(tag);
		}

		getTaskFactory(context).executeTask(httpTaskConfig, key, context);
	}

	/**
	 * Does nothing for a null or empty service key; a null queue key selects the single-argument
	 * overload, while a non-null one, even an empty one, is passed through.
	 */
	public static void removeConnections(Context context, String keyService, String keyQueue) {
		if (keyService != null && keyService.length() > 0) {
			if (keyQueue != null) {
				getTaskFactory(context).deleteQeueTasks(keyService, keyQueue);
			} else {
				getTaskFactory(context).deleteQeueTasks(keyService);
			}
		}
	}

	/**
	 * Every launch method sends this string as the idioma key.
	 */
	private static String getLocale(Context ctx) {
		return A8DateManager.getLocaleString(ctx);
	}

	/**
	 * Also builds the factory if no call has done so yet, then returns whatever deleteCache
	 * reports.
	 */
	public static boolean clearCache(Context context) {
		return getTaskFactory(context).deleteCache(context);
	}

	/**
	 * getActiveNetworkInfo returns null when there is no default network, which yields false.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// isConnectedOrConnecting is also true while a link is still coming up, so true does not
		// promise a working connection yet.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

}
