/*
 * Adds check-out and check-in dates and an embedded lender record to the batch asset action it
 * extends, typed to circulation items and stored in FS_ASSET_CIRCULATION. The constructor tags
 * each new instance with the circulation action type.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.htp.model.FsAssetActionType;
import my.utm.fs.core.htp.model.FsAssetCirculation;
import my.utm.fs.core.htp.model.FsAssetCirculationItem;

@Entity(name = "FsAssetCirculation")
@Table(name = "FS_ASSET_CIRCULATION")
public class FsAssetCirculationImpl
    extends FsBatchAssetActionImpl<FsAssetCirculationItem>
    implements FsAssetCirculation, Serializable {

    private static final long serialVersionUID = 1L;


    @Column(name = "CHECKED_IN_DATE")
    private Date checkedInDate;

    @Column(name = "CHECKED_OUT_DATE")
    private Date checkedOutDate;

    /**
     * Starts as an empty FsLenderInfo, so getLenderInfo returns an object on a new instance unless
     * null is set later.
     */
    @Embedded
    private FsLenderInfo lenderInfo = new FsLenderInfo();

    /**
     * Runs on every instantiation, including the no-argument creation the persistence provider
     * performs when it loads rows.
     */
    public FsAssetCirculationImpl() {
        setActionType(FsAssetActionType.CIRCULATION);
    }

    @Override
    public Date getCheckedInDate() {
        return checkedInDate;
    }

    @Override
    public void setCheckedInDate(Date checkedInDate) {
        this.checkedInDate = checkedInDate;
    }

    @Override
    public Date getCheckedOutDate() {
        return checkedOutDate;
    }

    @Override
    public void setCheckedOutDate(Date checkedOutDate) {
        this.checkedOutDate = checkedOutDate;
    }

    @Override
    public FsLenderInfo getLenderInfo() {
        return lenderInfo;
    }

    @Override
    public void setLenderInfo(FsLenderInfo lenderInfo) {
        this.lenderInfo = lenderInfo;
    }

    /**
     * Prints only the two dates; lender details and inherited state are left out.
     */
    @Override
    public String toString() {
        return "FsAssetCirculationImpl{" +
                "checkedInDate=" + checkedInDate +
                ", checkedOutDate=" + checkedOutDate +
                '}';
    }
}
