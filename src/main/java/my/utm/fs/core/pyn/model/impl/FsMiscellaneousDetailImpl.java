/*
 * Claim detail for miscellaneous items that adds a subtype and a reference number to the generic
 * detail columns. It is bound to FsMiscellaneousItem, the matching parent item type.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsMiscellaneousDetail;
import my.utm.fs.core.pyn.model.FsMiscellaneousDetailType;
import my.utm.fs.core.pyn.model.FsMiscellaneousItem;

@Entity(name = "FsMiscellaneousDetail")
@Table(name = "FS_MISCELLANEOUS_DETAIL")
public class FsMiscellaneousDetailImpl extends
        FsClaimDetailImpl<FsMiscellaneousItem> implements
        FsMiscellaneousDetail, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored by constant name, so FsMiscellaneousDetailType can be reordered safely. Renaming a
     * constant, though, leaves saved rows with names that no longer match.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "TYPE")
    private FsMiscellaneousDetailType type;

    @Column(name = "REFERENCE_NO")
    private String referenceNo;

    @Override
    public FsMiscellaneousDetailType getType() {
	return type;
    }

    /**
     * The setter is not declared in the FsMiscellaneousDetail interface, so only code that holds
     * the implementation class can change the subtype.
     */
    public void setType(FsMiscellaneousDetailType type) {
	this.type = type;
    }

    @Override
    public String getReferenceNo() {
	return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
	this.referenceNo = referenceNo;
    }
}
