// Stand-in for the TuSDK camera and editor SDK (not served): shows a component page for an activity.
package org.lasque.tusdk.modules.components;

import android.app.Activity;

import org.lasque.tusdk.impl.activity.TuFragment;

public class TuSdkHelperComponent {

    private final Activity activity;

    public TuSdkHelperComponent(Activity activity) {
        this.activity = activity;
    }

    public Activity activity() {
        return activity;
    }

    public void presentModalNavigationActivity(TuFragment fragment) {
        fragment.loadView();
    }

    public void presentModalNavigationActivity(TuFragment fragment, boolean animated) {
        fragment.loadView();
    }
}
