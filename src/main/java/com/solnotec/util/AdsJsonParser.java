/*
 * Turns a server-supplied JSON string of extra settings into an ExtraBean, logging the raw payload
 * first. Each recognised key is read as a string and parsed to an int only when it is present, so
 * absent keys leave the bean's own defaults in place.
 */
package com.solnotec.util;

import android.text.TextUtils;

import com.ubix.util.ULog;
import com.solnotec.bean.ExtraBean;

import org.json.JSONObject;

public class AdsJsonParser {

    public static ExtraBean parseExtra(String extraJson) {
        if (!TextUtils.isEmpty(extraJson)) {
            ULog.eNoClassName("------ads_json：", "服务器下发内容:" + extraJson);
        } else {
            ULog.eNoClassName("------ads_json:", "服务器下发内容为空");
        }

        // The bean is created even for null or empty input, so callers always get a non-null
        // object carrying its defaults.
        ExtraBean extraBean = new ExtraBean();

        if (!TextUtils.isEmpty(extraJson)) {
            try {
                // Malformed JSON or a non-numeric value jumps to the outer catch and skips the
                // remaining assignments; fields assigned before the failure keep their parsed
                // values.
                JSONObject extraResponse = new JSONObject(extraJson);
                // optString returns an empty string for a missing key, which the isEmpty checks
                // below treat as "not supplied".
                String SplashMappingType = extraResponse.optString("splash_mapping_type");
                String initType = extraResponse.optString("init_type");
                String SplashClickType = extraResponse.optString("splash_click_type");
                String jdSplashSize = extraResponse.optString("jd_splash_size");
                String attachMid = extraResponse.optString("check_material");
                String interactionType = extraResponse.optString("interaction_type");
                if (!TextUtils.isEmpty(SplashMappingType)) {
                    extraBean.SplashMappingType = Integer.parseInt(SplashMappingType);
                }
                if (!TextUtils.isEmpty(initType)) {
                    extraBean.initType = Integer.parseInt(initType.trim());
                }
                if (!TextUtils.isEmpty(interactionType)) {
                    extraBean.interactionType = Integer.parseInt(interactionType.trim());
                }
                if (!TextUtils.isEmpty(SplashClickType)) {
                    extraBean.SplashClickType = Integer.parseInt(SplashClickType);
                }

                if (!TextUtils.isEmpty(attachMid)) {
                    extraBean.checkMaterial = Integer.parseInt(attachMid);
                }
                try {
                    if (!TextUtils.isEmpty(jdSplashSize)) {
                        // Expects "width,height", e.g. "640,960" gives [640, 960]; a value with no
                        // comma sets index 0 and then throws on split[1], leaving index 1 at its
                        // default.
                        String[] split = jdSplashSize.split(",");
                        extraBean.jdSplashSize[0] = Integer.parseInt(split[0]);
                        extraBean.jdSplashSize[1] = Integer.parseInt(split[1]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return extraBean;
    }
}
