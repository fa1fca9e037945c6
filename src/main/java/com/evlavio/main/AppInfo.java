/*
 * Holds one process-wide copy of the ad SDK's app id and this device's ANDROID_ID; both getters
 * give null until init has run.
 */
package com.evlavio.main;

import android.content.Context;
import android.provider.Settings;

/**
 * AdManager.initSdk hands on the ad SDK's app id; the device id is the ANDROID_ID read then.
 */
public class AppInfo {
    private static final AppInfo instance = new AppInfo();
    private String appId;
    private String deviceId;

    public static AppInfo getInstance() {
        return instance;
    }

    public void init(Context context, String sdkAppId) {
        appId = sdkAppId;
        // Read once here, so every later getDeviceId gives the value from the last init.
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getAppId() {
        return appId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
