package com.video.lizhi.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nextjoy.library.util.AppVersionUtil;
import com.video.lizhi.R;
import com.video.lizhi.rest.Acticity.GeneralWebActivity;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.utils.BaseActivity;

/** 关于我们: the app name and version, and the user agreement and privacy pages. */
public class AboutActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list_az;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        findViewById(R.id.iv_back).setOnClickListener(this);
        ListView lv_list = findViewById(R.id.lv_list);
        lv_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{
                getString(R.string.app_name) + " " + AppVersionUtil.getVersionName(this), "用户协议", "隐私政策"}));
        lv_list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 1) {
            GeneralWebActivity.start(this, "用户协议", API_User.ins().getUserUprot());
        } else if (position == 2) {
            GeneralWebActivity.start(this, "隐私政策", API_User.ins().getUserPrivacy());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
