/*
 * Response holding the list of offices. The list is null until setOffices is called.
 */
package es.quavivik.movilidadEOL.model;

import java.util.List;

public class NEOLOfficesResponse extends NEOLBaseResponse {
	private static final long serialVersionUID = 1L;

	private List<NEOLOffice> offices;

	public List<NEOLOffice> getOffices() {
		return offices;
	}

	public void setOffices(List<NEOLOffice> offices) {
		this.offices = offices;
	}

}
