// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): app-download progress callbacks; the placeholder downloads nothing, so none is called.
package com.kwad.sdk.api;

public interface KsAppDownloadListener {
    void onIdle();

    void onDownloadStarted();

    void onProgressUpdate(int progress);

    void onDownloadFinished();

    void onDownloadFailed();

    void onInstalled();
}
