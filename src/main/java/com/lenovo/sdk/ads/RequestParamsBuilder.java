package com.lenovo.sdk.ads;

import android.content.Context;

import org.json.JSONObject;

public interface RequestParamsBuilder {
    RequestParamsBuilder addParam(String key, String value);

    RequestParamsBuilder addJsonParam(String key, JSONObject value);

    JSONObject buildDeviceInfo(Context context);

    JSONObject buildParams(Context context, AdConfig config);

    String toQueryString(Context context);
}
