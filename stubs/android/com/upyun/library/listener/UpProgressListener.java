// Replacement for the UpYun upload SDK (no registry serves it): bytes of the file sent so far.
package com.upyun.library.listener;

public interface UpProgressListener {
    void onRequestProgress(long bytesWrite, long contentLength);
}
