/*
 * Enumerates two item kinds, SOURCE and SINK, as named constants.
 */
package my.utm.fs.core.bjw.model;

public enum FsControlItemType {

	SOURCE, SINK;
}
