/*
 * Read-only line of a referral claim recipient: an amount, item code and two subtype levels, plus
 * optional fields for receipts, club membership fees, vehicle trips, rates, events and location.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;
import java.util.Date;

import my.utm.fs.core.das.model.FsCountryCode;
import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsVoteObject;

public interface FsReferralClaimItem extends FsVoteObject {
    public String getDescription();

    public BigDecimal getAmount();

    public FsReferralClaimRecipient getRecipient();

    public FsItemCode getItem();

    /**
     * First subtype level; the second, getReferralSubType2, only has constants under TJQ.
     */
    public FsReferralClaimSubType1 getReferralSubType1();

    public FsReferralClaimSubType2 getReferralSubType2();

    public String getReceiptNumber();

    public String getClubName();

    public String getMembershipNumber();

    public BigDecimal getRegistrationFee();

    public BigDecimal getMonthlyFee();

    public BigDecimal getYearlyFee();

    /**
     * All date and time values are java.util.Date; getTimeFrom and getTimeTo also return Date, so
     * time of day travels inside a Date object.
     */
    public Date getDate();

    public String getCarRegistrationNumber();

    public String getDestination();

    public Date getDateFrom();

    public Date getDateTo();

    public Date getTimeFrom();

    public Date getTimeTo();

    public BigDecimal getRate();

    public String getReferenceNumber();

    public String getEventName();

    public FsCountryCode getCountryCode();

    public String getCity();
}
