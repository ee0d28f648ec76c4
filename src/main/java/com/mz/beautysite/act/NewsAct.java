/*
 * Sets up the messages screen: a fixed title, a visible back button, and a recycler view given a
 * NewsAdapter built from the context and this activity. The type extra is stored in a public
 * field, but nothing in this class fetches data, and mData, mController and mAnim are left empty.
 */
package com.mz.beautysite.act;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mz.beautysite.R;
import com.mz.beautysite.adapter.NewsAdapter;
import com.mz.beautysite.widgets.MRecyclerView;

/**
 * 说明：我的消息
 */
public class NewsAct extends BaseAct {
    private NewsAdapter mListAdapter;
    public String type;
    @InjectView(R.id.rvList)
    MRecyclerView rvList;

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_news_list;
        type=getIntent().getStringExtra("type");
    }

    @Override
    protected void mData() {

    }

    @Override
    protected void mView() {
        tvTitle.setText("我的消息");
        llytBtnBack.setVisibility(View.VISIBLE);
        mListAdapter = new NewsAdapter(cxt, this);
        rvList.setAdapter(mListAdapter);
    }

    @Override
    protected void mController() {

    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
