/*
 * Callback pair for a download's outcome: one receives the finished DownloadInfo, the other the
 * info with its DownloadException.
 */
package com.lenovo.sdk.ads;

import com.lenovo.sdk.sr.dl.domain.DownloadInfo;
import com.lenovo.sdk.sr.dl.exception.DownloadException;

public interface DownloadListener2 {
    void onDownloadComplete(DownloadInfo info);
    void onDownloadFailed(DownloadInfo info, DownloadException e);
}
