/*
 * Logs reward video loads and play starts to their event URLs, reports play failures with the
 * user's id and options, and passes each callback to a notify hook. Each play start also fetches a
 * remote reward config on a new thread and stores it in RemoteConfig. When that config turns on
 * mode 2, the configured placement is added to the SDK's automatic interstitial loading.
 * notifyReady must be overridden; the other hooks do nothing by default.
 */
package com.evlavio.main.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.evlavio.main.ApiConfig;
import com.evlavio.main.HttpUtils;
import com.evlavio.main.PlacementIds;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public abstract class RewardVideoListener implements ATRewardVideoListener {
    /**
     * Starts a new thread on every call, so play starts that come close together can fetch at the
     * same time.
     */
    private void loadConfig() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(ApiConfig.rewardConfigUrl()
                            + PlacementIds.rewardId).openConnection();
                    connection.setRequestMethod("GET");
                    // Connect and read are each capped at 3000 ms; a timeout ends in the catch
                    // below.
                    connection.setConnectTimeout(3000);
                    connection.setReadTimeout(3000);
                    connection.connect();
                    int code = connection.getResponseCode();
                    // Any status other than 200 leaves RemoteConfig unchanged and skips
                    // applyConfig.
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        String response = HttpUtils.readStream(inputStream);
                        JSONObject json = new JSONObject(response);
                        JSONObject data = json.getJSONObject("data");

                        // Expects {"data":{"init":…,"way":…,"pid":…}}. The fields are set one at a
                        // time, so if "way" is missing, initFlag has already changed when the
                        // exception is thrown, and applyConfig does not run.
                        RemoteConfig.initFlag = data.getInt("init");
                        RemoteConfig.rewardWay = data.getInt("way");
                        RemoteConfig.rewardPid = data.getString("pid");
                        applyConfig();
                    }
                } catch (Exception e) {
                    // Failures are ignored; the previous config stays in effect.
                }
            }
        }).start();
    }

    /**
     * Acts only when init is 1 and way is 2, and runs on the fetch thread.
     */
    private void applyConfig() {
        if (RemoteConfig.initFlag == 1) {
            if (RemoteConfig.rewardWay == 2) {
                ATInterstitialAutoAd.addPlacementId(RemoteConfig.rewardPid);
            }
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        logLoaded(PlacementIds.rewardId);
        notifyReady(PlacementIds.rewardId);
    }

    private void logLoaded(String placementId) {
        HttpUtils.sendEvent(ApiConfig.rewardLoadedUrl(), placementId);
    }

    public void notifyReady(String placementId) {
        // Fails unless a subclass overrides it.
        throw null;
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        logPlayStart(PlacementIds.rewardId);
        // The fetch runs in the background, so notifyPlayStarted does not wait for the config.
        loadConfig();
        notifyPlayStarted(new AdEvent(atAdInfo, PlacementIds.rewardId));
    }

    private void logPlayStart(String placementId) {
        HttpUtils.sendEvent(ApiConfig.rewardPlayStartUrl(), placementId);
    }

    public void notifyPlayStarted(AdEvent event) {

    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        notifyPlayEnd(new AdEvent(atAdInfo, PlacementIds.rewardId));
    }

    public void notifyPlayEnd(AdEvent event) {

    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        AdErrorWrapper errorWrapper = new AdErrorWrapper(adError);
        AdErrorReporter.reportUserError(errorWrapper, PlacementIds.rewardId, "onRewardAdPlayError", UserInfo.userId, UserInfo.options);
        notifyPlayFailed(errorWrapper, PlacementIds.rewardId);
    }

    public void notifyPlayFailed(AdErrorWrapper error, String placementId) {

    }
}
