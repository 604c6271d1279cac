/*
 * Maps refund details to FS_REFUND_DETAIL, reusing the FsClaimDetailImpl mapping and behaviour
 * with its item type fixed to FsRefundItem.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsRefundDetail;
import my.utm.fs.core.pyn.model.FsRefundItem;

@Entity(name = "FsRefundDetail")
@Table(name = "FS_REFUND_DETAIL")
public class FsRefundDetailImpl extends FsClaimDetailImpl<FsRefundItem> implements FsRefundDetail, Serializable {
	private static final long serialVersionUID = 1L;

}
