/*
 * Mutable contract shared by consumer parties and extended by FsAgency and FsClient. It pairs
 * getters and setters for identity, contact details, payment method, bank details, a blacklist
 * flag with its date range, credit rating and term, consumer type and address.
 */
package my.utm.fs.core.das.model;

import java.util.Date;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.impl.FsAddressInfo;
import my.utm.fs.core.pyn.model.FsPaymentMethod;

public interface FsConsumer extends FsObject {
    String getCode();
    void setCode(String code);

    String getIdentityNo();
    void setIdentityNo(String identityNo);

    String getName();
    void setName(String name);

    String getDescription();
    void setDescription(String description);

    String getPhone();
    void setPhone(String phone);

    String getFax();
    void setFax(String fax);

    String getEmail();
    void setEmail(String email);

    String getEmail2();
    void setEmail2(String email2);

    /**
     * Bank details are split across an FsBank, an FsBankBranch and a plain account-number String,
     * and each of the three is set on its own.
     */
    FsPaymentMethod getPaymentMethod();
    void setPaymentMethod(FsPaymentMethod paymentMethod);

    FsBank getBank();
    void setBank(FsBank bank);

    String getBankAccount();
    void setBankAccount(String bankAccount);

    FsBankBranch getBankBranch();
    void setBankBranch(FsBankBranch bankBranch);

    /**
     * The blacklist flag and its start and end dates have independent setters, so setting the flag
     * does not fill in the dates.
     */
    boolean isBlackListed();
    void setBlackListed(boolean blackListed);

    Date getBlackListedStartDate();
    void setBlackListedStartDate(Date blackListedStartDate);

    Date getBlackListedEndDate();
    void setBlackListedEndDate(Date blackListedEndDate);

    Float getCreditRating();
    void setCreditRating(Float creditRating);

    FsCreditTerm getCreditTerm();
    void setCreditTerm(FsCreditTerm creditTerm);

    FsConsumerType getConsumerType();
    void setConsumerType(FsConsumerType consumerType);

    FsAddressInfo getAddressInfo();
    void setAddressInfo(FsAddressInfo addressInfo);

    @Transient
    String getSummaryAddress();

    @Transient
    String getSummary();
}
