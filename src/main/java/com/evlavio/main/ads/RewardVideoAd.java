/*
 * Passes the context and placement id straight to ATRewardVideoAd, so loading and callbacks are
 * entirely that class's.
 */
package com.evlavio.main.ads;

import android.content.Context;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

/**
 * Adds no behaviour. This is the reward ad that AdManager loads and shows.
 */
public class RewardVideoAd extends ATRewardVideoAd {
    public RewardVideoAd(Context context, String placementId) {
        super(context, placementId);
    }
}
