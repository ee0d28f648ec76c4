/*
 * Binds the views of AmbassadorPayAddressAct's layout to the activity's fields and sends their
 * clicks to its single onClick handler. inject first runs the base class binding. For each id it
 * then finds the view in source, casts it to the field's type and stores it on target. Clickable
 * views also get a debouncing listener that passes the clicked View to target.onClick, which
 * switches on the view id. reset clears the same fields. inject must run after a layout containing
 * every id is in place, because each lookup is required.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

/**
 * The activity type is a parameter, so a subclass of AmbassadorPayAddressAct can reuse these
 * bindings; the BaseAct injector it extends binds the fields declared there.
 */
public class AmbassadorPayAddressAct$$ViewInjector<T extends com.mz.beautysite.act.AmbassadorPayAddressAct>
    extends BaseAct$$ViewInjector<T> {
  /**
   * source is the object the views are searched in, and finder does the lookup. findRequiredView
   * throws, with the quoted description, as soon as an id is absent, so a layout that lacks any of
   * these ids fails here instead of leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The fields BaseAct declares are bound before this class's own fields.
    super.inject(finder, target, source);
    // A scratch holder: each lookup overwrites it, and each click listener is attached to the view
    // just found before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.tvPriceOriginal, "field 'tvPriceOriginal'");
    target.tvPriceOriginal = finder.castView(view, R.id.tvPriceOriginal, "field 'tvPriceOriginal'");
    // The description names both the field and onClick, so an error for a missing view says which
    // binding needed it.
    view = finder.findRequiredView(source, R.id.ivPic1, "field 'ivPic1' and method 'onClick'");
    target.ivPic1 = finder.castView(view, R.id.ivPic1, "field 'ivPic1'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // clicks are re-enabled on the next frame, so a double tap does not run onClick twice; the
    // enabled flag is shared by all such listeners.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Every listener calls the same method with the clicked view, and the activity tells the
        // views apart by v.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llChoose1, "field 'llChoose1' and method 'onClick'");
    target.llChoose1 = finder.castView(view, R.id.llChoose1, "field 'llChoose1'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivPic2, "field 'ivPic2' and method 'onClick'");
    target.ivPic2 = finder.castView(view, R.id.ivPic2, "field 'ivPic2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llChoose2, "field 'llChoose2' and method 'onClick'");
    target.llChoose2 = finder.castView(view, R.id.llChoose2, "field 'llChoose2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // Input fields get no listener; the activity reads their text when the pay button is clicked.
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.etMobile, "field 'etMobile'");
    // tvAddress is clickable because the activity opens the area picker from it.
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etAddressDetail, "field 'etAddressDetail'");
    target.etAddressDetail = finder.castView(view, R.id.etAddressDetail, "field 'etAddressDetail'");
    view = finder.findRequiredView(source, R.id.ivWeiXin, "field 'ivWeiXin' and method 'onClick'");
    target.ivWeiXin = finder.castView(view, R.id.ivWeiXin, "field 'ivWeiXin'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llWeiXin, "field 'llWeiXin' and method 'onClick'");
    target.llWeiXin = finder.castView(view, R.id.llWeiXin, "field 'llWeiXin'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivZhiFuBao, "field 'ivZhiFuBao' and method 'onClick'");
    target.ivZhiFuBao = finder.castView(view, R.id.ivZhiFuBao, "field 'ivZhiFuBao'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llZhiFuBao, "field 'llZhiFuBao' and method 'onClick'");
    target.llZhiFuBao = finder.castView(view, R.id.llZhiFuBao, "field 'llZhiFuBao'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMiYaoSub, "field 'tvMiYaoSub'");
    target.tvMiYaoSub = finder.castView(view, R.id.tvMiYaoSub, "field 'tvMiYaoSub'");
    view = finder.findRequiredView(source, R.id.ivMiYao, "field 'ivMiYao' and method 'onClick'");
    target.ivMiYao = finder.castView(view, R.id.ivMiYao, "field 'ivMiYao'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llMiYao, "field 'llMiYao' and method 'onClick'");
    target.llMiYao = finder.castView(view, R.id.llMiYao, "field 'llMiYao'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etMiYao, "field 'etMiYao'");
    target.etMiYao = finder.castView(view, R.id.etMiYao, "field 'etMiYao'");
    view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
    // sv gets no click listener; the activity adds a layout-change listener to it itself.
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.llService, "field 'llService' and method 'onClick'");
    target.llService = finder.castView(view, R.id.llService, "field 'llService'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvToPay, "field 'tvToPay' and method 'onClick'");
    target.tvToPay = finder.castView(view, R.id.tvToPay, "field 'tvToPay'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flBottom, "field 'flBottom'");
    target.flBottom = finder.castView(view, R.id.flBottom, "field 'flBottom'");
    // ivChoose1 and ivChoose2 only show which product is selected; clicks on the product rows and
    // pictures change them.
    view = finder.findRequiredView(source, R.id.ivChoose1, "field 'ivChoose1'");
    target.ivChoose1 = finder.castView(view, R.id.ivChoose1, "field 'ivChoose1'");
    view = finder.findRequiredView(source, R.id.ivChoose2, "field 'ivChoose2'");
    target.ivChoose2 = finder.castView(view, R.id.ivChoose2, "field 'ivChoose2'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.llAddress, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.llAddress, "field 'llAddress'");
  }

  /**
   * Clears every field that inject set, after the base class clears its own; listeners that inject
   * attached stay on the views.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.tvPriceOriginal = null;
    target.ivPic1 = null;
    target.llChoose1 = null;
    target.ivPic2 = null;
    target.llChoose2 = null;
    target.etName = null;
    target.etMobile = null;
    target.tvAddress = null;
    target.etAddressDetail = null;
    target.ivWeiXin = null;
    target.llWeiXin = null;
    target.ivZhiFuBao = null;
    target.llZhiFuBao = null;
    target.tvMiYaoSub = null;
    target.ivMiYao = null;
    target.llMiYao = null;
    target.etMiYao = null;
    target.flytContent = null;
    target.sv = null;
    target.llService = null;
    target.tvToPay = null;
    target.flBottom = null;
    target.ivChoose1 = null;
    target.ivChoose2 = null;
    target.etCode = null;
    target.llAddress = null;
  }
}
