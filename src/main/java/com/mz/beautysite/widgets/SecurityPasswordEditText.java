/*
 * A six-digit PIN field: a hidden EditText receives the keys and a row of six boxes drawn over it
 * shows one dot per digit typed. Tapping the boxes focuses the EditText and opens the soft
 * keyboard. A watcher on the EditText redraws the dots and reports each change, and the completed
 * PIN, to the listener.
 */
package com.mz.beautysite.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6位数字密码框: six boxes that show a dot per digit typed into a hidden EditText.
 */
public class SecurityPasswordEditText extends FrameLayout {

    private static final int LENGTH = 6;
    private EditText et;
    private TextView[] boxes = new TextView[LENGTH];
    private SecurityEditCompleListener listener;

    public SecurityPasswordEditText(Context context) {
        this(context, null);
    }

    public SecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 隐藏的输入框收键盘输入
        et = new EditText(context);
        et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps input at six digits, so there is never more text than boxes.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        et.setCursorVisible(false);
        // Transparent text and background plus a hidden cursor keep the EditText invisible while
        // it still holds focus and the typed digits.
        et.setTextColor(Color.TRANSPARENT);
        et.setBackgroundColor(Color.TRANSPARENT);
        addView(et, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout ll = new LinearLayout(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(2, Color.LTGRAY);
        frame.setColor(Color.WHITE);
        ll.setBackground(frame);
        for (int i = 0; i < LENGTH; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            // Boxes after the first get a thin stroke so they read as separate cells inside the
            // outer frame.
            if (i > 0) {
                GradientDrawable line = new GradientDrawable();
                line.setStroke(1, Color.LTGRAY);
                tv.setBackground(line);
            }
            boxes[i] = tv;
            ll.addView(tv, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Added after the EditText, so the boxes are drawn on top and receive the taps.
        addView(ll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 点击格子弹出键盘
        ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus goes to the hidden EditText before the keyboard is requested, so the keys
                // reach it.
                et.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et, 0);
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString();
                // Every box is rewritten each time, so deletions clear dots too: three digits fill
                // the first three boxes and blank the rest.
                for (int i = 0; i < LENGTH; i++) {
                    boxes[i].setText(i < num.length() ? "●" : "");
                }
                if (listener != null) {
                    listener.onNumChange(num);
                    // onNumCompleted follows onNumChange only when six digits are present;
                    // deleting and retyping the last digit fires it again.
                    if (num.length() == LENGTH) {
                        listener.onNumCompleted(num);
                    }
                }
            }
        });
    }

    public void setSecurityEditCompleListener(SecurityEditCompleListener listener) {
        this.listener = listener;
    }

    public void clearSecurityEdit() {
        // Goes through the watcher, so the boxes empty and the listener gets onNumChange with an
        // empty string.
        et.setText("");
    }

    public interface SecurityEditCompleListener {
        void onNumChange(String num);

        void onNumCompleted(String num);
    }
}
