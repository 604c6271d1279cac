/*
 * Maps one FS_LOCATION_MEMBER row that joins a principal to a location, so a principal in several
 * locations has one row per location. This side owns the link: FsLocationImpl's members list is
 * read through LOCATION_ID. Both many-to-one links load eagerly by JPA default.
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

import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsLocationMember;
import my.utm.fs.core.das.model.FsPrincipal;

/**
 * Links one principal to one location.
 */
@Entity(name = "FsLocationMember")
@Table(name = "FS_LOCATION_MEMBER")
public class FsLocationMemberImpl implements FsLocationMember, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * As in FsLocationImpl, allocationSize is 1, so ids come one at a time from this entity's own
     * sequence.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_LOCATION_MEMBER")
    @SequenceGenerator(name = "SEQ_FS_LOCATION_MEMBER", sequenceName = "SEQ_FS_LOCATION_MEMBER", allocationSize = 1)
    private Long id;

    @ManyToOne(targetEntity = FsPrincipalImpl.class)
    @JoinColumn(name = "PRINCIPAL_ID")
    private FsPrincipal principal;

    @ManyToOne(targetEntity = FsLocationImpl.class)
    @JoinColumn(name = "LOCATION_ID")
    private FsLocation location;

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

    public FsLocation getLocation() {
        return location;
    }

    /**
     * Setting this and saving is what moves a member between locations. An already loaded members
     * list on the location does not change in memory until it is reloaded.
     */
    public void setLocation(FsLocation location) {
        this.location = location;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

}
