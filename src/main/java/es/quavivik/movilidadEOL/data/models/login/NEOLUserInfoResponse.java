/*
 * Carries the user profile returned by the service and parsed by Gson: identity strings, personal
 * ID entries, login-access flags, a contact person and the selected client, contract and house
 * ids. It can travel through an Android Parcel: writeToParcel writes the fields in declaration
 * order, and UserInfoResponseCreator reads them back in that same order. Strings go straight in,
 * while the list, each nullable Boolean and the contact person are preceded by an int flag, so
 * null is kept apart from empty or false. Any change in field order must be made in both methods.
 */
package es.quavivik.movilidadEOL.data.models.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class NEOLUserInfoResponse extends NEOLBaseResponse implements Parcelable {
    @SerializedName("id")
    private String id;

    @SerializedName("alias")
    private String alias;

    @SerializedName("email")
    private String email;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * Parcelled as flag, count and one NEOLPersonalIDsList record per entry, so null and an empty
     * list stay distinct after a round trip.
     */
    @SerializedName("personalIDList")
    private List<NEOLPersonalIDsList> personalIDList;

    @SerializedName("documentType")
    private String documentType;

    @SerializedName("documentNumber")
    private String documentNumber;

    /**
     * A Boolean rather than boolean, so it can hold true, false or null; writeToParcel keeps all
     * three states.
     */
    @SerializedName("googleAccess")
    private Boolean googleAccess;

    @SerializedName("facebookAccess")
    private Boolean facebookAccess;

    @SerializedName("facebookId")
    private String facebookID;

    @SerializedName("googleId")
    private String googleID;

    @SerializedName("isECClient")
    private Boolean isECClient;

    @SerializedName("language")
    private String language;

    /**
     * Kept as an opaque string from the JSON key "tgt" and carried unchanged through the parcel.
     */
    @SerializedName("tgt")
    private String tgt;

    @SerializedName("contactPerson")
    private NEOLContactPerson contactPerson;

    /**
     * This field and the two below are written as the last three strings of the parcel and read
     * back in the same order.
     */
    @SerializedName("selectedClientId")
    private String selectedClientId;

    @SerializedName("selectedContractId")
    private String selectedContractId;

    @SerializedName("selectedClientHouse")
    private String selectedClientHouse;

    public NEOLUserInfoResponse() {
        // 1048575 is 2^20 − 1, so all 20 mask bits are set: every String, list and contact field
        // becomes null, and googleAccess, facebookAccess and isECClient become FALSE, not null.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 1048575, null);
    }

    public NEOLUserInfoResponse(String id, String alias, String email, String firstName, String lastName, String phoneNumber, List<NEOLPersonalIDsList> personalIDList, String documentType, String documentNumber, Boolean googleAccess, Boolean facebookAccess, String facebookID, String googleID, Boolean isECClient, String language, String tgt, NEOLContactPerson contactPerson, String selectedClientId, String selectedContractId, String selectedClientHouse) {
        // Runs the base response constructor before any field of this class is set.
        super();
        this.id = id;
        this.alias = alias;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.personalIDList = personalIDList;
        this.documentType = documentType;
        this.documentNumber = documentNumber;
        this.googleAccess = googleAccess;
        this.facebookAccess = facebookAccess;
        this.facebookID = facebookID;
        this.googleID = googleID;
        this.isECClient = isECClient;
        this.language = language;
        this.tgt = tgt;
        this.contactPerson = contactPerson;
        this.selectedClientId = selectedClientId;
        this.selectedContractId = selectedContractId;
        this.selectedClientHouse = selectedClientHouse;
    }

    // Default-arguments constructor: each set bit of mask replaces that argument with its default (null, or false for the flags)
    public NEOLUserInfoResponse(String id, String alias, String email, String firstName, String lastName, String phoneNumber, List personalIDList, String documentType, String documentNumber, Boolean googleAccess, Boolean facebookAccess, String facebookID, String googleID, Boolean isECClient, String language, String tgt, NEOLContactPerson contactPerson, String selectedClientId, String selectedContractId, String selectedClientHouse, int mask, DefaultConstructorMarker marker) {
        // Only the three Boolean flags default to FALSE; every other argument defaults to null.
        // Example: mask 512 sets just bit 10, replacing googleAccess with FALSE and keeping the
        // other nineteen values.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : alias, (mask & 4) != 0 ? null : email, (mask & 8) != 0 ? null : firstName, (mask & 16) != 0 ? null : lastName, (mask & 32) != 0 ? null : phoneNumber, (mask & 64) != 0 ? null : personalIDList, (mask & 128) != 0 ? null : documentType, (mask & 256) != 0 ? null : documentNumber, (mask & 512) != 0 ? Boolean.FALSE : googleAccess, (mask & 1024) != 0 ? Boolean.FALSE : facebookAccess, (mask & 2048) != 0 ? null : facebookID, (mask & 4096) != 0 ? null : googleID, (mask & 8192) != 0 ? Boolean.FALSE : isECClient, (mask & 16384) != 0 ? null : language, (mask & 32768) != 0 ? null : tgt, (mask & 65536) != 0 ? null : contactPerson, (mask & 131072) != 0 ? null : selectedClientId, (mask & 262144) != 0 ? null : selectedContractId, (mask & 524288) != 0 ? null : selectedClientHouse);
    }

    public final String getAlias() {
        return this.alias;
    }

    public final NEOLContactPerson getContactPerson() {
        return this.contactPerson;
    }

    public final String getDocumentNumber() {
        return this.documentNumber;
    }

    public final String getDocumentType() {
        return this.documentType;
    }

    public final String getEmail() {
        return this.email;
    }

    public final Boolean getFacebookAccess() {
        return this.facebookAccess;
    }

    public final String getFacebookID() {
        return this.facebookID;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final Boolean getGoogleAccess() {
        return this.googleAccess;
    }

    public final String getGoogleID() {
        return this.googleID;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getLastName() {
        return this.lastName;
    }

    /**
     * Returns the stored list itself, which may be null, so changes made through it change this
     * response.
     */
    public final List<NEOLPersonalIDsList> getPersonalIDList() {
        return this.personalIDList;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getSelectedClientHouse() {
        return this.selectedClientHouse;
    }

    public final String getSelectedClientId() {
        return this.selectedClientId;
    }

    public final String getSelectedContractId() {
        return this.selectedContractId;
    }

    public final String getTgt() {
        return this.tgt;
    }

    /**
     * May return null, for example after unparcelling a response whose flag was null; callers that
     * unbox it to boolean need a null check first.
     */
    public final Boolean isECClient() {
        return this.isECClient;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final void setContactPerson(NEOLContactPerson contactPerson) {
        this.contactPerson = contactPerson;
    }

    public final void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public final void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    /**
     * Setter for the isECClient field, named without the "is" prefix.
     */
    public final void setECClient(Boolean isECClient) {
        this.isECClient = isECClient;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setFacebookAccess(Boolean facebookAccess) {
        this.facebookAccess = facebookAccess;
    }

    public final void setFacebookID(String facebookID) {
        this.facebookID = facebookID;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setGoogleAccess(Boolean googleAccess) {
        this.googleAccess = googleAccess;
    }

    public final void setGoogleID(String googleID) {
        this.googleID = googleID;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final void setPersonalIDList(List<NEOLPersonalIDsList> personalIDList) {
        this.personalIDList = personalIDList;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setSelectedClientHouse(String selectedClientHouse) {
        this.selectedClientHouse = selectedClientHouse;
    }

    public final void setSelectedClientId(String selectedClientId) {
        this.selectedClientId = selectedClientId;
    }

    public final void setSelectedContractId(String selectedContractId) {
        this.selectedContractId = selectedContractId;
    }

    public final void setTgt(String tgt) {
        this.tgt = tgt;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Throws before anything is written if parcel is null.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.alias);
        parcel.writeString(this.email);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.phoneNumber);
        // Layout: flag 1, the size, then each entry's own country and document strings; a null
        // list writes 0 alone.
        Collection collection = this.personalIDList;
        if (collection != null) {
            parcel.writeInt(1);
            parcel.writeInt(collection.size());
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                ((NEOLPersonalIDsList) it.next()).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.documentType);
        parcel.writeString(this.documentNumber);
        Boolean googleAccess = this.googleAccess;
        // Each nullable Boolean takes one or two ints: flag 0 for null, or flag 1 followed by 1
        // for true or 0 for false, e.g. FALSE is written as 1, 0.
        if (googleAccess != null) {
            parcel.writeInt(1);
            parcel.writeInt(googleAccess.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        Boolean facebookAccess = this.facebookAccess;
        if (facebookAccess != null) {
            parcel.writeInt(1);
            parcel.writeInt(facebookAccess.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.facebookID);
        parcel.writeString(this.googleID);
        Boolean isECClient = this.isECClient;
        if (isECClient != null) {
            parcel.writeInt(1);
            parcel.writeInt(isECClient.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.language);
        parcel.writeString(this.tgt);
        NEOLContactPerson contactPerson = this.contactPerson;
        // Writes flag 1 followed by the contact person's own record, or 0 alone when it is null.
        if (contactPerson != null) {
            parcel.writeInt(1);
            contactPerson.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.selectedClientId);
        parcel.writeString(this.selectedContractId);
        parcel.writeString(this.selectedClientHouse);
    }

    public static final Parcelable.Creator CREATOR = new UserInfoResponseCreator();

    public static final class UserInfoResponseCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Reads must match writeToParcel step by step; one extra or missing read shifts every
            // value after it.
            Intrinsics.checkNotNullParameter(parcel, "in");
            String id = parcel.readString();
            String alias = parcel.readString();
            String email = parcel.readString();
            String firstName = parcel.readString();
            String lastName = parcel.readString();
            String phoneNumber = parcel.readString();
            ArrayList personalIDList = null;
            // Flag 0 leaves personalIDList null; flag 1 reads a count and then that many entries,
            // so a count of 0 gives an empty list.
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                ArrayList list = new ArrayList(size);
                while (size != 0) {
                    list.add((NEOLPersonalIDsList) NEOLPersonalIDsList.CREATOR.createFromParcel(parcel));
                    size--;
                }
                personalIDList = list;
            }
            String documentType = parcel.readString();
            String documentNumber = parcel.readString();
            // The ternary reads the flag first and reads the value int only when the flag is
            // non-zero, mirroring the one- or two-int Boolean layout.
            Boolean googleAccess = parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null;
            Boolean facebookAccess = parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null;
            String facebookID = parcel.readString();
            String googleID = parcel.readString();
            Boolean isECClient = parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null;
            String language = parcel.readString();
            String tgt = parcel.readString();
            // Java evaluates arguments left to right, so the contact person's flag and record are
            // read before the three selected-id strings, as they were written.
            return new NEOLUserInfoResponse(id, alias, email, firstName, lastName, phoneNumber, personalIDList, documentType, documentNumber, googleAccess, facebookAccess, facebookID, googleID, isECClient, language, tgt, parcel.readInt() != 0 ? (NEOLContactPerson) NEOLContactPerson.CREATOR.createFromParcel(parcel) : null, parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            // Makes a typed NEOLUserInfoResponse array of the requested size with every slot null.
            return new NEOLUserInfoResponse[size];
        }
    }
}
