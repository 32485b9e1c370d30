// Stand-in for Jiguang one-click login (cn.jiguang.verifysdk): generic result callback.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T result);
}
