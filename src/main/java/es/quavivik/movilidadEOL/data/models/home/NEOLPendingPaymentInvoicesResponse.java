package es.quavivik.movilidadEOL.data.models.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Response that carries the list of houses. Only houses is written to and read from the parcel.
 */
public final class NEOLPendingPaymentInvoicesResponse extends NEOLBaseResponse implements Parcelable {

    public static final Parcelable.Creator CREATOR = new PendingPaymentInvoicesResponseCreator();

    @SerializedName("houses")
    private ArrayList<NEOLPendingPaymentInvoicesHouse> houses;

    public NEOLPendingPaymentInvoicesResponse() {
        // Mask 1 nulls houses, so the no-argument form starts with a null list.
        this(null, 1, null);
    }

    public NEOLPendingPaymentInvoicesResponse(@Nullable ArrayList<NEOLPendingPaymentInvoicesHouse> houses) {
        // Null is passed for every base-class argument; houses is set afterwards.
        super();
        this.houses = houses;
    }

    /*
     * A set first bit of the mask replaces the argument with null
     */
    public NEOLPendingPaymentInvoicesResponse(ArrayList houses, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : houses);
    }

    @Nullable
    public final ArrayList<NEOLPendingPaymentInvoicesHouse> getHouses() {
        return this.houses;
    }

    public final void setHouses(@Nullable ArrayList<NEOLPendingPaymentInvoicesHouse> houses) {
        this.houses = houses;
    }

    /*
     * Overriding of parcelable creator
     */
    public static final class PendingPaymentInvoicesResponseCreator implements Parcelable.Creator {
        @Override
        @NotNull
        public final Object createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");

            ArrayList houseList;
            // Layout: a list flag (0 means null), then the count, then each house. A count of 0
            // yields an empty list rather than null.
            if (in.readInt() != 0) {
                int count = in.readInt();
                houseList = new ArrayList(count);

                while (count != 0) {
                    houseList.add((NEOLPendingPaymentInvoicesHouse) NEOLPendingPaymentInvoicesHouse.CREATOR.createFromParcel(in));
                    --count;
                }
            } else {
                houseList = null;
            }
            return new NEOLPendingPaymentInvoicesResponse(houseList);
        }

        @Override
        @NotNull
        public final Object[] newArray(int size) {
            return new NEOLPendingPaymentInvoicesResponse[size];
        }

    }

    /*
     * Overriding writeToParcel function
     */
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        ArrayList houseList = this.houses;
        // Mirrors the reader: flag, size, then each house with no per-element flag.
        if (houseList != null) {
            parcel.writeInt(1);
            parcel.writeInt(houseList.size());
            Iterator iterator = houseList.iterator();

            while (iterator.hasNext()) {
                NEOLPendingPaymentInvoicesHouse house = (NEOLPendingPaymentInvoicesHouse) iterator.next();
                house.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
    }

}
