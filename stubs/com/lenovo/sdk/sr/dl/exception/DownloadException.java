// Stand-in for the Lenovo Qc ad SDK's download error (com.lenovo.sdk.sr.dl.exception).
package com.lenovo.sdk.sr.dl.exception;

public class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }
}
