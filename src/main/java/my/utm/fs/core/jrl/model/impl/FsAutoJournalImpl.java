/*
 * JPA entity for automatic journals, mapped to FS_AUTO_JOURNAL; it declares no fields of its own.
 */
package my.utm.fs.core.jrl.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.jrl.model.FsAutoJournal;
import my.utm.fs.core.jrl.model.FsJournalType;

@Entity(name = "FsAutoJournal")
@Table(name = "FS_AUTO_JOURNAL")
public class FsAutoJournalImpl extends FsJournalImpl implements FsAutoJournal, Serializable {

	private static final long serialVersionUID = 1L;

	public FsAutoJournalImpl() {
		super();
		// Runs after super(), so each new instance, including those the persistence provider
		// builds through this no-arg constructor, starts as AUTO.
		setJournalType(FsJournalType.AUTO);
	}

}
