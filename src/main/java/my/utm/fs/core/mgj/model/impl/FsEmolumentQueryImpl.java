/*
 * Maps a query message raised against an emolument to a row of FS_EMOLUMENT_QUERY, with embedded
 * metadata. Unlike the emolument log, its link to the emolument cascades every operation. Identity
 * rests on the generated id alone, through equals and a constant per-class hash.
 */
package my.utm.fs.core.mgj.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.mgj.model.FsEmolument;
import my.utm.fs.core.mgj.model.FsEmolumentQuery;

@Entity(name = "FsEmolumentQuery")
@Table(name = "FS_EMOLUMENT_QUERY")
public class FsEmolumentQueryImpl implements FsEmolumentQuery, Serializable {
	private static final long serialVersionUID = 1L;
@Id
@Column(name = "ID", nullable = false)
@GeneratedValue(generator = "SEQ_FS_EMOLUMENT_QUERY")
@SequenceGenerator(name = "SEQ_FS_EMOLUMENT_QUERY", sequenceName = "SEQ_FS_EMOLUMENT_QUERY", allocationSize = 1)
private Long id;

@Column(name = "MESSAGE")
private String message;

/**
 * CascadeType.ALL means persisting or merging a query also saves its emolument, and removing a
 * query also removes that emolument.
 */
@ManyToOne(targetEntity = FsEmolumentImpl.class, cascade = CascadeType.ALL)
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

public void setMessage(String message) {
	this.message = message;
}

@Override
public FsEmolument getEmolument() {
	return emolument;
}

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

/**
 * Two instances are equal only when the other object is an FsEmolumentQueryImpl and both ids are
 * set and equal. An instance without an id is unequal to every object, itself included.
 */
@Override
public boolean equals(Object o) {
	boolean result = false;

	if (o == null) {
		result = false;
	} else {
		if (o instanceof FsEmolumentQueryImpl) {
			FsEmolumentQuery that = (FsEmolumentQuery) o;
			// Both ids must be non-null, so unsaved queries never match each other, even when they
			// hold the same message and emolument.
			if ((null != this.getId()) && (null != that.getId())) {

				return (this.getId().equals(that.getId()));
			} else {
				result = false;
			}
		} else {
			result = false;
		}
	}

	return result;
}	

/**
 * Constant per class, so the value stays the same when the id is assigned on save and is consistent
 * with equals.
 */
@Override
public int hashCode() {
	return FsEmolumentQueryImpl.class.hashCode();
}
}
