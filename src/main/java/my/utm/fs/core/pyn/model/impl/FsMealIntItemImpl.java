/*
 * Stores an international meal item's breakfast, lunch and dinner totals in FS_MEAL_INT_ITEM,
 * under a detail type fixed to FsMealIntDetail. Nothing here adds the three totals together.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsClaimItemType;
import my.utm.fs.core.pyn.model.FsMealIntDetail;
import my.utm.fs.core.pyn.model.FsMealIntItem;

/**
 * Claim of user who used the services of the meal. They can get compsensation
 * from the expenses spend. The item can be decide comprehensively
 *
 */

@Entity(name = "FsMealIntItem")
@Table(name = "FS_MEAL_INT_ITEM")
public class FsMealIntItemImpl extends FsClaimItemImpl<FsMealIntDetail> implements FsMealIntItem, Serializable {
    
    /**
     * Each total may be null, and none of them defaults to zero.
     */
    @Column(name = "TOTAL_BREAKFAST_AMT")
    private BigDecimal totalBreakFast;
    
    @Column(name = "TOTAL_LUNCH_AMT")
    private BigDecimal totalLunch;
    
    @Column(name = "TOTAL_DINNER_AMT")
    private BigDecimal totalDinner;
    
    /**
     * Tags every new item as INT_MEAL before any setter runs, so the inherited type already marks
     * the kind when the item is saved. Loading a row may then replace it with the stored value.
     */
    public FsMealIntItemImpl() {
        this.setType(FsClaimItemType.INT_MEAL);
    }

    @Override
    public BigDecimal getTotalBreakFast() {
        return totalBreakFast;
    }

    public void setTotalBreakFast(BigDecimal totalBreakFast) {
        this.totalBreakFast = totalBreakFast;
    }

    @Override
    public BigDecimal getTotalLunch() {
        return totalLunch;
    }

    public void setTotalLunch(BigDecimal totalLunch) {
        this.totalLunch = totalLunch;
    }

    @Override
    public BigDecimal getTotalDinner() {
        return totalDinner;
    }

    public void setTotalDinner(BigDecimal totalDinner) {
        this.totalDinner = totalDinner;
    }
    
}
