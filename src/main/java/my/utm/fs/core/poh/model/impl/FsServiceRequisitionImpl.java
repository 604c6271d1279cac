/*
 * Service variant of the requisition, kept in FS_SERVICE_REQUISITION and joined by id to the
 * FS_REQUISITION row that holds the shared fields.
 */
package my.utm.fs.core.poh.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.poh.model.FsRequisitionType;
import my.utm.fs.core.poh.model.FsServiceRequisition;

/**
 * The Class FsServiceRequisitionImpl.
 */
@Entity(name = "FsServiceRequisition")
@Table(name = "FS_SERVICE_REQUISITION")
public class FsServiceRequisitionImpl extends FsRequisitionImpl implements FsServiceRequisition, Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new FsServiceRequisitionImpl.
     */
    public FsServiceRequisitionImpl() {
        // Presets the type, stored as its ordinal. When JPA loads a row, the mapped field is then
        // overwritten from REQUISITION_TYPE.
        super.setRequisitionType(FsRequisitionType.SERVICE);
    }
}
