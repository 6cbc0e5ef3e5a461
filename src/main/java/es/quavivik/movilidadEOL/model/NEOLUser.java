/*
 * Holds the signed-in user's login name, name, first surname and password as Serializable bean
 * fields.
 */
package es.quavivik.movilidadEOL.model;

import java.io.Serializable;

/**
 * The signed-in user of the older services.
 */
public class NEOLUser implements Serializable {
	private static final long serialVersionUID = 1L;

	private String userNameEOL;
	private String name;
	private String firstSurname;
	/**
	 * Kept as plain text, and included whenever the object is serialized, because the field is not
	 * transient.
	 */
	private String password;

	public String getUserNameEOL() {
		return userNameEOL;
	}

	public void setUserNameEOL(String userNameEOL) {
		this.userNameEOL = userNameEOL;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFirstSurname() {
		return firstSurname;
	}

	public void setFirstSurname(String firstSurname) {
		this.firstSurname = firstSurname;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
