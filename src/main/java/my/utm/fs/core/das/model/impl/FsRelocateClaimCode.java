/*
 * Extends the claim item code contract with a marital status and a grade range for relocation
 * claims.
 */
package my.utm.fs.core.das.model.impl;

import my.utm.fs.core.das.model.FsClaimItemCode;
import my.utm.fs.core.das.model.FsMaritalStatus;

/**
 * Fs relocation claim code model
 */
public interface FsRelocateClaimCode extends FsClaimItemCode {
	
	public FsMaritalStatus getMaritalStatus();
	
	public Integer getGradeFrom();
	
	public Integer getGradeTo();
	
}
