/*
 * Subclass of the SDK interstitial that adds nothing, built from a context and a placement id.
 */
package com.evlavio.main.ads;

import android.content.Context;

import com.anythink.interstitial.api.ATInterstitial;

public class InterstitialAd extends ATInterstitial {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }
}
