/*
 * When an interstitial loads, this listener logs the load, raises a persistent load counter and
 * refreshes settings once their fetch time has passed. It then shows the ad at once if a stored
 * limit allows. The counter, limit and fetch time live in the "gap" preferences of the activity
 * passed in, which is also the activity the ad is shown on. Video start and end only reach hooks,
 * while video errors are reported as type 2 before their hook runs.
 */
package com.evlavio.main.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.evlavio.main.ApiConfig;
import com.evlavio.main.HttpUtils;
import com.evlavio.main.PlacementIds;

public abstract class InterstitialAdListener implements ATInterstitialExListener {
    private SharedPreferences prefs;
    private Activity activity;
    private InterstitialAd interstitialAd;
    /**
     * These starting values are overwritten from preferences in checkFrequency before the show
     * test reads them.
     */
    private Integer showCount = 2;
    private Integer showLimit = 0;

    public InterstitialAdListener(InterstitialAd ad, Activity act) {
        interstitialAd = ad;
        activity = act;
        prefs = act.getSharedPreferences("gap", Context.MODE_PRIVATE);
    }

    /**
     * Reads the stored count (1 if absent), adds one and writes it back with commit, which writes
     * synchronously, so the first load ever stores 2 and the next stores 3.
     */
    private void incrementShowCount() {
        showCount = prefs.getInt(ApiConfig.showCountKey, 1);
        SharedPreferences.Editor editor = prefs.edit();
        showCount++;
        editor.putInt(ApiConfig.showCountKey, showCount);
        editor.commit();
    }


    private void logLoaded(String placementId) {
        HttpUtils.sendEvent(ApiConfig.interstitialLoadedUrl(), placementId);
        checkFrequency();
    }

    /**
     * The count is raised before the limit is read, so the show test counts this load. For
     * example, with a limit of 3 and a stored count of 2, this load makes 3 and shows, and the
     * next makes 4 and is skipped. The fetch time defaults to 0, so the first call always fetches
     * settings. showLimit then takes whatever is stored at that moment, or 0.
     */
    private void checkFrequency() {
        incrementShowCount();
        Long nextResetTime = prefs.getLong(ApiConfig.nextFetchTimeKey, 0L);
        if (System.currentTimeMillis() > nextResetTime) {
            HttpUtils.fetchSettings(ApiConfig.settingsUrl() + PlacementIds.settingsId, prefs);
        }
        showLimit = prefs.getInt(ApiConfig.showLimitKey, 0);
    }

    @Override
    public void onInterstitialAdLoaded() {
        String pid = PlacementIds.interstitialId;
        logLoaded(pid);
        handleReady(pid);

        // A null ad, one not ready or a count over the fetched limit skips showing, but the load has
        // already been logged and counted. Until a limit has been fetched, none applies.
        if (interstitialAd != null && interstitialAd.isAdReady()
                && (!prefs.contains(ApiConfig.showLimitKey) || showCount <= showLimit)) {
            interstitialAd.show(activity);
        }
    }

    public void handleReady(String placementId) {

    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        handleVideoStart(new AdEvent(atAdInfo, PlacementIds.interstitialId));
    }

    public void handleVideoStart(AdEvent event) {

    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        handleVideoEnd(new AdEvent(atAdInfo, PlacementIds.interstitialId));
    }

    public void handleVideoEnd(AdEvent event) {

    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        String pid = PlacementIds.interstitialId;
        AdErrorWrapper errorWrapper = new AdErrorWrapper(adError);
        AdErrorReporter.reportError(errorWrapper, pid, "onInterstitialAdLoadFail", 2);
        reportVideoError(errorWrapper, PlacementIds.interstitialId);
    }

    public void reportVideoError(AdErrorWrapper error, String placementId) {

    }

    @Override
    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

    }
}
