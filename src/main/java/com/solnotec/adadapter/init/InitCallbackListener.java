package com.solnotec.adadapter.init;

import com.solnotec.bean.ErrorInfo;

/** Result of a platform SDK initialisation. */
public interface InitCallbackListener {
    void onSuccess();

    void onError(ErrorInfo errorInfo);
}
