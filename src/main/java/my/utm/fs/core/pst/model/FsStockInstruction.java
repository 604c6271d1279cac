/*
 * Document that assigns stock to a list of candidates for a requester's cost center. It names a
 * coordinator and a store.
 */
package my.utm.fs.core.pst.model;

import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsDocument;
import my.utm.fs.core.das.model.FsStaff;

public interface FsStockInstruction extends FsDocument {

	public String getSourceNo();

	public void setSourceNo(String sourceNo);

	public String getDescription();

	public void setDescription(String description);

	public FsCostCenter getRequester();

	public void setRequester(FsCostCenter requester);
	
	public FsStaff getCoordinator();
	
	public void setCoordinator(FsStaff coordinator);

	public FsStore getStore();

	public void setStore(FsStore store);

	/**
	 * These candidate records can also sit under a selection through
	 * FsStockCandidate.getSelection.
	 */
	public List<FsStockCandidate> getCandidates();

	public void setCandidates(List<FsStockCandidate> candidates);

}
