/*
 * Checks the report DAO: three reports are stored under two modules, then counted and paged
 * overall and per module, run through their stored SQL, retitled, and deactivated. Every report
 * holds the same native query, which lists titles and descriptions from the report table itself.
 * So running any report shows how many reports the table query currently returns.
 */
package my.utm.fs.core.eis.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsModule;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsModuleImpl;
import my.utm.fs.core.eis.model.FsReport;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsReportDaoTest extends AbstractContextTest {

    @Autowired
    private FsReportDao dao;

    /**
     * The module's metadata is given an active state and the module is saved through the session,
     * so the module lookups can find it.
     */
    private FsModule module(String code) {
        FsModuleImpl module = new FsModuleImpl();
        module.setCode(code);
        FsMetadata metadata = new FsMetadata();
        metadata.setState(FsMetaStateType.ACTIVE);
        module.setMetadata(metadata);
        sessionFactory.getCurrentSession().save(module);
        return module;
    }

    private FsReport save(String title, FsModule module) {
        FsReport report = dao.newInstance();
        report.setTitle(title);
        report.setDescription("Report " + title);
        report.setModule(module);
        // The query selects title, then description, ordered by title; executeQuery returns each
        // row as an Object array in that column order.
        report.setQuery("select r.TITLE, r.DESCRIPTION from FS_REPORT r where r.M_ST = 1 order by r.TITLE");
        return dao.save(report, actor());
    }

    @Test
    public void storesReportsAndRunsTheirQuery() {
        FsModule eis = module("EIS");
        FsModule gl = module("GL");
        FsReport budget = save("Budget", eis);
        save("Aging", eis);
        save("Ledger", gl);
        flush();

        assertEquals(3, dao.count().intValue());
        assertEquals(2, dao.count(eis).intValue());
        assertEquals(2, dao.find(eis).size());
        // EIS holds two reports, so offset 1 leaves one.
        assertEquals(1, dao.find(eis, 1, 5).size());
        assertEquals(2, dao.find(1, 5).size());
        assertNull(dao.findById(-1L));

        List<Object[]> rows = dao.executeQuery(dao.findById(budget.getId()));
        // The three rows come back by title as Aging, Budget, Ledger, so row 0 is Aging, with the
        // description "Report Aging" that save built.
        assertEquals(3, rows.size());
        assertEquals("Aging", rows.get(0)[0]);
        assertEquals("Report Aging", rows.get(0)[1]);

        FsReport changed = dao.findById(budget.getId());
        changed.setTitle("Budget 2024");
        dao.update(changed, actor());
        flush();
        assertEquals("Budget 2024", dao.findById(budget.getId()).getTitle());

        dao.deactivate(dao.findById(budget.getId()), actor());
        flush();
        // Deactivating Budget leaves one EIS report. findById still returns Budget afterwards, so
        // the query can still be run from it.
        assertEquals(1, dao.count(eis).intValue());
        // the query sees the deactivated report gone too
        assertEquals(2, dao.executeQuery(dao.findById(budget.getId())).size());
    }
}
