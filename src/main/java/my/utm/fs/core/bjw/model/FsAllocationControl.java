/*
 * Marks a control of the allocation kind, adding no members.
 */
package my.utm.fs.core.bjw.model;

public interface FsAllocationControl extends FsControl {

}
