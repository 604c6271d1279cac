package my.utm.fs.core.das.model.security;

import my.utm.fs.core.das.model.FsPrincipalRole;

/**
 * Interface for group level role
 */
public interface FsGroupRole  extends FsPrincipalRole {
}
