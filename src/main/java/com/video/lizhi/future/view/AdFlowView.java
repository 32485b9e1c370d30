package com.video.lizhi.future.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.utils.ADBannerUtils;
import com.video.lizhi.utils.GsonUtils;

/**
 * A banner-ad slot placed in a layout: setData(position) asks the ad server for that position's
 * code list and runs the banner waterfall inside this view.
 */
public class AdFlowView extends FrameLayout {

    public AdFlowView(Context context) {
        super(context);
    }

    public AdFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(int position) {
        API_AD.ins().getAD_API("AdFlowView", position, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String body, int code, String msg, int id, boolean isCache) {
                if (code != 200 || getContext() == null) {
                    return false;
                }
                TvADEntry.TablePlaque plaque = GsonUtils.json2Bean(body, TvADEntry.TablePlaque.class);
                if (plaque != null && plaque.getCode_list() != null && !plaque.getCode_list().isEmpty()) {
                    ADBannerUtils.ins().loadAllAdList(getContext(), AdFlowView.this, plaque.getCode_list());
                }
                return false;
            }
        });
    }
}
