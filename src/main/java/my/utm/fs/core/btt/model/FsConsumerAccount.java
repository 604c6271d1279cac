/*
 * Contract for a consumer's account: a code, the consumer and its consumer type, running paid and
 * unpaid BigDecimal totals, and the statements and surpluses held against it. Each
 * FsConsumerStatement and FsConsumerSurplus points back here through its own
 * getAccount/setAccount, so the list on this side and the reference on the other side describe one
 * relationship.
 */
package my.utm.fs.core.btt.model;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsConsumerType;
import my.utm.fs.core.das.model.FsObject;

public interface FsConsumerAccount extends FsObject {

    public String getCode();

    public void setCode(String code);

    public FsConsumerType getConsumerType();

    public void setConsumerType(FsConsumerType consumerType);

    public FsConsumer getConsumer();

    public void setConsumer(FsConsumer consumer);

    public List<FsConsumerStatement> getStatements();

    public void setStatements(List<FsConsumerStatement> statements);

    public List<FsConsumerSurplus> getSurpluses();

    public void setSurpluses(List<FsConsumerSurplus> surpluses);
    
    @Transient
    public String getSummary();
    
    public BigDecimal getUnpaidAmount();

    public void setUnpaidAmount(BigDecimal unpaidAmount);

    public BigDecimal getPaidAmount();

    public void setPaidAmount(BigDecimal paidAmount);

}
