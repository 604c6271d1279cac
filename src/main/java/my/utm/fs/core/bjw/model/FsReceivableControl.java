/*
 * Marks a control of the receivable kind, adding no members.
 */
package my.utm.fs.core.bjw.model;

public interface FsReceivableControl extends FsControl {

}
