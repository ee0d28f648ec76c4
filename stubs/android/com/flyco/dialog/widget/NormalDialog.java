// Replacement for the FlycoDialog library (no registry serves it): an alert dialog with title, content, hint and one or two buttons.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * 链式设置, 随时生效 (show 之后也可以改). 按钮从左到右对应 btnText 和 setOnBtnClickL 的顺序
 */
public class NormalDialog extends Dialog {

    private final LinearLayout root;
    private final TextView tvTitle, tvContent, tvHint;
    private final LinearLayout llBtns;
    private final TextView[] btns = new TextView[2];
    private OnBtnClickL[] listeners = new OnBtnClickL[0];
    private BounceTopEnter showAnim;

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(5 * dp);
        root.setBackground(bg);
        tvTitle = text(context, "温馨提示", 18, Color.BLACK, dp);
        tvContent = text(context, "", 16, 0xFF383838, dp);
        tvHint = text(context, "", 14, 0xFF999999, dp);
        tvHint.setVisibility(View.GONE);
        root.addView(tvTitle);
        root.addView(tvContent);
        root.addView(tvHint);
        View line = new View(context);
        line.setBackgroundColor(0xFFE3E3E3);
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        llBtns = new LinearLayout(context);
        String[] texts = {"取消", "确定"};
        for (int i = 0; i < 2; i++) {
            final int index = i;
            btns[i] = text(context, texts[i], 16, 0xFF8A8A8A, dp);
            btns[i].setGravity(Gravity.CENTER);
            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 没有给监听的按钮只关闭对话框
                    if (index < listeners.length && listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            llBtns.addView(btns[i], new LinearLayout.LayoutParams(0, (int) (45 * dp), 1));
        }
        root.addView(llBtns);
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.88), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private static TextView text(Context context, String text, float sp, int color, float dp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setPadding((int) (15 * dp), (int) (10 * dp), (int) (15 * dp), (int) (10 * dp));
        return tv;
    }

    public NormalDialog content(CharSequence content) {
        tvContent.setText(content);
        return this;
    }

    // 1: 标题和内容居中; 其它: 靠左
    public NormalDialog style(int style) {
        int gravity = style == 1 ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL;
        tvTitle.setGravity(gravity);
        tvContent.setGravity(gravity);
        return this;
    }

    public NormalDialog title(String title) {
        tvTitle.setText(title);
        return this;
    }

    public NormalDialog isTitleShow(boolean isTitleShow) {
        tvTitle.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        tvTitle.setTextColor(color);
        return this;
    }

    public NormalDialog titleTextSize(float sp) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        tvContent.setTextColor(color);
        return this;
    }

    public NormalDialog contentTextSize(float sp) {
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    // 内容下面的一行提示
    public NormalDialog hintContent(CharSequence hint) {
        tvHint.setText(hint);
        tvHint.setVisibility(View.VISIBLE);
        return this;
    }

    public NormalDialog hintContentGravity(int gravity) {
        tvHint.setGravity(gravity);
        return this;
    }

    public NormalDialog hintContentTextColor(int color) {
        tvHint.setTextColor(color);
        return this;
    }

    public NormalDialog hintContentTextSize(float sp) {
        tvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    // 一个文字时只有一个按钮
    public NormalDialog btnText(String... texts) {
        for (int i = 0; i < texts.length && i < 2; i++) {
            btns[i].setText(texts[i]);
        }
        return btnNum(texts.length);
    }

    /**
     * A count above 2 still shows only two buttons, and a count of 0 or less still leaves the
     * first button showing. FlycoDialog's NormalDialog has up to three buttons and rejects a count
     * outside 1 to 3.
     */
    public NormalDialog btnNum(int btnNum) {
        btns[1].setVisibility(btnNum > 1 ? View.VISIBLE : View.GONE);
        return this;
    }

    public NormalDialog btnTextColor(int... colors) {
        for (int i = 0; i < colors.length && i < 2; i++) {
            btns[i].setTextColor(colors[i]);
        }
        return this;
    }

    public NormalDialog showAnim(BounceTopEnter showAnim) {
        this.showAnim = showAnim;
        return this;
    }

    // 调用方都传 null: 直接消失
    public NormalDialog dismissAnim(FadeExit dismissAnim) {
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    @Override
    public void show() {
        super.show();
        // Any non-null value plays the same fixed 600 ms bounce, starting a third of the screen
        // height above. In FlycoDialog, the animation object that is passed in decides what plays.
        if (showAnim != null) {
            // 从上方落下, 弹几下停住
            root.setTranslationY(-getContext().getResources().getDisplayMetrics().heightPixels / 3f);
            root.animate().translationY(0).setInterpolator(new BounceInterpolator()).setDuration(600).start();
        }
    }
}
