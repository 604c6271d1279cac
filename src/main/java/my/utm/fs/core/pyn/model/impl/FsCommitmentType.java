/*
 * Names three commitment kinds as fixed enum constants.
 */
package my.utm.fs.core.pyn.model.impl;

public enum FsCommitmentType {
    EMOLUMEN, ALLOWANCE, TRAVEL
}
