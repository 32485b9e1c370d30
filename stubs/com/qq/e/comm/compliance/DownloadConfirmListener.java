// Stand-in for the Tencent GDT ad SDK (com.qq.e): the app-download confirmation hook; the stand-in never downloads, so never calls it.
package com.qq.e.comm.compliance;

public interface DownloadConfirmListener {
}
