/*
 * Declares the data access operations for cost center membership: lookup by id, whole or paged
 * lists, lists and counts narrowed by cost center or a filter string, and adding or removing
 * principals one at a time or as a list. Member rows come back as FsCostCenterMember, while
 * findUsers and findMembers return the FsUser and FsPrincipal objects themselves. The add methods
 * take an FsUser, and each remove comes with and without one.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsCostCenterMember;
import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.security.FsUser;

/**
 * The principals that are members of a cost center.
 */
public interface FsCostCenterMemberDao {

    public FsCostCenterMember findById(Long id);

    public List<FsCostCenterMember> find();

    public List<FsCostCenterMember> find(Integer offset, Integer limit);

    public List<FsCostCenterMember> find(FsCostCenter costCenter);

    public List<FsCostCenterMember> find(FsCostCenter costCenter, Integer offset, Integer limit);

    public List<FsCostCenterMember> find(String filter, Integer offset, Integer limit);

    public List<FsUser> findUsers(FsCostCenter costCenter);

    public List<FsPrincipal> findMembers(FsCostCenter costCenter);

    public Integer count();

    public Integer count(String filter);

    public Integer count(FsCostCenter costCenter);

    public boolean isExist(FsCostCenter costCenter, FsPrincipal principal);

    public FsCostCenterMember addMember(FsCostCenter costCenter, FsPrincipal principal, FsUser user);

    public void addMembers(FsCostCenter costCenter, List<FsPrincipal> principals, FsUser user);

    public void removeMember(FsCostCenter costCenter, FsPrincipal principal);

    public void removeMember(FsCostCenter costCenter, FsPrincipal principal, FsUser user);

    public void removeMembers(FsCostCenter costCenter, List<FsPrincipal> principals);

    public void removeMembers(FsCostCenter costCenter, List<FsPrincipal> principals, FsUser user);
}
