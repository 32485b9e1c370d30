package com.video.lizhi.utils.umeng;

public interface LoginCallBack {
    void onSuccess(String unionid, String name, String avatar, String sex, String token);

    void onFailed(String dess);
}
