/*
 * JPA entity for one row of FS_REPORT that ties a title, description and stored query text to the
 * module the report belongs to. Every field, the id included, has a setter.
 */
package my.utm.fs.core.eis.model.impl;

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

import my.utm.fs.core.das.model.FsModule;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsModuleImpl;
import my.utm.fs.core.eis.model.FsReport;

/**
 * A report of a module: its title and the native SQL query that produces its rows.
 */
@Entity(name = "FsReport")
@Table(name = "FS_REPORT")
public class FsReportImpl implements FsReport, Serializable {

    /**
     * No allocationSize is given, so the JPA default of 50 applies and Hibernate may hand out ids
     * in blocks rather than one per sequence call; ids need not be consecutive.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_REPORT")
    @SequenceGenerator(name = "SEQ_FS_REPORT", sequenceName = "SEQ_FS_REPORT")
    private Long id;

    @Column(name = "TITLE")
    private String title;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * length = 4000 sizes the column when the schema is generated, so a query string longer than
     * 4000 characters will not fit.
     */
    @Column(name = "QUERY", length = 4000)
    private String query;

    /**
     * ManyToOne fetches eagerly by default, so loading a report loads its module.
     */
    @ManyToOne(targetEntity = FsModuleImpl.class)
    @JoinColumn(name = "MODULE_ID")
    private FsModule module;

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
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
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
    public String getQuery() {
        return query;
    }

    @Override
    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public FsModule getModule() {
        return module;
    }

    @Override
    public void setModule(FsModule module) {
        this.module = module;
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
