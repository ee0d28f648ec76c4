// Stand-in for the TuSDK camera and editor SDK (not served): camera settings.
package org.lasque.tusdk.core.utils.hardware;

public class CameraConfigs {

    public enum CameraFacing {
        Front
    }
}
