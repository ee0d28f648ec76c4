// Replacement for the FlycoDialog library (no registry serves it): a dialog button's listener.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
