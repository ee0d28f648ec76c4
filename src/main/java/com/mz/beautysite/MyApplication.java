/*
 * Application class holding a process-wide static network-error flag and a per-instance
 * download-in-progress flag set through setDownload.
 */
package com.mz.beautysite;

import android.app.Application;

public class MyApplication extends Application {

    // 网络出错过 (OkHttpClientManager 读写)
    public static boolean isWifiErr = false;

    // 是否正在下载新版本
    private boolean isDownload = false;

    public void setDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }
}
