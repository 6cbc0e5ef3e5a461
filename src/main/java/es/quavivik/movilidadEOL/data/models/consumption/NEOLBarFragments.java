/*
 * Describes one bar segment in a consumption chart: a nullable consumption total, the list of hour
 * entries it covers, and an int type. Gson fills the first two from JSON, and the type is set
 * afterwards through its setter. NEOLConsumption parcels a list of these objects, and each object
 * in turn parcels its own NEOLFragmentHours list through that class's CREATOR.
 */
package es.quavivik.movilidadEOL.data.models.consumption;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A class that contains info of bar fragments.
 */
public final class NEOLBarFragments implements Parcelable {

    @SerializedName("fragmentConsum")
    private Double fragmentConsum;

    @SerializedName("fragmentHours")
    private List<NEOLFragmentHours> fragmentHours;
    /**
     * Not set by the JSON constructor, so it stays 0 until setFragmentType is called. It is still
     * written to and read from the parcel.
     */
    private int fragmentType;
    public NEOLBarFragments(Double fragmentConsum, List<NEOLFragmentHours> fragmentHours) {
        this.fragmentConsum = fragmentConsum;
        this.fragmentHours = fragmentHours;
    }

    public Double getFragmentConsum() {
        return this.fragmentConsum;
    }

    public void setFragmentConsum(Double fragmentConsum) {
        this.fragmentConsum = fragmentConsum;
    }

    public List<NEOLFragmentHours> getFragmentHours() {
        return this.fragmentHours;
    }

    public void setFragmentHours(List<NEOLFragmentHours> fragmentHours) {
        this.fragmentHours = fragmentHours;
    }

    public int getFragmentType() {
        return this.fragmentType;
    }

    public void setFragmentType(int fragmentType) {
        this.fragmentType = fragmentType;
    }

    public NEOLBarFragments(Parcel in) {
        // readValue reads a type tag written by writeValue, so a null Double comes back as null.
        // Double.TYPE is a primitive class whose class loader is null, so the default loader is
        // used. The instanceof check turns any non-Double value into null instead of throwing a
        // ClassCastException.
        Object value = in.readValue(Double.TYPE.getClassLoader());
        this.fragmentConsum = (Double) ((value instanceof Double) ? value : null);
        // Must come after the consumption value and before the type int, which is the order
        // writeToParcel uses.
        this.fragmentHours = in.createTypedArrayList(NEOLFragmentHours.CREATOR);
        this.setFragmentType(in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, which lets a null consumption round-trip
        // without a separate presence flag.
        dest.writeValue(this.fragmentConsum);
        dest.writeTypedList(this.fragmentHours);
        dest.writeInt(this.getFragmentType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final NEOLBarFragmentsCreator CREATOR = new NEOLBarFragmentsCreator();

    public static final class NEOLBarFragmentsCreator implements Parcelable.Creator<NEOLBarFragments> {
        private NEOLBarFragmentsCreator() {
        }

        @Override
        public NEOLBarFragments createFromParcel(Parcel in) {
            return new NEOLBarFragments(in);
        }

        @Override
        public NEOLBarFragments[] newArray(int size) {
            return new NEOLBarFragments[size];
        }
    }
}
