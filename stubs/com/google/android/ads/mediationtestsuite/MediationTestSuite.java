// Stand-in for the AdMob mediation test suite: there is no suite to open here, so it only logs.
package com.google.android.ads.mediationtestsuite;

import android.content.Context;
import android.util.Log;

public class MediationTestSuite {
    public static void launch(Context context) {
        Log.i("MediationTestSuite", "no mediation test suite here");
    }
}
