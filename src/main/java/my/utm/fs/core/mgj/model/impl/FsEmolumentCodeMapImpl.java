/*
 * JPA entity for the FS_EMOLUMENT_CODE_MAP table: a single row linking one emolument code to one
 * consumer, each through a many-to-one foreign key, plus embedded metadata. Its only logic is
 * getSummary, which renders the link as text. It does not override equals or hashCode, so two
 * instances are equal only when they are the same object.
 */
package my.utm.fs.core.mgj.model.impl;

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
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.impl.FsConsumerImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.mgj.model.FsEmolumentCode;
import my.utm.fs.core.mgj.model.FsEmolumentCodeMap;

@Entity(name = "FsEmolumentCodeMap")
@Table(name = "FS_EMOLUMENT_CODE_MAP")
public class FsEmolumentCodeMapImpl implements FsEmolumentCodeMap, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * One sequence value per insert (allocationSize 1). The id is null until the row is persisted.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_EMOLUMENT_CODE_MAP")
    @SequenceGenerator(name = "SEQ_FS_EMOLUMENT_CODE_MAP", sequenceName = "SEQ_FS_EMOLUMENT_CODE_MAP", allocationSize = 1)
    private Long id;

    @ManyToOne(targetEntity = FsEmolumentCodeImpl.class)
    @JoinColumn(name = "CODE_ID")
    private FsEmolumentCode emolumentCode;

    /**
     * Unlike the emolument code, the consumer may be absent, and getSummary allows for that.
     */
    @ManyToOne(targetEntity = FsConsumerImpl.class)
    @JoinColumn(name = "CONSUMER_ID")
    private FsConsumer consumer;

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
    public FsEmolumentCode getEmolumentCode() {
        return emolumentCode;
    }

    public void setEmolumentCode(FsEmolumentCode emolumentCode) {
        this.emolumentCode = emolumentCode;
    }

    @Override
    public FsConsumer getConsumer() {
        return consumer;
    }

    public void setConsumer(FsConsumer consumer) {
        this.consumer = consumer;
    }

    @Transient
    public String getSummary() {
        return emolumentCode.getCode() + " --> " + (consumer == null ? null : consumer.getCode());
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
