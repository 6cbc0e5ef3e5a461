package es.quavivik.movilidadEOL.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class that representa an object with data to provide information about the
 * reading result
 * 
 */
public class NEOLSendContractReading implements Parcelable {

	/** Result of the reading */
	private String writingResultEOL;
	
	/** Result description of the reading */
	private String descriptionEOL;

    /**
     * Constructor with one parcelable object as parameter
     *
     * @param parcel Object from which to contract new object
     */
    public NEOLSendContractReading(Parcel parcel) {
        // Fields come only from the parcel, in the order writeToParcel wrote them. The
        // empty-string defaults apply only to the default constructor.
        readFromParcel(parcel);
    }

    /**
     * Default constructor
     */
    public NEOLSendContractReading() {
        // Both strings start empty, so the getters return non-null values on a new instance.
        writingResultEOL = "";
        descriptionEOL = "";
    }

	@Override
	public int describeContents() {
		return 0;
	}

    /**
     * Result is written before description; readFromParcel must keep that order.
     */
    @Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(writingResultEOL);
        dest.writeString(descriptionEOL);
	}

	private void readFromParcel(Parcel in) {
        writingResultEOL = in.readString();
        descriptionEOL = in.readString();
	}

	public static final Parcelable.Creator<NEOLSendContractReading> CREATOR = new Parcelable.Creator<NEOLSendContractReading>() {
        public NEOLSendContractReading createFromParcel(Parcel in) {
            return new NEOLSendContractReading(in);
        }

        public NEOLSendContractReading[] newArray(int size) {
            return new NEOLSendContractReading[size];
        }
    };

	public String getWritingResultEOL() {
		return writingResultEOL;
	}

	public void setWritingResultEOL(String writingResultEOL) {
		this.writingResultEOL = writingResultEOL;
	}

	public String getDescriptionEOL() {
		return descriptionEOL;
	}

	public void setDescriptionEOL(String descriptionEOL) {
		this.descriptionEOL = descriptionEOL;
	}
}
