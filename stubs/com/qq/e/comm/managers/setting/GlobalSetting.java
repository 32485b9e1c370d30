// Stand-in for the Tencent GDT ad SDK (com.qq.e): global settings; nothing kept.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setAgreePrivacyStrategy(boolean agree) {
    }
}
