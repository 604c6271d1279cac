/*
 * Procurement subtype that adds a submission contact with a name, email, position and four address
 * lines.
 */
package my.utm.fs.core.poh.model;

public interface FsQuotationProcurement extends FsProcurement {

	String getSubmissionName();
	String getSubmissionEmail();
	String getSubmissionPosition();

	String getSubmissionAddress1();
	String getSubmissionAddress2();
	String getSubmissionAddress3();
	String getSubmissionAddress4();

}
