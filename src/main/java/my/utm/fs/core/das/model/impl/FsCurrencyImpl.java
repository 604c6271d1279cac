/*
 * Persists a currency in FS_CURRENCY with a required code, a description, a Boolean flag, and buy
 * and sell rates as BigDecimal values. It only maps fields and does no conversion itself.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsCurrency;

/**
 * A currency with its buying and selling rates.
 */
@Entity(name = "FsCurrency")
@Table(name = "FS_CURRENCY")
public class FsCurrencyImpl implements FsCurrency, Serializable {

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_CURRENCY")
    @SequenceGenerator(name = "SEQ_FS_CURRENCY", sequenceName = "SEQ_FS_CURRENCY")
    private Long id;

    @Column(name = "CODE", nullable = false)
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Boxed Boolean, so isRightList can return null, and using it directly in an if statement then
     * throws NullPointerException.
     */
    @Column(name = "RIGHT_LIST")
    private Boolean rightList;

    /**
     * Declares 19 digits, 4 of them after the point; a rate such as 4.12345 does not fit that
     * scale, and the database decides whether to round or reject it.
     */
    @Column(name = "BUY", precision = 19, scale = 4)
    private BigDecimal buy;

    /**
     * Uses the same 19,4 layout as BUY.
     */
    @Column(name = "SELL", precision = 19, scale = 4)
    private BigDecimal sell;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public Boolean isRightList() {
        return rightList;
    }

    public void setRightList(Boolean rightList) {
        this.rightList = rightList;
    }

    @Override
    public BigDecimal getBuy() {
        return buy;
    }

    public void setBuy(BigDecimal buy) {
        this.buy = buy;
    }

    @Override
    public BigDecimal getSell() {
        return sell;
    }

    public void setSell(BigDecimal sell) {
        this.sell = sell;
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }
}
