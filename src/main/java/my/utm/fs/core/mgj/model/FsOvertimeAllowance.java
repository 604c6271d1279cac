/*
 * An allowance subtype that adds no members to FsAllowance.
 */
package my.utm.fs.core.mgj.model;

public interface FsOvertimeAllowance extends FsAllowance {

}
