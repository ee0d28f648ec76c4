/*
 * Runs a three-step picker that narrows a province to a city, then to a school, or to a district
 * when the isAddress extra is set. It returns the pick to the caller as an activity result.
 * Province data comes from a JSON string cached in preferences or from the province endpoint,
 * while city, school and district lists are fetched for each selection. All four lists share one
 * rvList, and the code swaps adapters to show them one at a time. The panel slides up when the
 * province list is first shown, and hideWV slides it away, sets any result and closes.
 */
package com.mz.beautysite.act;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.AddressChooseCityListAdapter;
import com.mz.beautysite.adapter.AddressChooseListAdapter;
import com.mz.beautysite.adapter.AddressChooseSchoolListAdapter;
import com.mz.beautysite.adapter.AreaChooseSchoolListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.AreaList;
import com.mz.beautysite.model.CityList;
import com.mz.beautysite.model.Province;
import com.mz.beautysite.model.SchoolList;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.HashMap;
import java.util.List;

public class SchoolChooseAct extends BaseAct {

    @InjectView(R.id.llAddress)
    LinearLayout llAddress;
    @InjectView(R.id.flAddress)
    FrameLayout flAddress;

    /**
     * Index of the chosen province; dataCityList refreshes it from the province adapter, and
     * setProvinceListData restores the selection from it after the first display.
     */
    public int posProvince;
    /**
     * Index into entityCity that supplies the city id for the school or district request and the
     * restored city selection.
     */
    public int posCity = 0;
    /**
     * Index into entitySchool or entityArea, shared by both modes; hideWV reads it only when it is
     * below the list size.
     */
    public int posSchool = 0;
    /**
     * Each adapter is built on first use and then reused, with setItems giving it each new list;
     * they all target rvList, so only the last one set is visible.
     */
    private AddressChooseListAdapter addressChooseListAdapter;
    public AddressChooseCityListAdapter addressChooseCityListAdapter;
    public AddressChooseSchoolListAdapter addressChooseSchoolListAdapter;
    public AreaChooseSchoolListAdapter areaChooseSchoolListAdapter;
    @InjectView(R.id.tvChooseProvince)
    TextView tvChooseProvince; //选择省
    @InjectView(R.id.lineProvince)
    View lineProvince;
    @InjectView(R.id.llytChooseProvince)
    LinearLayout llytChooseProvince;
    @InjectView(R.id.tvChooseCity)
    TextView tvChooseCity;
    @InjectView(R.id.lineCity)
    View lineCity;
    @InjectView(R.id.llytChooseCity)
    LinearLayout llytChooseCity;
    @InjectView(R.id.tvChooseSchool)
    TextView tvChooseSchool;//选择学校或区
    @InjectView(R.id.lineSchool)
    View lineSchool;
    @InjectView(R.id.llytChooseSchool)
    LinearLayout llytChooseSchool;
    /**
     * Data for each step; null means not loaded, and the city, school and district lists are set
     * back to null before every new request for them.
     */
    private List<Province.DataEntity> entityProvince;
    private List<CityList.DataEntity> entityCity;
    private List<SchoolList.DataEntity> entitySchool;
    private List<AreaList.DataEntity> entityArea;
    @InjectView(R.id.bg)
    View bg;
    /**
     * True until the province list is first shown, so that display selects index 0 and highlights
     * the province tab instead of restoring posProvince.
     */
    boolean isFst = true;
    /**
     * Province and city indexes that the current city and school/district lists were fetched for;
     * -1 means none yet, which forces the next load to hit the network.
     */
    public int posProvinceOld = -1;
    private int posCityOld = -1;
    @InjectView(R.id.rvList)
    MRecyclerView rvList;


    private String schoolId, cityId, schoolName;
    private String strCode, strElcheeMobile, imgUrl, schoolYear, provinceId;

    //是否是选地址功能
    public boolean isAddress;

    @Override
    protected void mModel() {
        mPageName = getRunningActName(SchoolChooseAct.this);
        mLayoutResID = R.layout.act_school_choose;
        h = getHeight();
        w = getWidth();
        //先取SP省份缓存，如果有则解析
        String strProvince = pre.getString("provinceList", "");
        // A non-empty cached string lets dataProvinceList skip the province request; it is the raw
        // body stored there after an earlier successful fetch.
        if (!strProvince.equals("")) {
            Gson gson = new Gson();
            Province pv = gson.fromJson(strProvince, Province.class);
            entityProvince = pv.getData();
        }
        // Decides whether the last step lists districts or schools, and which extras hideWV
        // returns.
        isAddress = getIntent().getBooleanExtra("isAddress", false);
    }

