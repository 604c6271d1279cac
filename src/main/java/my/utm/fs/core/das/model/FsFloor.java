/*
 * Mutable floor within an FsBlock, which in turn links to an FsCampus.
 */
package my.utm.fs.core.das.model;

public interface FsFloor extends FsObject {
    String getCode();

    void setCode(String code);

    String getDescription();

    void setDescription(String description);

    FsBlock getBlock();

    void setBlock(FsBlock block);

    String getSummary();
}
