/*
 * Key/value configuration entry. The value is stored as a String, and the typed getters return it
 * as an Integer, Double, Long or BigDecimal.
 */
package my.utm.fs.core.das.model;

import java.math.BigDecimal;

public interface FsConfiguration extends FsObject {
    String getKey();

    void setKey(String key);

    String getValue();

    void setValue(String value);

    String getDescription();

    void setDescription(String description);

    Integer getValueAsInteger();

    Double getValueAsDouble();

    Long getValueAsLong();

    BigDecimal getValueAsBigDecimal();
}
