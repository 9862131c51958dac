// Stand-in for Google sign-in's entry point: the last signed-in account, its permission check and
// the sign-in client.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public class a_2 {
    public static GoogleSignInAccount a(Activity activity) {
        return c_2.lastSignedIn(activity);
    }

    /** Whether the account was granted every one of the scopes. */
    public static boolean a(GoogleSignInAccount account, String... scopes) {
        if (account == null) {
            return false;
        }
        for (String scope : scopes) {
            if (!account.grantedScopes.contains(scope)) {
                return false;
            }
        }
        return true;
    }

    public static c_2 a(Activity activity, GoogleSignInOptions options) {
        return new c_2(activity, options);
    }
}
