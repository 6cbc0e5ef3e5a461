/*
 * Holds the reading the user submits for a contract: the contract number as text, the reading date
 * and one entry per integrator. All of these are plain Serializable bean fields with no checks.
 */
package es.quavivik.movilidadEOL.model;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * A meter reading to send: contract, date and the reading of each integrator.
 */
public class NEOLContractReading implements Serializable {
	private static final long serialVersionUID = 1L;

	private String contractNumberEOL;
	private Calendar readingDateEOL;
	/**
	 * Stays null until it is set; unlike in the validation model, there is no empty default list
	 * here.
	 */
	private List<NEOLIntegrator> integratorsEOL;

	public String getContractNumberEOL() {
		return contractNumberEOL;
	}

	public void setContractNumberEOL(String contractNumberEOL) {
		this.contractNumberEOL = contractNumberEOL;
	}

	public Calendar getReadingDateEOL() {
		return readingDateEOL;
	}

	public void setReadingDateEOL(Calendar readingDateEOL) {
		this.readingDateEOL = readingDateEOL;
	}

	public List<NEOLIntegrator> getIntegratorsEOL() {
		return integratorsEOL;
	}

	public void setIntegratorsEOL(List<NEOLIntegrator> integratorsEOL) {
		this.integratorsEOL = integratorsEOL;
	}
}
