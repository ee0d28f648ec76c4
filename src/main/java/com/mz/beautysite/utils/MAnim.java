package com.mz.beautysite.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;

public class MAnim {

    // 渐近显示
    // delay: milliseconds to delay start of animation
    // duration: duration of animation in milliseconds
    public static void setAnimShow(ImageView iv, int delay, int duration) {
        // start out invisible
        iv.setAlpha(0.0f);
        iv.animate()
                .alpha(1.0f)
                .setStartDelay(delay)
                .setDuration(duration)
                .start();
    }

    // 从上滑落
    // delay: milliseconds to delay start of animation
    // duration: duration of animation in milliseconds
    public static void setAnimDrop(ImageView iv, int delay, int duration) {
        // setup the starting state of the animation, it's not visible and shifted up
        iv.setTranslationY(-100); //  -100 is the start position for the animation
        iv.setAlpha(0.0f);

        // kick off the animation with a bounce interpolator
        iv.animate()
                .translationY(0f)
                .alpha(1.0f)
                .setInterpolator(new BounceInterpolator())
                .setStartDelay(delay)
                .setDuration(duration)
                .start();
    }

    // 缩放显示
    // delay: milliseconds to delay start of animation
    // duration: duration of animation in milliseconds
    public static void setAnimScale(ImageView iv, int delay, int duration) {
        // setup the initial state of the animation, the image has it's scales set to zero and will be invisible by default
        iv.setScaleX(0f);
        iv.setScaleY(0f);

        // kick off the animation
        iv.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(new BounceInterpolator())
                .setStartDelay(delay)
                .setDuration(duration)
                .start();
    }

    public static void setAnimShowBtn(Button btn, int delay, int duration) {
        btn.setAlpha(0f);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(btn, "scaleX", 1.0f, 1.05f, 0.95f, 1.05f, 1.0f),
                ObjectAnimator.ofFloat(btn, "scaleY", 1.0f, 1.0f, 1.0f, 1.0f, 1.0f),
                ObjectAnimator.ofFloat(btn, "alpha", 0f, 0.3f, 0.5f, 0.8f, 1.0f));
        mAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimatorSet.setStartDelay(delay);
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.start();
    }

    // 从上展开
    // delay: milliseconds to delay start of animation
    // duration: duration of animation in milliseconds
    public static void setAnimUpOpen(View target, int delay, int duration) {
        // 测量view的大小
        MeasureView.measureView(target);
        int w = target.getMeasuredWidth();


        float x = w / 2;
        float y = 0.0f;

        target.setAlpha(0);

        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(
                // 沿x轴中心点
                ObjectAnimator.ofFloat(target, "pivotX", x, x, x, x, x),
                // 顶部
                ObjectAnimator.ofFloat(target, "pivotY", y, y, y, y, y),
                // 绕顶部来回翻转展开
                ObjectAnimator.ofFloat(target, "rotationX", 55, -30, 15, -15, 0),
                ObjectAnimator.ofFloat(target, "alpha", 1f, 1f, 1f, 1f, 1f));
        mAnimatorSet.setStartDelay(delay);
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.start();
    }
}
