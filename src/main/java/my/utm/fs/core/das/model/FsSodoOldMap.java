/*
 * Read-only row with a Long id that pairs a saga code with a sodo code string.
 */
package my.utm.fs.core.das.model;

public interface FsSodoOldMap extends FsObject {

    public Long getId();

    public String getSagaCode();

    public String getSodoCode();
}
