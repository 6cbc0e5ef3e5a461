/*
 * Builds the request body that sends a token, a createToken flag, contact details, a language and
 * a list of NEOLLinkPspRequest bill links under the annotated JSON keys, and lets it pass through
 * a Parcel. Both constructors give the base request the fixed value "EAPP", so that value is never
 * parcelled. Reading and writing a Parcel follow one fixed order: token, createToken, email,
 * phoneNumber, language, then the typed list of links.
 */
package es.quavivik.movilidadEOL.data.models.invoicepayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class NEOLPSPDataRequest extends NEOLBaseRequest implements Parcelable {
    public static final ParcelCreator CREATOR = new ParcelCreator(null);
    @SerializedName("createToken")
    private Boolean createToken;
    @SerializedName("email")
    private String email;
    @SerializedName("language")
    private String language;
    @SerializedName("linkPspRequest")
    private List<NEOLLinkPspRequest> linkPspRequest;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("token")
    private String token;

    /**
     * Arguments map to fields by position: idToken to token, update to createToken, lan to
     * language and invoicesList to linkPspRequest. The list is stored by reference, not copied.
     */
    public NEOLPSPDataRequest(String idToken, Boolean update, String email, String phone, String lan, List<NEOLLinkPspRequest> invoicesList) {
        super("EAPP");
        this.token = idToken;
        this.createToken = update;
        this.email = email;
        this.phoneNumber = phone;
        this.language = lan;
        this.linkPspRequest = invoicesList;
    }

    public NEOLPSPDataRequest(Parcel parcel) {
        super("EAPP");
        this.token = parcel.readString();
        // readValue returns whatever writeValue stored, null included. The instanceof test then
        // yields the Boolean, or null for a null or any other type. Boolean.TYPE is the primitive
        // boolean class, whose getClassLoader() returns null.
        Object readValue = parcel.readValue(Boolean.TYPE.getClassLoader());
        this.createToken = readValue instanceof Boolean ? (Boolean) readValue : null;
        this.email = parcel.readString();
        this.phoneNumber = parcel.readString();
        this.language = parcel.readString();
        // This must stay the last read, matching writeTypedList as the last write; a list written
        // as null comes back null.
        this.linkPspRequest = parcel.createTypedArrayList(NEOLLinkPspRequest.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final Boolean getCreateToken() {
        return this.createToken;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final List<NEOLLinkPspRequest> getLinkPspRequest() {
        return this.linkPspRequest;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setCreateToken(Boolean createToken) {
        this.createToken = createToken;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setLinkPspRequest(List<NEOLLinkPspRequest> list) {
        this.linkPspRequest = list;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.token);
        // writeValue is used because a primitive boolean write could not carry null, so null stays
        // distinct from false.
        parcel.writeValue(this.createToken);
        parcel.writeString(this.email);
        parcel.writeString(this.phoneNumber);
        parcel.writeString(this.language);
        parcel.writeTypedList(this.linkPspRequest);
    }

    public static final class ParcelCreator implements Parcelable.Creator<NEOLPSPDataRequest> {
        private ParcelCreator() {
        }

        public ParcelCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public NEOLPSPDataRequest createFromParcel(Parcel parcel) {
            return new NEOLPSPDataRequest(parcel);
        }

        @Override
        public NEOLPSPDataRequest[] newArray(int i) {
            return new NEOLPSPDataRequest[i];
        }
    }
}
