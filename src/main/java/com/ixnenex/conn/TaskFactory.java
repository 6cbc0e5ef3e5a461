/*
 * Runs configured HTTP requests through one shared Apache HttpClient, capping how many run at once
 * and queuing the rest by priority. Request templates are read once from an XML services stream,
 * stored by service name and handed out as clones. A caller passes a config to executeTask, which
 * queues it in the shared task list and, when a slot is free, starts it on a new thread or in the
 * calling thread. Each HttpTask reports back through onTaskCompleted, which frees the slot and
 * launches the highest-priority waiting config; asynchronous results reach onPostExecute through
 * TaskFactoryHandler. The init methods rebuild the client and its https socket factory, so they
 * affect only tasks started afterwards; the task list and running count are guarded by the
 * instance monitor.
 */
package com.ixnenex.conn;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Xml;

import com.ixnenex.conn.HttpTaskConfig.CacheLoad;
import com.ixnenex.conn.HttpTaskConfig.CacheSave;
import com.ixnenex.conn.HttpTaskConfig.Method;
import com.ixnenex.conn.HttpTaskConfig.ParserType;
import com.ixnenex.conn.HttpTaskConfig.State;
import com.ixnenex.conn.cache.CacheManager;
import com.ixnenex.conn.converter.MapConverter;
import com.ixnenex.connection.ssl.selfsigned.EasySSLSocketFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Process-wide singleton; it implements the task listener so every HttpTask it starts reports
 * completion back to onTaskCompleted, which drives the queue.
 */
public final class TaskFactory implements HttpTask.DefaultHttpTaskListener {

    
    public static final String HTTPS_SCHEME = "https://";
    public static final String HTTPS_TRUST_ALL_SCHEME = "myhttps://";
        
    /**
     * Store type used for the server trust store and for both stores in initServerAndClient;
     * initClient uses PKCS12 for the client keys instead.
     */
    private static final String BKS_KEY_STORE_TYPE = "BKS";
    
    private static final int DEFAULT_HTTP_PORT = 80;
    private static final int DEFAULT_HTTPS_PORT = 443;
    
    /**
     * With the default of 3, a fourth executeTask call while three tasks run leaves that config
     * WAITING until one of them completes.
     */
    private static final int TASK_NUM_MAX_DEFAULT = 3;
    
    /**
     * Created once by getInstance and never reset, so the streams given on the first call decide
     * the services and converters for the whole process.
     */
    private static TaskFactory taskFactoryInstance;
    
    /**
     * Shared by every task; replaced by init() and again by initClient, and its parameters carry
     * the timeout and proxy of the most recently started task.
     */
    private HttpClient httpClient;
    /**
     * Connection manager created by init(); the scheme helpers register their http and https
     * schemes on its registry.
     */
    private ThreadSafeClientConnManager manager;
    
    /**
     * Built by initServer(InputStream, String) and initServerAndClient from the loaded key stores.
     */
    private SSLSocketFactory securedSocketFactory;
    
    /**
     * Templates keyed by service name; a later entry with the same name replaces the earlier one.
     */
    private Map<String, HttpTaskConfig> services = new HashMap<String, HttpTaskConfig>();
    /**
     * Passed to every task run, and attached to each service read in the constructor.
     */
    private List<MapConverter> converters = new ArrayList<MapConverter>();
    
    private int taskNumMax = TASK_NUM_MAX_DEFAULT;
    /**
     * Holds WAITING and RUNNING configs; finished ones are removed in onTaskCompleted. Reads and
     * writes happen under the instance monitor.
     */
    private List<HttpTaskConfig> tasks = new ArrayList<HttpTaskConfig>();
    /**
     * Number of started tasks not yet completed; incremented in canExecute and decremented in
     * onTaskCompleted, both under the monitor.
     */
    private int taskRunning = 0;

    
    /**
     * Created with the instance, so it is bound to the Looper of the thread that first calls
     * getInstance; that thread must have a Looper, and asynchronous results are delivered on it.
     */
    protected TaskFactoryHandler handler = new TaskFactoryHandler();
    
    @Override
    public TaskFactory clone() throws CloneNotSupportedException {
        // Throwing here keeps a second instance from being made by cloning.
        throw new CloneNotSupportedException("The operation is not supported. Singleton class");
    }

    
    /**
     * Synchronized so two threads racing on the first call can't each build an instance; arguments
     * of later calls are ignored.
     */
    public static synchronized TaskFactory getInstance(InputStream fileServices, InputStream fileConverters) {
        if (taskFactoryInstance == null) {
           taskFactoryInstance = new TaskFactory(fileServices, fileConverters);
        }
        return taskFactoryInstance;
    }
    
