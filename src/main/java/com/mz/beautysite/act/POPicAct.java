/*
 * Shows an overlay with a picture and two action buttons that fly out from the bottom on open and
 * fly back on close. mModel picks the layout and builds the layout params that close uses for the
 * clone icons. mView loads the picture and starts the opening animations. When those end, their
 * listener reveals the real buttons ivPO and ivNote. onClick routes taps: ivPO opens the photo
 * editor, ivNote opens notes for eligible users or else fades in the rlHint panel, and fl or
 * ivClose close the overlay, as does Back. close sets isBack, so the clones' animation-end
 * listener calls back() instead of showing the buttons again.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mz.beautysite.R;
import com.mz.beautysite.utils.RotateAndTranslateAnimation;
import com.mz.beautysite.utils.UMengStatistics;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.UtilsShowPic;
import com.mz.beautysite.widgets.MImageView;

public class POPicAct extends BaseAct {

    @InjectView(R.id.ivPic)
    MImageView ivPic;
    @InjectView(R.id.ivBtnKnow)
    MImageView ivBtnKnow;
    @InjectView(R.id.ivBtnDredge)
    MImageView ivBtnDredge;
    @InjectView(R.id.ivCloseTop)
    MImageView ivCloseTop;
    @InjectView(R.id.ivPO)
    MImageView ivPO;
    @InjectView(R.id.ivNote)
    MImageView ivNote;
    @InjectView(R.id.ivPOClone)
    MImageView ivPOClone;
    @InjectView(R.id.ivNoteClone)
    MImageView ivNoteClone;
    @InjectView(R.id.ivClose)
    MImageView ivClose;
    @InjectView(R.id.rlHint)
    RelativeLayout rlHint;
    @InjectView(R.id.fl)
    FrameLayout fl;

    /**
     * These are 80dp square icons anchored at bottom centre. In a FrameLayout with
     * CENTER_HORIZONTAL, rightMargin 70dp shifts the left icon 70dp left and leftMargin 60dp
     * shifts the right icon 60dp right. These match the x offsets of the opening flight.
     */
    private FrameLayout.LayoutParams fllpLeft;
    private FrameLayout.LayoutParams fllpRight;

    /**
     * S turns ivClose from 0 to 45 degrees on open, and E turns it back from 45 to 0 on close.
     * Both fill after, so the icon keeps its end angle.
     */
    private RotateAnimation rotateAnimationS, rotateAnimationE;

    /**
     * isShow stops repeated ivNote taps from restarting the hint fade-in. isBack is set once
     * closing starts and is never cleared.
     */
    boolean isShow = false, isBack = false;

    @Override
    protected void mData() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_po;
        fllpLeft = new FrameLayout.LayoutParams(Utils.dpToPx(80), Utils.dpToPx(80));
        fllpLeft.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        fllpLeft.rightMargin = Utils.dpToPx(70);
        fllpLeft.bottomMargin = Utils.dpToPx(88);
        fllpRight = new FrameLayout.LayoutParams(Utils.dpToPx(80), Utils.dpToPx(80));
        fllpRight.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        fllpRight.leftMargin = Utils.dpToPx(60);
        fllpRight.bottomMargin = Utils.dpToPx(88);
    }

    @Override
    protected void mView() {
        ivBtnKnow.setClickCol(R.color.gray_b3b3b3);
        ivBtnDredge.setClickCol(R.color.gray_b3b3b3);
        ivCloseTop.setClickCol(R.color.gray_b3b3b3);

        ivPO.setClickCol(R.color.gray_b3b3b3);
        ivNote.setClickCol(R.color.gray_b3b3b3);
        ivClose.setClickCol(R.color.gray_b3b3b3);
        // Loads the bundled po_pic image into ivPic with a crossfade and caches it on disk.
        Glide.with(cxt.getApplicationContext()).load(R.mipmap.po_pic)
                .placeholder(R.mipmap.def_icon).crossFade().placeholder(R.mipmap.null_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPic);

        rotateAnimationS = new RotateAnimation(0f, 45f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//RELATIVE_TO_SELF即相对于自身
        rotateAnimationS.setDuration(500);
        rotateAnimationS.setFillAfter(true);

        rotateAnimationE = new RotateAnimation(45f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//RELATIVE_TO_SELF即相对于自身
        rotateAnimationE.setDuration(300);
        rotateAnimationE.setFillAfter(true);

        // Opening flight: each clone grows from scale 0 to 2 while spinning and moving to (-70dp,
        // -110dp) or (60dp, -110dp) over 500ms. fillAfter is false, so the clones snap back when
        // it ends, and because isBack is false the listener then shows ivPO and ivNote.
        ivClose.startAnimation(rotateAnimationS);
        ivPOClone.startAnimation(getAnimationSet(-Utils.dpToPx(70), -Utils.dpToPx(110), 0f, 2f, false, 500));
        ivNoteClone.startAnimation(getAnimationSet(Utils.dpToPx(60), -Utils.dpToPx(110), 0f, 2f, false, 500));
    }

    /**
     * Builds the flight animation for one clone. x and y are the end offsets in pixels, and the
     * clone scales from s to e. Passing false to AnimationSet lets each child keep its own
     * interpolator. The end listener is attached to each set, so it fires once per clone.
     */
    private AnimationSet getAnimationSet(float x, float y, float s, float e, final boolean isFillAfter, final long dur) {
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setFillAfter(isFillAfter);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isBack) {
                    back();
                } else {
                    ivNote.setVisibility(View.VISIBLE);
                    ivPO.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Spins the view one full turn about its centre at a constant rate.
        Animation alphaAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(dur);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(alphaAnimation);
        Animation scale = new ScaleAnimation(s, e, s, e,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(dur);
        scale.setInterpolator(new LinearInterpolator());
        scale.setFillAfter(isFillAfter);
        animationSet.addAnimation(scale);
        // The movement uses AccelerateInterpolator, so it starts slowly and speeds up toward the
        // offset (x, y).
        Animation translateAnimation = new RotateAndTranslateAnimation(0, x, 0, y, 0, 1080);
        translateAnimation.setDuration(dur);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setFillAfter(isFillAfter);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mController() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.ivClose, R.id.ivBtnKnow, R.id.ivBtnDredge, R.id.ivCloseTop, R.id.ivPO, R.id.ivNote, R.id.fl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl:
            case R.id.ivClose:
                close();
                break;
            case R.id.ivBtnKnow:
            case R.id.ivCloseTop:
                // Clearing isShow lets the next ivNote tap fade the hint in again. The end action
                // sets GONE so the hidden panel no longer takes touches.
                isShow = false;
                rlHint.animate().alpha(0).setDuration(300).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        rlHint.setVisibility(View.GONE);
                    }
                }).start();
                break;
            case R.id.ivBtnDredge:
                i = new Intent();
                // The stored expValue int is passed as a string, so a missing value gives "0".
                i.putExtra("expValue", pre.getInt("expValue", 0) + "");
                Utils.toAct(cxt, MyLVAct.class, i);
                break;
            case R.id.ivPO:
                UMengStatistics.setUmengStatistics(cxt, UMengStatistics.potu);
                UtilsShowPic.showPhotoEditMultiple(cxt, this, PoAct.class, null, null);
                finish();
                break;
            case R.id.ivNote:
                // Notes are open to senior members or to users at level 4 or higher. For example,
                // level 3 without the senior flag shows the hint instead.
                if (pre.getBoolean("isSeniorMember", false) || pre.getInt("level", 0) >= 4) {
                    UMengStatistics.setUmengStatistics(cxt, UMengStatistics.note);
                    Utils.toAct(cxt, NoteAct.class, null);
                    finish();
                } else {
                    if (!isShow) {
                        isShow = true;
                        rlHint.setVisibility(View.VISIBLE);
                        // Alpha is reset to 0 before animating, so the fade always starts from
                        // transparent.
                        rlHint.setAlpha(0f);
                        rlHint.animate().alpha(1f).setDuration(500).start();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Once closing has begun, further Back presses are ignored so the closing animation is not
        // restarted. super.onBackPressed is never called here, so leaving depends on the closing
        // animation reaching back().
        if (!isBack) {
            close();
        }
    }

    /**
     * 关闭动画效果
     */
    private void close() {
        isBack = true;
        // The hint is only faded out here, not set GONE.
        if (rlHint.isShown()) {
            rlHint.animate().alpha(0).setDuration(300).start();
        }
        ivPO.setVisibility(View.GONE);
        ivNote.setVisibility(View.GONE);

        // The opening flight did not fill after, so the clones sit at their start spot. Moving
        // them to the offset positions lets the reverse flight start where the opening one ended.
        ivPOClone.setLayoutParams(fllpLeft);
        ivNoteClone.setLayoutParams(fllpRight);

        ivClose.startAnimation(rotateAnimationE);
        // Closing flight: each clone shrinks from 1 to 0.3 while moving (70dp, 110dp) or (-60dp,
        // 110dp) over 300ms. Fill-after keeps it shrunk until back() runs from the listener.
        ivPOClone.startAnimation(getAnimationSet(Utils.dpToPx(70), Utils.dpToPx(110), 1f, 0.3f, true, 300));
        ivNoteClone.startAnimation(getAnimationSet(-Utils.dpToPx(60), Utils.dpToPx(110), 1f, 0.3f, true, 300));
    }
}
