package com.video.lizhi.utils.ad;

import android.content.Context;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.utils.UMUpLog;

import java.util.HashMap;

/**
 * Base of the ad placement utils: the CSJ loader they share and the ad funnel statistics.
 */
public class ADBaseUtils {
    private static ADBaseUtils utils;

    /** 穿山甲广告加载对象，init 之后可用 */
    protected TTAdNative adNative;

    public static ADBaseUtils ins() {
        if (utils == null) utils = new ADBaseUtils();
        return utils;
    }

    public void init(Context context) {
        if (adNative == null)
            adNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    public enum ADStatisticsType {
        ad_request, ad_request_success, ad_request_faild, ad_visiable_success, ad_visiable_faild, ad_click
    }

    public enum ADType {
        CSJ, GDT, KS, FX, HUAWEI, XIAOMI, QEKJ, HI, QUTOUTIAO, CBX, UM, BAIDU
    }

    public void adStatistics(Context context, String slot, ADStatisticsType type, ADType adType, String codeId) {
        adStatistics(context, slot, type, adType, codeId, null, false);
    }

    public void adStatistics(Context context, String slot, ADStatisticsType type, ADType adType, String codeId, String errMsg) {
        adStatistics(context, slot, type, adType, codeId, errMsg, false);
    }

    public void adStatistics(Context context, String slot, ADStatisticsType type, ADType adType, String codeId, boolean isLoadFront) {
        adStatistics(context, slot, type, adType, codeId, null, isLoadFront);
    }

    /** 广告漏斗统计：以广告位为事件名，记录平台、阶段、代码位和失败原因 */
    public void adStatistics(Context context, String slot, ADStatisticsType type, ADType adType, String codeId, String errMsg, boolean isLoadFront) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type.name());
        map.put("platform", adType.name());
        map.put("code_id", String.valueOf(codeId));
        if (errMsg != null) map.put("error", errMsg);
        if (isLoadFront) map.put("load_front", "1");
        UMUpLog.upLog(context != null ? context : AppConfig2.getAppContext(), slot, map);
    }

    /** 按广点通应用广告的下载状态设置按钮文字 */
    public static void updateAdAction(TextView btn, NativeUnifiedADData ad) {
        if (!ad.isAppAd()) {
            btn.setText("浏览");
            return;
        }
        switch (ad.getAppStatus()) {
            case 0:
                btn.setText("下载");
                break;
            case 1:
                btn.setText("启动");
                break;
            case 2:
                btn.setText("更新");
                break;
            case 4:
                btn.setText(ad.getProgress() + "%");
                break;
            case 8:
                btn.setText("安装");
                break;
            case 16:
                btn.setText("下载失败，重新下载");
                break;
            default:
                btn.setText("浏览");
                break;
        }
    }

    public void close() {
    }
}
