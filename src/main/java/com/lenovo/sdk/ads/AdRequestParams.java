/*
 * Accumulates request parameters in two forms, a list of key=value pairs joined into a sorted
 * query string and a JSON object. buildDeviceInfo adds device, app, network, extra and operator
 * details to that same JSON, and buildParams skips them when the config's hideInfo is 1.
 */
package com.lenovo.sdk.ads;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数拼接类
 */
public class AdRequestParams implements RequestParamsBuilder {

    public List<String> params = new ArrayList<>();
    public JSONObject json = new JSONObject();

    @Override
    public RequestParamsBuilder addParam(String key, String value) {
        // Null or empty values are dropped from both the list and the JSON.
        if (TextUtils.isEmpty(value))
            return this;
        // Each parameter is stored twice: as key=value (value URL-encoded) for toQueryString and as
        // a JSON field.
        params.add(key + "=" + Uri.encode(value));
        // A JSONException is swallowed, so a failed put leaves the query entry without a matching
        // JSON field.
        try {
            json.put(key, value);
        } catch (JSONException e) {
        }
        return this;
    }

    @Override
    public RequestParamsBuilder addJsonParam(String key, JSONObject value) {
        if (value == null)
            return this;

        try {
            json.put(key, value);
        } catch (JSONException e) {

        }
        return this;
    }

    @Override
    public JSONObject buildDeviceInfo(Context context) {
        // Each field is written into the shared json object, and that same object is returned; a
        // put that throws skips the remaining fields.
        try {
            json.put("di", DeviceInfoProvider.getInstance(context).getDeviceInfo(context));
            json.put("ai", DeviceInfoProvider.getInstance(context).getAppInfo(context));
            json.put("net", DeviceInfoProvider.getInstance(context).getNetworkInfo(context));
            json.put("se", DeviceInfoProvider.getInstance(context).getExtraInfo(context));
            json.put("spn", DeviceInfoProvider.getInstance(context).getOperatorName());
            json.put("spc", DeviceInfoProvider.getInstance(context).getOperatorCode());
        } catch (JSONException e) {
        }
        return json;
    }

    @Override
    public JSONObject buildParams(Context context, AdConfig config) {
        if (config.hideInfo == 1) {
            return json;
        } else {
            return buildDeviceInfo(context);
        }
    }

    @Override
    public String toQueryString(Context context) {
        // Sorting reorders the stored list in place; for example b=2 added before a=1 still
        // produces a=1&b=2.
        Collections.sort(params);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            if (i != 0)
                b.append('&');
            b.append(params.get(i));
        }
        return b.toString();
    }
}
