package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** A class to hold purchase order information. */
@Embeddable
public class FsOrderInfo implements Serializable {

	/** Purchase order number. */
	@Column(name = "OI_ORDER_NO")
	private String orderNo;

	/** Order delivered date. */
	@Column(name = "OI_DELIVERED_DATE")
	private Date deliveredDate;

	/** Getter for {@link #orderNo} */
	public String getOrderNo() {
		// Null until set. Both columns are nullable, and the OI_ prefix keeps them apart from an
		// embedding table's own order columns.
		return orderNo;
	}

	/** Setter for {@link #orderNo} */
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	/** Getter for {@link #deliveredDate} */
	public Date getDeliveredDate() {
		return deliveredDate;
	}

	/** Setter for {@link #deliveredDate} */
	public void setDeliveredDate(Date deliveredDate) {
		this.deliveredDate = deliveredDate;
	}

}
