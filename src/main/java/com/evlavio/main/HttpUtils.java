/*
 * Talks to the backend over HttpURLConnection. postReport, and its shorthand sendEvent, post a
 * JSON object built from a map. fetchSettings reads the show limit and next fetch time from a GET
 * and commits them into the given SharedPreferences. The caller gets nothing back: results show
 * only in those preferences, and readStream turns a response body into text.
 */
package com.evlavio.main;

import android.content.SharedPreferences;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Each network call runs on a new thread, so the caller is not blocked, and a failure is ignored.
 */
public class HttpUtils {
    public static void sendEvent(String url, String placementId) {
        Map<String, Object> event = new HashMap<>();
        // For example, sendEvent(ApiConfig.bannerShownUrl(), "banner1") posts
        // {"placementId":"banner1"} to /event/banner_shown.
        event.put("placementId", placementId);
        postReport(url, event);
    }

    public static void postReport(final String url, Map<String, Object> report) {
        // Serialised on the caller's thread before the worker starts, so later edits to the map do
        // not change what is sent.
        final byte[] body = new JSONObject(report).toString().getBytes(StandardCharsets.UTF_8);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(3000);
                    connection.setReadTimeout(3000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    OutputStream outputStream = connection.getOutputStream();
                    outputStream.write(body);
                    outputStream.close();
                    // Reading the code is what makes HttpURLConnection send the request and wait
                    // for the reply; the code itself is not checked.
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    // Failures are ignored; the event is lost.
                }
            }
        }).start();
    }

    /**
     * Stores the show limit and the next fetch time (ms, as System.currentTimeMillis gives them)
     * from a {"data": {...}} body. Any non-200 response or a missing field leaves prefs unchanged.
     */
    public static void fetchSettings(final String url, final SharedPreferences prefs) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(3000);
                    connection.setReadTimeout(3000);
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // A missing data, showLimit or nextFetchTime throws JSONException before
                        // edit is reached, so the two values are written together or not at all.
                        JSONObject data = new JSONObject(readStream(connection.getInputStream()))
                                .getJSONObject("data");
                        prefs.edit()
                                .putInt(ApiConfig.showLimitKey, data.getInt("showLimit"))
                                .putLong(ApiConfig.nextFetchTimeKey, data.getLong("nextFetchTime"))
                                .commit();
                    }
                } catch (Exception e) {
                    // Failures are ignored; the stored settings stay in effect.
                }
            }
        }).start();
    }

    public static String readStream(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = stream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Closes the stream it is given, and decodes the bytes as UTF-8 whatever charset the
        // server declared.
        stream.close();
        return out.toString("UTF-8");
    }
}
