/*
 * Declares the data access operations for location membership, in the same shape as the cost
 * center member DAO: lookup by id, whole or paged lists, lists and counts narrowed by location or
 * a filter string, and adding or removing principals one at a time or as a list. findUsers and
 * findMembers return FsUser and FsPrincipal objects rather than member rows, and the removal
 * methods come with and without an FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsLocationMember;
import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.security.FsUser;

/**
 * The principals that are members of a location.
 */
public interface FsLocationMemberDao {

    public FsLocationMember findById(Long id);

    public List<FsLocationMember> find();

    public List<FsLocationMember> find(Integer offset, Integer limit);

    public List<FsLocationMember> find(FsLocation location);

    public List<FsLocationMember> find(FsLocation location, Integer offset, Integer limit);

    public List<FsLocationMember> find(String filter, Integer offset, Integer limit);

    public List<FsUser> findUsers(FsLocation location);

    public List<FsPrincipal> findMembers(FsLocation location);

    public Integer count();

    public Integer count(String filter);

    public Integer count(FsLocation location);

    public boolean isExist(FsLocation location, FsPrincipal principal);

    public FsLocationMember addMember(FsLocation location, FsPrincipal principal, FsUser user);

    public void addMembers(FsLocation location, List<FsPrincipal> principals, FsUser user);

    public void removeMember(FsLocation location, FsPrincipal principal);

    public void removeMember(FsLocation location, FsPrincipal principal, FsUser user);

    public void removeMembers(FsLocation location, List<FsPrincipal> principals);

    public void removeMembers(FsLocation location, List<FsPrincipal> principals, FsUser user);
}
