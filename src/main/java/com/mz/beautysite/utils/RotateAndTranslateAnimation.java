/*
 * Animation that spins a view about its own centre while sliding it in a straight line: initialize
 * records the centre once the view's size is known, and each frame interpolates the angle and the
 * offset by the same fraction t.
 */
package com.mz.beautysite.utils;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕自身中心旋转的同时平移
 */
public class RotateAndTranslateAnimation extends Animation {

    private float fromX, toX, fromY, toY, fromDegrees, toDegrees;
    private float pivotX, pivotY;

    public RotateAndTranslateAnimation(float fromX, float toX, float fromY, float toY,
                                       float fromDegrees, float toDegrees) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        pivotX = width / 2f;
        pivotY = height / 2f;
    }

    @Override
    protected void applyTransformation(float t, Transformation tf) {
        float degrees = fromDegrees + (toDegrees - fromDegrees) * t;
        tf.getMatrix().setRotate(degrees, pivotX, pivotY);
        // setRotate resets the matrix first, and the offset is added after rotating, so it moves
        // the view in parent coordinates and the spin does not bend the path: t = 0.5 from 0 to
        // 100 shifts x by 50.
        tf.getMatrix().postTranslate(fromX + (toX - fromX) * t, fromY + (toY - fromY) * t);
    }
}
