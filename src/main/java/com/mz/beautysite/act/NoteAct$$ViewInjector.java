/*
 * Binds every view NoteAct uses from the layout source onto its fields, hooks up its click
 * handlers, and clears those fields again in reset. inject first lets the parent injector bind the
 * base activity's views, then looks up each id with findRequiredView, so a layout missing any of
 * these ids fails at injection time with the quoted description instead of leaving a null field.
 * The publish text view routes clicks to the no-argument onClick, while tvCancel, the two mode
 * tabs, the label row and the two add buttons share onClick(View), which tells them apart by view
 * id.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.NumberCircleProgressBar;
import com.mz.beautysite.widgets.XCFlowLayout;

/**
 * T is bounded by NoteAct so the same binder serves any subclass; it writes NoteAct's
 * package-visible fields directly, which works because both sit in the same package.
 */
public class NoteAct$$ViewInjector<T extends NoteAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the fields declared in BaseAct are bound before this class's own; reset calls
    // its parent the same way.
    super.inject(finder, target, source);

    // One local holds each looked-up view in turn; every castView and setOnClickListener below
    // acts on the view found just before it.
    View view;
    // findRequiredView throws with this description when the id is absent from source; castView
    // then casts to the declared field type and also fails with the description on a mismatch.
    view = finder.findRequiredView(source, R.id.rlyt, "field 'rlyt'");
    target.rlyt = finder.castView(view, R.id.rlyt, "field 'rlyt'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    // The debouncing listener drops further clicks until it re-enables itself on the main thread
    // after the first, so one burst of taps reaches the no-argument onClick, the publish path,
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    // This and the five listeners that follow all call onClick(View) with the clicked view, which
    // the activity switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llytBtnCancel, "field 'llytBtnCancel'");
    target.llytBtnCancel = finder.castView(view, R.id.llytBtnCancel, "field 'llytBtnCancel'");
    view = finder.findRequiredView(source, R.id.et, "field 'et'");
    target.et = finder.castView(view, R.id.et, "field 'et'");
    view = finder.findRequiredView(source, R.id.flowlayoutAdd, "field 'flowlayoutAdd'");
    target.flowlayoutAdd = finder.castView(view, R.id.flowlayoutAdd, "field 'flowlayoutAdd'");
    // The two mode tabs switch the cover between the two-image comparison and the single image.
    view = finder.findRequiredView(source, R.id.llItemDouble, "field 'llItemDouble' and method 'onClick'");
    target.llItemDouble = finder.castView(view, R.id.llItemDouble, "field 'llItemDouble'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llItemSingle, "field 'llItemSingle' and method 'onClick'");
    target.llItemSingle = finder.castView(view, R.id.llItemSingle, "field 'llItemSingle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The three cover image views get no listener here; the activity sets, removes and swaps their
    // click handlers itself as uploads start, fail and finish.
    view = finder.findRequiredView(source, R.id.ivAddPicBefore, "field 'ivAddPicBefore'");
    target.ivAddPicBefore = finder.castView(view, R.id.ivAddPicBefore, "field 'ivAddPicBefore'");
    view = finder.findRequiredView(source, R.id.ivAddPicAfter, "field 'ivAddPicAfter'");
    target.ivAddPicAfter = finder.castView(view, R.id.ivAddPicAfter, "field 'ivAddPicAfter'");
    view = finder.findRequiredView(source, R.id.ivAddPicSingle, "field 'ivAddPicSingle'");
    target.ivAddPicSingle = finder.castView(view, R.id.ivAddPicSingle, "field 'ivAddPicSingle'");
    view = finder.findRequiredView(source, R.id.llytToAddLabel, "field 'llytToAddLabel' and method 'onClick'");
    target.llytToAddLabel = finder.castView(view, R.id.llytToAddLabel, "field 'llytToAddLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivAddPic, "field 'ivAddPic' and method 'onClick'");
    target.ivAddPic = finder.castView(view, R.id.ivAddPic, "field 'ivAddPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivAddGoods, "field 'ivAddGoods' and method 'onClick'");
    target.ivAddGoods = finder.castView(view, R.id.ivAddGoods, "field 'ivAddGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llDouble, "field 'llDouble'");
    target.llDouble = finder.castView(view, R.id.llDouble, "field 'llDouble'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    // line1 and line2 are plain View fields, so the found view is stored without a cast.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.tvDouble, "field 'tvDouble'");
    target.tvDouble = finder.castView(view, R.id.tvDouble, "field 'tvDouble'");
    view = finder.findRequiredView(source, R.id.tvSingle, "field 'tvSingle'");
    target.tvSingle = finder.castView(view, R.id.tvSingle, "field 'tvSingle'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.llBottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.proSingle, "field 'proSingle'");
    target.proSingle = finder.castView(view, R.id.proSingle, "field 'proSingle'");
    view = finder.findRequiredView(source, R.id.proAfter, "field 'proAfter'");
    target.proAfter = finder.castView(view, R.id.proAfter, "field 'proAfter'");
    view = finder.findRequiredView(source, R.id.proBefore, "field 'proBefore'");
    target.proBefore = finder.castView(view, R.id.proBefore, "field 'proBefore'");
    view = finder.findRequiredView(source, R.id.ivResultSingle, "field 'ivResultSingle'");
    target.ivResultSingle = finder.castView(view, R.id.ivResultSingle, "field 'ivResultSingle'");
    view = finder.findRequiredView(source, R.id.ivResultAfter, "field 'ivResultAfter'");
    target.ivResultAfter = finder.castView(view, R.id.ivResultAfter, "field 'ivResultAfter'");
    view = finder.findRequiredView(source, R.id.ivResultBefore, "field 'ivResultBefore'");
    target.ivResultBefore = finder.castView(view, R.id.ivResultBefore, "field 'ivResultBefore'");
    view = finder.findRequiredView(source, R.id.rlPicSingle, "field 'rlPicSingle'");
    target.rlPicSingle = finder.castView(view, R.id.rlPicSingle, "field 'rlPicSingle'");
  }

  /**
   * Nulls every field bound above after the parent clears its own; listeners stay attached to the
   * views, and only the activity's references are dropped.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.rlyt = null;
    target.sv = null;
    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.tvCancel = null;
    target.llytBtnCancel = null;
    target.et = null;
    target.flowlayoutAdd = null;
    target.llItemDouble = null;
    target.llItemSingle = null;
    target.ivAddPicBefore = null;
    target.ivAddPicAfter = null;
    target.ivAddPicSingle = null;
    target.llytToAddLabel = null;
    target.ivAddPic = null;
    target.ivAddGoods = null;
    target.llDouble = null;
    target.line1 = null;
    target.line2 = null;
    target.tvDouble = null;
    target.tvSingle = null;
    target.llContent = null;
    target.llBottom = null;
    target.flytContent = null;
    target.proSingle = null;
    target.proAfter = null;
    target.proBefore = null;
    target.ivResultSingle = null;
    target.ivResultAfter = null;
    target.ivResultBefore = null;
    target.rlPicSingle = null;
  }
}
