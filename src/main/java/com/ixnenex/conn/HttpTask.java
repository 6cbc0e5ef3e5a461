package com.ixnenex.conn;

import android.os.Message;

import com.ixnenex.conn.cache.CacheItem;
import com.ixnenex.conn.cache.CacheManager;
import com.ixnenex.conn.converter.MapConverter;
import com.ixnenex.conn.converter.MultipartUtils;
import com.ixnenex.conn.parser.JSONParser;
import com.ixnenex.conn.parser.Parser;
import com.ixnenex.conn.parser.ParserException;
import com.ixnenex.conn.parser.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;

/**
 * The Class HttpTask.
 */
public class HttpTask {
	
	/** The client. */
	private HttpClient client;
	
	/** The http task listener. */
	private DefaultHttpTaskListener httpTaskListener;
	
	/** The CHARSET. */
	private final static String CHARSET = "UTF-8";
	
	/** The json parser. */
	private Parser jsonParser;
	private Parser xmlParser;
	
	/** The config. */
	private HttpTaskConfig config;
	
	/** The o request. */
	private Object oRequest;
	
	/**
	 * Sets the http task listener.
	 *
	 * @param httpTaskListener the new http task listener
	 */
	public void setHttpTaskListener(DefaultHttpTaskListener httpTaskListener){
		this.httpTaskListener = httpTaskListener;
	}// end inline, setter for httpTaskListener
	
	/**
	 * Both arguments are required. Parsers are created once and survive later init calls, while
	 * config and client are replaced each time.
	 */
	public final void init (HttpTaskConfig newConfig, HttpClient newClient) {
		if (newConfig == null || newClient == null){
			throw new IllegalArgumentException("DefaultHttpTask, init method has null arguments.");
		}
		
		if (jsonParser == null)
			jsonParser = new JSONParser();
		
		if (xmlParser == null)
			xmlParser = new XMLParser();
		
		config = newConfig;
		client = newClient;
	}// end inline, init
	
	
	
	/**
	 * Exec.
	 *
	 * @param converters the converters
	 * @return the response
	 * @throws ParserException the parser exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	protected final Response exec(List<MapConverter> converters) throws ParserException, IOException{
		// exec refuses to run until init has set config, client and both parsers.
		if (jsonParser == null || xmlParser == null || config == null || client == null){
			throw new IllegalArgumentException("DefaultHttpTask, init method not called.");
		}
		
		return request(converters, buildUrl(config.getUrl()));
	}// end inline

	
	/**
	 * Prepare data to send.
	 *
	 * @param converters the converters
	 */
	private void prepareDataToSend(List<MapConverter> converters){
		// Runs only with a send converter, an output parser other than NONE and at least one
		// request object. Otherwise oRequest stays null.
		oRequest = null;
		if (!(config.getSendConverter() == null || config.getOutParserType() == HttpTaskConfig.ParserType.NONE || config.getORequests().size() <= 0)){
			// A list as the first request switches to row mode, where the requests are read as
			// parallel lists and zipped by index. For [[a1,a2],[b1,b2]] the rows are [a1,b1] and
			// [a2,b2], and each row becomes one map.
			if (config.getORequests().get(0) instanceof List<?> || config.getORequests().get(0) instanceof ArrayList<?>){
				List<Object> aRequest = new ArrayList<Object>();
				// The row count comes from the first list only. A shorter or non-list request is
				// logged and left out of the affected rows, so those rows carry fewer values.
				for (int i=0; i<((List<?>) config.getORequests().get(0)).size(); i++){
					List<Object> listRequest = new ArrayList<Object>();
					
					for (int n=0; n<config.getORequests().size(); n++){
						if (!(config.getORequests().get(n) instanceof List<?> || config.getORequests().get(n) instanceof ArrayList<?>) || 
								((List<?>) config.getORequests().get(n)).size() <= i) {
							ACML.e("For sending array of objects you have to send an array of arrays, check objects you send");
						} else {
							listRequest.add(((List<?>) config.getORequests().get(n)).get(i));
						}
					}// end inline, checking each request element
					
					Map<String, Object> mapRead = MapConverter.getInversionDict(converters, config.getSendConverter(), listRequest);
					// Rows whose conversion gives null are dropped, so the sent array can be
					// shorter than the input lists.
					if (mapRead != null)
						aRequest.add(mapRead);
				}// end inline, for creating list of data to send
				
				oRequest = aRequest;
			} else {
				oRequest = MapConverter.getInversionDict(converters, config.getSendConverter(), config.getORequests());
			}// end inline, checking whether a list of requests or a single request is sent
		}// end inline, checking whether is getInversionDict job required.
	}// end inline, method must be called before build http object, 
	
