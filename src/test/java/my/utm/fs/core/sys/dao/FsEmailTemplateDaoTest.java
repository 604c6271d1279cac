/*
 * Saves two email templates by code, then finds one by code and by id, and checks that a subject
 * change made through update is read back by code.
 */
package my.utm.fs.core.sys.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.sys.model.FsEmailTemplate;
import my.utm.fs.core.sys.model.FsEmailTemplateConstants;
import my.utm.fs.core.sys.model.FsEmailTemplateImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsEmailTemplateDaoTest extends AbstractContextTest {

    @Autowired
    private FsEmailTemplateDao dao;

    private FsEmailTemplate save(String code, String subject) {
        FsEmailTemplateImpl template = new FsEmailTemplateImpl();
        template.setCode(code);
        template.setSubject(subject);
        // Both templates share this body, which the id lookup below reads back.
        template.setTemplate("Dear ${name}");
        return dao.save(template, actor());
    }

    @Test
    public void savesAndFindsByCode() {
        FsEmailTemplate ping = save(FsEmailTemplateConstants.SYS_PING, "Ping");
        save(FsEmailTemplateConstants.PJM_LOAN_MANAGER_COMPLETED, "Loan completed");
        flush();

        // The lookup uses a literal, so SYS_PING must equal "FsEmailTemplate.ping" for this to
        // find the saved template.
        assertEquals("Ping", dao.findByCode("FsEmailTemplate.ping").getSubject());
        assertEquals("Dear ${name}", dao.findById(ping.getId()).getTemplate());
        // An unknown code gives null rather than an exception.
        assertNull(dao.findByCode("FsLoan.unknown"));

        FsEmailTemplateImpl changed = (FsEmailTemplateImpl) dao.findById(ping.getId());
        changed.setSubject("Pong");
        dao.update(changed, actor());
        flush();
        assertEquals("Pong", dao.findByCode(FsEmailTemplateConstants.SYS_PING).getSubject());
    }
}
