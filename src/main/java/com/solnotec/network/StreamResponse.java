package com.solnotec.network;

import java.io.InputStream;

/**
 * 原始网络响应数据对象（POJO），仅承载响应状态码、响应流、内容长度及请求异常，
 * 不包含任何业务逻辑。
 */
public class StreamResponse {
    /**
     * Plain holder; fields left unset keep Java defaults, so statusCode stays 0.
     */
    public int statusCode;
    public InputStream inputStream;
    public long contentLength;
    public InputStream errorStream;
    public Exception exception;
}
