package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.video.lizhi.R;
import com.video.lizhi.future.user.fragment.HistorySmallVideoFragment;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's lists: type 1 观看历史, 2 我的收藏, 3 我的追更, each a HistorySmallVideoFragment;
 * "清空" clears the list on the server. Also keeps the last played video for the home
 * "continue watching" bar (pref history_video, read by AppConfig2.getHistoryVideo).
 */
public class HistoryActivity extends BaseActivity {
    private HistorySmallVideoFragment fragment;

    public static void startActivity(Context context) {
        startActivity(context, 1);
    }

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /** Records the video last played: position is the episode (pl_id), current the play time in ms. */
    public static void addHisModle(String newsId, String title, String desc, String verPic, String newsType,
                                   String position, String current, String maxCurrent) {
        try {
            JSONObject o = new JSONObject();
            o.put("news_id", newsId).put("title", title).put("desc", desc).put("ver_pic", verPic)
                    .put("news_type", newsType).put("pl_id", position).put("current", current).put("max_current", maxCurrent);
            PreferenceHelper.ins().storeShareStringData("history_video", o.toString());
            PreferenceHelper.ins().commit();
        } catch (JSONException ignored) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list_az;
    }

    @Override
    public void initView() {
        int type = getIntent().getIntExtra("type", 1);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 2 ? "我的收藏" : type == 3 ? "我的追更" : "观看历史");
        TextView tv_right = findViewById(R.id.tv_right);
        tv_right.setText("清空");
        tv_right.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        fragment = HistorySmallVideoFragment.newInstance(type == 2);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                fragment.setRemoveHis(true);
                break;
        }
    }
}
