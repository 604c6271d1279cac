/*
 * Contact channel kinds: EMAIL, FAX, OFFICE, MOBILE and HOME.
 */
package my.utm.fs.core.das.model;

public enum FsContactType {
    EMAIL, FAX, OFFICE, MOBILE, HOME;
}
