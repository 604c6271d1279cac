/*
 * Maps one vendor application in FS_VENDOR_APPL: registration numbers and validity dates, contact
 * and bank details, blacklist status, service and work terms, cancellation and removal notes, and
 * the requesting cost center. Field, PKK, member and CIDB rows live in their own tables and point
 * back through a vendor reference. The four lists here are therefore inverse, lazily loaded and
 * carry no cascade. Consumer, bank and requester receive every operation cascaded from the
 * application, while address, metadata and flowdata are embedded columns of the same row. The
 * class defines no equals or hashCode, so instances compare by object identity.
 */
package my.utm.fs.core.poh.model.impl;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.impl.FsAddressInfo;
import my.utm.fs.core.das.model.impl.FsBankImpl;
import my.utm.fs.core.das.model.impl.FsConsumerImpl;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.poh.model.FsVendorApplication;
import my.utm.fs.core.poh.model.FsVendorApplicationCidb;
import my.utm.fs.core.poh.model.FsVendorApplicationField;
import my.utm.fs.core.poh.model.FsVendorApplicationMember;
import my.utm.fs.core.poh.model.FsVendorApplicationPkk;
import my.utm.fs.core.poh.model.FsVendorApplicationProcessType;
import my.utm.fs.core.poh.model.FsVendorApplicationServiceType;

@Entity(name = "FsVendorApplication")
@Table(name = "FS_VENDOR_APPL")
public class FsVendorApplicationImpl implements FsVendorApplication, Serializable {

    /**
     * Pinned version for Java serialization, so the version a deserializer checks does not follow
     * changes to the class's members.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Assigned from SEQ_FS_VENDOR_APPL one value per insert (allocationSize = 1), and null on a
     * new object until it is persisted or setId is called.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_VENDOR_APPL")
    @SequenceGenerator(name = "SEQ_FS_VENDOR_APPL", sequenceName = "SEQ_FS_VENDOR_APPL", allocationSize = 1)
    private Long id;

    @NotNull
    @Column(name = "REFERENCE_NO")
    private String referenceNo;

    /**
     * Cascade ALL passes persist, merge, remove, refresh and detach from the application to its
     * consumer, so deleting the application also deletes the consumer row. optional = true lets
     * CONSUMER_ID stay null.
     */
    @JoinColumn(name = "CONSUMER_ID")
    @OneToOne(targetEntity = FsConsumerImpl.class, fetch = FetchType.LAZY, optional = true, cascade = CascadeType.ALL)
    private FsConsumer consumer;

    @Column(name = "VENDOR_NO")
    private String vendorNo;

    @Column(name = "IDENTITY_NO")
    private String identityNo;

    @Column(name = "TAX_NO")
    private String taxNo;

    /**
     * Primitive, so a new application starts with false rather than null; the same holds for
     * blackListed.
     */
    @Column(name = "BUMIPUTERA")
    private boolean bumiputera;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day on a Date passed to this
     * or the other date columns is dropped when saved.
     */
    @Column(name = "REGISTERED_START_DATE")
    @Temporal(TemporalType.DATE)
    private Date registeredStartDate;

    @Column(name = "REGISTERED_END_DATE")
    @Temporal(TemporalType.DATE)
    private Date registeredEndDate;

    @Column(name = "SSM_START_DATE")
    @Temporal(TemporalType.DATE)
    private Date ssmStartDate;

    @Column(name = "SSM_END_DATE")
    @Temporal(TemporalType.DATE)
    private Date ssmEndDate;

    /**
     * Inverse side keyed by the vendor field of FsVendorApplicationFieldImpl. Adding to or
     * removing from this list writes nothing, and with no cascade each field row must be saved on
     * its own. The constructor leaves it null, so getFields returns null on a new object until a
     * list is set.
     */
    @OneToMany(targetEntity = FsVendorApplicationFieldImpl.class, mappedBy = "vendor", fetch = FetchType.LAZY)
    private List<FsVendorApplicationField> fields;

    @Column(name = "FIELD_START_DATE")
    @Temporal(TemporalType.DATE)
    private Date fieldStartDate;

    @Column(name = "FIELD_END_DATE")
    @Temporal(TemporalType.DATE)
    private Date fieldEndDate;

    /**
     * Same inverse, non-cascading pattern as fields, keyed by the vendor property of
     * FsVendorApplicationPkkImpl, and null on a new object.
     */
    @OneToMany(targetEntity = FsVendorApplicationPkkImpl.class, mappedBy = "vendor", fetch = FetchType.LAZY)
    private List<FsVendorApplicationPkk> pkks;

