/*
 * Tests AutoLoginAuthenticationProvider, which authenticates from a user name alone. user saves an
 * active user with a password, plus one active user-role row per role. The test then flushes and
 * passes an AutoLoginToken carrying only the name. A known name must come back authenticated, with
 * an enabled UserDetails principal whose authorities are the saved roles. An unknown name must
 * raise BadCredentialsException, and supports must accept AutoLoginToken but not the
 * username-password token.
 */
package my.utm.fs.core.integration.springsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsRole;
import my.utm.fs.core.das.model.security.impl.FsUserImpl;
import my.utm.fs.core.das.model.security.impl.FsUserRoleImpl;

import org.hibernate.Session;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * A user name alone authenticates, through the shipped context's userDetailService over FS_USER,
 * FS_PRINCIPAL and FS_USER_ROLE.
 */
public class AutoLoginAuthenticationProviderTest extends AbstractContextTest {

    @Autowired
    private AutoLoginAuthenticationProvider provider;

    /**
     * Each role becomes its own row pointing at the saved user. With no roles, the user is saved
     * without any role rows.
     */
    private void user(String name, FsRole... roles) {
        Session session = sessionFactory.getCurrentSession();
        FsUserImpl user = new FsUserImpl();
        user.setName(name);
        user.setPassword("secret1");
        // active() builds new metadata per call, so the user and each role row get separate
        // instances.
        user.setMetadata(active());
        session.save(user);
        for (FsRole role : roles) {
            FsUserRoleImpl userRole = new FsUserRoleImpl();
            userRole.setPrincipal(user);
            userRole.setRole(role);
            userRole.setMetadata(active());
            session.save(userRole);
        }
    }

    /**
     * Only the state is set. The test relies on ACTIVE to make the loaded user enabled and its
     * roles count.
     */
    private FsMetadata active() {
        FsMetadata metadata = new FsMetadata();
        metadata.setState(FsMetaStateType.ACTIVE);
        return metadata;
    }

    @Test
    public void knownNameAuthenticatesWithItsRoles() {
        user("alice", FsRole.ROLE_USER, FsRole.ROLE_ADMINISTRATOR);
        user("bob", FsRole.ROLE_USER);
        // The provider's lookup runs as a query against the user tables, so the saved rows are
        // written first.
        flush();

        Authentication auth = provider.authenticate(new AutoLoginToken("alice"));
        assertTrue(auth.isAuthenticated());
        assertEquals("alice", ((UserDetails) auth.getPrincipal()).getUsername());
        assertTrue(((UserDetails) auth.getPrincipal()).isEnabled());
        // Authority names are gathered into a set. Alice's two saved roles must give exactly two
        // distinct names.
        Set<String> roles = new HashSet<String>();
        for (GrantedAuthority authority : auth.getAuthorities()) {
            roles.add(authority.getAuthority());
        }
        assertEquals(2, roles.size());
        assertTrue(roles.contains("ROLE_ADMINISTRATOR"));
        // Bob was saved with one role, so he gets a single authority.
        assertEquals(1, provider.authenticate(new AutoLoginToken("bob")).getAuthorities().size());

        assertTrue(provider.supports(AutoLoginToken.class));
        assertFalse(provider.supports(UsernamePasswordAuthenticationToken.class));
    }

    @Test(expected = BadCredentialsException.class)
    public void unknownNameIsBadCredentials() {
        user("alice", FsRole.ROLE_USER);
        flush();
        // No user named mallory exists. The test passes only if this call throws
        // BadCredentialsException.
        provider.authenticate(new AutoLoginToken("mallory"));
    }
}
