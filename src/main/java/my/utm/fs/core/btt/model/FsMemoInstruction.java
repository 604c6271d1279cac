/*
 * Ties a set of memos to a consumer statement as an instruction, with a duration, a total amount,
 * and sent and waived flags. Membership goes through FsMemoInstructionItem join records, each
 * pointing to this instruction and to one FsMemo. Nothing in this contract stops one memo from
 * appearing in several instructions.
 */
package my.utm.fs.core.btt.model;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsObject;

public interface FsMemoInstruction extends FsObject {

    public String getReferenceNo();

    public void setReferenceNo(String referenceNo);

    public String getSourceNo();

    public void setSourceNo(String sourceNo);

    public String getDescription();

    public void setDescription(String description);

    public BigDecimal getTotalAmount();

    public void setTotalAmount(BigDecimal totalAmount);

    public Integer getDuration();

    public void setDuration(Integer duration);

    public boolean isSent();

    public void setSent(boolean sent);

    public boolean isWaived();

    public void setWaived(boolean waived);

    public FsConsumerStatement getStatement();

    public void setStatement(FsConsumerStatement statement);

    public List<FsMemoInstructionItem> getItems();

    public void setItems(List<FsMemoInstructionItem> items);
    
    @Transient
    public String getSummary();

}