	/**
	 * Request.
	 *
	 * @param converters the converters
	 * @param url the url
	 * @return the response
	 * @throws ParserException the parser exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private Response request(List<MapConverter> converters, String url) throws ParserException, IOException{
		Response response = null;
		
		prepareDataToSend(converters);
		ACML.d("URL: " + url);

		response = new Response();
		response.setTag(config.getTag());
		
		// The catches below keep request from throwing once inside this block, so exceptions
		// reaching run come only from buildUrl, prepareDataToSend or the lines before this try.
		try{
			long beginTime = System.currentTimeMillis();
			InputStream instream = null;
			
			// A valid cache entry ends the request here. Under CACHE_ONLY the network is never
			// used, even when nothing was cached, and then the response carries only the tag.
			if (loadCache(url, response))
				return response;
			else
				if (config.getCacheLoad() == HttpTaskConfig.CacheLoad.CACHE_ONLY)
					return response;

			HttpRequestBase httpRequest = buildHttpRequest(url);
			addHEADERS(httpRequest);
			
			HttpResponse httpResponse = client.execute(httpRequest);
			Header[] headers = httpResponse.getAllHeaders();
			Map<String, String> mapHeaders = new HashMap<String, String>();
			for (Header h : headers){
				mapHeaders.put(h.getName(), h.getValue());
				ACML.d("HEADER \"" + h.getName() + "\": " + h.getValue());
			}// end inline, for gettings parameters from header
			response.setHeaders(mapHeaders);
			
			// This time covers execute plus copying the response headers.
			ACML.i("Total time connection \"" + config.getServiceName() + "\": " + String.valueOf(System.currentTimeMillis() - beginTime) + " ms");
			
			response.setErrorCode(httpResponse.getStatusLine().getStatusCode());
			response.setErrorText(httpResponse.getStatusLine().getReasonPhrase());
			
			ACML.i("Response status: " + httpResponse.getStatusLine().toString());
			
			HttpEntity entity = httpResponse.getEntity();
			
			if (entity != null) {
				// Restarted here so the parsing time excludes the connection time.
				beginTime = System.currentTimeMillis();
				instream = entity.getContent(); 
			}

			if (instream != null) {
				try {
					if (config.getInParserType() == HttpTaskConfig.ParserType.JSON){
						Object objResponse = jsonParser.readValue(instream);
						response.setObjects(convertMapToObjects(config, objResponse));
					} else if (config.getInParserType() == HttpTaskConfig.ParserType.XML){
						Object objResponse = xmlParser.readValue(instream);
						response.setObjects(convertMapToObjects(config, objResponse));							
					} else if (config.getInParserType() == HttpTaskConfig.ParserType.NONE){
						response.setData(getBytesFromInputStream(instream));
					} else if (config.getInParserType() == HttpTaskConfig.ParserType.MULTIPART){
						// Set before splitting so the response holds an empty list rather than
						// nothing if multipart handling throws.
						response.setObjects(new ArrayList<Object>());
						
						String sBoundary = MultipartUtils.getBoundary(response.getHeaders());
						List<Map<String, Object>> boundaries = MultipartUtils.multipart( sBoundary, getBytesFromInputStream(instream));

						for (Map<String, Object> dictBoundary : boundaries){
							// Content-Type must equal application/json or application/xml exactly,
							// ignoring case. A value with parameters such as a charset matches
							// neither, and that part gets no "objects" entry.
							String headerContentTypeMultipart = (String) ((Map<String, Object>)dictBoundary.get("headers")).get("Content-Type");
							Object objResponse = null;
							if (headerContentTypeMultipart != null && headerContentTypeMultipart.equalsIgnoreCase("application/json")){
								objResponse = jsonParser.readValue(new ByteArrayInputStream((byte[]) dictBoundary.get("data")));
							} else if (headerContentTypeMultipart != null && headerContentTypeMultipart.equalsIgnoreCase("application/xml")){
								objResponse = xmlParser.readValue(new ByteArrayInputStream((byte[]) dictBoundary.get("data")));							
							}
							
							if (objResponse != null){
								List<Object> objects = convertMapToObjects(config, objResponse);
								dictBoundary.put("objects", objects);
							}// fund objects for any boundary
						}// for each found boundary in boundaries list
						
						// The objects become the part maps themselves, each with headers, data
						// and, where parsed, objects.
						response.setObjects(boundaries);
					}// end inline, creating objects for response, depending parser
				} finally {
					// Closed even when parsing throws. The cache is written only after a body was
					// read and parsed without an exception.
					instream.close();
				}

				ACML.i("Total time parsing \"" + config.getServiceName() + "\": " + String.valueOf(System.currentTimeMillis() - beginTime) + " ms");
				
				beginTime = System.currentTimeMillis();
				saveCache(url, response);
				ACML.i("Total time saving \"" + config.getServiceName() + "\": " + String.valueOf(System.currentTimeMillis() - beginTime) + " ms");
			}// end inline, parsing data and storing it in cache
		} catch (ConnectTimeoutException ex){
			ACML.e("doRequest: " + ex.toString());
			// 408 is set here because a connect timeout yields no status line to read.
			response.setErrorCode(408);
			response.setErrorText("The server timed out waiting for the request. " +
					"The client did not produce a request within the time that the server was prepared to wait. " +
					"The client MAY repeat the request without modifications at any later time.");
		} catch (SSLHandshakeException ex){
			ACML.e("doRequest: " + ex.toString());
			response.setErrorCode(-1);
			response.setErrorText(ex.getMessage());
			if (ACML.SHOW_LOGS_ALL || ACML.SHOW_LOGS_ERROR){
				ex.printStackTrace();
				ACML.e("Exception executing connection: " + ex.toString());
			}
		} catch (Exception ex) {
			response.setErrorCode(ex instanceof ParserException ? -2 : ex instanceof NullPointerException ? -3
					: ex instanceof IllegalStateException ? -9 : -1);
			response.setErrorText(ex.getMessage());
			if (ACML.SHOW_LOGS_ALL || ACML.SHOW_LOGS_ERROR){
				ex.printStackTrace();
				ACML.e("Exception executing connection: " + ex.toString());
			}// end inline, throwing exception
		} 
		
		return response;
	}// end inline
	
	/**
	 * Load cache.
	 *
	 * @param url the url
	 * @param response the response
	 * @return false if cache is not loaded, else true
	 */
	private boolean loadCache(String url, Response response){
		boolean cacheLoaded = false;
		if (config.getCacheLoad() == HttpTaskConfig.CacheLoad.CACHE_NONE){
			// if cache policy is NO_CACHE, there's no way to load it
			return cacheLoaded;
		} else {
			// load cache if CACHE policy is required (remember that CACHE_ONLY is a OFFLINE mode that allows user to get cache even if there is no internet connection)
			CacheItem cacheItem = CacheManager.loadCacheItemResponseFromUrl(config.context, url, config.getKeys());
			if (cacheItem != null && cacheItem.response != null){
				boolean cacheItemValid = true;
				ACML.i("Data obtained from cache");
				//Si la cache esta definida, comprobamos la fecha
				if (config.getCacheLoadTimeAgo() > 0){
					// Age is in seconds, so 300 accepts only entries stored within the last five
					// minutes. Zero or less skips the age check.
					Calendar cValid = Calendar.getInstance();
					cValid.add(Calendar.SECOND, - config.getCacheLoadTimeAgo());
					cacheItemValid = cacheItem.calendar.after(cValid);
				}
				
				if (cacheItemValid){
					ACML.i("Data valid from Date");
					response.fillResponse(cacheItem.response);
					response.setFromCache(true);
					response.setTag(config.getTag());
				}
				
				// Under CACHE_ONLY a stale entry still counts as loaded, yet its data was not
				// copied in, so the caller gets a response without cached content.
				if (cacheItemValid || config.getCacheLoad() == HttpTaskConfig.CacheLoad.CACHE_ONLY){
					ACML.i("Using cache connection");
					cacheLoaded = true;
				}// end inline, is loadable
			} // end inline, exists cache item
			else {
				cacheLoaded = false;
			}
		}// end inline, if is using default policy
		return cacheLoaded;
	}// end inline, 

	
	/**
	 * Save cache.
	 *
	 * @param url the url
	 * @param response the response
	 * @return false if cache is not saved, else true
	 */
	private boolean saveCache(String url, Response response){
		// Only a 200 response is stored, so error statuses and other 2xx codes never replace a
		// cached entry.
		boolean saved = false;
		// set cache as always, this also includes MODE when get connection from internet always
		if (config.getCacheSave() == HttpTaskConfig.CacheSave.CACHE_SAVE && response.getErrorCode() == 200){
			CacheItem cacheItem = new CacheItem();
			cacheItem.url = url;
			cacheItem.calendar = Calendar.getInstance();
			cacheItem.response = response;
			CacheManager.saveCacheItemResponse(config.context, cacheItem, config.getKeys());			
			saved = true;
		}// if cache saved or resaved with new time
		return saved;
	}// end inline, save cache for such item
	
