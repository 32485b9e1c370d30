// Stand-in for Jiguang one-click login (cn.jiguang.verifysdk): token/login result callback.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
