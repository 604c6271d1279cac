/*
 * Data-access contract for allowances and the records kept beneath them: items and queries belong
 * to an allowance, and purposes belong to an allowance item. Lookups go by id, by reference number
 * or by allowance type. The list methods add keyword filters, a working date, or
 * firstResult/maxResult paging, with Integer counts alongside. Every write takes the acting FsUser
 * and names the parent together with the child. Items and queries have single and list forms of
 * add, update and remove, while purposes have single add, update and remove plus list add and
 * remove only.
 */
package my.utm.fs.core.mgj.dao;

import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.mgj.model.FsAllowance;
import my.utm.fs.core.mgj.model.FsAllowanceItem;
import my.utm.fs.core.mgj.model.FsAllowancePurpose;
import my.utm.fs.core.mgj.model.FsAllowanceQuery;
import my.utm.fs.core.mgj.model.FsAllowanceType;

public interface FsAllowanceDao {

  public FsAllowance newInstance(FsAllowanceType allowanceType);

  public FsAllowance findById(Long id);

  public FsAllowance findByReferenceNo(String referenceNo);

  public FsAllowanceItem findItemById(Long id);

  public FsAllowanceQuery findQueryById(Long id);

  public FsAllowancePurpose findPurposeById(Long id);

  public List<FsAllowance> find(FsAllowanceType allowanceType, Integer firstResult, Integer maxResult);

  public List<FsAllowance> find(FsAllowanceType allowanceType, String keyword, Integer firstResult, Integer maxResult);

  public List<FsAllowanceItem> findItems(FsAllowance parent);

  /**
   * This overload filters the parent's items by a working date.
   */
  public List<FsAllowanceItem> findItems(FsAllowance parent, Date workingDate);

  /**
   * The same date filter as the entity overload, but the allowance is named by its reference
   * number instead.
   */
  public List<FsAllowanceItem> findItems(String referenceNo, Date workingDate);

  public List<FsAllowanceItem> findItems(FsAllowance parent, String keyword);

  /**
   * This overload combines the keyword filter with paging. The keyword-only and paging-only forms
   * are separate overloads.
   */
  public List<FsAllowanceItem> findItems(FsAllowance parent, String keyword, Integer firstResult, Integer maxResult);

  public List<FsAllowanceItem> findItems(FsAllowance parent, Integer firstResult, Integer maxResult);

  public List<FsAllowanceQuery> findQueries(FsAllowance parent);

  public List<FsAllowanceQuery> findQueries(FsAllowance parent, Integer firstResult, Integer maxResult);

  /**
   * This call takes no paging parameters. countPurposes takes the same item as its argument.
   */
  public List<FsAllowancePurpose> getAllPurposes(FsAllowanceItem item);

  public Integer countPurposes(FsAllowanceItem item);

  public Integer count(FsAllowanceType allowanceType);

  public Integer countItem(FsAllowance parent);

  public Integer countQuery(FsAllowance parent);

  /**
   * save, update and deactivate each return an FsAllowance, while remove returns nothing.
   */
  public FsAllowance save(FsAllowance allowance, FsUser userdas);

  public FsAllowance update(FsAllowance allowance, FsUser userdas);

  public FsAllowance deactivate(FsAllowance allowance, FsUser userdas);

  public void remove(FsAllowance allowance, FsUser userdas);

  public void addItem(FsAllowance parent, FsAllowanceItem child, FsUser userdas);

  public void addItems(FsAllowance parent, List<FsAllowanceItem> children, FsUser userdas);

  public void updateItem(FsAllowance parent, FsAllowanceItem child, FsUser userdas);

  public void updateItems(FsAllowance parent, List<FsAllowanceItem> children, FsUser userdas);

  public void removeItem(FsAllowance parent, FsAllowanceItem child, FsUser userdas);

  public void removeItems(FsAllowance parent, List<FsAllowanceItem> children, FsUser userdas);

  public void addQuery(FsAllowance parent, FsAllowanceQuery child, FsUser userdas);

  public void addQueries(FsAllowance parent, List<FsAllowanceQuery> children, FsUser userdas);

  public void updateQuery(FsAllowance parent, FsAllowanceQuery child, FsUser userdas);

  public void updateQueries(FsAllowance parent, List<FsAllowanceQuery> children, FsUser userdas);

  public void removeQuery(FsAllowance parent, FsAllowanceQuery child, FsUser userdas);

  public void removeQueries(FsAllowance parent, List<FsAllowanceQuery> children, FsUser userdas);

  /**
   * Purposes hang off an FsAllowanceItem rather than the allowance, so these list calls need the
   * item as their parent.
   */
  public void addPurposes(FsAllowanceItem parent, List<FsAllowancePurpose> children, FsUser userdas);

  public void removePurposes(FsAllowanceItem parent, List<FsAllowancePurpose> children, FsUser userdas);

  /**
   * The single-purpose calls take the item as their first argument. There is no list-based update
   * for purposes.
   */
  public void addPurpose(FsAllowanceItem allowanceItem, FsAllowancePurpose child, FsUser userdas);

  public void updatePurpose(FsAllowanceItem allowanceItem, FsAllowancePurpose child, FsUser userdas);

  public void removePurpose(FsAllowanceItem allowanceItem, FsAllowancePurpose child, FsUser userdas);

}
