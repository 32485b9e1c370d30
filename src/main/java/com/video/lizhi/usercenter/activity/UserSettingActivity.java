package com.video.lizhi.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nextjoy.library.core.event.MessageCenter;
import com.video.lizhi.R;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.logic.UserManager;

/** The logged-in user's info; "退出登录" posts 4371, on which MainActivity logs the user out. */
public class UserSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserSettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list_az;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("个人信息");
        findViewById(R.id.iv_back).setOnClickListener(this);
        ListView lv_list = findViewById(R.id.lv_list);
        lv_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{
                "昵称：" + UserManager.ins().getNickname(), "退出登录"}));
        lv_list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 1) {
            MessageCenter.getInstance().sendMessage(4371, 0, 0, null);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
