// Stand-in for the Google sign-in result that the sign-in screen returns.
package com.google.android.gms.auth.api.signin;

public class e_2 {
    private final GoogleSignInAccount account;

    e_2(GoogleSignInAccount account) {
        this.account = account;
    }

    public Status j0() {
        return new Status(0);
    }

    /** Whether the sign-in succeeded. */
    public boolean b() {
        return account != null;
    }

    public GoogleSignInAccount a() {
        return account;
    }

    public static class Status {
        private final int code;

        Status(int code) {
            this.code = code;
        }

        public int O0() {
            return code;
        }
    }
}
