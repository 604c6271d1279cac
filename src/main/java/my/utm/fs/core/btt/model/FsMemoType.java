/*
 * Three memo kinds, one for each of the FsBill, FsNote and FsRemark subinterfaces.
 */
package my.utm.fs.core.btt.model;

public enum FsMemoType {
    BILL, NOTE, REMARK
}
