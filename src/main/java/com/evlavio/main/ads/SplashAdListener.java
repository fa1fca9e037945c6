/*
 * Splash listener that logs each show to the splash-shown URL before its hook. Both load timeouts
 * and no-ad errors go to handleLoadError, which a subclass must override. Only no-ad errors are
 * reported to the error endpoint, as type 1, and the deeplink and download-confirm callbacks do
 * nothing.
 */
package com.evlavio.main.ads;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashExListener;
import com.evlavio.main.ApiConfig;
import com.evlavio.main.HttpUtils;
import com.evlavio.main.PlacementIds;

public abstract class SplashAdListener implements ATSplashExListener {
    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        logShow(PlacementIds.splashId);
        handleShown(new AdEvent(atAdInfo, PlacementIds.splashId));
    }

    private void logShow(String placementId) {
        HttpUtils.sendEvent(ApiConfig.splashShownUrl(), placementId);
    }

    public void handleShown(AdEvent event) {

    }

    @Override
    public void onAdLoadTimeout() {
        // A timeout has no AdError, so nothing is reported and the hook receives a null wrapper,
        // which overrides must handle.
        handleLoadError(null, PlacementIds.splashId);
    }

    @Override
    public void onNoAdError(AdError adError) {
        String pid = PlacementIds.splashId;
        AdErrorWrapper errorWrapper = new AdErrorWrapper(adError);
        AdErrorReporter.reportError(errorWrapper, pid, "onSplashAdError", 1);
        handleLoadError(errorWrapper, pid);
    }

    public void handleLoadError(AdErrorWrapper adError, String placementId) {
        // Fails unless a subclass overrides it.
        throw null;
    }


    @Override
    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

    }
}
