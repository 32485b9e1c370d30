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
import com.video.lizhi.utils.DLUtils;

import java.util.ArrayList;

import jaygoo.library.m3u8downloader.bean.DownBean;

/**
 * 我的下载: the first row opens the running downloads (DownloadCacheTestActivity), then one row per
 * video with finished episodes, which opens that video's episodes (DownloadDateTestActivity).
 */
public class DownloadTestActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private final ArrayList<String> newsIds = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DownloadTestActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list_az;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的下载");
        findViewById(R.id.iv_back).setOnClickListener(this);
        ListView lv_list = findViewById(R.id.lv_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int running = 0;
        newsIds.clear();
        adapter.clear();
        ArrayList<String> rows = new ArrayList<>();
        for (DownBean bean : DLUtils.ins().getDownLoadInfo()) {
            if (bean.getStatus() != 3) {
                running++;
            } else if (!newsIds.contains(bean.getNewsid())) {
                newsIds.add(bean.getNewsid());
                rows.add(bean.getVname());
            }
        }
        adapter.add("正在缓存（" + running + "）");
        adapter.addAll(rows);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            DownloadCacheTestActivity.startActivity(this);
        } else {
            DownloadDateTestActivity.startActivity(this, newsIds.get(position - 1));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
