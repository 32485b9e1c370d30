package com.video.lizhi.utils.views.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** Asks at the bottom of the download screens whether to delete the chosen videos; "删除" calls query(). */
public class TVDowloadDeletePopup extends PopupWindow {

    public interface DeleteCallBack {
        void query();
    }

    public TVDowloadDeletePopup(Activity activity, final DeleteCallBack callBack) {
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout root = (LinearLayout) getContentView();
        root.setOrientation(LinearLayout.VERTICAL);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        String[] texts = {"确定删除所选视频？", "删除", "取消"};
        for (int i = 0; i < texts.length; i++) {
            TextView item = new TextView(activity);
            item.setText(texts[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            if (i == 1) {
                item.setTextColor(Color.RED);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.query();
                    }
                });
            } else if (i == 2) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
            root.addView(item);
        }
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
