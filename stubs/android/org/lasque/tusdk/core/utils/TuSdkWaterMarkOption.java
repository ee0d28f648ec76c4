// Stand-in for the TuSDK camera and editor SDK (not served): a text watermark's settings; the stand-in draws no watermark.
package org.lasque.tusdk.core.utils;

public class TuSdkWaterMarkOption {

    public enum TextPosition {
        Right
    }

    public enum WaterMarkPosition {
        BottomLeft
    }

    public void setMarkText(String text) {
    }

    public void setMarkTextColor(String color) {
    }

    public void setMarkTextSize(int size) {
    }

    public void setMarkTextShadowColor(String color) {
    }

    public void setMarkTextPosition(TextPosition position) {
    }

    public void setMarkPosition(WaterMarkPosition position) {
    }

    public void setMarkMargin(float margin) {
    }

    public void setMarkTextPadding(int padding) {
    }
}