    /**
     * Members follow the same pattern, keyed by the vendor property of
     * FsVendorApplicationMemberImpl.
     */
    @OneToMany(targetEntity = FsVendorApplicationMemberImpl.class, mappedBy = "vendor", fetch = FetchType.LAZY)
    private List<FsVendorApplicationMember> members;

    /**
     * Read and written through two accessor pairs, getPKKCertNo/setPKKCertNo and
     * getpKKCertNo/setpKKCertNo, which share this one field.
     */
    @Column(name = "PKK_CERT_NO")
    private String pKKCertNo;

    @Column(name = "FIELD_CERT_NO")
    private String fieldCertNo;

    @Column(name = "PKK_START_DATE")
    @Temporal(TemporalType.DATE)
    private Date PKKStartDate;

    @Column(name = "PKK_END_DATE")
    @Temporal(TemporalType.DATE)
    private Date PKKEndDate;

    /**
     * CIDB rows are owned by FsVendorApplicationCidbImpl's vendor field. This list only reflects
     * what has been loaded or set.
     */
    @OneToMany(targetEntity = FsVendorApplicationCidbImpl.class, mappedBy = "vendor", fetch = FetchType.LAZY)
    private List<FsVendorApplicationCidb> cidbs;

    @Column(name = "CIDB_CERT_NO")
    private String cidbCertNo;

    @Column(name = "CIDB_START_DATE")
    @Temporal(TemporalType.DATE)
    private Date cidbStartDate;

    @Column(name = "CIDB_END_DATE")
    @Temporal(TemporalType.DATE)
    private Date cidbEndDate;

    // operation info

    @Column(name = "PHONE")
    private String phone;

    @Column(name = "FAX")
    private String fax;

    @Column(name = "EMAIL")
    private String email;

    @Embedded
    private FsAddressInfo addressInfo;

    /**
     * As with the consumer, cascade ALL makes persist, merge and remove of the application reach
     * the linked bank row. BANK_ID keeps the default nullable join column.
     */
    @OneToOne(targetEntity = FsBankImpl.class, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "BANK_ID")
    private FsBank bank;

    @Column(name = "BANK_ACCOUNT")
    private String bankAccount;

    // status

    @Column(name = "BLACK_LISTED")
    private boolean blackListed;

    /**
     * Also enforced only through Bean Validation. Together with referenceNo it forms getSummary.
     */
    @NotNull
    @Column(name = "NAME")
    private String name;

    /**
     * The blacklist dates are columns separate from the blackListed flag, and this class does not
     * derive either one from the other. A false flag can therefore sit beside dates that are set.
     */
    @Column(name = "BLACK_LISTED_START_DATE")
    @Temporal(TemporalType.DATE)
    private Date blackListedStartDate;

    @Column(name = "BLACK_LISTED_END_DATE")
    @Temporal(TemporalType.DATE)
    private Date blackListedEndDate;

    // inter-department

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "PROCESS_TYPE")
    private FsVendorApplicationProcessType processType;

    /**
     * EnumType.ORDINAL stores the constant's position, as processType above does too. Reordering
     * or inserting constants in either enum changes what existing rows mean. For example, a row
     * saved with the second constant holds 1 and reads back as whatever constant is second after
     * the change.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "SERVICE_TYPE")
    private FsVendorApplicationServiceType serviceType;

    @Column(name = "SERVICE_START_DATE")
    @Temporal(TemporalType.DATE)
    private Date serviceStartDate;

    @Column(name = "SERVICE_END_DATE")
    @Temporal(TemporalType.DATE)
    private Date serviceEndDate;

    @Column(name = "SERVICE_CERT_NO")
    private String serviceCertNo;

    @Column(name = "WORK_START_DATE")
    @Temporal(TemporalType.DATE)
    private Date workStartDate;

    @Column(name = "WORK_END_DATE")
    @Temporal(TemporalType.DATE)
    private Date workEndDate;

    @Column(name = "WORK_CERT_NO")
    private String workCertNo;

    /**
     * Integer rather than int, so work and service durations may be null when not given. They are
     * stored as given and are not computed from the matching start and end dates.
     */
    @Column(name = "WORK_DURATION")
    private Integer workDuration;

    @Column(name = "SERVICE_DURATION")
    private Integer serviceDuration;

    // cancellation info

    @Column(name = "CANCEL_COMMENT")
    private String cancelComment;

    // removal info

    @Column(name = "REMOVE_COMMENT")
    private String removeComment;

    // relation

    @NotNull
    @ManyToOne(targetEntity = FsCostCenterImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "REQUESTER_ID")
    private FsCostCenter requester;

    // database

    @Embedded
    private FsMetadata metadata;

    /**
     * Embedded like metadata, so the flow columns live in FS_VENDOR_APPL itself rather than in a
     * joined table.
     */
    @Embedded
    private FsFlowdata flowdata;

