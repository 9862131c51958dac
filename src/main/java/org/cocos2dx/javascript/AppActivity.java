/*
 * Android's launch activity: on creation it records itself for Utils, has SDKWrapper create and
 * initialise the services, prepares Storage, then gives the advert service a local config and a
 * remote-config value before starting it. The order in onCreate matters, because the services only
 * exist once SDKWrapper.init has run. Every later lifecycle callback first runs the engine's own
 * handling through super and then relays the event to SDKWrapper, which passes it to each service
 * in list order.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.service.AdvertService;
import org.cocos2dx.javascript.service.RemoteConfigService;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The activity Android starts: sets up the services and hands them its lifecycle.
 */
public class AppActivity extends Cocos2dxActivity {
    private static final String ADVERT_CONFIG_FILE = "advert_config.json";
    private static final String ADVERT_ONLINE_CONFIG_KEY = "advert_setting";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This comes first because every Utils helper except setActivity reads this static field,
        // so any Utils call made before this line would see null.
        Utils.setActivity(this);
        // Until init runs, the service list is empty and getService returns null, so the lookups
        // below depend on this call.
        SDKWrapper.getInstance().init();
        Storage.setup();

        AdvertService advertService = SDKWrapper.getInstance().getService(AdvertService.class);
        // The bundled assets file is loaded first, then the remote value.
        // RemoteConfigService.getConfig returns null when advert_setting or its file is missing,
        // so loadOnlineConfig can be passed null.
        advertService.loadLocalConfig(FileUtil.readFile(ADVERT_CONFIG_FILE));
        advertService.loadOnlineConfig(SDKWrapper.getInstance().getService(RemoteConfigService.class).getConfig(ADVERT_ONLINE_CONFIG_KEY));
        // The service is set up only after both configs have been loaded.
        advertService.setupService();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop is reported as the app entering the background.
        SDKWrapper.getInstance().onAppEnterBackground();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Android calls onRestart only after onStop, so the first launch never raises a
        // back-to-foreground event; only a return from the background does.
        SDKWrapper.getInstance().onAppBackForeground();
    }
}
