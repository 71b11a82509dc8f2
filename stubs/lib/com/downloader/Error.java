// Stand-in for Error of the PRDownloader library, written for this project. The app only receives
// it, so it has no members.
package com.downloader;

public class Error {
}
