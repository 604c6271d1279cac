/*
 * Embeddable holder for a single flow state, written into the FD_ST column of whichever entity
 * embeds it.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import my.utm.fs.core.das.model.FsFlowStateType;

/**
 * Fs flow data model
 */
@Embeddable
public class FsFlowdata implements Serializable {

	@Column(name = "FD_ST")
	private FsFlowStateType state;

	public FsFlowStateType getState() {
		return state;
	}

	public void setState(FsFlowStateType state) {
		this.state = state;
	}
}
