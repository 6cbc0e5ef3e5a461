/*
 * Holds the app version and device platform sent in a version-control request. Gson serializes it
 * under the @SerializedName keys, and it passes between Android components as a Parcelable. The
 * no-argument constructor sets the platform to ANDROID_PLATFORM and leaves the version null, to be
 * filled in later through setAppVersion.
 */
package es.quavivik.movilidadEOL.data.models.version;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

public final class NEOLVersionControlRequest extends NEOLBaseRequest implements Parcelable {

    public static final String ANDROID_PLATFORM = "Android";
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator CREATOR = new Creator();

    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("devicePlatform")
    private String devicePlatform;

    public NEOLVersionControlRequest() {
        this(null, ANDROID_PLATFORM);
    }

    public NEOLVersionControlRequest(String appVersion, String devicePlatform) {
        // Both constructors reach this call, so every instance, including those rebuilt by
        // Creator, passes "EAPP" to NEOLBaseRequest.
        super("EAPP");
        this.appVersion = appVersion;
        this.devicePlatform = devicePlatform;
    }

    public final String getAppVersion() {
        return appVersion;
    }

    public final String getDevicePlatform() {
        return devicePlatform;
    }

    public final void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public final void setDevicePlatform(String devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes appVersion and then devicePlatform. Creator.createFromParcel reads them back in
        // that order through the two-argument constructor, so the two sides must change together
        // or the fields come back swapped.
        parcel.writeString(appVersion);
        parcel.writeString(devicePlatform);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            return new NEOLVersionControlRequest(in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new NEOLVersionControlRequest[size];
        }
    }

    public static final class Companion {
        private Companion() {}
    }

}
