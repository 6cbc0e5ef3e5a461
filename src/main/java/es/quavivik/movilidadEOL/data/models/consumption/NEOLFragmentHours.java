/*
 * Holds one hour of consumption: the hour, the consumption value, a string read from the JSON key
 * "barFragments" into price, and an hourType that has no @SerializedName key. The Parcel
 * constructor first delegates to the three-argument constructor, which leaves hourType at 0, then
 * reads hourType last, matching the order of writeToParcel.
 */
package es.quavivik.movilidadEOL.data.models.consumption;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class NEOLFragmentHours implements Parcelable {
    public static final FragmentHoursCreator CREATOR = new FragmentHoursCreator();
    @SerializedName("hour")
    private Integer hour;
    private int hourType;
    @SerializedName("hourConsum")
    private Double hourConsum;
    @SerializedName("barFragments")
    private String price;

    public static final class FragmentHoursCreator implements Creator<NEOLFragmentHours> {
        private FragmentHoursCreator() {
        }

        public NEOLFragmentHours createFromParcel(Parcel parcel) {
            return new NEOLFragmentHours(parcel);
        }

        public NEOLFragmentHours[] newArray(int i) {
            return new NEOLFragmentHours[i];
        }
    }

    public NEOLFragmentHours(Parcel parcel) {
        // readValue returns an Object; asInteger and asDouble turn anything that is not of the
        // expected boxed type, including a null written by writeValue, into null.
        this(asInteger(parcel.readValue(Integer.TYPE.getClassLoader())), asDouble(parcel.readValue(Double.TYPE.getClassLoader())), parcel.readString());
        // Must come after the delegated reads, since writeToParcel puts hourType last.
        this.hourType = parcel.readInt();
    }

    private static Integer asInteger(Object value) {
        return value instanceof Integer ? (Integer) value : null;
    }

    private static Double asDouble(Object value) {
        return value instanceof Double ? (Double) value : null;
    }

    public int describeContents() {
        return 0;
    }

    public final Integer getHour() {
        return this.hour;
    }

    public final Double getHourConsum() {
        return this.hourConsum;
    }

    public final int getHourType() {
        return this.hourType;
    }

    public final String getPrice() {
        return this.price;
    }

    public final void setHour(Integer num) {
        this.hour = num;
    }

    public final void setHourConsum(Double hourConsum) {
        this.hourConsum = hourConsum;
    }

    public final void setHourType(int i) {
        this.hourType = i;
    }

    public final void setPrice(String str) {
        this.price = str;
    }

    /**
     * hour and hourConsum go through writeValue so that null survives the round trip, which
     * writeInt or writeDouble could not carry.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.hour);
        parcel.writeValue(this.hourConsum);
        parcel.writeString(this.price);
        parcel.writeInt(getHourType());
    }

    public NEOLFragmentHours(Integer num, Double hourConsum, String str) {
        this.hour = num;
        this.hourConsum = hourConsum;
        this.price = str;
    }
}
