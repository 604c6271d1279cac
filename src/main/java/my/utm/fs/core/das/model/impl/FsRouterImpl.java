/*
 * Maps FS_ROUTER rows, each pairing a domain string and a flow state with a script text, to
 * FsRouter. The interface covers the getters and the metadata setter; the other setters exist only
 * on this class, so code holding the interface type can change metadata but not the domain, state
 * or script.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsRouter;

/**
 * The routing script of a domain at a flow state; the flow state is stored by ordinal.
 */
@Entity(name = "FsRouter")
@Table(name = "FS_ROUTER")
public class FsRouterImpl implements FsRouter, Serializable {

    /**
     * No allocationSize is set, so the annotation default of 50 applies, unlike most entities
     * here, and ids may be reserved from the sequence in blocks.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_ROUTER")
    @SequenceGenerator(name = "SEQ_FS_ROUTER", sequenceName = "SEQ_FS_ROUTER")
    private Long id;

    @Column(name = "DOMAIN")
    private String domain;

    /**
     * Stored by ordinal, so reordering or inserting FsFlowStateType constants would point saved
     * rows at different states.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "FLOW_STATE")
    private FsFlowStateType flowState;

    /**
     * Length 4000 bounds the column in a generated schema; setScript itself does no length check.
     */
    @Column(name = "SCRIPT", length = 4000)
    private String script;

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
    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public FsFlowStateType getFlowState() {
        return flowState;
    }

    public void setFlowState(FsFlowStateType flowState) {
        this.flowState = flowState;
    }

    @Override
    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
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
