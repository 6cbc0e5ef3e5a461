/*
 * Holds one office's name, type, street text, coordinates, marker id and structured address as
 * Serializable fields, with no logic of its own.
 */
package es.quavivik.movilidadEOL.model;

import java.io.Serializable;

/**
 * An office of the older services' office map: what it is, where it is and the map marker that shows it.
 */
public class NEOLOffice implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String type;
	private String streetAddress;
	/**
	 * Both coordinates start at 0.0, which is a real point on the map, so an unset position cannot
	 * be told apart from one at 0,0.
	 */
	private double latitude;
	private double longitude;
	private String markerId;
	/**
	 * Starts as an empty address rather than null, so getPhysicalAddress().toStringForAdapter()
	 * works on a new office and returns an empty string.
	 */
	private NEOLAddress physicalAddress = new NEOLAddress();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStreetAddress() {
		return streetAddress;
	}

	public void setStreetAddress(String streetAddress) {
		this.streetAddress = streetAddress;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getMarkerId() {
		return markerId;
	}

	public void setMarkerId(String markerId) {
		this.markerId = markerId;
	}

	public NEOLAddress getPhysicalAddress() {
		return physicalAddress;
	}

	public void setPhysicalAddress(NEOLAddress physicalAddress) {
		this.physicalAddress = physicalAddress;
	}
}
