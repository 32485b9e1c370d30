// Stand-in for Umeng share and social login (com.umeng.socialize): sign-in answers on the main looper with a fixed
// per-platform account (uid "stub_<platform>_uid", accessToken "stub_<platform>_token") that the backend replacement accepts.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        return true;
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        if (listener != null) main.post(() -> listener.onComplete(media, 0, new HashMap<>()));
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        main.post(() -> {
            listener.onStart(media);
            String id = "stub_" + media.name().toLowerCase() + "_uid";
            Map<String, String> data = new HashMap<>();
            data.put("uid", id);
            data.put("unionid", id);
            data.put("openid", id);
            data.put("name", media.name().toLowerCase() + " user");
            data.put("iconurl", "");
            data.put("accessToken", "stub_" + media.name().toLowerCase() + "_token");
            listener.onComplete(media, 2, data);
        });
    }
}
