/*
 * Forwards only the context to ATBannerView; placement id, listener and loading work as they do
 * there.
 */
package com.evlavio.main.ads;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;

/**
 * Adds no behaviour. This is the banner view that BannerPlatformView builds.
 */
public class MKBannerView extends ATBannerView {
    public MKBannerView(Context context) {
        super(context);
    }
}
