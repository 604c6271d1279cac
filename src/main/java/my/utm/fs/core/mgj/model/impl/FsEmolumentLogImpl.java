/*
 * Maps one log entry about an emolument to a row of FS_EMOLUMENT_LOG, holding a message, a
 * severity level, a link to its emolument and embedded metadata. The class only stores these
 * values and exposes them through the FsEmolumentLog interface. The id comes from the database
 * sequence on persist, and every other field stays null until it is set.
 */
package my.utm.fs.core.mgj.model.impl;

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

import my.utm.fs.core.das.model.FsLogLevel;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.mgj.model.FsEmolument;
import my.utm.fs.core.mgj.model.FsEmolumentLog;

@Entity(name = "FsEmolumentLog")
@Table(name = "FS_EMOLUMENT_LOG")
public class FsEmolumentLogImpl implements FsEmolumentLog {
	private static final long serialVersionUID = 1L;
@Id
@Column(name = "ID")
@GeneratedValue(generator = "SEQ_FS_EMOLUMENT_LOG")
@SequenceGenerator(name = "SEQ_FS_EMOLUMENT_LOG", sequenceName = "SEQ_FS_EMOLUMENT_LOG", allocationSize = 1)
private Long id;

@Column(name = "MESSAGE")
private String message;

/**
 * Stored by ordinal, so inserting or reordering FsLogLevel constants changes how existing rows are
 * read.
 */
@Column(name = "LOG_LEVEL")
@Enumerated(EnumType.ORDINAL)
private FsLogLevel level;

/**
 * targetEntity is needed because the field is typed by an interface. With no cascade, the
 * emolument must already be managed or persisted when this log is flushed.
 */
@ManyToOne(targetEntity = FsEmolumentImpl.class)
@JoinColumn(name = "EMOLUMENT_ID")
private FsEmolument emolument;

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
public String getMessage() {
	return message;
}

@Override
public void setMessage(String message) {
	this.message = message;
}

@Override
public FsLogLevel getLevel() {
	return level;
}

@Override
public void setLevel(FsLogLevel level) {
	this.level = level;
}

@Override
public FsEmolument getEmolument() {
	return emolument;
}

@Override
public void setEmolument(FsEmolument emolument) {
	this.emolument = emolument;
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
