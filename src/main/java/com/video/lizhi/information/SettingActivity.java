package com.video.lizhi.information;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.video.lizhi.R;
import com.video.lizhi.usercenter.activity.AboutActivity;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.DataCleanManager;
import com.video.lizhi.utils.ToastUtil;

/** 系统设置: the cache size with a tap to clear it (DataCleanManager keeps the downloads), and 关于我们. */
public class SettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ArrayAdapter<String> adapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list_az;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("系统设置");
        findViewById(R.id.iv_back).setOnClickListener(this);
        ListView lv_list = findViewById(R.id.lv_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(this);
        showItems();
    }

    private void showItems() {
        adapter.clear();
        adapter.add("清除缓存  " + DataCleanManager.Companion.getTotalCacheSize(this));
        adapter.add("关于我们");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            ToastUtil.showCenterToast(DataCleanManager.Companion.clearAllCache(this) ? "清除成功" : "清除失败");
            showItems();
        } else {
            AboutActivity.start(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
