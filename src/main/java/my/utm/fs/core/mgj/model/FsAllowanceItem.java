/*
 * Describes one dated line of an allowance claim, with its hours, amounts and purposes.
 */
package my.utm.fs.core.mgj.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsVoteObject;

public interface FsAllowanceItem extends FsVoteObject {
    public Date getStartDate();

    public void setStartDate(Date startDate);

    public Date getEndDate();

    public void setEndDate(Date endDate);

    /**
     * Hours are held in three forms: claimed, adjusted and approved. Amounts follow the same three
     * forms further down.
     */
    public BigDecimal getClaimedHour();

    public void setClaimedHour(BigDecimal hour);

    public BigDecimal getAdjustedHour();

    public void setAdjustedHour(BigDecimal hour);

    public BigDecimal getApprovedHour();

    public void setApprovedHour(BigDecimal hour);

    public BigDecimal getClaimedAmount();

    public void setClaimedAmount(BigDecimal amount);

    public BigDecimal getApprovedAmount();

    public void setApprovedAmount(BigDecimal amount);

    public BigDecimal getAdjustedAmount();

    public void setAdjustedAmount(BigDecimal amount);

    public BigDecimal getRate();

    public void setRate(BigDecimal rate);

    public Integer getItemOrder();

    public void setItemOrder(Integer itemOrder);

    /**
     * A Boolean, so a rejection state can also be null, unlike a primitive flag.
     */
    public Boolean isRejected();

    public void setRejected(Boolean isRejected);

    public String getAdjustedComment();

    public void setAdjustedComment(String comment);

    public FsAllowance getAllowance();

    /**
     * Nothing in this interface links this call to the parent's setItems, so the item list and
     * this back-reference are set separately.
     */
    public void setAllowance(FsAllowance allowance);

    public List<FsAllowancePurpose> getPurposes();

    public void setPurposes(List<FsAllowancePurpose> purposes);
}
