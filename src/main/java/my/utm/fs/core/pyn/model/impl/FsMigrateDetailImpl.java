/*
 * Claim detail row for migrate claims, bound to FsMigrateItem as its item type. All of its columns
 * and behaviour come from the generic claim detail base class.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsMigrateDetail;
import my.utm.fs.core.pyn.model.FsMigrateItem;

@SuppressWarnings("serial")
@Entity(name = "FsMigrateDetail")
@Table(name = "FS_MIGRATE_DETAIL")
public class FsMigrateDetailImpl extends
        FsClaimDetailImpl<FsMigrateItem> implements FsMigrateDetail,
        Serializable {

    private static final long serialVersionUID = 1L;
}
