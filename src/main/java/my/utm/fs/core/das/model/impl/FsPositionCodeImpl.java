/*
 * Maps FS_POSITION_CODE rows: a position code and description with a numeric grade, an optional
 * grade class and an academic staff flag. The grade class is fetched eagerly, so loading a
 * position also loads its FsGradeClassCodeImpl row. Grade and grade class are kept separately, and
 * nothing here checks that they agree.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsGradeClassCode;
import my.utm.fs.core.das.model.FsPositionCode;

/**
 * A staff position (jawatan) with its grade and grade class.
 */
@Entity(name = "FsPositionCode")
@Table(name = "FS_POSITION_CODE")
public class FsPositionCodeImpl implements FsPositionCode, Serializable {

    /**
     * No allocationSize is set, so the JPA default of 50 applies.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_POSITION_CODE")
    @SequenceGenerator(name = "SEQ_FS_POSITION_CODE", sequenceName = "SEQ_FS_POSITION_CODE")
    private Long id;

    @Column(name = "CODE", nullable = false)
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

    @ManyToOne(targetEntity = FsGradeClassCodeImpl.class, fetch = FetchType.EAGER)
    @JoinColumn(name = "GRADE_CLASS_ID", nullable = true)
    private FsGradeClassCode gradeClass;

    /**
     * The grade is a boxed Integer, so a position may have none. Code that unboxes it must check
     * for null first.
     */
    @Column(name = "GRADE")
    private Integer grade;

    /**
     * The flag is a boxed Boolean with three states. isAcademicStaff returns null when the column
     * is empty, and using that directly in a condition throws NullPointerException.
     */
    @Column(name = "ACADEMIC_STAFF")
    private Boolean academicStaff;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public FsGradeClassCode getGradeClass() {
        return gradeClass;
    }

    public void setGradeClass(FsGradeClassCode gradeClass) {
        this.gradeClass = gradeClass;
    }

    @Override
    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    @Override
    public Boolean isAcademicStaff() {
        return academicStaff;
    }

    public void setAcademicStaff(Boolean academicStaff) {
        this.academicStaff = academicStaff;
    }

    /**
     * The parts are joined with "-" and no spaces, as in FsItemCodeImpl: code "P41" with
     * description "Lecturer" gives "P41-Lecturer".
     */
    @Transient
    @Override
    public String getSummary() {
        return getCode() + "-" + getDescription();
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }
}
