// Stand-in for the Alibaba feedback SDK (com.alibaba.sdk.android.feedback): unread reply count callback.
package com.alibaba.sdk.android.feedback.util;

public interface IUnreadCountCallback {
    void onSuccess(int count);

    void onError(int code, String msg);
}
