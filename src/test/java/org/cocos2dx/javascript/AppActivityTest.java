/*
 * Robolectric tests of how the app behaves across the activity lifecycle. They check that launch
 * makes all five services reachable, prepares Storage and adds a hidden banner. They also check
 * that a background-and-return cycle triggers an advert according to how long the app was away,
 * and that the banner stays hidden after destroy.
 */
package org.cocos2dx.javascript;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import b.d.c.x;

import org.cocos2dx.javascript.service.AdvertService;
import org.cocos2dx.javascript.service.CrashlyticsService;
import org.cocos2dx.javascript.service.GooglePlayGamesService;
import org.cocos2dx.javascript.service.RatingService;
import org.cocos2dx.javascript.service.RemoteConfigService;
import org.junit.Test;

public class AppActivityTest extends LaunchedApp {
    @Test
    public void startSetsUpServicesStorageAndAHiddenBanner() {
        // These are the same five classes SDKWrapper.init creates, each of which must be reachable
        // through getService.
        for (Class<?> service : asList(CrashlyticsService.class, RemoteConfigService.class, AdvertService.class,
                GooglePlayGamesService.class, RatingService.class)) {
            assertNotNull(service.getSimpleName(), SDKWrapper.getInstance().getService(service));
        }
        // After launch the banner is already in the layout but stays GONE until an event shows it.
        assertEquals(View.GONE, banner().getVisibility());
        Storage.setString("name", "star");
        assertEquals("star", Storage.getString("name", ""));
    }

    @Test
    public void advertShowsOnReturnAfterLongEnoughInBackground() throws InterruptedException {
        SDKWrapper.getInstance().getService(AdvertService.class).loadOnlineConfig("{\"advert_app_in_background\":"
                + " {\"condition\": {\"type\": \"time_in_background\", \"value\": 1}, \"advert\": {\"type\": \"interstitial\"}}}");
        // An immediate pause, stop, restart and resume with no time away answers 2. The log tag
        // x.TAG records resume, pause and resume across the launch and this cycle.
        controller.pause().stop();
        controller.restart().resume();
        assertEquals(asList("appAdvertShowResult(2);"), scripts());
        assertEquals(asList("resume", "pause", "resume"), logs(x.TAG));

        controller.pause().stop();
        // This is a real sleep of 1.1 seconds, just over the condition's value of 1, so the second
        // return answers 1 instead of 2.
        Thread.sleep(1100);
        controller.restart().resume();
        assertEquals(asList("appAdvertShowResult(2);", "appAdvertShowResult(1);"), scripts());
    }

    @Test
    public void destroyReleasesTheBanner() {
        // Robolectric requires this order, so the activity passes through pause and stop before
        // destroy.
        controller.pause().stop().destroy();
        AppExport.adsShowAdvert("advert_banner");
        // Once the activity is destroyed, the banner stays GONE even when it is asked to show.
        assertEquals(View.GONE, banner().getVisibility());
    }
}
