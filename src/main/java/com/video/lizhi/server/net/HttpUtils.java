package com.video.lizhi.server.net;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.nextjoy.library.callback.JsonArrayResponseCallback;
import com.nextjoy.library.callback.JsonCallback;
import com.nextjoy.library.net.StringResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a form to the backend through OkGo's OkHttpClient and answers the callback on the main
 * looper with the unwrapped "data" of the answer {code, msg, data}; success is code 200.
 */
public class HttpUtils {
    public static final int NET_ERROR = -1;
    /** Set when the last request could not reach the backend. */
    public static boolean isHttpError;
    private static HttpUtils ins;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized HttpUtils ins() {
        if (ins == null) {
            ins = new HttpUtils();
        }
        return ins;
    }

    public void cancelTag(String tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    /** params are name, value pairs; callback is a StringResponseCallback, JsonCallback, JsonArrayResponseCallback or null. */
    public void post(String tag, String path, final Object callback, Object... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.add(String.valueOf(params[i]), params[i + 1] == null ? "" : String.valueOf(params[i + 1]));
        }
        Request request = new Request.Builder().url(ServerAddressManager.getBaseAddress() + path)
                .tag(tag).post(form.build()).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                isHttpError = true;
                answer(callback, NET_ERROR, String.valueOf(e.getMessage()), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                try {
                    JSONObject root = new JSONObject(body);
                    isHttpError = false;
                    answer(callback, root.optInt("code", response.code()), root.optString("msg"), root.opt("data"));
                } catch (Exception e) {
                    isHttpError = true;
                    answer(callback, response.code(), response.message(), null);
                }
            }
        });
    }

    private void answer(final Object callback, final int code, final String msg, final Object data) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback instanceof JsonCallback) {
                    ((JsonCallback) callback).onJsonResponse(data instanceof JSONObject ? (JSONObject) data : null, code, msg, 0, false);
                } else if (callback instanceof JsonArrayResponseCallback) {
                    ((JsonArrayResponseCallback) callback).onJsonArrayResponse(data instanceof JSONArray ? (JSONArray) data : null, code, msg, 0, false);
                } else if (callback instanceof StringResponseCallback) {
                    ((StringResponseCallback) callback).onStringResponse(data == null || data == JSONObject.NULL ? "" : data.toString(), code, msg, 0, false);
                }
            }
        });
    }
}
