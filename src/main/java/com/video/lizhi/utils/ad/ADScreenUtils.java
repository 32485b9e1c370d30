/*
 * Holds helpers for screen ads. One helper turns intent extras into a GDT VideoOption. The
 * singleton offers CSJ and GDT loaders that take a context, a parent view and an ad id, with
 * overloads that pass false for is_red_list.
 */
package com.video.lizhi.utils.ad;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.nextjoy.library.util.DpUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.video.lizhi.AppConfig2;

public class ADScreenUtils extends ADBaseUtils {


    @Nullable
    public static VideoOption getVideoOption(Intent intent) {
        if (intent == null) {
            return null;
        }
        if (!intent.getBooleanExtra("none_option", false)) {
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(intent.getIntExtra("network", VideoOption.AutoPlayPolicy.ALWAYS));
            builder.setAutoPlayMuted(intent.getBooleanExtra("mute", true));
            builder.setDetailPageMuted(intent.getBooleanExtra("detail_page_muted", false));
            builder.setNeedCoverImage(intent.getBooleanExtra("need_cover", true));
            builder.setNeedProgressBar(intent.getBooleanExtra("need_progress", true));
            builder.setEnableDetailPage(intent.getBooleanExtra("enable_detail_page", true));
            builder.setEnableUserControl(intent.getBooleanExtra("enable_user_control", false));
            return builder.build();
        }
        return null;

    }


    private static ADScreenUtils utils;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static ADScreenUtils ins() {
        if (utils == null) {
            utils = new ADScreenUtils();
        }
        return utils;
    }





    public void loadCSJScreen(Context mContext, ViewGroup parentView, String ad_id) {
        loadCSJScreen(mContext, parentView, ad_id, false);
    }

    public void loadGDTScreen(Context mContext, ViewGroup parentView, String ad_id) {
        loadGDTScreen(mContext, parentView, ad_id, false);
    }


    public void loadCSJScreen(Context mContext, ViewGroup parentView, String ad_id, boolean is_red_list) {
        init(mContext);
        parentView.setVisibility(View.VISIBLE);
        DpUtils.dp2px(mContext, AppConfig2.getScreenHeight());

    }

    public void loadGDTScreen(Context mContext, ViewGroup parentView, String ad_id, boolean is_red_list) {

    }


}
