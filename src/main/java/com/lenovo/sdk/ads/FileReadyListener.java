package com.lenovo.sdk.ads;

import java.io.File;

/** A cached file of a url is complete (percent 100) or has grown (percent so far). */
interface FileReadyListener {
    void onFileReady(File file, String url, int percent);
}
