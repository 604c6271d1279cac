/*
 * Contract for a journal document: identifiers, description, total amount, internal flag, journal
 * type, requesting cost center and line items, plus a lower-limit check that is not persisted. The
 * shown entity subclasses fix the journal type in their constructors.
 */
package my.utm.fs.core.jrl.model;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsDocument;

public interface FsJournal extends FsDocument {

	/**
	 * Built from a double, but 20000.0 is exact, so the value is exactly 20000; compare with
	 * compareTo, since BigDecimal.equals also weighs scale.
	 */
	public static final BigDecimal LOWER_LEVEL_LIMIT = new BigDecimal(20000.0);
	
	public String getJournalNo();

	public void setJournalNo(String journalNo);
	
	public String getSourceNo();
	
	public void setSourceNo(String sourceNo);
	
	public String getDescription();

	public void setDescription(String description);

	public BigDecimal getTotalAmount();
	
	public void setTotalAmount(BigDecimal totalAmount);
	
	public boolean isInternal();
	
	public void setInternal(boolean internal);
	
	public FsJournalType getJournalType();
	
	public void setJournalType(FsJournalType journalType);
	
	public FsCostCenter getRequester();
	
	public void setRequester(FsCostCenter requester);
	
	public List<FsJournalItem> getItems();
	
	public void setItems(List<FsJournalItem> items);
	
	@Transient
	public boolean hasExceededLowerLimit();
	
}
