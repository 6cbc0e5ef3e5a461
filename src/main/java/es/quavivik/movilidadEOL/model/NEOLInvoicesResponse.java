/*
 * Response carrying a list of invoices beside the base response fields. The list is null until
 * setInvoices stores one, and it is kept by reference.
 */
package es.quavivik.movilidadEOL.model;

import java.io.Serializable;
import java.util.List;

public class NEOLInvoicesResponse extends NEOLBaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<NEOLInvoice> invoices;

	/**
	 * @return the invoices
	 */
	public List<NEOLInvoice> getInvoices() {
		return invoices;
	}

	/**
	 * @param invoices the invoices to set
	 */
	public void setInvoices(List<NEOLInvoice> invoices) {
		this.invoices = invoices;
	}
	
	
}
