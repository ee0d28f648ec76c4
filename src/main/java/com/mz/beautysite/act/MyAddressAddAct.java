/*
 * Lets the user add or edit a delivery address of one of two kinds: on-campus, chosen through
 * city, school and dormitory-building spinners plus a room field, or off-campus, chosen through
 * province, city and district spinners plus a detail field. Each spinner is rebuilt from
 * downloaded lists, with a placeholder at position 0, and picking a parent item fetches its child
 * list. In edit mode the mData step chains the downloads from the top level down, and the last
 * response restores all three selections and clears isChange. The save action validates the fields
 * and posts them; on success it stores the result as the default address and finishes with
 * RESULT_OK.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.SpinnerAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.AreaList;
import com.mz.beautysite.model.CityList;
import com.mz.beautysite.model.DormitoryList;
import com.mz.beautysite.model.Province;
import com.mz.beautysite.model.SaveAddress;
import com.mz.beautysite.model.SchoolList;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加收货地址
 */
public class MyAddressAddAct extends BaseAct implements View.OnLayoutChangeListener {
    /**
     * Optional bindings: both views may be null when the layout lacks them, and
     * Utils.setBtnActionTxt receives them as they are.
     */
    @InjectView(R.id.llytBtnActionTxt)
    @Optional
    LinearLayout llytBtnActionTxt;
    @InjectView(R.id.tvActionTxt)
    @Optional
    TextView tvActionTxt;
    @InjectView(R.id.sCity)
    Spinner sCity;
    @InjectView(R.id.sSchool)
    Spinner sSchool;
    @InjectView(R.id.sDormitoryBuilding)
    Spinner sDormitoryBuilding;
    @InjectView(R.id.etDormitory)
    EditText etDormitory;
    @InjectView(R.id.etConsignee)
    EditText etConsignee;
    @InjectView(R.id.etContactPhone)
    EditText etContactPhone;
    @InjectView(R.id.llytContent)
    LinearLayout llytContent;
    @InjectView(R.id.sv)
    ScrollView sv;
    @InjectView(R.id.llytInfo)
    LinearLayout llytInfo;
    @InjectView(R.id.flyt)
    FrameLayout flyt;
    /**
     * Parallel name and id lists feed each spinner; index 0 holds a prompt with an empty id, so
     * list entry i sits at position i + 1.
     */
    private ArrayList<String> cityNames = new ArrayList<String>();
    private ArrayList<String> cityIds = new ArrayList<String>();
    private ArrayList<String> areaIds = new ArrayList<String>();
    private ArrayList<String> areaNames = new ArrayList<String>();
    private ArrayList<String> schoolNames = new ArrayList<String>();
    private ArrayList<String> schoolIds = new ArrayList<String>();
    private ArrayList<String> dormitoryNames = new ArrayList<String>();
    private ArrayList<String> dormitoryIds = new ArrayList<String>();
    private ArrayList<String> provinceIds = new ArrayList<String>();
    private ArrayList<String> provinceNames = new ArrayList<String>();
    private ArrayList<String> cityOutIds = new ArrayList<String>();
    private ArrayList<String> cityOutNames = new ArrayList<String>();
    /**
     * Raw server lists; the spinner lists above are rebuilt from these, and the edit-mode restore
     * searches them by id.
     */
    private List<CityList.DataEntity> cityDatas;
    private List<SchoolList.DataEntity> schoolDatas;
    private List<DormitoryList.DataEntity> dormitoryDatas;

    private List<AreaList.DataEntity> areaDatas;
    private List<Province.DataEntity> provinceDatas;
    private List<CityList.DataEntity> cityOutDatas;
    /**
     * Each adapter stays null until its spinner is built for the first time, which is what tells
     * the setXView methods to attach the selection listener only once.
     */
    private SpinnerAdapter adapterCity, adapterSchool, adapterDorBuilding, adapterProvince,
            adapterCityOut, adapterArea;


    /**
     * True while editing an existing address until its selections have been restored; the data
     * methods read it to choose between building spinners and chaining to the next download.
     */
    private boolean isChange;
    private String cityId, schoolId, dormitoryId;
    private String name, phone, dormitory;
    private String id;

