/*
 * Entity subtype of FsRevisionItemImpl mapped to FS_SINGLE_REVISION_ITEM that adds no fields; it
 * is the item type of the single-employee and single-employer revisions.
 */
package my.utm.fs.core.mgj.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.mgj.model.FsSingleRevisionItem;

@Entity(name="FsSingleRevisionItem")
@Table(name="FS_SINGLE_REVISION_ITEM")
public class FsSingleRevisionItemImpl extends FsRevisionItemImpl
							implements FsSingleRevisionItem, Serializable{
	
}
