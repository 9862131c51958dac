// Stand-in for the Google sign-in account: the scopes it was granted; it never expires.
package com.google.android.gms.auth.api.signin;

import java.util.Arrays;
import java.util.List;

public class GoogleSignInAccount {
    final List<String> grantedScopes;

    GoogleSignInAccount(String[] grantedScopes) {
        this.grantedScopes = Arrays.asList(grantedScopes);
    }

    /** Whether the account has expired. */
    public boolean X0() {
        return false;
    }
}
