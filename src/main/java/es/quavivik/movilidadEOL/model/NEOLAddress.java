/*
 * Holds a postal address as plain Serializable bean fields and turns it into a single display
 * line. The line is built only from the fields that are set, so a partly filled address still
 * reads as one line.
 */
package es.quavivik.movilidadEOL.model;

import java.io.Serializable;

/**
 * A postal address; a number or postcode of 0 means none.
 */
public class NEOLAddress implements Serializable {
	private static final long serialVersionUID = 1L;

	private String streetType;
	private String street;
	private int number;
	private int postcode;
	private String city;

	public String getStreetType() {
		return streetType;
	}

	public void setStreetType(String streetType) {
		this.streetType = streetType;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getPostcode() {
		return postcode;
	}

	public void setPostcode(int postcode) {
		this.postcode = postcode;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/** One line: street type, street, number, postcode (five digits) and city, leaving out what is missing. */
	public String toStringForAdapter() {
		StringBuilder sb = new StringBuilder();
		if (streetType != null) sb.append(streetType).append(' ');
		if (street != null) sb.append(street).append(", ");
		if (number != 0) sb.append(number).append(' ');
		// Pads the postcode to five digits, so 8001 prints as 08001; a postcode above 99999 prints
		// with all its digits.
		if (postcode != 0) sb.append(String.format("%05d", postcode)).append(' ');
		if (city != null) sb.append(city);
		// trim only removes the trailing space left by the last field present; with only street
		// "Mayor" set, the builder holds "Mayor, " and the result is "Mayor,".
		return sb.toString().trim();
	}
}
