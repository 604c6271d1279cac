/*
 * Persists a transport claim code in FS_TRANS_CLAIM_CODE as a subtype of the claim item code,
 * adding references to a start destination, an end destination and a grade class. The destinations
 * are shared rows loaded lazily, while the grade is loaded eagerly and follows the claim code
 * through every persistence operation.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsDestinationCode;
import my.utm.fs.core.das.model.FsGradeClassCode;

@Entity(name = "FsTransClaimCode")
@Table(name = "FS_TRANS_CLAIM_CODE")
public class FsTransClaimCodeImpl extends FsClaimItemCodeImpl implements FsTransClaimCode, Serializable {

    /**
     * Many claim codes can point at the same destination; it is loaded only when first read, so
     * access needs an open persistence context.
     */
    @ManyToOne(targetEntity = FsDestinationCodeImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "START_DEST_ID")
    private FsDestinationCode startDestination;

    @ManyToOne(targetEntity = FsDestinationCodeImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "END_DEST_ID")
    private FsDestinationCode endDestination;

    /**
     * Cascades all operations, so persisting, merging or removing the claim code does the same to
     * its grade class row; the join column is nullable, so a claim code may have no grade.
     */
    @OneToOne(targetEntity = FsGradeClassCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "GRADE_ID", nullable = true)
    private FsGradeClassCode grade;

    @Override
    public FsDestinationCode getStartDestination() {
        return startDestination;
    }

    public void setStartDestination(FsDestinationCode startDestination) {
        this.startDestination = startDestination;
    }

    @Override
    public FsDestinationCode getEndDestination() {
        return endDestination;
    }

    public void setEndDestination(FsDestinationCode endDestination) {
        this.endDestination = endDestination;
    }

    @Override
    public FsGradeClassCode getGrade() {
        return grade;
    }

    public void setGrade(FsGradeClassCode grade) {
        this.grade = grade;
    }
}