//// constructor

    public FsVendorApplicationImpl() {
        // Only the address is created up front. getAddressInfo therefore returns an object on a
        // new application, while metadata, flowdata and all four lists start null.
        this.addressInfo = new FsAddressInfo();
    }

//// operation

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getReferenceNo() {
        return referenceNo;
    }

    @Override
    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public FsFlowdata getFlowdata() {
        return flowdata;
    }

    @Override
    public void setFlowdata(FsFlowdata flowdata) {
        this.flowdata = flowdata;
    }

    @Override
    public FsCostCenter getRequester() {
        return requester;
    }

    /**
     * With cascade ALL on this many-to-one, persisting, merging or removing the application is
     * passed on to the cost center as well.
     */
    public void setRequester(FsCostCenter requester) {
        this.requester = requester;
    }

    @Override
    public String getVendorNo() {
        return vendorNo;
    }

    public void setVendorNo(String vendorNo) {
        this.vendorNo = vendorNo;
    }

    @Override
    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    @Override
    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    @Override
    public boolean isBumiputera() {
        return bumiputera;
    }

    public void setBumiputera(boolean bumiputera) {
        this.bumiputera = bumiputera;
    }

    @Override
    public Date getRegisteredStartDate() {
        return registeredStartDate;
    }

    public void setRegisteredStartDate(Date registeredStartDate) {
        this.registeredStartDate = registeredStartDate;
    }

    @Override
    public Date getRegisteredEndDate() {
        return registeredEndDate;
    }

    public void setRegisteredEndDate(Date registeredEndDate) {
        this.registeredEndDate = registeredEndDate;
    }

    @Override
    public Date getSsmStartDate() {
        return ssmStartDate;
    }

    public void setSsmStartDate(Date ssmStartDate) {
        this.ssmStartDate = ssmStartDate;
    }

    @Override
    public Date getSsmEndDate() {
        return ssmEndDate;
    }

    public void setSsmEndDate(Date ssmEndDate) {
        this.ssmEndDate = ssmEndDate;
    }

    @Override
    public List<FsVendorApplicationField> getFields() {
        return fields;
    }

    /**
     * Swapping the list only replaces the in-memory collection. Which field rows belong here in
     * the database is decided by each row's vendor reference.
     */
    public void setFields(List<FsVendorApplicationField> fields) {
        this.fields = fields;
    }

    @Override
    public Date getFieldStartDate() {
        return fieldStartDate;
    }

    public void setFieldStartDate(Date fieldStartDate) {
        this.fieldStartDate = fieldStartDate;
    }

    @Override
    public Date getFieldEndDate() {
        return fieldEndDate;
    }

    public void setFieldEndDate(Date fieldEndDate) {
        this.fieldEndDate = fieldEndDate;
    }

    @Override
    public List<FsVendorApplicationPkk> getPkks() {
        return pkks;
    }

    public void setPkks(List<FsVendorApplicationPkk> pkks) {
        this.pkks = pkks;
    }

    @Override
    public List<FsVendorApplicationMember> getMembers() {
        return members;
    }

    public void setMembers(List<FsVendorApplicationMember> members) {
        this.members = members;
    }

    /**
     * Returns the same field as getpKKCertNo. Under JavaBeans naming the two getters yield
     * properties PKKCertNo and pKKCertNo, so code binding either name reaches this value.
     */
    @Override
    public String getPKKCertNo() {
        return pKKCertNo;
    }

    public void setPKKCertNo(String pKKCertNo) {
        this.pKKCertNo = pKKCertNo;
    }

    @Override
    public String getFieldCertNo() {
        return fieldCertNo;
    }

    public void setFieldCertNo(String fieldCertNo) {
        this.fieldCertNo = fieldCertNo;
    }

    @Override
    public Date getPKKStartDate() {
        return PKKStartDate;
    }

    public void setPKKStartDate(Date PKKStartDate) {
        this.PKKStartDate = PKKStartDate;
    }

    @Override
    public Date getPKKEndDate() {
        return PKKEndDate;
    }

    public void setPKKEndDate(Date PKKEndDate) {
        this.PKKEndDate = PKKEndDate;
    }

    @Override
    public List<FsVendorApplicationCidb> getCidbs() {
        return cidbs;
    }

    public void setCidbs(List<FsVendorApplicationCidb> cidbs) {
        this.cidbs = cidbs;
    }

    @Override
    public String getCidbCertNo() {
        return cidbCertNo;
    }

    public void setCidbCertNo(String cidbCertNo) {
        this.cidbCertNo = cidbCertNo;
    }

    @Override
    public Date getCidbStartDate() {
        return cidbStartDate;
    }

    public void setCidbStartDate(Date cidbStartDate) {
        this.cidbStartDate = cidbStartDate;
    }

    @Override
    public Date getCidbEndDate() {
        return cidbEndDate;
    }

    public void setCidbEndDate(Date cidbEndDate) {
        this.cidbEndDate = cidbEndDate;
    }

    public String getpKKCertNo() {
        return pKKCertNo;
    }

    public void setpKKCertNo(String pKKCertNo) {
        this.pKKCertNo = pKKCertNo;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public FsAddressInfo getAddressInfo() {
        return addressInfo;
    }

    /**
     * Passing null undoes the constructor's default, after which getAddressInfo returns null.
     */
    public void setAddressInfo(FsAddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    @Override
    public FsBank getBank() {
        return bank;
    }

    public void setBank(FsBank bank) {
        this.bank = bank;
    }

    @Override
    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    @Override
    public boolean isBlackListed() {
        return blackListed;
    }

    public void setBlackListed(boolean blackListed) {
        this.blackListed = blackListed;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Date getBlackListedStartDate() {
        return blackListedStartDate;
    }

    public void setBlackListedStartDate(Date blackListedStartDate) {
        this.blackListedStartDate = blackListedStartDate;
    }

    @Override
    public Date getBlackListedEndDate() {
        return blackListedEndDate;
    }

    public void setBlackListedEndDate(Date blackListedEndDate) {
        this.blackListedEndDate = blackListedEndDate;
    }

    @Override
    public FsVendorApplicationProcessType getProcessType() {
        return processType;
    }

    public void setProcessType(FsVendorApplicationProcessType processType) {
        this.processType = processType;
    }

    @Override
    public FsVendorApplicationServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(FsVendorApplicationServiceType serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public FsConsumer getConsumer() {
        return consumer;
    }

    public void setConsumer(FsConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public Date getServiceStartDate() {
        return serviceStartDate;
    }

    public void setServiceStartDate(Date serviceStartDate) {
        this.serviceStartDate = serviceStartDate;
    }

    @Override
    public Date getServiceEndDate() {
        return serviceEndDate;
    }

    public void setServiceEndDate(Date serviceEndDate) {
        this.serviceEndDate = serviceEndDate;
    }

    @Override
    public String getServiceCertNo() {
        return serviceCertNo;
    }

    public void setServiceCertNo(String serviceCertNo) {
        this.serviceCertNo = serviceCertNo;
    }

    @Override
    public Date getWorkStartDate() {
        return workStartDate;
    }

    public void setWorkStartDate(Date workStartDate) {
        this.workStartDate = workStartDate;
    }

    @Override
    public Date getWorkEndDate() {
        return workEndDate;
    }

    public void setWorkEndDate(Date workEndDate) {
        this.workEndDate = workEndDate;
    }

    @Override
    public String getWorkCertNo() {
        return workCertNo;
    }

    public void setWorkCertNo(String workCertNo) {
        this.workCertNo = workCertNo;
    }

    @Override
    public Integer getWorkDuration() {
        return workDuration;
    }

    public void setWorkDuration(Integer workDuration) {
        this.workDuration = workDuration;
    }

    @Override
    public Integer getServiceDuration() {
        return serviceDuration;
    }

    public void setServiceDuration(Integer serviceDuration) {
        this.serviceDuration = serviceDuration;
    }

    @Override
    public String getCancelComment() {
        return cancelComment;
    }

    @Override
    public void setCancelComment(String cancelComment) {
        this.cancelComment = cancelComment;
    }

    @Override
    public String getRemoveComment() {
        return removeComment;
    }

    @Override
    public void setRemoveComment(String removeComment) {
        this.removeComment = removeComment;
    }

    /**
     * Built on each call from referenceNo and name and never stored. A null part prints as null:
     * reference R1 with no name gives R1 - null.
     */
    @Override
    @Transient
    public String getSummary() {
        return referenceNo + " - " + name;
    }

}
