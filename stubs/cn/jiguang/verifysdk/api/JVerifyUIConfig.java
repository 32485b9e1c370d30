// Stand-in for Jiguang one-click login (cn.jiguang.verifysdk): auth page look; the stand-in shows no page, so the
// builder keeps nothing but the custom views.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class JVerifyUIConfig {
    public final List<View> customViews = new ArrayList<>();

    public static class Builder {
        private final JVerifyUIConfig config = new JVerifyUIConfig();

        public Builder setNavColor(int c) { return this; }
        public Builder setNavText(String s) { return this; }
        public Builder setNavTextColor(int c) { return this; }
        public Builder setLogoWidth(int v) { return this; }
        public Builder setLogoHeight(int v) { return this; }
        public Builder setLogoOffsetY(int v) { return this; }
        public Builder setNumberColor(int c) { return this; }
        public Builder setNumberSize(int v) { return this; }
        public Builder setNumFieldOffsetY(int v) { return this; }
        public Builder setLogBtnText(String s) { return this; }
        public Builder setLogBtnWidth(int v) { return this; }
        public Builder setLogBtnHeight(int v) { return this; }
        public Builder setLogBtnTextColor(int c) { return this; }
        public Builder setLogBtnTextSize(int v) { return this; }
        public Builder setNavHidden(boolean b) { return this; }
        public Builder setPrivacyCheckboxSize(int v) { return this; }
        public Builder setLogBtnOffsetY(int v) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setSloganHidden(boolean b) { return this; }
        public Builder setPrivacyState(boolean b) { return this; }
        public Builder setNavTransparent(boolean b) { return this; }
        public Builder setStatusBarTransparent(boolean b) { return this; }
        public Builder setStatusBarDarkMode(boolean b) { return this; }
        public Builder setPrivacyOffsetY(int v) { return this; }
        public Builder setPrivacyTextSize(int v) { return this; }
        public Builder enableHintToast(boolean b, Toast t) { return this; }
        public Builder setPrivacyTextCenterGravity(boolean b) { return this; }
        public Builder setPrivacyOffsetX(int v) { return this; }
        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> list) { return this; }

        public Builder addCustomView(View view, boolean finish, JVerifyUIClickCallback callback) {
            config.customViews.add(view);
            return this;
        }

        public JVerifyUIConfig build() {
            return config;
        }
    }
}
