/*
 * Declares the data operations on disbursements and their payout items. A caller gets an unsaved
 * object from one of the two factories, fills it, and passes it to a write method together with
 * the FsUser making the change. Reads come in three shapes: single lookups, lists narrowed by
 * method, cost centre or a text filter and paged by offset and limit, and counts narrowed by
 * method or filter. Every item write names the parent disbursement alongside the item or items.
 */
package my.utm.fs.core.dbm.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.dbm.model.FsDisbursement;
import my.utm.fs.core.dbm.model.FsDisbursementItem;
import my.utm.fs.core.dbm.model.FsDisbursementMethod;

/**
 * Data access of FsDisbursement, implemented by FsDisbursementDaoImpl.
 */
public interface FsDisbursementDao {

    public FsDisbursement newInstance();

    public FsDisbursementItem newItemInstance();

    public FsDisbursement findById(Long id);

    public FsDisbursementItem findItemById(Long id);

    public FsDisbursement findByReferenceNo(String referenceNo);

    public List<FsDisbursement> find();

    public List<FsDisbursement> find(Integer offset, Integer limit);

    public List<FsDisbursement> find(FsDisbursementMethod method, FsCostCenter costCenter);

    public List<FsDisbursement> find(FsDisbursementMethod method, FsCostCenter costCenter, Integer offset, Integer limit);

    public List<FsDisbursement> find(FsDisbursementMethod method, Integer offset, Integer limit);

    /**
     * Takes the same arguments as the overload below, in a different order; the compiler picks
     * between the two by which leading argument is the String.
     */
    public List<FsDisbursement> find(String filter, FsDisbursementMethod method, Integer offset, Integer limit);

    public List<FsDisbursement> find(FsDisbursementMethod method, String filter, Integer offset, Integer limit);

    public List<FsDisbursementItem> findItems(FsDisbursement disbursement);

    public List<FsDisbursementItem> findItems(FsDisbursement disbursement, Integer offset, Integer limit);

    public Integer count();

    public Integer count(FsDisbursementMethod method);

    public Integer count(FsDisbursementMethod method, String filter);

    public Integer countItem(FsDisbursement disbursement);

    public void addItem(FsDisbursement disbursement, FsDisbursementItem item, FsUser user);

    public void updateItem(FsDisbursement disbursement, FsDisbursementItem item, FsUser user);

    public void removeItem(FsDisbursement disbursement, FsDisbursementItem item, FsUser user);

    /**
     * The list forms take the same parent and user as the single-item forms above and apply them
     * to several items in one call.
     */
    public void addItems(FsDisbursement disbursement, List<FsDisbursementItem> items, FsUser user);

    public void updateItems(FsDisbursement disbursement, List<FsDisbursementItem> items, FsUser user);

    public void removeItems(FsDisbursement disbursement, List<FsDisbursementItem> items, FsUser user);

    public FsDisbursement save(FsDisbursement disbursement, FsUser user);

    public FsDisbursement update(FsDisbursement disbursement, FsUser user);

    public FsDisbursement deactivate(FsDisbursement disbursement, FsUser user);

    public void remove(FsDisbursement disbursement, FsUser user);

}
