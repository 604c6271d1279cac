/*
 * Join entry linking one FsDomesticClaim to the FsMultipleDomesticClaim that groups it, each entry
 * with its own id.
 */
package my.utm.fs.core.pyn.model;

public interface FsMultipleDomesticClaimMap {

    public Long getId();

    public FsDomesticClaim getDomesticClaim();

    public FsMultipleDomesticClaim getMultipleDomesticClaim();
}
