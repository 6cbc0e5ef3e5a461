/*
 * Holds a contact person's identity, identity document, contact details, client list and service
 * error messages. Gson fills it from JSON under the keys in the @SerializedName annotations, and
 * it is passed between Android components as a Parcelable. writeToParcel lays the fields out in a
 * fixed order, and ContactPersonCreator.createFromParcel reads them back in that same order,
 * handing each client to NEOLClient's own parcel code. The no-argument constructor goes through
 * the masked constructor with every mask bit set, so every field of a fresh instance starts as
 * null.
 */
package es.quavivik.movilidadEOL.data.models.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class NEOLContactPerson implements Parcelable {
    /**
     * Android finds this static CREATOR field by name when it rebuilds an instance from a parcel.
     * It is declared with the raw Creator type, so callers get an Object back and must cast it.
     */
    public static final Parcelable.Creator CREATOR = new ContactPersonCreator();
    @SerializedName("contactPersonId")
    private String contactPersonId;
    @SerializedName("name")
    private String name;
    @SerializedName("surname1")
    private String surname1;
    @SerializedName("surname2")
    private String surname2;
    @SerializedName("personType")
    private String personType;
    @SerializedName("documentType")
    private String documentType;
    @SerializedName("documentNumber")
    private String documentNumber;
    @SerializedName("email")
    private String email;
    @SerializedName("language")
    private String language;
    @SerializedName("nationality")
    private String nationality;
    /**
     * May be null; the parcel format keeps null apart from an empty list through a leading
     * presence flag.
     */
    @SerializedName("clients")
    private List<NEOLClient> clients;
    @SerializedName("allServiceError")
    private List<String> allServiceError;
    /**
     * The JSON key is "phone" while the field and its accessors use phoneNumber, so renaming only
     * one side breaks the Gson mapping.
     */
    @SerializedName("phone")
    private String phoneNumber;

    /**
     * Returns 0 because no field holds a file descriptor that would need special parcel handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The sequence of writes below is the parcel format. createFromParcel reads the same
        // fields in the same order, so adding, dropping or moving a field must be mirrored there,
        // or every later value is read into the wrong field.
        parcel.writeString(this.contactPersonId);
        parcel.writeString(this.name);
        parcel.writeString(this.surname1);
        parcel.writeString(this.surname2);
        parcel.writeString(this.personType);
        parcel.writeString(this.documentType);
        parcel.writeString(this.documentNumber);
        parcel.writeString(this.email);
        parcel.writeString(this.language);
        parcel.writeString(this.nationality);
        // Presence flag, then the size and every client
        Collection collection = this.clients;
        // A null list writes the single int 0 and no size, while an empty list writes 1 and then
        // 0, so the reader gets back null and an empty list respectively. Two clients give 1, 2
        // and then each client's fields.
        if (collection != null) {
            parcel.writeInt(1);
            parcel.writeInt(collection.size());
            Iterator iterator = collection.iterator();
            while (iterator.hasNext()) {
                NEOLClient neolClient = (NEOLClient) iterator.next();
                // Each client appends its own fields inline, so the reader must consume them
                // through NEOLClient.CREATOR at exactly this point.
                neolClient.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // Parcel stores the list length ahead of the strings and marks a null list, so
        // createStringArrayList gives back null for a null list.
        parcel.writeStringList(this.allServiceError);
        parcel.writeString(this.phoneNumber);
    }

    public NEOLContactPerson() {
        // 8191 is 2^13 − 1 and sets the low 13 bits, one per parameter, so all thirteen arguments
        // become null. The marker argument only selects that constructor and may be null.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null);
    }

    public final List<String> getAllServiceError() {
        return this.allServiceError;
    }

    public final List<NEOLClient> getClients() {
        return this.clients;
    }

    public final String getContactPersonId() {
        return this.contactPersonId;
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

    public final String getLanguage() {
        return this.language;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNationality() {
        return this.nationality;
    }

    public final String getPersonType() {
        return this.personType;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getSurname1() {
        return this.surname1;
    }

    public final String getSurname2() {
        return this.surname2;
    }

    public final void setAllServiceError(List<String> allServiceError) {
        this.allServiceError = allServiceError;
    }

    public final void setClients(List<NEOLClient> clients) {
        this.clients = clients;
    }

    public final void setContactPersonId(String contactPersonId) {
        this.contactPersonId = contactPersonId;
    }

    public final void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public final void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public final void setPersonType(String personType) {
        this.personType = personType;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setSurname1(String surname1) {
        this.surname1 = surname1;
    }

    public final void setSurname2(String surname2) {
        this.surname2 = surname2;
    }

    /**
     * Stores every argument as given, including the two list objects themselves, so later changes
     * the caller makes to those lists show through this object.
     */
    public NEOLContactPerson(String contactPersonId, String name, String surname1, String surname2, String personType, String documentType, String documentNumber, String email, String language, String nationality, List<NEOLClient> clients, List<String> allServiceError, String phoneNumber) {
        super();
        this.contactPersonId = contactPersonId;
        this.name = name;
        this.surname1 = surname1;
        this.surname2 = surname2;
        this.personType = personType;
        this.documentType = documentType;
        this.documentNumber = documentNumber;
        this.email = email;
        this.language = language;
        this.nationality = nationality;
        this.clients = clients;
        this.allServiceError = allServiceError;
        this.phoneNumber = phoneNumber;
    }

    // Every argument whose bit is set in mask is replaced by null
    public NEOLContactPerson(String contactPersonId, String name, String surname1, String surname2, String personType, String documentType, String documentNumber, String email, String language, String nationality, List list, List list2, String phoneNumber, int mask, DefaultConstructorMarker marker) {
        // Bit 2^i stands for the (i+1)-th parameter in declaration order. For example, mask 6 (2 |
        // 4) clears name and surname1 and keeps the other eleven arguments; the marker is never
        // read.
        this((mask & 1) != 0 ? null : contactPersonId, (mask & 2) != 0 ? null : name,
                (mask & 4) != 0 ? null : surname1, (mask & 8) != 0 ? null : surname2,
                (mask & 16) != 0 ? null : personType, (mask & 32) != 0 ? null : documentType,
                (mask & 64) != 0 ? null : documentNumber, (mask & 128) != 0 ? null : email,
                (mask & 256) != 0 ? null : language, (mask & 512) != 0 ? null : nationality,
                (mask & 1024) != 0 ? null : list, (mask & 2048) != 0 ? null : list2,
                (mask & 4096) != 0 ? null : phoneNumber);
    }

    public static final class ContactPersonCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            String contactPersonId = parcel.readString();
            String name = parcel.readString();
            String surname1 = parcel.readString();
            String surname2 = parcel.readString();
            String personType = parcel.readString();
            String documentType = parcel.readString();
            String documentNumber = parcel.readString();
            String email = parcel.readString();
            String language = parcel.readString();
            String nationality = parcel.readString();
            ArrayList<NEOLClient> clients;
            // A 0 flag means the writer had a null list, so no size follows and clients stays
            // null.
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                // count comes from the writer; 0 yields an empty list, and the loop below runs
                // count times, each pass consuming one client's fields.
                clients = new ArrayList<>(count);
                for (; count != 0; count--) {
                    clients.add((NEOLClient) NEOLClient.CREATOR.createFromParcel(parcel));
                }
            } else {
                clients = null;
            }
            // Read after the clients block, matching the write order, so the parcel is positioned
            // at the string list.
            ArrayList<String> allServiceError = parcel.createStringArrayList();
            String phoneNumber = parcel.readString();
            NEOLContactPerson neolContactPerson = new NEOLContactPerson(contactPersonId, name, surname1, surname2, personType, documentType, documentNumber, email, language, nationality, clients, allServiceError, phoneNumber);
            return neolContactPerson;
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns a typed array of the requested size with every slot null, for Android to
            // fill.
            return new NEOLContactPerson[size];
        }
    }
}
