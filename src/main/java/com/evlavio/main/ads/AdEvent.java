/*
 * Pairs the SDK's ad info from one callback with the placement id it was raised for.
 */
package com.evlavio.main.ads;

import com.anythink.core.api.ATAdInfo;

public class AdEvent {
    private ATAdInfo adInfo;
    private String placementId;

    public AdEvent(ATAdInfo adInf, String pid) {
        adInfo = adInf;
        placementId = pid;
    }
}
