// Stand-in for Umeng share settings (com.umeng.socialize).
package com.umeng.socialize;

public class Config {
    public static boolean isJumptoAppStore;
}
