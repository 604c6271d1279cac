/*
 * One staff member's entry for an item. It records a size, unit, fashion code and stock code, plus
 * four progress flags. A candidate can be linked to both an instruction and a selection, which
 * each list their candidates.
 */
package my.utm.fs.core.pst.model;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.FsUnitCode;

public interface FsStockCandidate extends FsObject {

	public String getMemo();

	public void setMemo(String memo);

	/**
	 * The confirmed, notified, attended and delivered flags are independent booleans; no order
	 * among them is enforced here.
	 */
	public boolean isConfirmed();

	public void setConfirmed(boolean isConfirmed);

	public boolean isNotified();

	public void setNotified(boolean isNotified);

	public boolean isAttended();

	public void setAttended(boolean isAttended);

	public boolean isDelivered();

	public void setDelivered(boolean isDelivered);

	/**
	 * Size comes from FsStockSize, which also allows NO_SIZE or AS_MEASURED.
	 */
	public FsStockSize getStockSize();

	public void setStockSize(FsStockSize stockSize);

	public FsUnitCode getUnitCode();

	public void setUnitCode(FsUnitCode unitCode);

	public FsFashionCode getFashionCode();

	public void setFashionCode(FsFashionCode fashionCode);

	public FsStockCode getStockCode();

	public void setStockCode(FsStockCode stockCode);

	public FsStaff getStaff();

	public void setStaff(FsStaff staff);

	/**
	 * The instruction and selection links can point to two different parent documents for the same
	 * candidate.
	 */
	public FsStockInstruction getInstruction();

	public void setInstruction(FsStockInstruction instruction);

	public FsStockSelection getSelection();

	public void setSelection(FsStockSelection selection);

}
