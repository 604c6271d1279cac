/*
 * The role of a schedule's payer, set on each FsLoanSchedule.
 */
package my.utm.fs.core.pjm.model;

public enum FsScheduleType {

	LOANER, PRIMARY_GUARANTOR, SECONDARY_GUARANTOR, UTM;

}
