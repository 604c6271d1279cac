/*
 * Stores pairs of code strings in FS_SODO_OLD_MAP, a saga code beside a sodo code, with metadata.
 * Both are plain text columns, not links, so the mapping does not tie sodoCode to an FsSodoCode
 * row, and either value may be null.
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

import my.utm.fs.core.das.model.FsSodoOldMap;

/**
 * Maps an old (saga) code to a sodo code.
 */
@Entity(name = "FsSodoOldMap")
@Table(name = "FS_SODO_OLD_MAP")
public class FsSodoOldMapImpl implements FsSodoOldMap, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Ids are taken one at a time from SEQ_FS_SODO_OLD_MAP (allocationSize 1).
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_SODO_OLD_MAP")
    @SequenceGenerator(name = "SEQ_FS_SODO_OLD_MAP", sequenceName = "SEQ_FS_SODO_OLD_MAP", allocationSize = 1)
    private Long id;

    /**
     * No uniqueness is declared, so the same saga code can appear in several rows and a lookup by
     * it may return more than one pair.
     */
    @Column(name = "SAGA_CODE")
    private String sagaCode;

    @Column(name = "SODO_CODE")
    private String sodoCode;

    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSagaCode() {
        return sagaCode;
    }

    public void setSagaCode(String sagaCode) {
        this.sagaCode = sagaCode;
    }

    public String getSodoCode() {
        return sodoCode;
    }

    public void setSodoCode(String sodoCode) {
        this.sodoCode = sodoCode;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

}
