// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): one native ad: plain fields (an image ad that downloads an
// app); binding puts the placeholder behind the given view, reports the exposure, and a tap on a click view reports the
// click, then asks the download listener to confirm the download (the placeholder downloads nothing).
package com.lenovo.sdk.open;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class QcNativeData {
    private QcNativeActionListener listener;
    private QcAppDownloadListener downloadListener;

    public String getTitle() {
        return "广告";
    }

    public String getDescription() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        List<String> list = new ArrayList<>();
        list.add("");
        return list;
    }

    /** 2: large image (5 to 8 would be videos). */
    public int getMaterialType() {
        return 2;
    }

    /** 0: opens a web page, 1: downloads an app. */
    public int getInteractionType() {
        return 1;
    }

    public int getImageWidth() {
        return 0;
    }

    public int getImageHeight() {
        return 0;
    }

    public int getVideoDuration() {
        return 0;
    }

    public QcNativeAppInfo getNativeAppInfo() {
        return new QcNativeAppInfo();
    }

    public View getMediaView(Context context) {
        return AdStandIn.view(context, "LENOVO AD", null);
    }

    public void setNativeActionListener(QcNativeActionListener l) {
        listener = l;
    }

    public void setNativeMediaListener(QcNativeMediaListener l) {
    }

    public void setDownLoadInfoListener(QcAppDownloadListener l) {
        downloadListener = l;
    }

    public void fetchAppDownloadInfo(QcAppInfoCallback callback) {
        callback.infoLoaded(StandIn.appInfo());
    }

    public View bindAdToView(ViewGroup content, List<View> clickViews) {
        content.addView(AdStandIn.view(content.getContext(), "LENOVO AD", null), 0,
                new ViewGroup.LayoutParams(-1, -1));
        for (View v : clickViews) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClicked();
                    }
                    StandIn.confirmDownload(view.getContext(), downloadListener);
                }
            });
        }
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onExposed();
                }
            }
        });
        return content;
    }

    public void resumeVideo() {
    }

    public void onResume() {
    }

    public void destroy() {
    }
}
