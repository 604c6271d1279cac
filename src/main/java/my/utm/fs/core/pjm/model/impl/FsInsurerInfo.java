package my.utm.fs.core.pjm.model.impl;

import java.io.Serializable;

import javax.persistence.Embeddable;

/**
 * Embedded in FsLoanImpl. No caller reads or writes any of its fields, so it maps no column.
 */
@Embeddable
public class FsInsurerInfo implements Serializable {

    private static final long serialVersionUID = 1L;

}
