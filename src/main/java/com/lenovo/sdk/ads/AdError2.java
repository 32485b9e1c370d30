package com.lenovo.sdk.ads;

public class AdError2 {
    private final int code;
    private final String message;

    public AdError2() {
        this(-1, "未知错误");
    }

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
