/*
 * Declares persistence for journals and the items, budgets and queries that belong to them.
 * Journals are created from a journal type and looked up by id, reference number, journal number
 * or source number, or listed by type with an optional cost center or query text. The child
 * collections are listed, counted and changed only through their parent journal. Every change
 * takes the acting user.
 */
package my.utm.fs.core.jrl.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.jrl.model.FsJournal;
import my.utm.fs.core.jrl.model.FsJournalBudget;
import my.utm.fs.core.jrl.model.FsJournalItem;
import my.utm.fs.core.jrl.model.FsJournalQuery;
import my.utm.fs.core.jrl.model.FsJournalType;

public interface FsJournalDao {
    
    /**
     * Creates a journal for the given type; items have their own factory and need no type.
     */
    public FsJournal newInstance(FsJournalType journalType);
    public FsJournalItem newItemInstance();
    
    public FsJournal findById(Long id);
    public FsJournalItem findItemById(Long id);
    public FsJournalBudget findBudgetById(Long id);
    public FsJournalQuery findQueryById(Long id);
    public FsJournal findByReferenceNo(String referenceNo);
    public FsJournal findByJournalNo(String journalNo);
    /**
     * A source number may match more than one journal, as the list variant below shows; this one
     * returns a single journal.
     */
    public FsJournal findBySourceNo(String sourceNo);
    public List<FsJournal> findManyBySourceNo(String sourceNo);
    
    /**
     * The unpaged overload takes type and cost center; the other overloads add offset and limit,
     * and one takes query text in place of the cost center.
     */
    public List<FsJournal> find(FsJournalType journalType, FsCostCenter costCenter);
    public List<FsJournal> find(FsJournalType journalType, FsCostCenter costCenter, Integer offset, Integer limit);
    public List<FsJournal> find(FsJournalType journalType, Integer offset, Integer limit);
    public List<FsJournal> find(FsJournalType journalType, String query, Integer offset, Integer limit);
    
    /**
     * Items, budgets and queries are each listed for one journal, with or without offset and
     * limit.
     */
    public List<FsJournalItem> findItems(FsJournal journal);    
    public List<FsJournalItem> findItems(FsJournal journal, Integer offset, Integer limit);
    public List<FsJournalBudget> findBudgets(FsJournal journal);
    public List<FsJournalBudget> findBudgets(FsJournal journal, Integer offset, Integer limit);    
    public List<FsJournalQuery> findQueries(FsJournal journal);
    public List<FsJournalQuery> findQueries(FsJournal journal, Integer offset, Integer limit);
    
    
    /**
     * The type, query-text and cost-center counts take the same filters as the matching find
     * overloads, so a count of 23 with limit 10 gives 3 pages.
     */
    public Integer count(FsJournalType journalType);
    public Integer count(FsJournalType journalType, String query);
    public Integer count(FsJournalType journalType, FsCostCenter costCenter);
    public Integer countItem(FsJournal journal);
    public Integer countBudget(FsJournal journal);
    public Integer countQuery(FsJournal journal);
    
    /**
     * Journal lifecycle: save, update and deactivate return a journal, while remove returns
     * nothing.
     */
    public FsJournal save(FsJournal journal, FsUser user);
    public FsJournal update(FsJournal journal, FsUser user);
    public FsJournal deactivate(FsJournal journal, FsUser user);
    public void remove(FsJournal journal, FsUser user);
    
    /**
     * Item changes come singly or as a list, always with the parent journal and the acting user.
     */
    public void addItem(FsJournal journal, FsJournalItem item, FsUser user);
    public void addItems(FsJournal journal, List<FsJournalItem> items, FsUser user);
    public void updateItem(FsJournal journal, FsJournalItem item, FsUser user);
    public void updateItems(FsJournal journal, List<FsJournalItem> items, FsUser user);
    public void removeItem(FsJournal journal, FsJournalItem item, FsUser user);
    public void removeItems(FsJournal journal, List<FsJournalItem> items, FsUser user);
    
    /**
     * Budget changes follow the same single-or-list pattern as items.
     */
    public void addBudget(FsJournal journal, FsJournalBudget budget, FsUser user);
    public void addBudgets(FsJournal journal, List<FsJournalBudget> budgets, FsUser user);
    public void updateBudget(FsJournal journal, FsJournalBudget budget, FsUser user);
    public void updateBudgets(FsJournal journal, List<FsJournalBudget> budgets, FsUser user);
    public void removeBudget(FsJournal journal, FsJournalBudget budget, FsUser user);
    public void removeBudgets(FsJournal journal, List<FsJournalBudget> budgets, FsUser user);
    
    /**
     * Query changes follow the same single-or-list pattern as items and budgets.
     */
    public void addQuery(FsJournal journal, FsJournalQuery query, FsUser user);
    public void addQueries(FsJournal journal, List<FsJournalQuery> queries, FsUser user);
    public void updateQuery(FsJournal journal, FsJournalQuery query, FsUser user);
    public void updateQueries(FsJournal journal, List<FsJournalQuery> queries, FsUser user);
    public void removeQuery(FsJournal journal, FsJournalQuery query, FsUser user);
    public void removeQueries(FsJournal journal, List<FsJournalQuery> queries, FsUser user);    
    
}
