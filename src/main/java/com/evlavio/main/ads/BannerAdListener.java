/*
 * Base banner listener: loads and shows are each first sent to their own event URL, then handed to
 * an overridable hook. Auto-refresh failures go to the error reporter as type 5 before their hook
 * runs, and refresh successes only reach their hook. Every callback uses PlacementIds.bannerId
 * rather than an id from the SDK.
 */
package com.evlavio.main.ads;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.evlavio.main.ApiConfig;
import com.evlavio.main.HttpUtils;
import com.evlavio.main.PlacementIds;

public abstract class BannerAdListener implements ATBannerListener {

    @Override
    public void onBannerLoaded() {
        logLoaded(PlacementIds.bannerId);
        handleLoaded(PlacementIds.bannerId);
    }

    private void logLoaded(String placementId) {
        HttpUtils.sendEvent(ApiConfig.bannerLoadedUrl(), placementId);
    }

    /**
     * Subclasses must override this; it runs after the load event has already been sent.
     */
    public void handleLoaded(String placementId) {
        // Fails unless a subclass overrides it.
        throw null;
    }

    @Override
    public void onBannerShow(ATAdInfo atAdInfo) {
        logShown(PlacementIds.bannerId);
        handleShown(new AdEvent(atAdInfo, PlacementIds.bannerId));
    }

    private void logShown(String placementId) {
        HttpUtils.sendEvent(ApiConfig.bannerShownUrl(), placementId);
    }

    public void handleShown(AdEvent event) {

    }


    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        AdErrorWrapper errorWrapper = new AdErrorWrapper(adError);
        AdErrorReporter.reportError(errorWrapper, PlacementIds.bannerId, "onAdAutoRefreshFail", 5);
        reportRefreshFailed(errorWrapper, PlacementIds.bannerId);
    }

    public void reportRefreshFailed(AdErrorWrapper error, String placementId) {

    }

    /**
     * Unlike load and show, a refresh sends no event of its own.
     */
    @Override
    public void onBannerAutoRefreshed(ATAdInfo adInfo) {
        handleRefreshed(new AdEvent(adInfo, PlacementIds.bannerId));
    }

    public void handleRefreshed(AdEvent event) {

    }
}
