/*
 * JPA entity for FS_PURCHASE_PROCUREMENT that adds no fields to FsProcurementImpl. Its constructor
 * only sets the procurement type to PEMBELIAN_TERUS, so choosing this subclass fixes the type.
 */
package my.utm.fs.core.poh.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.poh.model.FsProcurementType;
import my.utm.fs.core.poh.model.FsPurchaseProcurement;

@Entity(name = "FsPurchaseProcurement")
@Table(name = "FS_PURCHASE_PROCUREMENT")
public class FsPurchaseProcurementImpl extends FsProcurementImpl implements FsPurchaseProcurement, Serializable {
	private static final long serialVersionUID = 1L;

	public FsPurchaseProcurementImpl() {
		super();

		setProcurementType(FsProcurementType.PEMBELIAN_TERUS);
	}
}
