/*
 * Holds a payer's name and identity number as a JPA embeddable, mapped to PAYER_NAME and
 * PAYER_IDENTITY_NO in the embedding entity's table; both start null and the setters store values
 * unchanged.
 */
package my.utm.fs.core.pnm.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Who paid: embedded, so these columns live in the owning entity's table.
 */
@Embeddable
public class FsPayerInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	@Column(name = "PAYER_NAME")
	private String name;

	@Column(name = "PAYER_IDENTITY_NO")
	private String identityNo;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdentityNo() {
		return identityNo;
	}

	public void setIdentityNo(String identityNo) {
		this.identityNo = identityNo;
	}
}
