// Stand-in for the OPPO (heytap) ad SDK (com.heytap.msp.mobad.api): one native ad: plain fields (an image ad); binding shows the placeholder in the container,
// reports the show, and a tap on a click view reports the click.
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class INativeAdvanceData {
    private INativeAdvanceInteractListener listener;

    public String getTitle() {
        return "广告";
    }

    public String getDesc() {
        return "";
    }

    /** 6: large image (13 would be a video). */
    public int getCreativeType() {
        return 6;
    }

    public List<INativeAdFile> getImgFiles() {
        List<INativeAdFile> list = new ArrayList<>();
        list.add(new INativeAdFile());
        return list;
    }

    public List<INativeAdFile> getIconFiles() {
        return getImgFiles();
    }

    public void setInteractListener(INativeAdvanceInteractListener l) {
        listener = l;
    }

    public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
        AdStandIn.show(container, AdStandIn.view(context, "OPPO AD", null), new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onShow();
                }
            }
        });
        for (View v : clickViews) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick();
                    }
                }
            });
        }
    }
}
