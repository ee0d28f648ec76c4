// Stand-in for the TuSDK camera and editor SDK (not served): the photo editor; it hands back the file it was given, unchanged.
package org.lasque.tusdk.impl.components;

import android.graphics.Bitmap;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.modules.components.TuSdkComponent;

import java.io.File;

public class TuEditComponent extends TuSdkComponent {

    private TuSdkResult.ImageSqlInfo imageSqlInfo;
    private File tempFile;

    public TuEditComponent(TuSdkComponentDelegate delegate) {
        super(delegate);
    }

    // 编辑的是文件, 不用这张图
    public TuEditComponent setImage(Bitmap image) {
        return this;
    }

    public TuEditComponent setImageSqlInfo(TuSdkResult.ImageSqlInfo imageSqlInfo) {
        this.imageSqlInfo = imageSqlInfo;
        return this;
    }

    public TuEditComponent setTempFilePath(File tempFile) {
        this.tempFile = tempFile;
        return this;
    }

    @Override
    protected TuSdkResult result() {
        return new TuSdkResult(tempFile != null ? tempFile : new File(imageSqlInfo.path));
    }
}
