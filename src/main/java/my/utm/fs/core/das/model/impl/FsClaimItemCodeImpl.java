/*
 * Root of a JOINED inheritance tree. Saving a subclass writes the common columns here and the
 * subclass columns to its own table, and loading one joins the two rows. The id is declared here,
 * so all subtypes draw their ids from SEQ_FS_CLAIM_ITEM_CODE. The rate is a BigDecimal, so amounts
 * avoid binary rounding.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsClaimItemCode;
import my.utm.fs.core.pyn.model.FsClaimItemType;

/**
 * Base of the claim codes: FS_CLAIM_ITEM_CODE holds code, description, rate and claim type, and
 * each kind of claim code joins it by ID with its own table. The claim type is stored by name.
 */
@Entity(name = "FsClaimItemCode")
@Table(name = "FS_CLAIM_ITEM_CODE")
@Inheritance(strategy = InheritanceType.JOINED)
public class FsClaimItemCodeImpl implements FsClaimItemCode, Serializable {

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_CLAIM_ITEM_CODE")
    @SequenceGenerator(name = "SEQ_FS_CLAIM_ITEM_CODE", sequenceName = "SEQ_FS_CLAIM_ITEM_CODE")
    private Long id;

    @Column(name = "CODE")
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Nullable column, so callers that multiply by the rate must handle a missing value.
     */
    @Column(name = "RATE")
    private BigDecimal rate;

    /**
     * Stored as text, so adding or reordering constants in FsClaimItemType leaves existing rows
     * intact, but renaming a constant leaves old rows holding a name that no longer matches any
     * value.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "CLAIM_TYPE")
    private FsClaimItemType claimType;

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
    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    @Override
    public FsClaimItemType getClaimType() {
        return claimType;
    }

    public void setClaimType(FsClaimItemType claimType) {
        this.claimType = claimType;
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
