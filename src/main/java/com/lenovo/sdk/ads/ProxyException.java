package com.lenovo.sdk.ads;

class ProxyException extends Exception {
    ProxyException(String message, Throwable cause) {
        super(message, cause);
    }
}
