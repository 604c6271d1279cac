/*
 * Checks the user DAO: three users are saved with the default password, and the first is added to
 * a group created through the group DAO. The test then checks lookups by username and real name,
 * paging, searching real names, exact-name existence, group membership, a real-name edit, and
 * remove. remove keeps the user as an inactive row, while counts and pages leave it out.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import my.utm.fs.core.das.model.security.FsGroup;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.das.model.security.impl.FsUserImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsUserDaoTest extends DasTestSupport {

    @Autowired
    private FsUserDao dao;

    @Autowired
    private FsGroupDao groupDao;

    private FsUser save(String name, String realname) {
        FsUserImpl user = new FsUserImpl();
        user.setName(name);
        user.setRealname(realname);
        user.setPassword(FsUser.DEFAULT_PASSWORD);
        return dao.save(user, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() throws Exception {
        FsUser ali = save("ali", "Ali Ahmad");
        save("bakar", "Bakar Ahmad");
        save("chong", "Chong Wei");
        // The group and the membership are written before the flush, so findUserGroups can see
        // them later.
        FsGroup group = groupDao.create("GRP_STAFF", actor());
        groupDao.addMember(group, ali, actor());
        flush();

        assertEquals("Ali Ahmad", dao.findByUsername("ali").getRealname());
        assertNull(dao.findByUsername("nobody"));
        assertEquals("bakar", dao.findByRealName("Bakar Ahmad").getName());
        assertEquals(3, dao.count().intValue());
        // Offset 1 with a limit of 1 returns the second user saved, bakar.
        assertEquals("bakar", dao.find(1, 1).get(0).getName());
        assertEquals(2, dao.count("ahmad").intValue());
        // "ahmad" matches "Ali Ahmad" and "Bakar Ahmad", and offset 1 skips ali.
        assertEquals("bakar", dao.find("ahmad", 1, 5).get(0).getName());
        assertTrue(dao.isExists("chong"));
        // isExists compares the whole username: "cho" is a prefix of "chong" but does not count.
        assertFalse(dao.isExists("cho"));
        assertEquals("GRP_STAFF", dao.findUserGroups(dao.findById(ali.getId())).get(0).getName());

        FsUserImpl loaded = (FsUserImpl) dao.findById(ali.getId());
        loaded.setRealname("Ali Abu");
        dao.update(loaded, actor());
        flush();
        // After ali becomes "Ali Abu", only Bakar still matches "ahmad".
        assertEquals(1, dao.count("ahmad").intValue());

        dao.remove(dao.findById(ali.getId()), actor());
        flush();
        assertFalse(dao.findById(ali.getId()).getMetadata().isActive());
        assertEquals(2, dao.count().intValue());
        assertEquals(2, dao.find(0, 10).size());
        // The removed user's name still counts as existing, because the row stays in place and is
        // only marked inactive.
        assertTrue(dao.isExists("ali"));
    }
}
