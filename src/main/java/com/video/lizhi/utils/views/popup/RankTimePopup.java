package com.video.lizhi.utils.views.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** The rank-period picker shown under the rank bar; a pick hands its label to the callback. */
public class RankTimePopup extends PopupWindow {
    private static final String[] TIMES = {"日榜", "周榜", "月榜"};

    public interface IndustryCallBack {
        void IndusCallBack(String indusId);
    }

    public RankTimePopup(Activity activity, final IndustryCallBack callBack) {
        super(new LinearLayout(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout root = (LinearLayout) getContentView();
        root.setOrientation(LinearLayout.VERTICAL);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (final String time : TIMES) {
            TextView item = new TextView(activity);
            item.setText(time);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    callBack.IndusCallBack(time);
                }
            });
            root.addView(item);
        }
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
