/*
 * Maps one asset line of a disposition batch to table FS_ASSET_DISPOSITION_ITEM. It adds a memo
 * choice, a suggestion choice and the disposal date to the fields inherited from
 * FsAssetActionItemImpl, and its accessors store and return values unchanged.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import my.utm.fs.core.htp.model.FsAssetDispositionItem;
import my.utm.fs.core.htp.model.FsDispositionMemo;
import my.utm.fs.core.htp.model.FsDispositionSuggestion;

@Entity(
        name = "FsAssetDispositionItem"
)
@Table(
        name = "FS_ASSET_DISPOSITION_ITEM"
)
public class FsAssetDispositionItemImpl extends FsAssetActionItemImpl
        implements FsAssetDispositionItem, Serializable {

    /**
     * ORDINAL stores the enum constant's position, so the first constant is saved as 0, the second
     * as 1, and so on. Reordering or inserting constants in FsDispositionMemo would silently
     * change the meaning of rows already saved.
     */
    @Enumerated(
            EnumType.ORDINAL
    )
    @Column(
            name = "MEMO" 
    )
    private FsDispositionMemo memo;

    /**
     * The same ordinal rule applies to FsDispositionSuggestion.
     */
    @Enumerated(
            EnumType.ORDINAL
    )
    @Column(
            name = "SUGGESTION"    
    )
    private FsDispositionSuggestion suggestion;

    @Column(
            name = "DISPOSED_DATE"
    )
    private Date disposedDate;

    public FsAssetDispositionItemImpl() {
        super();
    }

    @Override
    public FsDispositionMemo getMemo() {
        return memo;
    }

    @Override
    public void setMemo(FsDispositionMemo memo) {
        this.memo = memo;
    }

    @Override
    public FsDispositionSuggestion getSuggestion() {
        return suggestion;
    }

    @Override
    public void setSuggestion(FsDispositionSuggestion suggestion) {
        this.suggestion = suggestion;
    }

    @Override
    public Date getDisposedDate() {
        return disposedDate;
    }

    @Override
    public void setDisposedDate(Date disposedDate) {
        this.disposedDate = disposedDate;
    }

}
