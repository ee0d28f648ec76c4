// Stand-in for the TuSDK camera and editor SDK (not served): the turn-and-cut editor page; it hands back the file it was given, unchanged.
package org.lasque.tusdk.impl.components.edit;

import android.os.Handler;
import android.os.Looper;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;

import java.io.File;

public class TuEditTurnAndCutFragment extends TuFragment {

    public interface TuEditTurnAndCutFragmentDelegate {
        void onTuEditTurnAndCutFragmentEdited(TuEditTurnAndCutFragment fragment, TuSdkResult result);

        boolean onTuEditTurnAndCutFragmentEditedAsync(TuEditTurnAndCutFragment fragment, TuSdkResult result);

        void onComponentError(TuFragment fragment, TuSdkResult result, Error error);
    }

    boolean showResultPreview;
    private File tempFile;
    private TuSdkResult.ImageSqlInfo imageSqlInfo;
    private TuEditTurnAndCutFragmentDelegate delegate;

    public void setTempFilePath(File tempFile) {
        this.tempFile = tempFile;
    }

    public void setImageSqlInfo(TuSdkResult.ImageSqlInfo imageSqlInfo) {
        this.imageSqlInfo = imageSqlInfo;
    }

    public void setDelegate(TuEditTurnAndCutFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    public boolean isShowResultPreview() {
        return showResultPreview;
    }

    // 编辑完成: 稍后在主线程交给 delegate (先 Async 再 Edited)
    @Override
    public void loadView() {
        final TuSdkResult result = new TuSdkResult(tempFile != null ? tempFile : new File(imageSqlInfo.path));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // In this stub the Async callback runs on the main thread, and its boolean result
                // is ignored. In TuSDK it runs off the main thread, after an actual rotate and
                // crop.
                delegate.onTuEditTurnAndCutFragmentEditedAsync(TuEditTurnAndCutFragment.this, result);
                delegate.onTuEditTurnAndCutFragmentEdited(TuEditTurnAndCutFragment.this, result);
            }
        });
    }
}
