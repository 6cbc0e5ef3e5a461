/*
 * Holds the houses list that the backend returns for correspondence, filled by Gson from the
 * "houses" key, and passes it between Android components as a Parcelable. The parcel holds only
 * that list. writeToParcel writes it as a typed list, and the Parcel constructor rebuilds it with
 * NEOLCorrespondenceHouse.CREATOR, so the two must stay in step.
 */
package es.quavivik.movilidadEOL.data.models.correspondence;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class NEOLAddressContractResponse extends NEOLBaseResponse implements Parcelable {
    /**
     * Android finds this static field by name when it rebuilds an instance from a parcel.
     */
    public static final AddressContractResponseCreator CREATOR = new AddressContractResponseCreator(null);
    @SerializedName("houses")
    private List<NEOLCorrespondenceHouse> houses;

    public static final class AddressContractResponseCreator implements Creator<NEOLAddressContractResponse> {
        private AddressContractResponseCreator() {
        }

        public AddressContractResponseCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public NEOLAddressContractResponse createFromParcel(Parcel parcel) {
            return new NEOLAddressContractResponse(parcel);
        }

        public NEOLAddressContractResponse[] newArray(int size) {
            return new NEOLAddressContractResponse[size];
        }
    }

    public NEOLAddressContractResponse() {
        // Mask 1 sets bit 0, so houses starts as null for Gson to fill.
        this(null, 1, null);
    }

    public final List<NEOLCorrespondenceHouse> getHouses() {
        return this.houses;
    }

    public final void setHouses(List<NEOLCorrespondenceHouse> houses) {
        this.houses = houses;
    }

    public NEOLAddressContractResponse(List<NEOLCorrespondenceHouse> houses) {
        super();
        this.houses = houses;
    }

    public NEOLAddressContractResponse(Parcel parcel) {
        // A list written as null comes back as null, not as an empty list.
        this(parcel.createTypedArrayList(NEOLCorrespondenceHouse.CREATOR));
    }

    // Arguments whose bit is set in mask fall back to null.
    public NEOLAddressContractResponse(List houses, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : houses);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // writeTypedList writes a count before the elements, or -1 for a null list.
        parcel.writeTypedList(this.houses);
    }

    public int describeContents() {
        return 0;
    }
}
