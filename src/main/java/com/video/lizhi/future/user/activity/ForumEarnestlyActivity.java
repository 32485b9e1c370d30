/*
 * A form for requesting a video: the user enters a title, which can be prefilled from a "title"
 * extra, an optional second name, and a type picked from a three-column grid whose options are
 * reloaded on every resume. Submitting requires a non-empty title and calls askSubmit. On status
 * 200 an empty body closes the screen and broadcasts message 10351. A non-empty body is parsed
 * into a list, shown in a ForumEarnaestDialog, and the screen closes when that dialog is
 * dismissed. The names list is shared by reference between the grid adapter and the onResume
 * callback that refills it.
 */
package com.video.lizhi.future.user.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.nextjoy.library.core.event.MessageCenter;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.util.ClickUtil;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.future.user.adpater.EarnestlyAdapter;
import com.video.lizhi.future.view.AdFlowView;
import com.video.lizhi.server.api.API_SeekVideo;
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.server.entry.VideoStyleInfo;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.views.dialog.ForumEarnaestDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class ForumEarnestlyActivity extends BaseActivity {
    private AdFlowView ad_flow_view;
    private TextView commit, remind;
    private EditText video_name, video_person_name;
    /**
     * This same instance is handed to EarnestlyAdapter, so onResume must mutate it in place
     * (clear/addAll) rather than reassign it, or the grid would stop seeing updates.
     */
    private ArrayList<String> names = new ArrayList<>();
    private EarnestlyAdapter earnestlyAdapter;
    private WrapRecyclerView rl_type_select;
    private TextView et_type;

    @Override
    protected int getLayoutId() {
        return R.layout.earnestyle_layout_az;
    }

    public static void statrt(Context context) {
        Intent intent = new Intent(context, ForumEarnestlyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_qpjl).setOnClickListener(this);
        video_name = findViewById(R.id.video_name);
        video_person_name = findViewById(R.id.video_person_name);
        remind = findViewById(R.id.remind);
        ad_flow_view = findViewById(R.id.ad_flow_view);

        // Only a non-empty extra prefills the title; launching through the one-argument statrt
        // leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            video_name.setText(getIntent().getStringExtra("title"));
        }
        rl_type_select = findViewById(R.id.rl_type_select);
        GridLayoutManager gl = new GridLayoutManager(this, 3);
        rl_type_select.setLayoutManager(gl);
        commit = findViewById(R.id.commit);
        commit.setOnClickListener(this);

        et_type = findViewById(R.id.et_type);
        // The callback copies the chosen type into et_type, and an empty or null type clears it;
        // et_type's text is exactly what submit sends as the type.
        earnestlyAdapter = new EarnestlyAdapter(this, names, new EarnestlyAdapter.OnTypeSelectListener() {
            @Override
            public void onTypeSelected(String type) {
                if (TextUtils.isEmpty(type)) {
                    et_type.setText("");
                } else {
                    et_type.setText(type);
                }
            }
        });
        rl_type_select.setAdapter(earnestlyAdapter);
        ad_flow_view.setData(5);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The fast-click guard runs before the switch, so it also swallows a quick second tap on
        // back or the record link.
        if (ClickUtil.isFastClick()) return;

        switch (v.getId()) {
            case R.id.iv_back:
                if (!isFinishing())
                    finish();
                break;
            case R.id.commit:
                // Only the title is checked; the person name and type go out as empty strings when
                // left blank.
                if (TextUtils.isEmpty(video_name.getText().toString())) {
                    ToastUtil.showBottomToast("片名不能为空");
                    return;
                }
                // The label is restored to "提交" only on the non-200 branch; on success the screen
                // closes instead.
                commit.setText("提交中...");
                API_SeekVideo.ins().askSubmit("", video_name.getText().toString(), video_person_name.getText().toString(), et_type.getText().toString(), new StringResponseCallback() {
                    @Override
                    public boolean onStringResponse(String s, int i, String s1, int i1, boolean b) {
                        // 200 is treated as success; any other value shows the third callback
                        // argument as a toast.
                        if (i == 200) {
                            AppLogger.d("提交求片数据" + s);
                            // finish() does not stop this callback, so the 10351 broadcast is
                            // still sent after the screen starts closing.
                            if (TextUtils.isEmpty(s)) {
                                ToastUtil.showBottomToast("提交成功");
                                if (!isFinishing())
                                    finish();
                                // broadcast the submit event (message 10351)
                                MessageCenter.getInstance().sendMessage(10351, 0, 0, null);
                            } else if (!isFinishing()) {
                                // A non-200 response or a finishing activity skips the dialog;
                                // otherwise the body is expected to be a JSON array of
                                // PichVariethBean.
                                ArrayList<PichVariethBean> listPitch = GsonUtils.jsonToList(s, PichVariethBean.class);
                                Dialog showEarnaestDialog = new ForumEarnaestDialog(ForumEarnestlyActivity.this, listPitch);
                                showEarnaestDialog.show();

                                showEarnaestDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (!isFinishing())
                                            finish();
                                    }
                                });


                            }
                        } else {
                            ToastUtil.showBottomToast("" + s1);
                            // Resetting the label lets the user see the form is ready to be
                            // submitted again.
                            commit.setText("提交");
                        }
                        // Every branch returns false.
                        return false;
                    }
                });

                break;
            case R.id.tv_qpjl:
                // The analytics event is tagged with the source "我要求片" before the record screen
                // opens; each tap starts a new ForumRecordActivity.
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "我要求片");
                UMUpLog.upLog(this, "enter_qiupianjilu", map);
                ForumRecordActivity.statrt(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before each request keeps the types from piling up as duplicates when the
        // screen is resumed repeatedly.
        names.clear();
        // ForumRecordActivity calls the same endpoint with "1" and ignores the reply; here "0" is
        // sent and the body supplies the ask types.
        API_SeekVideo.ins().newstReplyCount("", "0", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String s, int i, String s1, int i1, boolean b) {
                if (i == 200 && !TextUtils.isEmpty(s)) {
                    Gson gson = new Gson();
                    VideoStyleInfo videoStyleInfo = gson.fromJson(s, VideoStyleInfo.class);

                    // The grid is refreshed only after a successful non-empty reply; until then it
                    // shows whatever the cleared list holds.
                    names.addAll(videoStyleInfo.getAsk_type());
                    earnestlyAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });
    }
    /**
     * The title put here is read back in initView to prefill the video name field.
     */
    public static void statrt(Context context, String title) {
        Intent intent = new Intent(context, ForumEarnestlyActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
