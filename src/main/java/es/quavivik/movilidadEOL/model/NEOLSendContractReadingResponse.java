/*
 * Response that carries one reading result and can travel as a Parcelable. It writes the base
 * response fields first and then the nested reading, and the Parcel constructor reads them back in
 * that same order.
 */
package es.quavivik.movilidadEOL.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class that represent an object with reading result
 * 
 */

public class NEOLSendContractReadingResponse extends NEOLBaseResponse implements Parcelable {

	/** Reading result */
	private NEOLSendContractReading readingEOL;

	public NEOLSendContractReadingResponse() {
		super();
	}
	
	public NEOLSendContractReadingResponse(Parcel parcel){
		super(parcel);
		// Must run after super(parcel) has consumed the base fields, or the nested reading would
		// be read from the wrong position.
		readFromParcel(parcel);
	}

	@Override
	public int describeContents() {
		return 0;
	}

    @Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Written after the base fields to mirror the read order. A null reading is written as
		// null and read back as null.
		dest.writeParcelable(readingEOL, flags);
	}

	private void readFromParcel(Parcel in) {
        readingEOL = (NEOLSendContractReading) in.readParcelable(NEOLSendContractReading.class.getClassLoader());
	}

	public static final Parcelable.Creator<NEOLSendContractReadingResponse> CREATOR = new Parcelable.Creator<NEOLSendContractReadingResponse>() {
        public NEOLSendContractReadingResponse createFromParcel(Parcel in) {
            return new NEOLSendContractReadingResponse(in);
        }

        public NEOLSendContractReadingResponse[] newArray(int size) {
            return new NEOLSendContractReadingResponse[size];
        }
    };

	public NEOLSendContractReading getReadingEOL() {
		return readingEOL;
	}

	public void setReadingEOL(NEOLSendContractReading readingEOL) {
		this.readingEOL = readingEOL;
	}

}
