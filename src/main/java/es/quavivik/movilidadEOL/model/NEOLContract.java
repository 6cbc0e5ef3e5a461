/*
 * Models a contract as Serializable fields plus an invoice list, and derives from that list an
 * issue-date ordering and the first and last invoice years. setInvoices never leaves the list
 * null. The sorting and year methods only read the list, and the sorted result is a new list, so
 * reordering it leaves the stored order alone.
 */
package es.quavivik.movilidadEOL.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A contract of the older services: its numbers, holder, address and invoices (the last one apart).
 */
public class NEOLContract implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;
	private long contractExternalNumberEOL;
	private int commercialLineCodeEOL;
	private NEOLInvoice lastInvoice;
	private long contractNumber;
	private String fullName;
	private NEOLAddress physicalAddress;
	/**
	 * Starts empty rather than null, so getSortedInvoices and the year methods can loop over it on
	 * a fresh instance.
	 */
	private List<NEOLInvoice> invoices = new ArrayList<NEOLInvoice>();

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

	public long getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(long contractNumber) {
		this.contractNumber = contractNumber;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public NEOLAddress getPhysicalAddress() {
		return physicalAddress;
	}

	public void setPhysicalAddress(NEOLAddress physicalAddress) {
		this.physicalAddress = physicalAddress;
	}

	public List<NEOLInvoice> getInvoices() {
		return invoices;
	}

	public void setInvoices(List<NEOLInvoice> invoices) {
		// A null list is swapped for an empty one, so the loops below need no null checks. A
		// non-null list is stored as given, so later changes the caller makes to it show up here.
		this.invoices = invoices != null ? invoices : new ArrayList<NEOLInvoice>();
	}

	/** The invoices newest first (by issue date; those without one last). */
	public List<NEOLInvoice> getSortedInvoices() {
		// Sorts a copy, so the stored list keeps its order.
		List<NEOLInvoice> sorted = new ArrayList<NEOLInvoice>(invoices);
		Collections.sort(sorted, new Comparator<NEOLInvoice>() {
			@Override
			public int compare(NEOLInvoice a, NEOLInvoice b) {
				// Invoices without an issue date compare as greater, so they sink to the end. Two
				// undated invoices count as equal, and because Collections.sort is stable they
				// keep their original order.
				if (a.getIssueDate() == null) return b.getIssueDate() == null ? 0 : 1;
				if (b.getIssueDate() == null) return -1;
				// Comparing b to a reverses the natural Calendar order, so an invoice issued in
				// 2023 comes before one from 2021.
				return b.getIssueDate().compareTo(a.getIssueDate());
			}
		});
		return sorted;
	}

	/** The first year with an invoice; this year when there is none. */
	public int getMinYear() {
		// MAX_VALUE marks that no dated invoice was seen yet. Invoices dated 2019 and 2021 give
		// 2019, and a list with only undated invoices falls back to the current year.
		int min = Integer.MAX_VALUE;
		for (NEOLInvoice invoice : invoices) {
			if (invoice.getIssueDate() != null) min = Math.min(min, invoice.getIssueDate().get(Calendar.YEAR));
		}
		return min == Integer.MAX_VALUE ? Calendar.getInstance().get(Calendar.YEAR) : min;
	}

	/** The last year with an invoice; this year when there is none. */
	public int getMaxYear() {
		// Mirrors getMinYear with MIN_VALUE as the marker: invoices dated 2019 and 2021 give 2021.
		int max = Integer.MIN_VALUE;
		for (NEOLInvoice invoice : invoices) {
			if (invoice.getIssueDate() != null) max = Math.max(max, invoice.getIssueDate().get(Calendar.YEAR));
		}
		return max == Integer.MIN_VALUE ? Calendar.getInstance().get(Calendar.YEAR) : max;
	}
}
