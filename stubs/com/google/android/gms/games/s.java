// Stand-in for the Play Games video-capture client: capture is supported and available, and the
// capture overlay is a screen for the app to start; the registered listener hears that it showed.
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import b.c.b.a.g.h;

public class s {
    public static final String ACTION_SHOW_CAPTURE_OVERLAY = "com.google.android.gms.games.SHOW_CAPTURE_OVERLAY";
    private static final int CAPTURE_OVERLAY_STATE_SHOWN = 1;

    public interface a_2 {
        void onCaptureOverlayStateChanged(int state);
    }

    private a_2 listener = null;

    /** Registers the overlay state listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Whether capture is supported. */
    public h<Boolean> j() {
        return h.success(true);
    }

    /** Whether the capture mode is available. */
    public h<Boolean> a(int captureMode) {
        return h.success(true);
    }

    /** The capture overlay, shown once the app has started it. */
    public h<Intent> i() {
        a_2 overlayListener = listener;
        if (overlayListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> overlayListener.onCaptureOverlayStateChanged(CAPTURE_OVERLAY_STATE_SHOWN));
        }
        return h.success(new Intent(ACTION_SHOW_CAPTURE_OVERLAY));
    }
}
