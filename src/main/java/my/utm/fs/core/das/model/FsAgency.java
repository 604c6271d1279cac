/*
 * Consumer for agencies that adds an agency number, a contact person and the Long returned by
 * getSyarikatFk.
 */
package my.utm.fs.core.das.model;

public interface FsAgency extends FsConsumer{
	String getAgencyNo();
    String getContactPerson();
	Long getSyarikatFk();
}
