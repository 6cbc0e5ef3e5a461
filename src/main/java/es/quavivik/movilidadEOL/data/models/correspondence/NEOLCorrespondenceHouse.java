/*
 * One house in the correspondence list. Gson fills its alias and contracts from "alias" and
 * "contracts", while completeAddress has no annotation and is set after construction. The parcel
 * holds the alias, then the contracts as a typed list, then completeAddress, and the Parcel
 * constructor reads them in that order. Equality looks only at alias and completeAddress, and
 * hashing looks only at alias. Contracts therefore never affect equals or hashCode, and equal
 * houses always share a hash.
 */
package es.quavivik.movilidadEOL.data.models.correspondence;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NEOLCorrespondenceHouse implements Parcelable {
    public static final CorrespondenceHouseCreator CREATOR = new CorrespondenceHouseCreator(null);
    @SerializedName("alias")
    private String alias;
    private String completeAddress;
    @SerializedName("contracts")
    private List<NEOLCorrespondenceContract> contracts;

    public static final class CorrespondenceHouseCreator implements Creator<NEOLCorrespondenceHouse> {
        private CorrespondenceHouseCreator() {
        }

        public CorrespondenceHouseCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public NEOLCorrespondenceHouse createFromParcel(Parcel parcel) {
            return new NEOLCorrespondenceHouse(parcel);
        }

        public NEOLCorrespondenceHouse[] newArray(int size) {
            return new NEOLCorrespondenceHouse[size];
        }
    }

    public NEOLCorrespondenceHouse() {
        // Mask 3 is 1|2, so alias and contracts both start as null.
        this(null, null, 3, null);
    }

    public final String getAlias() {
        return this.alias;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final List<NEOLCorrespondenceContract> getContracts() {
        return this.contracts;
    }

    public final void setContracts(List<NEOLCorrespondenceContract> contracts) {
        this.contracts = contracts;
    }

    public final String getCompleteAddress() {
        return this.completeAddress;
    }

    public final void setCompleteAddress(String completeAddress) {
        this.completeAddress = completeAddress;
    }

    public NEOLCorrespondenceHouse(String alias, List<NEOLCorrespondenceContract> contracts) {
        this.alias = alias;
        this.contracts = contracts;
    }

    // Arguments whose bit is set in mask fall back to null.
    public NEOLCorrespondenceHouse(String alias, List contracts, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : alias, (mask & 2) != 0 ? null : contracts);
    }

    public NEOLCorrespondenceHouse(Parcel parcel) {
        // The alias must be read before the contracts list, as writeToParcel writes it first.
        this(parcel.readString(), parcel.createTypedArrayList(NEOLCorrespondenceContract.CREATOR));
        // Read last because writeToParcel writes it after the list.
        this.completeAddress = parcel.readString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NEOLCorrespondenceHouse)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal. For example, two houses with alias "Casa"
        // and the same completeAddress are equal even if their contracts differ.
        return Intrinsics.areEqual(this.alias, ((NEOLCorrespondenceHouse) obj).alias) && Intrinsics.areEqual(this.completeAddress, ((NEOLCorrespondenceHouse) obj).completeAddress);
    }

    public int hashCode() {
        String alias = this.alias;
        // A null alias hashes to 0.
        return alias != null ? alias.hashCode() : 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.alias);
        // writeTypedList writes -1 for a null list, which createTypedArrayList turns back into
        // null.
        parcel.writeTypedList(this.contracts);
        parcel.writeString(this.completeAddress);
    }

    public int describeContents() {
        return 0;
    }
}
