/*
 * Currency with a code, description, BigDecimal buy and sell values and a Boolean isRightList
 * flag.
 */
package my.utm.fs.core.das.model;

import java.math.BigDecimal;

public interface FsCurrency extends FsObject {
    Long getId();

    String getCode();

    Boolean isRightList();

    String getDescription();

    BigDecimal getBuy();

    BigDecimal getSell();
}
