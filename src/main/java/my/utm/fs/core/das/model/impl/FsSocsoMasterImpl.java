/*
 * Maps a row of FS_SOCSO_MASTER holding a code and a link to a SOCSO version, with embedded
 * metadata. FsSocsoDetailImpl rows refer to it through MASTER_ID.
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

import my.utm.fs.core.das.model.FsSocsoMaster;
import my.utm.fs.core.das.model.FsSocsoVersion;

/**
 * Socso Master table implementation for SOCSO MASTER table
 */
@Entity(name = "FsSocsoMaster")
@Table(name="FS_SOCSO_MASTER")
public class FsSocsoMasterImpl implements FsSocsoMaster, Serializable {

    
    /**
     * The sequence sets no allocationSize, so the JPA default of 50 applies and ids are reserved
     * in blocks.
     */
    @Id
    @GeneratedValue(generator = "SEQ_FS_SOCSO_MASTER")
    @SequenceGenerator(name = "SEQ_FS_SOCSO_MASTER", sequenceName = "SEQ_FS_SOCSO_MASTER", initialValue = 1)
    private Long id;
    
    @Column(nullable=false,name="CODE")
    private String code;
    
    /**
     * VERSION_ID has no not-null constraint, so a master may exist without a version.
     */
    @ManyToOne(targetEntity=FsSocsoVersionImpl.class)
	@JoinColumn(name="VERSION_ID")
    private FsSocsoVersion version;
    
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

    @Override
    public void setCode(String socsoCode) {
        this.code = socsoCode;
    }

    @Override
    public FsSocsoVersion getVersion() {
        return version;
    }

    @Override
    public void setVersion(FsSocsoVersion version) {
        this.version = version;
    }

    @Override
    public FsMetadata getMetadata() {
        return this.metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

}
