/*
 * Persists a country in FS_COUNTRY_CODE with a required code, a name, an integer category and an
 * optional currency link. The currency is fetched eagerly, so loading a country also loads its
 * currency row, and getCurrency can be used after the persistence context closes.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsCountryCode;
import my.utm.fs.core.das.model.FsCurrency;

/**
 * A country with its currency and the category that international claim rates are keyed by.
 */
@Entity(name = "FsCountryCode")
@Table(name = "FS_COUNTRY_CODE")
public class FsCountryCodeImpl implements FsCountryCode, Serializable {

    /**
     * The default allocation size of 50 applies here, unlike the entities that set it to 1.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_COUNTRY_CODE")
    @SequenceGenerator(name = "SEQ_FS_COUNTRY_CODE", sequenceName = "SEQ_FS_COUNTRY_CODE")
    private Long id;

    @Column(name = "CODE", nullable = false)
    private String code;

    @Column(name = "NAME")
    private String name;

    /**
     * Integer rather than int, so a row without a category reads as null, and unboxing it to int
     * throws NullPointerException.
     */
    @Column(name = "CATEGORY")
    private Integer category;

    /**
     * CURRENCY_ID may be null, in which case getCurrency returns null and callers must handle a
     * country without a currency.
     */
    @ManyToOne(targetEntity = FsCurrencyImpl.class, fetch = FetchType.EAGER)
    @JoinColumn(name = "CURRENCY_ID", nullable = true)
    private FsCurrency currency;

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
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    @Override
    public FsCurrency getCurrency() {
        return currency;
    }

    public void setCurrency(FsCurrency currency) {
        this.currency = currency;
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
