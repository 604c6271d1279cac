/*
 * Holds the exchange figures and the country and currency of a claim detail, as an abstract JPA
 * entity in FS_CLAIM_INTERNATIONAL_DETAIL joined to its subclasses' tables. It is generic in the
 * item type D and passes D up to FsClaimDetailImpl. The class only stores values and derives none,
 * so amount, exchangeAmount, exchangeRate and exchangeLost must be kept consistent by whoever sets
 * them.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsCountryCode;
import my.utm.fs.core.das.model.FsCurrency;
import my.utm.fs.core.das.model.impl.FsCountryCodeImpl;
import my.utm.fs.core.das.model.impl.FsCurrencyImpl;
import my.utm.fs.core.pyn.model.FsClaimInternationalDetail;
import my.utm.fs.core.pyn.model.FsClaimItem;

@Entity(name = "FsClaimInternationalDetail")
@Table(name = "FS_CLAIM_INTERNATIONAL_DETAIL")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsClaimInternationalDetailImpl<D extends FsClaimItem> extends FsClaimDetailImpl<D>
        implements FsClaimInternationalDetail<D>, Serializable {

    private static final long serialVersionUID = 1L;

    @NotNull
    @Column(name = "EXCHANGE_AMOUNT")
    private BigDecimal exchangeAmount;

    @NotNull
    @Column(name = "EXCHANGE_RATE")
    private BigDecimal exchangeRate;

    @NotNull
    @Column(name = "AMOUNT")
    private BigDecimal amount;

    @NotNull
    @Column(name = "EXCHANGE_LOST")
    private BigDecimal exchangeLost;

    /**
     * With cascade ALL on this many-to-one, persist, merge and remove of the detail are carried
     * over to the referenced country entity, so a new country object is saved along with the
     * detail.
     */
    @ManyToOne(targetEntity = FsCountryCodeImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "COUNTRY_ID")
    private FsCountryCode country;

    /**
     * Same cascade as the country link: saving, merging or removing the detail is applied to the
     * referenced currency entity too.
     */
    @ManyToOne(targetEntity = FsCurrencyImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "CURRENCY_ID")
    private FsCurrency currency;

    @Override
    public BigDecimal getExchangeAmount() {
        return exchangeAmount;
    }

    public void setExchangeAmount(BigDecimal exchangeAmount) {
        this.exchangeAmount = exchangeAmount;
    }

    @Override
    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    @Override
    public FsCountryCode getCountry() {
        return country;
    }

    public void setCountry(FsCountryCode country) {
        this.country = country;
    }

    @Override
    public FsCurrency getCurrency() {
        return currency;
    }

    public void setCurrency(FsCurrency currency) {
        this.currency = currency;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Override
    public BigDecimal getExchangeLost() {
        return exchangeLost;
    }

    public void setExchangeLost(BigDecimal exchangeLost) {
        this.exchangeLost = exchangeLost;
    }
}
