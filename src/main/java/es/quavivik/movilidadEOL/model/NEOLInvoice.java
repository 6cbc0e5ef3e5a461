/*
 * Holds one invoice as plain data: identifiers, billing period, issue date, amount, status, an
 * electronic-invoice flag, and a group of EOL fields that tie it to a contract and its
 * fractioning. The class does no computation: every value enters and leaves through its getter and
 * setter. It implements Serializable so instances can be stored or passed as a whole. Each date
 * exists twice, as a Calendar and as a display string, and the two are set separately.
 */
package es.quavivik.movilidadEOL.model;

import java.io.Serializable;
import java.util.Calendar;

public class NEOLInvoice implements Serializable {
	/**
	 * Fixed at 1, so serialized data is still accepted after fields change. Fields absent from the
	 * stream come back with their defaults, such as 0, false or null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Numeric identifier, 0 until set, and kept apart from the text number below.
	 */
	private long invoiceId;
	private String number;
	/**
	 * Start of the billing period. setDateFrom does not update dateFromString, so a caller that
	 * changes one must set the other as well.
	 */
	private Calendar dateFrom;
	private String dateFromString;
	private Calendar dateTo;
	private String dateToString;
	private Calendar issueDate;
	private String issueDateString;
	private double amount;
	/**
	 * Status starts as an empty string rather than null, so callers can compare it without a null
	 * check until a setter stores null.
	 */
	private String status = "";
	private String number2;
	/**
	 * Exposed through iseInvoice and seteInvoice, whose names keep the field's lowercase first
	 * letter.
	 */
	private boolean eInvoice;
	private String attribute;
	private int sequenceEOL;
	/**
	 * Contract number and external contract number are both longs, 0 until set. Nothing here
	 * checks them against each other.
	 */
	private long contractNumberEOL;
	private long contractExternalNumberEOL;
	private int commercialLineCodeEOL;
	private String codeEOL;
	private String siebelCodeEOL;
	private String businessCodeEOL;
	private String sequenceObligationEOL;
	/**
	 * The fraction flag, fraction and fraction amount are independent fields. Nothing here derives
	 * one from another or checks that they agree.
	 */
	private boolean fractionatedEOL;
	private double fractionEOL;
	private double fractionAmountEOL;
	/**
	 * Starts at -1 while every other numeric field starts at 0, so -1 can tell a sequence that was
	 * never set apart from an explicit 0.
	 */
	private int contractSequenceEOL = -1;

	
	@Override
	public String toString() {
		// Lists id, number, the three date strings, amount, status, number2, eInvoice and
		// attribute under the label InfoPhone. Calendar fields and every EOL field are left out;
		// an amount of 12.5 prints as amount=12.5.
		return "InfoPhone [id=" + invoiceId + ", number=" + number + ", dateFromString=" + dateFromString + ", dateToString=" + dateToString + ", issueDateString="
				+ issueDateString + ", amount=" + amount + ", status=" + status + ", number2=" + number2 + ", eInvoice=" + eInvoice + ", attribute=" + attribute + "]";
	}

	public long getInvoiceId() {
		return invoiceId;
	}

