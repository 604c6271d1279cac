/*
 * Saves one email template with only its code set, through the template DAO, then loads it back
 * through the generic object DAO by entity name and id, and casts the untyped result.
 */
package my.utm.fs.core.sys.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.sys.model.FsEmailTemplate;
import my.utm.fs.core.sys.model.FsEmailTemplateImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsObjectDaoTest extends AbstractContextTest {

    @Autowired
    private FsObjectDao dao;

    @Autowired
    private FsEmailTemplateDao templateDao;

    @Test
    public void findsAnyEntityByEntityNameAndId() {
        FsEmailTemplateImpl template = new FsEmailTemplateImpl();
        template.setCode("FsEmailTemplate.ping");
        Long id = templateDao.save(template, actor()).getId();
        flush();

        assertEquals("FsEmailTemplate.ping", ((FsEmailTemplate) dao.findObjectById("FsEmailTemplate", id)).getCode());
        // The test expects no template under the next id and expects the lookup to return null for
        // it.
        assertNull(dao.findObjectById("FsEmailTemplate", id + 1));
    }
}