    @Override
    protected void mAnim() {
    }

    @Override
    protected void mView() {
        // The third tab is labelled for districts in address mode and for schools otherwise.
        if (isAddress) {
            tvChooseSchool.setText("区");
        }else {
            tvChooseSchool.setText("学校");
        }
    }

    @Override
    protected void mController() {
    }

    /**
     * Starts the flow; the panel appears only once the province list is ready, which may be after
     * a network round trip.
     */
    @Override
    protected void mData() {
        //省份列表
        dataProvinceList();
    }

    //设置省城市学校
    public void setProvince() {
        // Needs entityProvince to be non-null with at least one entry, as get(0) is read
        // unconditionally.
        tvChooseProvince.setText(entityProvince.get(0).getName());
        // The active tab gets dark 16dip text and a visible underline, the other two grey 14dip
        // text with no underline; setCity and setSchool apply the same rule to their own tab.
        tvChooseProvince.setTextColor(ContextCompat.getColor(cxt, R.color.black_333333));
        tvChooseProvince.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        tvChooseCity.setTextColor(ContextCompat.getColor(cxt, R.color.black_999999));
        tvChooseCity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        tvChooseSchool.setTextColor(ContextCompat.getColor(cxt, R.color.black_999999));
        tvChooseSchool.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        lineProvince.setVisibility(View.VISIBLE);
        lineCity.setVisibility(View.GONE);
        lineSchool.setVisibility(View.GONE);
    }

    /**
     * Same highlight rule for the city tab; unlike setProvince it leaves the tab's text unchanged.
     */
    public void setCity() {
        tvChooseCity.setTextColor(ContextCompat.getColor(cxt, R.color.black_333333));
        tvChooseCity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        tvChooseProvince.setTextColor(ContextCompat.getColor(cxt, R.color.black_999999));
        tvChooseProvince.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        tvChooseSchool.setTextColor(ContextCompat.getColor(cxt, R.color.black_999999));
        tvChooseSchool.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        lineCity.setVisibility(View.VISIBLE);
        lineProvince.setVisibility(View.GONE);
        lineSchool.setVisibility(View.GONE);
    }

    /**
     * Highlights the school/district tab using the same colours, sizes and underline rule.
     */
    public void setSchool() {
        tvChooseSchool.setTextColor(ContextCompat.getColor(cxt, R.color.black_333333));
        tvChooseSchool.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        tvChooseProvince.setTextColor(ContextCompat.getColor(cxt, R.color.black_999999));
        tvChooseProvince.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        tvChooseCity.setTextColor(ContextCompat.getColor(cxt, R.color.black_999999));
        tvChooseCity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        lineSchool.setVisibility(View.VISIBLE);
        lineProvince.setVisibility(View.GONE);
        lineCity.setVisibility(View.GONE);
    }

    /**
     * These title setters are used once a list arrives; setSchoolTitle writes to the third tab,
     * which holds the district name in address mode.
     */
    public void setProvinceTitle(String name) {
        tvChooseProvince.setText(name);
    }

    public void setCityTitle(String name) {
        tvChooseCity.setText(name);
    }

    public void setSchoolTitle(String name) {
        tvChooseSchool.setText(name);
    }

    private void setProvinceListData() {
        // The adapter is created with the list once and reused; setItems below still pushes the
        // current list on every call.
        if (addressChooseListAdapter == null) {
            addressChooseListAdapter = new AddressChooseListAdapter(cxt, pre, dialogLoading, this, entityProvince);
        }
        rvList.setAdapter(addressChooseListAdapter);
        addressChooseListAdapter.setItems(entityProvince);
        // First display with data: select the first province and highlight its tab, clearing isFst
        // so later calls restore posProvince instead.
        if (isFst && entityProvince.size() > 0) {
            isFst = false;
            setProvince();
            addressChooseListAdapter.setChoosePos(0);
        } else {
            if (entityProvince.size() > 0) {
                // Restores the previous province choice and shows the name at the adapter's
                // resulting position.
                addressChooseListAdapter.setChoosePos(posProvince);
                tvChooseProvince.setText(entityProvince.get(addressChooseListAdapter.getPos()).getName());
            }
        }
        // Reveals the panel; it does nothing when the panel is already showing, so calling this on
        // every tab switch is harmless.
        showSchoolChoose();
    }

