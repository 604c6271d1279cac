/*
 * Investment kinds; queries bind them by ordinal, so their order must stay fixed.
 */
package my.utm.fs.core.pbr.model;

public enum FsInvestmentType {

    A,
    B;
}
