/*
 * Process-wide mutable user fields; options alone starts out null.
 */
package com.evlavio.main.ads;

/**
 * The app sets these. A reward play failure reports them.
 */
public class UserInfo {
    public static String userId = "";
    public static String options = null;
}
