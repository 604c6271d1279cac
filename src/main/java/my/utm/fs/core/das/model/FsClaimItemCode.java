/*
 * Common base for claim item rate codes: id, rate, code, description and FsClaimItemType. The
 * three accommodation claim code interfaces extend it.
 */
package my.utm.fs.core.das.model;

import java.math.BigDecimal;

import my.utm.fs.core.pyn.model.FsClaimItemType;

public interface FsClaimItemCode extends FsObject {
    public Long getId();

    public BigDecimal getRate();

    public String getCode();

    public String getDescription();
    
    public FsClaimItemType getClaimType();
}
