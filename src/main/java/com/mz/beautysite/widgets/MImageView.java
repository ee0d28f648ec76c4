/*
 * While pressed, the image and its background are multiplied by a press colour; releasing clears
 * both filters.
 */
package com.mz.beautysite.widgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that tints its picture and background with a press colour while pressed.
 */
public class MImageView extends ImageView {

    /**
     * Resolved colour int; 0 means no press tint, so a fully transparent press colour also turns
     * tinting off.
     */
    private int clickCol = 0;

    public MImageView(Context context) {
        super(context);
    }

    public MImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * colorRes is a colour resource, e.g. R.color.pressed.
     */
    public void setClickCol(int colorRes) {
        clickCol = ContextCompat.getColor(getContext(), colorRes);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (clickCol == 0) {
            return;
        }
        Drawable bg = getBackground();
        if (isPressed()) {
            setColorFilter(clickCol, PorterDuff.Mode.MULTIPLY);
            // mutate gives this view its own drawable state, so the filter does not spread to
            // other views sharing the same background.
            if (bg != null) bg.mutate().setColorFilter(clickCol, PorterDuff.Mode.MULTIPLY);
        } else {
            clearColorFilter();
            if (bg != null) bg.clearColorFilter();
        }
    }
}
