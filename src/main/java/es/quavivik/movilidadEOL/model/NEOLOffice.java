package es.quavivik.movilidadEOL.model;

import java.io.Serializable;

/**
 * An office of the older services' office map.
 */
public class NEOLOffice implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String type;
	private String streetAddress;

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
}