	/**
	 * Convert map to objects.
	 *
	 * @param config the config
	 * @param objResponse the obj response
	 * @return the list
	 */
	private static List<Object> convertMapToObjects(HttpTaskConfig config, Object objResponse){
		List<Object> listObjects = new ArrayList<Object>();
		
		if (objResponse != null){
			// With converters disabled, the parsed value is returned as the single element.
			// Without a return info converter, only a map response is converted and any other
			// shape yields an empty list.
			if (!config.useConverters){
				listObjects.add(objResponse);
			} else if (config.getReturnInfoConverter() != null && config.getReturnInfoConverter().length() > 0) {
				MapConverter converter = MapConverter.getConverter(config.getConverters(), config.getReturnInfoConverter());
				
				if (converter != null) {
					// A list response is transposed by converter output, so two items each
					// converting to [A,B] give [[A1,A2],[B1,B2]]. Every item must yield as many
					// objects as the first converted one, since more would index past the columns
					// created here.
					if (objResponse instanceof List<?> || objResponse instanceof ArrayList<?>){
						for (Object obj : (List<?>)objResponse){
							if (obj instanceof Map<?, ?>){
								List<Object> listObjectsConverter = converter.getConversion((Map<String, Object>)obj, null);
								if (listObjectsConverter != null){
									// filling first "matrix" responses
									if (listObjects.size() == 0)
										for (int i=0; i<listObjectsConverter.size();i++)
											listObjects.add(new ArrayList<Object>());

									// filling data in responses
									for (int i=0; i<listObjectsConverter.size();i++)
										((List<Object>)listObjects.get(i)).add(listObjectsConverter.get(i));
								}// end inline, getting objects from one item
							}// end inline, checking if item is map
						}// end inline, for iterating the objects array
					} else if (objResponse instanceof Map<?, ?>){
						listObjects.addAll(converter.getConversion((Map<String, Object>)objResponse, null));
					}
				} else {
					ACML.e("ERROR: Return info converter called '" + config.getReturnInfoConverter() + " desn't exist in connection '" + config.getServiceName() + "'");
				}// end inline, exist converter
				
			} else{
				// using default converter to class
				if (objResponse instanceof Map<?, ?>)
					listObjects.addAll(MapConverter.getConversionClass(config.getConverters(), (Map<String, Object>)objResponse));
			}// end inline, 
		}// end inline, objResponse is not null
		
		return listObjects;
	}// end inline
	
