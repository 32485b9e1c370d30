/*
 * Loads one ad through the AiClkAdManager SDK into a container the caller passes in, and shows it
 * either as the SDK's video view or as an inflated image-and-title layout. Each stage of the ad's
 * life is reported to the server through API_AD and to the shared adStatistics hook. LoadKPAd
 * sizes the container, logs the request, then starts an asynchronous request. Its listener renders
 * the ad and binds click, exposure and display-failure callbacks. The request and the delivered ad
 * object are kept in fields so close can empty the container and destroy the ad later, and every
 * failure path ends in ADShowVideoChanger.showError so the caller can move on.
 */
package com.video.lizhi.utils.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nextjoy.library.log.AppLogger;
import com.qamob.api.core.nativead.QaNativeAdBaseView;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADShowVideoChanger;
import com.video.lizhi.utils.AdIDUtils;
import com.video.lizhi.utils.BitmapLoader;

import java.util.Arrays;
import java.util.List;

public class QumengADUtils extends ADBaseUtils {
    /**
     * Container from the latest LoadKPAd call; close empties this one, so a second load replaces
     * the first container.
     */
    private ViewGroup rootView;

    /**
     * Returns before anything is shown, because results arrive later on the SDK listener;
     * isLoadFront is only forwarded to adStatistics to tag every event of this load.
     */
    public void LoadKPAd(final ViewGroup rootView, final NewAdSubstituteAll newAdSubstituteAll, final Context mContext, final ADShowVideoChanger adShowVideoChanger, boolean isNativeExpres, boolean vertical, QaNativeAdBaseView qaNativeAdBaseView,
                         ImageView topRightView, FrameLayout topRightSplabView,boolean isLoadFront) {
        this.rootView = rootView;
        // Clears any earlier ad before sizing, so views from a previous load never stay under the
        // new one.
        rootView.removeAllViews();
        int height;
        int width;
        // Native-express mode fills the whole screen; otherwise the box is full width at 16:9,
        // e.g. a 1080 px wide screen gives 1080 * 9 / 16 = 607 px high after integer division.
        if (isNativeExpres) {
            width = AppConfig2.getScreenWidth();
            height = AppConfig2.getScreenHeight();
        } else {
            width = AppConfig2.getScreenWidth();
            height = AppConfig2.getScreenWidth() * 9 / 16;
        }
        // Writes into the existing layout params, so rootView must already have params set,
        // otherwise getLayoutParams returns null and this throws.
        rootView.getLayoutParams().width = width;
        rootView.getLayoutParams().height = height;
        // Falls back to AdIDUtils.QUMENG_QT_ID when the entry's code id is null or empty; the
        // fxAdUpload calls still send the entry's own value.
        final String code_id = TextUtils.isEmpty(newAdSubstituteAll.getCode_id()) ? AdIDUtils.QUMENG_QT_ID : newAdSubstituteAll.getCode_id();
        // Each fxAdUpload sends a numeric stage code: 3 before the request, 4 on load, 1 on
        // exposure, 2 on click and 5 on every failure path.
        API_AD.ins().fxAdUpload("qumeng", 3, newAdSubstituteAll.getCode_id(), null);
        adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ADType.QUTOUTIAO, code_id,isLoadFront);

