/*
 * Base document contract for bills, notes and remarks raised against a consumer statement. A memo
 * carries total, amended and balance amounts with a paid flag, an issue date, a receiver cost
 * center and a budget. It owns lists of FsMemoTransaction budget lines and FsMemoItem line items,
 * and each of those points back through getMemo. The memo type is a field apart from the
 * subinterface an implementation picks.
 */
package my.utm.fs.core.btt.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsDocument;

public interface FsMemo extends FsDocument {

    public String getSourceNo();

    public void setSourceNo(String sourceNo);

    public String getDescription();

    public void setDescription(String description);

    public BigDecimal getTotalAmount();

    public void setTotalAmount(BigDecimal totalAmount);

    public BigDecimal getAmendedAmount();

    public void setAmendedAmount(BigDecimal amendedAmount);

    public BigDecimal getBalanceAmount();

    public void setBalanceAmount(BigDecimal balanceAmount);

    public boolean isPaid();

    public void setPaid(boolean paid);

    public Date getIssuedDate();

    public void setIssuedDate(Date issuedDate);

    public FsMemoType getMemoType();

    public void setMemoType(FsMemoType memoType);

    public FsCostCenter getReceiver();

    public void setReceiver(FsCostCenter receiver);

    public FsConsumerStatement getStatement();

    public void setStatement(FsConsumerStatement statement);

    public FsBudget getBudget();

    public void setBudget(FsBudget budget);

    public List<FsMemoTransaction> getTransactions();

    public void setTransactions(List<FsMemoTransaction> transactions);

    public List<FsMemoItem> getItems();

    public void setItems(List<FsMemoItem> items);
    
    @Transient
    public String getSummary();

}
