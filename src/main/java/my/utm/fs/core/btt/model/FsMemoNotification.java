/*
 * Parallels FsMemoInstruction: a notification about a consumer statement's memos, with a total
 * amount and sent and waived flags, but with an edition number in place of a duration. Memos join
 * through FsMemoNotificationItem records, each linking this notification to one FsMemo.
 */
package my.utm.fs.core.btt.model;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsObject;

public interface FsMemoNotification extends FsObject {

    public String getReferenceNo();

    public void setReferenceNo(String referenceNo);

    public Integer getEditionNo();

    public void setEditionNo(Integer editionNo);

    public String getSourceNo();

    public void setSourceNo(String sourceNo);

    public String getDescription();

    public void setDescription(String description);

    public BigDecimal getTotalAmount();

    public void setTotalAmount(BigDecimal totalAmount);

    public boolean isSent();

    public void setSent(boolean sent);

    public boolean isWaived();

    public void setWaived(boolean waived);

    public FsConsumerStatement getStatement();

    public void setStatement(FsConsumerStatement statement);

    public List<FsMemoNotificationItem> getItems();

    public void setItems(List<FsMemoNotificationItem> items);
    
    @Transient
    public String getSummary();

}
