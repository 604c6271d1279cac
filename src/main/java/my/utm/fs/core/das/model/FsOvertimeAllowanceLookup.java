/*
 * Picks, from a staff member's position code, the emolument code and the item code for an
 * allowance. A position code in pengawalCode selects one branch, one in pemanduCode another, and
 * any other code a default; both methods share the two static maps and query the injected DAOs.
 */
package my.utm.fs.core.das.model;

import java.util.HashMap;

import my.utm.fs.core.das.dao.FsItemCodeDao;
import my.utm.fs.core.mgj.dao.FsEmolumentCodeDao;
import my.utm.fs.core.mgj.model.FsEmolumentCode;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

// helper untuk mencari kod emolumen dan kod item elaun berasaskan jawatan staf
@Component("overtimeAllowanceLookup")
public class FsOvertimeAllowanceLookup {
	
	@Autowired
	private FsEmolumentCodeDao emolumentCodeDao;
	
	@Autowired
	private FsItemCodeDao itemCodeDao;
	
	/**
	 * Only the keys are read, through containsKey, so each value just repeats its key; the static
	 * maps are filled once when the class loads.
	 */
	private static HashMap<String,String> pengawalCode=new HashMap<String, String>();
	private static HashMap<String,String> pemanduCode=new HashMap<String, String>();
	
	static{
		pengawalCode.put("KP27A", "KP27A");
		pengawalCode.put("KP14B", "KP14B");
		pengawalCode.put("KP32B", "KP32B");
		pengawalCode.put("KP14A", "KP14A");
		pengawalCode.put("KP22A", "KP22A");
		pengawalCode.put("KP41A", "KP41A");
		pengawalCode.put("KP32A", "KP32A");
		pengawalCode.put("KP38A", "KP38A");
		pengawalCode.put("KP48A", "KP48A");
		pengawalCode.put("KP17A", "KP17A");
		pengawalCode.put("KP44A", "KP44A");
		pengawalCode.put("KP52A", "KP52A");
		pengawalCode.put("KP22B", "KP22B");
		pengawalCode.put("KP10A", "KP10A");
		pengawalCode.put("KP11A", "KP11A");
		
		// hash map as well for memandu
		pemanduCode.put("RA03A", "RA03A");
		pemanduCode.put("RA03E", "RA03E");
		pemanduCode.put("RA06A", "RA06A");
		pemanduCode.put("RA06E", "RA06E");
		pemanduCode.put("RA06H", "RA06H");
		pemanduCode.put("RA10A", "RA10A");
		pemanduCode.put("RA14H", "RA14H");
	}
	/**
	 * Lookup emolument based on Position
	 * @param staff
	 * @return FsEmolumentCode
	 */
	public FsEmolumentCode lookupAllowanceEmoCode(FsStaff staff){
		// Both the position code and the status must be non-null, since getCode() is called on
		// them without a check.
		FsPositionCode position=staff.getPositionCode();
		FsStaffStatus status=staff.getStatus();
		FsEmolumentCode emoCode;
		// The emolument code is a three-digit prefix followed by the status code; position KP14A
		// with status code S looks up "025"+S, while an unlisted position with the same status
		// looks up "023"+S.
		if (pengawalCode.containsKey(position.getCode())){
			// pengawal
			emoCode=emolumentCodeDao.findByCode("025"+status.getCode());		
		}else if (pemanduCode.containsKey(position.getCode())){
			// pemandu
			emoCode=emolumentCodeDao.findByCode("024"+status.getCode());
		}else{
			// non-pengawal and non-pemandu
			emoCode=emolumentCodeDao.findByCode("023"+status.getCode());
		}
		return emoCode;
	}
	
	/**
	 * Lookup item code based on Position
	 * @param staff
	 * @return FsItemCode
	 */
	public FsItemCode lookupAllowanceItemCode(FsStaff staff){
		FsPositionCode position=staff.getPositionCode();
		FsItemCode itemCode;
		// Unlike the emolument lookup, status is not used here: a fixed six-digit item code is
		// chosen only by which map holds the position code.
		if (pengawalCode.containsKey(position.getCode())){
			// pengawal
			itemCode=itemCodeDao.findByCode("009316");	
		}else if (pemanduCode.containsKey(position.getCode())){
			// pemandu
			itemCode=itemCodeDao.findByCode("009315");
		}else{
			// non-pengawal and non-pemandu
			itemCode=itemCodeDao.findByCode("009314");
		}
		return itemCode;
	}
	
}
