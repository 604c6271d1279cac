/*
 * Receipt variant that carries payer details through a get and set pair.
 */
package my.utm.fs.core.pnm.model;

import my.utm.fs.core.pnm.model.impl.FsPayerInfo;

public interface FsBendahariReceipt extends FsReceipt {
	
	FsPayerInfo getPayer();

	void setPayer(FsPayerInfo payer);
	
}
