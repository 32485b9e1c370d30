package com.video.lizhi.utils.logic;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PreferenceHelper;

/** The logged-in user, kept in the preferences (pref "user_info") across starts. */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager ins() {
        return INSTANCE;
    }

    private User user() {
        User user = GsonUtils.json2Bean(PreferenceHelper.ins().getStringShareData("user_info", ""), User.class);
        return user == null ? new User() : user;
    }

    public void saveUserInfo(User user) {
        PreferenceHelper.ins().storeShareStringData("user_info", user == null ? "" : new Gson().toJson(user));
        PreferenceHelper.ins().commit();
    }

    /** 2 QQ, 3 WeChat. */
    public void saveLoginType(int type) {
        PreferenceHelper.ins().storeIntShareData("login_type", type);
        PreferenceHelper.ins().commit();
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(user().getUid());
    }

    public void logout(Context context) {
        PreferenceHelper.ins().storeShareStringData("user_info", "");
        PreferenceHelper.ins().storeIntShareData("login_type", 0);
        PreferenceHelper.ins().commit();
    }

    public String getNickname() {
        return user().getNickname();
    }

    public String getHeadpic() {
        return user().getHeadpic();
    }

    public String getHeaderimage() {
        return user().getHeaderimage();
    }

    public int getFirm_finish() {
        return user().getFirm_finish();
    }

    public int getIdcard_finish() {
        return user().getIdcard_finish();
    }

    /** End of the ad-free time, in seconds since the epoch (0: none). */
    public long getRemaining_time() {
        return user().getRemaining_time();
    }
}
