/*
 * Adds four meal-related flags to a generic claim detail stored in FS_MEAL_DETAIL. The item type
 * stays a type parameter, so subclasses and callers choose which FsMealItem kind the inherited
 * detail holds. The flags are only stored and returned.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsMealDetail;
import my.utm.fs.core.pyn.model.FsMealItem;

/**
 * Claim of user who used the services of the meal. They can get compsensation
 * from the expenses spend.
 * 
 *
 */
@Entity(name = "FsMealDetail")
@Table(name = "FS_MEAL_DETAIL")
public class FsMealDetailImpl<M extends FsMealItem> extends FsClaimDetailImpl<M> implements FsMealDetail<M>,
    Serializable {

    /**
     * Serialization ID
     */
    private static final long serialVersionUID = 1L;

    /**
     * A boxed Boolean, like the other flags, so an unset column reads as null rather than false,
     * and callers must handle all three states.
     */
    @Column(name = "BREAKFAST")
    private Boolean           BreakFast;

    @Column(name = "LUNCH")
    private Boolean           lunch;

    @Column(name = "DINNER")
    private Boolean           dinner;

    @Column(name = "DAILY_ALLOWANCE")
    private Boolean           dailyAllowance;

    @Override
    public Boolean getBreakFast() {
        return BreakFast;
    }

    public void setBreakFast(Boolean breakFast) {
        // The field is capitalised and the parameter is not, so they are distinct names and the
        // assignment needs no this prefix.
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

    @Override
    public Boolean getDailyAllowance() {
        return dailyAllowance;
    }

    public void setDailyAllowance(Boolean dailyAllowance) {
        this.dailyAllowance = dailyAllowance;
    }

    
    
}
