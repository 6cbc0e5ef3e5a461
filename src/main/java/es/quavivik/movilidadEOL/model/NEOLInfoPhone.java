package es.quavivik.movilidadEOL.model;

import java.io.Serializable;

/**
 * A phone of a contact area: what it is for and its number.
 */
public class NEOLInfoPhone implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String phone;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
