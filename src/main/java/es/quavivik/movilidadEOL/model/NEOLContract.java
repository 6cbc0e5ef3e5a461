package es.quavivik.movilidadEOL.model;

import java.io.Serializable;

/**
 * A contract of the older services, with the last invoice shown for it.
 */
public class NEOLContract implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;
	private long contractExternalNumberEOL;
	private int commercialLineCodeEOL;
	private NEOLInvoice lastInvoice;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getContractExternalNumberEOL() {
		return contractExternalNumberEOL;
	}

	public void setContractExternalNumberEOL(long contractExternalNumberEOL) {
		this.contractExternalNumberEOL = contractExternalNumberEOL;
	}

	public int getCommercialLineCodeEOL() {
		return commercialLineCodeEOL;
	}

	public void setCommercialLineCodeEOL(int commercialLineCodeEOL) {
		this.commercialLineCodeEOL = commercialLineCodeEOL;
	}

	public NEOLInvoice getLastInvoice() {
		return lastInvoice;
	}

	public void setLastInvoice(NEOLInvoice lastInvoice) {
		this.lastInvoice = lastInvoice;
	}
}
