/*
 * Describes the result of a consumption details query: a numeric happyType, two strings, two flags
 * and a list of chart bars, read from JSON by Gson and passed between components as a Parcelable.
 * Every nullable field is parceled as a presence int (1 or 0) followed by its value only when
 * present, and HappyDetailsResponseCreator reads the same sequence back in the same order.
 * isHappyDays and isHappyHours test happyType against the codes 1 and 2, which equal the constants
 * declared at the top.
 */
package es.quavivik.movilidadEOL.data.models.consumption;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import java.util.ArrayList;
import java.util.List;

public final class NEOLConsumptionHappyDetailsResponse extends NEOLBaseResponse implements Parcelable {
    /**
     * Only codes 1 and 2 have a matching helper method; code 3 is not tested anywhere in this
     * class.
     */
    public static final int HAPPY_50_COMPLEMENT_CODE = 3;
    public static final int HAPPY_DAYS_COMPLEMENT_CODE = 1;
    public static final int HAPPY_HOURS_COMPLEMENT_CODE = 2;
    public static final HappyDetailsResponseCompanion Companion = new HappyDetailsResponseCompanion();
    public static final Creator CREATOR = new HappyDetailsResponseCreator();
    @SerializedName("chartBars")
    private List<NEOLChartBars> chartBars;
    @SerializedName("complement")
    private String complement;
    @SerializedName("happyType")
    private Integer happyType;
    @SerializedName("isHappyNow")
    private Boolean isHappyNow;
    @SerializedName("matches")
    private Boolean matches;
    @SerializedName("maxConsum")
    private String maxConsum;

    public static final class HappyDetailsResponseCompanion {
        private HappyDetailsResponseCompanion() {
        }
    }

    public static final class HappyDetailsResponseCreator implements Creator {
        public final NEOLConsumptionHappyDetailsResponse createFromParcel(Parcel parcel) {
            // Each nullable read first takes the presence int: for happyType 2 the parcel holds 1
            // then 2, while for null it holds only 0, so the second readInt must stay inside the
            // condition.
            Integer happyType = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            String complement = parcel.readString();
            String maxConsum = parcel.readString();
            // Booleans use two ints, presence then 0 or 1: a false value arrives as 1, 0 and a
            // missing one as a single 0.
            Boolean matches = parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null;
            Boolean isHappyNow = parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null;
            ArrayList<NEOLChartBars> chartBars = null;
            // The list block is presence, size, then each bar's own parcel data; an empty list
            // arrives as 1, 0 and is rebuilt as an empty ArrayList, not null.
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                chartBars = new ArrayList<>(size);
                // Counts size down to zero, so the number of createFromParcel calls equals the
                // size written by writeToParcel.
                for (; size != 0; size--) {
                    chartBars.add((NEOLChartBars) NEOLChartBars.CREATOR.createFromParcel(parcel));
                }
            }
            return new NEOLConsumptionHappyDetailsResponse(happyType, complement, maxConsum, matches, isHappyNow, chartBars);
        }

        public final NEOLConsumptionHappyDetailsResponse[] newArray(int i) {
            return new NEOLConsumptionHappyDetailsResponse[i];
        }
    }

    public final List<NEOLChartBars> getChartBars() {
        return this.chartBars;
    }

    public final String getComplement() {
        return this.complement;
    }

    public final Integer getHappyType() {
        return this.happyType;
    }

    public final Boolean getMatches() {
        return this.matches;
    }

    public final String getMaxConsum() {
        return this.maxConsum;
    }

    /**
     * A null happyType makes both this and isHappyHours return false rather than throw.
     */
    public final boolean isHappyDays() {
        Integer num = this.happyType;
        return num != null && num.intValue() == 1;
    }

    public final boolean isHappyHours() {
        Integer num = this.happyType;
        return num != null && num.intValue() == 2;
    }

    public final Boolean isHappyNow() {
        return this.isHappyNow;
    }

    public final void setChartBars(List<NEOLChartBars> list) {
        this.chartBars = list;
    }

    public final void setComplement(String str) {
        this.complement = str;
    }

    public final void setHappyNow(Boolean bool) {
        this.isHappyNow = bool;
    }

    public final void setHappyType(Integer num) {
        this.happyType = num;
    }

    public final void setMatches(Boolean bool) {
        this.matches = bool;
    }

    public final void setMaxConsum(String str) {
        this.maxConsum = str;
    }

    /**
     * The field order here, happyType, complement, maxConsum, matches, isHappyNow, chartBars, must
     * match createFromParcel exactly, because the format carries no field names.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Integer num = this.happyType;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.complement);
        parcel.writeString(this.maxConsum);
        Boolean bool = this.matches;
        if (bool != null) {
            parcel.writeInt(1);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        bool = this.isHappyNow;
        if (bool != null) {
            parcel.writeInt(1);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        List<NEOLChartBars> list = this.chartBars;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (NEOLChartBars bars : list) {
                // Each bar writes itself with flags 0, and NEOLChartBars.CREATOR must read back
                // exactly what it writes, or every later bar is misaligned.
                bars.writeToParcel(parcel, 0);
            }
            // Returning here skips the absent-list marker below, so a present list is never
            // followed by a stray 0.
            return;
        }
        parcel.writeInt(0);
    }

    public NEOLConsumptionHappyDetailsResponse(Integer happyType, String complement, String maxConsum, Boolean matches, Boolean isHappyNow, List<NEOLChartBars> list) {
        super();
        this.happyType = happyType;
        this.complement = complement;
        this.maxConsum = maxConsum;
        this.matches = matches;
        this.isHappyNow = isHappyNow;
        this.chartBars = list;
    }
}
