package org.cocos2dx.javascript.service;

import org.cocos2dx.javascript.AppExport;
import org.cocos2dx.javascript.JsExport;

/**
 * Asks the player for a rating: either through the game's own rating screen, whose stars come
 * back through setResult, or straight on the store page.
 */
public class RatingService extends SDKClass {
    private static final int STORE_RATING_STARS = 5;

    public void open(boolean isShowUI) {
        if (isShowUI) {
            JsExport.jsRatingOpenGameUI();
        } else {
            AppExport.openAppStore();
        }
    }

    /** Five stars go on to the store page; fewer end the rating here. */
    public void setResult(int stars) {
        if (stars >= STORE_RATING_STARS) {
            AppExport.openAppStore();
        }
    }
}
