/*
 * Carries one adjustment as a pair of before and after amounts and before and after sodo codes,
 * tagged NEW, UPDATE or DELETE by its type, with an id alongside. It only stores what callers set:
 * nothing here checks that the filled fields suit the type, and nothing computes the change
 * between the two amounts.
 */
package my.utm.fs.core.vbk.vo;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsSodoCode;

/**
 * This is the holder to hold amount that been adjusted (new/update/delete)
 *
 */
public class FsAdjustmentHolder {

    private Long id;
    private BigDecimal amountBefore;
    private BigDecimal amountAfter;

    private FsSodoCode sodoBefore;
    private FsSodoCode sodoAfter;

    /**
     * Null until set, since no constructor or default assigns a type.
     */
    private FsVoteAdjustmentType type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getAmountBefore() {
        return amountBefore;
    }

    public void setAmountBefore(BigDecimal amountBefore) {
        this.amountBefore = amountBefore;
    }

    public BigDecimal getAmountAfter() {
        return amountAfter;
    }

    public void setAmountAfter(BigDecimal amountAfter) {
        this.amountAfter = amountAfter;
    }

    public FsSodoCode getSodoBefore() {
        return sodoBefore;
    }

    public void setSodoBefore(FsSodoCode sodoBefore) {
        this.sodoBefore = sodoBefore;
    }

    public FsSodoCode getSodoAfter() {
        return sodoAfter;
    }

    public void setSodoAfter(FsSodoCode sodoAfter) {
        this.sodoAfter = sodoAfter;
    }

    public FsVoteAdjustmentType getType() {
        return type;
    }

    public void setType(FsVoteAdjustmentType type) {
        this.type = type;
    }

}
