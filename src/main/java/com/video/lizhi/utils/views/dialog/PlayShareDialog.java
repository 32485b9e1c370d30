package com.video.lizhi.utils.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.server.entry.TVParticularsBean;
import com.video.lizhi.server.entry.TVPlayLinkItemBean;

/**
 * The share-to-continue card shown over the player: share the video (success or failure goes to
 * the callback) or watch an ad instead (clickAd). Closing it calls dissMiss.
 */
public class PlayShareDialog extends Dialog {
    public interface ShareCallBack {
        void clickAd();

        void defeated();

        void dissMiss();

        void shareSucceed();
    }

    public PlayShareDialog(final Activity activity, final TVParticularsBean bean, TVPlayLinkItemBean item, final ShareCallBack callBack) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText("分享《" + bean.getTitle() + "》给好友后继续观看");
        Button share = new Button(activity);
        share.setText("分享");
        Button ad = new Button(activity);
        ad.setText("看广告继续观看");
        root.addView(text);
        root.addView(share);
        root.addView(ad);
        setContentView(root);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig2.showShare(activity, bean, false, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        dismiss();
                        callBack.shareSucceed();
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable t) {
                        callBack.defeated();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        callBack.defeated();
                    }
                });
            }
        });
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.clickAd();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callBack.dissMiss();
            }
        });
    }
}
