/*
 * Maps one dependent of a migrate claim onto FS_MIGRATE_DEPENDENT: the dependent's name, identity
 * number, age and relationship, linked to the claim through CLAIM_ID. Apart from the generated id,
 * every field is a plain getter and setter pair.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsRelationshipType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pyn.model.FsMigrateClaim;
import my.utm.fs.core.pyn.model.FsMigrateDependent;

/**
 * A dependent who moves with the employee of a migrate claim.
 */
@Entity(name = "FsMigrateDependent")
@Table(name = "FS_MIGRATE_DEPENDENT")
public class FsMigrateDependentImpl implements FsMigrateDependent, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A new row takes one value from SEQ_FS_MIGRATE_DEPENDENT; the id stays null until the entity
     * is persisted.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_MIGRATE_DEPENDENT")
    @SequenceGenerator(name = "SEQ_FS_MIGRATE_DEPENDENT", sequenceName = "SEQ_FS_MIGRATE_DEPENDENT", allocationSize = 1)
    private Long id;

    @Column(name = "NAME")
    private String name;

    /**
     * Held as text, so leading zeros or separators in the number are kept as entered.
     */
    @Column(name = "ID_NO")
    private String idNo;

    /**
     * Integer rather than int lets the column be null; unboxing a null age into an int throws
     * NullPointerException.
     */
    @Column(name = "AGE")
    private Integer age;

    /**
     * ORDINAL stores the enum's position, so reordering FsRelationshipType constants changes what
     * saved rows mean.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "RELATIONSHIP_TYPE")
    private FsRelationshipType relationshipType;

    /**
     * FsMigrateClaimImpl.dependents is mappedBy this field, so CLAIM_ID is written only here.
     */
    @ManyToOne(targetEntity = FsMigrateClaimImpl.class)
    @JoinColumn(name = "CLAIM_ID")
    private FsMigrateClaim claim;

    /**
     * Metadata columns are embedded in FS_MIGRATE_DEPENDENT.
     */
    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getIdNo() {
        return idNo;
    }

    @Override
    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    @Override
    public Integer getAge() {
        return age;
    }

    @Override
    public void setAge(Integer age) {
        this.age = age;
    }

    @Override
    public FsRelationshipType getRelationshipType() {
        return relationshipType;
    }

    @Override
    public void setRelationshipType(FsRelationshipType relationshipType) {
        this.relationshipType = relationshipType;
    }

    @Override
    public FsMigrateClaim getClaim() {
        return claim;
    }

    /**
     * Must be called on each dependent before it is saved for the claim link to be stored; adding
     * the dependent to the claim's list does not do it.
     */
    @Override
    public void setClaim(FsMigrateClaim claim) {
        this.claim = claim;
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
