package es.quavivik.movilidadEOL.general;

/**
 * Build switches and endpoints. Switching buildLevel changes the server URL, SSL leniency and
 * logging together.
 */
public class Constants
{	
	//GENERAL TAB
	public static final String 	LOGS_TAG					= "INIT";
    
    /**
     * setupGoogleAnalytics only checks this for null, so any non-null value creates a tracker.
     */
    public static final String 	APP_ID_GOOGLE_ANALYTICS 		= "UA-XXXXXXXX-X";
    
	
    //TRACKING TAB
	//Indica si se permite la activacion del crash reporter 
	public static final boolean CRASH_REPORTER_ACTIVE = true;
	
	//Indica si se permite la activacion del crash reporter de localizacion
	public static final boolean CRASH_REPORTER_LOCATION_ACTIVE = true;
	
	//Flurry ID
	public static final String CRASH_REPORTER_FLURRY_ID = "YOUR_FLURRY_API_KEY";
	
	
	//BUILD TAB
	//Indica como nivel de version actual
	public static enum BuildLevel {DEVELOPMENT, PREPRODUCTION, PRODUCTION};
	
	//Indica el nivel de la versión actual (desarrollo, preproucción o produccion)
	public static final BuildLevel buildLevel = Constants.BuildLevel.PRODUCTION;
	
	//Indica si se permiten todas las conexiones SSL (fuera de produccion)
	public static final boolean ALLOW_ALL_SSL = (buildLevel != Constants.BuildLevel.PRODUCTION);
	
	//Indica si se pueden mostrar los logs por consola o no
	public static final boolean LOGS_ACTIVE = (buildLevel != Constants.BuildLevel.PRODUCTION);
	
	//Indica si se pueden mostrar los logs por consola o no
	public static final boolean SHOW_LOGS = (buildLevel != Constants.BuildLevel.PRODUCTION) && LOGS_ACTIVE;
	
    
	//FRONTS TAB
	//Direccion del servidor al que apuntar (desarrollo, preproduccion o produccion)
	private static final String URL_CONNECTION_PRODUCTION = "https://api.service.example/wsmovil/rest";
	private static final String URL_CONNECTION_PREPRODUCTION = "https://10.95.8.40/wsmovil/rest";
	private static final String URL_CONNECTION_DEVELOPMENT = "http://10.92.5.191:8280/wsmovil/rest";
	/**
	 * With buildLevel PRODUCTION this resolves to the production URL, and ALLOW_ALL_SSL,
	 * LOGS_ACTIVE and SHOW_LOGS are all false.
	 */
	public static String URL_CONNECTION = buildLevel == BuildLevel.DEVELOPMENT ?		URL_CONNECTION_DEVELOPMENT :
		 			 							buildLevel == BuildLevel.PREPRODUCTION ?	URL_CONNECTION_PREPRODUCTION :
		 														 				URL_CONNECTION_PRODUCTION; 

	public static final String URL_AWS_READINGS_CONNECTION = "http://203.0.113.10/lecturaseol/email";
	
	
}
