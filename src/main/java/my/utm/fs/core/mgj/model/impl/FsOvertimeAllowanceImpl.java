/*
 * Persists overtime allowances as a subtype of FsAllowanceImpl mapped to FS_OVERTIME_ALLOWANCE.
 */
package my.utm.fs.core.mgj.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.mgj.model.FsAllowanceType;
import my.utm.fs.core.mgj.model.FsOvertimeAllowance;

@Entity(name = "FsOvertimeAllowance")
@Table(name = "FS_OVERTIME_ALLOWANCE")
public class FsOvertimeAllowanceImpl extends FsAllowanceImpl implements FsOvertimeAllowance, Serializable {

	/**
	 * Each new instance starts with the OVERTIME allowance type without the caller having to set
	 * it.
	 */
	public FsOvertimeAllowanceImpl() {
		setAllowanceType(FsAllowanceType.OVERTIME);
	}
	
}
