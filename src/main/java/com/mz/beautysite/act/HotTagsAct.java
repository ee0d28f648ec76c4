/*
 * Shows a product search screen with a keyword box, the saved search history read from shared
 * preferences, and hot tags fetched from the server and laid out as tappable chips. Pressing Enter
 * on a non-empty keyword and tapping a tag take the same exit path. The term is folded into the
 * stored history through Utils.getHistory, isHistoryBack is set true and categoryId to "-1", and
 * the activity returns RESULT_OK with action "1" to its caller. The clear button wipes the stored
 * history and hides the history views. mModel must read the search extra before mView can prefill
 * the box from it.
 */
package com.mz.beautysite.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.HistoryAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.HotTags;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.XCFlowLayout;

import java.util.HashMap;
import java.util.List;

public class HotTagsAct extends BaseAct {

    @Override
    protected void mData() {
        dataHotTagsList();
    }

    @Override
    protected void mAnim() {
    }

    @Override
    protected void mModel() {
        // Besides the layout id, this reads the optional "search" extra that mView uses to prefill
        // the box.
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_hot_tags;
        imm = (InputMethodManager) cxt.getSystemService(INPUT_METHOD_SERVICE);
        search = getIntent().getStringExtra("search");
    }

    @Override
    protected void mView() {
        tvTitle.setText("商品查询");
        llytBtnBack.setVisibility(View.VISIBLE);
        // A non-empty extra prefills the box, shows the clear icon and places the cursor through
        // Utils.setEditableSelection. A null or empty extra only sets the hint text.
        if (search != null && search.length() > 0) {
            ivCityDel.setVisibility(View.VISIBLE);
            etSearch.setText(search);
            Utils.setEditableSelection(etSearch, search);
        } else {
            setSearchHint();
        }
        dataHistoryList();
    }

    @Override
    protected void mController() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records that the user tapped into the box, which dispatchKeyEvent requires
                // before it treats Enter as a submit.
                isInputkeyboard = true;
            }
        });
        etSearch.addTextChangedListener(watcher);
        ivCityDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text also fires the watcher, which hides this icon again.
                etSearch.setText("");
                Utils.hideInputkeyboard(imm, etSearch);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every Enter event is consumed here and never dispatched to the views, while all other
        // keys take the default path. The key-down clears isInputkeyboard, so the matching key-up
        // finds it false and does nothing, and one press submits once.
        boolean ret = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive() && isInputkeyboard) {
                isInputkeyboard = false;
                Utils.hideInputkeyboard(imm, etSearch);
                String history = etSearch.getText().toString().trim();
                // A blank or whitespace-only keyword hides the keyboard but leaves the screen
                // open. Because the flag is already cleared, the user must tap the box again
                // before Enter submits.
                if (history.length() != 0) {
                    // commit writes synchronously, so the updated history and flags are already
                    // stored when the caller receives the result.
                    pre.edit().putString("history", Utils.getHistory(pre, history)).putBoolean("isHistoryBack", true).putString("categoryId", "-1").commit();
                    setResult(RESULT_OK, new Intent().setAction("1"));
                    back();
                }
            }
        } else {
            ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }


    @InjectView(R.id.ivCityDel)
    ImageView ivCityDel;
    @InjectView(R.id.etSearch)
    EditText etSearch;
    @InjectView(R.id.rvHistoryList)
    MRecyclerView rvHistoryList;
    @InjectView(R.id.tvHistoryList)
    TextView tvHistoryList;
    @InjectView(R.id.tvBtnSearch)
    TextView tvBtnSearch;
    @InjectView(R.id.flowlayout)
    XCFlowLayout flowlayout;

    private HistoryAdapter adapterHistory;

    /**
     * Set by tapping the search box and cleared by the next Enter key-down; it gates whether Enter
     * submits.
     */
    private boolean isInputkeyboard = false;
    private InputMethodManager imm;
    private String search;

    private void dataHistoryList() {
        // History is one string whose entries are separated by ':', and an empty string means
        // there is none. For example, "lipstick:toner" gives the adapter two items, while "" hides
        // the history label and the clear button.
        String history = pre.getString("history", "");
        if (history.equals("")) {
            tvHistoryList.setVisibility(View.GONE);
            tvBtnSearch.setVisibility(View.GONE);
        } else {
            String[] historys = history.split(":");
            adapterHistory = new HistoryAdapter(cxt, this, pre, historys);
            rvHistoryList.setAdapter(adapterHistory);
        }
    }

    /**
     * 热门标签列表
     */
    private void dataHotTagsList() {
        dialogLoading.show();
        // Requests hot tags with the common parameters from dataDown.getParams plus limit set to
        // 30.
        HashMap<String, String> map = dataDown.getParams(pre);
        map.put("limit", "30");
        dataDown.OkHttpGet(cxt, Url.hotTages, map, dialogLoading, new HttpCallback(HotTagsAct.this, dialogLoading, true) {
            @Override
            public void success(String json) {
                super.success(json);
                HotTags hotTages = new Gson().fromJson(json, HotTags.class);
                // Tags are laid out only when OkHttpClientManager.OkHttpResult accepts the
                // response's err and errMsg.
                if (OkHttpClientManager.OkHttpResult(cxt, hotTages.getErr(), hotTages.getErrMsg(), dialogLoading)) {
                    List<HotTags.DataEntity> data = hotTages.getData();
                    initChildViews(data);
                }
            }
        });
    }

    @OnClick(R.id.tvBtnSearch)
    public void onClick() {
        // Storing an empty string makes dataHistoryList treat the history as absent on the next
        // visit. The box is also emptied and its hint restored.
        pre.edit().putString("history", "").commit();
        etSearch.setText("");
        setSearchHint();
        tvHistoryList.setVisibility(View.GONE);
        rvHistoryList.setVisibility(View.GONE);
        tvBtnSearch.setVisibility(View.GONE);
    }

    private void setSearchHint() {
        etSearch.setHint("请输入商品关键词");
    }

    private void initChildViews(List<HotTags.DataEntity> data) {
        // A single MarginLayoutParams instance is shared by every tag, giving each chip 3dp side
        // margins and 5dp top and bottom margins, so neighbouring chips sit 6dp apart. Inside each
        // chip the padding is 10dp horizontally and 3dp vertically.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        int p10 = Utils.dpToPx(10);
        int p5 = Utils.dpToPx(5);
        int p3 = Utils.dpToPx(3);
        lp.setMargins(p3, p5, p3, p5);
        // Each tag becomes a new TextView appended to flowlayout in the order the response lists
        // them.
        for (int i = 0; i < data.size(); i++) {
            HotTags.DataEntity dataEntity = data.get(i);
            final TextView tv = new TextView(this);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tv.setPadding(p10, p3, p10, p3);
            tv.setText(dataEntity.getName());
            tv.setTextColor(ContextCompat.getColor(cxt, R.color.black_888888));
            tv.setBackgroundResource(R.drawable.btn_bg_white_radius_search_selector);
            flowlayout.addView(tv, lp);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The chip's displayed name becomes the search term, which then takes the same
                    // save-and-return path as the Enter key.
                    String history = ((TextView) view).getText().toString();
                    pre.edit().putString("history", Utils.getHistory(pre, history)).putBoolean("isHistoryBack", true).putString("categoryId", "-1").commit();
                    setResult(RESULT_OK, new Intent().setAction("1"));
                    back();
                }
            });
        }
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the clear icon whenever the box holds any text and hides it once the box is
            // empty, including after setText("").
            if (s.toString().equals("")) {
                ivCityDel.setVisibility(View.GONE);
            } else {
                ivCityDel.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


}
