/*
 * Drives AdMob banner, interstitial and rewarded ads from JSON event configs and reports each show
 * request's outcome as one of the ADVERT_STATUS codes through JsExport.jsAdvertShowResult. Configs
 * arrive through loadLocalConfig and loadOnlineConfig. setupService then picks the ad unit IDs and
 * initializes MobileAds, whose callback creates and loads all three ad kinds once. showAdvert(key)
 * looks up the event's config (online first, then local), checks its counter or time-in-background
 * condition, and dispatches to the banner, interstitial or reward path, while the advertIsRunning
 * flag turns away overlapping requests until a result arrives. Lifecycle hooks record when the app
 * goes to the background and replay the "advert_app_in_background" event on resume.
 */
package org.cocos2dx.javascript.service;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import b.d.c.x;

import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.JsExport;
import org.cocos2dx.javascript.Utils;
import org.json.JSONObject;

/**
 * init fills bannerAdSize, which createBannerAd hands to the banner view, so init is expected to
 * run before the MobileAds initialization callback that setup registers.
 */
public class AdvertService extends SDKClass {

    /**
     * Receives the final status of one interstitial or reward request, either immediately when the
     * ad can't be shown or later from the ad's close or show-failure callback.
     */
    public interface AdvertListener {
        void onFinish(int status);
    }

    // 广告显示结果
    public static final int ADVERT_STATUS_OK = 1;       // 观看结束
    public static final int ADVERT_STATUS_NO_AD = 2;    // 没有广告
    public static final int ADVERT_STATUS_SKIP = 3;     // 广告跳过
    public static final int ADVERT_STATUS_PLAYING = 4;  // 广告正在同一时间播放
    public static final int ADVERT_STATUS_ERROR = 5;    // 广告未知错误

    // 广告加载失败后重新加载的延迟(秒)
    private static final float ADVERT_RELOAD_DELAY = 30.0f;

    // debug模式(使用测试广告位)
    private static final boolean ADVERT_IS_DEBUG = false;

    // google 测试广告位
    private static final String ADMOB_DEBUG_APP_ID = "ca-app-pub-3940256099942544~3347511713";
    private static final String ADMOB_DEBUG_BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    private static final String ADMOB_DEBUG_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    private static final String ADMOB_DEBUG_REWARD_VIDEO_ID = "ca-app-pub-3940256099942544/5224354917";

    // google admob 正式广告位
    private static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    private static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    private static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    private static final String ADMOB_REWARD_VIDEO_ID = "YOUR_ADMOB_REWARD_VIDEO_ID";

    // banner 显示位置
    private static final int BANNER_POS_TOP = 1;            // 顶部
    private static final int BANNER_POS_BOTTOM = 2;         // 底部

    private boolean serviceIsInited = false;                // 是否已经初始化

    private String admobAppId = "";                         // 当前使用admob appId
    private String admobBannerId = "";                      // 当前使用admob banner id
    private String admobInterstitialId = "";                // 当前使用admob interstitial id
    private String admobRewardVideoId = "";                 // 当前使用admob reward video id

    private AdView bannerAd = null;                         // banner广告对象
    private boolean bannerIsReady = false;                  // banner已加载
    private AdSize bannerAdSize = null;                     // banner横幅大小

    private InterstitialAd interstitialAd = null;           // 插页广告对象
    private boolean interstitialIsOpen = false;             // 插页广告正在显示

    private RewardedAd rewardAd = null;                     // 播放奖励广告对象
    private boolean rewardAdIsPlaying = false;              // 播放奖励广告是否正在显示
    private boolean rewardAdIsComplete = false;             // 播放奖励广告是否播放完成

    /**
     * Shared by the interstitial and rewarded paths: stored just before an ad is shown, read by
     * that ad's close or failure callback, then set back to null.
     */
    private AdvertListener advertCallback = null;           // 播放广告结果回调

