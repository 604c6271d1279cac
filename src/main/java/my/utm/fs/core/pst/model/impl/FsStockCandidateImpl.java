/*
 * Maps a row in FS_STOCK_CANDIDATE that links staff and a unit code to a stock code, fashion code,
 * instruction and selection, along with a size, a memo and four progress flags. The constructor
 * fixes the starting state, so a new candidate is unconfirmed, undelivered, unnotified, unattended
 * and sized NO_SIZE before it is saved. Identity rests on the sequence id, and isActive reads the
 * embedded metadata state.
 */
package my.utm.fs.core.pst.model.impl;

import java.io.Serializable;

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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.FsUnitCode;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.das.model.impl.FsUnitCodeImpl;
import my.utm.fs.core.pst.model.FsFashionCode;
import my.utm.fs.core.pst.model.FsStockCandidate;
import my.utm.fs.core.pst.model.FsStockCode;
import my.utm.fs.core.pst.model.FsStockInstruction;
import my.utm.fs.core.pst.model.FsStockSelection;
import my.utm.fs.core.pst.model.FsStockSize;

@Entity(name = "FsStockCandidate")
@Table(name = "FS_STOCK_CANDIDATE")
public class FsStockCandidateImpl
        implements FsStockCandidate,
                   Serializable {
    
    private static final long serialVersionUID = 1L;

    /**
     * With allocationSize 1, each insert takes one value from SEQ_FS_STOCK_CANDIDATE.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_STOCK_CANDIDATE")
    @SequenceGenerator(name = "SEQ_FS_STOCK_CANDIDATE", sequenceName = "SEQ_FS_STOCK_CANDIDATE", allocationSize = 1)
    private Long id;
    /**
     * ORDINAL stores the constant's position in FsStockSize, not its name, so inserting or
     * reordering constants there changes what stored rows mean.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "STOCK_SIZE")
    private FsStockSize stockSize;
    @Column(name = "MEMO")
    private String memo;
    /**
     * These four flags are primitive booleans, so on the Java side they are never null.
     */
    @Column(name = "DELIVERED")
    private boolean delivered;
    @Column(name = "ATTENDED")
    private boolean attended;
    @Column(name = "NOTIFIED")
    private boolean notified;
    @Column(name = "CONFIRMED")
    private boolean confirmed;
    /**
     * Every association here is lazy and has no cascade, so the referenced fashion code, stock
     * code, unit code, staff, instruction and selection must already be managed when the candidate
     * is saved.
     */
    @ManyToOne(targetEntity = FsFashionCodeImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "FASHION_CODE_ID")
    private FsFashionCode fashionCode;
    @ManyToOne(targetEntity = FsStockCodeImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "STOCK_CODE_ID")
    private FsStockCode stockCode;
    @ManyToOne(targetEntity = FsUnitCodeImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "UNIT_CODE_ID")
    private FsUnitCode unitCode;
    @ManyToOne(targetEntity = FsStaffImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "STAFF_ID")
    private FsStaff staff;
    @ManyToOne(targetEntity = FsStockInstructionImpl.class,
            fetch = FetchType.LAZY)
    @JoinColumn(name = "INSTRUCTION_ID")
    private FsStockInstruction instruction;
    @ManyToOne(targetEntity = FsStockSelectionImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "SELECTION_ID")
    private FsStockSelection selection;
    /**
     * Holds the audit state read by isActive; the constructor does not create it, so it stays null
     * until set.
     */
    @Embedded
    private FsMetadata metadata;

    /**
     * Setting the flags repeats their false default. The one change from the defaults is the size,
     * set to NO_SIZE so that STOCK_SIZE holds that ordinal rather than null on first save.
     */
    public FsStockCandidateImpl() {
        this.setConfirmed(false);
        this.setDelivered(false);
        this.setNotified(false);
        this.setAttended(false);
        this.setStockSize(FsStockSize.NO_SIZE);
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getMemo() {
        return memo;
    }

    @Override
    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public boolean isDelivered() {
        return delivered;
    }

    @Override
    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    @Override
    public boolean isConfirmed() {
        return confirmed;
    }

    @Override
    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public boolean isNotified() {
        return notified;
    }

    @Override
    public void setNotified(boolean notified) {
        this.notified = notified;
    }

    @Override
    public boolean isAttended() {
        return attended;
    }

    @Override
    public void setAttended(boolean attended) {
        this.attended = attended;
    }

    @Override
    public FsStockSize getStockSize() {
        return stockSize;
    }

    @Override
    public void setStockSize(FsStockSize stockSize) {
        this.stockSize = stockSize;
    }

    @Override
    public FsFashionCode getFashionCode() {
        return fashionCode;
    }

    @Override
    public void setFashionCode(FsFashionCode fashionCode) {
        this.fashionCode = fashionCode;
    }

    @Override
    public FsUnitCode getUnitCode() {
        return unitCode;
    }

    @Override
    public void setUnitCode(FsUnitCode unitCode) {
        this.unitCode = unitCode;
    }

    @Override
    public FsStockCode getStockCode() {
        return stockCode;
    }

    @Override
    public void setStockCode(FsStockCode stockCode) {
        this.stockCode = stockCode;
    }

    @Override
    public FsStockInstruction getInstruction() {
        return instruction;
    }

    @Override
    public void setInstruction(FsStockInstruction instruction) {
        this.instruction = instruction;
    }

    @Override
    public FsStockSelection getSelection() {
        return selection;
    }

    @Override
    public void setSelection(FsStockSelection selection) {
        this.selection = selection;
    }

    @Override
    public FsStaff getStaff() {
        return staff;
    }

    @Override
    public void setStaff(FsStaff staff) {
        this.staff = staff;
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Needs metadata to be set, as getMetadata() is dereferenced; a null state or any state other
     * than ACTIVE gives false.
     */
    @Transient
    public boolean isActive() {
        return FsMetaStateType.ACTIVE.equals(getMetadata().getState());
    }


    /**
     * Identity is by id alone. An unsaved candidate, with a null id, is equal only to itself, so
     * adding two of them to a HashSet keeps both.
     */
    @Override
    public boolean equals(Object o) {
        // This early return is what makes an instance with a null id equal to itself, since the id
        // check below rejects null.
        if (this == o) {
            return true;
        }
        
        // instanceof rejects null and any other implementation of FsStockCandidate, even one with
        // the same id.
        if (!(o instanceof FsStockCandidateImpl)) {
            return false;
        }

        FsStockCandidateImpl that = (FsStockCandidateImpl) o;

        // that.id may be null, and Long.equals returns false for it; for example ids 5 and 5 pass,
        // while 5 and null fail.
        if (id == null || !id.equals(that.id)) {
            return false;
        }
        
        return true;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal saved candidates share the id's hash, and unsaved ones all use
        // 0, which is allowed because each is equal only to itself.
        return id != null ? id.hashCode() : 0;
    }

}
