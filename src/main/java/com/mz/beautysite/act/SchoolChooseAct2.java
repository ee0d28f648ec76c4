/*
 * Screen where the user picks a school in the city whose id arrives in the "id" intent extra.
 * mData fetches that city's school list over HTTP. On success the list fills the ListView and is
 * copied into School rows saved through DbService, and only then is the autocomplete adapter
 * attached to the search box. A text watcher toggles the clear icon, and two text buttons open
 * WebViewAct pages.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.AutoSchoolCompleteAdater;
import com.mz.beautysite.adapter.SchoolChooseListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.greendao.School;
import com.mz.beautysite.model.SchoolList;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DbService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 学校选取页
 */
public class SchoolChooseAct2 extends BaseAct {

    @InjectView(R.id.ivCityDel)
    ImageView ivCityDel;
    @InjectView(R.id.lv)
    ListView lv;
    @InjectView(R.id.tvBtnInviteFriend)
    TextView tvBtnInviteFriend;
    @InjectView(R.id.tvBtnApply)
    TextView tvBtnApply;
    /**
     * City id read from the intent; it is 0 when the extra is absent, and it is sent as the "city"
     * query parameter.
     */
    private int id;
    /**
     * Latest server list; it stays null until the first successful response, so setSchoolListData
     * should not run before then.
     */
    private List<SchoolList.DataEntity> entities;
    private SchoolChooseListAdapter schoolChooseListAdapter;

    private AutoSchoolCompleteAdater autoSearchAdater;
    private InputMethodManager imm;
    @InjectView(R.id.autoSearch)
    public AutoCompleteTextView autoSearch;

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon shows only while the box holds text: typing "a" shows it, and
            // deleting back to "" hides it.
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

    @Override
    protected void mData() {
        dataSchoolList();
    }

    @Override
    protected void mAnim() {
    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_choose_school;
        id = getIntent().getIntExtra("id", 0);
        imm = (InputMethodManager) cxt.getSystemService(INPUT_METHOD_SERVICE);

    }

    @Override
    protected void mView() {
        tvTitle.setText("选择学校");
        llytBtnBack.setVisibility(View.VISIBLE);
        autoSearch.setHint("请输入学校");

    }


    @Override
    protected void mController() {
        autoSearch.addTextChangedListener(watcher);
        ivCityDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "" fires the watcher, which hides the clear icon on its own.
                autoSearch.setText("");
                Utils.hideInputkeyboard(imm, autoSearch);
            }
        });

    }



    /**
     * Builds a new adapter over the current entities on each call and sets it on the ListView.
     */
    public  void setSchoolListData() {
        schoolChooseListAdapter = new SchoolChooseListAdapter(cxt, this, pre, entities);
        lv.setAdapter(schoolChooseListAdapter);
    }

    private void dataSchoolList() {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        // The int is turned into text for the query map, so city 12 is sent as "12".
        hashMap.put("city", id + "");
        dataDown.OkHttpGet(cxt, Url.schoolList, hashMap, dialogLoading, new HttpCallback(SchoolChooseAct2.this, dialogLoading,true) {

            @Override
            public void success(String result) {
                super.success(result);

                SchoolList response = new Gson().fromJson(result, SchoolList.class);
                List<School> list = new ArrayList<School>();
                // Continues only when OkHttpResult accepts the err code and message; otherwise the
                // list, the database and the autocomplete stay as they were.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    entities = response.getData();
                    setSchoolListData();


                    //保存数据到数据库
                    int length = entities.size();
                    School school;
                    for (int i = 0; i < length; i++) {
                        school = new School();
                        // Row ids are list positions counted from 1, so three schools get ids 1, 2
                        // and 3 whatever their server ids; the server id goes in schoolId.
                        school.setId((long) (i + 1));
                        school.setSchoolName(entities.get(i).getName());
                        school.setSchoolId(Integer.valueOf(entities.get(i).getId()));
                        school.setCityId(entities.get(i).getCityId());
                        school.setStatus(entities.get(i).getStatus());
                        list.add(school);
                    }
                    DbService db = DbService.getInstance(cxt);
                    db.saveSchoolLists(list);


                    //自动补全
                    initAutoCompleteSearch();
                }
            }

        });

    }

    /**
     * 自动补全搜索
     */
    private void initAutoCompleteSearch() {
        // Passes a null cursor and maps the "SCHOOL_NAME" column to text1 of the platform's
        // one-line dropdown layout.
        autoSearchAdater = new AutoSchoolCompleteAdater(cxt, pre, this, android.R.layout.simple_dropdown_item_1line, null, "SCHOOL_NAME", android.R.id.text1, 0);

        autoSearch.setAdapter(autoSearchAdater);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns; a required id missing from the current layout
        // makes the lookup fail.
        ButterKnife.inject(this);
    }


    @OnClick({R.id.tvBtnInviteFriend, R.id.tvBtnApply})
    public void onClick(View view) {
        // Each button starts WebViewAct with a page title in "name" and an address in "url",
        // reusing the inherited field i for the intent.
        switch (view.getId()) {
            case R.id.tvBtnInviteFriend:
                i = new Intent();
                i.putExtra("name", "推荐领钱");
                i.putExtra("url", Url.apply);
                Utils.toAct(cxt, WebViewAct.class, i);
                break;
            case R.id.tvBtnApply:
                i = new Intent();
                i.putExtra("name", "报名校园经理or校园大使");
                i.putExtra("url", Url.recommend);
                Utils.toAct(cxt, WebViewAct.class, i);
                break;

        }
    }
}
