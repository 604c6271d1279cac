/*
 * Groups payment details that are stored as columns of whichever entity embeds it: the payment
 * method, the bank and account, a bank reference, and a currency with its exchange rate and
 * exchange amount. It has no id of its own and no logic; each accessor reads or writes one field.
 * The bank and the currency are references to separate rows, fetched lazily and never cascaded.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsCurrency;
import my.utm.fs.core.pyn.model.FsPaymentMethod;

@Embeddable
public class FsPaymentInfo implements  Serializable{

	/**
	 * Stored by ordinal, so the order of FsPaymentMethod constants must stay fixed for existing
	 * rows to keep their meaning.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "PAYMENT_METHOD")
	private FsPaymentMethod paymentMethod;

	/**
	 * No cascade is declared, so the bank row must already exist; it is not saved along with the
	 * embedding entity.
	 */
	@OneToOne(targetEntity = FsBankImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "BANK_ID")
	private FsBank bank;

	@Column(name = "BANK_ACCOUNT")
	private String bankAccount;
	/**
	 * Nothing here keeps exchangeRate and exchangeAmount consistent with each other; callers set
	 * both.
	 */
	@Column(name = "EXCHANGE_RATE")
	private BigDecimal exchangeRate;

	/**
	 * Lazily fetched with no cascade, like the bank, so the currency row must exist before the
	 * owner is saved.
	 */
	@OneToOne(targetEntity = FsCurrencyImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "CURRENCY_ID")
	private FsCurrency currency;
	@Column(name = "BANK_REF_NO")
	private String bankRefNo;

	@Column(name = "EXCHANGE_AMOUNT")
	private BigDecimal exchangeAmount;

	public FsPaymentMethod getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(FsPaymentMethod method) {
		this.paymentMethod = method;
	}

	public BigDecimal getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(BigDecimal exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public FsCurrency getCurrency() {
		return currency;
	}

	public void setCurrency(FsCurrency currency) {
		this.currency = currency;
	}

	public FsBank getBank() {
		return bank;
	}

	public void setBank(FsBank bank) {
		this.bank = bank;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getBankRefNo() {
		return bankRefNo;
	}

	public void setBankRefNo(String bankRefNo) {
		this.bankRefNo = bankRefNo;
	}

	public BigDecimal getExchangeAmount() {
		return exchangeAmount;
	}

	public void setExchangeAmount(BigDecimal exchangeAmount) {
		this.exchangeAmount = exchangeAmount;
	}

}
