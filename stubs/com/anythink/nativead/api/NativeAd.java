// Stand-in for the ad SDK (com.anythink), which no registry serves: loads succeed once ATSDK is
// initialised and the placement id is not empty; every callback is posted to the main looper.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

import java.util.Map;

/** Render: a plain view of the local extra's size (a zero height takes half the width), then impressed. */
public class NativeAd {
    private final Context context;
    private final Map<String, ?> localExtra;
    private ATNativeEventListener listener;

    NativeAd(Context context, Map<String, ?> localExtra) {
        this.context = context;
        this.localExtra = localExtra;
    }

    /**
     * selfRenderView is ignored and a blank view is added, unlike the real SDK, which renders the
     * ad's content into the container.
     */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        int width = (Integer) localExtra.get("key_width");
        int height = (Integer) localExtra.get("key_height");
        view.addView(new View(context), new FrameLayout.LayoutParams(width, height == 0 ? width / 2 : height));
        ATSDK.post(() -> listener.onAdImpressed(view, new ATAdInfo()));
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }
}
