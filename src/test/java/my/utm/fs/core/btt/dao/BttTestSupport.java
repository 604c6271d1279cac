/*
 * Builds and saves the rows that btt DAO tests hang their records on: cost centers, consumer
 * accounts of new persons, and general statements each with their own receiver cost center. It
 * also fills the shared memo fields. persist writes straight through the Hibernate session with
 * fresh ACTIVE metadata. These rows therefore skip the DAOs' save methods and carry no stamped
 * actor.
 */
package my.utm.fs.core.btt.dao;

import java.math.BigDecimal;
import java.util.ArrayList;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.btt.model.FsConsumerAccount;
import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.impl.FsConsumerAccountImpl;
import my.utm.fs.core.btt.model.impl.FsGeneralStatementImpl;
import my.utm.fs.core.btt.model.impl.FsMemoImpl;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsPersonImpl;

/**
 * Saves the accounts, statements and cost centers that the btt tests hang their records on.
 */
public abstract class BttTestSupport extends AbstractContextTest {

    /** Saves an active record straight through the session. */
    protected <T extends FsObject> T persist(T entity) {
        // Any metadata already set on the entity is replaced by a new one in state ACTIVE.
        FsMetadata metadata = new FsMetadata();
        metadata.setState(FsMetaStateType.ACTIVE);
        entity.setMetadata(metadata);
        // The save gives the entity its id, and the same instance is returned to the caller.
        sessionFactory.getCurrentSession().save(entity);
        return entity;
    }

    protected FsCostCenter costCenter(String code) {
        FsCostCenterImpl costCenter = new FsCostCenterImpl();
        costCenter.setCode(code);
        costCenter.setDescription("Cost center " + code);
        return persist(costCenter);
    }

    /** An account (code) of a new person (name), not yet saved. */
    protected FsConsumerAccountImpl newAccount(String code, String name) {
        // The person is only attached to the account; this helper does not save it on its own.
        FsPersonImpl person = new FsPersonImpl();
        person.setName(name);
        FsConsumerAccountImpl account = new FsConsumerAccountImpl();
        account.setCode(code);
        account.setConsumer(person);
        // Empty lists instead of null, so code that adds statements or surpluses to the account
        // has a list to add to.
        account.setStatements(new ArrayList<FsConsumerStatement>());
        account.setSurpluses(new ArrayList<my.utm.fs.core.btt.model.FsConsumerSurplus>());
        return account;
    }

    protected FsConsumerAccount account(String code, String name) {
        return persist(newAccount(code, name));
    }

    protected FsConsumerStatement statement(FsConsumerAccount account, String referenceNo) {
        FsGeneralStatementImpl statement = new FsGeneralStatementImpl();
        statement.setReferenceNo(referenceNo);
        statement.setSourceNo("SRC-" + referenceNo);
        statement.setDescription("Statement " + referenceNo);
        statement.setAccount(account);
        // Each statement gets its own receiver, coded "R-" plus its reference; "S1" gives "R-S1".
        // Receiver counts in a test therefore see only the memos of that statement.
        statement.setReceiver(costCenter("R-" + referenceNo));
        return persist(statement);
    }

    /** Fills the memo fields shared by bills, notes and remarks. */
    protected <T extends FsMemoImpl> T memo(T memo, FsConsumerStatement statement, String referenceNo, String amount) {
        // Every memo shares source number "SRC", and its description is "Memo " plus the
        // reference.
        memo.setReferenceNo(referenceNo);
        memo.setSourceNo("SRC");
        memo.setDescription("Memo " + referenceNo);
        memo.setStatement(statement);
        // The receiver is copied from the statement, so memos on one statement share one receiver.
        memo.setReceiver(statement.getReceiver());
        // Total and balance both start at the given amount; "30.00" sets both to 30.00. The memo
        // is not saved here.
        memo.setTotalAmount(new BigDecimal(amount));
        memo.setBalanceAmount(new BigDecimal(amount));
        return memo;
    }
}
