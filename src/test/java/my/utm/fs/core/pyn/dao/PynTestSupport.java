package my.utm.fs.core.pyn.dao;

import java.math.BigDecimal;

import my.utm.fs.core.das.dao.DasTestSupport;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsPaymentInfo;
import my.utm.fs.core.pyn.model.FsPaymentMethod;
import my.utm.fs.core.pyn.model.FsPaymentRecipient;
import my.utm.fs.core.pyn.model.impl.FsPaymentRecipientImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentTransactionImpl;

/**
 * The cost center, budget and payment details that the payment, collection and receipt tests
 * hang their records on.
 */
public abstract class PynTestSupport extends DasTestSupport {

    protected FsCampus campus;
    protected FsCostCenter cc;
    protected FsBudget budget;

    /** Campus K1, cost center CC1 under it, and a budget of CC1. */
    protected void organisation() {
        campus = campus("K1");
        cc = costCenter("CC1", fund("F1"), rc("RC1", campus));
        FsBudgetImpl b = new FsBudgetImpl();
        b.setDescription("Budget CC1");
        b.setCostCenter(cc);
        budget = persist(b);
    }

    protected static FsPaymentInfo paid(FsPaymentMethod method) {
        FsPaymentInfo info = new FsPaymentInfo();
        info.setPaymentMethod(method);
        return info;
    }

    protected static FsPaymentRecipient payee(String code) {
        FsPaymentRecipient r = new FsPaymentRecipientImpl();
        r.setCode(code);
        r.setIdentityNo("ID-" + code);
        r.setName("Payee " + code);
        r.setAmount(BigDecimal.TEN);
        r.setPaymentInfo(paid(FsPaymentMethod.EFT));
        return r;
    }

    /** A payment transaction of the given amount on the budget. */
    protected FsPaymentTransactionImpl transaction(String amount) {
        FsPaymentTransactionImpl t = new FsPaymentTransactionImpl();
        t.setAmount(new BigDecimal(amount));
        t.setBudget(budget);
        return t;
    }
}
