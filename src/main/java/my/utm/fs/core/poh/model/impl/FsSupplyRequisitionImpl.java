/*
 * Supply variant of the requisition, kept in FS_SUPPLY_REQUISITION and joined by id to the
 * FS_REQUISITION row that holds the shared fields.
 */
package my.utm.fs.core.poh.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.poh.model.FsRequisitionType;
import my.utm.fs.core.poh.model.FsSupplyRequisition;

/**
 * The Class FsSupplyRequisitionImpl.
 */
@Entity(name = "FsSupplyRequisition")
@Table(name = "FS_SUPPLY_REQUISITION")
public class FsSupplyRequisitionImpl extends FsRequisitionImpl implements FsSupplyRequisition, Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new FsSupplyRequisitionImpl.
     */
    public FsSupplyRequisitionImpl() {
        // Presets the type, stored as its ordinal. When JPA loads a row, the mapped field is then
        // overwritten from REQUISITION_TYPE.
        super.setRequisitionType(FsRequisitionType.SUPPLY);
    }
}
