// Stand-in for PRDownloader of the PRDownloader library, written for this project. Only the members
// the app calls: download(url, dir, fileName).build().start(listener) fetches the url with
// HttpURLConnection on a new thread into dir/fileName and reports on the main thread.
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PRDownloader {

    public static void initialize(Context context) {
    }

    public static Request download(String url, String dirPath, String fileName) {
        return new Request(url, new File(dirPath, fileName));
    }

    public static class Request {

        private final String url;
        private final File file;

        Request(String url, File file) {
            this.url = url;
            this.file = file;
        }

        public Request build() {
            return this;
        }

        public void start(OnDownloadListener listener) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    fetch();
                    main.post(listener::onDownloadComplete);
                } catch (IOException e) {
                    main.post(() -> listener.onError(new Error()));
                }
            }).start();
        }

        // Written to a part file first, so dir/fileName only appears once the download is whole.
        private void fetch() throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() / 100 != 2)
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                File part = new File(file.getPath() + ".part");
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; )
                        out.write(buffer, 0, n);
                }
                if (!part.renameTo(file))
                    throw new IOException("cannot write " + file);
            } finally {
                connection.disconnect();
            }
        }
    }
}
