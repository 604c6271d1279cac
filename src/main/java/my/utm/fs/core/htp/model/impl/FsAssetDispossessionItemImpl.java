/*
 * Maps dispossession line items to table FS_ASSET_DISPOSSESSION_ITEM, adding no columns beyond
 * those inherited from FsAssetActionItemImpl.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.htp.model.FsAssetDispossessionItem;

@Entity(
        name = "FsAssetDispossessionItem"
)
@Table(
        name = "FS_ASSET_DISPOSSESSION_ITEM"
)
public class FsAssetDispossessionItemImpl extends FsAssetActionItemImpl
        implements FsAssetDispossessionItem, Serializable {

}
