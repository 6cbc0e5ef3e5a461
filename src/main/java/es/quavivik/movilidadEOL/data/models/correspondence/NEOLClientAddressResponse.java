/*
 * Response listing a client's contract addresses, filled by Gson from the "addresses" key. Its
 * parcel format is written by hand: an int flag for null or present, then the size, then each
 * address written inline by NEOLContractAddress.writeToParcel with no class name.
 * ClientAddressResponseCreator reads the same sequence back.
 */
package es.quavivik.movilidadEOL.data.models.correspondence;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractAddress;

import java.util.ArrayList;
import java.util.List;

public final class NEOLClientAddressResponse extends NEOLBaseResponse implements Parcelable {
    public static final Creator CREATOR = new ClientAddressResponseCreator();
    @SerializedName("addresses")
    private List<NEOLContractAddress> addresses;

    public static final class ClientAddressResponseCreator implements Creator {
        public final Object createFromParcel(Parcel parcel) {
            ArrayList arrayList;
            // A leading non-zero int marks a non-null list, followed by its size.
            if (parcel.readInt() != 0) {
                int readInt = parcel.readInt();
                arrayList = new ArrayList(readInt);
                // Counts down from the size. A size of 3 reads three addresses, and a size of 0
                // leaves an empty, non-null list.
                while (readInt != 0) {
                    // Works only if NEOLContractAddress.CREATOR reads exactly what its
                    // writeToParcel writes, since no class name or length separates the entries.
                    arrayList.add(NEOLContractAddress.CREATOR.createFromParcel(parcel));
                    readInt--;
                }
            } else {
                arrayList = null;
            }
            return new NEOLClientAddressResponse(arrayList);
        }

        public final Object[] newArray(int size) {
            return new NEOLClientAddressResponse[size];
        }
    }

    public final List<NEOLContractAddress> getAddresses() {
        return this.addresses;
    }

    public final void setAddresses(List<NEOLContractAddress> addresses) {
        this.addresses = addresses;
    }

    public NEOLClientAddressResponse(List<NEOLContractAddress> addresses) {
        super();
        this.addresses = addresses;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        List<NEOLContractAddress> list = this.addresses;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (NEOLContractAddress address : list) {
                // Passes 0 to each address rather than the caller's flags.
                address.writeToParcel(parcel, 0);
            }
            return;
        }
        // A null list writes just the 0 flag, which the creator turns back into null.
        parcel.writeInt(0);
    }
}
