/*
 * Persists addition controls as the JPA entity FsAdditionControl in table FS_ADDITION_CONTROL;
 * JPQL queries use that entity name, and the constructor presets the ADDITION type so a new
 * instance is typed without the caller setting it.
 */
package my.utm.fs.core.bjw.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.bjw.model.FsAdditionControl;
import my.utm.fs.core.bjw.model.FsControlType;

@Entity(name = "FsAdditionControl")
@Table(name = "FS_ADDITION_CONTROL")
public class FsAdditionControlImpl extends FsControlImpl implements FsAdditionControl, Serializable {

	private static final long serialVersionUID = 1L;

	public FsAdditionControlImpl() {
		setControlType(FsControlType.ADDITION);
	}
}
