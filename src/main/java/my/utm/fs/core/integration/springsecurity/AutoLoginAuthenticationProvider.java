package my.utm.fs.core.integration.springsecurity;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

@Service("autoLoginAuthenticationProvider")
public class AutoLoginAuthenticationProvider implements AuthenticationProvider {

    @Autowired
    @Qualifier("userDetailService")
    private UserDetailsService userDetailService;

    /**
     * Attempts to authenticate the passed {@link Authentication} object.
     * <p>
     * The authentication should be performed without using the user's password.
     *
     * @param authentication the authentication request object.
     *
     * @return a fully authenticated object carrying the user's authorities.
     *
     * @throws org.springframework.security.authentication.BadCredentialsException
     * if no user details are found for the principal.
     */
    @Override
    public Authentication authenticate(Authentication authentication) throws AuthenticationException {
        // String.valueOf turns a null principal into the text "null", which is then looked up as a
        // user name.
        String username = String.valueOf(authentication.getPrincipal());
        UserDetails userDetail = null;
        try {
            userDetail = userDetailService.loadUserByUsername(username);
        } catch (UsernameNotFoundException e) {
            // an unknown name is bad credentials, as below
        }
        // No password is checked. Any name that loads user details yields an authenticated token
        // carrying those authorities, and an unknown name is treated as bad credentials.
        if (null != userDetail) {
            AutoLoginToken autoLoginToken = new AutoLoginToken(userDetail, null, userDetail.getAuthorities());
            return autoLoginToken;
        } else {
            throw new BadCredentialsException("Bad credentials");
        }
    }

    /**
     * If this <code>AuthenticationProvider</code> support the indicated
     * <Code>Authentication</code> object.
     */
    @Override
    public boolean supports(Class<? extends Object> authentication) {
        // Only AutoLoginToken and its subclasses reach authenticate, so other token types are left
        // to other providers.
        return AutoLoginToken.class.isAssignableFrom(authentication);
    }

}
