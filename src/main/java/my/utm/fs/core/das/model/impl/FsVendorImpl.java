/*
 * Maps one vendor row of FS_VENDOR as a kind of consumer. It adds registration numbers and several
 * certificate groups, each with a number and a start and end date. It also holds lazily loaded
 * child lists of fields, PKK entries, members and CIDB entries. Each child list is the inverse
 * side of a vendor reference held by the child entity, so the child's vendor field, not the list,
 * decides which vendor a child row links to. The vendor number has no column of its own and is
 * kept in the inherited identity number.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsConsumerType;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.FsVendorCidb;
import my.utm.fs.core.das.model.FsVendorField;
import my.utm.fs.core.das.model.FsVendorMember;
import my.utm.fs.core.das.model.FsVendorPkk;

import org.apache.commons.lang.StringUtils;

/**
 * Queries refer to this entity by the name FsVendor, while its own columns live in FS_VENDOR.
 */
@Entity(name = "FsVendor")
@Table(name = "FS_VENDOR")
public class FsVendorImpl extends FsConsumerImpl implements FsVendor, Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "SSM_CERT_NO")
	private String ssmCertNo;
	@Column(name = "TAX_NO")
	private String taxNo;
	/**
	 * A primitive boolean, so a newly built vendor starts as false until set.
	 */
	@Column(name = "BUMIPUTERA")
	private boolean bumiputera;
	
	/**
	 * Every date here uses TemporalType.DATE, so only the day is stored and any time of day held
	 * by the Date is dropped on save.
	 */
	@Column(name = "SERVICE_START_DATE")
	@Temporal(TemporalType.DATE)
	private Date serviceStartDate;
	@Column(name = "SERVICE_END_DATE")
	@Temporal(TemporalType.DATE)
	private Date serviceEndDate;
	//Certificate No to accomodate just text
	@Column(name = "SERVICE_CERT_NO")
	private String serviceCertNo;
	
	@Column(name = "WORK_START_DATE")
	@Temporal(TemporalType.DATE)
	private Date workStartDate;
	@Column(name = "WORK_END_DATE")
	@Temporal(TemporalType.DATE)
	private Date workEndDate;
	@Column(name = "WORK_CERT_NO")
	private String workCertNo;		//Pendaftaran No
	
	//Struktur SSM
	@Column(name = "SSM_START_DATE")
	@Temporal(TemporalType.DATE)
	private Date ssmStartDate;
	@Column(name = "SSM_END_DATE")
	@Temporal(TemporalType.DATE)
	private Date ssmEndDate;
	
	/**
	 * This is the inverse side of the vendor field in FsVendorFieldImpl. Adding an element to this
	 * list alone writes no link; the child's vendor must be set. The lazy fetch means the list is
	 * loaded on first access.
	 */
	@OneToMany(targetEntity = FsVendorFieldImpl.class, mappedBy = "vendor", fetch = FetchType.LAZY)
	private List<FsVendorField> fields;
	@Column(name = "FIELD_START_DATE")
	@Temporal(TemporalType.DATE)
	private Date fieldStartDate;
	@Column(name = "FIELD_END_DATE")
	@Temporal(TemporalType.DATE)
	private Date fieldEndDate;
	
	/**
	 * This follows the same inverse, lazy pattern as fields, with FsVendorPkkImpl holding the
	 * VENDOR_ID column.
	 */
	@OneToMany(targetEntity = FsVendorPkkImpl.class, mappedBy = "vendor", fetch = FetchType.LAZY)
	private List<FsVendorPkk> pkks;
	/**
	 * FsVendorMemberImpl owns this link through a nullable VENDOR_ID, so a member row can also
	 * exist with no vendor.
	 */
	@OneToMany(targetEntity = FsVendorMemberImpl.class, mappedBy = "vendor", fetch = FetchType.LAZY)
	private List<FsVendorMember> members;
	@Column(name = "PKK_CERT_NO")
	private String pkkCertNo;
	@Column(name = "FIELD_CERT_NO")
	private String fieldCertNo;
	@Column(name = "PKK_START_DATE")
	@Temporal(TemporalType.DATE)
	private Date pkkStartDate;
	@Column(name = "PKK_END_DATE")
	@Temporal(TemporalType.DATE)
	private Date pkkEndDate;
	
	/**
	 * This follows the same inverse, lazy pattern, with FsVendorCidbImpl owning the link.
	 */
	@OneToMany(targetEntity = FsVendorCidbImpl.class, mappedBy = "vendor", fetch = FetchType.LAZY)
	private List<FsVendorCidb> cidbs;
	@Column(name = "CIDB_CERT_NO")
	private String cidbCertNo;
	@Column(name = "CIDB_START_DATE")
	@Temporal(TemporalType.DATE)
	private Date cidbStartDate;
	@Column(name = "CIDB_END_DATE")
	@Temporal(TemporalType.DATE)
	private Date cidbEndDate;

	
	//This is a link to syarikat
	@Column(name = "SYARIKAT_FK")
	private Long syarikatFk;
	
	/**
	 * Sets the consumer type to VENDOR at construction, so a new vendor has that type without the
	 * caller setting it.
	 */
	public FsVendorImpl() {
		this.setConsumerType(FsConsumerType.VENDOR);
	}
	
	
	/**
	 * Reads and writes the inherited identity number, so the vendor number and the identity number
	 * are always the same value.
	 */
	public String getVendorNo() {
		return super.getIdentityNo();
	}
	public void setVendorNo(String vendorNo) {
		super.setIdentityNo(vendorNo);
	}
	
	public String getTaxNo() {
		return taxNo;
	}
	public void setTaxNo(String taxNo) {
		this.taxNo = taxNo;
	}
	public boolean isBumiputera() {
		return bumiputera;
	}
	public void setBumiputera(boolean bumiputera) {
		this.bumiputera = bumiputera;
	}
	public Date getServiceStartDate() {
		return serviceStartDate;
	}
	public void setServiceStartDate(Date registeredStartDate) {
		this.serviceStartDate = registeredStartDate;
	}
	public Date getServiceEndDate() {
		return serviceEndDate;
	}
	public void setServiceEndDate(Date registeredEndDate) {
		this.serviceEndDate = registeredEndDate;
	}
	public String getServiceCertNo() {
		return serviceCertNo;
	}
	public void setServiceCertNo(String serviceCertNo) {
		this.serviceCertNo = serviceCertNo;
	}
	
	public Date getWorkStartDate() {
		return workStartDate;
	}
	public void setWorkStartDate(Date workStartDate) {
		this.workStartDate = workStartDate;
	}
	public Date getWorkEndDate() {
		return workEndDate;
	}
	public void setWorkEndDate(Date workEndDate) {
		this.workEndDate = workEndDate;
	}
	public String getWorkCertNo() {
		return workCertNo;
	}
	public void setWorkCertNo(String workCertNo) {
		this.workCertNo = workCertNo;
	}
	
	/**
	 * Returns the held list itself, not a copy, so changes made through it act on the managed
	 * collection.
	 */
	public List<FsVendorField> getFields() {
		return fields;
	}
	public void setFields(List<FsVendorField> fields) {
		this.fields = fields;
	}
	public Date getFieldStartDate() {
		return fieldStartDate;
	}
	public void setFieldStartDate(Date fieldStartDate) {
		this.fieldStartDate = fieldStartDate;
	}
	public Date getFieldEndDate() {
		return fieldEndDate;
	}
	public void setFieldEndDate(Date fieldEndDate) {
		this.fieldEndDate = fieldEndDate;
	}
	public List<FsVendorPkk> getPkks() {
		return pkks;
	}
	public void setPkks(List<FsVendorPkk> pkks) {
		this.pkks = pkks;
	}
	public List<FsVendorMember> getMembers() {
		return members;
	}
	public void setMembers(List<FsVendorMember> members) {
		this.members = members;
	}
	public Date getPkkStartDate() {
		return pkkStartDate;
	}
	public void setPkkStartDate(Date pkkStartDate) {
		this.pkkStartDate = pkkStartDate;
	}
	public Date getPkkEndDate() {
		return pkkEndDate;
	}
	public void setPkkEndDate(Date pkkEndDate) {
		this.pkkEndDate = pkkEndDate;
	}
	public String getPkkCertNo() {
		return pkkCertNo;
	}
	public void setPkkCertNo(String pkkCertNo) {
		this.pkkCertNo = pkkCertNo;
	}
	public String getFieldCertNo() {
		return fieldCertNo;
	}
	public void setFieldCertNo(String fieldCertNo) {
		this.fieldCertNo = fieldCertNo;
	}
	public Date getSsmStartDate() {
		return ssmStartDate;
	}
	public void setSsmStartDate(Date ssmStartDate) {
		this.ssmStartDate = ssmStartDate;
	}
	public Date getSsmEndDate() {
		return ssmEndDate;
	}
	public void setSsmEndDate(Date ssmEndDate) {
		this.ssmEndDate = ssmEndDate;
	}
	public String getCidbCertNo() {
		return cidbCertNo;
	}
	public void setCidbCertNo(String cidbCertNo) {
		this.cidbCertNo = cidbCertNo;
	}
	public Date getCidbStartDate() {
		return cidbStartDate;
	}
	public void setCidbStartDate(Date cidbStartDate) {
		this.cidbStartDate = cidbStartDate;
	}
	public Date getCidbEndDate() {
		return cidbEndDate;
	}
	public void setCidbEndDate(Date cidbEndDate) {
		this.cidbEndDate = cidbEndDate;
	}
	public List<FsVendorCidb> getCidbs() {
		return cidbs;
	}
	public void setCidbs(List<FsVendorCidb> cidbs) {
		this.cidbs = cidbs;
	}
	public String getSsmCertNo() {
		return ssmCertNo;
	}
	public void setSsmCertNo(String ssmCertNo) {
		this.ssmCertNo = ssmCertNo;
	}
	/**
	 * This is a plain numeric column, not a mapped relation, so nothing is joined or loaded
	 * through it.
	 */
	public Long getSyarikatFk() {
		return syarikatFk;
	}
	public void setSyarikatFk(Long syarikatFk) {
		this.syarikatFk = syarikatFk;
	}

	/**
	 * This value is not persisted. It builds a comma-separated string of the codes of the linked
	 * field entries and skips entries whose field is null. The fields list must be non-null and
	 * loadable, because the loop reads it directly.
	 */
	@Transient
	public String getSummaryFieldCodes() {

        ArrayList<String> codes = new ArrayList<String>();
		for (FsVendorField vendorField : fields) {
			if (vendorField.getField() != null) {
				codes.add(vendorField.getField().getCode());
			}
		}
        // Example: entries with codes A, a null field and C give "A, C". An empty list gives an
        // empty string.
        return StringUtils.join(codes, ", ");
	}
	
}
