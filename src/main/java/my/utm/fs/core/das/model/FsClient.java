/*
 * Consumer for clients that adds client, ROB and tax numbers, the isBumiputera flag and a contact
 * person, plus separate validity and registration date ranges.
 */
package my.utm.fs.core.das.model;

import java.util.Date;

public interface FsClient extends FsConsumer{
	String getClientNo();
    String getRobNo();
    String getTaxNo();
    boolean isBumiputera();
    String getContactPerson();

    Date getValidStartDate();
    Date getValidEndDate();

    Date getRegisteredStartDate();
    Date getRegisteredEndDate();
}
