/*
 * Tests FsCostCenterDao over four cost centers rebuilt before each test. Two are bank cost centers
 * for the JB and KL campuses. The other two, shared and research, sit under responsibility center
 * J100000, and research is linked to project 0002. The tests cover lookups, paging and filters by
 * fund, responsibility center, project and code set. They also cover membership queries for
 * principals and the search for a campus's bank cost center and current bank budget. campus, fund,
 * rc and user are inherited fixture helpers.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFund;
import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.FsProject;
import my.utm.fs.core.das.model.FsResponsibilityCenter;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsCostCenterMemberImpl;
import my.utm.fs.core.das.model.impl.FsProjectImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsCostCenterDaoTest extends DasTestSupport {

    @Autowired
    private FsCostCenterDao dao;

    /**
     * Fixture shared by the tests and rebuilt by setUp before each one.
     */
    private FsCampus jb, kl;
    private FsFund u, r;
    private FsResponsibilityCenter bursar;
    private FsProject project;
    private FsCostCenter bankJb, shared, research;

    /**
     * Description is "Cost center " plus the code, which the first assertion reads back.
     */
    private FsCostCenter save(String code, FsFund fund, FsResponsibilityCenter rc, boolean isShared) {
        FsCostCenter cc = new FsCostCenterImpl();
        cc.setCode(code);
        cc.setDescription("Cost center " + code);
        cc.setFund(fund);
        cc.setResponsibilityCenter(rc);
        cc.setShared(isShared);
        return dao.save(cc, actor());
    }

    @Before
    public void setUp() {
        jb = campus("JB");
        kl = campus("KL");
        u = fund("U");
        r = fund("R");
        bursar = rc("J100000", jb);
        FsProjectImpl p = new FsProjectImpl();
        p.setCode("0002");
        project = persist(p);
        // The two bank cost centers take the FsCostCenter constants as codes and sit under their
        // own campus's responsibility center, one per campus.
        bankJb = save(FsCostCenter.BANK_COST_CENTER_JB, u, rc("J500000", jb), false);
        save(FsCostCenter.BANK_COST_CENTER_KL, u, rc("K500000", kl), false);
        shared = save("U.J100000.0001.00000", u, bursar, true);
        research = save("R.J100000.0002.00000", r, bursar, false);
        // The project is attached through update after save; find(project) below relies on it.
        research.setProject(project);
        dao.update(research, actor());
        flush();
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        assertEquals("Cost center " + shared.getCode(), dao.findByCode(shared.getCode()).getDescription());
        assertNull(dao.findByCode("X"));
        assertTrue(dao.isExist(research.getCode()));
        assertFalse(dao.isExist("X"));
        assertEquals(research.getCode(), dao.findById(research).getCode());
        assertEquals(4, dao.find().size());
        assertEquals(4, dao.count().intValue());
        // The test expects research to come first in the dao's ordering.
        assertEquals(research.getCode(), dao.find(0, 1).get(0).getCode());
        // Both shared and research have J100000 in their code; the filter ignores case.
        assertEquals(2, dao.find("j100000", 0, 10).size());
        assertEquals(2, dao.count("j100000").intValue());
        // Only shared was saved with isShared true. findShared("0002") finds nothing, because
        // shared's code has 0001 and research, which has 0002, is not shared.
        assertEquals(1, dao.findShared().size());
        assertEquals(0, dao.findShared("0002").size());

        // Three of the four use fund U: both banks and shared.
        assertEquals(3, dao.find(u, 0, 10).size());
        // Filter and fund combine: of the two J100000 codes only shared is in fund U.
        assertEquals(1, dao.find("j100000", u, 0, 10).size());
        assertEquals(1, dao.count("j100000", u).intValue());
        assertEquals(2, dao.find(bursar, 0, 10).size());
        assertEquals(research.getCode(), dao.find(project, 0, 10).get(0).getCode());
        assertEquals(1, dao.find(r, bursar, 0, 10).size());
        // No cost center has fund U, bursar and the project together: research has the project but
        // fund R.
        assertEquals(0, dao.find(u, bursar, project, 0, 10).size());
        // One real code and one unknown one; the unknown code simply matches nothing.
        HashSet<String> codes = new HashSet<String>(Arrays.asList(shared.getCode(), "NONE"));
        assertEquals(1, dao.find(codes).size());
        assertEquals(1, dao.count(codes).intValue());

        // Deactivation leaves the row readable by id but drops it from count and findShared.
        dao.deactivate(dao.findById(shared.getId()), actor());
        flush();
        assertFalse(dao.findById(shared.getId()).getMetadata().isActive());
        assertEquals(3, dao.count().intValue());
        assertEquals(0, dao.findShared().size());

        // Saved with no fund or responsibility center, through the overload taking an explicit
        // Hibernate session.
        FsCostCenter own = new FsCostCenterImpl();
        own.setCode("U.J100000.0003.00000");
        dao.save(sessionFactory.getCurrentSession(), own, actor());
        flush();
        // Back to four: three active fixtures plus the new one.
        assertEquals(4, dao.count().intValue());
    }

    @Test
    public void findsTheCostCentersOfPrincipals() {
        // Alice and bob each join both shared and research, giving four membership rows over two
        // cost centers.
        List<FsPrincipal> principals = Arrays.<FsPrincipal>asList(user("alice"), user("bob"));
        for (FsCostCenter cc : Arrays.asList(shared, research)) {
            for (FsPrincipal principal : principals) {
                FsCostCenterMemberImpl member = new FsCostCenterMemberImpl();
                member.setCostCenter(cc);
                member.setPrincipal(principal);
                persist(member);
            }
        }
        flush();

        // The answer is two cost centers, not the four membership rows.
        assertEquals(2, dao.find(principals).size());
        assertEquals(2, dao.count(principals).intValue());
        // Offset 1 leaves one of the two, expected to be shared.
        assertEquals(shared.getCode(), dao.find(principals, 1, 5).get(0).getCode());
        // Filter "0002" matches research alone.
        assertEquals(1, dao.find(principals, "0002").size());
        assertEquals(1, dao.find(principals, "j1", 1, 5).size());
        // The fund code array narrows the "j1" matches to fund U, which leaves shared.
        assertEquals(shared.getCode(), dao.find(principals, "j1", new String[] {"U"}, 0, 10).get(0).getCode());
        // Alice alone, with a filter that none of her cost centers' codes contains.
        assertEquals(0, dao.find(principals.subList(0, 1), "j5", 0, 10).size());
    }

    @Test
    public void findsTheBankOfACampus() {
        // Only the JB bank cost center gets a current budget, so KL has none.
        FsBudgetImpl budget = new FsBudgetImpl();
        budget.setCostCenter(bankJb);
        budget.setCurrent(true);
        persist(budget);
        flush();

        assertEquals(FsCostCenter.BANK_COST_CENTER_JB, dao.findBankCostCenter(jb).getCode());
        assertEquals(FsCostCenter.BANK_COST_CENTER_KL, dao.findBankCostCenter(kl).getCode());
        // Given a cost center, the lookup goes through its campus: research sits under bursar on
        // JB.
        assertEquals(FsCostCenter.BANK_COST_CENTER_JB, dao.findBankCostCenter(dao.findById(research.getId())).getCode());
        FsBudget bank = dao.findBankBudget(jb);
        assertEquals(budget.getId(), bank.getId());
        assertEquals(budget.getId(), dao.findBankBudget(dao.findById(shared.getId())).getId());
        assertNull(dao.findBankBudget(kl));
        // A campus without a bank cost center yields null.
        assertNull(dao.findBankCostCenter(campus("PG")));
    }
}
