/*
 * JPA entity for FS_QUOTATION_PROCUREMENT that extends FsProcurementImpl with submission contact
 * details: a name, an email, a position and an address split over four lines. The constructor sets
 * the procurement type to SEBUT_HARGA. Every other member stores or returns a value as given, with
 * no format checks on the email or the address.
 */
package my.utm.fs.core.poh.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.poh.model.FsProcurementType;
import my.utm.fs.core.poh.model.FsQuotationProcurement;

@Entity(name = "FsQuotationProcurement")
@Table(name = "FS_QUOTATION_PROCUREMENT")
public class FsQuotationProcurementImpl extends FsProcurementImpl implements FsQuotationProcurement, Serializable {
	private static final long serialVersionUID = 1L;

	@Column(name = "SUBMISSION_NAME")
	private String submissionName;

	@Column(name = "SUBMISSION_EMAIL")
	private String submissionEmail;

	@Column(name = "SUBMISSION_POSITION")
	private String submissionPosition;

	/**
	 * Each address line maps to its own column. Nothing here splits or joins the lines, and each
	 * setter writes only its own field.
	 */
	@Column(name = "SUBMISSION_ADDRESS1")
	private String submissionAddress1;

	@Column(name = "SUBMISSION_ADDRESS2")
	private String submissionAddress2;

	@Column(name = "SUBMISSION_ADDRESS3")
	private String submissionAddress3;

	@Column(name = "SUBMISSION_ADDRESS4")
	private String submissionAddress4;

	/**
	 * After super() sets up the inherited state, the type is set to SEBUT_HARGA, so each new
	 * instance is typed without the caller setting it.
	 */
	public FsQuotationProcurementImpl() {
		super();

		setProcurementType(FsProcurementType.SEBUT_HARGA);
	}

	@Override
	public String getSubmissionName() {
		return submissionName;
	}

	public void setSubmissionName(String submissionName) {
		this.submissionName = submissionName;
	}

	@Override
	public String getSubmissionEmail() {
		return submissionEmail;
	}

	public void setSubmissionEmail(String submissionEmail) {
		this.submissionEmail = submissionEmail;
	}

	@Override
	public String getSubmissionPosition() {
		return submissionPosition;
	}

	public void setSubmissionPosition(String submissionPosition) {
		this.submissionPosition = submissionPosition;
	}

	@Override
	public String getSubmissionAddress1() {
		return submissionAddress1;
	}

	public void setSubmissionAddress1(String submissionAddress1) {
		this.submissionAddress1 = submissionAddress1;
	}

	@Override
	public String getSubmissionAddress2() {
		return submissionAddress2;
	}

	public void setSubmissionAddress2(String submissionAddress2) {
		this.submissionAddress2 = submissionAddress2;
	}

	@Override
	public String getSubmissionAddress3() {
		return submissionAddress3;
	}

	public void setSubmissionAddress3(String submissionAddress3) {
		this.submissionAddress3 = submissionAddress3;
	}

	@Override
	public String getSubmissionAddress4() {
		return submissionAddress4;
	}

	public void setSubmissionAddress4(String submissionAddress4) {
		this.submissionAddress4 = submissionAddress4;
	}
}
