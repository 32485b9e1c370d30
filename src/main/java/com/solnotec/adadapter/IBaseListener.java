package com.solnotec.adadapter;

import com.solnotec.bean.ErrorInfo;

/** Root of every ad listener of the mediation SDK. */
public interface IBaseListener {
    void onError(ErrorInfo errorInfo);
}