    private TaskFactory(InputStream fileServices, InputStream fileConverters) {
    	        
    	if(fileConverters != null){
    		// Converters are read first so that each service parsed below can be given the same
    		// list.
    		converters = MapConverter.getConverters(fileConverters);
    	}
    	
    	if(fileServices != null){
	        List<HttpTaskConfig> listTasks = readListServices(fileServices);
	        for(HttpTaskConfig task : listTasks) {
	        	task.setconverters(converters);
	        	// Service names are map keys, so with duplicate names in the XML the last one
	        	// wins.
	        	services.put(task.getServiceName(), task);
	        }
    	}
        
        // Builds a default client so tasks can run even if no initServer or initClient call
        // follows.
        init();
    }
    
    /**
     * Rebuilds the client from scratch with a fresh thread-safe manager and an empty registry,
     * then registers the default http and https schemes on it.
     */
    public void init() {
        
    	if (httpClient != null) {
    		// Shutting down the old manager closes its pooled connections before the client
    		// reference is replaced.
    		httpClient.getConnectionManager().shutdown();
    	}
    	HttpParams httpParameters = new BasicHttpParams();
        SchemeRegistry registry = new SchemeRegistry();
        manager = new ThreadSafeClientConnManager( httpParameters, registry);
        
        httpClient = new  DefaultHttpClient(manager, httpParameters); 
        
        // Set an unsecured socket factory
        setUnsecuredSchemeRegistry(); 
    }
    
    
    /**
     * Rebuilds the client, then, when both store and password are given, loads a BKS store and
     * registers an https scheme built from it; otherwise it re-registers the defaults.
     */
    public void initServer(InputStream serverKeyStore, String serverKeyStorePass) throws Exception 
    {
    	init();
    	
    	if (serverKeyStore != null && serverKeyStorePass != null){
		    KeyStore trustStore = KeyStore.getInstance(BKS_KEY_STORE_TYPE);
			try {			    	 
			   trustStore.load(serverKeyStore, serverKeyStorePass.toCharArray());
			} 
			finally 
			{
			   // Closing in finally releases the stream even when the password is wrong or the
			   // store is corrupt and load throws.
			   serverKeyStore.close();
			}
		    securedSocketFactory = new SSLSocketFactory(trustStore, serverKeyStorePass);
		    // Browser-compatible verification accepts a wildcard certificate for any subdomain
		    // depth of the host name.
		    securedSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		    
		    // Set an secured socket factory
		    setSecuredSchemeRegistry();
    	}
    	else{
		    // Keep the default socket factory, which verifies certificates
    		setUnsecuredSchemeRegistry();
    	}
    }
    
    
    /**
     * A null trust manager only logs an error and returns, leaving the current client and its
     * schemes unchanged.
     */
    public void initServer(X509TrustManager x509TrustManager){
    	
    	if (x509TrustManager == null){
    		ACML.e("ERROR: For initServer with TrustManager it is necessary the x509TrustManager and it is null");
    	}
    	else{
	    	init();
	    	
		    // Set a socket factory using the given trust manager
	    	setTrustSchemeRegistry(x509TrustManager);
    	}
    }
    
