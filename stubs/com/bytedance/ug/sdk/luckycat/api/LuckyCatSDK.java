// Stand-in for the Pangrowth luckycat SDK (com.bytedance.ug.sdk.luckycat.api): version constants.
package com.bytedance.ug.sdk.luckycat.api;

public class LuckyCatSDK {
    public static final int VERSION_CODE = 1010;
    public static final String VERSION_NAME = "1.0.1.0";
}
