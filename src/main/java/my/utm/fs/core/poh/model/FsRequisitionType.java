/*
 * Three requisition kinds, named like the supply, service and labor requisition subtypes.
 */
package my.utm.fs.core.poh.model;

public enum FsRequisitionType {

	SUPPLY,
	SERVICE,
	LABOR;

}
