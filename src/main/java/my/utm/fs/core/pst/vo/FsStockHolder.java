/*
 * Plain value holder that carries six BigDecimal stock quantities between callers. It has no
 * logic, so each field stays null until its setter is called, and nothing ties one quantity to
 * another.
 */
package my.utm.fs.core.pst.vo;

import java.math.BigDecimal;

/**
 * The getters and setters form plain JavaBean pairs, so anything that reads the bean by reflection
 * sees properties named after the accessors, including the commitedQuantity spelling.
 */
public class FsStockHolder {
    /**
     * Setters store values as given and neither scale nor round them. BigDecimal.equals also
     * compares scale, so 1.0 and 1.00 are not equal under equals.
     */
    private BigDecimal ceilingQuantity;

    private BigDecimal openingQuantity;

    private BigDecimal shadowQuantity;

    private BigDecimal commitedQuantity;

    private BigDecimal currentQuantity;

    private BigDecimal addedQuantity;

    public BigDecimal getCeilingQuantity() {
        return ceilingQuantity;
    }

    public void setCeilingQuantity(BigDecimal ceilingQuantity) {
        this.ceilingQuantity = ceilingQuantity;
    }

    public BigDecimal getCommitedQuantity() {
        return commitedQuantity;
    }

    public void setCommitedQuantity(BigDecimal commitedQuantity) {
        this.commitedQuantity = commitedQuantity;
    }

    public BigDecimal getShadowQuantity() {
        return shadowQuantity;
    }

    public void setShadowQuantity(BigDecimal shadowQuantity) {
        this.shadowQuantity = shadowQuantity;
    }

    public BigDecimal getCurrentQuantity() {
        return currentQuantity;
    }

    public void setCurrentQuantity(BigDecimal currentQuantity) {
        this.currentQuantity = currentQuantity;
    }

    public BigDecimal getOpeningQuantity() {
        return openingQuantity;
    }

    public void setOpeningQuantity(BigDecimal openingQuantity) {
        this.openingQuantity = openingQuantity;
    }

    public BigDecimal getAddedQuantity() {
        return addedQuantity;
    }

    public void setAddedQuantity(BigDecimal addedQuantity) {
        this.addedQuantity = addedQuantity;
    }
}
