// Stand-in for the Google sign-in options: the scopes a sign-in asks for; o is the games default.
package com.google.android.gms.auth.api.signin;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions o = new GoogleSignInOptions(new String[] {"games_lite"});

    private final String[] scopes;

    private GoogleSignInOptions(String[] scopes) {
        this.scopes = scopes;
    }

    public String[] P0() {
        return scopes.clone();
    }

    /** Builder: the options it starts from plus the scopes added. */
    public static class a_2 {
        private final Set<String> scopes = new LinkedHashSet<>();

        public a_2(GoogleSignInOptions options) {
            for (String scope : options.scopes) {
                scopes.add(scope);
            }
        }

        public a_2 a(String scope) {
            scopes.add(scope);
            return this;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(scopes.toArray(new String[0]));
        }
    }
}
