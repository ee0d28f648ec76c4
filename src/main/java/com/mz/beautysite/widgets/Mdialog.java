/*
 * Static helpers that fill in a flyco NormalDialog through its chained setters, show it with a
 * bounce-from-top entry and no exit animation, and then attach button listeners. In mDialogNormal,
 * mDialogTry and mDialogTry2 the left button only dismisses and the right button calls the
 * caller's listener.
 */
package com.mz.beautysite.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.mz.beautysite.R;

public class Mdialog {
    /**
     * Two-button dialog with gray title and pick-colored content text; the title and button labels
     * are left as the dialog already has them.
     */
    public static void mDialogNormal(final Context cxt, final NormalDialog dialog, String content, OnBtnClickL onBtnClickR) {
        BounceTopEnter mBasIn = new BounceTopEnter();
        FadeExit mBasOut = new FadeExit();
        dialog.content(content)
                .style(1)
                .titleTextColor(ContextCompat.getColor(cxt,R.color.black_808080))
                .contentTextColor(ContextCompat.getColor(cxt,R.color.pick))
                .titleTextSize(18)
                .contentTextSize(16)
                .showAnim(mBasIn)
                .dismissAnim(null)
                .show();

        // The first listener is for the left button and only dismisses; the caller's listener goes
        // on the right button.
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                onBtnClickR
        );
    }
    public static void mDialogTry(final Context cxt, final NormalDialog dialog, String content,String hint, OnBtnClickL onBtnClickR) {
        // Only the hint from index 7 to its end is colored; the hint must be at least 7 characters
        // long or setSpan throws.
        SpannableString ss = new SpannableString(hint);
        ForegroundColorSpan span=new ForegroundColorSpan(ContextCompat.getColor(cxt,R.color.pick));
        ss.setSpan(span, 7, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        BounceTopEnter mBasIn = new BounceTopEnter();
        dialog.content(content)
                .style(1)
                .title(cxt.getString(R.string.go_try_dialog_title))
                .titleTextColor(ContextCompat.getColor(cxt,R.color.black_808080))
                .contentTextColor(ContextCompat.getColor(cxt,R.color.pick))
                .titleTextSize(18)
                .contentTextSize(16)
                .hintContent(ss)
                .hintContentGravity(Gravity.CENTER)
                .hintContentTextColor(ContextCompat.getColor(cxt,R.color.black_B3B3B3))
                .hintContentTextSize(14)
                .btnText(cxt.getResources().getString(R.string.cancel),cxt.getResources().getString(R.string.go_gain_face_value))
                .showAnim(mBasIn)
                .dismissAnim(null)
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                onBtnClickR
        );
    }   public static void mDialogTry2(final Context cxt, final NormalDialog dialog, String content, OnBtnClickL onBtnClickR) {
        // Same as mDialogTry, but the coloring from index 7 is applied to the content itself,
        // which must be at least 7 characters long.
        SpannableString ss = new SpannableString(content);
        ForegroundColorSpan span=new ForegroundColorSpan(ContextCompat.getColor(cxt,R.color.pick));
        ss.setSpan(span, 7, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        BounceTopEnter mBasIn = new BounceTopEnter();
        dialog.content(ss)
                .style(1)
                .title(cxt.getString(R.string.go_try_dialog_title))
                .titleTextColor(ContextCompat.getColor(cxt,R.color.black_808080))
                .contentTextColor(ContextCompat.getColor(cxt,R.color.black_808080))
                .titleTextSize(18)
                .contentTextSize(16)
                .showAnim(mBasIn)
                .dismissAnim(null)
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                onBtnClickR
        );
    }
    /**
     * One-button notice: back presses and outside taps don't cancel it, so the button, bound to
     * the caller's listener, is its only action.
     */
    public static void mDialogHint(final Context cxt, final NormalDialog dialog, String content, OnBtnClickL onBtnClickR) {
        BounceTopEnter mBasIn = new BounceTopEnter();
        dialog.content(content)
                .style(1)
                .titleTextColor(ContextCompat.getColor(cxt,R.color.black_808080))
                .contentTextColor(ContextCompat.getColor(cxt,R.color.pick))
                .titleTextSize(18)
                .contentTextSize(16)
                .showAnim(mBasIn)
                .btnText("知道了")
                .btnNum(1)
                .dismissAnim(null)
                .show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnClickL(
                onBtnClickR
        );
    }   public static void mDialog(final Context cxt, final NormalDialog dialog, String content,String leftBtn,String rightBtn, OnBtnClickL onBtnClickR ,OnBtnClickL onBtnClickL) {
        // Untitled two-button dialog with both labels from the caller. Note the order of the
        // listeners: the right-button listener is passed before the left one, and setOnBtnClickL
        // takes them left first.
        BounceTopEnter mBasIn = new BounceTopEnter();
        dialog.content(content)
                .style(1)
                .btnText(leftBtn,rightBtn)
                .btnTextColor(ContextCompat.getColor(cxt,R.color._007AFF),ContextCompat.getColor(cxt,R.color._007AFF))
                .contentTextSize(16)
                .showAnim(mBasIn)
                .dismissAnim(null)
                .show();
        // The title is hidden through a separate call after show().
        dialog.isTitleShow(false);
        dialog.setOnBtnClickL(
                onBtnClickL,onBtnClickR
        );
    }
}
