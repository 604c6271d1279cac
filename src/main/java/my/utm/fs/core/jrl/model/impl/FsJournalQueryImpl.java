/*
 * JPA entity that stores a query message in FS_JOURNAL_QUERY with a sequence-generated id and
 * links it to one journal through JOURNAL_ID. The journal accessors exist only on this class, not
 * on FsJournalQuery.
 */
package my.utm.fs.core.jrl.model.impl;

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
import my.utm.fs.core.jrl.model.FsJournal;
import my.utm.fs.core.jrl.model.FsJournalQuery;

@Entity(name = "FsJournalQuery")
@Table(name = "FS_JOURNAL_QUERY")
public class FsJournalQueryImpl implements FsJournalQuery, Serializable {

	private static final long serialVersionUID = 1;
	
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_JOURNAL_QUERY")
	@SequenceGenerator(name = "SEQ_FS_JOURNAL_QUERY", sequenceName = "SEQ_FS_JOURNAL_QUERY", allocationSize = 1)
	private Long id;
	
	/**
	 * Free text in the MESSAGE column; the mapping sets no length.
	 */
	@Column(name = "MESSAGE")
	private String message;
	
	/**
	 * Cascade ALL means that persisting, merging or removing a query also applies to its journal.
	 */
	@ManyToOne(targetEntity = FsJournalImpl.class, cascade = { CascadeType.ALL })
	@JoinColumn(name = "JOURNAL_ID")
	private FsJournal journal;
	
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
	
	/**
	 * This accessor is not part of FsJournalQuery, so callers need this concrete type to reach the
	 * journal.
	 */
	public FsJournal getJournal() {
		return journal;
	}

	public void setJournal(FsJournal journal) {
		this.journal = journal;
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
	 * Matches only FsJournalQueryImpl instances, then compares ids; both ids must be non-null, so
	 * unsaved queries, even the same object, never compare equal.
	 */
	@Override
	public boolean equals(Object o) {
	    if (o == null) {
			return false;
		} else if (o instanceof FsJournalQueryImpl) {
			FsJournalQuery that = (FsJournalQuery) o;
			return (null != this.getId() && null != that.getId() && this.getId().equals(that.getId()));
		} else {
			return false;
		}
	}

}
