/*
 * Groups a house identifier string with its list of DebitUpdateContracts, mapped by Gson from the
 * house and contracts keys, and carries the group between Android components as a Parcelable. The
 * parcel holds the house string followed by a typed list. Each element is written and rebuilt
 * through DebitUpdateContracts and its CREATOR, so the nested layout is defined there. The
 * constructor and setters store the list reference as given.
 */
package es.quavivik.movilidadEOL.data.models.debit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class DebitUpdateHouse implements Parcelable {
    public static final DebitUpdateHouseCreator CREATOR = new DebitUpdateHouseCreator(null);
    @SerializedName("house")
    private String house;
    @SerializedName("contracts")
    private List<DebitUpdateContracts> contracts;

    public DebitUpdateHouse() {
        // Mask 3 sets both bits, so house and contracts both default to null.
        this(null, null, 3, null);
    }

    public DebitUpdateHouse(Parcel parcel) {
        // createTypedArrayList rebuilds each element with DebitUpdateContracts.CREATOR. A list
        // written as null reads back as null, and an empty list reads back empty.
        this(parcel.readString(), parcel.createTypedArrayList(DebitUpdateContracts.CREATOR));
    }

    public DebitUpdateHouse(String house, List<DebitUpdateContracts> contracts) {
        this.house = house;
        this.contracts = contracts;
    }

    // Each set bit of mask replaces the matching argument with its default (null)
    public DebitUpdateHouse(String house, List contracts, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : house, (mask & 2) != 0 ? null : contracts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final List<DebitUpdateContracts> getContracts() {
        return this.contracts;
    }

    public final String getHouse() {
        return this.house;
    }

    public final void setContracts(List<DebitUpdateContracts> contracts) {
        this.contracts = contracts;
    }

    public final void setHouse(String house) {
        this.house = house;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.house);
        // The house string must come before the list to match the read order in the Parcel
        // constructor.
        parcel.writeTypedList(this.contracts);
    }

    public static final class DebitUpdateHouseCreator implements Creator<DebitUpdateHouse> {
        private DebitUpdateHouseCreator() {
        }

        public DebitUpdateHouseCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public DebitUpdateHouse createFromParcel(Parcel parcel) {
            return new DebitUpdateHouse(parcel);
        }

        @Override
        public DebitUpdateHouse[] newArray(int size) {
            return new DebitUpdateHouse[size];
        }
    }
}