	/**
	 * Gets the bytes from input stream.
	 *
	 * @param is the is
	 * @return the bytes from input stream
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private static byte[] getBytesFromInputStream(InputStream is) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();

		byte[] data = new byte[16384];

		int nRead;
		// Reads in 16 KB chunks until end of stream and leaves the stream open for the caller to
		// close.
		while ((nRead = is.read(data, 0, data.length)) != -1) {
			buffer.write(data, 0, nRead);
		}

		buffer.flush();

		return buffer.toByteArray();
	}// end inline

	/**
	 * Builds the http request.
	 *
	 * @param httpTaskUrl the http task url
	 * @return the http request base
	 * @throws ParserException the parser exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws Exception the exception
	 */
	private HttpRequestBase buildHttpRequest(String httpTaskUrl) throws ParserException, IOException, Exception{
		HttpRequestBase httpRequest;
		switch (config.getMethod()){
		case DELETE:
			httpRequest = new HttpDelete(httpTaskUrl);
			ACML.e("doDelete: " + httpTaskUrl);
			break;
		case GET:
			httpRequest = new HttpGet(httpTaskUrl);
			ACML.i("doGet: " + httpTaskUrl);
			break;
		case POST:
			// entityText is scoped to the whole switch, so the PUT case reuses it and must reset
			// it.
			String entityText = "";
			// With JSON or XML output the body is oRequest serialized, which stays null if
			// prepareDataToSend did nothing. Otherwise the body is outData with {@key}
			// placeholders replaced, or empty when there is no outData.
			if (config.getOutParserType() == HttpTaskConfig.ParserType.JSON){
				entityText = jsonParser.writeValueAsString(oRequest);
			} else if (config.getOutParserType() == HttpTaskConfig.ParserType.XML){
				entityText = xmlParser.writeValueAsString(oRequest);
			} else if (config.outData != null){
				entityText = translateKeysText(trimSpacesAndLineBreaks(config.outData), config.getKeys());
			}// end inline, parsing data
			
			httpRequest = new HttpPost(httpTaskUrl);
			((HttpPost) httpRequest).setEntity(getBODY(entityText));
			ACML.i("doPost: " + httpTaskUrl);
			break;
		case PUT:
			entityText = "";
			if (config.getOutParserType() == HttpTaskConfig.ParserType.JSON){
				entityText = jsonParser.writeValueAsString(oRequest);
			} else if (config.getOutParserType() == HttpTaskConfig.ParserType.XML){
				entityText = xmlParser.writeValueAsString(oRequest);
			} else if (config.outData != null){
				entityText = translateKeysText(trimSpacesAndLineBreaks(config.outData), config.getKeys());
			}// end inline, creating text from objects

			httpRequest = new HttpPut(httpTaskUrl);
			((HttpPut) httpRequest).setEntity(getBODY(entityText));
			ACML.d("doPut: " + httpTaskUrl);
			break;
		default:
			ACML.e("Invalid method argument, request method: " + config.getMethod());
			throw new IllegalStateException("Invalid method argument '" + config.getMethod()
					+ "', must be one of: " + Arrays.toString(HttpTaskConfig.Method.values()));
		}// end inline, for getting entity body
		return httpRequest;
	}// end inline
	
	
	/**
	 * Translate keys text.
	 *
	 * @param text the text
	 * @param map the map
	 * @return the string
	 */
	private static String translateKeysText(String text, Map<String,String> map){
		String textTranslated = text;
		for (String key : map.keySet()){
			// The key goes into the regex unescaped and the value into replaceAll. Keys must
			// therefore hold no regex metacharacters, while a value is inserted literally.
			Pattern pattern = Pattern.compile("\\{@" + key + "\\}");
			String mapkey = map.get(key);

			textTranslated = pattern.matcher(textTranslated).replaceAll(Matcher.quoteReplacement(mapkey));
		}
		return textTranslated;
	}// end inline
	
