/*
 * Writes fixture rows straight through the current Hibernate session, outside the DAOs, so tests
 * can choose states such as a requisition's flow state or whether a budget is current. Each
 * fixture helper ends in persist, which marks the row ACTIVE and returns the same instance. The
 * rows are only written at the next flush, so tests flush before they query. reload fetches an
 * entity by id from the same session, using the sessionFactory from AbstractContextTest.
 */
package my.utm.fs.core.poh.dao;

import java.math.BigDecimal;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsVendorImpl;
import my.utm.fs.core.poh.model.FsRequisition;
import my.utm.fs.core.poh.model.FsRequisitionItem;
import my.utm.fs.core.poh.model.FsRequisitionType;
import my.utm.fs.core.poh.model.impl.FsRequisitionImpl;
import my.utm.fs.core.poh.model.impl.FsRequisitionItemImpl;
import my.utm.fs.core.poh.model.impl.FsServiceRequisitionImpl;
import my.utm.fs.core.poh.model.impl.FsSupplyRequisitionImpl;

/**
 * Saves the records that the poh tests hang their own records on.
 */
public abstract class PohTestSupport extends AbstractContextTest {

    /** Saves an active record straight through the session. */
    protected <T extends FsObject> T persist(T entity) {
        // Any metadata already on the entity is replaced by a fresh ACTIVE one, and no actor is
        // recorded on it.
        FsMetadata metadata = new FsMetadata();
        metadata.setState(FsMetaStateType.ACTIVE);
        entity.setMetadata(metadata);
        // Saving through the session skips the DAO's own save logic.
        sessionFactory.getCurrentSession().save(entity);
        return entity;
    }

    protected FsCostCenter costCenter(String code) {
        FsCostCenterImpl cc = new FsCostCenterImpl();
        cc.setCode(code);
        cc.setDescription("Cost center " + code);
        return persist(cc);
    }

    /** A budget of the cost center, its current one when current is true. */
    protected FsBudget budget(FsCostCenter costCenter, boolean current) {
        FsBudgetImpl budget = new FsBudgetImpl();
        budget.setDescription("Budget " + costCenter.getCode());
        budget.setCostCenter(costCenter);
        // Pass false to get a budget that is not current, as the old selection's budget is.
        budget.setCurrent(current);
        return persist(budget);
    }

    protected FsVendor vendor(String identityNo) {
        FsVendorImpl vendor = new FsVendorImpl();
        vendor.setName("Vendor " + identityNo);
        vendor.setIdentityNo(identityNo);
        return persist(vendor);
    }

    protected FsRequisition requisition(FsRequisitionType type, String referenceNo, FsBudget budget,
            FsFlowStateType flowState) {
        // Any type other than SUPPLY, LABOR included, gets the service implementation.
        FsRequisitionImpl r = type == FsRequisitionType.SUPPLY ? new FsSupplyRequisitionImpl() : new FsServiceRequisitionImpl();
        r.setReferenceNo(referenceNo);
        r.setDescription("REQ " + referenceNo);
        r.setTotalAmount(new BigDecimal("100"));
        r.setBudget(budget);
        r.setRequester(budget.getCostCenter());
        // The flow state set here is what decides which items the selection tests treat as waiting
        // to be picked, COMPLETED versus NEW.
        FsFlowdata flowdata = new FsFlowdata();
        flowdata.setState(flowState);
        r.setFlowdata(flowdata);
        return persist(r);
    }

    protected FsRequisitionItem item(FsRequisition requisition, String description, String amount) {
        FsRequisitionItemImpl item = new FsRequisitionItemImpl();
        item.setRequisition(requisition);
        item.setDescription(description);
        // With a unit of 1, the price, estimated amount and quoted amount all take the same value;
        // for example, "3" gives 3 for each.
        item.setEstimatedUnit(1f);
        item.setEstimatedPrice(new BigDecimal(amount));
        item.setEstimatedAmount(new BigDecimal(amount));
        item.setQuotedAmount(new BigDecimal(amount));
        return persist(item);
    }

    @SuppressWarnings("unchecked")
    protected <T> T reload(Class<T> type, Long id) {
        // The unchecked cast returns the session's own instance for the id.
        return (T) sessionFactory.getCurrentSession().get(type, id);
    }
}
