/*
 * Holds a processing state, processor id and processing timestamp as an embeddable value, so an
 * owning entity stores these three columns in its own table row.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import my.utm.fs.core.das.model.FsProcessStateType;

/**
 * Fs process data model
 */
@Embeddable
public class FsProcessdata implements Serializable {

	@Column(name = "PD_ST")
	private FsProcessStateType state;
	
	@Column(name = "PC_ID")
	private Long processorId;
	
	@Column(name = "PC_TS")
	private Timestamp processedDate;

	public FsProcessStateType getState() {
		return state;
	}

	public void setState(FsProcessStateType state) {
		this.state = state;
	}

	public Long getProcessorId() {
		return processorId;
	}

	public void setProcessorId(Long processorId) {
		this.processorId = processorId;
	}

	public Timestamp getProcessedDate() {
		return processedDate;
	}

	public void setProcessedDate(Timestamp processedDate) {
		this.processedDate = processedDate;
	}

	
}
