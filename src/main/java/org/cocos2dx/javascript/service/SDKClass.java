package org.cocos2dx.javascript.service;

import android.content.Intent;

/**
 * Base of the services that SDKWrapper creates; each hook does nothing until a service overrides
 * it.
 */
public class SDKClass {
    public void init() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The app came back to the foreground. */
    public void onAppBackForeground() {
    }

    /** The app went into the background. */
    public void onAppEnterBackground() {
    }
}
