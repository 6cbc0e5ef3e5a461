/*
 * Collects the three values the user types to recover a password as Serializable bean fields, with
 * no checks. Each value stays null until it is set.
 */
package es.quavivik.movilidadEOL.model;

import java.io.Serializable;

/**
 * What the user gives to recover the password: document type and number, and e-mail.
 */
public class NEOLPasswordReset implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Stored as the text that was chosen; no set of allowed types is enforced here.
	 */
	private String documentType;
	private String documentNumber;
	private String email;

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public String getDocumentNumber() {
		return documentNumber;
	}

	public void setDocumentNumber(String documentNumber) {
		this.documentNumber = documentNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
