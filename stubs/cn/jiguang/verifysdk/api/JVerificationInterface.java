// Stand-in for Jiguang one-click login (cn.jiguang.verifysdk): always available; the token prefetch answers 2000 and
// the login answers 6000 with the token "stub_jverify_token", which the backend replacement accepts. Answers come on
// the main looper.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    public static final String TOKEN = "stub_jverify_token";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context context, int timeout, RequestCallback<String> callback) {
        MAIN.post(() -> callback.onResult(8000, "init success"));
    }

    public static boolean checkVerifyEnable(Context context) {
        return true;
    }

    public static void getToken(Context context, int timeout, VerifyListener listener) {
        MAIN.post(() -> listener.onResult(2000, TOKEN, "CM"));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        MAIN.post(() -> listener.onResult(6000, TOKEN, "CM"));
    }
}
