/*
 * Holds the Google Analytics event names, category, app name and dispatch period, plus a builder
 * for error events. constructError turns a failure into a category and label pair. The category is
 * Error, optionally followed by the screen. The label joins the service, server response and
 * description with colons, skipping null or empty parts. The pair's first element is the category
 * and its second is the label.
 */
package es.quavivik.movilidadEOL.general;

import android.util.Pair;

public class TrackingConstants {
	
	/**
	 * Joins the parts built by constructError, as in Error:Login.
	 */
	public static final String SEPARATOR = ":";
	
	//EVENTS
	public static final String GOOGLE_ANALYTICS_EVENT_INICIO_APP = "InicioApp";
	public static final String GOOGLE_ANALYTICS_EVENT_ACCESO_PANTALLA_INICIAL = "AccesoPantallaInicial";
	public static final String GOOGLE_ANALYTICS_EVENT_ACCESO_PANTALLA_FACTURAS = "AccesoPantallaFacturas";
	public static final String GOOGLE_ANALYTICS_EVENT_ACCESO_PANTALLA_DETALLE_FACTURAS = "AccesoPantallaDetalleFacturas";
	public static final String GOOGLE_ANALYTICS_EVENT_ACCESO_PANTALLA_TLFN = "AccesoPantallaTelefono";
	public static final String GOOGLE_ANALYTICS_EVENT_ACCESO_PANTALLA_LOCALIZADOR = "AccesoPantallaLocalizador";	
	public static final String GOOGLE_ANALYTICS_EVENT_LOGIN_USUARIO = "LogindeUsuario";
	public static final String GOOGLE_ANALYTICS_EVENT_USO_LOCALIZACIÓN = "UsoLocalizacion";
	public static final String GOOGLE_ANALYTICS_EVENT_CLICK_BANNER = "ClickBanner";
	public static final String GOOGLE_ANALYTICS_EVENT_CLICK_REGISTRO = "ClickEnRegistro";
	public static final String GOOGLE_ANALYTICS_EVENT_USUARIO_REGISTRADO = "UsuarioRegistrado"; 
	public static final String GOOGLE_ANALYTICS_EVENT_ERROR = "Error";
	
	//CATEGORY AND LABELS
	public static final String GOOGLE_ANALYTICS_EVENT_CATEGORY = "NEOL Android";
	
    public static final String GOOGLE_ANALYTICS_LABEL_DIRECCION = "Direccion";
    public static final String GOOGLE_ANALYTICS_LABEL_GEOLOCALIZACION = "Geolocalizacion";
    
    /**
     * Set as the tracker's app name in EndesaApplication.
     */
    public static final String GOOGLE_ANALYTICS_APP_NAME = "NEOL Android";

    /**
     * Passed to setLocalDispatchPeriod, so queued hits are sent about every 5 seconds.
     */
    public static final int GOOGLE_ANALYTICS_DISPATCH_PERIOD_SECONDS = 5;

    
    //CONSTRUCTORES
    public static Pair<String, String> constructError(String screen, String service, String serverResponse, String serverDescription) {
    	StringBuilder strCategory = new StringBuilder();
    	StringBuilder strLabel = new StringBuilder();
    	    	    	
    	// The category always starts with Error, so it is never empty even when screen is null.
    	strCategory.append(TrackingConstants.GOOGLE_ANALYTICS_EVENT_ERROR);
    	if (screen != null && !screen.isEmpty()) {
    		strCategory.append(TrackingConstants.SEPARATOR);
    		strCategory.append(screen);
    	}     	    	    	
    	
    	if (service != null && !service.isEmpty()) {
    		// service takes no leading separator. If service is missing but a response exists, the
    		// label starts with the separator: service null and response 500 give :500.
    		strLabel.append(service);
    	}
    	if (serverResponse != null && !serverResponse.isEmpty()) {
    		strLabel.append(TrackingConstants.SEPARATOR);
    		strLabel.append(serverResponse);
    	}
    	
    	if (serverDescription != null && !serverDescription.isEmpty()) {
    		strLabel.append(TrackingConstants.SEPARATOR);
    		strLabel.append(serverDescription);
    	}
    	    	
    	// trim strips only whitespace at the ends, not separators. Screen Login, service auth,
    	// response 500 and an empty description give (Error:Login, auth:500). All null gives
    	// (Error, empty string).
    	return new Pair<String, String>(strCategory.toString().trim(), strLabel.toString().trim());
    }

}
