/*
 * Loads and shows a Lenovo QcReward video. loadAd saves the listener and builds the QcReward from
 * the base class's placement id, with a listener that logs each SDK event and forwards it as a
 * RewardInnerListener call. It then starts loading and installs a download-confirm handler. When
 * the SDK asks to confirm an app download, the handler fetches app info and shows a dialog whose
 * outcome confirms or cancels the SDK callback. show displays the ad built by the latest loadAd.
 */
package com.solnotec.lenovo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lenovo.sdk.open.QcAppDownloadListener;
import com.lenovo.sdk.open.QcAppInfo;
import com.lenovo.sdk.open.QcAppInfoCallback;
import com.lenovo.sdk.open.QcDownloadConfirmCallback;
import com.lenovo.sdk.open.QcError;
import com.lenovo.sdk.open.QcReward;
import com.lenovo.sdk.open.QcRewardActionListener;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.reward.RewardAdapter;
import com.solnotec.adadapter.template.reward.RewardInnerListener;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

public class LenovoRewardAdapter extends RewardAdapter {
    private QcReward rewardAd;
    /**
     * Callbacks read this field when they fire, so after a second loadAd, events from the older ad
     * reach the newest listener.
     */
    private RewardInnerListener rewardListener;

    /**
     * The activity argument is unused, and nothing happens before the first loadAd.
     */
    @Override
    public void show(Activity activity) {
        if (rewardAd != null) {
            rewardAd.showAd();
        }
    }

    @Override
    public void loadAd(Activity activity, SdkConfig sdkConfig, UniteAdParams adParams, RewardInnerListener listener) {
        super.loadAd(activity, sdkConfig, adParams, listener);
        rewardListener = listener;
        logTag = logTag + "_lenovo    ";
        // The placement id comes from the base class's adParams, not directly from the
        // adParams argument.
        String placeId = this.adParams.placementId;
        rewardAd = new QcReward(activity, placeId, new QcRewardActionListener() {
            @Override
            public void onAdLoaded() {
                logDebug(logTag, "onAdLoaded ");
                if (rewardListener != null) {
                    rewardListener.onAdLoadSuccess(sdkConfig);
                }
            }

            @Override
            public void onAdError(QcError qcError) {
                // onAdError maps to a playback error with the raw code and message, while
                // onAdFailed below maps to a load error wrapped in ErrorInfo, so the two reach
                // different listener methods.
                logDebug(logTag, "onAdError");
                if (rewardListener != null) {
                    rewardListener.onVideoPlayError(qcError.getErrorCode(), qcError.getErrorMessage());
                }
            }

            @Override
            public void onAdFailed(QcError qcError) {
                logDebug(logTag, "onError code: " + qcError.getErrorCode() + "  msg:" + qcError.getErrorMessage());
                if (rewardListener != null) {
                    rewardListener.onError(new ErrorInfo(qcError.getErrorCode(), qcError.getErrorMessage(), sdkConfig, "dataError"));
                }
            }

            @Override
            public void onAdExposed() {
                logDebug(logTag, "onAdExposed");
                if (rewardListener != null) {
                    rewardListener.onAdExposure();
                }
            }

            @Override
            public void onVideoComplete() {
                logDebug(logTag, "onVideoComplete");
                if (rewardListener != null) {
                    rewardListener.onVideoPlayEnd();
                }
            }

            @Override
            public void onRewards() {
                logDebug(logTag, "onRewards");
                if (rewardListener != null) {
                    // The SDK's reward event is forwarded as reward verification.
                    rewardListener.onRewardVerify();
                }
            }

            @Override
            public void onAdClicked() {
                logDebug(logTag, "onAdClicked");
                if (rewardListener != null) {
                    rewardListener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                logDebug(logTag, "onAdClosed");
                if (rewardListener != null) {
                    rewardListener.onAdDismiss();
                }
            }
        });
        // The download listener is attached only after loading has begun.
        rewardAd.loadAd();
        rewardAd.setDownloadInfoListener(new QcAppDownloadListener() {
            @Override
            public void onDownloadConfirm(final Context context, final QcDownloadConfirmCallback callback) {
                // The SDK callback is answered only from inside infoLoaded: by a dialog button, by
                // a dismissal, or by the catch block. If infoLoaded never fires, neither confirm
                // nor cancel is called.
                rewardAd.fetchAppDownloadInfo(new QcAppInfoCallback() {
                    @Override
                    public void infoLoaded(QcAppInfo appInfo) {
                        logDebug(logTag, " infoLoaded " + appInfo.toString());
                        try {
                            // The dialog uses the context passed by the SDK. If building or
                            // showing it throws, the exception is swallowed and the callback is
                            // cancelled.
                            AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
                            builder.setIcon(null);
                            builder.setTitle("请确认是否下载" + appInfo.appName);
                            // The positive button confirms; the negative button or dismissing the
                            // dialog with back or an outside tap cancels.
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    callback.cancel();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    callback.confirm();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    callback.cancel();
                                }
                            });
                            // show returns at once, and the callback is answered later when the
                            // user acts on the dialog.
                            builder.show();
                        } catch (Exception ignored) {
                            callback.cancel();
                        }
                    }
                });
            }
        });
    }
}
