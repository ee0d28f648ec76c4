// Stand-in for the TuSDK camera and editor SDK (not served): one-step editor settings; the stand-in editor keeps the file as it is, so they change nothing.
package org.lasque.tusdk.impl.components.edit;

import org.lasque.tusdk.modules.components.edit.TuEditActionType;

public class TuEditMultipleOption {

    public void setSaveToAlbum(boolean saveToAlbum) {
    }

    public void setSaveToTemp(boolean saveToTemp) {
    }

    public void setAutoRemoveTemp(boolean autoRemoveTemp) {
    }

    public void disableModule(TuEditActionType module) {
    }
}
