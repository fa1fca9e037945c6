/*
 * Native load listener: a successful load is logged to the native-loaded URL, then handed to
 * handleNativeLoaded. A load failure is reported as type 3 under "onNativeError", then handed to
 * handleLoadError. Both hooks must be overridden by a subclass, though the class itself is
 * concrete.
 */
package com.evlavio.main.ads;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.evlavio.main.ApiConfig;
import com.evlavio.main.HttpUtils;
import com.evlavio.main.PlacementIds;

public class NativeNetworkListener implements ATNativeNetworkListener {
    @Override
    public void onNativeAdLoaded() {
        logAdLoad(PlacementIds.nativeId);
        handleNativeLoaded(PlacementIds.nativeId);
    }

    private void logAdLoad(String placementId) {
        HttpUtils.sendEvent(ApiConfig.nativeLoadedUrl(), placementId);
    }

    public void handleNativeLoaded(String placementId) {
        // Fails unless a subclass overrides it.
        throw null;
    }

    /**
     * Reporting comes first, so the error is posted before the hook runs.
     */
    @Override
    public void onNativeAdLoadFail(AdError adError) {
        AdErrorWrapper errorWrapper = new AdErrorWrapper(adError);
        AdErrorReporter.reportError(errorWrapper, PlacementIds.nativeId, "onNativeError", 3);
        handleLoadError(errorWrapper, PlacementIds.nativeId);
    }

    public void handleLoadError(AdErrorWrapper error, String placementId) {
        // Fails unless a subclass overrides it.
        throw null;
    }
}
