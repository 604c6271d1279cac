/*
 * Version referenced by FsEpfMaster, with a description, a Boolean active flag and a @Transient
 * summary.
 */
package my.utm.fs.core.das.model;

import javax.persistence.Transient;

public interface FsEpfVersion extends FsObject{
    String getDescription();
    Boolean isActive();
	
	@Transient
	public String getSummary();	
}
