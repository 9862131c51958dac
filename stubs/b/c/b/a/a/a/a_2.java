// Stand-in for the Play services auth entry point: f reads the sign-in screen's returned data.
package b.c.b.a.a.a;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.c_2;
import com.google.android.gms.auth.api.signin.e_2;

public class a_2 {
    public static final SignInApi f = new SignInApi();

    public static class SignInApi {
        public e_2 a(Intent data) {
            return c_2.signInResult(data);
        }
    }
}
