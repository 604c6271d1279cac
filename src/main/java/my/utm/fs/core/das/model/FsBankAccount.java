/*
 * Bank account held at an FsBankBranch, with a code, an account number, a linked FsSodoCode and
 * metadata.
 */
package my.utm.fs.core.das.model;

import my.utm.fs.core.das.model.impl.FsMetadata;

public interface FsBankAccount extends FsObject {
    FsBankBranch getBranch();

    String getCode();

    String getAccount();

    FsSodoCode getSodo();

    FsMetadata getMetadata();

    String getSummary();
}
