/*
 * Read-only state record with a code, name and summary; the @Override on getId compiles only
 * because FsObject declares getId.
 */
package my.utm.fs.core.das.model;

public interface FsStateCode extends FsObject {

    @Override
    public Long getId();

    public String getCode();

    public String getName();
    
    public String getSummary();
}
