/*
 * Turns a JSON ad response into a list of AdConfig objects. parseResponse parses the text, reads
 * the top-level error code, page and request descriptions, time periods from "pf" and slot
 * settings from "sl", then hands the "se" array to parseAds. parseAds builds one config per entry
 * from the constructor's slot values plus that entry's fields, and for some platform-2 entries
 * passes the "ad" string to a static method reached by reflection. The pageDesc field is
 * overwritten on each parseResponse call.
 */
package com.lenovo.sdk.ads;

import android.content.Context;

import com.lenovo.sdk.c.CloudBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告响应解析类
 */
public class AdResponseParser {

    /**
     * Stores the slot values that every parsed config inherits.
     */
    public AdResponseParser(String appId, int adSlotType, int adWidth, int maxCount, String adSource, int adHeight, int sequence) {
        this.appId = appId;
        this.adSlotType = adSlotType;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        this.sequence = sequence;
        this.maxCount = maxCount;
        this.adSource = adSource;
    }

    /**
     * 解析"se"数组中所有广告的信息
     *
     * @return List<AdConfig> 返回广告数据列表
     */
    private List<AdConfig> parseAds(Context context, JSONObject response,
                                    String pageDesc, String requestDesc,
                                    int adSlotType, int adWidth, int maxCount,
                                    List<TimePeriod> configs, String adMark,
                                    int adRefresh, String adSource, int adHeight,
                                    int sequence) {
        // A missing "se" array yields an empty list rather than null, and null entries are skipped
        // without notice.
        JSONArray seArr = response.optJSONArray("se");
        List<AdConfig> potentialItems = new ArrayList<>();
        if (seArr != null) {
            for (int i = 0; i < seArr.length(); i++) {
                JSONObject item = seArr.optJSONObject(i);
                if (item != null) {
                    // An exception while filling one entry is printed and only that entry is
                    // dropped, so one bad entry does not stop the rest.
                    try {
                        AdConfig config = new AdConfig();
                        config.source = adSource;
                        // styleType and renderType start at "0" and "2" and may be overridden by
                        // the source branch below.
                        config.styleType = String.valueOf(0);
                        config.renderType = "2";
                        config.requestDesc = requestDesc;
                        config.adMark = adMark;
                        config.adRefresh = adRefresh;
                        config.pageDesc = pageDesc;
                        config.adSlotType = adSlotType;
                        config.adWidth = adWidth;
                        config.adHeight = adHeight;
                        config.sequence = sequence;

                        config.tpid = item.optString("id", "");
                        // Missing fields take defaults; platformType defaults to 2, so an entry
                        // without "pt" is treated as platform 2.
                        config.platformType = item.optInt("pt", 2);
                        config.assetType = item.optInt("ast", 0);
                        config.interactType = item.optInt("it", 0);
                        config.adType = item.optInt("at", 0);
                        config.clickType = item.optInt("ct", 0);
                        config.mp = item.optInt("mp",0);
                        PrefStore.fillResponseCodes(item);
                        // renderType depends on source: for "2", asset type 1 gives "3", 3 gives
                        // "4" and others keep "2"; "3" always gives "0"; "6" gives "2" only when
                        // interactType is 1, else "0"; "1" keeps renderType and sets styleType to
                        // adType, or to "9" unless platformType is 2. For example source "1" with
                        // at 5 and pt 1 gives styleType "9".
                        if ("2".equals(config.source)) {
                            switch (config.assetType) {
                                case 1:
                                    config.renderType = "3";
                                    break;
                                case 3:
                                    config.renderType = "4";
                                    break;
                            }
                        } else if ("3".equals(config.source)) {
                            config.renderType = "0";
                        } else if ("6".equals(config.source)) {
                            config.renderType = config.interactType == 1 ? "2" : "0";
                        } else if ("1".equals(config.source)) {
                            config.styleType = String.valueOf(config.adType);
                            if (config.platformType != 2)
                                config.styleType = String.valueOf(9);
                        }
                        config.adData = item.optString("ad", "");
                        config.itemDesc = item.optString("pd", "");
                        config.aaFlag = item.optInt("aa", 0);
                        config.ddFlag = item.optInt("dd", 0);
                        // For platform 2 with ad type 1, 2, 3, 5 or 23, the ad data string and the
                        // application context go to a static method "i" of a class looked up by
                        // reflection; type 3 first saves the data through PrefStore and also
                        // passes aaFlag and adSlotType.
                        if (config.platformType == 2 && config.adType == 1) {
                            ReflectUtil.invokeStaticMethod(CloudBridge.CLOUD_PACKAGE + ".y.o.a",
                                    null,
                                    "i",
                                    new Class[]{Context.class, String.class},
                                    context.getApplicationContext(),
                                    config.adData);
                        } else if (config.platformType == 2 && config.adType == 2) {
                            ReflectUtil.invokeStaticMethod(CloudBridge.CLOUD_PACKAGE + ".b.o.a",
                                    null,
                                    "i",
                                    new Class[]{Context.class, String.class},
                                    context.getApplicationContext(),
                                    config.adData);

                        } else if (config.platformType == 2 && config.adType == 3) {
                            PrefStore.saveTokenA(context, config.adData);
                            ReflectUtil.invokeStaticMethod(CloudBridge.CLOUD_PACKAGE + ".p.o.a",
                                    null,
                                    "i",
                                    new Class[]{Context.class, String.class, int.class,int.class},
                                    context.getApplicationContext(),
                                    config.adData,
                                    config.aaFlag,
                                    config.adSlotType);

                        } else if (config.platformType == 2 && config.adType == 5) {
                            ReflectUtil.invokeStaticMethod(CloudBridge.CLOUD_PACKAGE + ".s.o.a",
                                    null,
                                    "i",
                                    new Class[]{Context.class, String.class},
                                    context.getApplicationContext(),
                                    config.adData);

                        } else if (config.platformType == 2 && config.adType == 23) {
                            ReflectUtil.invokeStaticMethod(CloudBridge.CLOUD_PACKAGE + ".z.o.a",
                                    null,
                                    "i",
                                    new Class[]{Context.class, String.class},
                                    context.getApplicationContext(),
                                    config.adData);
                        }
                        config.hideInfo = item.optInt("hi", 0);
                        config.ol = item.optInt("ol", 0);
                        config.order = item.optInt("o", 0);
                        config.ao = item.optInt("ao", 0);
                        config.cs = item.optInt("cs", 0);
                        // ci is read as seconds and stored multiplied by 1000; for example ci 5
                        // becomes 5000.
                        config.ciMillis = item.optInt("ci", 0);
                        config.ciMillis *= 1000;
                        config.dr = item.optInt("dr", 0);
                        config.ds = item.optInt("ds", 0);
                        config.dc = item.optInt("dc", 0);
                        config.hr = item.optInt("hr", 0);
                        config.hs = item.optInt("hs", 0);
                        config.hc = item.optInt("hc", 0);
                        config.nc = item.optInt("nc", 0);
                        config.ns = item.optInt("ns", 0);
                        config.ac = item.optInt("ac", 1);
                        config.ft = item.optInt("ft", 0);
                        // An "an" that is 0 or absent falls back to the constructor's maxCount;
                        // for example maxCount 3 with no "an" gives adNum 3.
                        int an = item.optInt("an", 0);
                        if (an == 0)
                            an = maxCount;
                        config.adNum = an;
                        config.yvi = item.optInt("yvi", 0);
                        config.ri = item.optInt("ri", 0);
                        config.ei = item.optInt("ei", 0);
                        config.vs = item.optInt("vs", 0);
                        config.sa = item.optInt("sa", 0);
                        // sa is kept only for source "1" and forced to 0 for every other source.
                        if (!"1".equals(config.source)) {
                            config.sa = 0;
                        }
                        config.sr = item.optInt("sr", 0);
                        config.tr = item.optInt("tr", 0);
                        config.pl = item.optInt("pl", 0);
                        config.rc = item.optInt("rc", 0);

                        config.ee = item.optString("ee", "");
                        config.cv = item.optInt("cv", 0);
                        config.cvt = item.optInt("cvt", 0);
                        config.oid = item.optInt("oid", 0);
                        // sss, ess and hss default to 2000, 1 and 3 when absent, and ac above
                        // defaults to 1; the other integer fields here default to 0.
                        config.sss = item.optInt("sss", 2000);
                        config.ess = item.optInt("ess", 1);
                        config.rct = item.optInt("rct", 0);
                        config.hss = item.optInt("hss", 3);
                        // Each config gets its own list built from the same parsed periods via
                        // toEntry; with no periods this field is not assigned.
                        if (configs.size() > 0) {
                            config.periodEntries = new ArrayList<>();
                            for (TimePeriod o : configs) {
                                config.periodEntries.add(o.toEntry());
                            }
                        }
                        // Filtering runs after all fields are read and the reflective calls are
                        // made, so a dropped entry has still triggered them. Kept are platform 2
                        // with ad type 1, 2, 3, 5 or 23 and platform 1 with any ad type; every
                        // other platform is dropped.
                        if (config.platformType == 2) {
                            // 仅保留支持的广告类型
                            if (!(config.adType == 1
                                    || config.adType == 2
                                    || config.adType == 3
                                    || config.adType == 5
                                    || config.adType == 23)) {
                                continue;
                            }
                        } else if (config.platformType != 1) {
                            continue;
                        }
                        potentialItems.add(config);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return potentialItems;
    }


    String appId = "";
    /**
     * Replaced by the "pd" value on each parseResponse call, so the parser holds the latest
     * response's value.
     */
    String pageDesc = "";
    String adSource = "";
    int sequence;
    int adSlotType;
    int adWidth;
    int adHeight;
    int maxCount;

    /**
     * 解析请求响应返回的Json
     *
     * @param context 上下文
     * @param resp    接口返回的数据
     * @return List<AdConfig>广告具体信息列表
     */
    public List<AdConfig> parseResponse(Context context, String resp) {
        // Returns null when resp is not valid JSON, throws RuntimeException for a non-zero error
        // code, and otherwise returns a list that may be empty.
        List<AdConfig> t1AdItems = new ArrayList<>();
        JSONObject json = null;
        try {
            json = new JSONObject(resp);
        } catch (Exception e) {
            //invalid format
        }
        if (json == null)
            return null;
        // A missing "ec" defaults to "0", which is treated as success below.
        String ec = json.optString("ec", "0");
        String requestDesc = json.optString("rd", "");
        String msg = json.optString("msg", "");
        pageDesc = json.optString("pd", "");
        List<TimePeriod> configs = new ArrayList<>();
        JSONArray alarr = json.optJSONArray("pf");
        if (alarr != null) {
            for (int i = 0; i < alarr.length(); i++) {
                JSONObject item = alarr.optJSONObject(i);
                if (item != null) {
                    TimePeriod c = new TimePeriod();
                    c.start = item.optInt("st", 0);
                    c.end = item.optInt("et", 0);
                    c.ratio = item.optInt("tr", 0);
                    // A period is kept only when st is below et and tr lies in 0 to 100; for
                    // example st 10 with et 5 is dropped, and so is tr 150.
                    if (c.start >= c.end || c.ratio < 0 || c.ratio > 100) {
                        continue;
                    }
                    configs.add(c);
                }
            }
        }

        String adMark = "";
        int adRefresh = 0;
        // Without an "sl" object, adMark stays empty and adRefresh stays 0.
        JSONObject slObj = json.optJSONObject("sl");
        if (slObj != null) {
            adMark = slObj.optString("am", "");
            adRefresh = slObj.optInt("rm", 0);
        }

        // The error check comes after pageDesc is read, so the report carries it; a failure
        // reports event 5001 with code and message and then throws, so callers must catch
        // RuntimeException.
        if (!"0".equals(ec)) {
            new EventReporter(pageDesc, "", 5001, "code:" + ec + " message:" + msg).report(context);
            throw new RuntimeException("code:" + ec + " message:" + msg);
        }

        List<AdConfig> potentialItems = parseAds(context, json, pageDesc, requestDesc,
                adSlotType, adWidth, maxCount, configs, adMark, adRefresh, adSource, adHeight, sequence);

        if (potentialItems.size() > 0) {
            t1AdItems.addAll(potentialItems);
        }

        return t1AdItems;
    }
}
