/*
 * Represents one chart bar: day and hour labels, a nullable consumption value, and two nullable
 * Boolean flags that Gson maps from JSON. It can be parcelled for passing between Android
 * components. writeToParcel writes each nullable field as a presence int followed by the value,
 * and the raw creator reads them back in the same order. dayType is not part of the JSON keys or
 * the parcel, so every constructed or unparcelled instance starts as MONDAY.
 */
package es.quavivik.movilidadEOL.data.models.consumption;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A class that contains info of chart bars.
 */
public final class NEOLChartBars implements Parcelable {

    @SerializedName("day")
    private String day;
    @SerializedName("hour")
    private String hour;
    @SerializedName("consum")
    private Double consum;
    @SerializedName("isHappy")
    private Boolean isHappy;
    @SerializedName("isMaxConsum")
    private Boolean isMaxConsum;
    /**
     * Set to MONDAY by the constructor and never parcelled. A value assigned with setDayType is
     * therefore lost after unparcelling and returns as MONDAY.
     */
    private ChartBarDay dayType;
    public NEOLChartBars(String day, String hour, Double consum, Boolean isHappy, Boolean isMaxConsum) {
        this.day = day;
        this.hour = hour;
        this.consum = consum;
        this.isHappy = isHappy;
        this.isMaxConsum = isMaxConsum;
        this.dayType = ChartBarDay.MONDAY;
    }

    public String getDay() {
        return this.day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getHour() {
        return this.hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public Double getConsum() {
        return this.consum;
    }

    public void setConsum(Double consum) {
        this.consum = consum;
    }

    public Boolean isHappy() {
        return this.isHappy;
    }

    public void setHappy(Boolean isHappy) {
        this.isHappy = isHappy;
    }

    public Boolean isMaxConsum() {
        return this.isMaxConsum;
    }

    public void setMaxConsum(Boolean isMaxConsum) {
        this.isMaxConsum = isMaxConsum;
    }

    public ChartBarDay getDayType() {
        return this.dayType;
    }

    public void setDayType(ChartBarDay value) {
        this.dayType = value;
    }


    /**
     * Writes day, hour, consum, isHappy and isMaxConsum in that order, and the creator reads them
     * back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.day);
        dest.writeString(this.hour);
        // Uses 1 followed by the double when set and a lone 0 when null. For example, consum 3.5
        // writes 1 then 3.5, and null writes 0.
        if (this.consum != null) {
            dest.writeInt(1);
            dest.writeDouble(this.consum);
        } else {
            dest.writeInt(0);
        }
        // Both Boolean flags use the same layout: a presence int, then 1 or 0 for the value when
        // present. A null therefore takes one int and a non-null value takes two.
        if (this.isHappy != null) {
            dest.writeInt(1);
            dest.writeInt(this.isHappy ? 1 : 0);
        } else {
            dest.writeInt(0);
        }
        if (this.isMaxConsum != null) {
            dest.writeInt(1);
            dest.writeInt(this.isMaxConsum ? 1 : 0);
        } else {
            dest.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Raw Creator type, so createFromParcel returns Object and callers must cast it to
     * NEOLChartBars.
     */
    public static final Parcelable.Creator CREATOR = new NEOLChartBarsCreator();

    /**
     * These are the values dayType can hold; the constructor always starts from MONDAY.
     */
    public enum ChartBarDay {
        MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
    }

    public static final class NEOLChartBarsCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the reads follow the write order. Each
            // conditional reads its presence int before deciding whether to read the value, and
            // the constructor then resets dayType to MONDAY.
            return new NEOLChartBars(
                    in.readString(), in.readString(), in.readInt() != 0 ? in.readDouble() : null,
                    in.readInt() != 0 ? in.readInt() != 0 : null, in.readInt() != 0 ? in.readInt() != 0 : null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new NEOLChartBars[size];
        }
    }
}
