/*
 * Adapts an internal AdError2 to the public QcError interface by forwarding code and message reads
 * to the wrapped error on each call.
 */
package com.lenovo.sdk.ads;

import com.lenovo.sdk.open.QcError;

/**
 * 对错误信息的封装,提供getErrorCode和getErrorMessage方法
 * @see QcError
 */
public class AdErrorWrapper implements QcError {

    AdError2 error;

    public AdErrorWrapper(AdError2 error) {
        this.error = error;
    }

    @Override
    public int getErrorCode() {
        return this.error.getCode();
    }

    @Override
    public String getErrorMessage() {
        return this.error.getMessage();
    }

}
