/*
 * Enum used as the key of each application item, persisted by name.
 */
package my.utm.fs.core.thc.model;

public enum FsCostCenterConfig {
    ;
}
