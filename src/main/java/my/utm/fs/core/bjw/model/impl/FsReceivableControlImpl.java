/*
 * Persists receivable controls as the JPA entity FsReceivableControl in table
 * FS_RECEIVABLE_CONTROL; JPQL queries use that entity name, and the constructor presets the
 * RECEIVABLE type so a new instance is typed without the caller setting it.
 */
package my.utm.fs.core.bjw.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.bjw.model.FsControlType;
import my.utm.fs.core.bjw.model.FsReceivableControl;

@Entity(name = "FsReceivableControl")
@Table(name = "FS_RECEIVABLE_CONTROL")
public class FsReceivableControlImpl extends FsControlImpl implements FsReceivableControl, Serializable {

	private static final long serialVersionUID = 1L;

	public FsReceivableControlImpl() {
		setControlType(FsControlType.RECEIVABLE);
	}
}
