/*
 * Tender variant of FsProcurementImpl, mapped to FS_TENDER_PROCUREMENT. Its only behaviour is
 * fixing the procurement type when constructed.
 */
package my.utm.fs.core.poh.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.poh.model.FsProcurementType;
import my.utm.fs.core.poh.model.FsTenderProcurement;

/**
 * The Class FsTenderProcurementImpl.
 */
@Entity(name = "FsTenderProcurement")
@Table(name = "FS_TENDER_PROCUREMENT")
public class FsTenderProcurementImpl extends FsProcurementImpl implements FsTenderProcurement, Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new FsTenderProcurementImpl.
     */
    public FsTenderProcurementImpl() {
        // Sets the type through the superclass setter, so every new instance, including one JPA
        // creates on load, starts as TENDER.
        super.setProcurementType(FsProcurementType.TENDER);
    }
}
