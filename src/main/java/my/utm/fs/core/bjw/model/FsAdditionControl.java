/*
 * Marks a control of the addition kind, adding no members.
 */
package my.utm.fs.core.bjw.model;

public interface FsAdditionControl extends FsControl {

}
