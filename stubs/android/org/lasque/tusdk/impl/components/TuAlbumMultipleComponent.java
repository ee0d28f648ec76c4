// Stand-in for the TuSDK camera and editor SDK (not served): the album picker; it picks the device's photo (TuSdkResult.deviceImage).
package org.lasque.tusdk.impl.components;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.components.camera.TuCameraOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;

import java.io.File;

public class TuAlbumMultipleComponent extends TuSdkComponent {

    private final ComponentOption option = new ComponentOption();

    public TuAlbumMultipleComponent(TuSdkComponentDelegate delegate) {
        super(delegate);
    }

    public static class ComponentOption {
        private final TuCameraOption cameraOption = new TuCameraOption();

        // 相册里拍照用的相机设置
        public TuCameraOption cameraOption() {
            return cameraOption;
        }
    }

    public ComponentOption componentOption() {
        return option;
    }

    @Override
    protected TuSdkResult result() {
        File file = TuSdkResult.deviceImage();
        return file == null ? null : new TuSdkResult(file);
    }
}
