/*
 * Declares persistence operations for investments: building a typed instance, single-record
 * lookups by id, reference number or source number, paged lists with matching counts per
 * investment type, and writes that take the acting user.
 */
package my.utm.fs.core.pbr.dao;

import java.util.List;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pbr.model.FsInvestment;
import my.utm.fs.core.pbr.model.FsInvestmentType;

public interface FsInvestmentDao {

    public FsInvestment newInstance(FsInvestmentType investmentType);

    public FsInvestment findById(Long id);
    public FsInvestment findByReferenceNo(String referenceNo);

    /**
     * The single form runs a unique-result query with no state filter, while the list form keeps
     * only active rows, newest first.
     */
    public FsInvestment findBySourceNo(String sourceNo);
    public List<FsInvestment> findManyBySourceNo(String cheque);

    public List<FsInvestment> find(FsInvestmentType investmentType, Integer offset, Integer limit);
    public List<FsInvestment> find(FsInvestmentType investmentType, String filter, Integer offset, Integer limit);
    public Integer count(FsInvestmentType investmentType);
    public Integer count(FsInvestmentType investmentType, String filter);

    public FsInvestment save(FsInvestment investment, FsUser user);
    public FsInvestment update(FsInvestment investment, FsUser user);
    public FsInvestment deactivate(FsInvestment investment, FsUser user);
    public void remove(FsInvestment investment, FsUser user);
}
