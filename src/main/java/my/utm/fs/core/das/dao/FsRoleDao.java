/*
 * Declares how roles are attached to or taken from a principal, with every method taking the
 * acting FsUser. The same role methods also appear on FsPrincipalDao.
 */
package my.utm.fs.core.das.dao;

import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.security.FsRole;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsRoleDao {
    void grant(FsPrincipal principal, FsRole role, FsUser actor);
    void grant(FsPrincipal principal, FsRole[] roles, FsUser actor);

    void revoke(FsPrincipal principal, FsRole role, FsUser actor);
    void revoke(FsPrincipal principal, FsRole[] roles, FsUser actor);
    void revokeAll(FsPrincipal principal, FsUser actor);

    /**
     * The role methods come in pairs that take either one role or an array of roles.
     */
    void overwrite(FsPrincipal principal, FsRole role, FsUser actor);
    void overwrite(FsPrincipal principal, FsRole[] roles, FsUser actor);
    void update(FsPrincipal principal, FsRole[] roles, FsUser actor);
}
