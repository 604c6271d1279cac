package my.utm.fs.core.mgj.model;

/**
 * The constant order gives ordinals ACTIVE 0, ERROR 1, COMPLETE 2.
 */
public enum FsPayrollProcessStatus {
	//----------------------------------------------------------------------------------------------
	//	Payroll Process status
	//
	//	ACTIVE 		- Create payroll process running
	//	ERROR		- Create payroll process error
	//	COMPLETE	- Create payroll process completed	
	//----------------------------------------------------------------------------------------------   
	ACTIVE, ERROR, COMPLETE
}
