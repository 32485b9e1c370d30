// Stand-in for the UBiX ad SDK (com.ubix): user settings the host may fill in.
package com.ubix.bean;

public class AdConstant {
    public static final AdSetting adSetting = new AdSetting();

    public static class AdSetting {
        public String userId = "";
        public int age;
        public String publisherId = "";
    }
}
