/*
 * Coded master record tied to one FsSocsoVersion; both the code and the version are settable.
 */
package my.utm.fs.core.das.model;

public interface FsSocsoMaster extends FsObject {

    String getCode();

    void setCode(String code);

    FsSocsoVersion getVersion();

    void setVersion(FsSocsoVersion version);

}
