/*
 * Describes whether and how a contract's reading can be taken, and passes that between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must keep one field order.
 * The next reading date is written behind a presence byte because it may be null. For contracts
 * read without the service's check, buildGasInfo and buildTAIntegrators replace the integrator
 * list with a single blank entry.
 */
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
	private boolean errorML;
	/** 0: read as a TA contract (one reading field, no last reading); 1: any other reading error; -1: none. */
	private int errorMLCode = -1;
	/**
	 * Kept apart from the list's size and written to the parcel on its own. Only
	 * buildTAIntegrators sets it from the list, so after setIntegratorsEOL the two can differ.
	 */
	private int integratorsCountEOL;
	private Calendar nextReadingDateEOL;
	/**
	 * Starts empty, so the Parcel constructor can fill it in place with readTypedList.
	 */
	private List<NEOLIntegrator> integratorsEOL = new ArrayList<NEOLIntegrator>();

	public NEOLContractValidation() {
	}

	/**
	 * Reads in the order writeToParcel writes. One byte stands for the boolean, and a second byte
	 * of 1 says a date in milliseconds follows; any other value leaves the date null. The rebuilt
	 * Calendar takes this device's default time zone and locale.
	 */
	public NEOLContractValidation(Parcel in) {
		commercialLineCodeEOL = in.readInt();
		errorML = in.readByte() != 0;
		errorMLCode = in.readInt();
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
		dest.writeByte((byte) (errorML ? 1 : 0));
		dest.writeInt(errorMLCode);
		dest.writeInt(integratorsCountEOL);
		// The presence byte lets a null date make the round trip: 0 means no long follows, so the
		// reader must not read one.
		if (nextReadingDateEOL != null) {
			dest.writeByte((byte) 1);
			dest.writeLong(nextReadingDateEOL.getTimeInMillis());
		} else {
			dest.writeByte((byte) 0);
		}
		// Each integrator is written by its own writeToParcel and read back through
		// NEOLIntegrator.CREATOR.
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

	public boolean isErrorML() {
		return errorML;
	}

	public void setErrorML(boolean errorML) {
		this.errorML = errorML;
	}

	public int getErrorMLCode() {
		return errorMLCode;
	}

	public void setErrorMLCode(int errorMLCode) {
		this.errorMLCode = errorMLCode;
	}

	/** A gas contract is read without the service's validation: its line, and one reading field. */
	public void buildGasInfo(NEOLContract contract) {
		// Only the line code is copied from the contract; errorMLCode stays at its current value
		// (-1 on a new object), and nextReadingDateEOL is left as it was.
		commercialLineCodeEOL = contract.getCommercialLineCodeEOL();
		buildTAIntegrators(contract);
	}

	/** One empty integrator to take the reading of the whole contract. */
	public void buildTAIntegrators(NEOLContract contract) {
		// Replaces any list already held instead of adding to it, and sets the count to 1 so that
		// the count and the list agree.
		integratorsEOL = new ArrayList<NEOLIntegrator>();
		integratorsEOL.add(new NEOLIntegrator());
		integratorsCountEOL = integratorsEOL.size();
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
