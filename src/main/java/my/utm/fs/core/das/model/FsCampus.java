/*
 * Campus code and description; FsBlock links to it, and FsFloor links to FsBlock.
 */
package my.utm.fs.core.das.model;

public interface FsCampus extends FsObject {
    String getCode();

    String getDescription();

    String getSummary();
}
