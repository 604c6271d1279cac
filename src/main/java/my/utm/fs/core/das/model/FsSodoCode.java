/*
 * Coded entry linking to a parent FsSodoCode and to an FsAccountCode.
 */
package my.utm.fs.core.das.model;

public interface FsSodoCode extends FsObject {

    String getCode();
    
    String getDescription();

    FsSodoCode getParent();

    FsAccountCode getAccount();
    
    String getSummary();
}
