package com.video.lizhi.future.user.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.meituan.android.walle.WalleChannelReader;
import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.core.event.MessageCenter;
import com.nextjoy.library.core.event.EventListener;
import com.nextjoy.library.callback.JsonCallback;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.util.NetworkUtil;
import com.nextjoy.library.util.StringUtil;
import com.nextjoy.library.util.TimeUtil;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.video.lizhi.GameVideoApplication;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.future.user.activity.DownloadTestActivity;
import com.video.lizhi.future.user.activity.ForumActivity;
import com.video.lizhi.future.user.activity.GameWallWebActivity;
import com.video.lizhi.future.user.activity.HistoryActivity;
import com.video.lizhi.future.user.activity.SignInWebActivity;
import com.video.lizhi.future.user.adpater.UserCenterAdapter;
import com.video.lizhi.future.video.activity.FeedBackActivity;
import com.video.lizhi.future.view.AdFlowView;
import com.video.lizhi.future.view.RoundedAuthImageView;
import com.video.lizhi.information.SettingActivity;
import com.video.lizhi.server.api.API_Stting;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.DisparkInfo;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.entry.UserDataCall;
import com.video.lizhi.usercenter.activity.AboutActivity;
import com.video.lizhi.usercenter.activity.UserSettingActivity;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.ad.ADTableScreenUtils;
import com.video.lizhi.utils.ad.ADUserCenterUtils;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.umeng.LoginCallBack;
import com.video.lizhi.utils.umeng.UMLoginUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_daynum;
    private View rootView;
    private View iv_wx;
    private View iv_qq;
    private View view_title;
    private final String TAG = "UserCenterFragment";

    private WrapRecyclerView user_itims;
    private View iv_phone;
    private FrameLayout mFlAd;
    private ImageView normal_ad;
    private ScrollView overscrollview;
    private final int START_PAGER = 1021;
    private int pagerPostion = 0;
    private ArrayList<String> names = new ArrayList<String>();

    private View usercenter_info_no_login, usercenter_info;
    private TextView tv_login_conetnt;
    private RoundedAuthImageView user_icon;
    private TextView user_name;

    private boolean isVisibleToUser = false;

    private UMLoginUtil loginUtil;
    private UserCenterAdapter userCenterAdapter;
    private AdFlowView ad_flow_view;

    private void initUmeng() {
        loginUtil = new UMLoginUtil(getActivity());
    }

    /**
     * Created on the main thread with the default constructor, so this handler runs on the main
     * looper. Feedback callbacks post here instead of touching the adapter directly, which keeps
     * all red-dot changes on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SET_POINT_VISIABLE:
                    userCenterAdapter.addRedios("意见反馈");
                    break;
                case SET_POINT_INVISIABLE:
                    userCenterAdapter.removeRedios("意见反馈");
                    break;
                case START_PAGER:
                    handler.removeMessages(START_PAGER);
                    break;
            }
        }
    };

    /**
     * Asks the feedback service for the unread count. A count of 0 or an error hides the red dot
     * on "意见反馈", and any other count shows it. Exceptions thrown while starting the request are
     * swallowed, which leaves the dot as it was.
     */
    private void initFeedBackRedPoint() {
        try {
            FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
                @Override
                public void onError(int code, String info) {
                    AppLogger.d("initFeedBackRedPoint  onError=" + code + "-" + info);
                    handler.sendEmptyMessage(SET_POINT_INVISIABLE);
                }

                @Override
                public void onSuccess(int count) {
                    AppLogger.d("initFeedBackRedPoint  onSuccess=" + count);
                    if (count == 0)
                        handler.sendEmptyMessage(SET_POINT_INVISIABLE);
                    else
                        handler.sendEmptyMessage(SET_POINT_VISIABLE);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 组件的点击事件
     *
     * @param view 需要处理的View
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_phone:
                noLogin();
                break;
            case R.id.iv_qq:
                // Without a network the login is not started and the login type is not saved.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.showBottomToast(getResources().getString(R.string.no_net));
                    return;
                }
                AppConfig2.isLoginPending = false;
                AppLogger.d("登录QQ");
                showLoadingDialog();
                // Saves the login type before the login starts, so it is already set when the
                // callback runs.
                UserManager.ins().saveLoginType(2);
                loginUtil.login(SHARE_MEDIA.QQ, new LoginCallBack() {
                    @Override
                    public void onFailed(String msg) {
                        hideLoadingDialog();
                        ToastUtil.showToast("登录失败：授权失败");
                    }

                    @Override
                    public void onSuccess(String sex, String userName, String avatar, String userTouxiang, String openId) {
                        appLogin(sex, 2, openId);
                        AppLogger.d("打印回调2222");
                    }
                });
                break;
            case R.id.iv_wx:
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.showBottomToast(getResources().getString(R.string.no_net));
                    return;
                }
                AppConfig2.isLoginPending = false;
                showLoadingDialog();
                UserManager.ins().saveLoginType(3);
                loginUtil.login(SHARE_MEDIA.WEIXIN, new LoginCallBack() {
                    @Override
                    public void onFailed(String msg) {
                        hideLoadingDialog();
                        ToastUtil.showToast(AppConfig2.getString(R.string.error_login_wx));
                    }

                    @Override
                    public void onSuccess(String sex, String userName, String avatar, String userTouxiang, String openId) {
                        AppLogger.d("unionid=" + sex + ", name=" + userName + ",avatar=" + avatar + ", sex=" + userTouxiang);
                        appLogin(sex, 3, openId);
                    }
                });
                break;
            case R.id.user_about:
                AboutActivity.start(getActivity());
                UMUpLog.upLog(getActivity(), "click_user_regard");
                break;
            case R.id.user_icon:
                // A logged-in tap on the avatar does nothing here.
                if (!UserManager.ins().isLogin()) {
                    noLogin();
                    return;
                }
                break;
            case R.id.usercenter_info_no_login:
                noLogin();
                break;
            case R.id.usercenter_info:
                if (UserManager.ins().isLogin()) {
                    UserSettingActivity.startActivity(getContext());
                    UMUpLog.upLog(getActivity(), "user_setting");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 三方登录
     *
     * @param unionid 第三方登录唯一
     * @param type    登录类型
     * @param token   授权令牌
     */
    private void appLogin(String unionid, int type, String token) {
        // Type 2 maps to "qq" and 3 to "wechat", matching the saveLoginType values used in
        // onClick. Any other type sends an empty source.
        String sourceType = "";
        if (type == 2) {
            sourceType = "qq";
        } else if (type == 3) {
            sourceType = "wechat";
        }
        // The first value from the login callback arrives here as unionid and openId as token.
        // Callers must keep this argument order.
        API_User.ins().thirdLogin(TAG, unionid, token, sourceType, new JsonCallback() {
            @Override
            public boolean onJsonResponse(JSONObject response, int result, String info, int errcode, boolean isReflash) {
                hideLoadingDialog();
                // A null response is treated as a failed authorisation. On success the user is
                // saved before message 4097 goes out, so that listeners refreshing on 4097 read
                // the new login.
                if (response != null) {
                    AppLogger.d(response.toString());
                    User user = User.formatUser(response.toString());
                    UserManager.ins().saveUserInfo(user);
                    MessageCenter.getInstance().sendMessage(4097, 0, 0, null);
                    GameVideoApplication.addAlias();
                } else {
                    ToastUtil.showToast("登录失败：授权失败");
                    AppLogger.d("fuck");
                }
                // Always returns false, whether or not login succeeded.
                return false;
            }
        });
    }

    UserDataCall userDataCall = new UserDataCall() {
        @Override
        public void succeed() {


            // An "applock" value of 1, which is also the default when unset, selects the 马甲包
            // layout. Only other values go through setUserInfo; the branch below fills the 马甲包
            // header instead.
            if (PreferenceHelper.ins().getIntShareData("applock", 1) != 1) {
                setUserInfo();
            } else { //马甲包用户设置
                if (!UserManager.ins().isLogin()) {
                    usercenter_info_no_login.setVisibility(View.VISIBLE);
                    usercenter_info.setVisibility(View.GONE);
                    tv_login_conetnt.setText("登录");
                    tv_login_conetnt.setBackgroundResource(R.drawable.login_up_bg_az);
                    // Logged out, the avatar loads from an empty address and so shows the
                    // photo_moren_az fallback.
                    BitmapLoader.ins().loadSpecilImage(getContext(), "", R.drawable.photo_moren_az, user_icon.getIv_avatar());
                } else {
                    usercenter_info_no_login.setVisibility(View.GONE);
                    usercenter_info.setVisibility(View.VISIBLE);
                    BitmapLoader.ins().loadSpecilImage(getContext(), UserManager.ins().getHeadpic(), R.drawable.photo_moren_az, user_icon.getIv_avatar());
                    user_icon.setAuthState(UserManager.ins().getFirm_finish(), UserManager.ins().getIdcard_finish());
                    tv_login_conetnt.setText(UserManager.ins().getNickname());
                    tv_login_conetnt.setBackgroundResource(0);
                    user_name.setText(UserManager.ins().getNickname());
                }

            }
        }
    };
    UserCenterAdapter.ItemClickListener earnestlyCallBack = new UserCenterAdapter.ItemClickListener() {
        @Override
        public void onItemClick(String name) {
            Intent intent;
            HashMap<String, String> paramsMap;
            switch (name) {
                case "系统设置":
                    SettingActivity.startActivity(getActivity());
                    UMUpLog.upLog(getActivity(), "phone_setting");
                    break;
                case "我的追更":
                    // Login-gated entries open LoginActivity with their own request code and stop.
                    // The target screen opens only once already logged in.
                    if (!UserManager.ins().isLogin()) {
                        LoginActivity.start(getActivity(), LoginActivity.LOGIN_ZHUI);
                        return;
                    }
                    UMUpLog.upLog(getActivity(), "user_zhuigeng");
                    HistoryActivity.startActivity(getActivity(), 3);
                    break;
                case "求片社区":
                    ForumActivity.statrt(getActivity());
                    UMUpLog.upLog(getActivity(), "enter_qiupian_bbs");
                    break;
                case "观看历史":
                    if (!UserManager.ins().isLogin()) {
                        LoginActivity.start(getActivity(), LoginActivity.LOGIN_LISHI);
                        return;
                    }
                    paramsMap = new HashMap<String, String>();
                    paramsMap.put("source", "user");
                    UMUpLog.upLog(getActivity(), "click_user_history", paramsMap);
                    HistoryActivity.startActivity(getActivity(), 1);
                    break;
                case "我的下载":
                    paramsMap = new HashMap<String, String>();
                    paramsMap.put("source", "user");
                    UMUpLog.upLog(getActivity(), "user_dowload", paramsMap);
                    DownloadTestActivity.startActivity(getActivity());
                    break;
                case "意见反馈":
                    try {
                        JSONObject extInfo = new JSONObject();
                        // Channel comes from WalleChannelReader when non-empty, otherwise from
                        // DeviceUtil with "4" as its fallback. City defaults to "-1" when unset.
                        if (TextUtils.isEmpty(WalleChannelReader.getChannel(AppConfig2.getAppContext())))
                            extInfo.put("channel", DeviceUtil.getChannelName(AppConfig2.getAppContext(), "4"));
                        else
                            extInfo.put("channel", WalleChannelReader.getChannel(AppConfig2.getAppContext()));
                        extInfo.put("city", PreferenceHelper.ins().getStringShareData("city_sort", "-1"));
                        // Extra info must be set before the feedback screen opens so that it is
                        // attached to what the user submits.
                        FeedbackAPI.setAppExtInfo(extInfo);
                        FeedBackActivity.startActivity(getActivity());
                        HashMap<String, String> oPPO = new HashMap<>();
                        oPPO.put("MANUFACTURER", Build.MANUFACTURER);
                        oPPO.put("MODEL", Build.MODEL);
                        oPPO.put("MANUFACTURER_MODEL", Build.MANUFACTURER + "_" + Build.MODEL);
                        UMUpLog.upLog(getActivity(), "click_feedback", oPPO);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "分享":
                    // With no share URL configured the entry does nothing and logs nothing.
                    if (!TextUtils.isEmpty(AppConfig2.shareLink)) {
                        paramsMap = new HashMap<String, String>();
                        paramsMap.put("click", "my_share_click");
                        UMUpLog.upLog(getActivity(), "click_share_board_button" + "_mine", paramsMap);
                        AppConfig2.share((BaseActivity) getActivity(), AppConfig2.shareLink, false, null, "click_share_board_button" + "_mine");
                    }
                    break;
                case "积分墙":
                    GameWallWebActivity.statrt(getActivity(), "mine_click");
                    break;
                case "签到":
                    intent = new Intent(getActivity(), SignInWebActivity.class);
                    intent.putExtra("from", 1);
                    getActivity().startActivity(intent);
                    break;
                case "我的收藏":
                    if (!UserManager.ins().isLogin()) {
                        LoginActivity.start(getActivity(), LoginActivity.LOGIN_COLLECT);
                        return;
                    }
                    HistoryActivity.startActivity(getActivity(), 2);
                    UMUpLog.upLog(getActivity(), "click_user_dowload");
                    break;
                case "Potato交流群":
                    try {
                        paramsMap = new HashMap<String, String>();
                        paramsMap.put("source", "usercenter");
                        UMUpLog.upLog(getActivity(), "click_later_url", paramsMap);
                        Uri uri = Uri.parse("https://m.community.example" + "/group1");
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        getActivity().startActivity(intent);
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    /**
     * 登录状态更新时刷新用户信息；页面可见且今天未加载过时加载全屏视频广告
     */
    EventListener eventListener = new EventListener() {
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object object) {
            switch (what) {
                case 4097:
                    AppConfig2.refreshUserData(userDataCall);
                    break;
                // Runs only while this page is resumed, per isVisibleToUser. "-1" means no stored
                // time, which loads the ad. Otherwise the ad loads only when the stored time is
                // not 今天.
                case 2352:
                    if (isVisibleToUser) {
                        String myTime = PreferenceHelper.ins().getStringShareData("my_ad", "-1");
                        if (myTime.equals("-1") || !TimeUtil.getDayLabel(myTime).equals("今天")) {
                            ADTableScreenUtils.ins().LoadFullVideo(((BaseActivity) getActivity()), null, ADTableScreenUtils.TableType.MY, null);
                        }
                        // The stamp is stored in seconds, e.g. 1700000000, and is rewritten on
                        // every visible 2352, even when no ad was loaded.
                        PreferenceHelper.ins().storeShareStringData("my_ad", System.currentTimeMillis() / 1000 + "");
                        PreferenceHelper.ins().commit();
                    }
                    break;
            }
        }
    };

    private void setUserInfo() {

        DisparkInfo info = AppConfig2.disparkInfo;
        if (!UserManager.ins().isLogin()) {
            usercenter_info_no_login.setVisibility(View.VISIBLE);
            usercenter_info.setVisibility(View.GONE);

        } else {
            usercenter_info_no_login.setVisibility(View.GONE);
            usercenter_info.setVisibility(View.VISIBLE);
        }

        // Logged out resets the auth badge to 0, 0 so a previous user's state does not linger.
        if (UserManager.ins() == null || !UserManager.ins().isLogin()) {
            user_icon.getIv_avatar().setImageResource(R.drawable.photo_moren_az);
            user_icon.setAuthState(0, 0);
        }else{
            BitmapLoader.ins().loadSpecilImage(getContext(), UserManager.ins().getHeadpic(), R.drawable.photo_moren_az, user_icon.getIv_avatar());
        }
        if (UserManager.ins().isLogin()) {
            user_icon.setAuthState(UserManager.ins().getFirm_finish(), UserManager.ins().getIdcard_finish());
            user_name.setText(UserManager.ins().getNickname());
            // tv_daynum is looked up with findViewById and may be absent from the current layout.
            if (tv_daynum != null) {
                AppLogger.d("dsdasad", UserManager.ins().getRemaining_time() + "=======" + (System.currentTimeMillis() / 1000));
                // Any remaining time of 0 or below shows "0小时0分钟". Only positive values are
                // formatted.
                if (UserManager.ins().getRemaining_time() == 0) {
                    tv_daynum.setText("免广告剩余时间：0小时0分钟");
                } else {
                    if (UserManager.ins().getRemaining_time() > 0) {
                        String time = StringUtil.formatRemainingTime(UserManager.ins().getRemaining_time());
                        tv_daynum.setText("免广告剩余时间：" + time);
                    } else {
                        tv_daynum.setText("免广告剩余时间：0小时0分钟");
                    }
                }
            }
        }
    }

    private void noLogin() {
        LoginActivity.start(getContext());
    }


    private void initAD() {
        // Ad SDK lists load only outside 马甲包 mode.
        if (PreferenceHelper.ins().getIntShareData("applock", 1) != 1) { //非马甲包开启sdk
            ADUserCenterUtils.ins().loadAllAdList(getContext(), mFlAd);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached for the life of the instance, so initView and initUmeng run
        // only once per rootView. onDestroy clears rootView, which forces a full rebuild next
        // time.
        if (rootView == null) {
            if (PreferenceHelper.ins().getIntShareData("applock", 1) == 1) {  //马甲包
                // Inflated without a parent, so the container never receives this view here and
                // the layout root's own layout params are not applied.
                rootView = inflater.inflate(R.layout.fragment_user_center_majia_az, null);
            } else {
                rootView = inflater.inflate(R.layout.fragment_user_center_az, null);
            }

            initView();
            initUmeng();
        }

        return rootView;
    }


    public void initView() {
        normal_ad = rootView.findViewById(R.id.normal_ad);
        view_title = rootView.findViewById(R.id.view_title);
        view_title.getLayoutParams().height = AppConfig2.getStatusBarHeight(getActivity());
        overscrollview = (ScrollView) rootView.findViewById(R.id.overscrollview);
        mFlAd = rootView.findViewById(R.id.fl_ad);
        tv_daynum = rootView.findViewById(R.id.tv_daynum);
        user_itims = rootView.findViewById(R.id.user_itims);
        ad_flow_view = rootView.findViewById(R.id.ad_flow_view);
        // 马甲包 shows a single-column list. Otherwise the menu is a 4-column grid, e.g. 8 entries
        // fill 2 rows.
        if (PreferenceHelper.ins().getIntShareData("applock", 1) == 1) {
            user_itims.setLayoutManager(new LinearLayoutManager(getActivity()));

            // The listener is attached only if logged out when the view is built. The inner check
            // repeats the test because login may happen before the click.
            if (!UserManager.ins().isLogin()) {
                rootView.findViewById(R.id.tv_login_conetnt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!UserManager.ins().isLogin()) {
                            noLogin();
                        }
                    }
                });
            }
        } else {
            user_itims.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            if (ad_flow_view != null) {
                ad_flow_view.setData(3);
            }
        }
        // 马甲包 always shows exactly these two entries. Otherwise the server-provided menu is used
        // when it is non-empty, and the two-entry fallback when it is null or empty.
        if (PreferenceHelper.ins().getIntShareData("applock", 1) == 1) {
            names.add("系统设置");
            names.add("意见反馈");
        } else {
            if (AppConfig2.menuNames != null && AppConfig2.menuNames.size() > 0)
                names.addAll(AppConfig2.menuNames);
            else {
                names.add("系统设置");
                names.add("我的下载");
            }
        }
        userCenterAdapter = new UserCenterAdapter(getActivity(), names, earnestlyCallBack);
        user_itims.setAdapter(userCenterAdapter);

        usercenter_info_no_login = rootView.findViewById(R.id.usercenter_info_no_login);
        usercenter_info_no_login.setOnClickListener(this);
        usercenter_info = rootView.findViewById(R.id.usercenter_info);
        usercenter_info.setOnClickListener(this);

        iv_phone = rootView.findViewById(R.id.iv_phone);
        iv_qq = rootView.findViewById(R.id.iv_qq);
        iv_wx = rootView.findViewById(R.id.iv_wx);
        iv_phone.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        iv_wx.setOnClickListener(this);

        tv_login_conetnt = rootView.findViewById(R.id.tv_login_conetnt);
        user_icon = rootView.findViewById(R.id.user_icon);
        user_name = rootView.findViewById(R.id.user_name);

        // Registers eventListener for 4097 and 2352. It stays registered until onDestroy removes
        // it.
        EvtRunManager.Companion.startEvent(eventListener);

        ImageView iv_bg = rootView.findViewById(R.id.iv_bg);
        ViewGroup.LayoutParams layoutParams = iv_bg.getLayoutParams();
        // Background height is the status bar plus 200dp. For example, with a 72px status bar at
        // density 3 this gives 72 + 600 = 672px.
        layoutParams.height = AppConfig2.getStatusBarHeight(getActivity()) + DeviceUtil.dipToPixel(200, getActivity());
        iv_bg.setLayoutParams(layoutParams);
        layoutParams.height = AppConfig2.getStatusBarHeight(getActivity()) + DeviceUtil.dipToPixel(200, getActivity());
        iv_bg.setLayoutParams(layoutParams);
        AppConfig2.refreshUserData(userDataCall);
        API_Stting.ins().getQq(TAG, new JsonCallback() {
            @Override
            public boolean onJsonResponse(JSONObject root, int ret, String msg, int pagetotal, boolean request) {
                // Only a 200 result changes the entry. An empty "qq" value hides it, and other
                // results leave it as it was.
                if (ret == 200) {
                    if (TextUtils.isEmpty(root.optString("qq", ""))) {
                        userCenterAdapter.setViewVisibleINVISIBLE("Potato交流群");
                    } else
                        userCenterAdapter.setViewVisibleVISIBLE("Potato交流群");
                }
                return false;
            }
        });
        // 马甲包 always hides 求片社区, whatever the menu contains.
        if (PreferenceHelper.ins().getIntShareData("applock", 1) == 1) {
            userCenterAdapter.setViewVisibleINVISIBLE("求片社区");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener, then drops the view references so onCreateView inflates anew.
        EvtRunManager.Companion.delect(eventListener);
        rootView = null;
        usercenter_info = null;
        user_icon = null;
        usercenter_info_no_login = null;
        user_name = null;
    }

    /**
     * These two ids are case labels in the handler above. They must stay final with constant
     * initializers to still compile as switch constants, and must not equal START_PAGER (1021).
     */
    private final int SET_POINT_VISIABLE = 1001;
    private final int SET_POINT_INVISIABLE = 1002;

    @Override
    public void onPause() {
        super.onPause();
        isVisibleToUser = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisibleToUser = true;
        AppConfig2.refreshUserData(userDataCall);
        hideLoadingDialog();
        initFeedBackRedPoint();
        // Ads load only when the channel name resolves to something other than "100".
        if (!TextUtils.equals("100", DeviceUtil.getChannelName(AppConfig2.getAppContext(), "100")))
            loadAllAd();
        AppLogger.d("onResume");

        if (AppConfig2.unreadCount > 0) {
            userCenterAdapter.addRedios("求片社区");
            // These casts require the host activity to be MainActivity, or they throw
            // ClassCastException.
            if (((MainActivity) getActivity()).iv_redio != null)
                ((MainActivity) getActivity()).iv_redio.setVisibility(View.VISIBLE);
        } else {
            userCenterAdapter.removeRedios("求片社区");
            if (((MainActivity) getActivity()).iv_redio != null)
                ((MainActivity) getActivity()).iv_redio.setVisibility(View.GONE);
        }

        PreferenceHelper.ins().getBooleanShareData("lanren_red", false);

        // The 借钱中心 dot shows until "jieqian_red" is stored as true.
        if (!PreferenceHelper.ins().getBooleanShareData("jieqian_red", false)) {
            userCenterAdapter.addRedios("借钱中心");
        } else {
            userCenterAdapter.removeRedios("借钱中心");
        }
        // Runs last so that in 马甲包 mode it overrides the 借钱中心 dot and the group entry set above,
        // including the visibility set by the getQq response.
        if (PreferenceHelper.ins().getIntShareData("applock", 1) == 1) {
            userCenterAdapter.removeRedios("借钱中心");
            userCenterAdapter.setViewVisibleINVISIBLE("Potato交流群");
        }
    }

    private void loadAllAd() {
        initAD();
    }
}
