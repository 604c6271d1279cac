/*
 * Collects the string keys for email templates in one place, grouped by module under short comment
 * tags. Each value is a dotted key whose first part names an entity type and whose later parts
 * name a stage, an actor or an event. FsEmailTemplateDao.findByCode matches its argument by
 * equality on the template code. A key therefore finds a template only if a stored code is
 * identical to it.
 */
package my.utm.fs.core.sys.model;

public class FsEmailTemplateConstants {

	/**
	 * The ping key is the only one prefixed with the template entity itself rather than with a
	 * business entity.
	 */
	public final static String SYS_PING = "FsEmailTemplate.ping";
	
	/* pjm */
	public final static String PJM_LOAN_PRIMARY_GUARANTOR_APPOINTMENT = "FsLoan.online.primaryGuarantorAppointment";
	public final static String PJM_LOAN_SECONDARY_GUARANTOR_APPOINTMENT = "FsLoan.online.secondaryGuarantorAppointment";
	
	public final static String PJM_LOAN_PRIMARY_GUARANTOR_ACKNOWLEDGEMENT = "FsLoan.online.primaryGuarantorAcknowledgement";
	public final static String PJM_LOAN_SECONDARY_GUARANTOR_ACKNOWLEDGEMENT = "FsLoan.online.secondaryGuarantorAcknowledgement";
	
	public final static String PJM_LOAN_PRIMARY_GUARANTOR_NOTIFICATION = "FsLoan.online.primaryGuarantorNotification";
	public final static String PJM_LOAN_SECONDARY_GUARANTOR_NOTIFICATION = "FsLoan.online.secondaryGuarantorNotification";
	
	/**
	 * The values end in Rejection, not Rejected. Lookups use the value, so match stored codes
	 * against the value and not against the constant name.
	 */
	public final static String PJM_LOAN_PRIMARY_GUARANTOR_REJECTED = "FsLoan.online.primaryGuarantorRejection";
	public final static String PJM_LOAN_SECONDARY_GUARANTOR_REJECTED = "FsLoan.online.secondaryGuarantorRejection";
	public final static String PJM_LOAN_ADMINISTRATOR_REJECTED = "FsLoan.online.administratorRejection";
	public final static String PJM_LOAN_ADMINISTRATOR_APPROVED = "FsLoan.online.administratorApproval";
	
	/**
	 * Secretariat and manager keys put the stage in the middle segment, where the guarantor and
	 * administrator keys above use online.
	 */
	public final static String PJM_LOAN_SECRETARIAT_REJECTED = "FsLoan.secretariat.rejected";
	public final static String PJM_LOAN_SECRETARIAT_POSTPONED = "FsLoan.secretariat.postponed";
	public final static String PJM_LOAN_SECRETARIAT_REVIEWED = "FsLoan.secretariat.reviewed";
	public final static String PJM_LOAN_SECRETARIAT_PROCESSED = "FsLoan.secretariat.processed";
	
	public final static String PJM_LOAN_MANAGER_COMPLETED = "FsLoan.manager.completed";
	public final static String PJM_LOAN_MANAGER_RELEASED = "FsLoan.manager.released";
	public final static String PJM_LOAN_MANAGER_DEFAULT = "FsLoan.manager.default";
	
	/**
	 * Cancellation keys put the actor in the middle segment and the event last, the reverse of the
	 * order used by the keys above.
	 */
	public final static String PJM_LOAN_PSM_CANCELLED = "FsLoan.psm.cancelled";
	public final static String PJM_LOAN_PRIMARY_GUARANTOR_CANCELLED = "FsLoan.primaryGuarantor.cancelled";
	public final static String PJM_LOAN_SECONDARY_GUARANTOR_CANCELLED = "FsLoan.secondaryGuarantor.cancelled";
	
	/* htp */
	public final static String HTP_ASSET_APPLICATION_CANCELLED_NOTIFICATION = "FsAsset.application.cancelled.notification";
	public final static String HTP_ASSET_INSPECTION_NOTIFICATION = "FsAsset.inspection.notification";
	public final static String HTP_ASSET_INSPECTION_CANCELLATION = "FsAsset.inspection.cancellation";
	
	public final static String HTP_ASSET_LOCATION_NEW_NOTIFICATION = "FsAsset.location.new.notification";
	public final static String HTP_ASSET_LOCATION_OLD_NOTIFICATION = "FsAsset.location.old.notification";
	public final static String HTP_ASSET_LOST_ADMIN_NOTIFICATION = "FsAsset.lost.admin.notification";
	public final static String HTP_ASSET_LOST_SECURITY_NOTIFICATION = "FsAsset.lost.security.notification";
	public final static String HTP_ASSET_COMPLETED_SECURITY_NOTIFICATION = "FsAsset.completed.security.notification";
	public final static String HTP_ASSET_LOST_RESULT_NOTIFICATION = "FsAsset.lost.result.notification";
	
	/* btt */
	public final static String BTT_MEMO_NOTIFICATION_NOTIFICATION = "FsMemoNotification.reminder";

	
	/* pst */
	public final static String PST_STOCK_INSTRUCTION_NOTIFICATION = "FsStockInstruction.notification";
	/**
	 * Distribution shares the FsStockInstruction prefix with the notification key above it. The
	 * next two use other entity prefixes even though their names contain STOCK_INSTRUCTION.
	 */
	public final static String PST_STOCK_INSTRUCTION_DISTRIBUTION = "FsStockInstruction.distribution";
	public final static String PST_STOCK_INSTRUCTION_SCHEDULE_NOTIFICATION = "FsStockSelectionSchedule.notification";
	public final static String PST_STOCK_INSTRUCTION_CANDIDATE_NOTIFICATION = "FsStockCandidate.notification";

}
