/*
 * Gives read-only access to a template's code, description, addresses, subject and template text.
 */
package my.utm.fs.core.sys.model;

import my.utm.fs.core.das.model.FsObject;

public interface FsEmailTemplate extends FsObject 
{
	
	String getCode();

	String getDescription();
	
	String getSubject();
	
    String getTo();

    String getCc();
   
    String getBcc();
   
    String getTemplate();
    
}
