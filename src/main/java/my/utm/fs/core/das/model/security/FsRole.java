package my.utm.fs.core.das.model.security;

/**
 * Roles granted to users and groups. Role rows store the constant name, and the names are the
 * authorities that Spring Security checks.
 */
public enum FsRole {
	ROLE_USER,
	ROLE_ADMINISTRATOR;
}
