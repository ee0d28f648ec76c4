// Stand-in for the TuSDK camera and editor SDK (not served): editor modules.
package org.lasque.tusdk.modules.components.edit;

public enum TuEditActionType {
    TypeCuter
}
