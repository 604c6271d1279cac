/*
 * Extends the claim mapping with FS_REFUND_CLAIM for refund claims, adding an auto-bill flag and
 * the inverse list of claim maps that point back to the claim.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsClaimMap;
import my.utm.fs.core.pyn.model.FsRefundClaim;

import org.hibernate.annotations.ForeignKey;

@Entity(name = "FsRefundClaim")
@Table(name = "FS_REFUND_CLAIM")
public class FsRefundClaimImpl extends FsClaimImpl implements FsRefundClaim, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * FsClaimMapImpl's claim field owns this link, so the list only reflects claim maps whose
	 * claim is set.
	 */
	@OneToMany(targetEntity = FsClaimMapImpl.class, mappedBy = "claim")
	@ForeignKey(name = "none")
	private List<FsClaimMap> claimMaps;
	
	/**
	 * New refund claims default to auto-billing; a loaded row replaces the default, and the value
	 * can be null if the column is.
	 */
	@Column(name="AUTO_BILL")
	private Boolean autoBill = Boolean.TRUE;
	
	@Override
	public List<FsClaimMap> getClaimMaps() {
		return claimMaps;
	}
	public void setClaimMaps(List<FsClaimMap> claimMaps) {
		this.claimMaps = claimMaps;
	}
	@Override
	public Boolean getAutoBill() {
		return autoBill;
	}
	public void setAutoBill(Boolean autoBill) {
		this.autoBill = autoBill;
	}	
}
