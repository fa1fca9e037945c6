/*
 * Native event listener: an impression is sent to the native impression URL and then passed to
 * handleImpressed. Clicks go straight to handleClick, and the video callbacks do nothing. Both
 * hooks must be overridden by a subclass, and every event carries PlacementIds.nativeId.
 */
package com.evlavio.main.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.evlavio.main.ApiConfig;
import com.evlavio.main.HttpUtils;
import com.evlavio.main.PlacementIds;

public class NativeAdListener implements ATNativeEventListener {
    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        logImpression(PlacementIds.nativeId);
        handleImpressed(new AdEvent(atAdInfo, PlacementIds.nativeId));
    }

    /**
     * Public, unlike the other listeners' log methods, so a subclass can override what an
     * impression sends.
     */
    public void logImpression(String placementId) {
        HttpUtils.sendEvent(ApiConfig.nativeImpressionUrl(), placementId);
    }

    public void handleImpressed(AdEvent event) {
        // Fails unless a subclass overrides it.
        throw null;
    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        handleClick(new AdEvent(atAdInfo, PlacementIds.nativeId));
    }

    public void handleClick(AdEvent event) {
        // Fails unless a subclass overrides it.
        throw null;
    }

    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

    }
}
