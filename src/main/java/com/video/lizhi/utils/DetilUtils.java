package com.video.lizhi.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.nextjoy.library.net.StringResponseCallback;
import com.tencent.rtmp.TXVodPlayer;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.entry.DetilAdShowBean;
import com.video.lizhi.server.entry.TvADEntry;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ads of the detail page (top, bottom, the first recommended item) and of the search page bottom.
 * Each asks the ad server for its position (API_AD.getAD_API); a banner slot runs the banner waterfall
 * in its container, which stays hidden when the position has no code. The search page's player is
 * not used: the ad server gives banner codes only.
 */
public class DetilUtils {
    private static final int POS_DETAIL_TOP = 13, POS_DETAIL_BOTTOM = 14, POS_DETAIL_LIST = 15, POS_SEARCH_BOTTOM = 16;

    public interface GetDeBean {
        void call(DetilAdShowBean bean);
    }

    public static void showTvDetailTopAd(View container) {
        loadBanner(container, container, POS_DETAIL_TOP);
    }

    public static void showDitBomAd(View container) {
        loadBanner(container, container, POS_DETAIL_BOTTOM);
    }

    /** ad_layout holds the banner; rl_video_bottom (its parent row) shows only while there is one. */
    public static void showSearchBomAd(View ad_layout, View rl_video_bottom, TXVodPlayer player, Activity activity) {
        loadBanner(ad_layout, rl_video_bottom, POS_SEARCH_BOTTOM);
    }

    private static void loadBanner(final View container, final View row, int position) {
        row.setVisibility(View.GONE);
        API_AD.ins().getAD_API("DetilUtils", position, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String body, int code, String msg, int id, boolean isCache) {
                TvADEntry.TablePlaque plaque = code == 200 ? GsonUtils.json2Bean(body, TvADEntry.TablePlaque.class) : null;
                if (plaque != null && plaque.getCode_list() != null && !plaque.getCode_list().isEmpty()) {
                    row.setVisibility(View.VISIBLE);
                    ADBannerUtils.ins().loadAllAdList(container.getContext(), (ViewGroup) container, plaque.getCode_list());
                }
                return false;
            }
        });
    }

    /** The promoted item that replaces the first recommended video; null when there is none. */
    public static void showListData(final GetDeBean getDeBean) {
        API_AD.ins().getAD_API("DetilUtils", POS_DETAIL_LIST, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String body, int code, String msg, int id, boolean isCache) {
                DetilAdShowBean bean = null;
                try {
                    JSONArray list = new JSONObject(body).getJSONArray("code_list");
                    bean = GsonUtils.json2Bean(list.getJSONObject(0).toString(), DetilAdShowBean.class);
                } catch (Exception e) {
                }
                getDeBean.call(code == 200 ? bean : null);
                return false;
            }
        });
    }
}
