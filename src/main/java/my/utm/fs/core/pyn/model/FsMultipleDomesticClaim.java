/*
 * Claim that groups several domestic claims through FsMultipleDomesticClaimMap link entries, with
 * a boxed auto-bill flag that may be null.
 */
package my.utm.fs.core.pyn.model;

import java.util.List;

public interface FsMultipleDomesticClaim extends FsClaim {

    public Long getId();

    public List<FsMultipleDomesticClaimMap> getClaimMaps();

    public Boolean getAutoBill();
}
