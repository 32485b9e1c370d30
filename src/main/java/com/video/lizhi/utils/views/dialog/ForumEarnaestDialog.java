/*
 * Full-screen dialog that lists the given PichVariethBean items through SearchDateAdapter. When
 * the remote guide config enables ask_relation, it hides that list and shows a hot banner whose
 * download image opens another dialog. The list is always built first, and the config check only
 * switches visibility afterwards.
 */
package com.video.lizhi.utils.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.future.search.adapter.SearchDateAdapter;
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.utils.DialogUtils;

import java.util.ArrayList;

public class ForumEarnaestDialog extends Dialog {
    private Context context;
    private WrapRecyclerView rv_community;
    private RelativeLayout rl_hot_bg;
    private ImageView img_download;
    private TextView txt_hot_video;
    private SearchDateAdapter searchDateAdapter;

    public ForumEarnaestDialog(Activity context, ArrayList<PichVariethBean> slideList) {
        super(context, R.style.NormalDialog);
        this.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        this.getWindow().setAttributes(this.getWindow().getAttributes());
        this.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        if (context instanceof Activity) {
            setOwnerActivity(context);
        }
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_forumearnest_az, null);
        View closeView = view.findViewById(R.id.iv_x);
        // The content view is sized to the full screen dimensions from AppConfig2 rather than
        // wrapping its content.
        setContentView(view, new ViewGroup.LayoutParams(AppConfig2.getScreenWidth(), AppConfig2.getScreenHeight()));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    // isShowing() keeps the close button from cancelling a dialog that is already
                    // closed.
                    ForumEarnaestDialog.this.cancel();
                }
            }
        });
        rv_community = (WrapRecyclerView) view.findViewById(R.id.rv_community);
        rl_hot_bg= (RelativeLayout) view.findViewById(R.id.rl_hot_bg);
        img_download= (ImageView) view.findViewById(R.id.img_download);
        txt_hot_video= (TextView) view.findViewById(R.id.txt_hot_video);
        rv_community.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the caller's list and a fixed "0" argument.
        searchDateAdapter = new SearchDateAdapter(context, slideList, "0");
        rv_community.setAdapter(searchDateAdapter);
        // Any exception in the config check, such as a null ask_relation entry, is swallowed and
        // leaves the list visible.
        try {
            // Status 1 switches to the banner: rl_hot_bg becomes visible while the list and its
            // heading are hidden.
            if(AppConfig2.config!=null&&AppConfig2.config.getGuide_show_conf()!=null&& AppConfig2.config.getGuide_show_conf().getAsk_relation().getStatus()==1){
                rl_hot_bg.setVisibility(View.VISIBLE);
                rv_community.setVisibility(View.GONE);
                txt_hot_video.setVisibility(View.GONE);
                img_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the download image calls DialogUtils.FLowDialog with this
                        // dialog's activity and the value 8.
                        DialogUtils.FLowDialog(context,8);
                    }
                });
            }
        }catch (Exception e){}

    }
}
