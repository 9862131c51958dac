// Stand-in for the AdMob SDK start (no ad service here): it is ready at once, with no mediation
// adapters.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
    public interface InitializationListener {
        void onInitializationComplete(Map<String, String> adapterStatus);
    }

    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationComplete(Collections.emptyMap());
    }
}
