/*
 * Claim detail entity for adhoc items, adding no fields beyond those FsClaimDetailImpl maps, with
 * FS_ADHOC_DETAIL as its own table.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsAdhocDetail;
import my.utm.fs.core.pyn.model.FsAdhocItem;

@Entity(name = "FsAdhocDetail")
@Table(name = "FS_ADHOC_DETAIL")
public class FsAdhocDetailImpl extends FsClaimDetailImpl<FsAdhocItem> implements FsAdhocDetail, Serializable {

    private static final long serialVersionUID = 1L;
}
