/*
 * Detail for international miscellaneous items. It builds on the international claim detail base
 * class and adds a reference number and an FsIntMiscType subtype, and it is bound to
 * FsMiscellaneousIntItem as its parent item.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsIntMiscType;
import my.utm.fs.core.pyn.model.FsMiscellaneousIntDetail;
import my.utm.fs.core.pyn.model.FsMiscellaneousIntItem;

@SuppressWarnings("serial")
@Entity(name = "FsMiscellaneousIntDetail")
@Table(name = "FS_MISC_INT_DETAIL")
public class FsMiscellaneousIntDetailImpl extends
        FsClaimInternationalDetailImpl<FsMiscellaneousIntItem> implements
        FsMiscellaneousIntDetail, Serializable {

    private static final long serialVersionUID = 1L;

    @Column(name = "REFERENCE_NO")
    private String referenceNo;

    /**
     * Stored as the constant name in TYPE. The parent item keeps its own value of the same enum by
     * ordinal, so one enum change affects the two tables in different ways.
     */
    @Column(name = "TYPE")
    @Enumerated(EnumType.STRING)
    private FsIntMiscType type;

    @Override
    public String getReferenceNo() {
	return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
	this.referenceNo = referenceNo;
    }

    @Override
    public FsIntMiscType getType() {
	return type;
    }

    /**
     * Sets only this detail's subtype. The parent item's intType is a separate column and is not
     * updated from here.
     */
    public void setType(FsIntMiscType type) {
	this.type = type;
    }
}
