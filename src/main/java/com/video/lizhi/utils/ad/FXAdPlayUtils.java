/*
 * Records a request for the FX ad slot and sizes the host container before starting a load.
 * onCreate is the only entry point that fills the fields: the shorter overload forwards with
 * errorSet false, and the full one stores the views, callback and ad bean, reports the request,
 * sizes rootView and then calls initView, which calls loadAD. loadAD returns at once while
 * isLoading is true and otherwise only reads the bean's code id. The onResume, onPause and
 * onDestroy hooks have empty bodies.
 */
package com.video.lizhi.utils.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qamob.api.core.nativead.QaNativeAdBaseView;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADShowVideoChanger;

public class FXAdPlayUtils extends ADBaseUtils {

    private ViewGroup rootView;

    String TAG = "PreMediaDemoActivity";
    /**
     * Checked by loadAD as a guard; while true, loadAD returns before touching the bean.
     */
    private boolean isLoading = false;

    private Context mContext;
    private boolean isFull = false;
    /**
     * Reset to false by every full onCreate call.
     */
    private boolean isLoaded = false;

    private QaNativeAdBaseView native_ad_container_cbx;
    private ImageView image_cbx;
    private FrameLayout video_container_cbx;
    private boolean isLoadFront = true;
    private boolean isError = false;
    private ADShowVideoChanger adShowVideoChanger;

    /**
     * Set by onCreate; loadAD reads it with no null check, so initView must not run before
     * onCreate has stored a bean.
     */
    private NewAdSubstituteAll newAdSubstituteAll;

    private void initView() {

        loadAD();
    }

    private void loadAD() {
        if(isLoading){
            return;
        }
        if (!TextUtils.isEmpty(newAdSubstituteAll.getCode_id())){
            newAdSubstituteAll.getCode_id();
        }
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onDestroy() {

    }

    /**
     * @param rootView
     * @param adShowVideoChanger
     * @param isFull             是否全屏
     */
    public void onCreate(ViewGroup rootView, NewAdSubstituteAll bean,Context mContext, ADShowVideoChanger adShowVideoChanger, boolean isFull, QaNativeAdBaseView native_ad_container_cbx, ImageView image_cbx, FrameLayout video_container_cbx, boolean isLoadFront) {
        // Delegates with errorSet false, so isError always ends up false through this overload.
        onCreate(rootView, bean,mContext, adShowVideoChanger, isFull, false, native_ad_container_cbx, image_cbx, video_container_cbx, isLoadFront);
    }

    /**
     * @param rootView           容器，非全屏时按16:9设置宽高
     * @param adShowVideoChanger
     * @param isFull             是否全屏
     */
    public void onCreate(ViewGroup rootView, NewAdSubstituteAll bean,Context mContext, ADShowVideoChanger adShowVideoChanger, boolean isFull, boolean errorSet, QaNativeAdBaseView native_ad_container_cbx, ImageView image_cbx, FrameLayout video_container_cbx, boolean isLoadFront) {
        this.mContext = mContext;

        this.rootView = rootView;
        this.isLoadFront = isLoadFront;
        this.isFull = isFull;
        this.isError = errorSet;
        this.video_container_cbx = video_container_cbx;
        this.native_ad_container_cbx = native_ad_container_cbx;
        this.image_cbx = image_cbx;
        this.adShowVideoChanger = adShowVideoChanger;
        this.newAdSubstituteAll = bean;
        // Reads the bean's code id, so bean must be non-null. The upload and the ad_request
        // statistic are sent before sizing and loading, so a request is recorded even if the later
        // steps fail.
        API_AD.ins().fxAdUpload("FX_TP", 3, newAdSubstituteAll.getCode_id(),null);
        adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ADType.FX, "fqys_a_tp", isLoadFront);
        // Cleared here so each onCreate starts a fresh load state.
        isLoaded = false;
        // Full screen takes the whole screen; otherwise the height is 9/16 of the width with
        // integer division, e.g. width 1080 gives 1080 * 9 / 16 = 607 (607.5 truncated).
        if (isFull) {
            rootView.getLayoutParams().width = AppConfig2.getScreenWidth(); // 设置为屏幕尺寸
            rootView.getLayoutParams().height = AppConfig2.getScreenHeight();
        } else {
            rootView.getLayoutParams().width = AppConfig2.getScreenWidth(); // 设置为屏幕尺寸
            rootView.getLayoutParams().height = AppConfig2.getScreenWidth() * 9 / 16;
        }
        // Runs last so loadAD sees the bean and flags set above.
        initView();
    }

}