    private void setCityListData() {
        if (addressChooseCityListAdapter == null) {
            addressChooseCityListAdapter = new AddressChooseCityListAdapter(cxt, pre, dialogLoading, this, entityCity);
        }
        rvList.setAdapter(addressChooseCityListAdapter);
        addressChooseCityListAdapter.setItems(entityCity);
        // Expects entityCity to be non-null; dataCityList assigns it before its call here.
        if (entityCity.size() > 0) {
            addressChooseCityListAdapter.setChoosePosCity(posCity);
        }
    }

    private void setSchoolListData() {
        // Returns without swapping adapters while no school list is loaded, leaving rvList on its
        // previous list.
        if (entitySchool==null){
            return;
        }
        if (addressChooseSchoolListAdapter == null) {
            addressChooseSchoolListAdapter = new AddressChooseSchoolListAdapter(cxt, pre, dialogLoading, this, entitySchool);
        }
        rvList.setAdapter(addressChooseSchoolListAdapter);
        addressChooseSchoolListAdapter.setItems(entitySchool);

        if (entitySchool.size() > 0) {
            addressChooseSchoolListAdapter.setChoosePosSchool(posSchool);
        }
    }

    private void setAreaListData() {
        if (areaChooseSchoolListAdapter == null) {
            areaChooseSchoolListAdapter = new AreaChooseSchoolListAdapter(cxt, pre, dialogLoading, this, entityArea);
        }
        rvList.setAdapter(areaChooseSchoolListAdapter);
        areaChooseSchoolListAdapter.setItems(entityArea);

        if (entityArea.size() > 0) {
            areaChooseSchoolListAdapter.setChoosePosSchool(posSchool);
        }
    }

    /**
     * 省份列表--》
     */

    private void dataProvinceList() {
        // No cached province list, so it is fetched, cached and then shown; otherwise the cached
        // copy is shown at once.
        if (entityProvince == null) { //没有地址缓存
            dialogLoading.show();
            HashMap<String, String> params = dataDown.getParams(pre);
            dataDown.OkHttpGet(cxt, Url.provinceList, params, dialogLoading, new HttpCallback(this, dialogLoading, true) {
                @Override
                public void success(String s) {
                    super.success(s);
                    //c解析数据
                    Gson gson = new Gson();
                    Province pv = gson.fromJson(s, Province.class);
                    // OkHttpResult decides from err and errMsg whether the reply counts as
                    // success; on false nothing is stored and the panel is not shown.
                    boolean r = OkHttpClientManager.OkHttpResult(cxt, pv.getErr(), pv.getErrMsg(), dialogLoading);
                    if (r) {
                        entityProvince = pv.getData();
                        //存省份缓存
                        pre.edit().putString("provinceList", s).commit();
                        setProvinceListData();
                    }
                }
            });
        } else {
            setProvinceListData();
        }
    }

    @OnClick({R.id.llytChooseProvince, R.id.llytChooseCity, R.id.llytChooseSchool})
    public void onClick(View view) {
        switch (view.getId()) {
            // Re-highlights the province tab and puts the province list back in rvList, keeping
            // the last choice.
            case R.id.llytChooseProvince:
                //省份
                setProvince();
                setProvinceListData();
                break;
            case R.id.llytChooseCity:
                //城市
                setCity();
                dataCityList();
                break;
            case R.id.llytChooseSchool:
                //学校
                //如果城市文本是“市”那么不向下走
                if (tvChooseCity.getText().toString().equals("市")) {
                    return;
                }
                setSchool();
                // The mode flag picks districts or schools for the third step.
                if (isAddress) {
                    dataAreaList();
                }else {
                    dataSchoolList();
                }
                break;
        }
    }