	/**
	 * Trim spaces and line breaks.
	 *
	 * @param text the text
	 * @return the string
	 */
	private static String trimSpacesAndLineBreaks(String text){
		String textTrim = text.trim();
		int numBreaks = 0;
		for (; numBreaks<textTrim.length() && (textTrim.charAt(numBreaks) == '\n' || textTrim.charAt(numBreaks) == '\r'); numBreaks++);
		
		if (numBreaks > 0)
			textTrim = textTrim.substring(numBreaks);
		
		for (numBreaks = (textTrim.length()-1); numBreaks >= 0 && (textTrim.charAt(numBreaks) == '\n' || textTrim.charAt(numBreaks) == '\r'); numBreaks--);
		if (numBreaks < textTrim.length() - 1)
			textTrim = textTrim.substring(0, numBreaks);
		
		return textTrim.trim();
	}// end inline
	
	/**
	 * Checks if is url pattern.
	 *
	 * @param url the url
	 * @return true, if is url pattern
	 */
	private boolean isUrlPattern(String url){
		// Matches a placeholder such as {@userId}: a letter, then word characters or '$'.
		// Substitution below runs only if at least one such placeholder exists.
		Pattern pattern = Pattern.compile("\\{@([a-zA-Z])+(\\w|\\$)*\\}");
		Matcher matcher = pattern.matcher(url);
		return matcher.find();
	}// end inline
	
