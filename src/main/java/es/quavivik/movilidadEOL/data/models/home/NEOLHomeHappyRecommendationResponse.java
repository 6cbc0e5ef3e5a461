/*
 * Response model for a recommendation, mapped by Gson on top of NEOLBaseResponse. It holds a
 * numeric type, complement and maximum-consumption strings, a match flag, and day and hour
 * chart-bar lists. isHappyDays and isHappyHours classify the type from its integer code and treat
 * null as neither. In the Parcelable form, each nullable Integer, Boolean and list is prefixed
 * with a presence flag, and each list also with its element count. The nested creator reads those
 * flags and counts back field by field in the same order, so any change to field order or flagging
 * must be made in both places.
 */
package es.quavivik.movilidadEOL.data.models.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.consumption.NEOLChartBars;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class NEOLHomeHappyRecommendationResponse extends NEOLBaseResponse implements Parcelable {
    /**
     * These constants give the numeric values of happyType. isHappyDays and isHappyHours compare
     * against the literals 1 and 2 rather than these constants, so the two must stay equal.
     */
    public static final int HAPPY_50_COMPLEMENT_CODE = 3;
    public static final int HAPPY_DAYS_COMPLEMENT_CODE = 1;
    public static final int HAPPY_HOURS_COMPLEMENT_CODE = 2;

    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator CREATOR = new HappyRecommendationResponseCreator();
    @SerializedName("happyType")
    private Integer happyType;
    @SerializedName("complement")
    private String complement;
    @SerializedName("maxConsum")
    private String maxConsum;
    @SerializedName("matches")
    private Boolean matches;
    @SerializedName("dayChartBars")
    private List<NEOLChartBars> dayChartBars;
    @SerializedName("hourChartBars")
    private List<NEOLChartBars> hourChartBars;

    public NEOLHomeHappyRecommendationResponse(Integer happyType, String complement, String maxConsum, Boolean matches, List<NEOLChartBars> dayChartBars, List<NEOLChartBars> hourChartBars) {
        super();
        this.happyType = happyType;
        this.complement = complement;
        this.maxConsum = maxConsum;
        this.matches = matches;
        this.dayChartBars = dayChartBars;
        this.hourChartBars = hourChartBars;
    }

    public final String getComplement() {
        return this.complement;
    }

    public final List<NEOLChartBars> getDayChartBars() {
        return this.dayChartBars;
    }

    public final Integer getHappyType() {
        return this.happyType;
    }

    public final List<NEOLChartBars> getHourChartBars() {
        return this.hourChartBars;
    }

    public final Boolean getMatches() {
        return this.matches;
    }

    public final String getMaxConsum() {
        return this.maxConsum;
    }

    public final boolean isHappyDays() {
        Integer happyType = this.happyType;
        // A null happyType returns false instead of being unboxed, so a response without a type is
        // neither days nor hours. A type of 3 also returns false here and in isHappyHours.
        return happyType != null && happyType.intValue() == 1;
    }

    public final boolean isHappyHours() {
        Integer happyType = this.happyType;
        return happyType != null && happyType.intValue() == 2;
    }

    public final void setComplement(String complement) {
        this.complement = complement;
    }

    public final void setDayChartBars(List<NEOLChartBars> dayChartBars) {
        this.dayChartBars = dayChartBars;
    }

    public final void setHappyType(Integer happyType) {
        this.happyType = happyType;
    }

    public final void setHourChartBars(List<NEOLChartBars> hourChartBars) {
        this.hourChartBars = hourChartBars;
    }

    public final void setMatches(Boolean matches) {
        this.matches = matches;
    }

    public final void setMaxConsum(String maxConsum) {
        this.maxConsum = maxConsum;
    }

    // Each nullable value is preceded by a presence flag (1 present, 0 null)
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Integer happyType = this.happyType;
        if (happyType != null) {
            parcel.writeInt(1);
            parcel.writeInt(happyType);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.complement);
        parcel.writeString(this.maxConsum);
        Boolean matches = this.matches;
        if (matches != null) {
            parcel.writeInt(1);
            // After its presence flag, the Boolean is stored as 1 or 0, so true is written as the
            // pair 1, 1 and false as 1, 0.
            parcel.writeInt(matches.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        List<NEOLChartBars> dayChartBars = this.dayChartBars;
        if (dayChartBars != null) {
            parcel.writeInt(1);
            // The count comes before the elements so the reader can size the list and know when to
            // stop. Each element writes itself with no null marker of its own, so every element
            // must be non-null.
            parcel.writeInt(dayChartBars.size());
            for (NEOLChartBars bars : dayChartBars) {
                bars.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        List<NEOLChartBars> hourChartBars = this.hourChartBars;
        if (hourChartBars != null) {
            parcel.writeInt(1);
            parcel.writeInt(hourChartBars.size());
            for (NEOLChartBars bars : hourChartBars) {
                bars.writeToParcel(parcel, 0);
            }
            // This return skips the absence flag below, which is reached only when hourChartBars
            // is null.
            return;
        }
        parcel.writeInt(0);
    }

    public static final class HappyRecommendationResponseCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ArrayList dayChartBars;
            ArrayList hourChartBars;
            // The presence flag is read first, and the value is read only when the flag is
            // non-zero, matching the two-or-one int layout that writeToParcel produces.
            Integer happyType = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            String complement = parcel.readString();
            String maxConsum = parcel.readString();
            // A flag of 1 followed by 0 yields Boolean.FALSE, and a single 0 flag yields null.
            Boolean matches = parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null;
            if (parcel.readInt() != 0) {
                int dayCount = parcel.readInt();
                // The count read from the parcel sizes the list, and the loop reads exactly that
                // many elements. A count of 0 gives an empty list rather than null.
                dayChartBars = new ArrayList(dayCount);
                while (dayCount != 0) {
                    dayChartBars.add(NEOLChartBars.CREATOR.createFromParcel(parcel));
                    dayCount--;
                }
            } else {
                dayChartBars = null;
            }
            if (parcel.readInt() != 0) {
                int hourCount = parcel.readInt();
                hourChartBars = new ArrayList(hourCount);
                while (hourCount != 0) {
                    hourChartBars.add(NEOLChartBars.CREATOR.createFromParcel(parcel));
                    hourCount--;
                }
            } else {
                hourChartBars = null;
            }
            return new NEOLHomeHappyRecommendationResponse(happyType, complement, maxConsum, matches, dayChartBars, hourChartBars);
        }

        @Override
        public final Object[] newArray(int size) {
            return new NEOLHomeHappyRecommendationResponse[size];
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
