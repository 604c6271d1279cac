/*
 * Maps FS_GRADE_CLASS_CODE as a JPA entity describing a grade range from gradeFrom to gradeTo with
 * a class label and a name, plus embedded metadata. The meal claim code entities in this package
 * point to rows of this type as their start and end grade. Only getters and setters are defined.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.Size;

import my.utm.fs.core.das.model.FsGradeClassCode;

@Entity(name = "FsGradeClassCode")
@Table(name = "FS_GRADE_CLASS_CODE")
public class FsGradeClassCodeImpl implements FsGradeClassCode, Serializable {
    /**
     * allocationSize = 1 takes one sequence value per new row.
     */
    @Id @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_GRADE_CLASS_CODE")
    @SequenceGenerator(name = "SEQ_FS_GRADE_CLASS_CODE", sequenceName = "SEQ_FS_GRADE_CLASS_CODE", allocationSize = 1)
    private Long id;

    /**
     * Both bounds are nullable Integers and nothing here requires gradeFrom to be at most gradeTo.
     */
    @Column(name = "GRADE_FROM")
    private Integer gradeFrom;

    @Column(name = "GRADE_TO")
    private Integer gradeTo;

    /**
     * Field called clazz because class is a Java keyword; it maps column CLASS, validated to at
     * most 20 characters.
     */
    @Column(name = "CLASS")
    @Size(max = 20)
    private String clazz;

    @Column(name = "NAME")
    @Size(max = 50)
    private String name;

    @Embedded
    private FsMetadata metadata;

    public FsGradeClassCodeImpl() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getGradeFrom() {
        return gradeFrom;
    }

    public void setGradeFrom(Integer gradeFrom) {
        this.gradeFrom = gradeFrom;
    }

    public Integer getGradeTo() {
        return gradeTo;
    }

    public void setGradeTo(Integer gradeTo) {
        this.gradeTo = gradeTo;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }
}
