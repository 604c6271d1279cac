/*
 * Subtype of FsRevisionItem that adds no members; both single revisions use it as their item type.
 */
package my.utm.fs.core.mgj.model;

public interface FsSingleRevisionItem extends FsRevisionItem {

}
