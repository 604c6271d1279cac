/*
 * One dependent named on an FsMigrateClaim, holding a name, an id number, an age and a
 * relationship type. It has a settable back reference to the claim and a Long id narrowed by
 * covariant override.
 */
package my.utm.fs.core.pyn.model;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsRelationshipType;

public interface FsMigrateDependent extends FsObject
{	
	@Override
	public Long getId();
	public String getName();
	public void setName(String name);
	
	public String getIdNo();
	public void setIdNo(String idNo);
	
	public Integer getAge();
	public void setAge(Integer age);
	
	public FsRelationshipType getRelationshipType();
	public void setRelationshipType(FsRelationshipType relationshipType);
	
	public FsMigrateClaim getClaim();
	public void setClaim(FsMigrateClaim claim);
}
