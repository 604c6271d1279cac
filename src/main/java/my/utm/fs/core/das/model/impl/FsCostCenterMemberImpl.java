/*
 * Join entity between a principal and a cost center, stored as a row of FS_COST_CENTER_MEMBER with
 * its own sequence id and metadata. Its costCenter field is the owning side of the cost center's
 * members list, so the COST_CENTER_ID column is written from here.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsCostCenterMember;
import my.utm.fs.core.das.model.FsPrincipal;

/**
 * Links one principal to one cost center.
 */
@Entity(name = "FsCostCenterMember")
@Table(name = "FS_COST_CENTER_MEMBER")
public class FsCostCenterMemberImpl implements FsCostCenterMember, Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_COST_CENTER_MEMBER")
    @SequenceGenerator(name = "SEQ_FS_COST_CENTER_MEMBER", sequenceName = "SEQ_FS_COST_CENTER_MEMBER", allocationSize = 1)
    private Long id;

    /**
     * No uniqueness is declared on the pair, so nothing in this mapping stops the same principal
     * from being linked to the same cost center twice.
     */
    @ManyToOne(targetEntity = FsPrincipalImpl.class)
    @JoinColumn(name = "PRINCIPAL_ID")
    private FsPrincipal principal;

    /**
     * Pointing this at another cost center moves the membership on save; the old center's members
     * list, if already loaded, is not updated in memory.
     */
    @ManyToOne(targetEntity = FsCostCenterImpl.class)
    @JoinColumn(name = "COST_CENTER_ID")
    private FsCostCenter costCenter;

    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public FsPrincipal getPrincipal() {
        return principal;
    }

    public void setPrincipal(FsPrincipal principal) {
        this.principal = principal;
    }

    public FsCostCenter getCostCenter() {
        return costCenter;
    }

    public void setCostCenter(FsCostCenter costCenter) {
        this.costCenter = costCenter;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

}
