package com.video.lizhi.utils.umeng;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** QQ / WeChat sign-in through Umeng: answers with the platform account's ids and profile. */
public class UMLoginUtil {
    private final Activity activity;

    public UMLoginUtil(Activity activity) {
        this.activity = activity;
    }

    public void login(SHARE_MEDIA media, final LoginCallBack callBack) {
        UMShareAPI.get(activity).getPlatformInfo(activity, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                callBack.onSuccess(data.get("unionid"), data.get("name"), data.get("iconurl"), data.get("gender"), data.get("accessToken"));
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                callBack.onFailed(t == null ? "" : t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                callBack.onFailed("cancel");
            }
        });
    }

    /** Forgets the WeChat and QQ authorisations (on logout). */
    public void deleteAuth() {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, null);
    }
}
