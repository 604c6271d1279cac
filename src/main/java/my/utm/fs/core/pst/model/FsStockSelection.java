/*
 * Document grouping stock candidates under one store and requester. It also has one or more
 * schedules, each pointing back to it.
 */
package my.utm.fs.core.pst.model;

import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsDocument;

public interface FsStockSelection extends FsDocument {

	public String getSourceNo();

	public void setSourceNo(String sourceNo);

	public String getDescription();

	public void setDescription(String description);

	public FsCostCenter getRequester();

	public void setRequester(FsCostCenter requester);

	public FsStore getStore();

	public void setStore(FsStore storeCode);

	/**
	 * The setter's parameter name differs, but it sets the same candidate list this getter
	 * returns.
	 */
	public List<FsStockCandidate> getCandidates();

	public void setCandidates(List<FsStockCandidate> participants);

	public List<FsStockSelectionSchedule> getSchedules();
	
	public void setSchedules(List<FsStockSelectionSchedule> schedules);

}
