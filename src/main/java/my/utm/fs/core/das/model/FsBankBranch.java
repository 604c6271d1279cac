/*
 * Branch of an FsBank, reached from FsBank.getBranches and linked back through getParent. It holds
 * the FsBankAccount records that point to it through getBranch.
 */
package my.utm.fs.core.das.model;

import java.util.Set;

import my.utm.fs.core.das.model.impl.FsAddressInfo;
import my.utm.fs.core.das.model.impl.FsContactInfo;

public interface FsBankBranch extends FsObject {
    Long getId();

    String getCode();

    FsAddressInfo getAddressInfo();

    FsContactInfo getContactInfo();

    Set<FsBankAccount> getAccounts();

    FsBank getParent();

    String getSummary();
}
