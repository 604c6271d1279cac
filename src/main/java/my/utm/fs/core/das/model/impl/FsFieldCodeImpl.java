/*
 * Maps FS_FIELD_CODE as a JPA entity: a code of two to six characters, a description, an optional
 * link to an FsSodoCode and an optional parent field code, so rows form a tree through PARENT_ID.
 * Besides accessors it derives the linked sodo's code and a "code - description" summary, which
 * toString also returns.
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
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import my.utm.fs.core.das.model.FsFieldCode;
import my.utm.fs.core.das.model.FsSodoCode;

@Entity(name = "FsFieldCode")
@Table(name = "FS_FIELD_CODE")
public class FsFieldCodeImpl implements FsFieldCode, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * allocationSize = 1 makes each new id one sequence call, matching a database sequence that
	 * increments by one.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_FIELD_CODE")
	@SequenceGenerator(name = "SEQ_FS_FIELD_CODE", sequenceName = "SEQ_FS_FIELD_CODE", allocationSize = 1)
	private Long id;

	@NotNull
	@Column(name = "CODE")
	@Size(min = 2, max = 6)
	private String code;

	@Column(name = "DESCRIPTION")
	private String description;

	@ManyToOne(targetEntity = FsSodoCodeImpl.class)
	@JoinColumn(name = "SODO_ID")
	private FsSodoCode sodo;

	/**
	 * Self-reference within FS_FIELD_CODE; a null parent marks a top-level code, and nothing here
	 * checks for cycles.
	 */
	@ManyToOne(targetEntity = FsFieldCodeImpl.class)
	@JoinColumn(name = "PARENT_ID")
	private FsFieldCode parent;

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

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public FsSodoCode getSodo() {
		return sodo;
	}

	public void setSodo(FsSodoCode sodo) {
		this.sodo = sodo;
	}

	@Override
	public FsFieldCode getParent() {
		return parent;
	}

	public void setParent(FsFieldCode parent) {
		this.parent = parent;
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
	 * Reads through the sodo link so callers get the code directly; returns null when no sodo is
	 * linked instead of throwing.
	 */
	@Override
	public String getSodoCode() {
		if (sodo != null) {
			return sodo.getCode();
		}
		return null;
	}

	/**
	 * Not stored; code "AB12" with description "Lab" gives "AB12 - Lab", and a missing description
	 * prints as "null".
	 */
	@Override
    @Transient
	public String getSummary() {
		return code + " - " + description;
	}

	/**
	 * Returns the summary so lists and logs show "code - description".
	 */
	@Override
	public String toString() {
		return getSummary();
	}
}
