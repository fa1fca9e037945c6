// Stand-in for the ad SDK (com.anythink), which no registry serves: loads succeed once ATSDK is
// initialised and the placement id is not empty; every callback is posted to the main looper.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ATSDK {
    private static String appId;
    private static String appKey;

    public static void init(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    /** The stand-in's own: why a load of this placement fails, or null when it succeeds. */
    public static AdError loadError(String placementId) {
        if (appId == null) {
            return new AdError("ATSDK is not initialised");
        }
        return placementId == null || placementId.isEmpty() ? new AdError("placement id is empty") : null;
    }

    /** The stand-in's own: runs a callback on the main looper, after the call that caused it. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
