/*
 * Maps each day category to a fixed BigDecimal rate.
 */
package my.utm.fs.core.mgj.model;

import java.math.BigDecimal;

public enum FsAllowanceRate {
    NORMAL_DAY(1.125),
    NORMAL_DAY_NIGHT(1.25),
    REST_DAY(1.25),
    REST_DAY_NIGHT(1.50),
    PUBLIC_DAY(1.75),
    PUBLIC_DAY_NIGHT(2.00);

    private BigDecimal rate;

    private FsAllowanceRate(double rate) {
        // BigDecimal.valueOf goes through Double.toString. As a result, 1.50 becomes 1.5 and 2.00
        // becomes 2.0, each with scale 1, while 1.125 keeps scale 3.
        this.rate = BigDecimal.valueOf(rate);
    }

    public final BigDecimal getRate() {
        return rate;
    }
}
