/*
 * Bound service that downloads an APK from Url.apkDown to a file under
 * Utils.getStorageDirectory(), shows progress in an ongoing notification and opens the package
 * installer when the stream ends. Clients bind, receive the DownloadBinder and call start(), which
 * posts the notification and launches a worker thread. The worker streams the HTTP body to
 * saveFileName and reports to mHandler by message code: 1 for progress, 0 for end of stream, 2 for
 * an I/O failure or a client request to drop the notification. mHandler edits and re-posts the
 * notification, sets the application's download flag and calls stopSelf at 100%. The progress and
 * cancel fields are shared between the worker and the binder, and an optional callback receives
 * percentages and a finish signal.
 */
package com.mz.beautysite.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.mz.beautysite.MyApplication;
import com.mz.beautysite.R;
import com.mz.beautysite.act.MainAct;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.fragment.HomeFragment3;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadService2 extends Service {
    /**
     * Created once in onCreate and handed to every client by onBind, so all clients act on this
     * one service's fields.
     */
    private DownloadBinder binder;
    /**
     * Volatile because start() reads it on the binder caller's thread while worker threads replace
     * it; a new download starts only when it is null or no longer alive.
     */
    private volatile Thread downLoadThread;
    private String apkUrl = Url.apkDown;
    private String savePath = "/sdcard/updateApkDemo/";
    private String saveFileName;
    /**
     * Last computed percentage; the download thread writes it, binder callers read it, and start()
     * resets it to 0.
     */
    private int progress;
    /**
     * Set by cancel() or at end of stream; the copy loop checks it after each buffer, and
     * startDownload clears it before a new transfer.
     */
    private boolean canceled;
    /**
     * Becomes true only when the handler sees 100%, just before stopSelf, so clients can tell the
     * service is finishing.
     */
    private boolean serviceIsDestroy = false;
    /**
     * Every notify and cancel here uses this one id, so each progress update replaces the same
     * notification.
     */
    private static final int NOTIFY_ID = 0;
    private NotificationManager mNotificationManager;
    Notification mNotification;
    private Notification notify;
    private Context mContext = this;
    private HomeFragment3.ICallbackResult callback;
    private MyApplication app;
    private Context cxt;
    private File file;

    @Override
    public IBinder onBind(Intent intent) {
        System.out.println("onBind");
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("downloadservice ondestroy");
        // Clears the application's downloading flag when the service stops, including after the
        // stopSelf at 100%; any exception from that call is ignored.
        if (app != null){
            try {
                app.setDownload(false);
            }catch (Exception e){
            }
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        System.out.println("downloadservice onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        System.out.println("downloadservice onRebind");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        cxt = this;
        // The target path is fixed once here, so the worker and installApk both use the same file.
        savePath = Utils.getStorageDirectory();
        saveFileName = savePath + "/美玩易试.apk";
        file = new File(saveFileName);
        binder = new DownloadBinder();
        mNotificationManager = (NotificationManager) cxt.getSystemService(cxt.NOTIFICATION_SERVICE);
        notify = new Notification();
        notify.icon = R.mipmap.ic_launcher;
        notify.contentView = new RemoteViews(cxt.getPackageName(), R.layout.v_notify);
        app = (MyApplication) getApplication();
    }

    public class DownloadBinder extends Binder {

        public void start() {
            // While a transfer thread is alive, repeated calls do nothing, so a second connection
            // is not opened; otherwise progress and lastRate are reset so the first 1% step is
            // reported again.
            if (downLoadThread == null || !downLoadThread.isAlive()) {
                progress = 0;
                lastRate = 0;
                setUpNotification();
                // This thread only clears canceled and calls downloadApk, which starts the thread
                // that actually runs mdownApkRunnable.
                downLoadThread = new Thread() {
                    @Override
                    public void run() {
                        //下载函数
                        startDownload();
                    }
                };
                downLoadThread.start();
            }
        }

        //取消下载
        public void cancel() {
            // The worker finishes writing its current 1024-byte buffer and then leaves the loop;
            // no handler message is sent for a cancel.
            canceled = true;
        }

        //获取下载进度
        public int getProgress() {
            return progress;
        }

        //下载状态
        public boolean isCanceled() {
            return canceled;
        }

        public boolean serviceIsDestroy() {
            return serviceIsDestroy;
        }

        public void cancelNotification() {
            // Goes through mHandler code 2, which clears the download flag and removes the
            // notification on the handler's thread.
            mHandler.sendEmptyMessage(2);
        }

        public void addCallback(HomeFragment3.ICallbackResult callback) {
            // Stored on the service; the worker calls it from its own thread on each new percent,
            // and installApk calls it with "finish".
            DownloadService2.this.callback = callback;
        }

    }

    private void startDownload() {
        // Needed because a finished or cancelled run leaves canceled true, which would end the
        // next copy loop after its first buffer.
        canceled = false;

        downloadApk();
    }

    /**
     * 创建通知
     */
    private void setUpNotification() {

        int icon = R.mipmap.ic_launcher;
        CharSequence tickerText = "开始下载";
        long when = System.currentTimeMillis();
        // Rebuilt on every start(); mHandler later edits this same contentView and re-posts it
        // under NOTIFY_ID.
        mNotification = new Notification(icon, tickerText, when);
        // 放置在"正在运行"栏目中
        mNotification.flags = Notification.FLAG_ONGOING_EVENT;

        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.v_notify);
        contentView.setTextViewText(R.id.tvTitle, "美玩易试 正在下载...");
        // 指定个性化视图
        mNotification.contentView = contentView;

        Intent intent = new Intent(this, MainAct.class);
        // Request code 0 with FLAG_UPDATE_CURRENT and the same MainAct target means the completed
        // intent built in mHandler reuses this PendingIntent and replaces its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 指定内容意图
        mNotification.contentIntent = contentIntent;

        mNotificationManager.notify(NOTIFY_ID, mNotification);

    }

    /**
     * 下载更新
     */
    private void downloadApk() {
        // After this, downLoadThread holds the transfer thread, so the binder's alive check tracks
        // it; the calling thread ends right after.
        Thread t = new Thread(mdownApkRunnable);
        t.start();
        downLoadThread = t;
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Code 1 carries the percent in arg1, code 0 marks end of stream, code 2 means failure
            // or cancelNotification.
            switch (msg.what) {
                case 1:
                    int rate = msg.arg1;
                    app.setDownload(true);
                    // Below 100 only the text and bar change; at 100 the notification becomes
                    // dismissible, its tap carries completed=yes and the service stops itself,
                    // while the install waits for code 0.
                    if (rate < 100) {
                        RemoteViews contentview = mNotification.contentView;
                        contentview.setTextViewText(R.id.tvUpdata,
                                "已下载 " + rate + "%");
                        contentview.setProgressBar(R.id.pb, 100, rate, false);
                    } else {
                        System.out.println("下载完毕!!!!!!!!!!!");
                        // 下载完毕后变换通知形式
                        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
                        Intent intent = new Intent(mContext, MainAct.class);
                        intent.putExtra("completed", "yes");
                        PendingIntent contentItent = PendingIntent.getActivity(
                                mContext, 0, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        mNotification.contentView.setTextViewText(R.id.tvUpdata, "下载完成");
                        mNotification.contentIntent = contentItent;
                        // 告知已完成
                        serviceIsDestroy = true;
                        stopSelf();
                    }
                    // Both branches re-post under NOTIFY_ID so the edited views appear.
                    mNotificationManager.notify(NOTIFY_ID, mNotification);
                    break;
                case 0:
                    app.setDownload(false);
                    mNotificationManager.cancel(NOTIFY_ID);
                    // Code 0 follows the last progress message because the worker sends it only
                    // when read reports end of stream; the notification is removed before the
                    // installer opens.
                    installApk(file);// 等待下载完成弹出安装界面
                    break;
                case 2:
                    app.setDownload(false);
                    mNotificationManager.cancel(NOTIFY_ID);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Percent last sent to mHandler; a message goes out only when progress reaches lastRate + 1,
     * so a download yields at most about one hundred updates whatever its size.
     */
    private int lastRate = 0;

    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(apkUrl);

                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // Content-Length from the response; the percentage below divides by it.
                int length = conn.getContentLength();
                is = conn.getInputStream();

                File file = new File(savePath);
                if (!file.exists()) {
                    file.mkdirs();
                }

                File apkFile = new File(saveFileName);
                fos = new FileOutputStream(apkFile);
                int count = 0;
                byte[] buf = new byte[1024];

                do {
                    int numread = is.read(buf);
                    count += numread;
                    // Example: with length 2,048,000 and count 1,024,000 the float ratio is 0.5,
                    // so progress is 50.
                    progress = (int) (((float) count / length) * 100);
                    // 更新进度
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = progress;
                    // With lastRate 50, reads that keep progress at 50 send nothing; the first
                    // read reaching 51 sends one message and one callback.
                    if (progress >= (lastRate + 1)) {
                        mHandler.sendMessage(msg);
                        lastRate = progress;
                        if (callback != null) {
                            callback.OnBackResult(progress);
                        }
                    }
                    // Checked after the progress report and before the write, so a read of -1 or 0
                    // is never written; it posts code 0 and sets canceled to end the loop.
                    if (numread <= 0) {
                        // 下载完成通知安装
                        mHandler.sendEmptyMessage(0);
                        canceled = true;
                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (!canceled);// 点击取消就停止下载.
                // The finally block closes these again through closeQuietly, which swallows any
                // IOException from the repeat.
                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(2);
            } finally {
                closeQuietly(fos);
                closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }

        }
    };

    /**
     * Null-tolerant close that discards IOException, so one failing stream does not stop the other
     * close or the disconnect.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }


    /**
     * 下载完成，打开安装界面
     */
    private void installApk(File apkfile) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the activity is started from a service context, not an
        // activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        mContext.startActivity(i);
        if (callback != null) {
            callback.OnBackResult("finish");
        }
    }
}
