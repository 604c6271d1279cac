package my.utm.fs.core.das.model.security;

import my.utm.fs.core.das.model.FsPrincipalRole;

/**
 * Interface to user role object
 */
public interface FsUserRole extends FsPrincipalRole {
}
