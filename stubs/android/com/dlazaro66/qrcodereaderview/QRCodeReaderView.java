// Stand-in for the dlazaro66 QRCodeReaderView camera view (not served): its "camera" frame is the image file named by the system property "qr.image", decoded with zxing.
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;

public class QRCodeReaderView extends View {

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);

        void cameraNotFound();

        void QRCodeNotFoundOnCamImage();
    }

    private OnQRCodeReadListener listener;
    private final CameraManager cameraManager = new CameraManager();

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * 预览开始时在后台读一帧 (qr.image 文件) 并解码, 结果在主线程交给监听; 停止预览后不再回调
     */
    public class CameraManager {

        private boolean previewing;

        /**
         * Each call starts one background read of the image file named by the system property
         * "qr.image", decodes it a single time and reports once on the main thread, unlike the
         * library view, which takes its frames from the device camera preview and keeps decoding
         * them.
         */
        public void startPreview() {
            previewing = true;
            final Handler main = new Handler(Looper.getMainLooper());
            final String path = System.getProperty("qr.image");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Runnable report;
                    if (path == null || !new File(path).isFile()) {
                        report = new Runnable() {
                            @Override
                            public void run() {
                                listener.cameraNotFound();
                            }
                        };
                    } else {
                        report = decode(BitmapFactory.decodeFile(path));
                    }
                    final Runnable r = report;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (previewing && listener != null) {
                                r.run();
                            }
                        }
                    });
                }
            }).start();
        }

        public void stopPreview() {
            previewing = false;
        }

        private Runnable decode(Bitmap frame) {
            int w = frame.getWidth(), h = frame.getHeight();
            int[] pixels = new int[w * h];
            frame.getPixels(pixels, 0, w, 0, 0, w, h);
            try {
                final Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
                ResultPoint[] rp = result.getResultPoints();
                final PointF[] points = new PointF[rp.length];
                for (int i = 0; i < rp.length; i++) {
                    points[i] = new PointF(rp[i].getX(), rp[i].getY());
                }
                return new Runnable() {
                    @Override
                    public void run() {
                        listener.onQRCodeRead(result.getText(), points);
                    }
                };
            } catch (Exception e) {
                return new Runnable() {
                    @Override
                    public void run() {
                        listener.QRCodeNotFoundOnCamImage();
                    }
                };
            }
        }
    }
}
