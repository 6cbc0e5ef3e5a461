/*
 * Holds the outcome of one request and crosses boundaries two ways: as a Parcelable for intents
 * and as a Serializable for the cache files. The parcel constructor reads fields in exactly the
 * order writeToParcel writes them. Setters copy the headers and objects collections, while
 * fillResponse shares the other response's array, map and list.
 */
package com.ixnenex.conn;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What a task got back: the HTTP status (or a negative local error), the parsed objects or raw data, and the headers. */
public class Response implements Parcelable, Serializable {
    /**
     * Kept fixed so objects serialized earlier still read back while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private int errorCode;
    private String errorText;
    private String tag;
    private boolean fromCache;
    private byte[] data;
    /**
     * Declared as HashMap and ArrayList, which are Serializable, and the setters copy into these
     * types.
     */
    private HashMap<String, String> headers;
    private ArrayList<Object> objects;

    public Response() {
    }

    protected Response(Parcel in) {
        errorCode = in.readInt();
        errorText = in.readString();
        tag = in.readString();
        fromCache = in.readByte() != 0;
        // A null array written by writeByteArray comes back null here.
        data = in.createByteArray();
        ClassLoader loader = Response.class.getClassLoader();
        HashMap<String, String> h = new HashMap<>();
        // The map is read before its presence flag because writeToParcel writes it first. The flag
        // turns a null map back into null rather than an empty map.
        in.readMap(h, loader);
        headers = in.readByte() != 0 ? h : null;
        ArrayList<Object> o = new ArrayList<>();
        // writeList can carry only values that Parcel can write, so objects must hold such types
        // or writing throws.
        in.readList(o, loader);
        objects = in.readByte() != 0 ? o : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorText);
        dest.writeString(tag);
        dest.writeByte((byte) (fromCache ? 1 : 0));
        dest.writeByteArray(data);
        dest.writeMap(headers);
        dest.writeByte((byte) (headers != null ? 1 : 0));
        dest.writeList(objects);
        dest.writeByte((byte) (objects != null ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Response> CREATOR = new Creator<Response>() {
        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        public Response[] newArray(int size) {
            return new Response[size];
        }
    };

    /** Takes every value of the given response (a cached one). */
    public void fillResponse(Response other) {
        errorCode = other.errorCode;
        errorText = other.errorText;
        tag = other.tag;
        fromCache = other.fromCache;
        // The array, map and list are shared with the other response, not copied.
        data = other.data;
        headers = other.headers;
        objects = other.objects;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        // Copied so later changes to the caller's map don't reach this response. The getter
        // returns this copy itself.
        this.headers = headers == null ? null : new HashMap<>(headers);
    }

    public List<Object> getObjects() {
        return objects;
    }

    public void setObjects(List<?> objects) {
        this.objects = objects == null ? null : new ArrayList<Object>(objects);
    }
}
