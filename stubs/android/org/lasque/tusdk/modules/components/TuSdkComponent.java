// Stand-in for the TuSDK camera and editor SDK (not served): a component that hands its result to a delegate.
package org.lasque.tusdk.modules.components;

import android.os.Handler;
import android.os.Looper;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;

public abstract class TuSdkComponent {

    public interface TuSdkComponentDelegate {
        void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment);
    }

    private final TuSdkComponentDelegate delegate;

    protected TuSdkComponent(TuSdkComponentDelegate delegate) {
        this.delegate = delegate;
    }

    // 组件的结果, 没有图片时为 null
    protected abstract TuSdkResult result();

    // 没有界面, 结束后也就没有要关的
    public TuSdkComponent setAutoDismissWhenCompleted(boolean autoDismiss) {
        return this;
    }

    // 稍后在主线程把结果交给 delegate
    public void showComponent() {
        final TuSdkResult result = result();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.onComponentFinished(result, result == null ? new Error("no image") : null, new TuFragment());
            }
        });
    }
}