    private JSONObject configLocal = null;                  // 本地广告配置文件
    private JSONObject configOnline = null;                 // 线上广告配置文件
    /**
     * Set by showAdvert before dispatching and cleared by the result lambdas. While it is true,
     * further showAdvert calls get ADVERT_STATUS_PLAYING and onAppBackForeground queues nothing.
     */
    private boolean advertIsRunning = false;                // 是否触发广告
    /**
     * Set in onAppBackForeground, cleared in onAppEnterBackground and consumed in onResume, which
     * is where the background advert is actually requested.
     */
    private boolean advertIsTriggerEnterForeground = false; // 标记准备通过enterForeground触发广告
    private String advertBannerKey = "";                    // 当前的banner广告key
    /**
     * Stamped on every onAppEnterBackground and cleared after one time_in_background check, so
     * each stay in the background can satisfy that condition at most once.
     */
    private Date advertEnterBackgroundDate = null;          // 应用进入后台的时间
    /**
     * Per-event counters for "counter" conditions, held only in memory; a key gets an entry of 0
     * the first time it is checked.
     */
    private Map<String, Integer> advertConditionMap = new HashMap<>();    // 广告的触发条件

    //-----------------------------------------------------------------------------------------
    // public method
    //-----------------------------------------------------------------------------------------

