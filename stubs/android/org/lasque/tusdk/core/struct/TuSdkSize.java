// Stand-in for the TuSDK camera and editor SDK (not served): a crop size; the stand-in editor does not crop.
package org.lasque.tusdk.core.struct;

public class TuSdkSize {

    public TuSdkSize(int width, int height) {
    }
}
