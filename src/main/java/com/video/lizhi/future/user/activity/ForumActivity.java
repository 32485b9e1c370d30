package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.video.lizhi.R;
import com.video.lizhi.utils.BaseActivity;

/** 求片社区: entries to the request form (ForumEarnestlyActivity) and the request records (ForumRecordActivity). */
public class ForumActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static void statrt(Context context) {
        context.startActivity(new Intent(context, ForumActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list_az;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("求片社区");
        findViewById(R.id.iv_back).setOnClickListener(this);
        ListView lv_list = findViewById(R.id.lv_list);
        lv_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{"我要求片", "求片记录"}));
        lv_list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            ForumEarnestlyActivity.statrt(this);
        } else {
            ForumRecordActivity.statrt(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
