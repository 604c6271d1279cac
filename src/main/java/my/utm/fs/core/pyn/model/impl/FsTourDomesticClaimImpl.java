/*
 * JPA entity for a domestic tour claim in FS_TOUR_DOMESTIC_CLAIM, extending the base claim. It
 * holds lazily loaded lists of claim maps and trips, a vehicle capacity and an optional mileage
 * rate that follows the claim's persistence operations. Two transient getters derive figures from
 * this state: the advance total from the claim maps, and the payable amount as the inherited total
 * minus that advance. Reading those getters walks the lazy claimMaps list.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsMileageRate;
import my.utm.fs.core.das.model.impl.FsMileageRateImpl;
import my.utm.fs.core.pyn.model.FsClaimMap;
import my.utm.fs.core.pyn.model.FsTourDomesticClaim;
import my.utm.fs.core.pyn.model.FsTourDomesticTrip;

import org.hibernate.annotations.ForeignKey;

@Entity(name = "FsTourDomesticClaim")
@Table(name = "FS_TOUR_DOMESTIC_CLAIM")
public class FsTourDomesticClaimImpl extends FsClaimImpl implements FsTourDomesticClaim, Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * This is the inverse side: the "claim" field of FsClaimMapImpl owns the join. Changing this
	 * list alone does not change the stored links.
	 */
	@OneToMany(targetEntity = FsClaimMapImpl.class, mappedBy = "claim", fetch = FetchType.LAZY)
	@ForeignKey(name = "none")
	private List<FsClaimMap> claimMaps;

	/**
	 * The trips list is also the inverse side, owned by the domesticClaim field of
	 * FsTourDomesticTripImpl. Each trip must point at this claim for the link to be saved.
	 */
	@OneToMany(targetEntity = FsTourDomesticTripImpl.class, mappedBy = "domesticClaim", fetch = FetchType.LAZY)
	private List<FsTourDomesticTrip> domesticTrips;

	/**
	 * New claims default to auto-billing. A loaded row replaces this value with whatever is stored
	 * in AUTO_BILL.
	 */
	@Column(name = "AUTO_BILL")
	private Boolean autoBill = Boolean.TRUE;

	@Column(name = "CC")
	private Integer vehicleCubicCapacity;

	/**
	 * CascadeType.ALL means persisting, merging or removing the claim does the same to its mileage
	 * rate. The join column may be null, so a claim can have no rate.
	 */
	@OneToOne(targetEntity = FsMileageRateImpl.class,
			cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
	@JoinColumn(name = "MILEAGE_RATE_ID", nullable = true)
	private FsMileageRate mileageRate;

	public FsTourDomesticClaimImpl()
	{
		super();
	}

	@Override
	public Boolean getAutoBill() {
		return this.autoBill;
	}

	public void setAutoBill(Boolean autoBill) {
		this.autoBill = autoBill;
	}

	@Override
	public List<FsClaimMap> getClaimMaps() {
		return this.claimMaps;
	}

	public void setClaimMaps(List<FsClaimMap> claimMaps) {
		this.claimMaps = claimMaps;
	}

	@Override
	public List<FsTourDomesticTrip> getDomesticTrips()
	{
		return this.domesticTrips;
	}

	public void setDomesticTrips(List<FsTourDomesticTrip> domesticTrips)
	{
		this.domesticTrips = domesticTrips;
	}

	@Override
	public Integer getVehicleCubicCapacity()
	{
		return this.vehicleCubicCapacity;
	}
	public void setVehicleCubicCapacity(Integer vehicleCubicCapacity)
	{
		this.vehicleCubicCapacity = vehicleCubicCapacity;
	}

	@Override
	public FsMileageRate getMileageRate() {
		return this.mileageRate;
	}

	public void setMileageRate(FsMileageRate mileageRate) {
		this.mileageRate = mileageRate;
	}

	/**
	 * Sum of the advance totals of every linked claim map. Every map must carry a claim advance.
	 * A null or empty list gives zero.
	 */
	@Transient
	public BigDecimal getAdvanceAmount() {
		BigDecimal total = BigDecimal.ZERO;
		if (this.claimMaps == null) {
			return total;
		}
		for (FsClaimMap claimMap : this.claimMaps) {
			// If any claim map has no advance, or the advance has no total, this line throws a
			// NullPointerException instead of skipping that map.
			total = total.add(claimMap.getClaimAdvance().getTotalAmount());
		}
		return total;
	}

	/**
	 * The result is the inherited total minus all advances. For example, a total of 500 with
	 * advances of 200 and 100 gives 200. The result goes negative when the advances exceed the
	 * total.
	 */
	@Transient
	public BigDecimal getClaimAmount() {
		return this.getTotalAmount().subtract(this.getAdvanceAmount());
	}
}
