/*
 * Requisition variant for labor work that adds a justification, four service-category flags and
 * three milestone dates.
 */
package my.utm.fs.core.poh.model;

import java.util.Date;

public interface FsLaborRequisition extends FsRequisition {

	String getJustification();

	boolean isMechanicalService();
	boolean isElectricalService();
	boolean isPublicService();
	boolean isConstructionService();

	Date getDocumentCompletionDate();
	Date getProcurementIssuantDate();
	Date getServiceCompletionDate();

}
