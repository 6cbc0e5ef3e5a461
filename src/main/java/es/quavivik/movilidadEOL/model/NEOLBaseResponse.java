/*
 * Carries the error and app-update fields shared by the older services' responses, which
 * subclasses such as the password recovery response extend. Besides Java serialization, it offers
 * a Parcel constructor and writeToParcel that write and read the seven strings in one fixed order;
 * the class itself does not implement Parcelable.
 */
package es.quavivik.movilidadEOL.model;

import android.os.Parcel;

import java.io.Serializable;

/**
 * What every answer of the older services carries: an error code and text (null when the call went
 * well) and, when the app must be updated, the update links, title and text.
 */
public class NEOLBaseResponse implements Serializable {
	/**
	 * Fixed version id, so serialized instances stay readable across builds as long as the field
	 * types are kept; added fields then read back as null and removed ones are ignored.
	 */
	private static final long serialVersionUID = 1L;

	private String errorCode;
	private String errorDescription;
	private String updateLink;
	private String updateLinkAndroid;
	private String updateLinkiOS;
	private String updateTitle;
	private String updateDescription;

	public NEOLBaseResponse() {
	}

	/** Reads the values in the order writeToParcel writes them. */
	protected NEOLBaseResponse(Parcel in) {
		errorCode = in.readString();
		errorDescription = in.readString();
		updateLink = in.readString();
		updateLinkAndroid = in.readString();
		updateLinkiOS = in.readString();
		updateTitle = in.readString();
		updateDescription = in.readString();
	}

	/**
	 * The order here must mirror the Parcel constructor exactly: adding, removing or swapping one
	 * string on only one side shifts every later field on read. Strings may be null, and Parcel
	 * carries null strings through. The flags are not read.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(errorCode);
		dest.writeString(errorDescription);
		dest.writeString(updateLink);
		dest.writeString(updateLinkAndroid);
		dest.writeString(updateLinkiOS);
		dest.writeString(updateTitle);
		dest.writeString(updateDescription);
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public String getUpdateLink() {
		return updateLink;
	}

	public void setUpdateLink(String updateLink) {
		this.updateLink = updateLink;
	}

	public String getUpdateLinkAndroid() {
		return updateLinkAndroid;
	}

	public void setUpdateLinkAndroid(String updateLinkAndroid) {
		this.updateLinkAndroid = updateLinkAndroid;
	}

	public String getUpdateLinkiOS() {
		return updateLinkiOS;
	}

	public void setUpdateLinkiOS(String updateLinkiOS) {
		this.updateLinkiOS = updateLinkiOS;
	}

	public String getUpdateTitle() {
		return updateTitle;
	}

	public void setUpdateTitle(String updateTitle) {
		this.updateTitle = updateTitle;
	}

	public String getUpdateDescription() {
		return updateDescription;
	}

	public void setUpdateDescription(String updateDescription) {
		this.updateDescription = updateDescription;
	}
}
