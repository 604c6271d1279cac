/*
 * Persists allocation controls as the JPA entity FsAllocationControl in table
 * FS_ALLOCATION_CONTROL; JPQL queries use that entity name, and the constructor presets the
 * ALLOCATION type so a new instance is typed without the caller setting it.
 */
package my.utm.fs.core.bjw.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.bjw.model.FsAllocationControl;
import my.utm.fs.core.bjw.model.FsControlType;

@Entity(name = "FsAllocationControl")
@Table(name = "FS_ALLOCATION_CONTROL")
public class FsAllocationControlImpl extends FsControlImpl implements FsAllocationControl, Serializable {

	private static final long serialVersionUID = 1L;

	public FsAllocationControlImpl() {
		setControlType(FsControlType.ALLOCATION);
	}
}
