package my.utm.fs.core.pjm.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The loaner's name and staff number as kept on the loan row (FS_LOAN.LN_NAME and
 * LN_STAFF_NO, which the ACL search filters read).
 */
@Embeddable
public class FsLoanerInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @Column(name = "LN_NAME")
    private String name;

    @Column(name = "LN_STAFF_NO")
    private String staffNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStaffNo() {
        return staffNo;
    }

    public void setStaffNo(String staffNo) {
        this.staffNo = staffNo;
    }
}
