/*
 * Lets the user pick one or more playback-problem reasons from five fixed labels and sends them to
 * the server for a given video. The constructor chooses a full-screen or windowed layout and fills
 * a FlowLayout with one toggleable label per reason, keeping the chosen labels in selects. The
 * submit button closes the dialog and passes selects to upBugInternet, which joins them, calls
 * API_TV.upBugList, and shows the server's message as a toast.
 */
package com.video.lizhi.utils.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.util.ClickUtil;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.views.FlowLayout;

import java.util.ArrayList;

public class BugUpDialog extends Dialog {

    private Context context;
    /**
     * Holds the reasons currently toggled on, in tap order. Each label appears at most once,
     * because a tap removes it if present and adds it otherwise.
     */
    private ArrayList<String> selects = new ArrayList<>();

    public BugUpDialog(Context context, String newsId, int position, String title,boolean is_full_screen) {
        super(context, R.style.NormalDialog);
        this.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        this.getWindow().getAttributes().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        this.getWindow().getAttributes().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        this.getWindow().getAttributes().y = 0;
        this.getWindow().setGravity(Gravity.CENTER_VERTICAL);// 设置居中显示
        // The width, height and y fields are changed in place on the window's attribute object,
        // then written back so the window applies them.
        this.getWindow().setAttributes(this.getWindow().getAttributes());
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        this.context = context;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Shared by every reason item: 5dp left and right margins and 6dp top and bottom margins
        // inside the FlowLayout.
        params.setMargins(DeviceUtil.dipToPixel(5, context), DeviceUtil.dipToPixel(6, context),
                DeviceUtil.dipToPixel(5, context), DeviceUtil.dipToPixel(6, context));
        if(is_full_screen){
            this.setContentView(R.layout.dialog_bug_full_az);
        }else {
            this.setContentView(R.layout.dialog_bug_window_az);
        }
        FlowLayout fl_history = (FlowLayout) this.findViewById(R.id.fl_history);
        ArrayList<String> strs = new ArrayList<>();
        strs.add("卡顿不流畅");
        strs.add("无法播放");
        strs.add("没有声音");
        strs.add("播放控制不好用");
        strs.add("不高清");
        for (final String str : strs) {
            // The item layout follows is_full_screen so the labels match the chosen dialog style.
            final View item = View.inflate(context, is_full_screen?R.layout.layout_bug_item_full_az:R.layout.layout_bug_item_window_az, null);
            final TextView tv_bug_content = (TextView) item.findViewById(R.id.tv_bug_content);
            tv_bug_content.setText(str);
            tv_bug_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselecting restores grey text and the style's grey background; selecting
                    // uses white text on the same blue background in both styles.
                    if (selects.contains(str)) {
                        selects.remove(str);
                        tv_bug_content.setTextColor(Color.parseColor("#999999"));
                        if(is_full_screen){
                            tv_bug_content.setBackgroundResource(R.drawable.bug_up_shape_grap_full_az);
                        }else {
                            tv_bug_content.setBackgroundResource(R.drawable.bug_up_shape_grap_az);
                        }
                    } else {
                        selects.add(str);
                        tv_bug_content.setTextColor(Color.parseColor("#ffffff"));
                        tv_bug_content.setBackgroundResource(R.drawable.bug_up_shape_blue_az);
                    }
                }
            });
            fl_history.addView(item, params);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    BugUpDialog.this.cancel();
                }
            }
        });
        findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are dropped, so one selection is not uploaded twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // With nothing selected the dialog stays open and a toast asks for a reason.
                if (selects.size() > 0) {
                    if (isShowing()) {
                        BugUpDialog.this.cancel();
                    }
                    // The dialog is cancelled first; the request runs afterwards and its reply
                    // appears as a toast whether or not the dialog still exists.
                    upBugInternet(newsId, position, title, selects);
                } else {
                    ToastUtil.showBottomToast("请先选择原因");
                }
            }
        });
    }

    private void upBugInternet(String newsId, int position, String title, ArrayList<String> selects) {
        // Each reason is followed by a comma, so ["无法播放", "不高清"] becomes "无法播放,不高清," including the
        // trailing comma.
        StringBuffer stringBuffer = new StringBuffer();
        for (String s : selects) {
            stringBuffer.append(s + ",");
        }
        API_TV.ins().upBugList("BugUpDialog", newsId, stringBuffer.toString(), position, title, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String content, int isCache, String msg, int freshflag, boolean isFaild) {
                // Concatenating with "" turns msg into a string for the toast whatever the
                // response outcome.
                ToastUtil.showBottomToast("" + msg);
                return false;
            }
        });
    }
}
