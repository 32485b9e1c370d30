package com.lenovo.sdk.ads;

/** When disabled, the SDK's crash handler keeps crashes from the previous handler. */
final class CrashGuard {
    static volatile boolean disabled;

    static boolean isDisabled() {
        return disabled;
    }
}
