// Stand-in for the TuSDK camera and editor SDK (not served): a page of a component; the stand-in has no screens, so a page does its work when shown.
package org.lasque.tusdk.impl.activity;

public class TuFragment {

    // 显示本页 (组件助手或 pushFragment 调用); 子类在这里拍照或编辑
    public void loadView() {
    }

    public void pushFragment(TuFragment fragment) {
        fragment.loadView();
    }

    // 没有进度提示要关
    public void hubDismissRightNow() {
    }

    // 没有界面要关
    public void dismissActivityWithAnim() {
    }
}
