/*
 * Maps the shared part of a procurement to FS_PROCUREMENT as the abstract root of a JOINED
 * hierarchy. Each concrete subtype keeps its own table keyed by the same ID, and loading one joins
 * the two. It holds numbers, a title, a date range, a total, an ordinal procurement type, contact
 * and official name and address blocks, and comments. It has eager links to a cost center and a
 * selection, and lazy inverse lists of requisition items and candidates. Metadata and flow data
 * are embedded in this table. Most fields have only getters, so the persistence provider fills
 * them when a row is loaded.
 */
package my.utm.fs.core.poh.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.poh.model.FsCandidate;
import my.utm.fs.core.poh.model.FsProcurement;
import my.utm.fs.core.poh.model.FsProcurementType;
import my.utm.fs.core.poh.model.FsRequisitionItem;
import my.utm.fs.core.poh.model.FsSelection;

/**
 * The Class FsProcurementImpl: base of the tender, quotation, negotiation and purchase
 * procurements, each in its own table joined on ID.
 */
@Entity(name = "FsProcurement")
@Table(name = "FS_PROCUREMENT")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsProcurementImpl implements FsProcurement, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Drawn from SEQ_FS_PROCUREMENT on persist, one value per insert. The subtype row reuses this
     * ID as its key, and there is no setter.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_PROCUREMENT")
    @SequenceGenerator(name = "SEQ_FS_PROCUREMENT", sequenceName = "SEQ_FS_PROCUREMENT", allocationSize = 1)
    private Long id;

    @Column(name = "REFERENCE_NO")
    private String referenceNo;

    @Column(name = "PROCUREMENT_NO")
    private String procurementNo;

    /**
     * sourceNo has a getter but no setter in this class, like the dates and total below.
     */
    @Column(name = "SOURCE_NO")
    private String sourceNo;

    @Column(name = "TITLE")
    private String title;

    /**
     * TemporalType.DATE stores only the calendar date; nothing here checks that startDate comes
     * before endDate.
     */
    @Column(name = "START_DATE")
    @Temporal(TemporalType.DATE)
    private Date startDate;

    @Column(name = "END_DATE")
    @Temporal(TemporalType.DATE)
    private Date endDate;

    /**
     * totalAmount has no initial value, so it stays null until a row is loaded.
     */
    @Column(name = "TOTAL_AMOUNT")
    private BigDecimal totalAmount;

    /** Stored by ordinal; each subclass sets it in its constructor. */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "PROCUREMENT_TYPE")
    private FsProcurementType procurementType;

    /**
     * The four-line contact and official address blocks are read-only through this class, and each
     * line is a separate nullable column.
     */
    @Column(name = "CONTACT_NAME")
    private String contactName;

    @Column(name = "CONTACT_NUMBER")
    private String contactNumber;

    @Column(name = "CONTACT_EMAIL")
    private String contactEmail;

    @Column(name = "CONTACT_ADDRESS_1")
    private String contactAddress1;

    @Column(name = "CONTACT_ADDRESS_2")
    private String contactAddress2;

    @Column(name = "CONTACT_ADDRESS_3")
    private String contactAddress3;

    @Column(name = "CONTACT_ADDRESS_4")
    private String contactAddress4;

    @Column(name = "OFFICIAL_NAME")
    private String officialName;

    @Column(name = "OFFICIAL_EMAIL")
    private String officialEmail;

    @Column(name = "OFFICIAL_POSITION")
    private String officialPosition;

    @Column(name = "OFFICIAL_ADDRESS_1")
    private String officialAddress1;

    @Column(name = "OFFICIAL_ADDRESS_2")
    private String officialAddress2;

    @Column(name = "OFFICIAL_ADDRESS_3")
    private String officialAddress3;

    @Column(name = "OFFICIAL_ADDRESS_4")
    private String officialAddress4;

    /**
     * Cancel and remove comments have setters, unlike most other fields of this class.
     */
    @Column(name = "CANCEL_COMMENT")
    private String cancelComment;

    @Column(name = "REMOVE_COMMENT")
    private String removeComment;

    /**
     * Many-to-one with the default eager fetch, so the cost center is loaded with the procurement;
     * it has a getter only.
     */
    @ManyToOne(targetEntity = FsCostCenterImpl.class)
    @JoinColumn(name = "COST_CENTER_ID")
    private FsCostCenter costCenter;

    /**
     * Eager link to a selection by SELECTION_ID. There is no setter here, so only loading a row
     * fills it.
     */
    @ManyToOne(targetEntity = FsSelectionImpl.class)
    @JoinColumn(name = "SELECTION_ID")
    private FsSelection selection;

    /** Inverse side: FsRequisitionItemImpl.procurement writes PROCUREMENT_ID. */
    @OneToMany(targetEntity = FsRequisitionItemImpl.class, mappedBy = "procurement", fetch = FetchType.LAZY)
    private List<FsRequisitionItem> items;

    /** Inverse side: FsCandidateImpl.procurement writes PROCUREMENT_ID. */
    @OneToMany(targetEntity = FsCandidateImpl.class, mappedBy = "procurement", fetch = FetchType.LAZY)
    private List<FsCandidate> candidates;

    @Embedded
    private FsMetadata metadata;

    @Embedded
    private FsFlowdata flowdata;

    @Override
    public Long getId() {
        return id;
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
    public String getProcurementNo() {
        return procurementNo;
    }

    public void setProcurementNo(String procurementNo) {
        this.procurementNo = procurementNo;
    }

    @Override
    public String getSourceNo() {
        return sourceNo;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    @Override
    public Date getEndDate() {
        return endDate;
    }

    @Override
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    @Override
    public FsProcurementType getProcurementType() {
        return procurementType;
    }

    /**
     * The type is stored by ordinal, so a row holding 1 reads back as SEBUT_HARGA and a row
     * holding 3 as PEMBELIAN_TERUS. Moving constants in FsProcurementType would change these.
     */
    public void setProcurementType(FsProcurementType procurementType) {
        this.procurementType = procurementType;
    }

    @Override
    public FsCostCenter getCostCenter() {
        return costCenter;
    }

    @Override
    public FsSelection getSelection() {
        return selection;
    }

    /**
     * Returns the live list, which is null on an instance made with new. No cascade is declared,
     * so adding an item here alone stores nothing.
     */
    @Override
    public List<FsRequisitionItem> getItems() {
        return items;
    }

    /**
     * Candidates work the same way: the list is null on a new instance, and a candidate is linked
     * only once its own procurement field points here.
     */
    @Override
    public List<FsCandidate> getCandidates() {
        return candidates;
    }

    @Override
    public String getContactName() {
        return contactName;
    }

    @Override
    public String getContactNumber() {
        return contactNumber;
    }

    @Override
    public String getContactEmail() {
        return contactEmail;
    }

    @Override
    public String getContactAddress1() {
        return contactAddress1;
    }

    @Override
    public String getContactAddress2() {
        return contactAddress2;
    }

    @Override
    public String getContactAddress3() {
        return contactAddress3;
    }

    @Override
    public String getContactAddress4() {
        return contactAddress4;
    }

    @Override
    public String getOfficialName() {
        return officialName;
    }

    @Override
    public String getOfficialEmail() {
        return officialEmail;
    }

    @Override
    public String getOfficialPosition() {
        return officialPosition;
    }

    @Override
    public String getOfficialAddress1() {
        return officialAddress1;
    }

    @Override
    public String getOfficialAddress2() {
        return officialAddress2;
    }

    @Override
    public String getOfficialAddress3() {
        return officialAddress3;
    }

    @Override
    public String getOfficialAddress4() {
        return officialAddress4;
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

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    /**
     * Replaces the embedded metadata. Its columns are written to FS_PROCUREMENT, not to the
     * subtype table.
     */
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
}
