/*
 * Maps one log entry about an income to a row of FS_INCOME_LOG, with a message, a severity level,
 * the related income and embedded metadata. The fields are plain stored values exposed through
 * FsIncomeLog, and the id comes from a database sequence on persist.
 */
package my.utm.fs.core.mgj.model.impl;

import javax.persistence.CascadeType;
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
import my.utm.fs.core.mgj.model.FsIncome;
import my.utm.fs.core.mgj.model.FsIncomeLog;

@Entity(name = "FsIncomeLog")
@Table(name = "FS_INCOME_LOG")
public class FsIncomeLogImpl implements FsIncomeLog {
private static final long serialVersionUID = 1L;


@Id
@Column(name = "ID")
@GeneratedValue(generator = "SEQ_FS_INCOME_LOG")
@SequenceGenerator(name = "SEQ_FS_INCOME_LOG", sequenceName = "SEQ_FS_INCOME_LOG", allocationSize = 1)
private Long id;

@Column(name = "MESSAGE")
private String message;

/**
 * Stored by ordinal, so reordering the FsLogLevel constants changes how stored levels are read.
 */
@Column(name = "LOG_LEVEL")
@Enumerated(EnumType.ORDINAL)
private FsLogLevel level;

/**
 * CascadeType.ALL carries every operation to the income: saving a log also saves or merges the
 * income, and removing a log removes the income too.
 */
@ManyToOne(targetEntity = FsIncomeImpl.class, cascade = CascadeType.ALL)
@JoinColumn(name = "INCOME_ID")
private FsIncome income;

/**
 * There is no initializer, so metadata is null on a new log until it is set.
 */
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
public FsIncome getIncome() {
	return income;
}

@Override
public void setIncome(FsIncome income) {
	this.income = income;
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
