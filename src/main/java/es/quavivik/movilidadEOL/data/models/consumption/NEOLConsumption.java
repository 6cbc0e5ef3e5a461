/*
 * Holds one day of consumption: a date string, a nullable daily total and the bar fragments that
 * make up the day's chart, all mapped from JSON by Gson. Parcelling nests: the list goes through
 * NEOLBarFragments.CREATOR, which reads each fragment's own hour list in turn. The Parcel
 * constructor must read the date, the total and the list in the order writeToParcel writes them.
 */
package es.quavivik.movilidadEOL.data.models.consumption;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A class that contains info of consumption.
 */
public final class NEOLConsumption implements Parcelable {

    @SerializedName("date")
    private String date;
    @SerializedName("dayConsum")
    private Double dayConsum;
    @SerializedName("barFragments")
    private List<NEOLBarFragments> barFragments;

    public NEOLConsumption(String date, Double dayConsum, List<NEOLBarFragments> barFragments) {
        this.date = date;
        this.dayConsum = dayConsum;
        this.barFragments = barFragments;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Double getDayConsum() {
        return this.dayConsum;
    }

    public void setDayConsum(Double dayConsum) {
        this.dayConsum = dayConsum;
    }

    public List<NEOLBarFragments> getBarFragments() {
        return this.barFragments;
    }

    public void setBarFragments(List<NEOLBarFragments> barFragments) {
        this.barFragments = barFragments;
    }

    public NEOLConsumption(Parcel in) {
        String localDate = in.readString();
        // The date string must be consumed before readValue, because it comes first in the parcel.
        Object localDayConsum = in.readValue(Double.TYPE.getClassLoader());
        this.date = localDate;
        // A null total comes back as null through writeValue's type tag. Any non-Double value also
        // becomes null instead of failing the cast.
        this.dayConsum = (Double) ((localDayConsum instanceof Double) ? localDayConsum : null);
        // Each element is rebuilt by the NEOLBarFragments parcel constructor. That constructor
        // reads its value, its hour list and its type int, so every nested layout must stay in
        // step with its own writer.
        this.barFragments = in.createTypedArrayList(NEOLBarFragments.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeValue(this.dayConsum);
        // writeTypedList writes a length first. A null list is marked as such, and
        // createTypedArrayList then returns null for it.
        dest.writeTypedList(this.barFragments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final NEOLConsumptionCreator CREATOR = new NEOLConsumptionCreator();

    public static final class NEOLConsumptionCreator implements Parcelable.Creator<NEOLConsumption> {
        private NEOLConsumptionCreator() {
        }

        @Override
        public NEOLConsumption createFromParcel(Parcel in) {
            return new NEOLConsumption(in);
        }

        @Override
        public NEOLConsumption[] newArray(int size) {
            return new NEOLConsumption[size];
        }
    }
}
