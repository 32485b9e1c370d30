// Stand-in for the Hling aggregation ad SDK (com.hling): the shared state its platform adapters read
// and write (slots from the config, init flags, consent, device-id JSON).
package com.hling.sdk;

import com.hling.core.engine.common.SlotBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HlAdClient {
    /** Set only by tests: loads of HlSplashAd, HlNativeAd and HlVideoAd fail through their error callbacks. */
    public static boolean failLoads;

    /** Network app id -> init done. */
    public static final Map<String, Boolean> initSuccessMap = new HashMap<>();
    /** Slot location -> its slots in config order. */
    public static final Map<String, List<SlotBean>> slotMap = new HashMap<>();
    public static final Map<String, Object> containApiMap = new HashMap<>();
    /** Networks (Config.JuHeAdType values) this build carries. */
    public static final List<String> mTypeList = new ArrayList<>();
    /** Whether the user allowed reading device and app info. */
    public static boolean isGetAppInfo;
    /** Device ids as JSON (oaId, did, dpid, mac), or empty. */
    public static String mConfigInfo = "";
}
