/*
 * Statement kind that adds a link to one FsPayroll record.
 */
package my.utm.fs.core.btt.model;

import my.utm.fs.core.mgj.model.FsPayroll;

public interface FsEmolumentStatement extends FsConsumerStatement {

    public FsPayroll getPayroll();

    public void setPayroll(FsPayroll payroll);

}
