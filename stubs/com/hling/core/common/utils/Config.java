// Stand-in for the Hling ad SDK (com.hling): SDK constants and settings.
package com.hling.core.common.utils;

public class Config {
    public static final String SDK_VERSION = "1.0.0";
    /** Ad load timeout in ms (the config's tmax). */
    public static int AD_TIME_OUT = 2500;
    /** The host's Hling app id. */
    public static String mAppId = "";

    /** Network names as listed in HlAdClient.mTypeList. */
    public interface JuHeAdType {
        String GDT = "gdt";
        String API = "api";
        String KS = "ks";
        String BD = "bd";
        String UBIX = "ubix";
        String MTG = "mtg";
        String SIGMOB = "sigmob";
        String JD = "jd";
        String LENOVO = "lenovo";
    }
}
