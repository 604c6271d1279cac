/*
 * JPA entity for manual journals in FS_MANUAL_JOURNAL; it adds no fields and only fixes the
 * journal type.
 */
package my.utm.fs.core.jrl.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.jrl.model.FsJournalType;
import my.utm.fs.core.jrl.model.FsManualJournal;

@Entity(name = "FsManualJournal")
@Table(name = "FS_MANUAL_JOURNAL")
public class FsManualJournalImpl extends FsJournalImpl implements FsManualJournal, Serializable {

	private static final long serialVersionUID = 1L;

	public FsManualJournalImpl() {
		super();
		// Runs after super(), so each new instance starts as MANUAL.
		setJournalType(FsJournalType.MANUAL);
	}

}
