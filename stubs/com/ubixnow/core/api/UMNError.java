// Stand-in for the UBiX NOW aggregation SDK (com.ubixnow): an error (code as text).
package com.ubixnow.core.api;

public class UMNError {
    public String code;
    public String msg;

    public UMNError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
