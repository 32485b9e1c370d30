package com.video.lizhi.utils.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.utils.GsonUtils;

/**
 * 下载页广告：向后台取广告位 10 的列表，按个人中心广告的方式依次加载。
 */
public class ADDownloadUtils extends ADUserCenterUtils {
    private static ADDownloadUtils utils;

    public static ADDownloadUtils ins() {
        if (utils == null) utils = new ADDownloadUtils();
        return utils;
    }

    @Override
    public void loadAllAdList(final Context mContext, final ViewGroup rootView) {
        API_AD.ins().getAD_API("fullAD", 10, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int statusCode, String content, int type, boolean isCache) {
                if (statusCode == 200) {
                    ADData data = GsonUtils.json2Bean(response, ADData.class);
                    if (data != null) {
                        loadAllAdList(mContext, rootView, data.getCode_list());
                    }
                }
                return false;
            }
        });
    }
}
