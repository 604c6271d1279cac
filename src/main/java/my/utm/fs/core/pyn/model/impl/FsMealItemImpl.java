/*
 * Stores a local meal item's breakfast, lunch and dinner totals in FS_MEAL_ITEM, generic over the
 * meal detail it belongs to. It mirrors the international meal item but tags itself MEAL.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsClaimItemType;
import my.utm.fs.core.pyn.model.FsMealDetail;
import my.utm.fs.core.pyn.model.FsMealItem;

/**
 * Claim of user who used the services of the meal. They can get compsensation
 * from the expenses spend. The item can be decide comprehensively
 *
 */

@Entity(name = "FsMealItem")
@Table(name = "FS_MEAL_ITEM")
public class FsMealItemImpl<M extends FsMealDetail> extends FsClaimItemImpl<M> implements FsMealItem<M>, Serializable {
    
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
     * Tags every new item as MEAL before any setter runs, so the inherited type marks the kind on
     * save. Loading a row may then replace it with the stored value.
     */
    public FsMealItemImpl() {
        this.setType(FsClaimItemType.MEAL);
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