    /**
     * 城市列表---》省份点击跳过来
     */
    private void dataCityList() {
        // Reads the current choice from the province adapter, which setProvinceListData must
        // already have created.
        this.posProvince = addressChooseListAdapter.getPos();
        //做省控制，如果跟上次不一样，说明变化，那么重新加载数据
        if (posProvinceOld != posProvince || entityCity == null) {
            // Example: first call has posProvinceOld -1 and posProvince 0, so it fetches; a later
            // call with 0 and a loaded entityCity reuses the list.
            posProvinceOld = posProvince;
            // Resetting posCityOld makes the next school or district load refetch even if posCity
            // is unchanged, since the cities now belong to another province.
            posCityOld = -1;
            dialogLoading.show();
            provinceId = entityProvince.get(posProvince).getId() + "";
            //a拼接网络请求参数
            HashMap<String, String> params = dataDown.getParams(pre);
            params.put("provinceId", provinceId);
            // Cleared here so a failed city request is retried on the next tap.
            entityCity = null;
            dataDown.OkHttpGet(cxt, Url.cityList, params, dialogLoading, new HttpCallback(this, dialogLoading, true) {
                @Override
                public void success(String s) {
                    super.success(s);
                    //c解析数据
                    Gson gson = new Gson();
                    CityList pv = gson.fromJson(s, CityList.class);
                    boolean r = OkHttpClientManager.OkHttpResult(cxt, pv.getErr(), pv.getErrMsg(), dialogLoading);
                    if (r) {
                        entityCity = pv.getData();
                        if (entityCity.size() > 0) {
                            // The first city becomes the tab title, and thus the city used in
                            // hideWV's areaName, until another is chosen.
                            setCityTitle(entityCity.get(0).getName());
                        }
                        setCityListData();
                    }
                }
            });
        } else {
            setCityListData();
        }
    }

    /**
     * 学校列表---》城市点击跳过来
     */
    private void dataSchoolList() {
        if (tvChooseCity.getText().toString().equals("市")) {
            return;
        }
        // The city adapter exists only once a city list has been shown, so without it no city can
        // be chosen yet.
        if (addressChooseCityListAdapter == null) {
            return;
        }
        //做城控制，如果跟上次不一样，说明变化，那么重新加载数据
        if (posCityOld != posCity || entitySchool == null) {
            // Example: posCityOld -1 and posCity 0 differ, so schools are fetched; a repeat with
            // city 0 and a loaded list reuses it.
            posCityOld = posCity;
            dialogLoading.show();
            //a拼接网络请求参数
            HashMap<String, String> params = dataDown.getParams(pre);
            // The school request sends the city id as "city", while the district request sends it
            // as "cityId".
            params.put("city", entityCity.get(posCity).getId() + "");
            // Cleared here so a failed school request is retried on the next tap.
            entitySchool = null;
            dataDown.OkHttpGet(cxt, Url.schoolList, params, dialogLoading, new HttpCallback(this, dialogLoading, true) {
                @Override
                public void success(String s) {
                    super.success(s);
                    Gson gson = new Gson();
                    SchoolList pv = gson.fromJson(s, SchoolList.class);
                    boolean r = OkHttpClientManager.OkHttpResult(cxt, pv.getErr(), pv.getErrMsg(), dialogLoading);
                    if (r) {
                        entitySchool = pv.getData();
                        // The list is shown only when the reply carries data; otherwise
                        // entitySchool stays null and the next tap fetches again.
                        if (entitySchool!=null) {
                            if (entitySchool.size() > 0) {
                                setSchoolTitle(entitySchool.get(0).getName());
                            }
                            setSchoolListData();
                        }
                    }
                }
            });
        } else {
            setSchoolListData();
        }

    }

    /**
     * 区列表---》城市点击跳过来
     */
    private void dataAreaList() {
        if (tvChooseCity.getText().toString().equals("市")) {
            return;
        }
        if (addressChooseCityListAdapter == null) {
            return;
        }
        //做城控制，如果跟上次不一样，说明变化，那么重新加载数据
        if (posCityOld != posCity) {
            // Unlike dataSchoolList, the fetch branch depends only on a city change; a missing
            // list is handled by the next branch.
            posCityOld = posCity;
            dialogLoading.show();
            //a拼接网络请求参数
            HashMap<String, String> params = dataDown.getParams(pre);
            params.put("cityId", entityCity.get(posCity).getId() + "");
            // Cleared here so a failed district request is retried on the next tap.
            entityArea = null;
            dataDown.OkHttpGet(cxt, Url.areaList, params, dialogLoading, new HttpCallback(this, dialogLoading, true) {
                @Override
                public void success(String s) {
                    super.success(s);
                    Gson gson = new Gson();
                    AreaList pv = gson.fromJson(s, AreaList.class);
                    boolean r = OkHttpClientManager.OkHttpResult(cxt, pv.getErr(), pv.getErrMsg(), dialogLoading);
                    if (r) {
                        entityArea = pv.getData();
                        if (entityArea.size() > 0) {
                            setSchoolTitle(entityArea.get(0).getName());
                        }
                        setAreaListData();
                    }
                }
            });
        } else if (entityArea == null) {
            // Same city but no districts loaded: with posCityOld at -1 the recursive call sees a
            // change (e.g. posCity 0 vs -1) and fetches.
            posCityOld = -1;
            dataAreaList();
        } else {
            // Same city with districts already loaded: only the adapter is swapped back in.
            setAreaListData();
        }

    }


