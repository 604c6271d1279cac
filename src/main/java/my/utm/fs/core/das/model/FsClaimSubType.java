/*
 * Claim subtype enum with one constant, DEFAULT, and a parent field of type FsClaimType.
 */
package my.utm.fs.core.das.model;

public enum FsClaimSubType {
    DEFAULT;

    private FsClaimType parent;
}
