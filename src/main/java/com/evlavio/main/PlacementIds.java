/*
 * Process-wide mutable placement ids shared by every reader; the tests assign all six before
 * calling the plugin.
 */
package com.evlavio.main;

/**
 * The app sets these. The listeners report every callback under them.
 */
public class PlacementIds {
    public static String bannerId = "";
    public static String interstitialId = "";
    public static String nativeId = "";
    public static String rewardId = "";
    public static String splashId = "";
    public static String settingsId = "";
}