    private void showSchoolChoose() {
        // Guard so a second call while the panel is up does not restart the animation or reattach
        // the listener.
        if (!isShowWV) {
            isShowWV = true;
            flAddress.setVisibility(View.VISIBLE);
            // The panel starts a full height h below its place and slides up to h/2 over 500 ms,
            // with bottom padding of the same h/2; e.g. h 1920 gives start 1920, end 960 and
            // padding 960.
            llAddress.setTranslationY(h);
            final int mTranslationY = (int) (h / 2F);
            llAddress.animate().translationY(mTranslationY).setDuration(500).start();
            llAddress.setPadding(0, 0, 0, mTranslationY);
            bg.setAlpha(0f);
            bg.animate().alpha(1f).setDuration(500).start();
            // Any touch on the dimmed background closes the panel and consumes the event.
            bg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    hideWV();
                    return true;
                }
            });
        }
    }

    public void hideWV() {
        // Slides the panel down by the full height; the result and close happen only in
        // onAnimationEnd, after the 500 ms slide.
        llAddress.animate().translationY(getHeight()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isShowWV = false;
                if (isAddress) {
                    // No district list loaded means nothing was picked, so the activity closes
                    // with no result.
                    if (entityArea == null) {
                        back();
                    } else {
                        // posSchool is used only when in range; otherwise the activity closes with
                        // no result.
                        if (entityArea.size() > posSchool) {
                            //当是选择地址的时候
                            AreaList.DataEntity school = entityArea.get(posSchool);
                            String cityname = tvChooseCity.getText().toString();
                            String areaname = school.getName();
                            Intent it = new Intent();
                            it.setAction("1");
                            it.putExtra("provinceId",provinceId);
                            it.putExtra("areaId", school.getId()+"");
                            it.putExtra("cityId", school.getCityId()+"");
                            // Joins the province label, city label, the "市" suffix and the
                            // district name; e.g. labels "A" and "B" with district "C" give
                            // "AB市C".
                            it.putExtra("areaName", tvChooseProvince.getText().toString()+ cityname+"市"+ areaname);
                            setResult(RESULT_OK, it);
                            back();
                        } else {
                            back();
                        }
                    }
                } else {
                    // No school list loaded: close without a result.
                    if (entitySchool == null) {
                        back();
                    } else {
                        if (entitySchool.size() > posSchool) {
                            SchoolList.DataEntity school = entitySchool.get(posSchool);
                            schoolId = school.getId() + "";
                            cityId = school.getCityId() + "";
                            // The name is taken from the tab label, which setSchoolTitle set,
                            // rather than from the list entry.
                            schoolName = tvChooseSchool.getText().toString();
                            Intent it = new Intent();
                            it.setAction("1");
                            it.putExtra("schoolId", schoolId);
                            it.putExtra("cityId", cityId);
                            it.putExtra("schoolName", schoolName);
                            setResult(RESULT_OK, it);
                            back();
                        } else {
                            back();
                        }
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).setDuration(500).start();
        bg.animate().alpha(0f).setDuration(500).start();
        // Removing the background listener stops further touches during the fade from starting
        // another hide.
        bg.setOnTouchListener(null);
    }

    boolean isShowWV = false; //是否显示选择学校面板

    @Override
    public void onBackPressed() {
        //选择面板显示的时候，点击返回先隐藏面板
        if (isShowWV) {
            // Back while the panel is up runs the same hide as a background touch, including
            // setting the result and closing.
            hideWV();
        }
        // super.onBackPressed is never called, so a back press with the panel hidden does nothing
        // here.
        isShowWV = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after the base onCreate returns, so the annotated fields stay null
        // until then.
        ButterKnife.inject(this);
    }

    /**
     * Public entry to the city step, doing the same as tapping the city tab.
     */
    public void toCity() {
        setCity();
        dataCityList();
    }

    /**
     * Public entry to the third step; unlike the tab click it does not check the city label, but
     * dataAreaList and dataSchoolList still apply that check.
     */
    public void toSchool() {
        setSchool();
        if (isAddress) {
            dataAreaList();
        } else {
            dataSchoolList();
        }
    }
}
