/*
 * Kinds of cost center application, which the DAO can filter listings by.
 */
package my.utm.fs.core.thc.model;

public enum FsCostCenterApplicationType {
    NEW, REMOVE
}
