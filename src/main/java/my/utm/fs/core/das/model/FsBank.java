/*
 * Bank record with several code variants (getCode, getCodeIbg, getCodeJpa, getCodeSwift), a name,
 * address and contact info, and its set of branches. Each FsBankBranch links back to its bank
 * through getParent.
 */
package my.utm.fs.core.das.model;

import java.util.Set;

import my.utm.fs.core.das.model.impl.FsAddressInfo;
import my.utm.fs.core.das.model.impl.FsContactInfo;

public interface FsBank extends FsObject {
    String getCode();

    String getCodeIbg();

    String getCodeJpa();

    String getCodeSwift();

    String getName();

    FsAddressInfo getAddressInfo();

    FsContactInfo getContactInfo();

    Set<FsBankBranch> getBranches();

    String getSummary();
}
