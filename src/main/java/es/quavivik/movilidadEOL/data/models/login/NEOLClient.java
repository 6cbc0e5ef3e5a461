/*
 * Holds one client from a login reply: identity, document, role and state strings, contact details
 * and a list of NEOLHouse, filled by Gson from the annotated keys and passed between components as
 * a Parcelable. writeToParcel writes fourteen strings, then the house list with a presence flag
 * and a count, then email and phoneNumber. ParcelCreator.createFromParcel reads the same sequence
 * and feeds it to the seventeen-argument constructor. compareTo orders clients only by their rol
 * string.
 */
package es.quavivik.movilidadEOL.data.models.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class NEOLClient implements Parcelable, Comparable<NEOLClient> {
    /**
     * Companion has no members here; its one instance is built with a null marker.
     */
    public static final NEOLClient.Companion Companion = new NEOLClient.Companion(null);
    /**
     * This is a raw Creator whose createFromParcel returns Object, built as a NEOLClient; Android
     * looks it up through this field name.
     */
    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    /**
     * Text compared against rol in compareTo. Because Intrinsics.areEqual uses String.equals, rol
     * must match it exactly, case included, to count as a contract holder.
     */
    public static final String TITU_ROL = "Titular de contrato";
    @SerializedName("clientState")
    private String clientState;
    @SerializedName("clientType")
    private String clientType;
    @SerializedName("documentNumber")
    private String documentNumber;
    @SerializedName("documentType")
    private String documentType;
    @SerializedName("email")
    private String email;
    @SerializedName("hasDigitalBill")
    private String hasDigitalBill;
    @SerializedName("idClient")
    private String idClient;
    @SerializedName("idClientML")
    private String idClientML;
    @SerializedName("houses")
    private List<NEOLHouse> houses;
    @SerializedName("name")
    private String name;
    @SerializedName("personType")
    private String personType;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("primaryMark")
    private String primaryMark;
    @SerializedName("rol")
    private String rol;
    @SerializedName("rolState")
    private String rolState;
    @SerializedName("surname1")
    private String surname1;
    @SerializedName("surname2")
    private String surname2;

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Each read must line up with the write of the same field in writeToParcel. A swap
            // here would put one field's string in another without any error.
            String idClient = parcel.readString();
            String idClientML = parcel.readString();
            String name = parcel.readString();
            String surname1 = parcel.readString();
            String surname2 = parcel.readString();
            String personType = parcel.readString();
            String documentType = parcel.readString();
            String documentNumber = parcel.readString();
            String clientType = parcel.readString();
            String clientState = parcel.readString();
            String hasDigitalBill = parcel.readString();
            String primaryMark = parcel.readString();
            String rol = parcel.readString();
            String rolState = parcel.readString();
            // This stays null when the writer found houses null, so a null list survives the round
            // trip; an empty list is rebuilt as an empty ArrayList.
            ArrayList arrayList = null;
            // A non-zero flag means the house list was written.
            if (parcel.readInt() != 0) {
                // This is the count of NEOLHouse entries that follow, each read by
                // NEOLHouse.CREATOR. The loop counts down to zero, so a count of 3 reads exactly
                // three houses.
                int readInt = parcel.readInt();
                arrayList = new ArrayList(readInt);
                while (readInt != 0) {
                    arrayList.add((NEOLHouse) NEOLHouse.CREATOR.createFromParcel(parcel));
                    readInt--;
                }
            }
            // Java evaluates arguments left to right, so the two trailing readString calls take
            // email first and phoneNumber second, after the house block, matching the write order.
            return new NEOLClient(idClient, idClientML, name, surname1, surname2, personType, documentType, documentNumber, clientType, clientState, hasDigitalBill, primaryMark, rol, rolState, arrayList, parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new NEOLClient[i];
        }
    }

    public NEOLClient() {
        // 131071 is 2^17 - 1, which sets all seventeen mask bits, so every field starts null.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131071, null);
    }

    /**
     * Each argument is stored as given. houses is kept by reference, so later changes to the
     * caller's list show up here.
     */
    public NEOLClient(String idClient, String idClientML, String name, String surname1, String surname2, String personType, String documentType, String documentNumber, String clientType, String clientState, String hasDigitalBill, String primaryMark, String rol, String rolState, List<NEOLHouse> houses, String email, String phoneNumber) {
        this.idClient = idClient;
        this.idClientML = idClientML;
        this.name = name;
        this.surname1 = surname1;
        this.surname2 = surname2;
        this.personType = personType;
        this.documentType = documentType;
        this.documentNumber = documentNumber;
        this.clientType = clientType;
        this.clientState = clientState;
        this.hasDigitalBill = hasDigitalBill;
        this.primaryMark = primaryMark;
        this.rol = rol;
        this.rolState = rolState;
        this.houses = houses;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    // Bits of mask mark the arguments that fall back to null.
    public NEOLClient(String idClient, String idClientML, String name, String surname1, String surname2, String personType, String documentType, String documentNumber, String clientType, String clientState, String hasDigitalBill, String primaryMark, String rol, String rolState, List houses, String email, String phoneNumber, int mask, DefaultConstructorMarker marker) {
        // Bit k of mask (value 2^k, counting from 0) nulls the k-th argument in declaration order.
        // Example: mask 16384 (2^14) nulls only houses, and mask 32768 nulls only email.
        this((mask & 1) != 0 ? null : idClient, (mask & 2) != 0 ? null : idClientML, (mask & 4) != 0 ? null : name, (mask & 8) != 0 ? null : surname1, (mask & 16) != 0 ? null : surname2, (mask & 32) != 0 ? null : personType, (mask & 64) != 0 ? null : documentType, (mask & 128) != 0 ? null : documentNumber, (mask & 256) != 0 ? null : clientType, (mask & 512) != 0 ? null : clientState, (mask & 1024) != 0 ? null : hasDigitalBill, (mask & 2048) != 0 ? null : primaryMark, (mask & 4096) != 0 ? null : rol, (mask & 8192) != 0 ? null : rolState, (mask & 16384) != 0 ? null : houses, (mask & 32768) != 0 ? null : email, (mask & 65536) != 0 ? null : phoneNumber);
    }

    // Contract holders sort before every other role.
    @Override
    public int compareTo(NEOLClient other) {
        // Equal roles compare as 0, nulls included, since Intrinsics.areEqual treats two nulls as
        // equal.
        if (Intrinsics.areEqual(this.rol, other.rol)) {
            return 0;
        }
        // This is reached only when the roles differ. The branch is taken unless this is the
        // holder and other is not. Example: this holder and other "X" fail the test and fall
        // through to -1.
        if (!Intrinsics.areEqual(this.rol, TITU_ROL) || Intrinsics.areEqual(other.rol, TITU_ROL)) {
            // Returns 1 only when other is the holder and this is not. Two different non-holder
            // roles, or a null and a non-holder role, give 0, so this comparison does not order
            // them among themselves.
            return (Intrinsics.areEqual(this.rol, TITU_ROL) || !Intrinsics.areEqual(other.rol, TITU_ROL)) ? 0 : 1;
        }
        return -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getClientState() {
        return this.clientState;
    }

    public final String getClientType() {
        return this.clientType;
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

    public final String getHasDigitalBill() {
        return this.hasDigitalBill;
    }

    public final List<NEOLHouse> getHouses() {
        return this.houses;
    }

    public final String getIdClient() {
        return this.idClient;
    }

    public final String getIdClientML() {
        return this.idClientML;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPersonType() {
        return this.personType;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getPrimaryMark() {
        return this.primaryMark;
    }

    public final String getRol() {
        return this.rol;
    }

    public final String getRolState() {
        return this.rolState;
    }

    public final String getSurname1() {
        return this.surname1;
    }

    public final String getSurname2() {
        return this.surname2;
    }

    public final void setClientState(String clientState) {
        this.clientState = clientState;
    }

    public final void setClientType(String clientType) {
        this.clientType = clientType;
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

    public final void setHasDigitalBill(String hasDigitalBill) {
        this.hasDigitalBill = hasDigitalBill;
    }

    public final void setHouses(List<NEOLHouse> list) {
        this.houses = list;
    }

    public final void setIdClient(String idClient) {
        this.idClient = idClient;
    }

    public final void setIdClientML(String idClientML) {
        this.idClientML = idClientML;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPersonType(String personType) {
        this.personType = personType;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setPrimaryMark(String primaryMark) {
        this.primaryMark = primaryMark;
    }

    public final void setRol(String rol) {
        this.rol = rol;
    }

    public final void setRolState(String rolState) {
        this.rolState = rolState;
    }

    public final void setSurname1(String surname1) {
        this.surname1 = surname1;
    }

    public final void setSurname2(String surname2) {
        this.surname2 = surname2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.idClient);
        parcel.writeString(this.idClientML);
        parcel.writeString(this.name);
        parcel.writeString(this.surname1);
        parcel.writeString(this.surname2);
        parcel.writeString(this.personType);
        parcel.writeString(this.documentType);
        parcel.writeString(this.documentNumber);
        parcel.writeString(this.clientType);
        parcel.writeString(this.clientState);
        parcel.writeString(this.hasDigitalBill);
        parcel.writeString(this.primaryMark);
        parcel.writeString(this.rol);
        parcel.writeString(this.rolState);
        // House block layout: the int 1, then the size, then each house through its own
        // writeToParcel; or the int 0 alone when houses is null. createFromParcel relies on this
        // exact layout.
        List<NEOLHouse> list = this.houses;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (NEOLHouse house : list) {
                // Each house is written inline with flags 0 and no length prefix of its own, so
                // NEOLHouse's write order must match what NEOLHouse.CREATOR reads.
                house.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // These two come after the house block and must stay there, because the reader takes them
        // as the last two constructor arguments.
        parcel.writeString(this.email);
        parcel.writeString(this.phoneNumber);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
