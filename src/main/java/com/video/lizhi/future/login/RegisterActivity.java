package com.video.lizhi.future.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.nextjoy.library.core.event.MessageCenter;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.GameVideoApplication;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.logic.UserManager;

/**
 * 找回密码: an SMS code to the phone, then a new password; success logs the user in as an SMS
 * login does (saved user, 4097, on which LoginActivity closes too).
 */
public class RegisterActivity extends BaseActivity {
    private final String TAG = "RegisterActivity";
    private EditText et_phone, et_verification, et_password;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_az;
    }

    @Override
    public void initView() {
        et_phone = findViewById(R.id.et_phone);
        et_verification = findViewById(R.id.et_verification);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_yanzheng).setOnClickListener(this);
        findViewById(R.id.bt_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_yanzheng:
                API_User.ins().sendCode(TAG, null, et_phone.getText().toString(), 2, new StringResponseCallback() {
                    @Override
                    public boolean onStringResponse(String result, int code, String msg, int what, boolean cache) {
                        ToastUtil.showBottomToast(code == 200 ? "验证码已发送" : msg);
                        return false;
                    }
                });
                break;
            case R.id.bt_login:
                API_User.ins().resetPassword(TAG, et_phone.getText().toString(), et_verification.getText().toString(),
                        et_password.getText().toString(), new StringResponseCallback() {
                            @Override
                            public boolean onStringResponse(String result, int code, String msg, int what, boolean cache) {
                                if (code == 200 && result != null) {
                                    UserManager.ins().saveUserInfo(User.formatUser(result));
                                    GameVideoApplication.addAlias();
                                    MessageCenter.getInstance().sendDelayed(4097, 3, 0, null, 300);
                                    finish();
                                } else {
                                    ToastUtil.showCenterToast(msg);
                                }
                                return false;
                            }
                        });
                break;
        }
    }
}
