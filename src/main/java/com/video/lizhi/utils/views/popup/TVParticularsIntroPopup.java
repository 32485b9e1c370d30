package com.video.lizhi.utils.views.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.TVParticularsBean;
import com.video.lizhi.server.entry.TVPlayLinkItemBean;

/** The synopsis of a title (name, category, source site, description), shown over the lower part of the detail page. */
public class TVParticularsIntroPopup extends PopupWindow implements View.OnClickListener {

    public TVParticularsIntroPopup(Context context, TVParticularsBean bean, TVPlayLinkItemBean linkItem) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_particulars_intro_az, null);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) rootView.findViewById(R.id.tv_style)).setText(bean.getCat());
        if (linkItem != null) {
            ((TextView) rootView.findViewById(R.id.tv_source)).setText(linkItem.getSite_name());
        }
        if (bean.getShare_info() != null) {
            ((TextView) rootView.findViewById(R.id.tv_desc)).setText(bean.getShare_info().getShare_desc());
        }
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        setWidth(AppConfig2.getScreenWidth());
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        setContentView(rootView);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /** Shows the popup at the bottom, as high as view. */
    public void show(View view) {
        setAnimationStyle(R.style.popwin_anim_style);
        setHeight(view.getHeight());
        if (!isShowing()) {
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }
}
