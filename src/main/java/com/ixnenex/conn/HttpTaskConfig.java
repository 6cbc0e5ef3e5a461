/*
 * Carries the settings of one service and the values of one call of it. A call starts from clone,
 * which resets the state and gives the copy its own keys, keysGet, headers and oRequests to fill
 * through their getters. Other fields, the converters list included, are shared with the original.
 * When the call ends, onPostExecute sends the Response to completedListener or, failing that, to a
 * local broadcast.
 */
package com.ixnenex.conn;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixnenex.conn.converter.MapConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One service of the connections file and what a call of it carries: url, parsers, converters, cache
 * policy, keys (the {@key} values), headers and where the response goes (a callback, or a local
 * broadcast under intentFilterName with the extras "serviceName" and "response").
 */
public class HttpTaskConfig implements Cloneable {

    public enum State { NONE, WAITING, RUNNING, FINISHED }

    public enum ParserType { NONE, JSON, XML, MULTIPART }

    public enum Method { GET, POST, PUT, DELETE }

    public enum CacheSave { CACHE_NONE, CACHE_SAVE }

    public enum CacheLoad { CACHE_NONE, CACHE_CHECK, CACHE_ONLY }

    public State state = State.NONE;
    public String outData;
    public boolean useConverters = true;
    /**
     * context and completedListener are public fields, and clone shares them with the copy until
     * they are set again.
     */
    public Context context;
    public OnRequestCompleted completedListener;

    private String serviceName;
    private String url;
    /**
     * Defaults to the empty string, while the other text fields start null.
     */
    private String tag = "";
    private String intentFilterName;
    private ParserType inParserType = ParserType.NONE;
    private ParserType outParserType = ParserType.NONE;
    private int priority;
    private int timeout;
    private CacheSave cacheSave = CacheSave.CACHE_NONE;
    private CacheLoad cacheLoad = CacheLoad.CACHE_NONE;
    private int cacheLoadTimeAgo;
    private Method method = Method.GET;
    private String returnInfoConverter;
    private String sendConverter;
    private boolean respondInMainThread = true;
    private String proxyHost;
    private int proxyPort;
    /**
     * clone does not copy this list, so a copy and its original hold the same one. setconverters
     * replaces the list without copying it.
     */
    private List<MapConverter> converters = new ArrayList<MapConverter>();
    /**
     * keys, keysGet and headers start empty and are filled through their getters, which return the
     * live maps.
     */
    private Map<String, String> keys = new HashMap<String, String>();
    private Map<String, Object> keysGet = new HashMap<String, Object>();
    private Map<String, String> headers = new HashMap<String, String>();
    private List<Object> oRequests = new ArrayList<Object>();

    /** A fresh copy to fill for one call: its own keys, headers and requests, not yet queued. */
    @Override
    public HttpTaskConfig clone() {
        try {
            HttpTaskConfig copy = (HttpTaskConfig) super.clone();
            copy.state = State.NONE;
            // The copy constructors copy entries only, so keysGet values and oRequests items are
            // the same objects in both copies.
            copy.keys = new HashMap<String, String>(keys);
            copy.keysGet = new HashMap<String, Object>(keysGet);
            copy.headers = new HashMap<String, String>(headers);
            copy.oRequests = new ArrayList<Object>(oRequests);
            return copy;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone cannot throw, and reaching here means
            // a broken invariant.
            throw new AssertionError(e);
        }
    }

    /** Hands the response to the callback, or else broadcasts it under the intent filter name. */
    public void onPostExecute(Response response) {
        // The callback wins when both are set. With no callback and no filter name or context, the
        // response goes nowhere.
        if (completedListener != null) {
            completedListener.onRequestCompleted(this, response);
        } else if (intentFilterName != null && context != null) {
            Intent intent = new Intent(intentFilterName);
            intent.putExtra("serviceName", serviceName);
            // Response is both Parcelable and Serializable, so without the cast the putExtra call
            // would be ambiguous. The cast picks the Parcelable overload.
            intent.putExtra("response", (android.os.Parcelable) response);
            // LocalBroadcastManager delivers only to receivers registered in this app's process,
            // on its main thread.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public boolean hasProxy() {
        // An empty host counts as no proxy. The port is not checked, so zero passes through as
        // set.
        return proxyHost != null && proxyHost.length() > 0;
    }

    public String getProxyHost() { return proxyHost; }

    public int getProxyPort() { return proxyPort; }

    /**
     * Host and port are set together, and a null or empty host turns the proxy off for hasProxy.
     */
    public void setProxy(String proxyHost, int proxyPort) {
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
    }

    public void setContext(Context context) { this.context = context; }

    public OnRequestCompleted getCompletedListener() { return completedListener; }

    public void setCompletedListener(OnRequestCompleted completedListener) { this.completedListener = completedListener; }

    public String getIntentFilterName() { return intentFilterName; }

    public void setIntentFilterName(String intentFilterName) { this.intentFilterName = intentFilterName; }

    public String getServiceName() { return serviceName; }

    public void setServiceName(String serviceName) { this.serviceName = serviceName; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getTag() { return tag; }

    public void setTag(String tag) { this.tag = tag; }

    public ParserType getInParserType() { return inParserType; }

    public void setInParserType(ParserType inParserType) { this.inParserType = inParserType; }

    public ParserType getOutParserType() { return outParserType; }

    public void setOutParserType(ParserType outParserType) { this.outParserType = outParserType; }

    public int getPriority() { return priority; }

    public void setPriority(int priority) { this.priority = priority; }

    public int getTimeout() { return timeout; }

    public void setTimeout(int timeout) { this.timeout = timeout; }

    public CacheSave getCacheSave() { return cacheSave; }

    public void setCacheSave(CacheSave cacheSave) { this.cacheSave = cacheSave; }

    public CacheLoad getCacheLoad() { return cacheLoad; }

    public void setCacheLoad(CacheLoad cacheLoad) { this.cacheLoad = cacheLoad; }

    public int getCacheLoadTimeAgo() { return cacheLoadTimeAgo; }

    public void setCacheLoadTimeAgo(int cacheLoadTimeAgo) { this.cacheLoadTimeAgo = cacheLoadTimeAgo; }

    public Method getMethod() { return method; }

    public void setMethod(Method method) { this.method = method; }

    public String getReturnInfoConverter() { return returnInfoConverter; }

    public void setReturnInfoConverter(String returnInfoConverter) { this.returnInfoConverter = returnInfoConverter; }

    public String getSendConverter() { return sendConverter; }

    public void setSendConverter(String sendConverter) { this.sendConverter = sendConverter; }

    public boolean isRespondInMainThread() { return respondInMainThread; }

    public void setRespondInMainThread(boolean respondInMainThread) { this.respondInMainThread = respondInMainThread; }

    public List<MapConverter> getConverters() { return converters; }

    public void setconverters(List<MapConverter> converters) { this.converters = converters; }

    public Map<String, String> getKeys() { return keys; }

    public Map<String, Object> getKeysGet() { return keysGet; }

    public Map<String, String> getHeaders() { return headers; }

    public List<Object> getORequests() { return oRequests; }
}
