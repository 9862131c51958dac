// Stand-in for the Google sign-in status codes: a code's name for the log.
package com.google.android.gms.auth.api.signin;

public class f {
    public static String a(int statusCode) {
        switch (statusCode) {
            case 0:
                return "SUCCESS";
            case 4:
                return "SIGN_IN_REQUIRED";
            default:
                return "status " + statusCode;
        }
    }
}
