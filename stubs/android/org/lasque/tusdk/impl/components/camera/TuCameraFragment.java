// Stand-in for the TuSDK camera and editor SDK (not served): the camera page; what it sees is the device's photo (TuSdkResult.deviceImage).
package org.lasque.tusdk.impl.components.camera;

import android.os.Handler;
import android.os.Looper;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;

import java.io.File;

public class TuCameraFragment extends TuFragment {

    public interface TuCameraFragmentDelegate {
        void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result);

        boolean onTuCameraFragmentCapturedAsync(TuCameraFragment fragment, TuSdkResult result);

        void onTuAlbumDemand(TuCameraFragment fragment);

        void onComponentError(TuFragment fragment, TuSdkResult result, Error error);
    }

    private TuCameraFragmentDelegate delegate;

    public void setDelegate(TuCameraFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    // 拍一张, 稍后在主线程交给 delegate (先 Async 再 Captured)
    @Override
    public void loadView() {
        final File file = TuSdkResult.deviceImage();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (file == null) {
                    delegate.onComponentError(TuCameraFragment.this, null, new Error("no camera image"));
                    return;
                }
                TuSdkResult result = new TuSdkResult(file);
                // In this stub the Async callback runs on the main thread, and its boolean result
                // is ignored. In TuSDK it runs off the main thread.
                delegate.onTuCameraFragmentCapturedAsync(TuCameraFragment.this, result);
                delegate.onTuCameraFragmentCaptured(TuCameraFragment.this, result);
            }
        });
    }
}
