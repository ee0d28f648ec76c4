/*
 * Shows a bottom share panel and passes the chosen platform to the Umeng sharing library.
 * showDialog builds the dialog once per instance, and its five platform buttons call share().
 * share() fills a reused ShareAction with fallback text, listener and image, starts the share, and
 * asks DataDown to report it when an id is given. The dialog, the ShareAction, and the context and
 * activity from the constructor are held for the object's lifetime.
 */
package com.mz.beautysite.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.DialogLoading;
import com.mz.beautysite.widgets.MImageView;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享类
 */

public class Share {

    private UMShareAPI mShareAPI;
    private Activity act;
    private Context cxt;
    private SharedPreferences pre;
    private Dialog dialogShare;
    private ShareAction shareAction;
    private DialogLoading dialogLoading;
    private DataDown dataDown;

    /**
     * Only stores its arguments; no dialog or ShareAction exists until showDialog and share()
     * first run.
     */
    public Share(Context cxt, Activity act, SharedPreferences pre, DialogLoading dialogLoading,DataDown dataDown) {
        this.cxt = cxt;
        this.act = act;
        this.pre = pre;
        this.dialogLoading = dialogLoading;
        this.dataDown = dataDown;
    }

    //分享面板
    public void showDialog(final String id, final String shareTitle, final String shareContent,
                           final String shareUrl, final String picUrl, final UMImage umImage, final UMShareListener umShareListener) {
        // The panel is built only on the first call. Its click listeners capture that call's
        // arguments, so later calls show the same panel and share with the first call's id, title,
        // content, link and image.
        if (dialogShare == null) {
            dialogShare = new Dialog(cxt, R.style.dialog);
            View view = act.getLayoutInflater().inflate(R.layout.dialog_share, null);
            dialogShare.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialogShare.getWindow();

            MImageView ivWeChat = (MImageView) view.findViewById(R.id.ivWeChat);
            MImageView ivWxCircle = (MImageView) view.findViewById(R.id.ivWxCircle);
            MImageView ivWB = (MImageView) view.findViewById(R.id.ivWB);
            MImageView ivQQ = (MImageView) view.findViewById(R.id.ivQQ);
            MImageView ivSpace = (MImageView) view.findViewById(R.id.ivSpace);
            //点击了要显示按压效果，所以用 MImageView
            LinearLayout cancel = (LinearLayout) view.findViewById(R.id.llCancel);
            ivWeChat.setClickCol(R.color.pressed);
            ivWxCircle.setClickCol(R.color.pressed);
            ivWB.setClickCol(R.color.pressed);
            ivQQ.setClickCol(R.color.pressed);
            ivSpace.setClickCol(R.color.pressed);
            //微信好友
            ivWeChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each platform button starts the share first and then dismisses the panel;
                    // the cancel button only dismisses.
                    share(SHARE_MEDIA.WEIXIN, id, shareTitle, shareContent, shareUrl, picUrl, umImage, umShareListener);
                    dialogShare.dismiss();
                }
            });
            //微信朋友圈
            ivWxCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(SHARE_MEDIA.WEIXIN_CIRCLE, id, shareTitle, shareContent, shareUrl, picUrl, umImage, umShareListener);
                    dialogShare.dismiss();
                }
            });
            //微博
            ivWB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(SHARE_MEDIA.SINA, id, shareTitle, shareContent, shareUrl, picUrl, umImage, umShareListener);
                    dialogShare.dismiss();
                }
            });
            //qq
            ivQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(SHARE_MEDIA.QQ, id, shareTitle, shareContent, shareUrl, picUrl, umImage, umShareListener);
                    dialogShare.dismiss();
                }
            });
            //空间
            ivSpace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(SHARE_MEDIA.QZONE, id, shareTitle, shareContent, shareUrl, picUrl, umImage, umShareListener);
                    dialogShare.dismiss();
                }
            });
            //关闭
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogShare.dismiss();
                }
            });
            // Sets x to 0, y to the display height, full width and content height;
            // onWindowAttributesChanged below applies these values to the dialog window.
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = act.getWindowManager().getDefaultDisplay().getHeight();
            // 设置宽度
            wl.width = WindowManager.LayoutParams.FILL_PARENT;
            // 设置高度
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialogShare.onWindowAttributesChanged(wl);
        }
        dialogShare.show();
    }

    /**
     * This fallback callback is used when showDialog receives no listener; it only shows a
     * success, failure or cancel toast.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(cxt, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(cxt, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(cxt, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    private void share(SHARE_MEDIA type, String id,
                       String shareTitle, String shareContent, String shareUrl, String picUrl,
                       UMImage umImage, UMShareListener umShareListener) {
        // One ShareAction is reused across calls, and each call sets its platform, callback, text,
        // title, link and media again.
        if (shareAction == null) {
            shareAction = new ShareAction(act);
        }
        // Null, empty or whitespace-only content is replaced by the default text, e.g. "  " shares
        // 点击更多有惊喜哦~. A null title or link is passed on as it is.
        String S_SHARE_CONTENT = shareContent == null || shareContent.trim().length() == 0 ? "点击更多有惊喜哦~" : shareContent;
        // A null listener falls back to the toast-only field above.
        UMShareListener S_SHARE_LISTENER = umShareListener == null ? umShareListener = this.umShareListener : umShareListener;
        // An image is built from picUrl only when the caller gave no UMImage.
        UMImage S_IMAGE = umImage == null ? new UMImage(cxt, picUrl) : umImage;
        shareAction.setPlatform(type)
                .setCallback(S_SHARE_LISTENER)
                .withText(S_SHARE_CONTENT)
                .withTitle(shareTitle)
                .withTargetUrl(shareUrl)
                .withMedia(S_IMAGE);
        mShareAPI = UMShareAPI.get(cxt);
        // Config.dialog is a static field of the sharing library, so this sets the loading dialog
        // for the library as a whole, not only for this instance.
        Config.dialog = dialogLoading;
        // If share() throws, a failure toast shows and nothing is reported.
        try {
            shareAction.share();
        } catch (Exception e) {
            Toast.makeText(cxt, "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs as soon as sharing starts, not after the callback, so it fires whether or not the
        // share succeeds. It runs only when an id is given and share() did not throw.
        if (id!=null) {
            dataDown.dataShare(cxt,dialogLoading,pre,id);
        }
    }
}
