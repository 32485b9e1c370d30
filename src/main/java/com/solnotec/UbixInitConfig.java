package com.solnotec;

/**
 * Launch settings of the mediation SDK. initBaidu false means the host did not initialise the
 * Baidu SDK itself, so the Baidu adapters set the app sid on each request.
 */
public class UbixInitConfig {
    public static boolean debug = false;
    public static boolean initBaidu = false;
    public String appId;
    public String appKey;
}
