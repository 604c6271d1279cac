/*
 * Refund claim holding FsClaimMap entries and a boxed auto-bill flag that may be null.
 */
package my.utm.fs.core.pyn.model;

import java.util.List;

public interface FsRefundClaim extends FsClaim {

    public Long getId();

    public List<FsClaimMap> getClaimMaps();

    public Boolean getAutoBill();
}
