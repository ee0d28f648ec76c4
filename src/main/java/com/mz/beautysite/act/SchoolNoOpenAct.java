/*
 * Notice screen for a school that is not open yet. mModel sets the page name and layout, and mView
 * sets the title and shows the back button. mAnim plays a staggered entrance over the images and
 * buttons, and two buttons open WebViewAct pages. mData and mController do nothing here.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mz.beautysite.R;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.utils.MAnim;
import com.mz.beautysite.utils.Utils;

/**
 * 学校未开通，提示页
 */
public class SchoolNoOpenAct extends BaseAct {


    @InjectView(R.id.ivCrown)
    ImageView ivCrown;
    @InjectView(R.id.iv1)
    ImageView iv1;
    @InjectView(R.id.iv2)
    ImageView iv2;
    @InjectView(R.id.iv3)
    ImageView iv3;
    @InjectView(R.id.ivHeart)
    ImageView ivHeart;
    @InjectView(R.id.iv4)
    ImageView iv4;
    @InjectView(R.id.btnApply)
    Button btnApply;
    @InjectView(R.id.btnRecommend)
    Button btnRecommend;
    @InjectView(R.id.ivCatLeft)
    ImageView ivCatLeft;
    @InjectView(R.id.ivCatRight)
    ImageView ivCatRight;
    @InjectView(R.id.iv6)
    ImageView iv6;

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_school_no_open;
    }

    @Override
    protected void mView() {
        tvTitle.setText(R.string.school_no_open_title);
        llytBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void mData() {

    }

    @Override
    protected void mAnim() {
        // The second argument rises in screen order (200, 500, 800 … 2800), so the pieces come in
        // one after another instead of all at once.
        MAnim.setAnimDrop(ivCrown, 200, 1500);
        MAnim.setAnimShow(iv1, 500, 1000);
        MAnim.setAnimShow(iv2, 800, 1000);
        MAnim.setAnimShow(iv3, 1100, 1000);
        MAnim.setAnimScale(ivHeart, 1400, 1000);
        MAnim.setAnimShow(iv4, 1700, 1000);
        MAnim.setAnimShowBtn(btnApply, 2000, 1000);
        MAnim.setAnimShowBtn(btnRecommend, 2200, 1000);
        MAnim.setAnimShow(iv6, 2800, 1000);

        // Both cat images use identical numbers so they move as a pair, and their 3400 is the
        // largest value, so they start last.
        MAnim.setAnimUpOpen(ivCatLeft, 3400, 1500);
        MAnim.setAnimUpOpen(ivCatRight, 3400, 1500);
    }

    @Override
    protected void mController() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns, so the views must already be in the content
        // view by then.
        ButterKnife.inject(this);
    }


    @OnClick({R.id.btnApply, R.id.btnRecommend})
    public void onClick(View view) {
        // Each case puts a fresh intent with a title and a URL in the inherited field i and starts
        // WebViewAct; any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.btnApply:
                i = new Intent();
                i.putExtra("name", "报名校园经理or校园大使");
                i.putExtra("url", Url.recommend);
                Utils.toAct(cxt, WebViewAct.class, i);
                break;
            case R.id.btnRecommend:
                i = new Intent();
                i.putExtra("name", "推荐领钱");
                i.putExtra("url",Url.apply);
                Utils.toAct(cxt, WebViewAct.class, i);
                break;
        }
    }
}
