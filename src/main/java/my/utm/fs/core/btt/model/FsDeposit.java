/*
 * A receipt-backed deposit tied to one consumer statement, holding a receipt number, date, amount
 * and description. FsConsumerStatement keeps no list of deposits, so in this model they are
 * reached only through their statement link.
 */
package my.utm.fs.core.btt.model;

import java.math.BigDecimal;
import java.util.Date;

import my.utm.fs.core.das.model.FsObject;

public interface FsDeposit extends FsObject {

    public String getReceiptNo();

    public void setReceiptNo(String receiptNo);

    public String getDescription();

    public void setDescription(String description);

    public Date getReceiptDate();

    public void setReceiptDate(Date receiptDate);

    public BigDecimal getReceiptAmount();

    public void setReceiptAmount(BigDecimal receiptAmount);

    public FsConsumerStatement getStatement();

    public void setStatement(FsConsumerStatement statement);

}