        AppLogger.d("请求aiclk");
        // The request is kept in a field; invokeADV runs only if the SDK returned one, so a null
        // request gives no callback and no error report.
        request = AiClkAdManager.getInstance().createAdRequest();
        AdRequestParam requestParam = new AdRequestParam.Builder()
                .adslotID(code_id)
                .adType(3)
                .adLoadListener(
                        new AdRequestParam.ADLoadListener() {
                            @Override
                            public void onADLoaded(IMultiAdObject iMultiAdObject) {
                                AppLogger.d("aiclk--onADLoaded");
                                try {
                                    if (iMultiAdObject != null) {
                                        // Stored so close can destroy it later.
                                        adModel = iMultiAdObject;
                                        API_AD.ins().fxAdUpload("qumeng", 4, newAdSubstituteAll.getCode_id(), null);
                                        adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ADType.QUTOUTIAO, code_id,isLoadFront);

                                        int materialType = iMultiAdObject.getMaterialType();
                                        // Material types 4 and 9 take the video path; every other
                                        // value is rendered as an image ad.
                                        if (materialType == 4 || materialType == 9) {
                                            View videoView = iMultiAdObject.getVideoView(rootView.getContext()); // fetch the video view
                                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            // Timer arguments differ per path, (0, 15) for video
                                            // and (1, 5) for image; their meaning lies in
                                            // ADShowVideoChanger.
                                            adShowVideoChanger.showTimer(0, 15);
                                            rootView.addView(videoView, layoutParams);
                                        } else {
                                            adShowVideoChanger.showTimer(1, 5);
                                            View inflate = View.inflate(mContext, R.layout.qumeng_imagead_layout_az, null);

                                            ImageView adImage = (ImageView) inflate
                                                    .findViewById(R.id.ad_image);
                                            TextView title = (TextView) inflate.findViewById(R.id.title);

                                            title.setText(iMultiAdObject.getTitle() + "");

                                            List<String> imageUrls = iMultiAdObject.getImageUrls();
                                            // Only the first image URL is used; an empty list
                                            // throws here, and the catch below reports it as a
                                            // display failure.
                                            BitmapLoader.ins().loadImage(mContext, imageUrls.get(0), adImage);
                                            rootView.addView(inflate);
                                        }

                                        // Click and exposure tracking is tied to rootView, so the
                                        // container must keep holding the ad views until close.
                                        iMultiAdObject.bindEvent(
                                                rootView /** 重要：请传入您展示广告的 ViewGroup */,
                                                Arrays.asList(rootView) /** 推荐传入您展示广告的所有 View（含 ViewGroup），便于 SDK 防误点 */,
                                                new IMultiAdObject.ADEventListener() /** 事件回调接口类 */ {
                                                    @Override
                                                    public void onAdClick() {
                                                        AppLogger.d("aiclk--onAdClick");
                                                        Log.i("aiclk", "onAdClick... ...");
                                                        API_AD.ins().fxAdUpload("qumeng", 2, newAdSubstituteAll.getCode_id(), null);

                                                        adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.QUTOUTIAO, code_id,isLoadFront);

                                                    }

                                                    @Override
                                                    public void onADExposed() {
                                                        // The container is made visible on exposure, not on
                                                        // load.
                                                        rootView.setVisibility(View.VISIBLE);
                                                        AppLogger.d("aiclk--onADExposed");
                                                        API_AD.ins().fxAdUpload("qumeng", 1, newAdSubstituteAll.getCode_id(), null);
                                                        adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.QUTOUTIAO, code_id,isLoadFront);
                                                        Log.i("aiclk", "onADExposed... ...");

                                                    }

                                                    @Override
                                                    public void onAdFailed(String s) {
                                                        AppLogger.d("aiclk--onAdFailed");
                                                        adShowVideoChanger.showError(s);
                                                        API_AD.ins().fxAdUpload("qumeng", 5, newAdSubstituteAll.getCode_id(), null);
                                                        adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_visiable_faild, ADBaseUtils.ADType.QUTOUTIAO, code_id,isLoadFront);
                                                        Log.i("aiclk", "onAdFailed... ...");
                                                    }
                                                });
                                    } else {
                                        adShowVideoChanger.showError("");
                                        API_AD.ins().fxAdUpload("qumeng", 5, newAdSubstituteAll.getCode_id(), null);
                                        adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_visiable_faild, ADBaseUtils.ADType.QUTOUTIAO, code_id,isLoadFront);
                                    }
                                } catch (Exception e) {
                                    adShowVideoChanger.showError(e.getMessage());
                                    API_AD.ins().fxAdUpload("qumeng", 5, newAdSubstituteAll.getCode_id(), null);
                                    adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_visiable_faild, ADBaseUtils.ADType.QUTOUTIAO, code_id,isLoadFront);
                                }
                            }

                            @Override
                            public void onAdFailed(String s) {
                                AppLogger.d("aiclk--onAdFailed" + s);
                                adShowVideoChanger.showError(s);
                                API_AD.ins().fxAdUpload("qumeng", 5, newAdSubstituteAll.getCode_id(), null);
                                adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.QUTOUTIAO, code_id,isLoadFront);
                            }
                        }).build();
        if (request != null) {
            request.invokeADV(requestParam);
        }
    }


    @Override
    public void close() {
        super.close();
        if (rootView != null)
            rootView.removeAllViews();
        if (adModel != null) {
            adModel.destroy();
        }
        if (rootView != null) {
            rootView.setClickable(false);
        }
    }


    /**
     * Set by each LoadKPAd call; the newest request replaces the old one.
     */
    private IMultiAdRequest request;

    /**
     * Latest ad delivered by onADLoaded; stays null until a load succeeds.
     */
    private IMultiAdObject adModel;
}
