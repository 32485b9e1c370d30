/*
 * Drives the sign-in screen through five routes: one-click carrier login through the JVerification
 * SDK, SMS code, password, WeChat and QQ. initView reads start_type, decides whether to try
 * one-click login and wires the phone form, and onClick dispatches every button. Each server
 * success path turns the response into a User, saves it through UserManager, calls addAlias and
 * posts message 4097 with start_type as arg1. The code-login, password and one-click paths then
 * finish the screen. loginType, isStratYiDun and the text of tv_yanzheng are state shared across
 * clicks and choose which branch a click takes.
 */
package com.video.lizhi.future.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.nextjoy.library.callback.JsonCallback;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.core.event.MessageCenter;
import com.nextjoy.library.core.event.EventListener;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.util.ClickUtil;
import com.nextjoy.library.util.NetworkUtil;
import com.nextjoy.library.util.StatusBarHelper;
import com.nextjoy.library.util.WindowUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.GameVideoApplication;
import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.MyVideoPlayActivity;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.ShuMeiHelpUtil;
import com.video.lizhi.utils.SoftKeyboardUtil;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.umeng.LoginCallBack;
import com.video.lizhi.utils.umeng.UMLoginUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registers itself as the click handler for the buttons in initView, so onClick switches on the
 * view id to pick the route.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Values for start_type. umUplod maps LOGIN_LISHI to LOGIN_COLLECT to analytics labels.
     * ZHUANPAN (1) adds extra analytics events, and closing with the close button also posts
     * message 2404. The default of 0 means no success event is logged.
     */
    public static final int LOGIN_LISHI = 10000, LOGIN_DOW = 10001, LOGIN_ZHUI = 10002, LOGIN_COLLECT = 10003, ZHUANPAN = 1;
    private static final String TAG = "LoginActivity";
    private ImageView iv_x_1;
    private ImageView iv_x_2;
    private ImageView iv_wx;
    private ImageView iv_qq;
    private CheckBox checkbox;
    private View iv_x, tv_tx;
    private TextView tv_xieyi_yonghu;
    private TextView tv_xieyi_yinsi;
    private Button bt_login;
    private EditText et_phone;
    private EditText et_verification;
    /**
     * 1 selects SMS-code mode. onClick flips it between 1 and 2, and any value other than 1 means
     * password mode. It chooses the labels, input type and minimum lengths used by the form.
     */
    private int loginType = 1;
    private TextView tv_pasword_login;
    private TextView tv_yanzheng;
    private TextView tv_title;
    private UMLoginUtil loginUtil;
    /**
     * Read from the launching intent with a default of 0. It is sent to the server on the SMS and
     * one-click requests and carried as arg1 of every 4097 message posted here.
     */
    public int start_type;
    private View login_notsim_root;
    /**
     * Becomes true only when the token pre-fetch returns code 2000, just before login() opens the
     * authorisation page.
     */
    private boolean jg_login_isredy = false;
    /**
     * Kept in a field so a new code request can cancel the running countdown before starting
     * another, and so onDestroy can stop it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Closes the screen when event 4097 or event 32777 arrives. initData registers it and
     * onDestroy removes it, so it is active only while this activity lives.
     */
    EventListener listener = new EventListener() {
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            if (what == 4097 || what == 32777) {
                finish();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newlogin_new_az;
    }


    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        WindowUtil.init(this);
    }

    @Override
    public void initData() {
        // Registration is paired with EvtRunManager.delect in onDestroy, so the listener is not
        // left registered after the activity is destroyed.
        EvtRunManager.Companion.startEvent(listener);
    }

    @Override
    public void initView() {
        // Every start overload sets at most one of these two extras. The one not set falls back to
        // 0 or false.
        start_type = getIntent().getIntExtra("start_type", 0);
        // Written into a static global, so the flag outlives this screen, and the next launch
        // overwrites it with false unless it is passed again.
        AppConfig2.isNineShow = getIntent().getBooleanExtra("isNineShow", false);

        loginUtil = new UMLoginUtil(this);
        login_notsim_root = findViewById(R.id.login_notsim_root);
        AppLogger.d("SIM卡准备--" + AppConfig2.isSimReady(this) + "---环境支持？--" + JVerificationInterface.checkVerifyEnable(this) + "--" + AppConfig2.isJgLogin);
        // One-click login is tried only when the SIM is ready, the SDK reports support and
        // isJgLogin is non-zero. Otherwise login_notsim_root is hidden and the phone form is
        // the only path.
        if (AppConfig2.isSimReady(this) && JVerificationInterface.checkVerifyEnable(this) && (AppConfig2.isJgLogin != 0)) {
            // Pre-fetches a carrier token with a 5000 ms timeout. Code 2000 is the only result
            // that goes on to login() and the full authorisation page. Any other code hides
            // login_notsim_root and leaves only the phone form.
            JVerificationInterface.getToken(this, 5000, new VerifyListener() {
                @Override
                public void onResult(int code, String content, String operator) {
                    if (code == 2000) {
                        jg_login_isredy = true;
                        login();
                    } else {
                        login_notsim_root.setVisibility(View.GONE);
                    }
                    AppLogger.d("SIM卡准备--" + code + "--" + content + "--" + operator);
                }
            });
        } else {
            login_notsim_root.setVisibility(View.GONE);
        }
        iv_x = findViewById(R.id.iv_x);
        et_phone = (EditText) findViewById(R.id.et_phone);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        et_verification = (EditText) findViewById(R.id.et_verification);
        iv_x_1 = (ImageView) findViewById(R.id.iv_x_1);
        iv_x_2 = (ImageView) findViewById(R.id.iv_x_2);
        iv_wx = (ImageView) findViewById(R.id.iv_wx);
        iv_qq = (ImageView) findViewById(R.id.iv_qq);
        tv_tx = findViewById(R.id.tv_tx);
        tv_yanzheng = (TextView) findViewById(R.id.tv_yanzheng);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_pasword_login = (TextView) findViewById(R.id.tv_pasword_login);
        tv_xieyi_yonghu = (TextView) findViewById(R.id.tv_xieyi_yonghu);
        tv_xieyi_yinsi = (TextView) findViewById(R.id.tv_xieyi_yinsi);
        bt_login = (Button) findViewById(R.id.bt_login);
        tv_pasword_login.setOnClickListener(this);
        tv_xieyi_yonghu.setOnClickListener(this);
        tv_xieyi_yinsi.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        iv_wx.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        tv_yanzheng.setOnClickListener(this);
        // Must run after all the findViewById calls, because it dereferences iv_x_1, et_phone,
        // tv_title and the other form views and would throw on null fields.
        initloginChanget();
        // Any change to the consent box hides tv_tx, the hint that the login button shows when it
        // is pressed without consent.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tv_tx.setVisibility(View.GONE);
            }
        });
        // In day mode the status bar gets dark icons and the app colour. In night mode the close
        // icon is swapped for a gray one instead.
        if (!AppConfig2.isNightMode(this)) {
            StatusBarHelper.setDarkIcons(this, true);
            AppConfig2.setStatusBarColor(this);
        }else {
            findViewById(R.id.iv_x_ico).setBackgroundResource(R.drawable.x_ico_gray_az);
        }
    }

    public void login() {
        // The custom UI has to be set before loginAuth so the authorisation page uses this layout
        // and these privacy links.
        JVerificationInterface.setCustomUIWithConfig(getPortraitConfig(this));
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);//设置登录完成后是否自动关闭授权页
        settings.setTimeout(15 * 1000);//设置超时时间，单位毫秒
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                AppLogger.d("AASIM卡准备--" + cmd + "--" + msg);
            }
        });//设置授权页事件监听
        // Code 6000 means the user authorised on the carrier page, and content then holds the
        // login token sent to jiGuangLogin. Any other code, including a 15 s timeout or a cancel,
        // hides login_notsim_root so the user falls back to the phone form.
        JVerificationInterface.loginAuth(LoginActivity.this, settings, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                AppLogger.d("BBSIM卡准备--" + code + "--" + content + "--" + operator);
                if (code == 6000) {
                    // 授权成功
                    API_User.ins().jiGuangLogin(TAG, content, start_type, new StringResponseCallback() {
                        @Override
                        public boolean onStringResponse(String response, int httpCode, String errorMsg, int tag, boolean isProxy) {
                            // Success needs both HTTP 200 and a non-null body. It logs analytics
                            // type 1 (one-click), stores the user and posts 4097 after 300 ms
                            // before closing. Otherwise the server's error message is shown in a
                            // centred toast.
                            if (httpCode == 200 && response != null) {
                                umUplod(1);
                                User user = User.formatUser(response);
                                UserManager.ins().saveUserInfo(user);
                                GameVideoApplication.addAlias();
                                MessageCenter.getInstance().sendDelayed(4097, start_type, 0, null, 300);
                                finish();
                            } else {
                                ToastUtil.showCenterToast(errorMsg);
                            }
                            return false;
                        }
                    });
                } else {
                    // 授权失败
                    login_notsim_root.setVisibility(View.GONE);
                }
            }
        });

    }

    private void goVerify() {
        ShuMeiHelpUtil.startShuMei(this, new ShuMeiHelpUtil.ShuMeiCallBack() {
            @Override
            public void onSucceed(String token_box) {
            }
        });
    }

    /**
     * plat_type 2 maps to "qq" and 3 maps to "wechat". Any other value sends an empty platform
     * name. openId is the unionid from the social SDK, and token is its access token.
     */
    private void appLogin(String openId, int plat_type, String token) {
        String plat_name = "";
        if (plat_type == 2) {
            plat_name = "qq";
        } else if (plat_type == 3) {
            plat_name = "wechat";
        }
        API_User.ins().thirdLogin("LoginActivity", openId, token, plat_name, new JsonCallback() {
            @Override
            public boolean onJsonResponse(JSONObject response, int httpCode, final String errorMsg, int tag, final boolean isProxy) {
                // Success here is judged only by a non-null JSON body; httpCode is not checked.
                // Unlike the other routes, it posts 4097 right away rather than after 300 ms, and
                // this method itself does not call finish.
                if (response != null) {
                    AppLogger.d(response.toString());

                    User user = User.formatUser(response.toString());
                    UserManager.ins().saveUserInfo(user);
                    MessageCenter.getInstance().sendMessage(4097, start_type, 0, null);
                    GameVideoApplication.addAlias();
                } else {
                    ToastUtil.showToast("登录失败：授权失败");
                    AppLogger.d("fuck");
                }
                // Runs on both branches, closing the loading dialog that onClick opened before
                // starting the WeChat or QQ SDK login.
                hideLoadingDialog();

                return false;
            }
        });
    }

    /**
     * Runs at startup and on every mode switch. Both fields are cleared and both clear icons
     * hidden, so a code typed in one mode is never submitted as a password in the other.
     */
    private void initloginChanget() {
        iv_x_1.setVisibility(View.GONE);
        iv_x_2.setVisibility(View.GONE);
        et_phone.setText("");
        et_verification.setText("");
        if (loginType == 1) {
            tv_title.setText("登录完美影视大全");
            et_phone.setHint("请输入手机号");
            et_verification.setHint("请输入验证码");
            // In code mode the visible-password variation shows the characters. The password
            // variation used in the other branch masks them.
            et_verification.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            tv_yanzheng.setText("获取验证码");
            tv_pasword_login.setText("账号密码登录");

        } else {
            tv_title.setText("账号密码登录");
            et_phone.setHint("请输入手机号");
            et_verification.setHint("请输入密码");
            et_verification.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tv_yanzheng.setText("找回密码");
            tv_pasword_login.setText("手机号登录");
        }

        // The close button finishes the screen, guarded by isFinishing against repeated taps. For
        // ZHUANPAN launches it first logs the close event and posts message 2404, which the back
        // key in onKeyDown does not do.
        iv_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginActivity.this.isFinishing()) {
                    if (start_type == ZHUANPAN) {
                        Map<String, String> args_1 = new HashMap<>();
                        args_1.put("name", "关闭登录界面打开大转盘_普通关闭");
                        UMUpLog.upLog(LoginActivity.this, "close_login_rotarytable", args_1);

                        MessageCenter.getInstance().sendMessage(2404, 0, 0, null);
                    }
                    LoginActivity.this.finish();
                }
            }
        });
        iv_x_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_phone.setText("");
                iv_x_1.setVisibility(View.GONE);
            }
        });
        iv_x_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_verification.setText("");
                iv_x_2.setVisibility(View.GONE);
            }
        });
        // Only toggles the phone clear icon. The login button colour is recomputed only when the
        // second field changes, so editing the phone alone leaves the colour as it was.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    iv_x_1.setVisibility(View.VISIBLE);
                } else {
                    iv_x_1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_verification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Code mode needs at least 4 characters and password mode at least 6, both with an
                // 11-character phone. For example, an 11-character phone with "1234" turns the
                // button to #744BBC, while "123" leaves it #cccccc. The colour is visual only:
                // bt_login stays clickable and onClick does its own checks.
                if (loginType == 1) {
                    if (!TextUtils.isEmpty(s)) {
                        iv_x_2.setVisibility(View.VISIBLE);
                    } else {
                        iv_x_2.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(s) && s.toString().length() >= 4 && (!TextUtils.isEmpty(et_phone.getText())) && et_phone.getText().toString().length() == 11) {
                        bt_login.setBackgroundColor(Color.parseColor("#744BBC"));
                    } else {
                        bt_login.setBackgroundColor(Color.parseColor("#cccccc"));
                    }
                } else {
                    if (!TextUtils.isEmpty(s) && s.toString().length() >= 6 && (!TextUtils.isEmpty(et_phone.getText())) && et_phone.getText().toString().length() == 11) {
                        bt_login.setBackgroundColor(Color.parseColor("#744BBC"));
                    } else {
                        bt_login.setBackgroundColor(Color.parseColor("#cccccc"));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Starts a 60 s countdown that ticks every 1000 ms. At 59000 ms left the label reads
     * "重新发送（59s）", and when it ends the label returns to "获取验证码". While the countdown label shows,
     * a tap on tv_yanzheng matches neither label branch in onClick, so no second code is
     * requested.
     */
    private void loginVesion() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips the update while password mode shows "找回密码", so a countdown still running
                // after a mode switch does not overwrite that label. After switching back, the
                // next tick takes over the label again.
                if (!tv_yanzheng.getText().equals("找回密码")) {
                    tv_yanzheng.setText("重新发送（" + millisUntilFinished / 1000 + "s）");
                }
            }

            @Override
            public void onFinish() {
                if (!tv_yanzheng.getText().equals("找回密码")) {
                    tv_yanzheng.setText("获取验证码");
                }
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        // The network check runs before the fast-click guard and before dispatch, so it gates
        // every button, including the agreement links and the mode switch.
        if (!NetworkUtil.isNetworkAvailable(AppConfig2.getAppContext())) {
            ToastUtil.showBottomToast(AppConfig2.getAppContext().getResources().getString(R.string.net_error));
            return;
        }
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            // Flips between 1 and 2 and rebuilds the form, which also clears whatever was typed.
            case R.id.tv_pasword_login:
                if (loginType == 1) {
                    loginType = 2;
                } else {
                    loginType = 1;
                }
                initloginChanget();
                break;
            case R.id.tv_xieyi_yonghu:
                MyVideoPlayActivity.startVideoWebView(this, "用户协议", API_User.ins().getUserUprot());
                break;
            case R.id.tv_xieyi_yinsi:
                MyVideoPlayActivity.startVideoWebView(this, "隐私政策", API_User.ins().getUserPrivacy());
                break;
            case R.id.bt_login:
                SoftKeyboardUtil.hideSoftKeyboard(getWindow().getDecorView());
                // Consent is checked first. A missing checkbox shows a toast and reveals tv_tx,
                // and nothing is sent.
                if (!checkbox.isChecked()) {
                    ToastUtil.showBottomToast("请查看并勾选用户协议及隐私政策");
                    tv_tx.setVisibility(View.VISIBLE);
                    return;
                }
                // A phone counts as complete only at exactly 11 characters. Other formats are not
                // checked here.
                if (TextUtils.isEmpty(et_phone.getText().toString()) || et_phone.getText().length() != 11) {
                    ToastUtil.showBottomToast("请输入完整的手机号");
                    return;
                }
                if (loginType == 1) {
                    // Code mode requires only a non-empty code. The 4-character minimum applies
                    // just to the button colour.
                    if (TextUtils.isEmpty(et_verification.getText())) {
                        ToastUtil.showBottomToast("验证码为空");
                        return;
                    }
                    if (start_type == ZHUANPAN) {
                        Map<String, String> args_upLog = new HashMap<>();
                        args_upLog.put("name", "大转盘_点击验证码登录");
                        UMUpLog.upLog(this, "close_login_rotarytable", args_upLog);
                    }
                    UMUpLog.upLog(this, "user_login_verification_code");
                    showLoadingDialog(R.string.loading_login);
                    API_User.ins().login_note(TAG, et_phone.getText().toString(), et_verification.getText().toString(),
                            start_type, new StringResponseCallback() {
                                @Override
                                public boolean onStringResponse(String response, int httpCode, final String errorMsg, int tag, final boolean isProxy) {
                                    // The dialog is closed before the result is examined, so it
                                    // closes on both success and failure. Success needs HTTP 200
                                    // and a non-null body, and logs analytics type 2.
                                    hideLoadingDialog();
                                    if (httpCode == 200 && response != null) {
                                        umUplod(2);
                                        User user = User.formatUser(response.toString());
                                        UserManager.ins().saveUserInfo(user);
                                        GameVideoApplication.addAlias();
                                        MessageCenter.getInstance().sendDelayed(4097, start_type, 0, null, 300);
                                        finish();
                                    } else {
                                        ToastUtil.showCenterToast(errorMsg);
                                    }
                                    return false;
                                }
                            });

                } else {
                    if (TextUtils.isEmpty(et_verification.getText())) {
                        ToastUtil.showBottomToast("密码为空");
                        return;
                    }
                    UMUpLog.upLog(this, "user_login_verification_pwd");
                    // Normally the password is sent without a ShuMei token. After the server
                    // answers 1702, isStratYiDun stays true for the rest of this activity, and
                    // every later password attempt first runs ShuMei and sends its token_box.
                    if (!isStratYiDun) {
                        userLoginData(et_verification.getText().toString(), null);
                    } else {
                        ShuMeiHelpUtil.startShuMei(this, new ShuMeiHelpUtil.ShuMeiCallBack() {
                            @Override
                            public void onSucceed(String token_box) {
                                userLoginData(et_verification.getText().toString(), token_box);
                            }
                        });
                    }
                }
                break;
            case R.id.iv_wx:
                if (!checkbox.isChecked()) {
                    ToastUtil.showBottomToast("请查看并勾选用户协议及隐私政策");
                    return;
                }
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showBottomToast(getResources().getString(R.string.no_net));
                    return;
                }
                showLoadingDialog(R.string.loading_login);
                // The login type (3 for WeChat, 2 for QQ) is saved before the SDK call, so it is
                // already stored even if the SDK login then fails.
                UserManager.ins().saveLoginType(3);
                loginUtil.login(SHARE_MEDIA.WEIXIN, new LoginCallBack() {
                    @Override
                    public void onSuccess(String unionid, String name, String avatar, String sex, String token) {
                        AppLogger.d("unionid=" + unionid + ", name=" + name + ",avatar=" + avatar + ", sex=" + sex);
                        // The unionid and access token go to appLogin with plat_type 3. The
                        // loading dialog stays open until appLogin's server response or onFailed
                        // closes it.
                        appLogin(unionid, 3, token);
                    }

                    @Override
                    public void onFailed(String dess) {
                        hideLoadingDialog();
                        ToastUtil.showToast(AppConfig2.getString(R.string.error_login_wx));
                    }

                });
                break;
            case R.id.iv_qq:
                if (!checkbox.isChecked()) {
                    ToastUtil.showBottomToast("请查看并勾选用户协议及隐私政策");
                    return;
                }
                showLoadingDialog(R.string.loading_login);
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showBottomToast(getResources().getString(R.string.no_net));
                    return;
                }
                UserManager.ins().saveLoginType(2);
                loginUtil.login(SHARE_MEDIA.QQ, new LoginCallBack() {
                    @Override
                    public void onSuccess(String unionid, String name, String avatar, String sex, String token) {
                        // Same flow as WeChat with plat_type 2, so the server receives "qq" as the
                        // platform name.
                        appLogin(unionid, 2, token);
                    }

                    @Override
                    public void onFailed(String dess) {
                        hideLoadingDialog();
                        ToastUtil.showToast("登录失败：授权失败");
                    }

                });
                break;
            // For ZHUANPAN launches the event is logged on every tap, including taps during the
            // countdown that trigger nothing else.
            case R.id.tv_yanzheng:
                if (start_type == ZHUANPAN) {
                    Map<String, String> args_upLog = new HashMap<>();
                    args_upLog.put("name", "大转盘用户点击获取验证码");
                    UMUpLog.upLog(this, "close_login_rotarytable", args_upLog);
                }
                // The action depends on the current label text: "获取验证码" requests a code, "找回密码"
                // opens RegisterActivity, and any countdown label does nothing.
                if (tv_yanzheng.getText().equals("获取验证码")) {
                    if (et_phone.getText().toString().length() != 11) {
                        ToastUtil.showBottomToast("请输入正确的手机号");
                        return;
                    }
                    // A ShuMei check runs first, and its token_box is sent with the phone to
                    // sendCode. Only HTTP 200 starts the 60 s countdown, and any other status
                    // shows the server message and leaves the button ready.
                    ShuMeiHelpUtil.startShuMei(this, new ShuMeiHelpUtil.ShuMeiCallBack() {
                        @Override
                        public void onSucceed(String token_box) {
                            API_User.ins().sendCode(TAG, token_box, et_phone.getText().toString(), 2, new StringResponseCallback() {
                                @Override
                                public boolean onStringResponse(String response, int httpCode, final String errorMsg, int tag, final boolean isProxy) {
                                    if (httpCode == 200) {
                                        ToastUtil.showBottomToast("发送成功请注意查收");
                                        loginVesion();
                                    } else {
                                        ToastUtil.showBottomToast(errorMsg);
                                    }

                                    return false;
                                }
                            });
                        }
                    });

                } else if (tv_yanzheng.getText().equals("找回密码")) {
                    RegisterActivity.start(this);
                    UMUpLog.upLog(this, "user_find_pwd");
                }
                break;
        }
    }

    /**
     * Logs "login_succeed_log" only when start_type is positive. type is 1 for one-click, 2 for
     * SMS and 3 for password, and only ZHUANPAN uses it. For example, start_type 1 with type 2
     * gives "大转盘登录_普通登录". A positive start_type outside the listed cases still sends the event
     * with an empty map.
     */
    public void umUplod(int type) {
        if (start_type > 0) {
            HashMap<String, String> map = new HashMap<>();
            switch (start_type) {
                case LOGIN_LISHI:
                    map.put("login_type", "历史记录");
                    break;
                case LOGIN_DOW:
                    map.put("login_type", "我的下载");
                    break;
                case LOGIN_ZHUI:
                    map.put("login_type", "我的追更");
                    break;
                case LOGIN_COLLECT:
                    map.put("login_type", "我的收藏");
                    break;
                case ZHUANPAN:
                    if (type == 1) {
                        map.put("login_type", "大转盘登录_一键登录");
                    } else {
                        map.put("login_type", "大转盘登录_普通登录");
                    }
                    break;
            }
            UMUpLog.upLog(this, "login_succeed_log", map);
        }
    }

    /**
     * token_box is null unless the ShuMei route supplied one. HTTP 200 completes the login with
     * analytics type 3. 1702 switches on the ShuMei route and records the phone, and any other
     * status just shows errorMsg.
     */
    private void userLoginData(String pass, String token_box) {
        showLoadingDialog(R.string.loading_login);
        API_User.ins().login(TAG, token_box, et_phone.getText().toString(), pass,
                new JsonCallback() {
                    @Override
                    public boolean onJsonResponse(JSONObject response, int httpCode, final String errorMsg, int tag, final boolean isProxy) {
                        if (httpCode == 200) {
                            User user = User.formatUser(response.toString());
                            UserManager.ins().saveUserInfo(user);
                            GameVideoApplication.addAlias();
                            umUplod(3);
                            MessageCenter.getInstance().sendDelayed(4097, start_type, 0, null, 300);
                            finish();
                        } else if (httpCode == 1702) {
                            isStratYiDun = true;
                            yiDunPhone = et_phone.getText().toString();
                            ToastUtil.showBottomToast(errorMsg);
                        } else {
                            ToastUtil.showBottomToast(errorMsg);
                        }
                        // Placed after every branch, so the dialog opened at the top of this
                        // method always closes once the server answers.
                        hideLoadingDialog();
                        AppLogger.d("打印错误信息" + errorMsg);
                        return false;
                    }
                });
    }

    /**
     * Holds the phone number that got the 1702 response.
     */
    private String yiDunPhone = null;
    /**
     * Once true, stays true; userLoginData sets it on a 1702 response, and onClick then routes
     * password logins through ShuMei.
     */
    private boolean isStratYiDun = false;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI, which the WeChat and QQ logins through UMLoginUtil
        // rely on to receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request 103 returning RESULT_OK is treated as a completed login: 4097 is posted at once
        // with start_type and the screen closes.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            MessageCenter.getInstance().sendMessage(4097, start_type, 0, null);
            if (resultCode > -1)
                setResult(resultCode);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EvtRunManager.Companion.delect(listener);
        // Cancels pending requests tagged with TAG. thirdLogin is sent with the literal
        // "LoginActivity", which equals TAG, so it is cancelled too.
        HttpUtils.ins().cancelTag(TAG);
        // Stops the countdown so its ticks do not keep writing to views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and simply finishes. Unlike the close button it skips the
        // ZHUANPAN log and message 2404.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!this.isFinishing()) {
                LoginActivity.this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard from both fields so it does not stay open after the screen leaves the
        // foreground.
        SoftKeyboardUtil.hideSoftKeyboard(et_verification);
        SoftKeyboardUtil.hideSoftKeyboard(et_phone);
    }

    public static void start(Context activity) {
        Intent loginActivity = new Intent(activity, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity Context such as the application,
        // which startActivity would otherwise reject.
        loginActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(loginActivity);
    }

    public static void start(Context activity, int start_type) {
        Intent loginActivity = new Intent(activity, LoginActivity.class);
        loginActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The only overload that sets start_type. It is what makes umUplod log and enables the
        // ZHUANPAN analytics.
        loginActivity.putExtra("start_type", start_type);
        activity.startActivity(loginActivity);
    }

    public static void start(Context activity, boolean is) {
        Intent loginActivity = new Intent(activity, LoginActivity.class);
        loginActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Sets only isNineShow, so start_type stays 0 and no success analytics are logged.
        loginActivity.putExtra("isNineShow", is);
        activity.startActivity(loginActivity);
    }

    // 自定义布局(竖屏)-----------------------------------------------------------------
    private JVerifyUIConfig getPortraitConfig(Context mContext) {
        // Builds the carrier authorisation page with the navigation bar and slogan hidden, a logo,
        // a number field, a "一键登录" button and two privacy links. Two custom views are added: a
        // centred text 395 dp from the top, which only shows a toast when tapped, and a close icon
        // 30 dp in from the top-left corner.
        JVerifyUIConfig.Builder mPortraitBuilder = new JVerifyUIConfig.Builder();

        TextView tvWyLogin = new TextView(mContext);
        tvWyLogin.setText("切换到其它方式登录");
        tvWyLogin.setTextColor(Color.parseColor("#999999"));
        tvWyLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        btnParams.setMargins(0, DeviceUtil.dipToPixel(395, mContext), 0, 0);
        tvWyLogin.setLayoutParams(btnParams);

        ImageView mImgLoading = new ImageView(mContext.getApplicationContext());
        mImgLoading.setImageResource(R.drawable.umcsdk_load_dot_white);
        RelativeLayout.LayoutParams mLoadingParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLoadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mImgLoading.setLayoutParams(mLoadingParams);

        // Passed to enableHintToast, so tapping one-click login before ticking the privacy box
        // shows this toast.
        Toast toastMYML = Toast.makeText(mContext, "请先同意协议内容", Toast.LENGTH_SHORT);
        ImageView closeBtn = new ImageView(mContext.getApplicationContext());
        closeBtn.setImageResource(R.drawable.x_ico_az);
        RelativeLayout.LayoutParams mCloseBtnParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mCloseBtnParam.setMargins(DeviceUtil.dipToPixel(30, this), DeviceUtil.dipToPixel(30, this), 0, 0);
        closeBtn.setLayoutParams(mCloseBtnParam);

        //协议
        ArrayList<PrivacyBean> privacyBeans = new ArrayList<>();
        // The third argument is the text placed before each link, so the line reads as a request
        // to read and agree to the user agreement and the privacy policy.
        PrivacyBean pb_yonghu = new PrivacyBean("用户协议", API_User.ins().getUserUprot(),
                "请阅读和同意");
        PrivacyBean pb_yinsi = new PrivacyBean("隐私政策", API_User.ins().getUserPrivacy(),
                "和");
        privacyBeans.add(pb_yonghu);
        privacyBeans.add(pb_yinsi);
        //授权页面title
        mPortraitBuilder.setNavColor(Color.WHITE);
        mPortraitBuilder.setNavText("");
        mPortraitBuilder.setNavTextColor(Color.WHITE);
        //号码栏参数
        mPortraitBuilder.setLogoWidth(135);
        mPortraitBuilder.setLogoHeight(135);
        mPortraitBuilder.setLogoOffsetY(100);
        // Colours are ARGB: 0xff12121a is an opaque near-black, and the second privacy colour,
        // 0xffe20a0a, is an opaque red used for the link names.
        mPortraitBuilder.setNumberColor(0xff12121a);
        mPortraitBuilder.setNumberSize(20);
        mPortraitBuilder.setNumFieldOffsetY(280);


        mPortraitBuilder.setLogBtnText("一键登录");
        mPortraitBuilder.setLogBtnWidth(251);
        mPortraitBuilder.setLogBtnHeight(44);
        mPortraitBuilder.setLogBtnTextColor(Color.WHITE);
        mPortraitBuilder.setLogBtnTextSize(18);
        mPortraitBuilder.setNavHidden(true);
        mPortraitBuilder.setPrivacyCheckboxSize(DeviceUtil.dipToPixel(7, this));
        mPortraitBuilder.setLogBtnOffsetY(340);
        //协议参数
        mPortraitBuilder.setAppPrivacyColor(0xff12121a, 0xffe20a0a);
        mPortraitBuilder.setSloganHidden(true);
        // The privacy box starts unchecked, so the user has to tick it before one-click login goes
        // ahead.
        mPortraitBuilder.setPrivacyState(false);
        mPortraitBuilder.setNavTransparent(true);
        mPortraitBuilder.setStatusBarTransparent(true);
        mPortraitBuilder.setStatusBarDarkMode(true);

        mPortraitBuilder.setPrivacyOffsetY(35);
        mPortraitBuilder.setPrivacyTextSize(12);
        mPortraitBuilder.enableHintToast(true, toastMYML);
        mPortraitBuilder.setPrivacyState(false);

        mPortraitBuilder.setPrivacyTextCenterGravity(true);
        mPortraitBuilder.setPrivacyOffsetX(50);
        mPortraitBuilder.setPrivacyNameAndUrlBeanList(privacyBeans);


        mPortraitBuilder.addCustomView(tvWyLogin, true, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(final Context context, View view) {
                ToastUtil.showBottomToast("使用短信验证码登录");
            }
        });
        // Closing the authorisation page also finishes this activity, guarded by isFinishing. For
        // ZHUANPAN launches it logs the close, but unlike the form's close button it does not post
        // message 2404.
        mPortraitBuilder.addCustomView(closeBtn, true, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(final Context context, View view) {
                if (start_type == ZHUANPAN) {
                    Map<String, String> args_1 = new HashMap<>();
                    args_1.put("name", "关闭登录界面打开大转盘_一键登录关闭");
                    UMUpLog.upLog(LoginActivity.this, "close_login_rotarytable", args_1);
                }
                if (!isFinishing()) {
                    finish();
                }

            }
        });


        return mPortraitBuilder.build();
    }
}
