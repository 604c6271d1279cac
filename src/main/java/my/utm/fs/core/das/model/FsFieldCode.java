/*
 * Field code that forms a tree through getParent. It links to an FsSodoCode object and also
 * exposes a String from getSodoCode.
 */
package my.utm.fs.core.das.model;

public interface FsFieldCode extends FsObject {
    Long getId();

    String getCode();

    String getDescription();

    FsFieldCode getParent();

    FsSodoCode getSodo();

    String getSodoCode();

    String getSummary();
}
