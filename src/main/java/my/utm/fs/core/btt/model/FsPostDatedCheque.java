/*
 * A cheque recorded against a consumer statement, with a number, date, amount, FsBank and
 * description. FsConsumerStatement lists these through getCheques, and each cheque points back
 * through getStatement, so both ends describe the same relationship.
 */
package my.utm.fs.core.btt.model;

import java.math.BigDecimal;
import java.util.Date;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsObject;

public interface FsPostDatedCheque extends FsObject {

    public String getChequeNo();

    public void setChequeNo(String chequeNo);

    public Date getChequeDate();

    public void setChequeDate(Date chequeDate);

    public BigDecimal getChequeAmount();

    public void setChequeAmount(BigDecimal chequeAmount);

    public String getDescription();

    public void setDescription(String description);

    public FsBank getBank();

    public void setBank(FsBank bank);

    public FsConsumerStatement getStatement();

    public void setStatement(FsConsumerStatement statement);

}
