/*
 * Role of a destination code: destination, origin (FROM), or both.
 */
package my.utm.fs.core.das.model;

public enum FsDestinationType {
    DESTINATION, FROM, BOTH;
}
