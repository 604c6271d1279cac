/*
 * Spring Security authentication token for automatic login, which carries a principal with no
 * password. The single-argument constructor builds an unauthenticated request. The three-argument
 * constructor builds the authenticated result with authorities.
 */
package my.utm.fs.core.integration.springsecurity;

import java.util.Collection;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

public class AutoLoginToken extends AbstractAuthenticationToken {
    
    private final Object principal;
    private Object credentials;

    //before authentication process
    public AutoLoginToken(Object principal) {
        // No authorities, and the token keeps its default unauthenticated state.
        super(null);
        this.principal = principal;
    }
    
    //after authentication process (including authorities)
    public AutoLoginToken(Object principal, Object credentials, Collection<? extends GrantedAuthority> authorities) {
        super((Collection) authorities);
        this.principal = principal;
        this.credentials = credentials;
        // Marked authenticated only here, once the authorities are in place.
        super.setAuthenticated(true);
    }    

    @Override
    public Object getCredentials() {
        // Always null, whatever credentials were given to the constructor.
        return null;
    }

    @Override
    public Object getPrincipal() {
        return principal;
    }  
    
}
