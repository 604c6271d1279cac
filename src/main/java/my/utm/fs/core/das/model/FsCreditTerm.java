/*
 * Credit term options for a consumer: NET_15, NET_30 and NET_60.
 */
package my.utm.fs.core.das.model;

public enum FsCreditTerm {
    NET_15,
    NET_30,
    NET_60;
}
