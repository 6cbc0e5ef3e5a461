/*
 * Groups a named contact area with its text and its list of phones as Serializable beans.
 */
package es.quavivik.movilidadEOL.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A contact area with its description and phones.
 */
public class NEOLInfoArea implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String description;
	/**
	 * Starts empty, so a new area can be looped over at once. setInfoPhones stores whatever it
	 * gets, null included, so a caller that loops later must not set null.
	 */
	private List<NEOLInfoPhone> infoPhones = new ArrayList<NEOLInfoPhone>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<NEOLInfoPhone> getInfoPhones() {
		return infoPhones;
	}

	public void setInfoPhones(List<NEOLInfoPhone> infoPhones) {
		this.infoPhones = infoPhones;
	}
}
