/*
 * Single-method callback that receives a File when one is ready.
 */
package com.lenovo.sdk.ads;

import java.io.File;

public interface FileCallback {

    void onFileReady(File filepath);


}
