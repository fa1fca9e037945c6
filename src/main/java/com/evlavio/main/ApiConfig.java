/*
 * Builds every backend URL by joining a fixed path onto baseUrl at call time, and names the
 * preference keys of the show-gap settings.
 */
package com.evlavio.main;

/**
 * Every backend address is built on baseUrl, which points at this machine unless the app sets it.
 */
public class ApiConfig {
    /**
     * Read on every URL call, so changing it redirects all later requests, as MobPluginTest does
     * for a server on a free port. A trailing slash would double the slash that each path starts
     * with.
     */
    public static String baseUrl = "http://localhost:8080";

    // Keys of the "gap" preferences that InterstitialAdListener and fetchSettings keep.
    public static final String showCountKey = "show_count";
    public static final String nextFetchTimeKey = "next_fetch_time";
    public static final String showLimitKey = "show_limit";

    public static String errorReportUrl() {
        return baseUrl + "/report/error";
    }

    public static String bannerLoadedUrl() {
        return baseUrl + "/event/banner_loaded";
    }

    public static String bannerShownUrl() {
        return baseUrl + "/event/banner_shown";
    }

    public static String interstitialLoadedUrl() {
        return baseUrl + "/event/interstitial_loaded";
    }

    public static String rewardLoadedUrl() {
        return baseUrl + "/event/reward_loaded";
    }

    public static String rewardPlayStartUrl() {
        return baseUrl + "/event/reward_play_start";
    }

    public static String nativeLoadedUrl() {
        return baseUrl + "/event/native_loaded";
    }

    public static String nativeImpressionUrl() {
        return baseUrl + "/event/native_impression";
    }

    public static String splashShownUrl() {
        return baseUrl + "/event/splash_shown";
    }

    /** The settings id is appended to it. */
    public static String settingsUrl() {
        return baseUrl + "/settings/";
    }

    /** The reward placement id is appended to it. */
    public static String rewardConfigUrl() {
        return baseUrl + "/reward/config/";
    }
}
