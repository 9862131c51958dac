/*
 * Robolectric tests of adverts, driven through AppExport.adsShowAdvert. Each test reads back the
 * scripts the engine received and the state of the banner view. Every test starts from an activity
 * freshly launched by LaunchedApp with the bundled advert_config.json loaded, and some then push
 * their own online config through the same call AppActivity uses at start.
 */
package org.cocos2dx.javascript;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RelativeLayout;

import org.cocos2dx.javascript.service.AdvertService;
import org.junit.Test;
import org.robolectric.annotation.Config;

public class AdvertTest extends LaunchedApp {
    /**
     * Sends a JSON string to the live AdvertService as its online config, just as AppActivity does
     * with the remote-config value.
     */
    private static void onlineConfig(String config) {
        SDKWrapper.getInstance().getService(AdvertService.class).loadOnlineConfig(config);
    }

    @Test
    public void eachAdvertTypeIsShownAndAnsweredOnce() {
        AppExport.adsShowAdvert("advert_banner");
        AppExport.adsShowAdvert("advert_interstitial");
        AppExport.adsShowAdvert("advert_reward_video");
        assertEquals(asList("appAdvertShowResult(1);", "appAdvertShowResult(1);", "appAdvertShowResult(1);"), scripts());
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    @Test
    public void eventsAnswerPerTheirConfig() {
        onlineConfig("{\"advert_interstitial\": {\"advert\": {\"type\": \"video\"}},"
                + " \"every_third\": {\"condition\": {\"type\": \"counter\", \"value\": 3}, \"advert\": {\"type\": \"rewardVideo\"}}}");
        AppExport.adsShowAdvert("no_such_event");
        AppExport.adsShowAdvert("advert_interstitial");
        AppExport.adsShowAdvert("every_third");
        AppExport.adsShowAdvert("every_third");
        AppExport.adsShowAdvert("every_third");
        // Worked trace: the unknown event answers 5 and advert_interstitial answers 2. The first
        // two every_third calls answer 2, and only the third, when the counter reaches its value
        // 3, answers 1, the code each shown advert got in the first test.
        assertEquals(asList("appAdvertShowResult(5);", "appAdvertShowResult(2);",
                "appAdvertShowResult(2);", "appAdvertShowResult(2);", "appAdvertShowResult(1);"), scripts());
    }

    @Test
    public void bannerMovesAndHidesAsConfigured() {
        onlineConfig("{\"top\": {\"advert\": {\"type\": \"banner\", \"visible\": true, \"position\": \"top\"}},"
                + " \"hidden\": {\"advert\": {\"type\": \"banner\", \"visible\": false, \"position\": \"bottom\"}}}");
        AppExport.adsShowAdvert("top");
        assertEquals(View.VISIBLE, banner().getVisibility());
        // The position top is expected to set the ALIGN_PARENT_TOP rule on the banner's
        // RelativeLayout parameters.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner().getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_TOP));

        AppExport.adsShowAdvert("hidden");
        // With visible false the banner is hidden with GONE, yet the bottom position is still
        // applied to its layout rules.
        assertEquals(View.GONE, banner().getVisibility());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner().getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void bannerHeightIsScaledByDensity() {
        // xxhdpi is a density of 3, so 150 pixels corresponds to a banner 50 dp high.
        assertEquals(150, AppExport.adsGetBannerHeight());
    }
}
