package com.solnotec.bean;

import com.solnotec.pb.api.SdkConfig;

/**
 * Error handed to IBaseListener.onError: code and message, plus the source config or platform
 * name, the slot id and the error type (AdConstant.ErrorType) where the caller knows them.
 */
public class ErrorInfo {
    public int code;
    public String errorMsg;
    public SdkConfig sdkConfig;
    public String slotId;
    public String platformName;
    public String errorType;

    public ErrorInfo(int code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public ErrorInfo(int code, String errorMsg, String platformName) {
        this(code, errorMsg);
        this.platformName = platformName;
    }

    public ErrorInfo(int code, String errorMsg, SdkConfig sdkConfig, String errorType) {
        this(code, errorMsg);
        this.sdkConfig = sdkConfig;
        this.errorType = errorType;
    }

    public ErrorInfo(int code, String errorMsg, String platformName, String errorType) {
        this(code, errorMsg, platformName);
        this.errorType = errorType;
    }

    public ErrorInfo(int code, String errorMsg, String platformName, String slotId, String errorType) {
        this(code, errorMsg, platformName, errorType);
        this.slotId = slotId;
    }

    @Override
    public String toString() {
        return "ErrorInfo{code=" + code + ", errorMsg='" + errorMsg + "', platformName='" + platformName
                + "', slotId='" + slotId + "', errorType='" + errorType + "'}";
    }
}
