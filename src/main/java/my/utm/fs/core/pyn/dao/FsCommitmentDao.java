/*
 * Declares the data-access contract for commitments and their line items. It covers factory
 * methods for blank instances, lookups by id or reference number, and listings filtered by budget,
 * requester cost center or keyword, each with a matching count. Every write takes the acting
 * FsUser, and every item write also takes the owning commitment, so item changes are always
 * expressed through their parent.
 */
package my.utm.fs.core.pyn.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pyn.model.FsCommitment;
import my.utm.fs.core.pyn.model.FsCommitmentItem;

public interface FsCommitmentDao {

    public FsCommitment newInstance();

    public FsCommitmentItem newItemInstance();

    public FsCommitment refresh(FsCommitment commitment);

    public FsCommitment findById(Long id);

    public FsCommitmentItem findItemById(Long id);

    public FsCommitment findByReferenceNo(String referenceNo);

    public List<FsCommitment> find(FsBudget budget);

    public List<FsCommitment> find(FsCostCenter requester);

    /**
     * The paged overloads take an offset and a limit, and each filter has a count overload with
     * the same criteria so a caller can size pages; for example, if count(requester) gives 45 and
     * offset counts rows, a limit of 20 needs offsets 0, 20 and 40.
     */
    public List<FsCommitment> find(FsCostCenter requester, Integer offset, Integer limit);

    public List<FsCommitment> find(FsBudget budget, Integer offset, Integer limit);

    public List<FsCommitment> find();

    public List<FsCommitment> find(Integer offset, Integer max);

    public List<FsCommitment> find(String keyword, Integer offset, Integer max);

    public Integer count();

    public Integer count(FsCostCenter requester);

    public Integer count(FsBudget budget);

    public Integer count(String keyword);

    public FsCommitment save(FsCommitment commitment, FsUser user);

    public FsCommitment update(FsCommitment commitment, FsUser user);

    /**
     * deactivate hands back a commitment, while remove returns void, so only deactivate gives the
     * caller an instance after the change.
     */
    public FsCommitment deactivate(FsCommitment commitment, FsUser user);

    public void remove(FsCommitment commitment, FsUser user);

    public void addItem(FsCommitment commitment, FsCommitmentItem item, FsUser user);

    public void updateItem(FsCommitment commitment, FsCommitmentItem item, FsUser user);

    public void updateItems(FsCommitment commitment, List<FsCommitmentItem> invoiceItems, FsUser user);

    public void addItems(FsCommitment commitment, List<FsCommitmentItem> invoiceItems, FsUser user);

    public void removeItem(FsCommitment commitment, FsCommitmentItem item, FsUser user);

    public void removeItems(FsCommitment commitment, List<FsCommitmentItem> invoiceItems, FsUser user);

    public List<FsCommitmentItem> findItems(FsCommitment commitment);

    public List<FsCommitmentItem> findItems(FsCommitment commitment, Integer offset, Integer max);

    public Integer countItem(FsCommitment commitment);

}
