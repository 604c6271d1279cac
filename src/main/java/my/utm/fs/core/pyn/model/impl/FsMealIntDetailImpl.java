/*
 * Holds the same breakfast, lunch and dinner flags as the local meal detail, without the daily
 * allowance, in FS_MEAL_INT_DETAIL. Its parent international claim detail has its item type fixed
 * to FsMealIntItem.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsMealIntDetail;
import my.utm.fs.core.pyn.model.FsMealIntItem;

/**
 * Claim of user who used the services of the meal. They can get compsensation
 * from the expenses spend.
 * 
 *
 */
@Entity(name = "FsMealIntDetail")
@Table(name = "FS_MEAL_INT_DETAIL")
public class FsMealIntDetailImpl extends FsClaimInternationalDetailImpl<FsMealIntItem> implements FsMealIntDetail,
        Serializable {

    /**
     * Serialization ID
     */
    private static final long serialVersionUID = 1L;

    /**
     * A nullable Boolean, like lunch and dinner, so null means the value was never set and is
     * distinct from false.
     */
    @Column(name = "BREAKFAST")
    private Boolean           BreakFast;

    @Column(name = "LUNCH")
    private Boolean           lunch;

    @Column(name = "DINNER")
    private Boolean           dinner;

    @Override
    public Boolean getBreakFast() {
        return BreakFast;
    }
    
    public void setBreakFast(Boolean breakFast) {
        BreakFast = breakFast;
    }

    @Override
    public Boolean getLunch() {
        return lunch;
    }

    public void setLunch(Boolean lunch) {
        this.lunch = lunch;
    }

    @Override
    public Boolean getDinner() {
        return dinner;
    }

    public void setDinner(Boolean dinner) {
        this.dinner = dinner;
    }

}
