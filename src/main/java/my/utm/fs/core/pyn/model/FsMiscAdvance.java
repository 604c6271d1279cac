/*
 * Advance covering a period from a start date to an end date, with an advanced date and a list of
 * FsMiscAdvanceItem lines; interface members are implicitly public.
 */
package my.utm.fs.core.pyn.model;

import java.util.Date;
import java.util.List;

public interface FsMiscAdvance extends FsPayment
{	
	Date getStartDate();
	Date getEndDate();
	Date getAdvancedDate();
	
	List<FsMiscAdvanceItem> getItems();
}
