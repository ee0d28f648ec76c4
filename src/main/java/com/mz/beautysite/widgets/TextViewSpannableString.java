/*
 * A TextView that cuts its text to three lines with a trailing ellipsis, by rewriting the text
 * while drawing.
 */
package com.mz.beautysite.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewSpannableString extends TextView {

    private Context cxt;

    public TextViewSpannableString(Context context) {
        this(context, null);
    }

    public TextViewSpannableString(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewSpannableString(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cxt = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence charSequence = this.getText();

        // 超过三行时截断并加省略号
        if (this.getLineCount() >= 3) {
            // Offset just past the end of the third line. Example: three lines ending at offset 60
            // in a 100-character text keep 59 characters plus "...", 62 in all. setText then
            // redraws, and the check stops once the text no longer runs past the third line.
            int end = this.getLayout().getLineEnd(2);
            if (charSequence.length()> end) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(charSequence.subSequence(0, end-1)).append("...");
                this.setText(ssb);
            }
        }
        super.onDraw(canvas);
    }

}
