/*
 * Builds a flat map describing an ad error and posts it to the error-report endpoint through
 * HttpUtils. The map holds the app and device ids, the placement, a numeric type, the error text
 * and the callback it came from. reportError takes the type from its caller; in these listeners
 * that is 1 for splash, 2 for interstitial, 3 for native and 5 for banner refresh. reportUserError
 * fixes the type at 4 and adds user fields.
 */
package com.evlavio.main.ads;

import com.evlavio.main.ApiConfig;
import com.evlavio.main.AppInfo;
import com.evlavio.main.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class AdErrorReporter {
    public static void reportError(AdErrorWrapper error, String pid, String errorMethod, Integer type) {
        Map<String, Object> errorInfo = new HashMap<>();
        errorInfo.put("appid", AppInfo.getInstance().getAppId());
        errorInfo.put("placementId", pid);
        errorInfo.put("deviceId", AppInfo.getInstance().getDeviceId());
        errorInfo.put("type", type);
        // A null error argument throws on this toString call, before anything is posted.
        errorInfo.put("message", error.toString());
        errorInfo.put("errorMethod", errorMethod);
        HttpUtils.postReport(ApiConfig.errorReportUrl(), errorInfo);
    }

    public static void reportUserError(AdErrorWrapper error, String pid, String errorMethod, String userId, String options) {
        Map<String, Object> errorInfo = new HashMap<>();
        errorInfo.put("appid", AppInfo.getInstance().getAppId());
        errorInfo.put("placementId", pid);
        errorInfo.put("deviceId", AppInfo.getInstance().getDeviceId());
        errorInfo.put("type", 4);
        errorInfo.put("message", error.toString());
        errorInfo.put("errorMethod", errorMethod);
        errorInfo.put("userId", userId);
        // The options key is left out entirely when null, whereas userId is put even when null.
        if (options != null) {
            errorInfo.put("options", options);
        }
        HttpUtils.postReport(ApiConfig.errorReportUrl(), errorInfo);
    }
}
