// Stand-in for Jiguang one-click login (cn.jiguang.verifysdk): auth page events.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