	public void setInvoiceId(long invoiceId) {
		this.invoiceId = invoiceId;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public Calendar getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(Calendar dateFrom) {
		this.dateFrom = dateFrom;
	}

	public String getDateFromString() {
		return dateFromString;
	}

	public void setDateFromString(String dateFromString) {
		this.dateFromString = dateFromString;
	}

	public Calendar getDateTo() {
		return dateTo;
	}

	public void setDateTo(Calendar dateTo) {
		this.dateTo = dateTo;
	}

	public String getDateToString() {
		return dateToString;
	}

	public void setDateToString(String dateToString) {
		this.dateToString = dateToString;
	}

	public Calendar getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(Calendar issueDate) {
		this.issueDate = issueDate;
	}

	public String getIssueDateString() {
		return issueDateString;
	}

	public void setIssueDateString(String issueDateString) {
		this.issueDateString = issueDateString;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getNumber2() {
		return number2;
	}

	public void setNumber2(String number2) {
		this.number2 = number2;
	}

	public boolean iseInvoice() {
		return eInvoice;
	}

	public void seteInvoice(boolean eInvoice) {
		this.eInvoice = eInvoice;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	/**
	 * @return the sequenceEOL
	 */
	public int getSequenceEOL() {
		return sequenceEOL;
	}

	/**
	 * @param sequenceEOL the sequenceEOL to set
	 */
	public void setSequenceEOL(int sequenceEOL) {
		this.sequenceEOL = sequenceEOL;
	}

	/**
	 * @return the contractNumberEOL
	 */
	public long getContractNumberEOL() {
		return contractNumberEOL;
	}

	/**
	 * @param contractNumberEOL the contractNumberEOL to set
	 */
	public void setContractNumberEOL(long contractNumberEOL) {
		this.contractNumberEOL = contractNumberEOL;
	}

	/**
	 * @return the contractExternalNumberEOL
	 */
	public long getContractExternalNumberEOL() {
		return contractExternalNumberEOL;
	}

	/**
	 * @param contractExternalNumberEOL the contractExternalNumberEOL to set
	 */
	public void setContractExternalNumberEOL(long contractExternalNumberEOL) {
		this.contractExternalNumberEOL = contractExternalNumberEOL;
	}

	/**
	 * @return the commercialLineCodeEOL
	 */
	public int getCommercialLineCodeEOL() {
		return commercialLineCodeEOL;
	}

	/**
	 * @param commercialLineCodeEOL the commercialLineCodeEOL to set
	 */
	public void setCommercialLineCodeEOL(int commercialLineCodeEOL) {
		this.commercialLineCodeEOL = commercialLineCodeEOL;
	}

	/**
	 * @return the codeEOL
	 */
	public String getCodeEOL() {
		return codeEOL;
	}

	/**
	 * @param codeEOL the codeEOL to set
	 */
	public void setCodeEOL(String codeEOL) {
		this.codeEOL = codeEOL;
	}

	/**
	 * @return the siebelCodeEOL
	 */
	public String getSiebelCodeEOL() {
		return siebelCodeEOL;
	}

	/**
	 * @param siebelCodeEOL the siebelCodeEOL to set
	 */
	public void setSiebelCodeEOL(String siebelCodeEOL) {
		this.siebelCodeEOL = siebelCodeEOL;
	}

	/**
	 * @return the businessCodeEOL
	 */
	public String getBusinessCodeEOL() {
		return businessCodeEOL;
	}

	/**
	 * @param businessCodeEOL the businessCodeEOL to set
	 */
	public void setBusinessCodeEOL(String businessCodeEOL) {
		this.businessCodeEOL = businessCodeEOL;
	}

	/**
	 * @return the sequenceObligationEOL
	 */
	public String getSequenceObligationEOL() {
		return sequenceObligationEOL;
	}

	/**
	 * @param sequenceObligationEOL the sequenceObligationEOL to set
	 */
	public void setSequenceObligationEOL(String sequenceObligationEOL) {
		this.sequenceObligationEOL = sequenceObligationEOL;
	}

	/**
	 * @return the fractionatedEOL
	 */
	public boolean isFractionatedEOL() {
		return fractionatedEOL;
	}

	/**
	 * @param fractionatedEOL the fractionatedEOL to set
	 */
	public void setFractionatedEOL(boolean fractionatedEOL) {
		this.fractionatedEOL = fractionatedEOL;
	}

	/**
	 * @return the fractionEOL
	 */
	public double getFractionEOL() {
		return fractionEOL;
	}

	/**
	 * @param fractionEOL the fractionEOL to set
	 */
	public void setFractionEOL(double fractionEOL) {
		this.fractionEOL = fractionEOL;
	}

	/**
	 * @return the fractionAmountEOL
	 */
	public double getFractionAmountEOL() {
		return fractionAmountEOL;
	}

	/**
	 * @param fractionAmountEOL the fractionAmountEOL to set
	 */
	public void setFractionAmountEOL(double fractionAmountEOL) {
		this.fractionAmountEOL = fractionAmountEOL;
	}

	/**
	 * @return the contractSequenceEOL
	 */
	public int getContractSequenceEOL() {
		return contractSequenceEOL;
	}

	/**
	 * @param contractSequenceEOL the contractSequenceEOL to set
	 */
	public void setContractSequenceEOL(int contractSequenceEOL) {
		this.contractSequenceEOL = contractSequenceEOL;
	}
}
