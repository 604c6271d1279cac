/*
 * Maps one FS_INVESTMENT row with reference and source numbers, a description, an investment type
 * and embedded metadata, each read and written through accessors.
 */
package my.utm.fs.core.pbr.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pbr.model.FsInvestment;
import my.utm.fs.core.pbr.model.FsInvestmentType;

/**
 * An investment; its type is stored by ordinal.
 */
@Entity(name = "FsInvestment")
@Table(name = "FS_INVESTMENT")
public class FsInvestmentImpl implements FsInvestment, Serializable {

    /**
     * No allocationSize is given, so the JPA default of 50 applies, unlike the size of 1 used by
     * the other entities in this document.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_INVESTMENT")
    @SequenceGenerator(name = "SEQ_FS_INVESTMENT", sequenceName = "SEQ_FS_INVESTMENT")
    private Long id;

    @Column(name = "REFERENCE_NO")
    private String referenceNo;

    @Column(name = "SOURCE_NO")
    private String sourceNo;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "INVESTMENT_TYPE")
    private FsInvestmentType investmentType;

    /**
     * Null on a new instance until set.
     */
    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    @Override
    public String getSourceNo() {
        return sourceNo;
    }

    @Override
    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public FsInvestmentType getInvestmentType() {
        return investmentType;
    }

    @Override
    public void setInvestmentType(FsInvestmentType investmentType) {
        this.investmentType = investmentType;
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
