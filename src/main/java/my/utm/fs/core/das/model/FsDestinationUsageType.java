/*
 * Transport a destination code applies to: train, flight or both.
 */
package my.utm.fs.core.das.model;

public enum FsDestinationUsageType {
    TRAIN, FLIGHT, BOTH;
}
