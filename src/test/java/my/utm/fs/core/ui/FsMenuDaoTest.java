/*
 * Tests the menu DAO's method security with one ACL grant written before each test: menu object 4
 * of class FsMenu, owned by sid alice, with a single granting entry of mask 1 for alice. Each test
 * logs in by placing an AutoLoginToken in the SecurityContextHolder and calls the DAO with
 * transient menus built by id. It then expects either results or an AccessDeniedException, and the
 * security context is cleared after each test.
 */
package my.utm.fs.core.ui;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.integration.springacl.model.impl.AclClassImpl;
import my.utm.fs.core.integration.springacl.model.impl.AclEntryImpl;
import my.utm.fs.core.integration.springacl.model.impl.AclObjectIdentityImpl;
import my.utm.fs.core.integration.springacl.model.impl.AclSidImpl;
import my.utm.fs.core.integration.springsecurity.AutoLoginToken;
import my.utm.fs.core.ui.impl.FsMenuImpl;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * FsMenuDao's annotations under the shipped context's method security: read permission on the
 * parent (an acl_entry with mask 1) is needed, and the list is cut to the ids above the parent's.
 */
public class FsMenuDaoTest extends AbstractContextTest {

    @Autowired
    private FsMenuDao menuDao;

    /**
     * All four ACL rows use the fixed id 1, and the identity does not inherit entries from a
     * parent, so alice's right on object 4 rests on this one entry.
     */
    @Before
    public void grantReadOnMenuFour() {
        Session session = sessionFactory.getCurrentSession();
        AclClassImpl menuClass = new AclClassImpl();
        menuClass.setId(1L);
        menuClass.setAclClass(FsMenu.class.getName());
        AclSidImpl alice = new AclSidImpl();
        alice.setId(1L);
        alice.setPrincipal(true);
        alice.setSid("alice");
        AclObjectIdentityImpl identity = new AclObjectIdentityImpl();
        identity.setId(1L);
        // Object id 4 ties the grant to menu 4 only; menu 3 has no identity, which the refusal
        // test relies on.
        identity.setObjectIdIdentity(4L);
        identity.setParentObject(0L);
        identity.setEntriesInheriting(false);
        identity.setObjectClass(menuClass);
        identity.setOwnerSid(alice);
        session.save(identity);
        AclEntryImpl read = new AclEntryImpl();
        read.setId(1L);
        read.setObjectIdentity(identity);
        read.setAclOrder(0);
        read.setSid(alice);
        read.setMask(1);
        read.setGranting(true);
        read.setAuditSuccess(false);
        read.setAuditFailure(false);
        session.save(read);
        // Flushed so the rows are written before the secured calls look up permissions.
        flush();
    }

    @After
    public void logout() {
        // Clearing the context stops one test's login from carrying into the next test on the same
        // thread.
        SecurityContextHolder.clearContext();
    }

    /**
     * Logs in with no credentials, and each role string becomes a granted authority.
     */
    private void login(String name, String... roles) {
        SimpleGrantedAuthority[] authorities = new SimpleGrantedAuthority[roles.length];
        for (int i = 0; i < roles.length; i++) {
            authorities[i] = new SimpleGrantedAuthority(roles[i]);
        }
        SecurityContextHolder.getContext().setAuthentication(new AutoLoginToken(name, null, Arrays.asList(authorities)));
    }

    private FsMenu menu(long id) {
        FsMenuImpl menu = new FsMenuImpl();
        menu.setId(id);
        menu.setTitle("Menu " + id);
        return menu;
    }

    @Test
    public void readPermissionOnTheParentGivesTheItemsAboveIt() {
        login("alice", "ROLE_USER");
        List<FsMenu> menus = menuDao.getMenuList(menu(4));
        // The items come from the DAO, not from the argument: there are five, the first with id 5
        // and the title "Menu 4- child", and getMenu for id 4 yields the title "kambing".
        assertEquals(5, menus.size());
        assertEquals(Long.valueOf(5), menus.get(0).getId());
        assertEquals("Menu 4- child", menus.get(0).getTitle());
        assertEquals("kambing", menuDao.getMenu(menu(4)).getTitle());
        // unannotated methods are open
        assertEquals(Long.valueOf(1), menuDao.getKambingMenu().getId());
    }

    @Test
    public void withoutReadPermissionTheCallIsRefused() {
        login("alice", "ROLE_USER");
        try {
            menuDao.getMenuList(menu(3));
            // Thrown outside the catch, so the test fails if the call returns instead of being
            // refused.
            throw new AssertionError("menu 3 is not granted");
        } catch (AccessDeniedException expected) {
        }
        // Bob holds no sid or entry, so read on menu 4 is refused for him too.
        login("bob", "ROLE_USER");
        try {
            menuDao.getMenu(menu(4));
            throw new AssertionError("bob holds no entry");
        } catch (AccessDeniedException expected) {
        }
    }

    @Test
    public void emptyNeedsTheAdministratorRole() {
        login("alice", "ROLE_USER");
        try {
            menuDao.empty();
            throw new AssertionError("ROLE_USER may not empty");
        } catch (AccessDeniedException expected) {
        }
        // The administrator role alone lets empty() run, and the call must return without an
        // exception.
        login("alice", "ROLE_ADMINISTRATOR");
        menuDao.empty();
    }
}
