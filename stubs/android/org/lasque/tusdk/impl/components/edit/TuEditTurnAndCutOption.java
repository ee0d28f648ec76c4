// Stand-in for the TuSDK camera and editor SDK (not served): turn-and-cut editor settings; the stand-in editor has no screen and keeps the file as it is.
package org.lasque.tusdk.impl.components.edit;

import org.lasque.tusdk.core.struct.TuSdkSize;

public class TuEditTurnAndCutOption {

    private Class<? extends TuEditTurnAndCutFragment> componentClazz = TuEditTurnAndCutFragment.class;
    private boolean showResultPreview;

    // fragment() 建这个类的页
    public void setComponentClazz(Class<? extends TuEditTurnAndCutFragment> componentClazz) {
        this.componentClazz = componentClazz;
    }

    /**
     * This stub drops the layout, filter, cut size, save and temp settings. In TuSDK they shape
     * the editor page and the image it outputs.
     */
    public void setRootViewLayoutId(int layoutId) {
    }

    public void setSaveToTemp(boolean saveToTemp) {
    }

    public void setSaveToAlbum(boolean saveToAlbum) {
    }

    public void setEnableFilters(boolean enable) {
    }

    public void setEnableFiltersHistory(boolean enable) {
    }

    public void setEnableOnlineFilter(boolean enable) {
    }

    public void setDisplayFiltersSubtitles(boolean display) {
    }

    public void setCutSize(TuSdkSize cutSize) {
    }

    public void setShowResultPreview(boolean showResultPreview) {
        this.showResultPreview = showResultPreview;
    }

    public void setAutoRemoveTemp(boolean autoRemoveTemp) {
    }

    public TuEditTurnAndCutFragment fragment() {
        try {
            TuEditTurnAndCutFragment fragment = componentClazz.getDeclaredConstructor().newInstance();
            fragment.showResultPreview = showResultPreview;
            return fragment;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
