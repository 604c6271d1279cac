/*
 * Investment record contract adding a source number, a description and an investment type to the
 * shared object base type.
 */
package my.utm.fs.core.pbr.model;

import my.utm.fs.core.das.model.FsObject;

public interface FsInvestment extends FsObject {

    public String getSourceNo();
    public void setSourceNo(String sourceNo);

    public String getDescription();
    public void setDescription(String description);

    public FsInvestmentType getInvestmentType();
    public void setInvestmentType(FsInvestmentType investmentType);
}
