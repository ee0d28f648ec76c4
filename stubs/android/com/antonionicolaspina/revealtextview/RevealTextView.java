// Replacement for the antonionicolaspina RevealTextView library (no registry serves it): a TextView that reveals its text letter by letter.
package com.antonionicolaspina.revealtextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class RevealTextView extends TextView {

    private static final long DURATION = 1500;

    // 文字全部显示后
    public interface OnListener {
        void onListener();
    }

    private OnListener onListener;

    public RevealTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    /**
     * 未显示的字先透明 (占好位置), 每一步多显示一个字, 共约 DURATION 毫秒
     */
    public void setAnimatedText(final String text) {
        final long step = Math.max(1, DURATION / Math.max(1, text.length()));
        post(new Runnable() {
            private int shown;

            @Override
            public void run() {
                shown++;
                SpannableString s = new SpannableString(text);
                if (shown < text.length()) {
                    s.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), shown, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                setText(s);
                if (shown < text.length()) {
                    postDelayed(this, step);
                } else if (onListener != null) {
                    onListener.onListener();
                }
            }
        });
    }
}
