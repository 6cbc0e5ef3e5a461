package es.quavivik.movilidadEOL.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Whether a contract can take a meter reading now: its error code, next reading date and the
 * integrators (meters) to read.
 */
public class NEOLContractValidation implements Parcelable {

	private int commercialLineCodeEOL;
	private String errorMLCode;
	private int integratorsCountEOL;
	private Calendar nextReadingDateEOL;
	private List<NEOLIntegrator> integratorsEOL = new ArrayList<NEOLIntegrator>();

	public NEOLContractValidation() {
	}

	public NEOLContractValidation(Parcel in) {
		commercialLineCodeEOL = in.readInt();
		errorMLCode = in.readString();
		integratorsCountEOL = in.readInt();
		if (in.readByte() == 1) {
			nextReadingDateEOL = Calendar.getInstance();
			nextReadingDateEOL.setTimeInMillis(in.readLong());
		}
		in.readTypedList(integratorsEOL, NEOLIntegrator.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(commercialLineCodeEOL);
		dest.writeString(errorMLCode);
		dest.writeInt(integratorsCountEOL);
		if (nextReadingDateEOL != null) {
			dest.writeByte((byte) 1);
			dest.writeLong(nextReadingDateEOL.getTimeInMillis());
		} else {
			dest.writeByte((byte) 0);
		}
		dest.writeTypedList(integratorsEOL);
	}

	public static final Parcelable.Creator<NEOLContractValidation> CREATOR = new Parcelable.Creator<NEOLContractValidation>() {
		public NEOLContractValidation createFromParcel(Parcel in) {
			return new NEOLContractValidation(in);
		}

		public NEOLContractValidation[] newArray(int size) {
			return new NEOLContractValidation[size];
		}
	};

	public int getCommercialLineCodeEOL() {
		return commercialLineCodeEOL;
	}

	public void setCommercialLineCodeEOL(int commercialLineCodeEOL) {
		this.commercialLineCodeEOL = commercialLineCodeEOL;
	}

	public String getErrorMLCode() {
		return errorMLCode;
	}

	public void setErrorMLCode(String errorMLCode) {
		this.errorMLCode = errorMLCode;
	}

	public int getIntegratorsCountEOL() {
		return integratorsCountEOL;
	}

	public void setIntegratorsCountEOL(int integratorsCountEOL) {
		this.integratorsCountEOL = integratorsCountEOL;
	}

	public Calendar getNextReadingDateEOL() {
		return nextReadingDateEOL;
	}

	public void setNextReadingDateEOL(Calendar nextReadingDateEOL) {
		this.nextReadingDateEOL = nextReadingDateEOL;
	}

	public List<NEOLIntegrator> getIntegratorsEOL() {
		return integratorsEOL;
	}

	public void setIntegratorsEOL(List<NEOLIntegrator> integratorsEOL) {
		this.integratorsEOL = integratorsEOL;
	}
}
