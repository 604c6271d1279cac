/*
 * Extends the shared asset action item with a returned flag and a circulation date, stored in
 * FS_ASSET_CIRCULATION_ITEM.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.htp.model.FsAssetCirculationItem;

@Entity(name = "FsAssetCirculationItem")
@Table(name = "FS_ASSET_CIRCULATION_ITEM")
public class FsAssetCirculationItemImpl extends FsAssetActionItemImpl
    implements FsAssetCirculationItem, Serializable {

    /**
     * A primitive, so a new item starts as not returned and the flag cannot be null.
     */
    @Column(name = "RETURNED")
    private boolean returned;

    /**
     * Set separately from returned; nothing here keeps the two in step.
     */
    @Column(name = "CIRCULATED_DATE")
    private Date circulatedDate;

    @Override
    public boolean isReturned() {
        return returned;
    }

    @Override
    public void setReturned(boolean returned) {
        this.returned = returned;
    }

    @Override
    public Date getCirculatedDate() {
        return circulatedDate;
    }

    @Override
    public void setCirculatedDate(Date circulatedDate) {
        this.circulatedDate = circulatedDate;
    }
}
