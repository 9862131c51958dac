// Stand-in for the Play Games entry point: the games scope and the clients for an account.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Clients ignore the activity and account, unlike Play Games, whose clients act for that account.
 */
public class d_2 {
    public static final String e = "games_lite";

    public static AchievementsClient a(Activity activity, GoogleSignInAccount account) {
        return new AchievementsClient();
    }

    public static e_2 b(Activity activity, GoogleSignInAccount account) {
        return new e_2();
    }

    public static LeaderboardsClient c(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient();
    }

    public static PlayersClient d(Activity activity, GoogleSignInAccount account) {
        return new PlayersClient();
    }

    public static r e(Activity activity, GoogleSignInAccount account) {
        return new r();
    }

    public static s f(Activity activity, GoogleSignInAccount account) {
        return new s();
    }
}
