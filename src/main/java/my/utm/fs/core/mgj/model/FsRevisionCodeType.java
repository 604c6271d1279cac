/*
 * Two kinds of revision code, returned by FsRevisionCode.getType.
 */
package my.utm.fs.core.mgj.model;

public enum FsRevisionCodeType {
    ROC, DEDUCTION;
}
