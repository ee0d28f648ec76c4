// Stand-in for the TuSDK camera and editor SDK (not served): camera settings; the stand-in camera has no filters, guides or face detection, so they change nothing.
package org.lasque.tusdk.impl.components.camera;

import org.lasque.tusdk.core.utils.hardware.CameraConfigs;

import java.util.List;

public class TuCameraOption {

    public boolean enableFaceDetection;

    public void setSaveToAlbum(boolean saveToAlbum) {
    }

    public void setSaveToTemp(boolean saveToTemp) {
    }

    public void setOutputCompress(int compress) {
    }

    public void setEnableFilters(boolean enable) {
    }

    public void setShowFilterDefault(boolean show) {
    }

    public void setFilterGroup(List<String> filterGroup) {
    }

    public void setAvPostion(CameraConfigs.CameraFacing facing) {
    }

    public void setSaveLastFilter(boolean save) {
    }

    public void setAutoSelectGroupDefaultFilter(boolean auto) {
    }

    public void setEnableFiltersHistory(boolean enable) {
    }

    public void setEnableOnlineFilter(boolean enable) {
    }

    public void setDisplayFiltersSubtitles(boolean display) {
    }

    public void setDisplayGuideLine(boolean display) {
    }

    public TuCameraFragment fragment() {
        return new TuCameraFragment();
    }
}
