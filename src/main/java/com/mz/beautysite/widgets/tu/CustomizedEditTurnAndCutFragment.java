package com.mz.beautysite.widgets.tu;

import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutFragment;

/**
 * 扩展的旋转裁剪界面: the TuSDK turn-and-cut editor on the root layout that the option names
 * (demo_extend_edit_and_cut_fragment); it keeps the editor's own behaviour.
 */
public class CustomizedEditTurnAndCutFragment extends TuEditTurnAndCutFragment {
}
