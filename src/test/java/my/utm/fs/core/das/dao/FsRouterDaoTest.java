/*
 * Tests the router DAO, which stores a script keyed by a domain name and a flow state. Three
 * routers are saved, two for FsClaim and one for FsInvoice. They are found by domain and state,
 * then listed and counted by domain or by state. Finally the drafted claim router is updated and
 * deactivated.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsRouter;
import my.utm.fs.core.das.model.impl.FsRouterImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsRouterDaoTest extends DasTestSupport {

    @Autowired
    private FsRouterDao dao;

    private FsRouter save(String domain, FsFlowStateType state, String script) {
        FsRouterImpl router = new FsRouterImpl();
        router.setDomain(domain);
        router.setFlowState(state);
        router.setScript(script);
        return dao.save(router, actor());
    }

    @Test
    public void savesFindsByDomainAndStateAndDeactivates() {
        FsRouter draft = save("FsClaim", FsFlowStateType.DRAFTED, "toPtj");
        save("FsClaim", FsFlowStateType.VERIFIED, "toBendahari");
        save("FsInvoice", FsFlowStateType.DRAFTED, "toPtj");
        flush();

        // find(domain, state) returns a single router, or null when the pair has none, as for
        // FsInvoice with VERIFIED.
        assertEquals("toBendahari", dao.find("FsClaim", FsFlowStateType.VERIFIED).getScript());
        assertEquals(draft.getId(), dao.find("FsClaim", FsFlowStateType.DRAFTED).getId());
        assertNull(dao.find("FsInvoice", FsFlowStateType.VERIFIED));
        assertEquals(2, dao.find("FsClaim").size());
        // find(domain, offset, max) skips one of FsClaim's two routers, leaving one.
        assertEquals(1, dao.find("FsClaim", 1, 5).size());
        assertEquals(3, dao.count().intValue());
        assertEquals(2, dao.count("FsClaim").intValue());
        assertEquals(2, dao.count(FsFlowStateType.DRAFTED).intValue());
        // find(1, 5) skips one of the three routers and returns the other two.
        assertEquals(2, dao.find(1, 5).size());

        FsRouterImpl loaded = (FsRouterImpl) dao.findById(draft.getId());
        loaded.setScript("toDean");
        dao.update(loaded, actor());
        flush();
        assertEquals("toDean", dao.find("FsClaim", FsFlowStateType.DRAFTED).getScript());

        dao.deactivate(dao.findById(draft.getId()), actor());
        flush();
        // After deactivation the drafted FsClaim router is no longer found, and only the FsInvoice
        // router still counts as DRAFTED.
        assertNull(dao.find("FsClaim", FsFlowStateType.DRAFTED));
        assertEquals(1, dao.count(FsFlowStateType.DRAFTED).intValue());
    }
}