    @Override
    public void init() {
        Display display = Utils.getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;
        float widthPixels = outMetrics.widthPixels;
        // Converts the screen width from pixels to density-independent units, because the adaptive
        // banner API takes a dp width; for example, 1080 px at density 2.75 gives 392.7, truncated
        // to 392.
        int adWidth = (int) (widthPixels / density);

        // Computed once for the orientation current at init and reused both for the banner view
        // and by getBannerHeight.
        bannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Utils.getActivity(), adWidth);
    }

    /** 设置本地配置*/
    public void loadLocalConfig(String config) {
        // A parse failure sets configLocal to null, so later lookups rely on the online config
        // alone.
        try {
            configLocal = new JSONObject(config);
            Utils.log("[AdvertService loadLocalConfig] json content: \n%s", configLocal.toString(2));
        } catch (Exception e) {
            e.printStackTrace();
            configLocal = null;
        }
    }

    /** 设置线上配置*/
    public void loadOnlineConfig(String config) {
        // A parse failure sets configOnline to null; the lookups in setupService and
        // getConfigForEvent then throw on it inside their try blocks and move on to configLocal.
        try {
            configOnline = new JSONObject(config);
            Utils.log("[AdvertService loadOnlineConfig] json content: \n%s", configOnline.toString(2));
        } catch (Exception e) {
            e.printStackTrace();
            configOnline = null;
        }
    }

    /** 初始化广告服务*/
    public void setupService() {
        // These locals shadow the fields of the same names; setup copies the chosen values into
        // the fields.
        String admobAppId = "";
        String admobBannerId = "";
        String admobInterstitialId = "";
        String admobRewardVideoId = "";

        boolean auth = false;
        // Online is tried before local. A null config, or one missing any of the four
        // advert_config keys, throws, is ignored, and the loop moves on. IDs therefore never mix
        // sources, because a later complete config or the defaults overwrite all four.
        JSONObject[] configs = new JSONObject[] { configOnline, configLocal };

        for (JSONObject config: configs) {
            try {
                JSONObject authInfo = config.getJSONObject("advert_config");
                admobAppId = authInfo.getString("appid");
                admobBannerId = authInfo.getString("banner");
                admobInterstitialId = authInfo.getString("interstitial");
                admobRewardVideoId = authInfo.getString("rewardVideo");
                auth = true;
                break;
            } catch (Exception ignored) {}
        }

        // 如果配置文件中没有广告配置，则使用默认广告
        if (!auth) {
            // Reached only when neither config has a complete advert_config block.
            admobAppId = ADMOB_APP_ID;
            admobBannerId = ADMOB_BANNER_ID;
            admobInterstitialId = ADMOB_INTERSTITIAL_ID;
            admobRewardVideoId = ADMOB_REWARD_VIDEO_ID;
        }

        // With ADVERT_IS_DEBUG false the IDs chosen above are used; if it were true, setup would
        // replace them with the test IDs.
        setup(admobAppId,
                admobBannerId,
                admobInterstitialId,
                admobRewardVideoId,
                ADVERT_IS_DEBUG);
    }

    /** 展示广告*/
    public void showAdvert(String key) {
        try {
            // The banner, unknown-type and early-return paths report their status here directly,
            // while the interstitial and reward paths report later through their listeners.
            Utils.log("[AdvertService showAdvert] event:%s", key);

            // 避免重复调用广告
            if (advertIsRunning) {
                JsExport.jsAdvertShowResult(ADVERT_STATUS_PLAYING);
                return;
            }

            // 这个event是否有广告，如果没有广告则直接返回结果
            JSONObject config = getConfigForEvent(key);
            // An event found in neither config is reported as ADVERT_STATUS_ERROR rather than
            // NO_AD.
            if (config == null) {
                JsExport.jsAdvertShowResult(ADVERT_STATUS_ERROR);
                return;
            }

            // 是否满足广告播放的条件，不满足就直接返回结果
            if (!checkCondition(key, config)) {
                JsExport.jsAdvertShowResult(ADVERT_STATUS_NO_AD);
                return;
            }

            // A missing or non-object "advert" entry makes getJSONObject throw, and the catch
            // below reports ADVERT_STATUS_ERROR.
            JSONObject advert = config.getJSONObject("advert");
            if (advert == null) {
                JsExport.jsAdvertShowResult(ADVERT_STATUS_ERROR);
                return;
            }

            // Set before dispatch so that a listener invoked synchronously, when no ad is loaded,
            // can clear it again straight away.
            advertIsRunning = true;

            String show_type = advert.getString("type");
            // Banners report OK at once. The key is remembered, and updateBanner applies its
            // position and visibility. If the banner hasn't loaded yet, onAdLoaded shows it later.
            if (show_type.equals("banner")) {
                advertIsRunning = false;
                advertBannerKey = key;
                updateBanner();
                JsExport.jsAdvertShowResult(ADVERT_STATUS_OK);
            } else if (show_type.equals("interstitial")) {
                // The lambda runs either synchronously inside showInterstitial when no ad can be
                // shown, or from onAdClosed after the ad is dismissed.
                showInterstitial(result -> {
                    advertIsRunning = false;
                    JsExport.jsAdvertShowResult(result);
                });
            } else if (show_type.equals("rewardVideo")) {
                // Yields NO_AD or PLAYING immediately, otherwise OK, SKIP or ERROR from the
                // rewarded-ad callback once the ad closes or fails to show.
                showRewardVideo(result -> {
                    advertIsRunning = false;
                    JsExport.jsAdvertShowResult(result);
                });
            } else {
                // An unrecognized type string is treated as having no ad.
                advertIsRunning = false;
                JsExport.jsAdvertShowResult(ADVERT_STATUS_NO_AD);
            }


        } catch (Exception e) {
            e.printStackTrace();
            JsExport.jsAdvertShowResult(ADVERT_STATUS_ERROR);
        }
    }

    /**
     * 获取banner广告的高度
     * 如果广告不可用，则高度为0*/
    public int getBannerHeight() {
        if (bannerAdSize != null) {
            // AdSize heights are in dp. The height of the computed size is returned even while the
            // banner is hidden or still loading, so 0 comes back only when init has not run.
            return bannerAdSize.getHeight();
        }
        return 0;
    }

    //-----------------------------------------------------------------------------------------
    // private method
    //-----------------------------------------------------------------------------------------

    /** 检查当前广告是否满足条件*/
    private boolean checkCondition(String key, JSONObject config) {
        try {
            // 没有配置条件则直接满足
            if (!config.has("condition")) {
                return true;
            }

            // Once a condition object exists, both type and value are required; a missing one
            // throws and the catch returns false.
            JSONObject condition = config.getJSONObject("condition");
            String type = condition.getString("type");
            int value = condition.getInt("value");

            if (type.equals("counter")) {
                // 游戏次数达成条件
                int current = getCurrentConditionValue(key) + 1;
                // The counter is stored before the test, so it keeps growing across calls. With
                // value 3, calls 1 and 2 return false and call 3 returns true (3 % 3 == 0), then
                // 6, 9 and so on. A value of 0 makes the modulo throw ArithmeticException, which
                // the catch turns into false.
                setCurrentConditionValue(key, current);

                Utils.log("[AdvertService checkCondition] event:%s type:%s value:%d current:%d", key, type, value, current);

                return current % value == 0;
            } else if (type.equals("time_in_background")) {
                // 游戏退到后台的时间长度达成条件
                if (advertEnterBackgroundDate != null) {
                    // Elapsed milliseconds are cut to whole seconds before comparing; for example,
                    // 29,999 ms becomes 29 and fails a value of 30.
                    Date now = new Date();
                    long duration = now.getTime() - advertEnterBackgroundDate.getTime();

                    // 固定为秒
                    duration /= 1000;
                    // Cleared whether or not the duration passes, so the next check needs a fresh
                    // trip to the background.
                    advertEnterBackgroundDate = null;

                    return duration >= value;
                }
            }

            // Also reached for an unknown condition type, and for time_in_background when no
            // background time was recorded.
            return false;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** 根据当前的配置，更新banner显示和隐藏状态*/
    private void updateBanner() {
        try {
            // Returns quietly until some banner event has been shown. It is called from showAdvert
            // and again from onAdLoaded, so the latest banner key's config is re-applied once the
            // ad loads.
            if (advertBannerKey.length() == 0) {
                return;
            }

            JSONObject config = getConfigForEvent(advertBannerKey);
            if (config == null) {
                return;
            }

            JSONObject advert = config.getJSONObject("advert");
            if (advert == null) {
                return;
            }

            // Both visible and position are required; a missing one throws before any change, and
            // the catch leaves the banner as it was.
            boolean visible = advert.getBoolean("visible");
            String pos = advert.getString("position");

            // Any other position string keeps the current layout.
            if (pos.equals("top")) {
                setBannerPos(BANNER_POS_TOP);
            } else if (pos.equals("bottom")) {
                setBannerPos(BANNER_POS_BOTTOM);
            }

            if (visible) {
                // A visible banner that hasn't loaded stays hidden here; onAdLoaded sets
                // bannerIsReady and calls this method again to show it.
                if (bannerIsReady) {
                    showBanner();
                }
            } else {
                hideBanner();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 调用listener*/
    private void invokeListener(AdvertListener listener, int status) {
        // Null-tolerant, so callers can pass advertCallback without checking it first.
        if (listener != null) {
            listener.onFinish(status);
        }
    }

    /**
     * 根据event，获取当前对应的广告配置
     * @return 可能返回值为null, 即找不到配置则广告无法播放
     * */
    private JSONObject getConfigForEvent(String event) {
        try {
            // Online config wins. If configOnline is null or lacks the event, this throws, the
            // exception is ignored, and the local config is tried.
            JSONObject config = configOnline.getJSONObject(event);
            if (config != null) {
                return config;
            }
        } catch (Exception ignored) {}
        try {
            if (configLocal != null) {
                JSONObject config = configLocal.getJSONObject(event);
                if (config != null) {
                    return config;
                }
            }
        } catch (Exception ignored) {}
        // null means neither config holds the event as a JSON object.
        return null;
    }

    /** 获取对应event的当前条件值*/
    private int getCurrentConditionValue(String event) {
        // The first lookup of a key stores 0, so the map gains an entry for every event ever
        // checked.
        Integer current = advertConditionMap.get(event);
        if (current == null) {
            advertConditionMap.put(event, 0);
            return 0;
        }
        return current;
    }

    /** 设置对应event的当前条件值*/
    private void setCurrentConditionValue(String event, int value) {
        advertConditionMap.put(event, value);
    }

    //-----------------------------------------------------------------------------------------
    // generic api-sdk method (cover method)
    //-----------------------------------------------------------------------------------------

    /** 打开admob中介测试套件*/
    private static void launchTestSuite(View button) {
        MediationTestSuite.launch(Utils.getActivity());
    }

    /** 设置admob广告配置*/
    private void setup(String appId, String bannerId, String interstitialId, String rewardId, boolean isDebug) {
        Utils.log("[AdvertService setup] appId:%s bannerId:%s interstitialId:%s rewardVideoId:%s isDebug:%s",
                appId, bannerId, interstitialId, rewardId, isDebug);

        // 如果开启了测试
        if (isDebug) {
            admobAppId = ADMOB_DEBUG_APP_ID;
            admobBannerId = ADMOB_DEBUG_BANNER_ID;
            admobInterstitialId = ADMOB_DEBUG_INTERSTITIAL_ID;
            admobRewardVideoId = ADMOB_DEBUG_REWARD_VIDEO_ID;
        } else {
            admobAppId = appId;
            admobBannerId = bannerId;
            admobInterstitialId = interstitialId;
            admobRewardVideoId = rewardId;
        }

        // The callback creates and loads all three ad kinds. The serviceIsInited guard limits this
        // to once per service, even if initialize calls back again or setup runs a second time.
        MobileAds.initialize(Utils.getActivity(), initializationStatus -> {
            // 防止重复多次回调初始化
            if (serviceIsInited) {
                return;
            }
            serviceIsInited = true;

            // 创建广告
            createBannerAd();
            createInterstitialAd();
            createRewardAd();

            // 加载广告
            loadBannerAd();
            loadInterstitialAd();
            loadRewardAd();
        });
    }

    //-----------------------------------------------------------------------------------------
    // containing admob sdk method
    //-----------------------------------------------------------------------------------------

    /** 创建banner广告*/
    private void createBannerAd() {

        // 如果已经创建过banner广告，先销毁
        if (bannerAd != null) {
            // Any previous AdView is destroyed before a new one replaces it.
            bannerAd.destroy();
            bannerAd = null;
        }

        // An empty banner ID leaves bannerAd null, which turns every later banner call into a
        // no-op.
        if (admobBannerId.length() == 0) {
            return;
        }

        bannerAd = new AdView(Utils.getActivity());
        bannerAd.setAdUnitId(admobBannerId);
        bannerAd.setAdSize(bannerAdSize);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Utils.log("[AdvertService BannerAd.onAdLoaded]");
                // 广告已加载，可以显示了
                bannerIsReady = true;
                // Hidden first and then re-evaluated by updateBanner, so the banner appears only
                // if the most recent banner event's config asks for it.
                hideBanner();
                updateBanner();
            }
            @Override
            public void onAdFailedToLoad(int i) {
                // Each failure schedules another load after ADVERT_RELOAD_DELAY, so retries
                // continue until one succeeds.
                Utils.log("[AdvertService BannerAd.onAdFailedToLoad] error:%d", i);
                // 广告加载失败，尝试重新加载
                Utils.runDelayedTask(() -> loadBannerAd(), ADVERT_RELOAD_DELAY);
            }
            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Utils.log("[AdvertService BannerAd.onAdOpened]");
            }
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Utils.log("[AdvertService BannerAd.onAdClicked]");
            }
            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Utils.log("[AdvertService BannerAd.onAdLeftApplication]");
            }
            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Utils.log("[AdvertService BannerAd.onAdClosed]");
            }
        });

        // A new banner starts at the bottom and hidden; updateBanner later applies the configured
        // position and visibility.
        setBannerPos(BANNER_POS_BOTTOM);
        Utils.getViewGroup().addView(bannerAd);
        bannerAd.setVisibility(View.GONE);
    }

    /** 创建插页广告*/
    private void createInterstitialAd() {

        // An empty interstitial ID leaves interstitialAd null, so showInterstitial reports NO_AD.
        if (admobInterstitialId.length() == 0) {
            return;
        }

        // 创建新广告，需要将状态重置
        interstitialIsOpen = false;

        // 创建插页广告
        interstitialAd = new InterstitialAd(Utils.getActivity());
        interstitialAd.setAdUnitId(admobInterstitialId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Utils.log("[AdvertService InterstitialAd.onAdLoaded]");
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Utils.log("[AdvertService InterstitialAd.onAdFailedToLoad] error:%d", errorCode);
                // 广告加载失败，尝试重新加载
                Utils.runDelayedTask(() -> loadInterstitialAd(), ADVERT_RELOAD_DELAY);
            }
            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Utils.log("[AdvertService InterstitialAd.onAdOpened]");
                // Marks the ad as on screen so that a second showInterstitial reports PLAYING.
                interstitialIsOpen = true;
            }
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Utils.log("[AdvertService InterstitialAd.onAdClicked]");
            }
            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Utils.log("[AdvertService InterstitialAd.onAdLeftApplication]");
            }
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                Utils.log("[AdvertService InterstitialAd.onAdClosed]");
                // Interstitials always report OK on close, since there is no reward to check. The
                // listener runs before the state is reset and the next ad is requested.
                invokeListener(advertCallback, ADVERT_STATUS_OK);
                interstitialIsOpen = false;

                advertCallback = null;

                // 加载广告
                loadInterstitialAd();
            }
        });
    }

    /** 创建奖励广告*/
    private void createRewardAd() {
        // A rewarded ad object is replaced after every show and every failed load rather than
        // reloaded in place, and its flags are reset together with the new object.
        if (admobRewardVideoId.length() == 0) {
            return;
        }

        // 创建新广告，需要将状态重置
        rewardAdIsPlaying = false;
        rewardAdIsComplete = false;

        // 创建视频广告
        rewardAd = new RewardedAd(Utils.getActivity(), admobRewardVideoId);
    }

    /** 显示 banner广告*/
    private void showBanner() {
        if (bannerAd != null) {
            bannerAd.setVisibility(View.VISIBLE);
        }
    }

    /** 隐藏 banner广告*/
    private void hideBanner() {
        if (bannerAd != null) {
            // GONE rather than INVISIBLE, so the hidden banner takes no layout space.
            bannerAd.setVisibility(View.GONE);
        }
    }

    /** 调整布局位置*/
    private void setBannerPos(int pos) {
        if (bannerAd == null) {
            return;
        }

        // Width spans the parent and height wraps the ad; only the vertical anchor differs between
        // the two branches, and any other pos leaves the layout untouched.
        if (pos == BANNER_POS_TOP) {

            // 居中并且在顶部显示
            RelativeLayout.LayoutParams bannerLayout = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            bannerLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            bannerLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            bannerAd.setLayoutParams(bannerLayout);

        } else if (pos == BANNER_POS_BOTTOM) {

            // 居中并且在底部显示
            RelativeLayout.LayoutParams bannerLayout = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            bannerLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            bannerLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            bannerAd.setLayoutParams(bannerLayout);

        }
    }

    /** 加载banner广告*/
    private void loadBannerAd() {
        if (bannerAd != null) {
            // Each load sends a fresh AdRequest built with no extra options.
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
        }
    }

    /** 显示插页广告*/
    private void showInterstitial(AdvertListener listener) {
        // Checks run in order: service initialized, ad object present, not already open, ad
        // loaded. Each failed check reports at once without touching advertCallback.
        if (!serviceIsInited) {
            invokeListener(listener, ADVERT_STATUS_NO_AD);
            return;
        }

        if (interstitialAd == null) {
            invokeListener(listener, ADVERT_STATUS_NO_AD);
            return;
        }

        if (interstitialIsOpen) {
            invokeListener(listener, ADVERT_STATUS_PLAYING);
            return;
        }

        // 检查广告是否已加载
        if (!interstitialAd.isLoaded()) {
            invokeListener(listener, ADVERT_STATUS_NO_AD);
            return;
        }

        // 记录展示广告的回调
        advertCallback = listener;
        // The listener is stored before show so that onAdClosed can report to it.
        interstitialAd.show();
    }

    /** 加载插页广告*/
    private void loadInterstitialAd() {
        if (interstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /** 显示奖励广告*/
    private void showRewardVideo(AdvertListener listener) {

        // Same guard order as showInterstitial, with rewardAdIsPlaying as the in-progress flag.
        if (!serviceIsInited) {
            invokeListener(listener, ADVERT_STATUS_NO_AD);
            return;
        }

        if (rewardAd == null) {
            invokeListener(listener, ADVERT_STATUS_NO_AD);
            return;
        }

        if (rewardAdIsPlaying) {
            invokeListener(listener, ADVERT_STATUS_PLAYING);
            return;
        }

        // 检查广告是否已加载
        if (!rewardAd.isLoaded()) {
            invokeListener(listener, ADVERT_STATUS_NO_AD);
            return;
        }

        // 记录展示广告的回调
        advertCallback = listener;
        // Reset per show, so onRewardedAdClosed reports OK only if onUserEarnedReward fired during
        // this show, and SKIP otherwise.
        rewardAdIsComplete = false;

        rewardAd.show(Utils.getActivity(), new RewardedAdCallback() {
            @Override
            public void onRewardedAdOpened() {
                // Ad opened.
                Utils.log("[AdvertService RewardAd.onRewardedAdOpened]");
                rewardAdIsPlaying = true;
            }
            @Override
            public void onRewardedAdClosed() {
                // Ad closed.
                Utils.log("[AdvertService RewardAd.onRewardedAdClosed]");
                invokeListener(advertCallback, rewardAdIsComplete ? ADVERT_STATUS_OK : ADVERT_STATUS_SKIP);
                rewardAdIsPlaying = false;
                rewardAdIsComplete = false;

                advertCallback = null;

                // 重新加载广告
                createRewardAd();
                // After closing, the shown RewardedAd is replaced by a new object and loaded for
                // the next request.
                loadRewardAd();
            }
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // User earned reward.
                Utils.log("[AdvertService RewardAd.onUserEarnedReward]");
                rewardAdIsComplete = true;
            }
            @Override
            public void onRewardedAdFailedToShow(int errorCode) {
                // Ad failed to display
                Utils.log("[AdvertService RewardAd.onRewardedAdFailedToShow] error:%d", errorCode);
                // A show failure reports ERROR and then rebuilds the ad the same way a close does.
                invokeListener(advertCallback, ADVERT_STATUS_ERROR);
                rewardAdIsPlaying = false;
                rewardAdIsComplete = false;

                advertCallback = null;

                // 加载广告
                createRewardAd();
                loadRewardAd();
            }
        });
    }

    /** 加载奖励广告*/
    private void loadRewardAd() {
        if (rewardAd != null) {
            // 加载广告
            AdRequest adRequest = new AdRequest.Builder().build();
            // On failure the object is rebuilt and reloaded after ADVERT_RELOAD_DELAY, repeating
            // until a load succeeds.
            rewardAd.loadAd(adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    Utils.log("[AdvertService RewardAd.onRewardedAdLoaded]");
                }
                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {
                    // Code to be executed when the rewarded ad fails to load.
                    Utils.log("[AdvertService RewardAd.onRewardedAdFailedToLoad] error:%d", errorCode);
                    // 广告加载失败，尝试重新创建并加载广告
                    Utils.runDelayedTask(() -> {
                        createRewardAd();
                        loadRewardAd();
                    }, ADVERT_RELOAD_DELAY);
                }
            });
        }
    }

    @Override
    public void onResume() {
        x.b(Utils.getActivity());

        if(advertIsTriggerEnterForeground) {
            advertIsTriggerEnterForeground = false;
            // Consumes the flag set by onAppBackForeground. The 0.1 delay schedules showAdvert for
            // after onResume returns, and the event still has to pass its configured condition.
            Utils.runDelayedTask(() -> showAdvert("advert_app_in_background"), 0.1f);
        }
    }

    @Override
    public void onAppBackForeground() {
        // No background advert is queued while a show request is still in progress.
        if(!advertIsRunning) {
            advertIsTriggerEnterForeground = true;
        }
    }

    @Override
    public void onAppEnterBackground() {
        // Leaving clears any pending foreground trigger and stamps the time that
        // time_in_background conditions measure from.
        advertIsTriggerEnterForeground = false;
        advertEnterBackgroundDate = new Date();
    }

    @Override
    public void onPause() {
        x.a(Utils.getActivity());
    }

    @Override
    public void onDestroy()  {
        // Only the banner is destroyed here; the interstitial and rewarded objects are left as
        // they are.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
