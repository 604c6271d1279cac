/*
 * One amount line of a journal, tied to a budget and an FsSodoCode, with a read-only flag and the
 * vote checks from FsVoteObject; isActive has no setter because FsJournalItemImpl derives it from
 * metadata state.
 */
package my.utm.fs.core.jrl.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.FsVoteObject;

public interface FsJournalItem extends FsVoteObject {

	public BigDecimal getAmount();

	public void setAmount(BigDecimal amount);
	
	public boolean isReadonly();
	
	public void setReadonly(boolean readonly);
	
	public boolean isActive();
	
	public FsJournal getJournal();

	public void setJournal(FsJournal journal);
	
	public FsBudget getBudget();

	public void setBudget(FsBudget budget);
	
	public FsSodoCode getSodo();
	
	public void setSodo(FsSodoCode sodo);
}
