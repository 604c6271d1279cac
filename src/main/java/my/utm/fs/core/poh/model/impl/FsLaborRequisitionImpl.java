/*
 * JPA entity for FS_LABOR_REQUISITION that extends FsRequisitionImpl with a required
 * justification, four independent service flags and three dates. Its constructor sets the
 * requisition type to LABOR, so every instance created through it carries that type before any
 * other setter runs. All other members store and return values unchanged.
 */
package my.utm.fs.core.poh.model.impl;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.poh.model.FsLaborRequisition;
import my.utm.fs.core.poh.model.FsRequisitionType;

@Entity(name = "FsLaborRequisition")
@Table(name = "FS_LABOR_REQUISITION")
public class FsLaborRequisitionImpl extends FsRequisitionImpl implements FsLaborRequisition, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Bean Validation rejects a null justification when the entity is validated.
	 */
	@NotNull
	@Column(name = "JUSTIFICATION")
	private String justification;

	/**
	 * The four service flags are separate booleans that default to false. Any number of them can
	 * be true at once, and nothing here requires that at least one is chosen.
	 */
	@Column(name = "ELECTRICAL_SERVICE")
	private boolean electricalService;

	@Column(name = "MECHANICAL_SERVICE")
	private boolean mechanicalService;

	@Column(name = "CONSTRUCTION_SERVICE")
	private boolean constructionService;

	@Column(name = "PUBLIC_SERVICE")
	private boolean publicService;

	/**
	 * TemporalType.DATE stores only the calendar date, so any time of day on the Date is dropped
	 * when saved and is absent when the value is loaded back. The same applies to the other two
	 * dates.
	 */
	@Column(name = "DOCUMENT_COMPLETION_DATE")
	@Temporal(TemporalType.DATE)
	private Date documentCompletionDate;

	@Column(name = "PROCUREMENT_ISSUANT_DATE")
	@Temporal(TemporalType.DATE)
	private Date procurementIssuantDate;

	@Column(name = "SERVICE_COMPLETION_DATE")
	@Temporal(TemporalType.DATE)
	private Date serviceCompletionDate;

	/**
	 * super() runs first, so the inherited requisition state exists before setRequisitionType,
	 * inherited from FsRequisitionImpl, marks this instance as LABOR without the caller having to
	 * set it.
	 */
	public FsLaborRequisitionImpl() {
		super();

		setRequisitionType(FsRequisitionType.LABOR);
	}

	@Override
	public String getJustification() {
		return justification;
	}

	public void setJustification(String justification) {
		this.justification = justification;
	}

	@Override
	public boolean isElectricalService() {
		return electricalService;
	}

	public void setElectricalService(boolean electricalService) {
		this.electricalService = electricalService;
	}

	@Override
	public boolean isMechanicalService() {
		return mechanicalService;
	}

	public void setMechanicalService(boolean mechanicalService) {
		this.mechanicalService = mechanicalService;
	}

	@Override
	public boolean isConstructionService() {
		return constructionService;
	}

	public void setConstructionService(boolean constructionService) {
		this.constructionService = constructionService;
	}

	@Override
	public boolean isPublicService() {
		return publicService;
	}

	public void setPublicService(boolean publicService) {
		this.publicService = publicService;
	}

	@Override
	public Date getDocumentCompletionDate() {
		return documentCompletionDate;
	}

	public void setDocumentCompletionDate(Date documentCompletionDate) {
		this.documentCompletionDate = documentCompletionDate;
	}

	@Override
	public Date getProcurementIssuantDate() {
		return procurementIssuantDate;
	}

	public void setProcurementIssuantDate(Date procurementIssuantDate) {
		this.procurementIssuantDate = procurementIssuantDate;
	}

	@Override
	public Date getServiceCompletionDate() {
		return serviceCompletionDate;
	}

	public void setServiceCompletionDate(Date serviceCompletionDate) {
		this.serviceCompletionDate = serviceCompletionDate;
	}
}
