/*
 * Detail for spending abroad that adds a country, a currency, an exchange rate and several amount
 * figures to FsClaimDetail, still typed by the item kind D.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsCountryCode;
import my.utm.fs.core.das.model.FsCurrency;

public interface FsClaimInternationalDetail<D extends FsClaimItem> extends FsClaimDetail<D>
{
	public BigDecimal getExchangeAmount();
	public BigDecimal getExchangeRate();
	public BigDecimal getAmount();
	public BigDecimal getExchangeLost();
	public FsCountryCode getCountry();
	public FsCurrency getCurrency();
}
