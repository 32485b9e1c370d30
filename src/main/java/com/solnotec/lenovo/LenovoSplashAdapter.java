/*
 * Fetches a Lenovo QcSplash in start2 and shows it into the container in onShow. start2 builds the
 * splash with a listener that maps failure, load, exposure, click and dismiss onto the base
 * listener, and marks adLoaded when the ad loads. It also installs a download-confirm dialog built
 * on the saved activity, then calls fetchOnly so the ad loads without being displayed. onShow
 * calls showAd only when the activity is alive and the container holds exactly slot children.
 * loadAd2 is empty.
 */
package com.solnotec.lenovo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.lenovo.sdk.open.QcAppDownloadListener;
import com.lenovo.sdk.open.QcAppInfo;
import com.lenovo.sdk.open.QcAppInfoCallback;
import com.lenovo.sdk.open.QcDownloadConfirmCallback;
import com.lenovo.sdk.open.QcError;
import com.lenovo.sdk.open.QcSplash;
import com.lenovo.sdk.open.QcSplashActionListener;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.splash.SplashAdapter;
import com.solnotec.adadapter.template.splash.SplashEventListener2;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

public class LenovoSplashAdapter extends SplashAdapter {
    private QcSplash splashAd;
    /**
     * Saved in start2 so the download dialog is built on the splash activity rather than on the
     * context the SDK passes.
     */
    private Activity activity2;

    @Override
    public void loadAd2() {

    }

    @Override
    public void start2(Activity activity2, SdkConfig sdkConfig, int slotId, UniteAdParams adParams, ViewGroup container, SplashEventListener2 eventListener2) {
        super.start2(activity2, sdkConfig, slotId, adParams, container, eventListener2);
        logTag = logTag + "_lenovo    ";
        this.activity2 = activity2;
        // The placement id comes from the adParams argument.
        String placeId = adParams.placementId;
        splashAd = new QcSplash(activity2, placeId, new QcSplashActionListener() {
            @Override
            public void onTick(long l) {
                // Countdown ticks are only logged.
                logDebug(logTag, " onTick " + l);
            }

            @Override
            public void onFailed(QcError qcError) {
                logDebug(logTag, " onFailed " + qcError.getErrorMessage());
                if (listener != null) {
                    listener.onError(new ErrorInfo(qcError.getErrorCode(), qcError.getErrorMessage(), sdkConfig, "dataError"));
                }
            }

            @Override
            public void onAdLoaded() {
                logDebug(logTag, " onAdLoaded ");
                if (listener != null) {
                    // adLoaded is set only when a listener exists. The reported price is the
                    // configured bid price from sdkConfig, not a value from the SDK.
                    adLoaded = true;
                    listener.onAdLoadSuccess(sdkConfig, sdkConfig.getBidPrice());
                }
            }

            @Override
            public void onExposed() {
                logDebug(logTag, " onExposed ");
                if (listener != null) {
                    listener.onAdExposure();
                }
            }

            @Override
            public void onPresented() {
                // Presentation is only logged; exposure is reported from onExposed.
                logDebug(logTag, " onPresented ");
            }

            @Override
            public void onClicked() {
                logDebug(logTag, " onClicked ");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onDismiss() {
                logDebug(logTag, " onDismiss ");
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }
        });
        splashAd.setDownloadInfoListener(new QcAppDownloadListener() {
            @Override
            public void onDownloadConfirm(final Context context, final QcDownloadConfirmCallback callback) {
                splashAd.fetchAppDownloadInfo(new QcAppInfoCallback() {
                    @Override
                    public void infoLoaded(QcAppInfo appInfo) {
                        logDebug(logTag, " infoLoaded " + appInfo.toString());
                        try {
                            // Uses the activity saved in start2, not the context passed to this
                            // callback.
                            AlertDialog.Builder builder = new AlertDialog.Builder(LenovoSplashAdapter.this.activity2, android.R.style.Theme_DeviceDefault_Light_Dialog);
                            builder.setIcon(null);
                            builder.setTitle("请确认是否下载" + appInfo.appName);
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
                            builder.show();
                        } catch (Exception ignored) {
                            callback.cancel();

                        }
                    }
                });
            }
        });
        // Loads without displaying, which leaves display to onShow.
        splashAd.fetchOnly();
    }

    @Override
    public void onShow() {
        super.onShow();
        // All four conditions must hold; for example, with slot 0 the ad shows only into an empty
        // container. Otherwise nothing is shown here.
        if (activity != null && splashAd != null && !activity.isFinishing() && container.getChildCount() == slot) {
            splashAd.showAd(container);
        }
    }
}
