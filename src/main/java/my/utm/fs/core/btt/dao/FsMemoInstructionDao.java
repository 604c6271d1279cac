/*
 * Defines data access for memo instructions and their FsMemoInstructionItem children. Instructions
 * are fetched by id or listed by page, optionally narrowed by keyword, and items are listed for
 * one instruction unpaged, paged, or paged with a keyword. Integer counts cover instructions,
 * optionally by keyword and consumer statement, and the items of one instruction. Item changes
 * come in single and list forms and always carry the parent instruction and the acting FsUser.
 */
package my.utm.fs.core.btt.dao;

import java.util.List;

import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsMemoInstruction;
import my.utm.fs.core.btt.model.FsMemoInstructionItem;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsMemoInstructionDao {

	public FsMemoInstruction findById(Long id);

	public List<FsMemoInstruction> find(Integer offset, Integer limit);

	public List<FsMemoInstruction> find(String keyword, Integer offset,
			Integer limit);

	public List<FsMemoInstructionItem> findItems(
			FsMemoInstruction memoInstruction);

	public List<FsMemoInstructionItem> findItems(
			FsMemoInstruction memoInstruction, Integer offset, Integer limit);

	public List<FsMemoInstructionItem> findItems(String keyword,
			FsMemoInstruction memoInstruction, Integer offset, Integer limit);

	/**
	 * The count overloads take no offset or limit and each returns a single Integer.
	 */
	public Integer count();

	public Integer count(String keyword, FsConsumerStatement consumerStatement);

	public Integer count(FsConsumerStatement consumerStatement);

	public Integer countItem(FsMemoInstruction item);

	public Integer countItem(String keyword, FsMemoInstruction item);

	public void addItem(FsMemoInstruction instruction,
			FsMemoInstructionItem item, FsUser user);

	public void addItems(FsMemoInstruction instruction,
			List<FsMemoInstructionItem> items, FsUser user);

	public void updateItem(FsMemoInstruction instruction,
			FsMemoInstructionItem item, FsUser user);

	public void updateItems(FsMemoInstruction instruction,
			List<FsMemoInstructionItem> items, FsUser user);

	public void removeItem(FsMemoInstruction instruction,
			FsMemoInstructionItem item, FsUser user);

	public void removeItems(FsMemoInstruction instruction,
			List<FsMemoInstructionItem> items, FsUser user);
}
