/*
 * Response that carries one contract-validation object between Android components as a Parcelable.
 * The Parcel constructor and CREATOR rebuild it from what writeToParcel wrote.
 */
package es.quavivik.movilidadEOL.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class that represents an object with contract data response server to vlidate
 * 
 */
public class NEOLContractValidationResponse extends NEOLBaseResponse implements Parcelable {
	
	private NEOLContractValidation contractValidation;
	
	public NEOLContractValidationResponse() {
		super();
		// Starts with an empty validation object, so a freshly built response returns non-null
		// from getContractValidation until a setter replaces it.
		contractValidation = new NEOLContractValidation();
	}
	
	public NEOLContractValidationResponse(Parcel parcel){
		readFromParcel(parcel);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the validation as a single nested parcelable. readFromParcel reads back exactly
		// this one value, so both methods must change together.
		dest.writeParcelable(contractValidation, flags);
	}
	
	private void readFromParcel(Parcel in){
		// Resolves the nested type with the class loader of the CREATOR's class. If a null
		// validation was written, the result is null.
		contractValidation = (NEOLContractValidation) in.readParcelable(NEOLContractValidation.CREATOR.getClass().getClassLoader());
	}
	
	public static final Parcelable.Creator<NEOLContractValidationResponse> CREATOR = new Parcelable.Creator<NEOLContractValidationResponse>() {
		public NEOLContractValidationResponse createFromParcel(Parcel in) {
			return new NEOLContractValidationResponse(in);
		}
		
		public NEOLContractValidationResponse[] newArray(int size) {
			return new NEOLContractValidationResponse[size];
		}
	};

	/**
	 * @return the contractValidation
	 */
	public NEOLContractValidation getContractValidation() {
		return contractValidation;
	}
	
	/**
	 * @param contractValidation
	 *  the contractValidation to set
	 */
	public void setContractValidation(NEOLContractValidation contractValidation) {
		this.contractValidation = contractValidation;
	}	
}
