/*
 * An amount posted against a consumer account, tagged with a budget and an FsSodoCode, and
 * carrying a source number, description and posted date. Unlike FsMemoTransaction, it links
 * straight to FsConsumerAccount rather than going through a memo, and FsConsumerAccount exposes no
 * list of these.
 */
package my.utm.fs.core.btt.model;

import java.math.BigDecimal;
import java.util.Date;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsSodoCode;

public interface FsConsumerTransaction extends FsObject {

    public FsBudget getBudget();

    public void setBudget(FsBudget budget);

    public FsSodoCode getSodoCode();

    public void setSodoCode(FsSodoCode sodoCode);

    public String getSourceNo();

    public void setSourceNo(String sourceNo);

    public String getDescription();

    public void setDescription(String description);

    public BigDecimal getAmount();

    public void setAmount(BigDecimal amount);

    public Date getPostedDate();

    public void setPostedDate(Date postedDate);

    public FsConsumerAccount getAccount();

    public void setAccount(FsConsumerAccount account);

}
