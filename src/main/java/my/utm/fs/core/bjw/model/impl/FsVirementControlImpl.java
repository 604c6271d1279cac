/*
 * Persists virement controls as the JPA entity FsVirementControl in table FS_VIREMENT_CONTROL,
 * presetting the VIREMENT type in the constructor. On top of the inherited control fields it maps
 * one sodo code.
 */
package my.utm.fs.core.bjw.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import my.utm.fs.core.bjw.model.FsControlType;
import my.utm.fs.core.bjw.model.FsVirementControl;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;

@Entity(name = "FsVirementControl")
@Table(name = "FS_VIREMENT_CONTROL")
public class FsVirementControlImpl extends FsControlImpl implements FsVirementControl, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Many-to-one through column SODO_ID; merging the control cascades the merge to the sodo code,
	 * which is requested as a lazy fetch, read on first access.
	 */
	@ManyToOne(targetEntity = FsSodoCodeImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinColumn(name = "SODO_ID")
	private FsSodoCode sodo;

	public FsVirementControlImpl() {
		setControlType(FsControlType.VIREMENT);
	}

	@Override
	public FsSodoCode getSodo() {
		return sodo;
	}

	@Override
	public void setSodo(FsSodoCode sodo) {
		this.sodo = sodo;
	}
}
