/*
 * Binds the product detail screen's views to a DetailsAct instance and later releases them. inject
 * first lets the base binder fill the inherited fields. It then finds each view by its R.id in
 * source, casts it to the field's type and stores it on target. Eleven of the views also get a
 * click listener that forwards to target.onClick, one shared handler that switches on the view id.
 * reset first calls the base reset, then sets each field assigned here back to null, so inject
 * must run before DetailsAct touches any of these fields.
 */
package com.mz.beautysite.act;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.MTextView;

/**
 * The type parameter lets one binder serve DetailsAct and any subclass. The fields declared in
 * BaseAct are left to the base binder this class extends.
 */
public class DetailsAct$$ViewInjector<T extends DetailsAct> extends BaseAct$$ViewInjector<T> {
    /**
     * Each binding needs two steps: a lookup that fails if the id is not in the layout, then a
     * cast that fails if the view has the wrong class. In both cases the quoted description names
     * the binding that broke.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Runs first, so the base-class fields are already set by the time the bindings below run.
        super.inject(finder, target, source);

        // A single local is reused for every lookup. Each step overwrites it before it is read, so
        // no binding sees an earlier view.
        View view;
        view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
        target.wv = (WebView) finder.castView(view, R.id.wv, "field 'wv'");
        view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
        target.flytContent = (FrameLayout) finder.castView(view, R.id.flytContent, "field 'flytContent'");
        view = finder.findRequiredView(source, R.id.llytBtnHome, "field 'llytBtnHome'");
        target.llytBtnHome = (LinearLayout) finder.castView(view, R.id.llytBtnHome, "field 'llytBtnHome'");
        view = finder.findRequiredView(source, R.id.tvLabel, "field 'tvLabe1'");
        target.tvLabe1 = (TextView) finder.castView(view, R.id.tvLabel, "field 'tvLabe1'");
        view = finder.findRequiredView(source, R.id.rlytTitle, "field 'rlytTitle'");
        target.rlytTitle = (RelativeLayout) finder.castView(view, R.id.rlytTitle, "field 'rlytTitle'");
        view = finder.findRequiredView(source, R.id.layoutBar, "field 'layoutBar'");
        target.layoutBar = (AppBarLayout) finder.castView(view, R.id.layoutBar, "field 'layoutBar'");
        view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = (TextView) finder.castView(view, R.id.tvCount, "field 'tvCount'");
        // When a view carries both a field and the click method, the description names both. An
        // error for this id then shows every binding that depends on it.
        view = finder.findRequiredView(source, R.id.tvAddShoppingCart, "field 'tvAddShoppingCart' and method 'onClick'");
        target.tvAddShoppingCart = (MTextView) finder.castView(view, R.id.tvAddShoppingCart, "field 'tvAddShoppingCart'");
        // DebouncingOnClickListener ignores clicks on any debounced view until a runnable it posts
        // to the main thread turns clicks back on, so a fast double tap reaches onClick once. The
        // anonymous class captures the final target parameter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onClick'");
        target.tvBuy = (MTextView) finder.castView(view, R.id.tvBuy, "field 'tvBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llytBuy, "field 'llytBuy'");
        target.llytBuy = (LinearLayout) finder.castView(view, R.id.llytBuy, "field 'llytBuy'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.llytSpecifications, "field 'llytSpecifications'");
        target.llytSpecifications = (LinearLayout) finder.castView(view, R.id.llytSpecifications, "field 'llytSpecifications'");
        view = finder.findRequiredView(source, R.id.ivMinus, "field 'ivMinus' and method 'onClick'");
        target.ivMinus = (MImageView) finder.castView(view, R.id.ivMinus, "field 'ivMinus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvBuyCount, "field 'tvBuyCount'");
        target.tvBuyCount = (TextView) finder.castView(view, R.id.tvBuyCount, "field 'tvBuyCount'");
        view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = (MImageView) finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ivBtnClose, "field 'ivBtnClose' and method 'onClick'");
        target.ivBtnClose = (MImageView) finder.castView(view, R.id.ivBtnClose, "field 'ivBtnClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
        target.ivIcon = (ImageView) finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.flytChoose, "field 'flytChoose'");
        target.flytChoose = (FrameLayout) finder.castView(view, R.id.flytChoose, "field 'flytChoose'");
        view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
        // bg is declared as a plain View, so the found view is stored without a cast.
        target.bg = view;
        // btnOk's click drives both the purchase path and the add-to-cart path in
        // DetailsAct.onClick, so its listener has to be in place before the panel can be used.
        view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onClick'");
        target.btnOk = (Button) finder.castView(view, R.id.btnOk, "field 'btnOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.flytBtnActionFavorite, "field 'flytBtnActionFavorite'");
        target.flytBtnActionFavorite = (LinearLayout) finder.castView(view, R.id.flytBtnActionFavorite, "field 'flytBtnActionFavorite'");
        view = finder.findRequiredView(source, R.id.ivLike, "field 'ivLike'");
        target.ivLike = (ImageView) finder.castView(view, R.id.ivLike, "field 'ivLike'");
        view = finder.findRequiredView(source, R.id.tvLike, "field 'tvLike'");
        target.tvLike = (TextView) finder.castView(view, R.id.tvLike, "field 'tvLike'");
        view = finder.findRequiredView(source, R.id.llytShare, "field 'llytShare'");
        target.llytShare = (LinearLayout) finder.castView(view, R.id.llytShare, "field 'llytShare'");
        view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
        target.ivShare = (MImageView) finder.castView(view, R.id.ivShare, "field 'ivShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llService, "field 'llService' and method 'onClick'");
        target.llService = (LinearLayout) finder.castView(view, R.id.llService, "field 'llService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llLike, "field 'llLike' and method 'onClick'");
        target.llLike = (LinearLayout) finder.castView(view, R.id.llLike, "field 'llLike'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlShoppingCar, "field 'rlShoppingCar' and method 'onClick'");
        target.rlShoppingCar = (RelativeLayout) finder.castView(view, R.id.rlShoppingCar, "field 'rlShoppingCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llRemind, "field 'llRemind'");
        target.llRemind = (LinearLayout) finder.castView(view, R.id.llRemind, "field 'llRemind'");
        view = finder.findRequiredView(source, R.id.tvRemind, "field 'tvRemind'");
        target.tvRemind = (TextView) finder.castView(view, R.id.tvRemind, "field 'tvRemind'");
        view = finder.findRequiredView(source, R.id.ivRemind, "field 'ivRemind'");
        target.ivRemind = (ImageView) finder.castView(view, R.id.ivRemind, "field 'ivRemind'");
        // This view is looked up only to attach the click handler. No DetailsAct field is assigned
        // from it here.
        view = finder.findRequiredView(source, R.id.llytBtnBack, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared. The listeners attached in inject stay on the views and still
     * hold the captured target, and the base fields are cleared first by super.reset.
     */
    @Override
    public void reset(T target) {
        super.reset(target);

        target.wv = null;
        target.flytContent = null;
        target.llytBtnHome = null;
        target.tvLabe1 = null;
        target.rlytTitle = null;
        target.layoutBar = null;
        target.tvCount = null;
        target.tvAddShoppingCart = null;
        target.tvBuy = null;
        target.llytBuy = null;
        target.tvName = null;
        target.tvPrice = null;
        target.llytSpecifications = null;
        target.ivMinus = null;
        target.tvBuyCount = null;
        target.ivAdd = null;
        target.ivBtnClose = null;
        target.ivIcon = null;
        target.flytChoose = null;
        target.bg = null;
        target.btnOk = null;
        target.flytBtnActionFavorite = null;
        target.ivLike = null;
        target.tvLike = null;
        target.llytShare = null;
        target.ivShare = null;
        target.llService = null;
        target.llLike = null;
        target.rlShoppingCar = null;
        target.llRemind = null;
        target.tvRemind = null;
        target.ivRemind = null;
    }
}
