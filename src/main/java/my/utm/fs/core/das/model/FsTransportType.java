/*
 * Plain enum with two constants; its ordinals give TRAIN 0 and FLIGHT 1.
 */
package my.utm.fs.core.das.model;

public enum FsTransportType {
    
    TRAIN,
    FLIGHT
    
}
