/*
 * Holds a list of NEOLCreditCardToPay entries, which Gson fills from the "creditcards" JSON key,
 * and lets that list cross Android components as a Parcelable. writeToParcel and the Parcel
 * constructor both use the typed-list calls with NEOLCreditCardToPay's creator, so the two must
 * stay paired.
 */
package es.quavivik.movilidadEOL.data.models.invoicepayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class NEOLCreditCardsResponse extends NEOLBaseResponse implements Parcelable {
    /**
     * Android finds the creator through this static field named CREATOR; the marker argument is
     * ignored and null is passed.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator(null);
    @SerializedName("creditcards")
    private List<NEOLCreditCardToPay> creditcards;

    public NEOLCreditCardsResponse(List<NEOLCreditCardToPay> creditcards) {
        super();
        this.creditcards = creditcards;
    }

    public NEOLCreditCardsResponse(Parcel parcel) {
        // createTypedArrayList reads back what writeTypedList wrote in writeToParcel: a list
        // written as null comes back null, and an empty one comes back as an empty list.
        this(parcel.createTypedArrayList(NEOLCreditCardToPay.CREATOR));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final List<NEOLCreditCardToPay> getCreditcards() {
        return this.creditcards;
    }

    public final void setCreditcards(List<NEOLCreditCardToPay> list) {
        this.creditcards = list;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.creditcards);
    }

    public static final class ParcelCreator implements Parcelable.Creator<NEOLCreditCardsResponse> {
        private ParcelCreator() {
        }

        public ParcelCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public NEOLCreditCardsResponse createFromParcel(Parcel parcel) {
            return new NEOLCreditCardsResponse(parcel);
        }

        @Override
        public NEOLCreditCardsResponse[] newArray(int i) {
            return new NEOLCreditCardsResponse[i];
        }
    }
}
