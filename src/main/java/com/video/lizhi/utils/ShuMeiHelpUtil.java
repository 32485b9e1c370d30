package com.video.lizhi.utils;

import android.app.Activity;

/**
 * Device check before an SMS code or login request. It answers with the device's box id, the
 * token the backend takes with those requests.
 */
public class ShuMeiHelpUtil {

    public interface ShuMeiCallBack {
        void onSucceed(String tokenBox);
    }

    public static void startShuMei(Activity activity, ShuMeiCallBack callBack) {
        callBack.onSucceed(PhoneInfoUtil.getOneDeviceId(activity));
    }
}
