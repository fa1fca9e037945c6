/*
 * Process-wide reward settings that RewardVideoListener fills from its remote config and then acts
 * on.
 */
package com.evlavio.main.ads;

public class RemoteConfig {
    public static Integer initFlag = 0;
    public static Integer rewardWay = 1;
    public static String rewardPid = "";
}
