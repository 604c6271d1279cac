package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;

import javax.persistence.Embeddable;

/** A class to hold the lender information of an asset circulation. */
@Embeddable
public class FsLenderInfo implements Serializable {

	private static final long serialVersionUID = 1L;

}
