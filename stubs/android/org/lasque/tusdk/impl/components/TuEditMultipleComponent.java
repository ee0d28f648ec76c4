// Stand-in for the TuSDK camera and editor SDK (not served): the one-step editor; like TuEditComponent it hands back the file it was given.
package org.lasque.tusdk.impl.components;

import org.lasque.tusdk.impl.components.edit.TuEditMultipleOption;

public class TuEditMultipleComponent extends TuEditComponent {

    private final ComponentOption option = new ComponentOption();

    public TuEditMultipleComponent(TuSdkComponentDelegate delegate) {
        super(delegate);
    }

    public static class ComponentOption {
        private final TuEditMultipleOption editMultipleOption = new TuEditMultipleOption();

        public TuEditMultipleOption editMultipleOption() {
            return editMultipleOption;
        }
    }

    public ComponentOption componentOption() {
        return option;
    }
}
