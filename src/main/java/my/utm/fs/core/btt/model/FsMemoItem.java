/*
 * A line on a memo with a unit count, price and amount, and a back-reference to its FsMemo. The
 * amount is its own field; nothing here derives it from unit times price. isActive is @Transient
 * and is not persisted.
 */
package my.utm.fs.core.btt.model;

import java.math.BigDecimal;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsObject;

public interface FsMemoItem extends FsObject {

    public String getDescription();

    public void setDescription(String description);

    public Integer getUnit();

    public void setUnit(Integer unit);

    public BigDecimal getPrice();

    public void setPrice(BigDecimal price);

    public BigDecimal getAmount();

    public void setAmount(BigDecimal amount);

    public FsMemo getMemo();

    public void setMemo(FsMemo memo);
    
    @Transient
    public boolean isActive();

}
