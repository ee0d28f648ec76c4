/*
 * Paints its background with one color while a finger is pressed on it and another when the finger
 * lifts. Both colors come from the MClickColTextView styleable: gray by default for pressed, white
 * by default for normal.
 */
package com.mz.beautysite.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mz.beautysite.R;

public class MTextView extends TextView {

    private int clickCol=0;
    private Context cxt;
    private int defCol;

    public MTextView(Context context) {
        this(context, null);
    }

    public MTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cxt = context;
        // Read by index: index 1 is the pressed color and index 0 the normal color; the normal
        // color is applied at once.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MClickColTextView, defStyle, 0);
        clickCol = mTypedArray.getColor(1, Color.GRAY);
        defCol = mTypedArray.getColor(0, Color.WHITE);
        setBackgroundColor(defCol);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                setColor(motionEvent.getAction());
                // Returning false leaves the touch unconsumed, so normal click handling still
                // runs.
                return false;
            }
        });
    }

    private void setColor(int action) {
        try{
            // MotionEvent's ACTION_DOWN is 0 and ACTION_UP is 1; other actions leave the color as
            // it is.
            if (action==0){
                setBackgroundColor(clickCol);
            }
            if (action==1){
                setBackgroundColor(defCol);
            }
        }catch (Exception e){}
    }
}
