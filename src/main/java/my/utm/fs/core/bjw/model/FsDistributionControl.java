/*
 * Marks a control of the distribution kind, adding no members.
 */
package my.utm.fs.core.bjw.model;

public interface FsDistributionControl extends FsControl {

}
