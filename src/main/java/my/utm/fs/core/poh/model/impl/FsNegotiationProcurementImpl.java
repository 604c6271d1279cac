/*
 * JPA entity for FS_NEGOTIATION_PROCUREMENT that adds no fields to FsProcurementImpl. Its
 * constructor only sets the procurement type to RUNDINGAN_TERUS, so the subclass itself fixes the
 * type.
 */
package my.utm.fs.core.poh.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.poh.model.FsNegotiationProcurement;
import my.utm.fs.core.poh.model.FsProcurementType;

@Entity(name = "FsNegotiationProcurement")
@Table(name = "FS_NEGOTIATION_PROCUREMENT")
public class FsNegotiationProcurementImpl extends FsProcurementImpl implements FsNegotiationProcurement, Serializable {
	private static final long serialVersionUID = 1L;

	public FsNegotiationProcurementImpl() {
		super();

		setProcurementType(FsProcurementType.RUNDINGAN_TERUS);
	}
}
