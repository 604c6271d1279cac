/*
 * Claim detail for miscellaneous expenses, carrying a type and reference number over
 * FsMiscellaneousItem entries.
 */
package my.utm.fs.core.pyn.model;

public interface FsMiscellaneousDetail extends FsClaimDetail<FsMiscellaneousItem>{
    public FsMiscellaneousDetailType getType();
    public String getReferenceNo();
}
