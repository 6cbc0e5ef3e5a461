/*
 * Carries a product together with its list of consumption entries, filled from JSON through the
 * @SerializedName keys and moved between Android components as a Parcelable. The static CREATOR
 * rebuilds an instance through the Parcel constructor, which reads back what writeToParcel wrote:
 * the product first, then the typed list.
 */
package es.quavivik.movilidadEOL.data.models.consumption;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import java.util.List;

public final class NEOLConsumptionDetailsResponse extends NEOLBaseResponse implements Parcelable {
    public static final DetailsResponseCreator CREATOR = new DetailsResponseCreator();
    @SerializedName("consumption")
    private List<NEOLConsumption> consumption;
    @SerializedName("product")
    private NEOLProduct product;

    public static final class DetailsResponseCreator implements Creator<NEOLConsumptionDetailsResponse> {
        private DetailsResponseCreator() {
        }

        public NEOLConsumptionDetailsResponse createFromParcel(Parcel parcel) {
            return new NEOLConsumptionDetailsResponse(parcel);
        }

        public NEOLConsumptionDetailsResponse[] newArray(int i) {
            return new NEOLConsumptionDetailsResponse[i];
        }
    }

    public int describeContents() {
        return 0;
    }

    public final List<NEOLConsumption> getConsumption() {
        return this.consumption;
    }

    public final NEOLProduct getProduct() {
        return this.product;
    }

    public final void setConsumption(List<NEOLConsumption> list) {
        this.consumption = list;
    }

    public final void setProduct(NEOLProduct product) {
        this.product = product;
    }

    /**
     * The product-then-list order must match the Parcel constructor; reading in any other order
     * would misinterpret the bytes that follow.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.product, i);
        parcel.writeTypedList(this.consumption);
    }

    public NEOLConsumptionDetailsResponse(NEOLProduct product, List<NEOLConsumption> list) {
        super();
        this.product = product;
        this.consumption = list;
    }

    public NEOLConsumptionDetailsResponse(Parcel parcel) {
        // Delegates to the two-argument constructor so both creation paths assign fields the same
        // way; createTypedArrayList pairs with writeTypedList, so a null list, written as the -1
        // marker, comes back as null rather than as an empty list.
        this((NEOLProduct) parcel.readParcelable(NEOLProduct.class.getClassLoader()), parcel.createTypedArrayList(NEOLConsumption.CREATOR));
    }
}
