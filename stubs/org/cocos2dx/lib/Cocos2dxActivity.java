// Stand-in for the JavaScript engine's activity (the engine is not rebuilt here). Its content is
// one full-screen layout standing for the game view; with no GL thread, runOnGLThread queues the
// work on the main looper.
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout gameView = new RelativeLayout(this);
        gameView.setBackgroundColor(Color.BLACK);
        setContentView(gameView);
    }

    public void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