    /**
     * While a flag is true, the first non-placeholder selection in that spinner only clears the
     * flag and does not fetch the child list, so an edit-mode restore does not trigger a reload.
     */
    private boolean isFstCity = true, isFstSchool = true, isFstDormitory = true,
            isFstCityOut = true, isFstProvince = true, isFstArea = true;
    /**
     * Selected spinner positions, where 0 means the prompt; the save request maps them back to ids
     * through the matching id lists.
     */
    private int posCity, posSchool, posDormitory, posProvince,
            posCityOut, posArea;
    private String schoolName, dormitoryFloor;
    /**
     * Height change beyond which a layout change is treated as the soft keyboard opening or
     * closing.
     */
    private int keyHeight;
    /**
     * Whether the edited address is already the default; when true, mView hides the default toggle
     * and forces isChooseType on.
     */
    private boolean isDef;
    @InjectView(R.id.ivTabNow)
    ImageView ivTabNow;
    @InjectView(R.id.tvAddIn)
    TextView tvAddIn;
    @InjectView(R.id.llytAddIn)
    LinearLayout llytAddIn;
    @InjectView(R.id.tvAddOut)
    TextView tvAddOut;
    @InjectView(R.id.llytAddOut)
    LinearLayout llytAddOut;

    /**
     * The tab label currently highlighted, so setHeader can grey it out before highlighting the
     * new one.
     */
    private TextView tvOld;
    /**
     * Width of one header tab in pixels, which is also the indicator's x offset under the second
     * tab.
     */
    private int one;
    private Animation animation;
    /**
     * Start x offsets of the two tab positions: 0 for on-campus and one for off-campus.
     */
    private int[] tabs = new int[2];
    /**
     * Index of the tab the indicator currently sits under, used as the start offset of the next
     * slide.
     */
    private int currIndex;
    private int status = 0;//1:校外 0:校内
    @InjectView(R.id.llytOut)
    LinearLayout llytOut;
    @InjectView(R.id.llytIn)
    LinearLayout llytIn;
    @InjectView(R.id.rlytBottom)
    RelativeLayout rlytBottom;
    /**
     * In edit mode the off-campus ids come from int extras and are turned into strings, so an
     * absent extra becomes "0".
     */
    private String addressStr, provinceId, cityOutId, areaId;
    /**
     * Drives the isDefault flag sent on save; the llytChoose tap toggles it.
     */
    private boolean isChooseType = false;
    @InjectView(R.id.sArea)
    Spinner sArea;
    @InjectView(R.id.sCityOut)
    Spinner sCityOut;
    @InjectView(R.id.sProvince)
    Spinner sProvince;
    @InjectView(R.id.etDetail)
    EditText etDetail;
    @InjectView(R.id.ivChoose)
    ImageView ivChoose;
    @InjectView(R.id.llytChoose)
    LinearLayout llytChoose;
    /**
     * Only changes the title between the edit and the add wording.
     */
    private boolean isMod;

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        // Reads every launch parameter from the intent before the views are set up; mView and
        // mData depend on these values.
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_address_add;
        // Takes a third of getHeight() as the keyboard threshold; for example a value of 1920
        // gives 640.
        keyHeight = getHeight() / 3;
        i = getIntent();
        id = i.getStringExtra("id");
        schoolId = i.getStringExtra("schoolId");
        dormitoryId = i.getStringExtra("dormitoryId");
        schoolName = i.getStringExtra("school");
        dormitoryFloor = i.getStringExtra("dormitoryFloor");
        dormitory = i.getStringExtra("dormitory");
        name = i.getStringExtra("name");
        phone = i.getStringExtra("phone");
        isChange = i.getBooleanExtra("isChange", false);
        isDef = i.getBooleanExtra("isDef", false);
        addressStr = i.getStringExtra("addressStr");
        status = i.getIntExtra("status", 0);
        // The int extras are turned into strings because the restore step compares them with
        // server ids as strings.
        areaId = i.getIntExtra("areaId", 0) + "";
        cityOutId = i.getIntExtra("cityId", 0) + "";
        provinceId = i.getIntExtra("provinceId", 0) + "";
        isMod = i.getBooleanExtra("isMod", false);

    }

    @Override
    protected void mView() {
        // The title is chosen here, and the form mode is chosen below from isChange.
        if (isMod) {
            tvTitle.setText("修改收货地址");
        } else {
            tvTitle.setText(getText(R.string.add_take_goods_address));
        }
        llytBtnBack.setVisibility(View.VISIBLE);
        Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, getString(R.string.save));

        // Editing shows only the panel for the saved address type and fills in its text fields;
        // the spinners are filled later by the mData chain.
        if (isChange) {
            rlytBottom.setVisibility(View.GONE);
            // An address that is already the default keeps that flag: the toggle is hidden and
            // isChooseType starts true, so the save sends isDefault true.
            if (isDef) {
                llytChoose.setVisibility(View.GONE);
                isChooseType = true;
            }
            //校外地址
            if (status == 1) {
                llytIn.setVisibility(View.GONE);
                llytOut.setVisibility(View.VISIBLE);
                // The detail text is the fourth piece of the address string split on spaces, with
                // at most four pieces, so any spaces after the third stay in it; for example "P C
                // D room 5" gives "room 5". The string needs at least three spaces.
                strArea = addressStr.split(" ", 4)[3];
                etDetail.setText(strArea);
            }
            //校内地址
            else {
                llytIn.setVisibility(View.VISIBLE);
                llytOut.setVisibility(View.GONE);
                etDormitory.setText(dormitory);
            }
            etConsignee.setText(name);
            etContactPhone.setText(phone);
        } else {
            // A new address starts on the on-campus tab; tvOld must be set before setHeader, which
            // recolors it.
            tvOld = tvAddIn;
            initHeader();
            setHeader(tvAddIn, 0, 0);
        }
    }

    @Override
    protected void mController() {
        // Keyboard detection listens for layout changes on the whole frame rather than on a single
        // field.
        flyt.addOnLayoutChangeListener(this);
    }

    @Override
    protected void mData() {
        // Adding loads only the city list, and the flags are cleared so that every later user pick
        // in the city and school spinners fetches its child list.
        if (!isChange) {
            dataCityList();
            isFstCity = false;
            isFstDormitory = false;
            isFstSchool = false;
        } else {
            // Editing an on-campus address must first find the school's city through
            // dataSchoolAll, because that city id is not read from the intent.
            if (status == 0) {
                dataSchoolAll();
            } else {
                // The flags are set back to true so that the selections made during the restore do
                // not start a second round of downloads.
                isFstProvince = true;
                isFstCityOut = true;
                isFstArea = true;
                dataProvinceList();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers through the view injector after the base
        // class has done its creation work.
        ButterKnife.inject(this);

    }

    private void setCitySpinner() {
        // The lists are cleared and rebuilt on every call so the spinner never shows stale entries
        // from a previous download.
        cityNames.clear();
        cityIds.clear();

        // Position 0 is a prompt with an empty id; the save check treats posCity 0 as no city
        // chosen.
        cityNames.add(getString(R.string.please_choose_city));
        cityIds.add("");

        List<CityList.DataEntity> cityList = cityDatas;
        int len = cityList.size();
        // Unlike the other spinner builders this one has no null check, so cityDatas must already
        // be set by the city download.
        for (int i = 0; i < len; i++) {
            cityNames.add(cityList.get(i).getName());
            cityIds.add(cityList.get(i).getId() + "");
        }

        setCityView();
    }

    private void setCityView() {
        // The listener is attached only on the first build; later builds only swap in a fresh
        // adapter.
        if (adapterCity == null)
            sCity.setOnItemSelectedListener(cityOnItemClickListener);
        adapterCity = new SpinnerAdapter(cxt,
                cityNames);
        sCity.setAdapter(adapterCity);
    }

    /**
     * 城市选择监听
     */
    private AdapterView.OnItemSelectedListener cityOnItemClickListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Picking the prompt empties the school and dormitory lists so both dependent spinners
            // fall back to their prompt entries.
            posCity = position;
            if (posCity == 0) {
                if (schoolDatas != null)
                    schoolDatas.clear();
                if (dormitoryDatas != null)
                    dormitoryDatas.clear();
                setSchoolSpinner();
                setDormitorySpinner();
            } else {
                cityId = cityIds.get(posCity);
                // Outside the restore, a real city pick loads its schools and resets the dormitory
                // spinner, which becomes stale.
                if (!isFstCity) {
                    dataSchoolList();
                    setDormitorySpinner();
                }
                isFstCity = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    private AdapterView.OnItemSelectedListener schoolOnItemClickListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            posSchool = position;
            if (posSchool == 0) {
                if (dormitoryDatas != null)
                    dormitoryDatas.clear();
                setDormitorySpinner();
            } else {
                // The school id is stored even when no download follows, because dataDormitoryList
                // sends schoolId.
                schoolId = schoolIds.get(posSchool);
                // The first real school pick during the restore is ignored; later picks load that
                // school's dormitory buildings.
                if (!isFstSchool)
                    dataDormitoryList();
                isFstSchool = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private AdapterView.OnItemSelectedListener dbOnItemClickListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            posDormitory = position;
            // Only the position is recorded; the save check rejects position 0.
            if (posDormitory == 0) {

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    //省
    private void setProvinceSpinner() {
        provinceNames.clear();
        provinceIds.clear();

        provinceNames.add(getString(R.string.please_choose_province));
        provinceIds.add("");

        List<Province.DataEntity> list = provinceDatas;
        // A null list still yields a spinner holding just the prompt, which is how the dependent
        // spinners get cleared.
        if (list != null) {
            int len = list.size();
            for (int i = 0; i < len; i++) {
                provinceNames.add(list.get(i).getName());
                provinceIds.add(list.get(i).getId() + "");
            }
        }

        setProvinceView();
    }

    private void setProvinceView() {
        if (adapterProvince == null)
            sProvince.setOnItemSelectedListener(provinceOnItemClickListener);
        adapterProvince = new SpinnerAdapter(cxt,
                provinceNames);
        sProvince.setAdapter(adapterProvince);
    }

    //省的选择监听
    private AdapterView.OnItemSelectedListener provinceOnItemClickListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            posProvince = position;
            if (posProvince == 0) {
                if (cityOutDatas != null)
                    cityOutDatas.clear();
                if (areaDatas != null)
                    areaDatas.clear();
                setCityOutSpinner();
                setAreaSpinner();
            } else {
                provinceId = provinceIds.get(posProvince);
                // Picking a province reloads its cities and clears the district spinner, except
                // for the first pick during the restore.
                if (!isFstProvince) {
                    dataCityOutList();
                    setAreaSpinner();
                }
                isFstProvince = false;

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    //  二级城市
    private void setCityOutSpinner() {
        cityOutNames.clear();
        cityOutIds.clear();

        cityOutNames.add(getString(R.string.please_choose_city));
        cityOutIds.add("");

        List<CityList.DataEntity> list = cityOutDatas;
        if (list != null) {
            int len = list.size();
            for (int i = 0; i < len; i++) {
                cityOutNames.add(list.get(i).getName());
                cityOutIds.add(list.get(i).getId() + "");
            }
        }

        setCityOutView();
    }

    private void setCityOutView() {
        if (adapterCityOut == null)
            sCityOut.setOnItemSelectedListener(cityOutOnItemClickListener);
        adapterCityOut = new SpinnerAdapter(cxt,
                cityOutNames);
        sCityOut.setAdapter(adapterCityOut);
    }

    private AdapterView.OnItemSelectedListener cityOutOnItemClickListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            posCityOut = position;
            if (posCityOut == 0) {
                if (areaDatas != null)
                    areaDatas.clear();
                setAreaSpinner();
            } else {
                // Picking a city stores its id for dataAreaList and, past the first restore pick,
                // loads its districts.
                cityOutId = cityOutIds.get(posCityOut);
                if (!isFstCityOut) {
                    dataAreaList();
                }
                isFstCityOut = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    //区
    private void setAreaSpinner() {
        areaNames.clear();
        areaIds.clear();

        areaNames.add(getString(R.string.please_choose_district));
        areaIds.add("");

        List<AreaList.DataEntity> list = areaDatas;
        if (list != null) {
            int len = list.size();
            for (int i = 0; i < len; i++) {
                areaNames.add(list.get(i).getName());
                areaIds.add(list.get(i).getId() + "");
            }
        }

        setAreaView();
    }

    private void setAreaView() {
        if (adapterArea == null)
            sArea.setOnItemSelectedListener(areaOnItemClickListener);
        adapterArea = new SpinnerAdapter(cxt,
                areaNames);
        sArea.setAdapter(adapterArea);
    }

    private AdapterView.OnItemSelectedListener areaOnItemClickListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The district choice only needs its position, which the save maps through areaIds.
            posArea = position;
            if (posArea == 0) {

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private void setSchoolSpinner() {
        schoolNames.clear();
        schoolIds.clear();

        schoolNames.add(getString(R.string.please_choose_school));
        schoolIds.add("");

        List<SchoolList.DataEntity> list = schoolDatas;
        if (list != null) {
            int len = list.size();
            for (int i = 0; i < len; i++) {
                schoolNames.add(list.get(i).getName());
                schoolIds.add(list.get(i).getId() + "");
            }
        }

        setSchoolView();
    }

    private void setSchoolView() {
        if (adapterSchool == null)
            sSchool.setOnItemSelectedListener(schoolOnItemClickListener);
        adapterSchool = new SpinnerAdapter(cxt,
                schoolNames);
        sSchool.setAdapter(adapterSchool);
    }

    private void setDormitorySpinner() {
        dormitoryNames.clear();
        dormitoryIds.clear();

        dormitoryNames.add(getString(R.string.please_choose_dormitory_building));
        dormitoryIds.add("");

        List<DormitoryList.DataEntity> list = dormitoryDatas;
        if (list != null) {
            int len = list.size();
            for (int i = 0; i < len; i++) {
                dormitoryNames.add(list.get(i).getName());
                dormitoryIds.add(list.get(i).getId() + "");
            }
        }

        setDormitoryView();
    }

    private void setDormitoryView() {
        if (adapterDorBuilding == null)
            sDormitoryBuilding.setOnItemSelectedListener(dbOnItemClickListener);
        adapterDorBuilding = new SpinnerAdapter(cxt,
                dormitoryNames);
        sDormitoryBuilding.setAdapter(adapterDorBuilding);
    }


    /**
     * 获城市列表
     */
    private void dataCityList() {
        // In edit mode the loading dialog stays in the state an earlier step left it in, so this
        // intermediate step neither shows nor closes it.
        if (!isChange) {
            dialogLoading.show();
        }
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        // The on-campus city list is requested with open set to true, while dataCityOutList sends
        // false with a province id.
        hashMap.put("open", "true");
        dataDown.OkHttpGet(cxt, Url.cityList, hashMap,
                dialogLoading, new HttpCallback(MyAddressAddAct.this, dialogLoading, false) {
                    @Override
                    public void success(String result) {
                        super.success(result);
                        CityList entity = new Gson().fromJson(result, CityList.class);
                        if (!isChange) {
                            dialogLoading.close();
                        }
                        // Nothing further happens unless OkHttpClientManager.OkHttpResult accepts
                        // the response's error code and message.
                        if (OkHttpClientManager.OkHttpResult(cxt, entity.getErr(), entity.getErrMsg(), dialogLoading)) {
                            cityDatas = entity.getData();
                            // Adding builds all three spinners at once, with the school and
                            // dormitory ones holding only their prompts until a city is picked.
                            if (!isChange) {
                                setCitySpinner();
                                setSchoolSpinner();
                                setDormitorySpinner();
                            } else {
                                // Editing continues the chain to the schools of cityId, which
                                // dataSchoolAll found earlier.
                                dataSchoolList();
                            }

                        }
                    }
                });
    }

    /**
     * 获学校列表
     */
    private void dataSchoolList() {
        if (!isChange) {
            dialogLoading.show();
        }
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("status", "1");
        hashMap.put("city", cityId);
        dataDown.OkHttpGet(cxt, Url.schoolList, hashMap,
                dialogLoading, new HttpCallback(MyAddressAddAct.this, dialogLoading, false) {
                    @Override
                    public void success(String result) {
                        super.success(result);
                        SchoolList entity = new Gson().fromJson(result, SchoolList.class);
                        if (!isChange) {
                            dialogLoading.close();
                        }

                        if (OkHttpClientManager.OkHttpResult(cxt, entity.getErr(), entity.getErrMsg(), dialogLoading)) {
                            // Editing skips building the school spinner here, because the final
                            // step of the chain rebuilds all three spinners together.
                            schoolDatas = entity.getData();
                            if (!isChange) {
                                setSchoolSpinner();
                            } else {
                                dataDormitoryList();
                            }

                        }
                    }
                });
    }

    /**
     * 获宿舍楼列表
     */
    private void dataDormitoryList() {
        if (!isChange) {
            dialogLoading.show();
        }
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("school", schoolId);
        dataDown.OkHttpGet(cxt, Url.dormitoryList, hashMap,
                dialogLoading, new HttpCallback(MyAddressAddAct.this, dialogLoading, false) {
                    @Override
                    public void success(String result) {
                        super.success(result);
                        // The dialog is closed whatever the mode, which ends the loading dialog of
                        // the on-campus edit chain.
                        dialogLoading.close();
                        DormitoryList entity = new Gson().fromJson(result, DormitoryList.class);

                        if (OkHttpClientManager.OkHttpResult(cxt, entity.getErr(), entity.getErrMsg(), dialogLoading)) {
                            dormitoryDatas = entity.getData();
                            if (isChange) {
                                int posTmp;
                                //设置地址默认值
                                int mLen = cityDatas.size();
                                posTmp = 0;
                                for (; posTmp < mLen; posTmp++) {
                                    // Finds the saved city among the downloaded cities and shifts
                                    // by one for the prompt; with ids [7, 9, 12] and cityId "9"
                                    // the match is at index 1, so posCity is 2. With no match
                                    // posCity keeps its previous value.
                                    if (cityDatas.get(posTmp).getId().equals(cityId)) {
                                        posCity = posTmp + 1;
                                        break;
                                    }
                                }
                                setCitySpinner();
                                // The adapter must be in place before setSelection, so the spinner
                                // is rebuilt first and then pointed at the restored position.
                                sCity.setSelection(posCity);

                                posTmp = 0;
                                mLen = schoolDatas.size();
                                for (; posTmp < mLen; posTmp++) {
                                    if (schoolDatas.get(posTmp).getId().equals(schoolId)) {
                                        posSchool = posTmp + 1;
                                        break;
                                    }
                                }
                                setSchoolSpinner();
                                sSchool.setSelection(posSchool);

                                posTmp = 0;
                                mLen = dormitoryDatas.size();
                                for (; posTmp < mLen; posTmp++) {
                                    if (dormitoryDatas.get(posTmp).getId().equals(dormitoryId)) {
                                        posDormitory = posTmp + 1;
                                        break;
                                    }
                                }
                                setDormitorySpinner();
                                sDormitoryBuilding.setSelection(posDormitory);

                                // Clearing isChange ends edit mode, so later downloads build their
                                // spinners and show the loading dialog as in add mode.
                                isChange = false;
                            } else {
                                setDormitorySpinner();
                            }

                        }
                    }
                });
    }

    /**
     * 获省列表
     */
    private void dataProvinceList() {
        if (!isChange) {
            dialogLoading.show();
        }
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.provinceList, hashMap,
                dialogLoading, new HttpCallback(MyAddressAddAct.this, dialogLoading, false) {
                    @Override
                    public void success(String result) {
                        super.success(result);
                        if (!isChange) {
                            dialogLoading.close();
                        }
                        Province entity = new Gson().fromJson(result, Province.class);

                        if (OkHttpClientManager.OkHttpResult(cxt, entity.getErr(), entity.getErrMsg(), dialogLoading)) {
                            provinceDatas = entity.getData();
                            if (!isChange) {
                                setProvinceSpinner();
                                setCityOutSpinner();
                                setAreaSpinner();
                            } else {
                                // The off-campus edit chain runs province, then city, then
                                // district, with the restore done in the district callback.
                                dataCityOutList();
                            }

                        }
                    }
                });
    }

    /**
     * 获二级市列表
     */
    private void dataCityOutList() {
        if (!isChange) {
            dialogLoading.show();
        }
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("provinceId", provinceId);
        // The same city endpoint as dataCityList, but filtered by province and with open set to
        // false.
        hashMap.put("open", "false");
        dataDown.OkHttpGet(cxt, Url.cityList, hashMap,
                dialogLoading, new HttpCallback(MyAddressAddAct.this, dialogLoading, false) {
                    @Override
                    public void success(String result) {
                        super.success(result);
                        if (!isChange) {
                            dialogLoading.close();
                        }
                        CityList entity = new Gson().fromJson(result, CityList.class);

                        if (OkHttpClientManager.OkHttpResult(cxt, entity.getErr(), entity.getErrMsg(), dialogLoading)) {
                            cityOutDatas = entity.getData();
                            if (!isChange) {
                                setCityOutSpinner();
                            } else {
                                // Editing goes on to the districts of cityOutId, which came from
                                // the intent.
                                dataAreaList();
                            }

                        }
                    }
                });
    }

    /**
     * 获区列表
     */
    private void dataAreaList() {
        if (!isChange) {
            dialogLoading.show();
        }
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("cityId", cityOutId);
        dataDown.OkHttpGet(cxt, Url.areaList, hashMap,
                dialogLoading, new HttpCallback(MyAddressAddAct.this, dialogLoading, true) {
                    @Override
                    public void success(String result) {
                        super.success(result);
                        AreaList entity = new Gson().fromJson(result, AreaList.class);
                        if (OkHttpClientManager.OkHttpResult(cxt, entity.getErr(), entity.getErrMsg(), dialogLoading)) {
                            areaDatas = entity.getData();
                            // Restores province, city and district in that order, each by matching
                            // its saved id and adding one for the prompt; each spinner is built
                            // before setSelection is called on it.
                            if (isChange) {
                                int posTmp;
                                //设置地址默认值
                                int mLen = provinceDatas.size();
                                posTmp = 0;
                                for (; posTmp < mLen; posTmp++) {
                                    if (provinceDatas.get(posTmp).getId().equals(provinceId)) {
                                        posProvince = posTmp + 1;
                                        break;
                                    }
                                }
                                setProvinceSpinner();
                                sProvince.setSelection(posProvince);

                                posTmp = 0;
                                mLen = cityOutDatas.size();
                                for (; posTmp < mLen; posTmp++) {
                                    if (cityOutDatas.get(posTmp).getId().equals(cityOutId)) {
                                        posCityOut = posTmp + 1;
                                        break;
                                    }
                                }
                                setCityOutSpinner();
                                sCityOut.setSelection(posCityOut);

                                posTmp = 0;
                                mLen = areaDatas.size();
                                for (; posTmp < mLen; posTmp++) {
                                    if (areaDatas.get(posTmp).getId().equals(areaId)) {
                                        posArea = posTmp + 1;
                                        break;
                                    }
                                }
                                setAreaSpinner();
                                sArea.setSelection(posArea);

                                // After the restore the screen behaves as in add mode, so later
                                // picks rebuild the spinners directly.
                                isChange = false;
                            } else {
                                setAreaSpinner();
                            }

                        }

                    }
                });
    }

    /**
     * 获全部学校列表，查出所选学校的 cityId
     */
    private void dataSchoolAll() {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("status", "1");
        dataDown.OkHttpGet(cxt, Url.schoolList, hashMap,
                dialogLoading, new HttpCallback(MyAddressAddAct.this, dialogLoading, true) {
                    @Override
                    public void success(String result) {
                        super.success(result);
                        SchoolList entity = new Gson().fromJson(result, SchoolList.class);
                        if (OkHttpClientManager.OkHttpResult(cxt, entity.getErr(), entity.getErrMsg(), dialogLoading)) {
                            schoolDatas = entity.getData();
                            int len = schoolDatas.size();
                            for (int i = 0; i < len; i++) {
                                // The school's id is turned into a string for the match; the city
                                // id of the first matching school becomes cityId, and with no
                                // match cityId keeps its previous value.
                                if (schoolId.equals(schoolDatas.get(i).getId() + "")) {
                                    cityId = schoolDatas.get(i).getCityId() + "";
                                    break;
                                }
                            }
                            // The full city list is needed to turn cityId into a spinner position
                            // in the final restore step.
                            dataCityList();
                        }
                    }
                });
    }

    /**
     * 保存地址
     */
    private void dataSaveAdd() {

        dialogLoading.show();
        String url = Url.addressSave;
        // A non-empty id switches the request from creating a new address to updating that
        // address, with the id placed in the URL path.
        if (id != null && !id.equals(""))
            url = Url.addressSetDefault + id + "/update";

        HashMap<String, String> hashMap = dataDown.getParams(pre);
        //校外地址
        if (status == 1) {
            // Each id is looked up by the selected position, so a position of 0 would send the
            // prompt's empty id; onClick rejects that before calling here.
            hashMap.put("cityId", cityOutIds.get(posCityOut));
            hashMap.put("provinceId", provinceIds.get(posProvince));
            hashMap.put("areaId", areaIds.get(posArea));
            hashMap.put("address", strArea);
            hashMap.put("type", "1");
        }
        //校内地址
        else {
            hashMap.put("cityId", cityIds.get(posCity));
            hashMap.put("schoolId", schoolIds.get(posSchool));
            hashMap.put("dormitoryId", dormitoryIds.get(posDormitory));
            hashMap.put("address", strDormitory);
            hashMap.put("type", "0");
        }


        // name and phone are the trimmed values that onClick read from the text fields just before
        // calling this method.
        hashMap.put("mobile", phone);
        hashMap.put("linkman", name);
        // The default flag is sent as the literal string "true" or "false".
        hashMap.put("isDefault", isChooseType ? "true" : "false");

        dataDown.OkHttpPost(cxt, url, hashMap,
                dialogLoading, new HttpCallback(MyAddressAddAct.this, dialogLoading, true) {
                    @Override
                    public void success(String result) {
                        super.success(result);
                        SaveAddress entity = new Gson().fromJson(result, SaveAddress.class);
                        if (OkHttpClientManager.OkHttpResult(cxt, entity.getErr(), entity.getErrMsg(), dialogLoading)) {
                            SaveAddress.DataEntity dataEntity = entity.getData();
                            SaveData.saveDefAdd(pre, dataEntity.getLinkman(),
                                    dataEntity.getMobile(), dataEntity.getAddressStr()
                                    , dataEntity.get_id(), dataEntity.getType(), dataEntity.getProvinceId());
                            // The result carries the action "1" together with RESULT_OK; the
                            // default-address data is saved before the screen finishes.
                            setResult(RESULT_OK, new Intent().setAction("1"));
                            finish();
                        }
                    }
                });
    }

    /***
     * 输入法隐藏与弹出
     */

    @Override
    public void onLayoutChange(View v,
                               int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped so the first layout pass, where old values are 0, is not read
        // as a keyboard event. With keyHeight 640, a drop from 1800 to 1000 hides llytInfo and a
        // rise back shows it again.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            llytInfo.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            llytInfo.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.tvActionTxt)
    @Optional
    public void onClick() {
        // All four inputs are read and trimmed before validation; dataSaveAdd uses these same
        // fields.
        strDormitory = etDormitory.getText().toString().trim();
        strArea = etDetail.getText().toString().trim();
        name = etConsignee.getText().toString().trim();
        phone = etContactPhone.getText().toString().trim();


        // Checks run in on-screen order for the active type and stop at the first failure, which
        // is shown as a short toast.
        if (status == 1) {
            if (posProvince == 0) {
                Toast.makeText(cxt, getString(R.string.please_choose_province), Toast.LENGTH_SHORT).show();
                return;
            } else if (posCityOut == 0) {
                Toast.makeText(cxt, getString(R.string.please_choose_city), Toast.LENGTH_SHORT).show();
                return;
            } else if (posArea == 0) {
                Toast.makeText(cxt, getString(R.string.please_choose_district), Toast.LENGTH_SHORT).show();
                return;
            }
            else if (strArea.trim().equals("")) {
                Toast.makeText(cxt, getString(R.string.please_input_detail), Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            if (posCity == 0) {
                Toast.makeText(cxt, getString(R.string.please_choose_city), Toast.LENGTH_SHORT).show();
                return;
            } else if (posSchool == 0) {
                Toast.makeText(cxt, getString(R.string.please_choose_school), Toast.LENGTH_SHORT).show();
                return;
            } else if (posDormitory == 0) {
                Toast.makeText(cxt, getString(R.string.please_choose_dormitory_building), Toast.LENGTH_SHORT).show();
                return;
            } else if (strDormitory.trim().equals("")) {
                Toast.makeText(cxt, getString(R.string.please_input_place_dormitory), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (name.equals("")) {
            Toast.makeText(cxt, getString(R.string.please_input_consignee), Toast.LENGTH_SHORT).show();
            return;
        } else if (!Utils.isMobileNO(phone)) {
            Toast.makeText(cxt, getString(R.string.please_input_contact_phone), Toast.LENGTH_SHORT).show();
            return;
        }
        dataSaveAdd();
    }

    /**
     * 初始化头部
     */
    public void initHeader() {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Splits the screen width evenly between the two tabs; on a 1080-pixel screen one is 540
        // and tabs is {0, 540}.
        int screenW = dm.widthPixels;
        tabs[0] = 0;
        one = screenW / (tabs.length);
        tabs[1] = one;

        // The indicator is sized to exactly one tab width so that sliding it by one covers the
        // second tab.
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(one, RelativeLayout.LayoutParams.MATCH_PARENT);
        ivTabNow.setLayoutParams(rllp);
    }

    private void setHeader(TextView tv, int index, int end) {
        // The tab index doubles as the address type, so switching tabs also switches what onClick
        // validates and dataSaveAdd sends.
        status = index;
        tvOld.setTextColor(ContextCompat.getColor(cxt, R.color.black_808080));
        tv.setTextColor(ContextCompat.getColor(cxt, R.color.pick));
        tvOld = tv;
        // The slide starts from tabs[currIndex], so currIndex must still hold the old tab when
        // setAnim runs.
        setAnim(currIndex, end);
        currIndex = index;

        setView(status);
    }

    private void setAnim(int index, int end) {
        // The animation moves the indicator horizontally to end; fillAfter keeps it at the end
        // point, because the view's layout position itself never changes.
        animation = new TranslateAnimation(tabs[currIndex],
                end, 0, 0);
        animation.setInterpolator(new DecelerateInterpolator(2));
        animation.setDuration(500);
        animation.setFillAfter(true);
        ivTabNow.startAnimation(animation);
        currIndex = index;


    }

    private void setView(int index) {
        switch (index) {
            case 0:
                llytIn.setVisibility(View.VISIBLE);
                llytOut.setVisibility(View.GONE);
                break;
            case 1:
                llytIn.setVisibility(View.GONE);
                llytOut.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * strArea is also written by mView in edit mode before onClick overwrites it from the detail
     * field.
     */
    private String strArea, strDormitory;

    @OnClick({R.id.llytChoose, R.id.llytAddIn, R.id.llytAddOut})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llytChoose:
                // The icon is switched before the flag is inverted, so it shows the state the flag
                // is about to take.
                if (!isChooseType) {
                    ivChoose.setBackgroundResource(R.mipmap.choosed);
                } else {
                    ivChoose.setBackgroundResource(R.mipmap.choose);
                }
                isChooseType = !isChooseType;
                break;
            case R.id.llytAddIn:
                setHeader(tvAddIn, 0, 0);
                break;
            case R.id.llytAddOut:
                setHeader(tvAddOut, 1, one);
                // The province list is downloaded on the first switch to the off-campus tab only;
                // after that provinceDatas is set and the spinners are kept.
                if (provinceDatas == null) {
                    dataProvinceList();
                    // Clearing the flags makes every later user pick in the province and city
                    // spinners fetch its child list at once.
                    isFstProvince = false;
                    isFstCityOut = false;
                    isFstArea = false;
                }
                break;

        }
    }

}
