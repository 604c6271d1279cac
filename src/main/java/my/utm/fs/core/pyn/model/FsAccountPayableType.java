/*
 * Enum with no constants, so values() returns an empty array and no instance of it can exist.
 */
package my.utm.fs.core.pyn.model;

public enum FsAccountPayableType
{
}
