/*
 * Claim kind that adds a project name and a project period; @Deprecated makes the compiler warn
 * wherever it is used.
 */
package my.utm.fs.core.pyn.model;

import java.util.Date;

@Deprecated
public interface FsLamparanKerjaClaim extends FsClaim
{
	public Date getProjectPeriod();
	public String getProjectName();
}
