/*
 * Stock record of one stock code held in one store. It carries a reorder quantity plus actual and
 * shadow quantities.
 */
package my.utm.fs.core.pst.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsObject;

public interface FsStock extends FsObject {

	/**
	 * Built from the interface's simple name, so it evaluates to "/FsStock". Renaming the
	 * interface changes this path.
	 */
	public static final String PATH = "/" + FsStock.class.getSimpleName();
	
	public String getCode();

	public void setCode(String code);
	
	public String getDescription();

	public void setDescription(String description);

	/**
	 * Quantities are BigDecimal, so fractional units are allowed.
	 */
	public BigDecimal getRolQuantity();

	public void setRolQuantity(BigDecimal rolQuantity);

	public FsStockCode getStockCode();

	public void setStockCode(FsStockCode stockCode);

	public FsStore getStore();

	public void setStore(FsStore store);
	
	public String getSummary();
	
	public BigDecimal getActualQuantity();

	public void setActualQuantity(BigDecimal actualQuantity);
	
	public BigDecimal getShadowQuantity();
	
	public void setShadowQuantity(BigDecimal shadowQuantity);
	
}
