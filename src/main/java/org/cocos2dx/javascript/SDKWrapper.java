/*
 * A process-wide singleton that holds the app's services in a fixed-size list and relays each
 * activity lifecycle call to every service in list order. The list stays empty until init runs, so
 * before then getService returns null and the relay methods do nothing. Callers find a service by
 * its class.
 */
package org.cocos2dx.javascript;

import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.service.AdvertService;
import org.cocos2dx.javascript.service.CrashlyticsService;
import org.cocos2dx.javascript.service.GooglePlayGamesService;
import org.cocos2dx.javascript.service.RatingService;
import org.cocos2dx.javascript.service.RemoteConfigService;
import org.cocos2dx.javascript.service.SDKClass;

/**
 * Holds the app's services and hands each of them the activity's lifecycle.
 */
public class SDKWrapper {
    private static final SDKWrapper instance = new SDKWrapper();

    /**
     * The empty default turns relays made before init into no-ops instead of
     * NullPointerExceptions.
     */
    private List<SDKClass> services = Collections.emptyList();

    public static SDKWrapper getInstance() {
        return instance;
    }

    /** Creates the services and initialises each, crash reporting first. */
    public void init() {
        // The list order is also the init and relay order. Calling init again replaces the list
        // with new instances, while references obtained earlier still point to the old ones.
        services = Arrays.asList(
                new CrashlyticsService(),
                new RemoteConfigService(),
                new AdvertService(),
                new GooglePlayGamesService(),
                new RatingService());
        // Services are initialised one after another, so an exception thrown by one stops the rest
        // from being initialised.
        services.forEach(SDKClass::init);
    }

    /** The service of that class, or null when there is none. */
    public <T> T getService(Class<T> serviceClass) {
        // The first match wins by isInstance. For example, asking for SDKClass.class returns the
        // CrashlyticsService, because it is first in the list.
        for (SDKClass service : services) {
            if (serviceClass.isInstance(service)) {
                return serviceClass.cast(service);
            }
        }
        return null;
    }

    public void onResume() {
        services.forEach(SDKClass::onResume);
    }

    public void onPause() {
        services.forEach(SDKClass::onPause);
    }

    public void onDestroy() {
        services.forEach(SDKClass::onDestroy);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        services.forEach(service -> service.onActivityResult(requestCode, resultCode, data));
    }

    public void onAppBackForeground() {
        services.forEach(SDKClass::onAppBackForeground);
    }

    public void onAppEnterBackground() {
        services.forEach(SDKClass::onAppEnterBackground);
    }
}
