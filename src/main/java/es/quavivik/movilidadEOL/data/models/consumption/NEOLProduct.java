/*
 * Describes a product with a code, a numeric complement, a percentage string, a logo string and a
 * list of integer legends, filled from JSON by Gson and parceled for Android components.
 * writeToParcel writes productCode, complement, percentage, logo and legends in that order, and
 * the Parcel constructor reads them back in the same order. The legends list is written by
 * writeIntList in the layout Parcel.createIntArray expects, and toLegends turns the resulting int
 * array back into a List.
 */
package es.quavivik.movilidadEOL.data.models.consumption;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.ArraysKt;

import java.util.List;

public final class NEOLProduct implements Parcelable {
    public static final ProductCreator CREATOR = new ProductCreator();
    @SerializedName("complement")
    private Integer complement;
    @SerializedName("legends")
    private List<Integer> legends;
    @SerializedName("logo")
    private String logo;
    @SerializedName("percentage")
    private String percentage;
    @SerializedName("productCode")
    private String productCode;

    public static final class ProductCreator implements Creator<NEOLProduct> {
        private ProductCreator() {
        }

        public NEOLProduct createFromParcel(Parcel parcel) {
            return new NEOLProduct(parcel);
        }

        public NEOLProduct[] newArray(int i) {
            return new NEOLProduct[i];
        }
    }

    /**
     * Converts the array from createIntArray into a List, passing null through so an absent
     * legends list stays null after the round trip.
     */
    private static List<Integer> toLegends(int[] legends) {
        if (legends != null) {
            return ArraysKt.toList(legends);
        }
        return null;
    }

    /**
     * Turns whatever readValue returned into an Integer, or null when the value was null or of
     * another type.
     */
    private static Integer asInteger(Object value) {
        return value instanceof Integer ? (Integer) value : null;
    }

    public int describeContents() {
        return 0;
    }

    public final Integer getComplement() {
        return this.complement;
    }

    public final List<Integer> getLegends() {
        return this.legends;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final String getPercentage() {
        return this.percentage;
    }

    public final String getProductCode() {
        return this.productCode;
    }

    public final void setComplement(Integer num) {
        this.complement = num;
    }

    public final void setLegends(List<Integer> list) {
        this.legends = list;
    }

    public final void setLogo(String str) {
        this.logo = str;
    }

    public final void setPercentage(String str) {
        this.percentage = str;
    }

    public final void setProductCode(String str) {
        this.productCode = str;
    }

    /**
     * Writes the count then each value: legends [4, 7] becomes 2, 4, 7, and an empty list becomes
     * just 0, which createIntArray reads back as an empty array.
     */
    public final void writeIntList(Parcel parcel, List<Integer> list) {
        if (list != null) {
            parcel.writeInt(list.size());
            for (Number intValue : list) {
                parcel.writeInt(intValue.intValue());
            }
        } else {
            // -1 is read back as a null array by Parcel.createIntArray()
            parcel.writeInt(-1);
        }
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.productCode);
        // writeValue is used because complement may be null; the Parcel constructor reads it with
        // readValue and asInteger.
        parcel.writeValue(this.complement);
        parcel.writeString(this.percentage);
        parcel.writeString(this.logo);
        NEOLProduct product = this;
        writeIntList(parcel, product.legends);
    }

    public NEOLProduct(String productCode, Integer num, String percentage, String logo, List<Integer> list) {
        this.productCode = productCode;
        this.complement = num;
        this.percentage = percentage;
        this.logo = logo;
        this.legends = list;
    }

    public NEOLProduct(Parcel parcel) {
        this(parcel.readString(), asInteger(parcel.readValue(Integer.TYPE.getClassLoader())), parcel.readString(), parcel.readString(), toLegends(parcel.createIntArray()));
    }
}
