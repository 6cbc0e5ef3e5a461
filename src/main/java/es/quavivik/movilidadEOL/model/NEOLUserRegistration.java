/*
 * Collects the registration form's values as Serializable fields. Everything is text except the
 * e-bill choice, which is a boolean and is also offered as a string for the request.
 */
package es.quavivik.movilidadEOL.model;

import java.io.Serializable;

/**
 * What the user gives to register, e-bill wish included.
 */
public class NEOLUserRegistration implements Serializable {
	private static final long serialVersionUID = 1L;

	private String documentType;
	private String documentNumber;
	private String userName;
	private String email;
	private String phoneNumber;
	/**
	 * Held as text, unlike the long contract numbers in NEOLContract, so any leading zeros the
	 * user types are kept.
	 */
	private String contractNumber;
	private String password;
	/**
	 * Defaults to false when it is never set, so iseBillAsString then gives "false".
	 */
	private boolean eBill;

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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean iseBill() {
		return eBill;
	}

	public void seteBill(boolean eBill) {
		this.eBill = eBill;
	}

	/** The e-bill wish as the service takes it: "true" or "false". */
	public String iseBillAsString() {
		return String.valueOf(eBill);
	}
}
