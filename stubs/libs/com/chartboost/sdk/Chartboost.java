// Stand-in for Chartboost's ad SDK (static API): plays no ads; a rewarded video at a cached location counts as watched to the end and the delegate is told so on the main thread.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    private static final String TAG = "Chartboost";
    /** What one watched video is worth; the stand-in has no dashboard to set it. */
    private static final int REWARD = 1;

    private static final Set<String> cachedRewardedVideos = new HashSet<>();
    private static ChartboostDelegate delegate;
    private static CBLogging.Level loggingLevel = CBLogging.Level.NONE;
    private static String appId;
    private static boolean autoCacheAds = true;

    private Chartboost() {
    }

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Chartboost.appId = appId;
        log("started for app " + appId + " in " + activity);
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    public static void setLoggingLevel(CBLogging.Level level) {
        loggingLevel = level;
    }

    /** With false the app forwards its activity's lifecycle itself (onCreate ... onDestroy). */
    public static void setActivityCallbacks(boolean enabled) {
        log("activity callbacks " + (enabled ? "on" : "off"));
    }

    public static void setShouldPrefetchVideoContent(boolean prefetch) {
        log("prefetch video content " + prefetch);
    }

    public static void setShouldRequestInterstitialsInFirstSession(boolean request) {
        log("interstitials in first session " + request);
    }

    /** With auto-caching a shown location is cached again at once. */
    public static void setAutoCacheAds(boolean autoCache) {
        autoCacheAds = autoCache;
    }

    /** Caching needs startWithAppId first. */
    public static void cacheRewardedVideo(String location) {
        if (appId == null) {
            log("not started: cannot cache " + location);
            return;
        }
        cachedRewardedVideos.add(location);
        log("cached rewarded video for " + location);
    }

    public static boolean hasRewardedVideo(String location) {
        return cachedRewardedVideos.contains(location);
    }

    /** Once started, a video counts as watched to the end; it uses up the location's cached one. */
    public static void showRewardedVideo(String location) {
        if (appId == null) {
            log("not started: cannot show " + location);
            return;
        }
        cachedRewardedVideos.remove(location);
        if (autoCacheAds) cachedRewardedVideos.add(location);
        log("rewarded video shown for " + location);
        ChartboostDelegate listener = delegate;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.didCompleteRewardedVideo(location, REWARD));
        }
    }

    public static void onCreate(Activity activity) {
        lifecycle("onCreate", activity);
    }

    public static void onStart(Activity activity) {
        lifecycle("onStart", activity);
    }

    public static void onResume(Activity activity) {
        lifecycle("onResume", activity);
    }

    public static void onPause(Activity activity) {
        lifecycle("onPause", activity);
    }

    public static void onStop(Activity activity) {
        lifecycle("onStop", activity);
    }

    public static void onDestroy(Activity activity) {
        lifecycle("onDestroy", activity);
    }

    private static void lifecycle(String event, Activity activity) {
        log(event + " " + activity);
    }

    private static void log(String message) {
        if (loggingLevel == CBLogging.Level.ALL) {
            Log.d(TAG, message);
        }
    }
}
