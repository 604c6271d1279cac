/*
 * Persists distribution controls as the JPA entity FsDistributionControl in table
 * FS_DISTRIBUTION_CONTROL; JPQL queries use that entity name, and the constructor presets the
 * DISTRIBUTION type so a new instance is typed without the caller setting it.
 */
package my.utm.fs.core.bjw.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.bjw.model.FsControlType;
import my.utm.fs.core.bjw.model.FsDistributionControl;

@Entity(name = "FsDistributionControl")
@Table(name = "FS_DISTRIBUTION_CONTROL")
public class FsDistributionControlImpl extends FsControlImpl implements FsDistributionControl, Serializable {

	private static final long serialVersionUID = 1L;

	public FsDistributionControlImpl() {
		setControlType(FsControlType.DISTRIBUTION);
	}
}
