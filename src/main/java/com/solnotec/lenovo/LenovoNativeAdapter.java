/*
 * Serves self-rendered Lenovo native ads in three phases. loadNativeFeed validates the placement,
 * loads QcNativeData items, converts each one to a NativeAdBean and keeps only the accepted ones.
 * bindFeedViews later binds the item at the caller's index into a template container and wires its
 * clicks and exposures to base-class hooks. destroy releases the loaded items. Accepted beans and
 * their SDK items sit in two parallel lists, so index i of the list reported to the caller matches
 * index i of usableDataList. loadAd2 is empty.
 */
package com.solnotec.lenovo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lenovo.sdk.open.QcError;
import com.lenovo.sdk.open.QcNativeActionListener;
import com.lenovo.sdk.open.QcNativeData;
import com.lenovo.sdk.open.QcNativeLoadListener;
import com.lenovo.sdk.open.QcNativeLoader;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.selfrendering.INativeFeedAdActionListener;
import com.solnotec.adadapter.selfrendering.NativeAdBean;
import com.solnotec.adadapter.selfrendering.feed.NativeFeedAdapter;
import com.solnotec.adadapter.selfrendering.feed.NativeFeedInnerLoadCallbackListener;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.adapter.source.NativeAdParser;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.PriceParser;

import java.util.ArrayList;
import java.util.List;

public class LenovoNativeAdapter extends NativeFeedAdapter {
    /**
     * Holds every item the SDK returned, rejected ones included, so that destroy can release them.
     */
    private List<QcNativeData> nativeDataList;
    /**
     * Parallel to nativeAdList: same length and same order.
     */
    private List<QcNativeData> usableDataList;
    private SdkConfig sdkConfig;
    private List<NativeAdBean> nativeAdList;
    /**
     * Saved so that errors raised after binding reach the same load listener as load results.
     */
    private NativeFeedInnerLoadCallbackListener loadListener;

    @Override
    public void loadAd2() {

    }

    @Override
    public void bindFeedViews(int index, final ViewGroup templateContainer, List<View> myClickViews, List<ImageView> myCloseViews, INativeFeedAdActionListener actionListener) {
        super.bindFeedViews(index, templateContainer, myClickViews, myCloseViews, actionListener);
        // Negative indexes are ignored. An index past the end of usableDataList also leads to no
        // binding.
        if (index < 0) {
            return;
        }
        try {
            // The index addresses the accepted SDK items, in the same order as nativeAdList.
            if (usableDataList != null && usableDataList.size() > index) {
                RelativeLayout rlContent = new RelativeLayout(templateContainer.getContext());
                // The SDK binds the ad into a fresh RelativeLayout with the caller's click views,
                // and the view it returns is the one added to the container.
                View nativeView = usableDataList.get(index).bindAdToView(rlContent, myClickViews);
                // Drop views left in the container by an earlier Lenovo binding
                for (int i = 0; i < templateContainer.getChildCount(); i++) {
                    String className = templateContainer.getChildAt(i).getClass().getName();
                    if (className.contains("lenovo")) {
                        templateContainer.removeView(templateContainer.getChildAt(i));
                    }
                }
                // A view that already has a parent is left in place, so it is never added twice.
                if (nativeView.getParent() == null) {
                    templateContainer.addView(nativeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                // Errors from this listener are reported to the load listener tagged renderError,
                // unlike the dataError used for load failures.
                usableDataList.get(index).setNativeActionListener(new QcNativeActionListener() {
                    @Override
                    public void onClicked() {
                        logDebug(logPrefix, " nativeAdClick ");
                        onAdClick2();
                    }

                    @Override
                    public void onStatusChanged() {

                    }

                    @Override
                    public void onError(QcError qcError) {
                        logDebug(logPrefix, " onError: " + qcError.getErrorMessage());
                        if (loadListener != null) {
                            loadListener.onError(new ErrorInfo(qcError.getErrorCode(), qcError.getErrorMessage(), sdkConfig, "renderError"));
                        }
                    }

                    @Override
                    public void onExposed() {
                        logDebug(logPrefix, " nativeAdExposure ");
                        onAdExposure();
                    }
                });
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void loadNativeFeed(Activity activity2, SdkConfig sdkConfig1, UniteAdParams adParams2, NativeFeedInnerLoadCallbackListener listener2) {
        logPrefix = logPrefix + "Lenovo ";
        activity = activity2;
        loadListener = listener2;
        sdkConfig = sdkConfig1;
        // Null params or a placement id that parses negative ends the call with one renderError
        // and no request.
        if (adParams2 == null || PriceParser.parseLong(adParams2.placementId) < 0L) {
            if (listener2 != null) {
                listener2.onError(new ErrorInfo(-1, "参数错误", sdkConfig, "renderError"));
            }
            return;
        }
        QcNativeLoader mNativeLoader = new QcNativeLoader(activity2);
        mNativeLoader.setDownloadConfirmStatus(1);
        mNativeLoader.load(adParams2.placementId, new QcNativeLoadListener() {

            @Override
            public void onAdLoaded(List<QcNativeData> list) {
                logDebug(logPrefix, " onNativeAdLoad ");
                // Collects one reason per rejected item, newest first, and is used only when no
                // item was accepted.
                String errorMsg = "";
                // The raw list is kept for destroy, while nativeAdList and usableDataList hold
                // only accepted items.
                nativeDataList = list;
                nativeAdList = new ArrayList<>();
                usableDataList = new ArrayList<>();
                for (QcNativeData nativeData : list) {
                    if (nativeData == null) {
                        continue;
                    }
                    NativeAdBean adBean = NativeAdParser.fromLenovo(activity, nativeData);
                    // Only image ads with at least one image are usable
                    if (adBean.materialType == 0 && adBean.imgList.size() > 0) {
                        nativeAdList.add(adBean);
                        usableDataList.add(nativeData);
                    } else {
                        // Material type 1 gets the first message and any other rejection gets the
                        // second. For example, a video item followed by an image item without
                        // images yields the second message followed by the first.
                        errorMsg = (adBean.materialType == 1 ? "不支持视频类型;" : "图片返回为空;") + errorMsg;
                    }
                }
                if (listener2 != null) {
                    if (nativeAdList.size() == 0) {
                        // An empty list, or one in which every item was rejected, gives a single
                        // dataError carrying the collected reasons. An empty list gives an empty
                        // message.
                        listener2.onError(new ErrorInfo(-7002, errorMsg, sdkConfig1, "dataError"));
                    } else {
                        listener2.nativeAdLoad(nativeAdList, sdkConfig1);
                    }
                }
            }

            @Override
            public void onFailed(QcError qcError) {
                logDebug(logPrefix, " onError: " + qcError.getErrorMessage());
                if (listener2 != null) {
                    listener2.onError(new ErrorInfo(qcError.getErrorCode(), qcError.getErrorMessage(), sdkConfig1, "dataError"));
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Only the items from the latest onAdLoaded are destroyed, because each load replaces
        // nativeDataList.
        if (nativeDataList != null && nativeDataList.size() > 0) {
            for (int i = 0; i < nativeDataList.size(); i++) {
                nativeDataList.get(i).destroy();
            }
        }
    }
}
