/*
 * Contract for one revision line: description, amount, emolument code and a from/to date range,
 * with a link back to its revision, typed as raw FsRevision so it carries no item type.
 */
package my.utm.fs.core.mgj.model;

import java.math.BigDecimal;
import java.util.Date;

import my.utm.fs.core.das.model.FsObject;

public interface FsRevisionItem extends FsObject {

    String getDescription();

    void setDescription(String description);

    BigDecimal getAmount();

    void setAmount(BigDecimal amount);

    FsEmolumentCode getEmolumentCode();

    void setEmolumentCode(FsEmolumentCode emolumentCode);

    Date getFromDate();

    void setFromDate(Date fromDate);

    Date getToDate();

    void setToDate(Date toDate);

    FsRevision getRevision();

    void setRevision(FsRevision revision);

}
