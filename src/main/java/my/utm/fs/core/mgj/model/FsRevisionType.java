/*
 * Four revision kinds: batch or single, each for employer or employee.
 */
package my.utm.fs.core.mgj.model;

public enum FsRevisionType {
    BATCH_EMPLOYER, BATCH_EMPLOYEE, SINGLE_EMPLOYER, SINGLE_EMPLOYEE;
}
