/*
 * Response model listing houses, each a DebitUpdateHouse with its own contracts, mapped by Gson
 * from the houses key on top of NEOLBaseResponse. As a Parcelable it writes only the houses list.
 * After unparcelling, the base part is whatever the NEOLBaseResponse no-argument constructor sets.
 */
package es.quavivik.movilidadEOL.data.models.debit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class DebitUpdateResponse extends NEOLBaseResponse implements Parcelable {
    public static final DebitUpdateResponseCreator CREATOR = new DebitUpdateResponseCreator(null);
    @SerializedName("houses")
    private List<DebitUpdateHouse> houses;

    public DebitUpdateResponse(Parcel parcel) {
        // Each element is rebuilt by DebitUpdateHouse.CREATOR, which in turn rebuilds that house's
        // contracts; a null list written by writeToParcel reads back as null.
        this(parcel.createTypedArrayList(DebitUpdateHouse.CREATOR));
    }

    public DebitUpdateResponse(List<DebitUpdateHouse> houses) {
        super();
        this.houses = houses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final List<DebitUpdateHouse> getHouses() {
        return this.houses;
    }

    public final void setHouses(List<DebitUpdateHouse> houses) {
        this.houses = houses;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(this.houses);
    }

    public static final class DebitUpdateResponseCreator implements Creator<DebitUpdateResponse> {
        private DebitUpdateResponseCreator() {
        }

        public DebitUpdateResponseCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public DebitUpdateResponse createFromParcel(Parcel parcel) {
            return new DebitUpdateResponse(parcel);
        }

        @Override
        public DebitUpdateResponse[] newArray(int size) {
            return new DebitUpdateResponse[size];
        }
    }
}
