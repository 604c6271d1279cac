/*
 * Declares data access for consumer statements and for the records a statement holds: deposits,
 * post-dated cheques, bills, notes, remarks, memo notifications and memo instructions. Each of
 * these record kinds has an id lookup and list queries, either scoped to one statement (optionally
 * by keyword) or across all statements with keyword and start/limit paging. Each also has a count
 * for the statement-scoped queries and add, update and remove writes in single and List forms that
 * take the owning statement and the acting FsUser. Statements themselves are listed globally or
 * per account, optionally filtered by a boolean status, and checked for existence, unpaid memos
 * and unsent notifications or instructions.
 */
package my.utm.fs.core.btt.dao;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.btt.model.FsBill;
import my.utm.fs.core.btt.model.FsConsumerAccount;
import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsDeposit;
import my.utm.fs.core.btt.model.FsMemoInstruction;
import my.utm.fs.core.btt.model.FsMemoNotification;
import my.utm.fs.core.btt.model.FsNote;
import my.utm.fs.core.btt.model.FsPostDatedCheque;
import my.utm.fs.core.btt.model.FsRemark;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsConsumerStatementDao {
	
	FsConsumerStatement findById(Long id);
	
	/**
	 * Returns a single statement for a reference number; isExist(String) answers the same question
	 * as a boolean.
	 */
	FsConsumerStatement findByReferenceNo(String referenceNo);
	
	FsDeposit findDepositById(Long id);
	
	FsPostDatedCheque findPostDatedChequeById(Long id);
	
	FsBill findBillById(Long id);
	
	FsNote findNoteById(Long id);
	
	FsRemark findRemarkById(Long id);
	
	FsMemoNotification findMemoNotificationById(Long id);
	
	FsMemoInstruction findMemoInstructionById(Long id);
	
	List<FsConsumerStatement> find(Integer start, Integer limit);
	
	List<FsConsumerStatement> find(String keyword, Integer start, Integer limit);
	
	List<FsConsumerStatement> find(FsConsumerAccount account);
	
	/**
	 * The boolean status adds a filter to the per-account list; the keyword and paged overloads
	 * below accept the same flag as their first argument.
	 */
	List<FsConsumerStatement> find(boolean status, FsConsumerAccount account);
	
	List<FsConsumerStatement> find(FsConsumerAccount account, Integer start, Integer limit);
	
	List<FsConsumerStatement> find(boolean status, FsConsumerAccount account, Integer start, Integer limit);
	
	List<FsConsumerStatement> find(String keyword, FsConsumerAccount account, Integer start, Integer limit);
	
	/**
	 * Combines all the statement filters (status, keyword, account) with paging in one call, while
	 * count(String, FsConsumerAccount) takes no status, so its total may not match a
	 * status-filtered page.
	 */
	List<FsConsumerStatement> find(boolean status, String keyword, FsConsumerAccount account, Integer start, Integer limit);
	
	/**
	 * Deposits, and likewise cheques, bills, notes and remarks, offer four list forms: the whole
	 * set for a statement, a keyword within a statement, and keyword or plain paging across all
	 * statements.
	 */
	List<FsDeposit> findDeposits(FsConsumerStatement statement);
	
	List<FsDeposit> findDeposits(String keyword, FsConsumerStatement statement);
	
	List<FsDeposit> findDeposits(String keyword, Integer start, Integer limit);
	
	List<FsDeposit> findDeposits(Integer start, Integer limit);
	
	List<FsPostDatedCheque> findPostDatedCheques(FsConsumerStatement statement);
	
	List<FsPostDatedCheque> findPostDatedCheques(String keyword, FsConsumerStatement statement);
	
	List<FsPostDatedCheque> findPostDatedCheques(String keyword, Integer start, Integer limit);
	
	List<FsPostDatedCheque> findPostDatedCheques(Integer start, Integer limit);
	
	/**
	 * FsBillDao also lists bills for a statement through find(FsConsumerStatement), so this
	 * interface and that one both reach a statement's bills.
	 */
	List<FsBill> findBills(FsConsumerStatement statement);
	
	List<FsBill> findBills(String keyword, FsConsumerStatement statement);
	
	List<FsBill> findBills(String keyword, Integer start, Integer limit);
	
	List<FsBill> findBills(Integer start, Integer limit);
	
	List<FsNote> findNotes(FsConsumerStatement statement);
	
	List<FsNote> findNotes(String keyword, FsConsumerStatement statement);
	
	List<FsNote> findNotes(String keyword, Integer start, Integer limit);
	
	List<FsNote> findNotes(Integer start, Integer limit);
	
	List<FsRemark> findRemarks(FsConsumerStatement statement);
	
	List<FsRemark> findRemarks(String keyword, FsConsumerStatement statement);
	
	List<FsRemark> findRemarks(String keyword, Integer start, Integer limit);
	
	List<FsRemark> findRemarks(Integer start, Integer limit);
	
	List<FsMemoNotification> findMemoNotifications(FsConsumerStatement statement);
	
	/**
	 * Notifications and instructions also offer a paged per-statement list, which the deposit,
	 * cheque, bill, note and remark lists lack.
	 */
	List<FsMemoNotification> findMemoNotifications(FsConsumerStatement statement, Integer start, Integer limit);
	
	List<FsMemoNotification> findMemoNotifications(String keyword, FsConsumerStatement statement);
	
	List<FsMemoNotification> findMemoNotifications(String keyword, Integer start, Integer limit);
	
	List<FsMemoNotification> findMemoNotifications(Integer start, Integer limit);
	
	List<FsMemoInstruction> findMemoInstructions(FsConsumerStatement statement);
	
	List<FsMemoInstruction> findMemoInstructions(FsConsumerStatement statement, Integer start, Integer limit);
	
	List<FsMemoInstruction> findMemoInstructions(String keyword, FsConsumerStatement statement);
	
	List<FsMemoInstruction> findMemoInstructions(String keyword, Integer start, Integer limit);
	
	List<FsMemoInstruction> findMemoInstructions(Integer start, Integer limit);
	
	Integer count();
	
	Integer count(String keyword);
	
	Integer count(FsConsumerAccount account);
	
	Integer count(String keyword, FsConsumerAccount account);
	
	/**
	 * All the child counts take a statement, so the cross-statement paged lists have no count here
	 * to page against.
	 */
	Integer countDeposit(FsConsumerStatement statement);
	
	Integer countDeposit(String keyword, FsConsumerStatement statement);
	
	Integer countPostDatedCheque(FsConsumerStatement statement);
	
	Integer countPostDatedCheque(String keyword, FsConsumerStatement statement);
	
	Integer countBill(FsConsumerStatement statement);
	
	Integer countBill(String keyword, FsConsumerStatement statement);
	
	Integer countNote(FsConsumerStatement statement);
	
	Integer countNote(String keyword, FsConsumerStatement statement);
	
	Integer countRemark(FsConsumerStatement statement);
	
	Integer countRemark(String keyword, FsConsumerStatement statement);
	
	/**
	 * Counts notifications under the short name, matching findMemoNotifications, and
	 * countInstruction below matches findMemoInstructions in the same way.
	 */
	Integer countNotification(FsConsumerStatement statement);
	
	Integer countNotification(String keyword, FsConsumerStatement statement);
	
	Integer countInstruction(FsConsumerStatement statement);
	
	Integer countInstruction(String keyword, FsConsumerStatement statement);
	
	boolean isExist(String referenceNo);
	
	boolean isExist(FsConsumer consumer);
	
	/**
	 * The unpaid check pairs with sumUnpaidMemo, which gives the unpaid total as a BigDecimal for
	 * the same statement.
	 */
	boolean hasUnpaidMemo(FsConsumerStatement statement);
	
	/**
	 * These two checks report whether a statement still has notifications or instructions flagged
	 * as unsent.
	 */
	boolean hasUnsentMemoNotification(FsConsumerStatement statement);
	
	boolean hasUnsentMemoInstruction(FsConsumerStatement statement);
	
	BigDecimal sumUnpaidMemo(FsConsumerStatement statement);
	
	/**
	 * Every write below takes the owning statement as its first argument and the acting user as
	 * its last, whether it passes one record or a List.
	 */
	void addDeposit(FsConsumerStatement statement, FsDeposit deposit, FsUser user);
	
	void updateDeposit(FsConsumerStatement statement, FsDeposit deposit, FsUser user);

	void removeDeposit(FsConsumerStatement statement, FsDeposit deposit, FsUser user);
	
	void addDeposits(FsConsumerStatement statement, List<FsDeposit> deposits, FsUser user);
	
	void updateDeposits(FsConsumerStatement statement, List<FsDeposit> deposits, FsUser user);
	
	void removeDeposits(FsConsumerStatement statement, List<FsDeposit> deposits, FsUser user);
	
	void addPostDatedCheque(FsConsumerStatement statement, FsPostDatedCheque postDatedCheque, FsUser user);
	
	void updatePostDatedCheque(FsConsumerStatement statement, FsPostDatedCheque postDatedCheque, FsUser user);
	
	void removePostDatedCheque(FsConsumerStatement statement, FsPostDatedCheque postDatedCheque, FsUser user);
	
	void addPostDatedCheques(FsConsumerStatement statement, List<FsPostDatedCheque> postDatedCheques, FsUser user);
	
	void updatePostDatedCheques(FsConsumerStatement statement, List<FsPostDatedCheque> postDatedCheques, FsUser user);
	
	void removePostDatedCheques(FsConsumerStatement statement, List<FsPostDatedCheque> postDatedCheques, FsUser user);
	
	void addBill(FsConsumerStatement statement, FsBill bill, FsUser user);
	
	void updateBill(FsConsumerStatement statement, FsBill bill, FsUser user);
	
	void removeBill(FsConsumerStatement statement, FsBill bill, FsUser user);
	
	void addBills(FsConsumerStatement statement, List<FsBill> bills, FsUser user);
	
	void updateBills(FsConsumerStatement statement, List<FsBill> bills, FsUser user);
	
	void removeBills(FsConsumerStatement statement, List<FsBill> bills, FsUser user);
	
	void addNote(FsConsumerStatement statement, FsNote note, FsUser user);
	
	void updateNote(FsConsumerStatement statement, FsNote note, FsUser user);
	
	void removeNote(FsConsumerStatement statement, FsNote note, FsUser user);
	
	void addNotes(FsConsumerStatement statement, List<FsNote> notes, FsUser user);
	
	void updateNotes(FsConsumerStatement statement, List<FsNote> notes, FsUser user);
	
	void removeNotes(FsConsumerStatement statement, List<FsNote> notes, FsUser user);
	
	void addRemark(FsConsumerStatement statement, FsRemark remark, FsUser user);
	
	void updateRemark(FsConsumerStatement statement, FsRemark remark, FsUser user);
	
	void removeRemark(FsConsumerStatement statement, FsRemark remark, FsUser user);
	
	void addRemarks(FsConsumerStatement statement, List<FsRemark> remarks, FsUser user);
	
	void updateRemarks(FsConsumerStatement statement, List<FsRemark> remarks, FsUser user);
	
	void removeRemarks(FsConsumerStatement statement, List<FsRemark> remarks, FsUser user);
	
	/**
	 * The write names drop the Memo prefix that the find methods use, so addNotification works on
	 * the FsMemoNotification records returned by findMemoNotifications.
	 */
	void addNotification(FsConsumerStatement statement, FsMemoNotification notification, FsUser user);
	
	void updateNotification(FsConsumerStatement statement, FsMemoNotification notification, FsUser user);
	
	void removeNotification(FsConsumerStatement statement, FsMemoNotification notification, FsUser user);
	
	void addNotifications(FsConsumerStatement statement, List<FsMemoNotification> notifications, FsUser user);
	
	void updateNotifications(FsConsumerStatement statement, List<FsMemoNotification> notifications, FsUser user);
	
	void removeNotifications(FsConsumerStatement statement, List<FsMemoNotification> notifications, FsUser user);
	
	void addInstruction(FsConsumerStatement statement, FsMemoInstruction instruction, FsUser user);
	
	void updateInstruction(FsConsumerStatement statement, FsMemoInstruction instruction, FsUser user);
	
	void removeInstruction(FsConsumerStatement statement, FsMemoInstruction instruction, FsUser user);
	
	void addInstructions(FsConsumerStatement statement, List<FsMemoInstruction> instructions, FsUser user);
	
	void updateInstructions(FsConsumerStatement statement, List<FsMemoInstruction> instructions, FsUser user);
	
	void removeInstructions(FsConsumerStatement statement, List<FsMemoInstruction> instructions, FsUser user);

}