    /**
     * Builds a client that presents the PKCS12 client certificate and, when a CA certificate
     * stream is given, uses it as the trust store.
     */
    public void initClient(InputStream isAppKeyStore, String appKeyStorePass, InputStream isTrustStore) throws Exception{
    	
    	// Both arguments are checked before init(), so bad arguments leave the existing client
    	// untouched.
    	if ((isAppKeyStore == null) || (appKeyStorePass == null)) {
    		throw new IllegalArgumentException("TaskFactory, init method has null arguments.");
    	}
    	
    	init();

    	KeyStore caKeyStore = null;
    	if (isTrustStore != null){
    		CertificateFactory certFactory = CertificateFactory.getInstance("X509");
    		Certificate caCert;
    		try {
    			caCert = certFactory.generateCertificate(isTrustStore);
    		}
    		finally {
    			isTrustStore.close();
    		}
    	
    		caKeyStore = KeyStore.getInstance(BKS_KEY_STORE_TYPE);  
    		caKeyStore.load(null, "".toCharArray()); // Initializes an empty key store
    		// The single certificate read from the stream becomes the only entry of a new
    		// in-memory trust store under the alias "ca".
    		caKeyStore.setCertificateEntry("ca", caCert); 	
    	}
    	
        KeyStore clientKeyStore = KeyStore.getInstance("pkcs12");

        try {
            clientKeyStore.load(isAppKeyStore, appKeyStorePass.toCharArray());
        } 
        finally {
        	isAppKeyStore.close();
        }
        
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
        kmf.init(clientKeyStore,appKeyStorePass.toCharArray());
        
        // The client key store, its password and the CA store (null when no CA stream was given)
        // form the socket factory for https.
        SSLSocketFactory ssf = new SSLSocketFactory(clientKeyStore,appKeyStorePass, caKeyStore);
        
        HttpParams httpParams = new BasicHttpParams();
        SchemeRegistry sr = new SchemeRegistry();
        sr.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), DEFAULT_HTTP_PORT));
        sr.register(new Scheme("https", ssf, DEFAULT_HTTPS_PORT));
        
        // A new manager and registry are built here instead of reusing the ones from init(), and
        // the new client replaces the one init() just built.
        ClientConnectionManager ccm = new ThreadSafeClientConnManager(httpParams, sr);
        httpClient = new DefaultHttpClient(ccm, httpParams); 
    }
    
    /**
     * All four arguments are required; both BKS stores are loaded and combined into one socket
     * factory for mutual TLS on https.
     */
    public void initServerAndClient(InputStream serverKeyStore, String serverKeyStorePass, InputStream appKeyStore, String appKeyStorePass) throws Exception 
    {
    	if ((serverKeyStore == null) || (serverKeyStorePass == null) || (appKeyStore == null) || (appKeyStorePass == null)) {
    		throw new IllegalArgumentException("TaskFactory, init method has null arguments.");
    	}
    	
    	init();
    	    
	    KeyStore trustStore = KeyStore.getInstance(BKS_KEY_STORE_TYPE);
	    KeyStore keyStore = KeyStore.getInstance(BKS_KEY_STORE_TYPE);
		try {			    	 
		   trustStore.load(serverKeyStore, serverKeyStorePass.toCharArray());
		   keyStore.load(appKeyStore, appKeyStorePass.toCharArray());
		} 
		finally {
		   serverKeyStore.close();
		   appKeyStore.close();
		}
	    // The application key store answers client authentication and the server store decides
	    // which servers are trusted.
	    securedSocketFactory = new SSLSocketFactory(keyStore, appKeyStorePass, trustStore);
	    securedSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
	    
	    // Set an secured socket factory
	    setSecuredSchemeRegistry();
    	
    }
    
    /**
     * Read by canExecute without resizing the queue; lowering it doesn't stop running tasks, and a
     * value of 0 or less lets tasks queue but never start.
     */
    public void setTaskNumMax(int taskNumMax) {
		this.taskNumMax = taskNumMax;
	}
    
    /**
     * Shuts down the current connection manager; a later init or initServer/initClient call builds
     * a new client.
     */
    public void close() {
        httpClient.getConnectionManager().shutdown();
    }
    
    /**
     * Runs a copy of the config synchronously against the cache only, bypassing the queue and the
     * running-task limit.
     */
    public Response executeTaskCache(HttpTaskConfig taskConfig, Context context) {
    	
    	Response response = new Response();
    	if (taskConfig == null) {
    		throw new IllegalArgumentException("TaskFactory, executeTask method has null arguments.");
    	}
    	
    	// The copy is modified so the caller's config keeps its own cache setting.
    	HttpTaskConfig config = taskConfig.clone();
    	config.setCacheLoad(CacheLoad.CACHE_ONLY);
    	if (context!=null) {
    		config.setContext(context);
    	}
    	
    	HttpTask task = new HttpTask();
        task.init(config, httpClient); 
        
	    try {
	    	// Any failure is logged and the empty Response created above is returned instead of an
	    	// exception.
	    	response = task.exec(converters);
	    } catch (Exception e) {
			ACML.e("ERROR: Reading data from cache");
		} 
        
        return response;
    }
    
    /**
     * Asynchronous run that reports through the callback.
     */
    public void executeTask(HttpTaskConfig config, OnRequestCompleted callback, Context context) {
    	executeTask(config, callback, false, context);
    }
    
    /**
     * Lanza la ejecución de la tarea con los servicios REST especificados en HttpTaskConfig en segundo plano (Thread)
     * Cuando finaliza la tarea notifica con un Intent al componente del que fue llamado
     * 
     * @param config Connection configuration data
     * @param intentFilterName Name of the intent filter to read the result using onReceive method
     * @param context Context of the application
     */
    public void executeTask(HttpTaskConfig config, String intentFilterName, Context context) {
    	
    	// A null config skips this step and still reaches the null check in the private overload,
    	// which throws.
    	if (config!=null) {
    		config.setIntentFilterName(intentFilterName);
    	}
    	executeTask(config, null, false, context);
    }
    
    
    /**
     * Lanza la tarea sincrona o en segundo plano dependiendo del parametro booleano.
     * 
     * 
     * @param config Connection configuration data
     * @param callback Listener notified when the request is completed
     * @param isSync If true, the task runs in the calling thread
     * @param context Context of the application
     * 
     * @see HttpTaskConfig
     */
    private void executeTask(HttpTaskConfig config, OnRequestCompleted callback, boolean isSync, Context context) {
    	
		// Every public overload and onTaskCompleted route through here, so this is the one place a
		// config enters the queue.
		if (config == null) {
			throw new IllegalArgumentException("TaskFactory, executeTask method has null arguments.");
		}
		
    	if (context != null) {
    		config.setContext(context);
    	}
    	
    	// The listener is stored on the config before queuing, so a task started later by
    	// onTaskCompleted still reaches it; a null callback clears any earlier one.
    	config.setCompletedListener(callback);
    	
        // When no slot is free the config stays WAITING in the list and this call returns;
        // onTaskCompleted starts it later.
        if (canExecute(config)) {
        	config.state = State.RUNNING;
        	// Timeout and proxy are written to the shared client just before this task starts.
        	loadConfigurations(config);
        	final HttpTask task = new HttpTask();
            task.setHttpTaskListener(this);
            task.init(config, httpClient); 
        	if (!isSync) {
                // Asynchronous tasks post their results through the handler, so completion
                // callbacks run on the handler's Looper thread.
                new Thread() {
                    public void run() {
                        task.run(converters, handler);
                    }
                }.start();
        	} else { // Sync request, runs in the calling thread
        		// A null handler is passed for the synchronous path.
        		task.run(converters, null);
        	}
        }
    }
    
    /**
     * A config without a proxy removes any proxy left by an earlier task, since the parameters
     * live on the shared client.
     */
    private void loadConfigurations(HttpTaskConfig config) {
        
        setTimeout(config.getTimeout());
        if (config.hasProxy()) {
            setProxy(config.getProxyHost(), config.getProxyPort());
        } else {
            removeProxy();
        }
    }


    /**
     * Registers default http on port 80 and default https on port 443; the registry is keyed by
     * scheme name, so registering again replaces an entry.
     */
    private void setUnsecuredSchemeRegistry(){
    	SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
    	Scheme sch = new Scheme("http", PlainSocketFactory.getSocketFactory(), DEFAULT_HTTP_PORT);
    	Scheme secureSch = new Scheme("https", sslSocketFactory, DEFAULT_HTTPS_PORT);
    	
    	// Browser-compatible verification is set on the factory returned by
    	// SSLSocketFactory.getSocketFactory() before its scheme is used.
    	sslSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
    	
    	manager.getSchemeRegistry().register(secureSch);
    	manager.getSchemeRegistry().register(sch); 
    	
    	// After init() the client's manager is the same object as manager, so this re-registers
    	// the http scheme in place.
    	httpClient.getConnectionManager().getSchemeRegistry().register(sch);
    }
    
    /**
     * Replaces the https entry registered by init() with one built from securedSocketFactory, so
     * initServer must have set that field first.
     */
    private void setSecuredSchemeRegistry(){ // Sets a secured socket
    	Scheme sch = new Scheme("https", securedSocketFactory, DEFAULT_HTTPS_PORT);
    	manager.getSchemeRegistry().register(sch);
    	
    	httpClient.getConnectionManager().getSchemeRegistry().register(sch);
    }
  
    /**
     * Replaces the https entry with a factory built around the given trust manager.
     */
    private void setTrustSchemeRegistry(X509TrustManager x509TrustManager){ // Socket factory with a custom trust manager
    	
    	EasySSLSocketFactory trustAllSocketFactory = new EasySSLSocketFactory(x509TrustManager);
    	trustAllSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
    	Scheme sch = new Scheme("https", trustAllSocketFactory, DEFAULT_HTTPS_PORT);
    	 
    	manager.getSchemeRegistry().register(sch);	
    	httpClient.getConnectionManager().getSchemeRegistry().register(sch);
    }
       
    private void setTrustAllSchemeRegistry() 
    { // Socket factory checking servers with the platform's trusted certificates
    	
    	EasySSLSocketFactory trustAllSocketFactory = new EasySSLSocketFactory();
    	Scheme sch = new Scheme("https", trustAllSocketFactory, DEFAULT_HTTPS_PORT);
    	 
    	manager.getSchemeRegistry().register(sch);	
    	httpClient.getConnectionManager().getSchemeRegistry().register(sch);
    }
    
    private void setTimeout(int timeout) {
        // Both connection and read timeouts take the same value in milliseconds;
        // HttpConnectionParams treats 0 as no timeout, which is what a service with no timeout
        // attribute gets.
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), timeout);
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeout);
    }
    
    private void setProxy(String proxyHost, int proxyPort) {
        // Requests from any task started afterwards go through this host and port until
        // removeProxy runs.
        HttpHost proxy = new HttpHost(proxyHost, proxyPort); 
        httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
    }

    private void removeProxy() {
        httpClient.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
    }
    
    /**
     * Registers or replaces the template under its service name.
     */
    public void addService(HttpTaskConfig task) {
    	services.put(task.getServiceName(), task);
    }
    
    
    public HttpTaskConfig getService(String serviceName) {
        HttpTaskConfig config = services.get(serviceName);
        // Callers get a clone, not the stored template; an unknown name gives null.
        return (config != null) ? config.clone() : null;
    }
    
    
    /**
     * Parses a services XML stream into configs. Attributes on the services element become
     * defaults for each service element that follows it, and a service's own attributes override
     * them.
     */
    public static List<HttpTaskConfig> readListServices(InputStream is){
    	    
	    XmlPullParser parser = Xml.newPullParser();
	    try {
	        // A failure here is only printed; the parse loop below then fails and the catch
	        // returns the empty list.
	        parser.setInput( is, "UTF-8");
	    } catch (XmlPullParserException e) {
	        e.printStackTrace();
	    }
	    
	    List<HttpTaskConfig> list = new ArrayList<HttpTaskConfig>();
	    
	    String sNameAttribute;
	    
	    //Global parameters
	    ParserType inParserType = ParserType.NONE;
	    // Defaults used until a services element sets them: no parsers, priority 0, no timeout, no
	    // cache and GET.
	    ParserType outParserType = ParserType.NONE;
	    int priority = 0;
	    int timeout = 0;
	    CacheSave cacheSave = CacheSave.CACHE_NONE;
		CacheLoad cacheLoad = CacheLoad.CACHE_NONE;
		int cacheLoadTimeAgo = 0;
		Method methodRest = Method.GET;
	    
	    try {
	        int parserValue = parser.next();
	        while (parserValue != XmlPullParser.END_DOCUMENT) {
	        	String sName = parser.getName();
	            
	            switch (parserValue){
	                case XmlPullParser.START_TAG:
	                    // Element and attribute names are compared case-insensitively, and several
	                    // attributes have two accepted names.
	                    if ("service".equalsIgnoreCase(sName)) {
	                    	
	                    	HttpTaskConfig task = new HttpTaskConfig();
	                    	
	                    	//Global parameters
	                    	task.setInParserType(inParserType);
	                    	// The defaults are copied at creation, so a services element only
	                    	// affects service elements that come after it.
	                    	task.setOutParserType(outParserType);
	                    	task.setPriority(priority);
	                    	task.setTimeout(timeout);
	                    	task.setCacheSave(cacheSave);
	                    	task.setCacheLoad(cacheLoad);
	                    	task.setCacheLoadTimeAgo(cacheLoadTimeAgo);
	                    	task.setMethod(methodRest);

	                    	// Unknown attribute names are ignored; a badly formed number throws,
	                    	// ends parsing and drops this service and the rest.
	                    	for  ( int i = 0; i < parser.getAttributeCount(); i++ ) {
		                    	sNameAttribute = parser.getAttributeName(i);
		                        String value = parser.getAttributeValue(i);
		                        
		                        if("name".equalsIgnoreCase(sNameAttribute)){
		                        	task.setServiceName(value); //String
		                        }
		                        else if("url".equalsIgnoreCase(sNameAttribute)){
		                        	task.setUrl(value); //String
		                        }
		                        else if("inParserType".equalsIgnoreCase(sNameAttribute) || "responseType".equalsIgnoreCase(sNameAttribute) ){
		                        	// Dictionary parsers don't use converters
		                        	if ("PARSER_JSON_DICT".equalsIgnoreCase(value) || "PARSER_XML_DICT".equalsIgnoreCase(value)) {
		                        		// Only a dict value on the service element itself disables
		                        		// converters; a dict default set on services doesn't.
		                        		task.useConverters = false;
		                        	}
		                        	task.setInParserType(getParserType(value)); //JSON, XML, MULTIPART
		                        }
		                        else if("outParserType".equalsIgnoreCase(sNameAttribute) || "requestType".equalsIgnoreCase(sNameAttribute) ){
		                        	task.setOutParserType((getParserType(value))); //JSON, XML, MULTIPART
		                        }
		                        else if("priority".equalsIgnoreCase(sNameAttribute)){
		                        	task.setPriority(Integer.parseInt(value)); //int
		                        }
		                        else if("returnInfoConverter".equalsIgnoreCase(sNameAttribute) || "responseConverter".equalsIgnoreCase(sNameAttribute) ){
		                        	task.setReturnInfoConverter(value);
		                        }
		                        else if("respondInMainThread".equalsIgnoreCase(sNameAttribute)){
		                        	// Only "false" changes this setting; any other value keeps the
		                        	// config's own default.
		                        	if ("false".equalsIgnoreCase(value)) {
		                        		task.setRespondInMainThread(false);
		                        	}
		                        }
		                        else if("timeout".equalsIgnoreCase(sNameAttribute)){
		                        	// Seconds become milliseconds, fractions included: "1.5" gives
		                        	// 1500.
		                        	task.setTimeout((int)(1000*Float.parseFloat(value))); // value in seconds
		                        }
		                        else if("sendConverter".equalsIgnoreCase(sNameAttribute) || "requestConverter".equalsIgnoreCase(sNameAttribute) ){
		                        	task.setSendConverter(value);
		                        }
		                        else if("cacheSave".equalsIgnoreCase(sNameAttribute)){
		                        	task.setCacheSave(getCacheSave(value)); //CACHE_SAVE, CACHE_NONE
		                        }
		                        else if("cacheLoad".equalsIgnoreCase(sNameAttribute)){
		                        	task.setCacheLoad(getCacheLoad(value)); //CACHE_LOAD_CHECK, CACHE_LOAD_ONLY, CACHE_NONE
		                        }
		                        else if("cacheLoadTimeAgo".equalsIgnoreCase(sNameAttribute)){
		                        	task.setCacheLoadTimeAgo(Integer.parseInt(value)); 
		                        }
		                        else if("methodRest".equalsIgnoreCase(sNameAttribute) || "method".equalsIgnoreCase(sNameAttribute) ){
		                        	task.setMethod(getMethod(value)); 
		                        }
		                    }
	                    	
	                    	 // nextText returns the element's text body, or an empty string for an
	                    	 // empty element; a service with child elements makes it throw, which
	                    	 // ends parsing.
	                    	 String text = parser.nextText();
                            if(text != null && text.length()>0){
                                task.outData = text;
                            }
                            
                            // A service without a name attribute is still added, with whatever
                            // name the new config has by default.
                            list.add(task);
	                   }
	                   else if ("services".equalsIgnoreCase(sName)) {
		                    //Global parameters
		                	for  ( int i = 0; i < parser.getAttributeCount(); i++ ) {
			                    sNameAttribute = parser.getAttributeName(i);
			                    String value = parser.getAttributeValue(i);
		                        
		                        if("inParserType".equalsIgnoreCase(sNameAttribute) || "responseType".equalsIgnoreCase(sNameAttribute) ){
		                        	inParserType = getParserType(value); //JSON, XML, MULTIPART
		                        }
		                        else if("outParserType".equalsIgnoreCase(sNameAttribute) || "requestType".equalsIgnoreCase(sNameAttribute) ){
		                        	outParserType = getParserType(value); //JSON, XML, MULTIPART
		                           }
		                           else if("priority".equalsIgnoreCase(sNameAttribute)){
		                           	priority = Integer.parseInt(value); //int
		                           }
			                       else if("timeout".equalsIgnoreCase(sNameAttribute)){
			                        	timeout = (int)(1000*Float.parseFloat(value)); // value in seconds
			                       }
			                       else if("cacheSave".equalsIgnoreCase(sNameAttribute)){
			                        	cacheSave = getCacheSave(value); //CACHE_SAVE, CACHE_NONE
			                       }
			                       else if("cacheLoad".equalsIgnoreCase(sNameAttribute)){
			                        	cacheLoad = getCacheLoad(value); //CACHE_LOAD_CHECK, CACHE_LOAD_ONLY, CACHE_NONE
			                       }
			                       else if("cacheLoadTimeAgo".equalsIgnoreCase(sNameAttribute)){
			                        	cacheLoadTimeAgo = Integer.parseInt(value); 
			                       }
		                           else if("methodRest".equalsIgnoreCase(sNameAttribute) || "method".equalsIgnoreCase(sNameAttribute) ){
		                           	methodRest = getMethod(value); 
		                               }
		                    }
	                    }

	                    break;
	                case XmlPullParser.END_TAG:
	                    if ("services".equalsIgnoreCase(sName)){
	                        // The closing services tag ends parsing early; anything after it is
	                        // not read.
	                        return list;
	                    }
	                    break;
	            }
	            parserValue = parser.next();
	        }
	    } catch (Exception e){
	        // Any exception during parsing is printed and the services collected so far are
	        // returned.
	        e.printStackTrace();
	    }
	
	    return list;
    }
    
    /**
     * The JSON, JSON array and JSON dict variants all map to JSON; null or unknown names give
     * NONE.
     */
    private static ParserType getParserType(String nameAttribute){
    
    	if("PARSER_JSON".equalsIgnoreCase(nameAttribute) || "PARSER_JSON_ARRAY".equalsIgnoreCase(nameAttribute) || "PARSER_JSON_DICT".equalsIgnoreCase(nameAttribute)){
    		return ParserType.JSON;
    	}
    	else if("PARSER_XML".equalsIgnoreCase(nameAttribute) || "PARSER_XML_DICT".equalsIgnoreCase(nameAttribute)){
    		return ParserType.XML;
    	}
    	else if("PARSER_MULTIPART".equalsIgnoreCase(nameAttribute)){
    		return ParserType.MULTIPART;
    	}
    	return ParserType.NONE;
    }
    
	private static CacheSave getCacheSave(String nameAttribute){
		    
	    if("CACHE_SAVE".equalsIgnoreCase(nameAttribute)){
	    	return CacheSave.CACHE_SAVE; 
	    }
	    return CacheSave.CACHE_NONE;
    }
    
    private static CacheLoad getCacheLoad(String nameAttribute){
		    
	    // The XML value CACHE_LOAD_CHECK maps to CacheLoad.CACHE_CHECK; null or unknown values
	    // give CACHE_NONE.
	    if("CACHE_LOAD_CHECK".equalsIgnoreCase(nameAttribute)){
	    	return CacheLoad.CACHE_CHECK; 
	    }
	    else if("CACHE_LOAD_ONLY".equalsIgnoreCase(nameAttribute)){
	    	return CacheLoad.CACHE_ONLY; 
	    }
	    return CacheLoad.CACHE_NONE;
}
    
	/**
	 * Accepts both the long METHOD_REST_ names and plain verbs; anything else, null included,
	 * falls back to GET.
	 */
	private static Method getMethod(String nameAttribute){
	
		if("METHOD_REST_POST".equalsIgnoreCase(nameAttribute) || "POST".equalsIgnoreCase(nameAttribute)){
	    	return HttpTaskConfig.Method.POST; 
	    }
	    else if("METHOD_REST_PUT".equalsIgnoreCase(nameAttribute) || "PUT".equalsIgnoreCase(nameAttribute)){
	    	return HttpTaskConfig.Method.PUT; 
	    }
		else if("METHOD_REST_DELETE".equalsIgnoreCase(nameAttribute) || "DELETE".equalsIgnoreCase(nameAttribute)){
	    	return Method.DELETE; 
	    }
		else{
			return Method.GET;
		}
	}
	
	/**
	 * Returns a new list holding the live queued config objects, not copies; null service name or
	 * tag, or State.NONE, act as wildcards.
	 */
	public List<HttpTaskConfig> seachTasksAdded(String serviceName, String tag, State state) {
		
		List<HttpTaskConfig> filterTasks = new ArrayList<HttpTaskConfig>();
    	
    	synchronized (this) {
    		// A null name or tag, or State.NONE, matches any task
    		for (HttpTaskConfig taskConfig : tasks) {
    			// Name and tag use case-sensitive equals here, unlike the case-insensitive
    			// matching in deleteQeueTasks.
    			if (((serviceName==null) || (serviceName.equals(taskConfig.getServiceName()))) &&
    			    ((tag==null) || (tag.equals(taskConfig.getTag()))) && 
    				((state==HttpTaskConfig.State.NONE) || (state==taskConfig.state))) {
    				
    				filterTasks.add(taskConfig);
    			}
    		}
		}
    	return filterTasks;
	}
	
    public void deleteQeueTasks(String nameService, String tag) {
    	// Removes the waiting tasks with the given service name and tag
    	
    	if (nameService != null){
        	synchronized(this) {
	        	List<HttpTaskConfig> tasksToDelete = new ArrayList<HttpTaskConfig>(); 
	        	for(HttpTaskConfig htc:tasks) {
	        		// Case-insensitive match; a null tag argument matches no task because
	        		// equalsIgnoreCase(null) is false.
	        		if (htc.getServiceName().equalsIgnoreCase(nameService) &&
	        			htc.getTag().equalsIgnoreCase(tag) &&
	        			(htc.state == State.WAITING)) {
	        				tasksToDelete.add(htc);
	        			}
	        	}
	        	
	        	// Removal happens in a second loop because removing while iterating tasks would
	        	// throw ConcurrentModificationException.
	        	for(HttpTaskConfig htc:tasksToDelete) {
	    			tasks.remove(htc);
	    		}
        	}
    	}
    }
    
    /**
     * Same two-pass removal as above but ignores the tag; RUNNING tasks are kept so the running
     * count stays in step with the list.
     */
    public void deleteQeueTasks(String nameService) {
    	// Removes the waiting tasks with the given service name
    	
    	if (nameService != null){
        	synchronized(this) {
	        	List<HttpTaskConfig> tasksToDelete = new ArrayList<HttpTaskConfig>(); 
	        	for(HttpTaskConfig htc:tasks) {
	        		if (htc.getServiceName().equalsIgnoreCase(nameService) &&
	        			(htc.state == State.WAITING)) {
	        				tasksToDelete.add(htc);
	        			}
	        	}
	        	
	        	for(HttpTaskConfig htc:tasksToDelete) {
	    			tasks.remove(htc);
	    		}
        	}
    	}
    }
    
    /**
     * Delegates to CacheManager, using the given context to locate the cache.
     */
    public boolean deleteCache(Context context) {
    	return CacheManager.clearCache(context);
    }
    
    public long getCacheSize(Context context) {
    	return CacheManager.getCacheSize(context);
    }
    
    /**
     * A nonzero incdecrease adjusts each matching task, so priority 3 with -1 becomes 2; a zero
     * incdecrease sets direct instead, so 0 and 7 give 7.
     */
    public void changePriority(String nameService, int incdecrease, int direct) {
		synchronized(this) {
			for (HttpTaskConfig htc:tasks) {
				if (htc.getServiceName().equalsIgnoreCase(nameService)) {
					if (incdecrease != 0) {
						htc.setPriority(htc.getPriority() + incdecrease);		    				
					}
					else {
						htc.setPriority(direct);		    
					}
				}
			}			    	
		}		
	}
    
    /**
     * Must be called under the monitor; picks the WAITING config with the highest priority.
     */
    private HttpTaskConfig getNextTask() {
		
		HttpTaskConfig nextTask = null;
		
		for (int i=0;i<tasks.size();i++) {
			HttpTaskConfig task = tasks.get(i);
			// The strict less-than keeps the earliest of equal priorities: for WAITING priorities
			// 2, 5, 5 the first 5 is chosen.
			if (((nextTask==null) || (nextTask.getPriority()<task.getPriority())) &&
					(task.state == State.WAITING)) {
				nextTask = task;
			}
		}
		return nextTask;
	}
    
    /**
     * Queues the config if needed, then claims a slot when fewer than taskNumMax tasks are
     * running.
     */
    private boolean canExecute(HttpTaskConfig config) {
    	boolean result = false;
    	synchronized(this) {
    		// Queues the task if it isn't in the list yet
    		if (! tasks.contains(config)) {
    				config.state = State.WAITING;
    				tasks.add(config);
    		}
    		// Claiming the slot in the same synchronized block as the check keeps two threads from
    		// both taking the last slot.
    		if (taskRunning < taskNumMax) {
    			taskRunning ++;
    			result = true;
			}
		}
		return result;
    }
    
    @Override
	public void onTaskCompleted(HttpTaskConfig configCompleted) {
    	
    	HttpTaskConfig config = null;
    	synchronized(this) {
    		// Freeing the slot and picking the successor happen under one lock so the count and
    		// the list change together.
    		taskRunning --;
    		configCompleted.state = State.FINISHED;
	        tasks.remove(configCompleted);
	        config = getNextTask();
    		if (config != null) {
    			// The chosen config is removed so that canExecute will re-add it and claim the
    			// freed slot for it.
    			tasks.remove(config);
    		}
    	}
    	// The launch runs after the lock is released; executeTask takes the monitor again inside
    	// canExecute.
    	if (config != null) {
    		// Launches the next waiting task with the highest priority
    		executeTask(config, config.getCompletedListener(), null);
    	}
	}

    
    /**
     * Convert a text array, base 64, and returns an input stream
     *
     * @param texts        The array of text in Base64
     *
     * @return             Input stream with the decoded data, or null
     */
    public static InputStream generateDecoded64InputStream(String[] texts){
      
	    InputStream is = null;
	    try{
		    if(texts != null) {
		        
		        String sText = "";
		        for(int i=0; i<texts.length; i++){
		            // Each piece is followed by a CRLF line break before the joined text is
		            // decoded.
		            sText += texts[i] + "\r\n";
		        }
		        
		        // A decoding failure is swallowed by the catch below, so the caller gets null, as
		        // it does for a null array.
		        byte[] decodedArr = Base64.decode(sText, Base64.DEFAULT );
		        is = new ByteArrayInputStream(decodedArr);
		    }   
	    }
	    catch(Exception e){    
	    }
	    return is;
    }
    
    /**
     * These set static flags on ACML, so they affect logging for the whole process.
     */
    public static void showLogsAll(boolean bShow) {
    	ACML.SHOW_LOGS_ALL = bShow; 
    }
    
    public static void showLogsDebug(boolean bShow) {
    	ACML.SHOW_LOGS_DEBUG = bShow; 
    }
    
    public static void showLogsInfo(boolean bShow) {
    	ACML.SHOW_LOGS_INFO = bShow; 
    }
    
    public static void showLogsError(boolean bShow) {
    	ACML.SHOW_LOGS_ERROR = bShow; 
    }
    
    /**
     * Delivers asynchronous results on the Looper thread the handler was created on.
     */
    protected static class TaskFactoryHandler extends Handler {

    	private TaskFactoryHandler() {
    	}

    	@Override
        public void handleMessage(Message msg) {
    		
    		// The message object must be an Object array holding the config first and the Response
    		// second; any other shape fails the cast.
    		HttpTaskConfig taskConfig = (HttpTaskConfig)((Object[])msg.obj)[0];
    		Response response = (Response)((Object[])msg.obj)[1];
    		
    		taskConfig.onPostExecute(response);
        }
    }
}
