/*
 * Allowance categories; only OVERTIME is defined.
 */
package my.utm.fs.core.mgj.model;

public enum FsAllowanceType {
    OVERTIME;

    private FsAllowanceType() {
    }
}
