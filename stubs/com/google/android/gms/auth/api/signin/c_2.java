// Stand-in for the Google sign-in client, in memory. A device starts signed out: the silent
// sign-in fails with status 4 (sign-in required) until the sign-in screen has returned data once
// in that app; from then on the account is the one signed in there.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import b.c.b.a.g.h;

import com.google.android.gms.common.api.b_2;

import java.util.Map;
import java.util.WeakHashMap;

public class c_2 {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
    private static final int STATUS_SIGN_IN_REQUIRED = 4;

    /** The account signed in on each running app, keyed by its application. */
    private static final Map<Context, GoogleSignInAccount> signedIn = new WeakHashMap<>();
    /** The client whose sign-in screen was started last. */
    private static c_2 signingIn = null;

    private final Context app;
    private final GoogleSignInOptions options;

    c_2(Activity activity, GoogleSignInOptions options) {
        this.app = activity.getApplicationContext();
        this.options = options;
    }

    static GoogleSignInAccount lastSignedIn(Activity activity) {
        return signedIn.get(activity.getApplicationContext());
    }

    /**
     * The outcome of the sign-in screen from the data it returned: none means it was canceled, so
     * there is no result; returned data signs in with the scopes its client asked for.
     */
    public static e_2 signInResult(Intent data) {
        if (data == null || signingIn == null) {
            return null;
        }
        GoogleSignInAccount account = new GoogleSignInAccount(signingIn.options.P0());
        signedIn.put(signingIn.app, account);
        return new e_2(account);
    }

    /** Silent sign-in. */
    public h<GoogleSignInAccount> j() {
        GoogleSignInAccount account = signedIn.get(app);
        if (a_2.a(account, options.P0())) {
            return h.success(account);
        }
        return h.failure(new b_2(STATUS_SIGN_IN_REQUIRED));
    }

    /** The sign-in screen. */
    public Intent i() {
        signingIn = this;
        return new Intent(ACTION_SIGN_IN);
    }
}
