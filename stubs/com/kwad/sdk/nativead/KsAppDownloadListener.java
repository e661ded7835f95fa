// Stand-in for the KS ad SDK: KsAppDownloadListener, the progress of an ad's app download.
package com.kwad.sdk.nativead;

public interface KsAppDownloadListener {
    void onIdle();

    void onProgressUpdate(int progress);

    void onDownloadFinished();

    void onInstalled();
}
