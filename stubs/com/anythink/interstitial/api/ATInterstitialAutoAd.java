// Stand-in for the ad SDK (com.anythink), which no registry serves: loads succeed once ATSDK is
// initialised and the placement id is not empty; every callback is posted to the main looper.
package com.anythink.interstitial.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ATInterstitialAutoAd {
    /** The ids it was given, in order. */
    public static final List<String> placementIds = Collections.synchronizedList(new ArrayList<>());

    public static void addPlacementId(String placementId) {
        placementIds.add(placementId);
    }
}
