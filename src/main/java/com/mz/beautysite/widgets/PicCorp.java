/*
 * Lets the user pick an image from the TuSdk album and then opens the SDK's rotate-and-crop editor
 * on it. The constructor opens the album at once. When the album finishes, its callback passes the
 * result to openTuEditTurnAndCut, which sets a 300x300 crop with filters and album saving. It then
 * shows the editor in a new modal activity, or pushes it onto the album's own fragment. Edit
 * events go to the delegate given to the constructor; the delegate methods implemented here are
 * reached only when a PicCorp is that delegate.
 */
package com.mz.beautysite.widgets;

import android.app.Activity;

import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutFragment;
import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

public class PicCorp implements TuEditTurnAndCutFragment.TuEditTurnAndCutFragmentDelegate {

    /**
     * Created in showSample and used again by openTuEditTurnAndCut to present the editor modally
     * when there is no fragment to push onto.
     */
    TuSdkHelperComponent componentHelper ;
    TuEditTurnAndCutFragment.TuEditTurnAndCutFragmentDelegate tuEditTurnAndCutFragmentDelegate;

    public PicCorp(Activity act, TuEditTurnAndCutFragment.TuEditTurnAndCutFragmentDelegate tuEditTurnAndCutFragmentDelegate) {
        // The delegate is assigned only after the album is shown. It is read only inside the
        // album's finish callback, so it is set in time as long as that callback does not fire
        // inside showComponent.
        this.showSample(act);
        this.tuEditTurnAndCutFragmentDelegate = tuEditTurnAndCutFragmentDelegate;
    }
    /**
     * 展示示例
     */
    public void showSample(Activity activity)
    {
        // With no activity nothing is shown and componentHelper stays null.
        if (activity == null) return;
        componentHelper = new TuSdkHelperComponent(activity);
        // The album is opened with the count argument 1, and its finish callback is the only path
        // into the editor.
        TuSdkComponent  component = TuSdkGeeV1.albumMultipleCommponent(activity, new TuSdkComponent.TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
                openTuEditTurnAndCut(result, error, lastFragment);
            }
        }, 1);
        component.showComponent();
    }

    private void openTuEditTurnAndCut(TuSdkResult result, Error error, TuFragment lastFragment) {
        // A cancelled or failed pick ends here, so no editor opens.
        if (result == null || error != null) return;

        TuEditTurnAndCutOption tuEditTurnAndCutOption = new TuEditTurnAndCutOption();

        // 滤镜设置：#setEnableFilters 是否开启滤镜功能
        tuEditTurnAndCutOption.setEnableFilters(true);
        // 滤镜设置：#setEnableFiltersHistory 是否开启滤镜选项记忆功能
        tuEditTurnAndCutOption.setEnableFiltersHistory(false);
        // 滤镜设置：#setEnableOnlineFilter 是否开启在线滤镜
        tuEditTurnAndCutOption.setEnableOnlineFilter(false);
        // 滤镜设置：#setDisplayFiltersSubtitles 是否开启在线滤镜名称显示功能
        tuEditTurnAndCutOption.setDisplayFiltersSubtitles(false);

        // 剪裁尺寸设置：#setCutSize 剪裁图片尺寸
        tuEditTurnAndCutOption.setCutSize(new TuSdkSize(300, 300));
        // 自动移除临时文件：#setAutoRemoveTemp 设置在退出该组件时是否删除临时文件
        tuEditTurnAndCutOption.setAutoRemoveTemp(true);
        // 保存设置：#setSaveToAlbum 是否保存到系统相册
        tuEditTurnAndCutOption.setSaveToAlbum(true);
        // 结果预览设置：#setShowResultPreview 是否直接显示处理结果
        tuEditTurnAndCutOption.setShowResultPreview(false);

        TuEditTurnAndCutFragment fragment = tuEditTurnAndCutOption.fragment();

        // The picked image comes as a file when one is set; otherwise the album's imageSqlInfo
        // record is handed to the editor instead.
        if (result.imageFile != null) {
            fragment.setTempFilePath(result.imageFile);
        } else {
            fragment.setImageSqlInfo(result.imageSqlInfo);
        }

        fragment.setDelegate(tuEditTurnAndCutFragmentDelegate);

        // With no previous fragment, the editor needs its own modal navigation activity; otherwise
        // it is pushed onto the album's fragment.
        if (lastFragment == null) {
            componentHelper.presentModalNavigationActivity(fragment);
        } else {
            lastFragment.pushFragment(fragment);
        }
    }

    @Override
    public void onTuEditTurnAndCutFragmentEdited(TuEditTurnAndCutFragment fragment, TuSdkResult result) {
        // 不显示结果预览时强制关闭
        if (!fragment.isShowResultPreview()) {
            fragment.hubDismissRightNow();
            fragment.dismissActivityWithAnim();
        }
    }

    @Override
    public boolean onTuEditTurnAndCutFragmentEditedAsync(TuEditTurnAndCutFragment fragment, TuSdkResult result) {
        // Only logs the result and returns false.
        TLog.d("onTuEditTurnAndCutFragmentEditedAsync: %s", result);
        return false;
    }

    @Override
    public void onComponentError(TuFragment fragment, TuSdkResult result, Error error) {
        TLog.d("onComponentError: fragment - %s, result - %s, error - %s", fragment, result, error);
    }
}
