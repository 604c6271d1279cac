/*
 * A revision whose items are FsSingleRevisionItem, extended with one staff member stored in
 * STAFF_ID of FS_SINGLE_EMPLOYER_REVISION. Its no-arg constructor fixes the revision type to
 * SINGLE_EMPLOYER. Both code that calls new and JPA, when it builds the instance, go through that
 * constructor.
 */
package my.utm.fs.core.mgj.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.mgj.model.FsRevisionType;
import my.utm.fs.core.mgj.model.FsSingleEmployerRevision;
import my.utm.fs.core.mgj.model.FsSingleRevisionItem;

@Entity(name="FsSingleEmployerRevision")
@Table(name="FS_SINGLE_EMPLOYER_REVISION")
public class FsSingleEmployerRevisionImpl extends FsRevisionImpl<FsSingleRevisionItem> 
								implements FsSingleEmployerRevision, Serializable{
	
	@ManyToOne(targetEntity=FsStaffImpl.class)
	@JoinColumn(name="STAFF_ID")
	private FsStaff staff;
	
	/**
	 * Sets the type through the inherited setter, so each instance starts as SINGLE_EMPLOYER.
	 */
	public FsSingleEmployerRevisionImpl() {
		setRevisionType(FsRevisionType.SINGLE_EMPLOYER);
	}
	
	@Override
	public FsStaff getStaff() {
		return staff;
	}

	@Override
	public void setStaff(FsStaff staff) {
		this.staff = staff;
	}
	
}
