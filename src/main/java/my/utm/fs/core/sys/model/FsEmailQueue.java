/*
 * Gives read-only access to a queued email's addresses, content, last error, retry count and
 * status.
 */
package my.utm.fs.core.sys.model;

import my.utm.fs.core.das.model.FsObject;

public interface FsEmailQueue extends FsObject 
{
    String getTo();
    String getCc();
    String getBcc();
    String getSubject();
    String getBody();
	String getLastErrMsg();
	Integer getRetryCount();
	Integer getStatus();
	
}
