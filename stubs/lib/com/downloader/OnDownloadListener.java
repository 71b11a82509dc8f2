// Stand-in for OnDownloadListener of the PRDownloader library, written for this project. Called on
// the main thread.
package com.downloader;

public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