	/**
	 * Builds the url.
	 *
	 * @param url the url
	 * @return the string
	 */
	private String buildUrl(String url){
		String newUrl = url;
		if (config.getKeys() != null){
			Map<String,String> map = config.getKeys();
			Map<String,String> newMap = new HashMap<String,String>(map);

			if (isUrlPattern(url)){
				String urlAux = newUrl;
				for (String key : map.keySet()){
					Pattern pattern = Pattern.compile("\\{@" + key + "\\}");

					try {
						// Values starting with "http" in any case go in verbatim so a full address
						// can be inserted. All others are URL-encoded, so "a b" becomes "a+b". A
						// null value throws NullPointerException here, which run reports as -3.
						String mapkey = map.get(key);
						// encoded URL in UTF-8 only if it's not a http address
						if (mapkey.length() < 4 || ! mapkey.substring(0, 4).equalsIgnoreCase("http"))
							mapkey = URLEncoder.encode(mapkey, "UTF-8");

						newUrl = pattern.matcher(newUrl).replaceAll(mapkey);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}// end try-catch

					if (newUrl.compareTo(urlAux) != 0){
						urlAux = newUrl;
						newMap.remove(key);
					}
				}// end inline, for each key in Map keys
			}// end inline, if url has patters
			
			String params = "";
			// Query parameters are appended only when keys is non-null, and they assume the URL
			// has no query yet. {"q":"a b","n":"2"} adds "?q=a+b&n=2" in the map's iteration
			// order, and null values are skipped.
			for (String key : config.getKeysGet().keySet()){
				String value = (String) config.getKeysGet().get(key);
				
				if (value != null){
					if (params.length() == 0)
						params += "?" + key + "=";
					else 
						params += "&" + key + "=";

					try {
						params += URLEncoder.encode(value, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}// end inline, try-catch to encode value
				}// end inline, if not null key
			}// end inline, for building "get" params
			newUrl += params;
			
		}// end inline, checking whether there are keys

		return newUrl;
	}// end inline
	
	/**
	 * Gets the bODY.
	 *
	 * @param bodyText the body text
	 * @return the bODY
	 * @throws UnsupportedEncodingException the unsupported encoding exception
	 */
	private HttpEntity getBODY(String bodyText) throws UnsupportedEncodingException{
		// The full request body is written to the info log.
		ACML.i("Data sent: " + bodyText);
		StringEntity entity = new StringEntity(bodyText, CHARSET);
		
		return entity;
	}// end inline
	
	/**
	 * Adds the hEADERS.
	 *
	 * @param httpMethod the http method
	 */
	private void addHEADERS(HttpRequestBase httpMethod){
		if (config.getHeaders() != null)
			for (Map.Entry<String, String> entry : config.getHeaders().entrySet()){
				// addHeader appends rather than replaces, so a Content-Type or Accept given in the
				// config headers is sent alongside the one added below.
				httpMethod.addHeader(entry.getKey(), entry.getValue());
			}// fill HTTP headers
		
		if (config.getOutParserType() == HttpTaskConfig.ParserType.JSON){
			httpMethod.addHeader("Content-Type", "application/json");
		} else if (config.getOutParserType() == HttpTaskConfig.ParserType.XML){
			httpMethod.addHeader("Content-Type", "application/xml");
		}
		
		if (config.getInParserType() == HttpTaskConfig.ParserType.JSON){
			httpMethod.addHeader("Accept", "application/json");
		} else if (config.getInParserType() == HttpTaskConfig.ParserType.XML){
			httpMethod.addHeader("Accept", "application/xml");
		}
	}// end inline
	
	/**
	 * Run.
	 *
	 * @param converters the converters
	 * @param handler the handler
	 */
	public void run(List<MapConverter> converters, TaskFactory.TaskFactoryHandler handler) {
		Response response;

		long beginLib = System.currentTimeMillis();

		try {
			response = exec(converters);
		} catch (ParserException e) {
			ACML.e(e.toString());
			response = new Response();
			// Negative codes keep these local failures apart from HTTP statuses: -1 is I/O, -2
			// parsing, -3 null pointer and -9 illegal state. Any other runtime exception leaves
			// run uncaught.
			response.setErrorCode(-2);
			response.setErrorText(e.toString());
		} catch (NullPointerException e) {
			ACML.e(e.toString());
			response = new Response();
			response.setErrorCode(-3);
			response.setErrorText(e.toString());
		} catch (IOException e) {
			ACML.e(e.toString());
			response = new Response();
			response.setErrorCode(-1);
			response.setErrorText(e.toString());
		} catch (IllegalStateException e) {
			ACML.e(e.toString());
			response = new Response();
			response.setErrorCode(-9);
			response.setErrorText(e.toString());
		}// end inline, using response to pass received data
		
		ACML.i("Total time request \"" + config.getServiceName() + "\": " + String.valueOf(System.currentTimeMillis() - beginLib) + " ms");

		// The response goes to the handler only when a completion listener, main-thread delivery
		// and a handler are all present. Otherwise onPostExecute runs on the calling thread.
		if (config.completedListener != null && config.isRespondInMainThread() && handler != null) {
			Message msg = new Message();
			msg.obj = new Object[]{config, response};
			handler.sendMessage(msg);
		} else {
			config.onPostExecute(response);
		}

		// Called right after the message is sent, so this can run before the handler has processed
		// the response.
		if (httpTaskListener != null){
			httpTaskListener.onTaskCompleted(config);
		}
	}

	/* *** PUBLIC INTERFACE *** */
	
	/**
	 * Interface DefaultHttpTaskListener
	 */
	public static interface DefaultHttpTaskListener{
		
		/**
		 * On task completed.
		 *
		 * @param configFinishedTask the config of the finished task
		 */
		abstract public void onTaskCompleted(HttpTaskConfig configFinishedTask);
	}// end inline, defining interface
	
	
	/* *** GETTERS *** */
	/**
	 * Gets the config.
	 *
	 * @return the config
	 */
	public final HttpTaskConfig getConfig(){
		return config;
	}// end inline, getter for request
}// end inline, defining class
