/*
 * Shows the user's profile page: a header with name, portrait, level badge, face value, red packet
 * and order counts above a menu list, with taps on these views opening other screens. mModel
 * prepares the inflater that mView uses to build the list header, and ButterKnife then binds
 * fields from both the header and the page layout. When a login token is stored, mData starts the
 * profile, balance and monthly coupon requests. The profile response picks the menu set, refreshes
 * the list and chains the coupon count and order count requests. Preferences carry the token,
 * nickname and head image URL between these steps, and setUserData redraws the header from them.
 */
package com.mz.beautysite.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.LoginAct;
import com.mz.beautysite.act.MyFaceListAct;
import com.mz.beautysite.act.MyInfoAct;
import com.mz.beautysite.act.MyOrderListAct;
import com.mz.beautysite.act.MyTryOrderListAct;
import com.mz.beautysite.act.RedPacketListAct;
import com.mz.beautysite.act.SettingsAct;
import com.mz.beautysite.act.TaskAct;
import com.mz.beautysite.act.WebViewAct2;
import com.mz.beautysite.adapter.MyListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.CityList;
import com.mz.beautysite.model.MoneyBalance;
import com.mz.beautysite.model.MonthPresent;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.model.SchoolList;
import com.mz.beautysite.model.TaskList;
import com.mz.beautysite.model.UseInfo;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyFragment extends BaseFragment
{
    @Optional @InjectView(R.id.flytContent)     FrameLayout flytContent;
    @Optional @InjectView(R.id.rvList)          MRecyclerView rvList;
    @Optional @InjectView(R.id.tvLv)            public TextView tvLv;
    @Optional @InjectView(R.id.tvFaceValue)     TextView tvFaceValue;
    @Optional @InjectView(R.id.tvRedPacket)     TextView tvRedPacket;
    @Optional @InjectView(R.id.llytPersonInfo)  LinearLayout llytPersonInfo;
    @Optional @InjectView(R.id.flytBuy)         FrameLayout flytBuy;
    /**
     * Not bound by annotation; mView looks it up inside the list header itself.
     */
    TextView tvCountBuy;
    @Optional @InjectView(R.id.flytTry)         FrameLayout flytTry;
    @Optional @InjectView(R.id.tvCountTry)      TextView tvCountTry;
    @Optional @InjectView(R.id.flytConvert)     FrameLayout flytConvert;
    @Optional @InjectView(R.id.tvCountConvert)  TextView tvCountConvert;
    @Optional @InjectView(R.id.flytService)     FrameLayout flytService;
    @Optional @InjectView(R.id.tvCountService)  TextView tvCountService;
    @Optional @InjectView(R.id.ivPortrait)      ImageView ivPortrait;
    @Optional @InjectView(R.id.tvName)          TextView tvName;
    @Optional @InjectView(R.id.tvSub)          TextView tvSub;
    @Optional @InjectView(R.id.llytRedPacket)   LinearLayout llytRedPacket;
    @Optional @InjectView(R.id.ivRedPackage)    ImageView ivRedPackage;
    @Optional @InjectView(R.id.ivSetting)       MImageView ivSetting;
    @Optional @InjectView(R.id.llSettingIcon)   LinearLayout llSettingIcon;
    @Optional @InjectView(R.id.ivSettingIcon)   ImageView ivSettingIcon;
    /**
     * The last profile received by dataInfo; it is null until the first success, and dataCityList
     * and dataSchoolList read it.
     */
    private UseInfo.DataEntity entity;
    private String curValue, allValue;
    private List<TaskList.DataEntity.MissionsEntity> entityList;
    private View header;
    private LayoutInflater layoutInflater;
    private String jsonCity, jsonSchool, cityName, schoolName;
    private String nameCity, nameSchool, birthday, schoolYear, schoolId, cityId;
    private String sub;
    public String status, name;
    private String headUrl;
    /**
     * Menu string resource ids shown by the list; addListData clears and refills this same list
     * object.
     */
    private List<Integer> list = new ArrayList<>();
    private MyListAdapter mDataAdapter = null;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * Item count of the adapter as of the last setListData call.
     */
    private int dataCount = 0;
    /**
     * Starts true and becomes false once mModel has run.
     */
    public boolean isFst = true;
    private boolean isShowBind = false;
    /**
     * Both start at -1. balance becomes 0 when dataMoney starts or when the header resets to
     * logged out, while frozen changes only when a balance response arrives.
     */
    public String balance = "-1", frozen = "-1";
    /**
     * The two menu sets differ only in the fourth entry: senior members get sales_center where
     * others get invite_rebate.
     */
    private int[] seniorMenus = {R.string.seeding_order, R.string.my_comment, R.string.my_balance, R.string.sales_center, R.string.feedback};
    private int[] normalMenus = {R.string.seeding_order, R.string.my_comment, R.string.my_balance, R.string.invite_rebate, R.string.feedback};
    /**
     * setUserData only posts an empty message here to load the portrait; handleMessage ignores the
     * message and reads the URL from preferences when it runs.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            // Glide decodes the image to a bitmap with a center crop and caches it on disk,
            // showing head_def until the load completes.
            Glide.with(cxt.getApplicationContext())
                    .load(pre.getString("headimgurl", ""))
                    .asBitmap()
                    .placeholder(R.mipmap.head_def)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(new BitmapImageViewTarget(ivPortrait) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Wrapping the bitmap in a circular RoundedBitmapDrawable makes the
                            // portrait display as a round avatar instead of the plain square
                            // bitmap.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(cxt.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            ivPortrait.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    };

    @Override
    protected void mModel()
    {
        mPageName = getMActivity().getRunningActName(cxt);
        w = getWidth();
        // mView inflates the list header with this inflater, so mModel has to run before mView.
        layoutInflater = LayoutInflater.from(getMActivity());
        isFst = false;
    }

    @Override
    protected void mView() {}

    /**
     * Binds the header first and then the page layout; tvCountBuy is fetched by hand because it
     * exists only in the header. The list starts with normalMenus so it has items before the
     * profile response chooses between normal and senior menus.
     */
    protected View mView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fm_my_info,container,false);
        header = layoutInflater.inflate(R.layout.v_header_my, rvList, false);
        tvCountBuy = (TextView) header.findViewById(R.id.tvCountBuy);
        ButterKnife.inject(this, header);
        ButterKnife.inject(this,view);
        ivSetting.setClickCol(R.color.pressed);
        addListData(normalMenus);
        setListData();

        return view;
    }

    @Override
    protected void mAnim()
    {}

    @Override
    protected void mController()
    {}

    @Override
    protected void mData()
    {
        // isErrMye is set true after the requests start, and in this file only this branch sets it
        // back to false. A later mData call that still finds it true therefore clears it and
        // finishes the hosting activity instead of loading.
        if (pre.getBoolean("isErrMye", false))
        {
            pre.edit().putBoolean("isErrMye", false).commit();
            getMActivity().finish();
        }
        else
        {
            // With no stored login token nothing is requested, and the header keeps its current
            // state.
            if(!pre.getString("loginToken", "").equals(""))
            {
                dataInfo(true);
                dataMoney();
                dataMemberMonthCouponCheck();
                pre.edit().putBoolean("isErrMye", true).commit();
            }
        }
    }

    /**
     * The first call builds the adapter over list, wraps it so the header can sit above the items,
     * and attaches both to rvList. Later calls only hand the current list to the existing adapter.
     */
    public void setListData()
    {
        if (mDataAdapter == null)
        {
            mDataAdapter = new MyListAdapter(cxt, this, pre, list, dialogLoading);
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
            RecyclerViewUtils.setHeaderView(rvList, header);
        }
        else
            mDataAdapter.setItemsList(list);
        dataCount = mDataAdapter.getItemCount();
    }

    /**
     * showDialog controls only whether the loading dialog appears. Without a token, the header is
     * reset to its logged-out state and no request is made.
     */
    public void dataInfo(boolean showDialog) {
        if (pre.getString("loginToken", "").equals("")) {
            setUserData();
        } else {
            if (showDialog)
                dialogLoading.show();
            HashMap<String, String> hashMap = dataDown.getParams(pre);
            hashMap.put("v", "1.0");
            dataDown.OkHttpGet(cxt, Url.getUseInfo, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
                @Override
                public void success(String result) {
                    super.success(result);
                    UseInfo response = new Gson().fromJson(result, UseInfo.class);
                    // OkHttpResult decides from err and errMsg whether the response counts as a
                    // success; on failure none of the fields below change.
                    if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                        entity = response.getData();
                        nameCity = entity.getCity();
                        nameSchool = entity.getSchool();
                        schoolId = entity.getSchoolInfo().getId() + "";
                        cityId = entity.getSchoolInfo().getCityId() + "";
                        sub = entity.getSignature()+"";
                        // A missing senior member record is the case in which MyInfoAct is later
                        // told to show its bind option.
                        if (entity.getSeniorMember()==null)
                            isShowBind = true;
                        // A zero timestamp means no date and becomes an empty string. Otherwise
                        // birthday is formatted with year, month and day, and schoolYear with the
                        // year only.
                        long time = entity.getBirthday();
                        if (time == 0)
                            birthday = "";
                        else
                            birthday = Utils.getTime(time, "yyyy年MM月dd日");
                        time = entity.getSchoolYear();
                        if (time == 0)
                            schoolYear = "";
                        else
                            schoolYear = Utils.getTime(time, "yyyy");
                        // The badge prefix shows the membership type and the level is capped at 4,
                        // so senior level 6 shows S4 and normal level 2 shows L2. The matching
                        // menu set replaces the list before setListData refreshes it.
                        if (entity.getSeniorMember()!=null) {
                            int lv = entity.getSeniorMember().getLevel();
                            status = "S";
                            tvLv.setText("S" + (lv<=4?lv:4));
                            addListData(seniorMenus);
                        } else {
                            int lv = entity.getLevel();
                            status = "L";
                            tvLv.setText("L" + (lv<=4?lv:4));
                            addListData(normalMenus);
                        }
                        setListData();
                        schoolName = entity.getSchoolInfo().getName();
                        name = entity.getNickName();
                        String headImg = entity.getHeadImg();
                        // The nickname and head image URL must be stored before setUserData runs,
                        // because it reads them back from preferences rather than from entity.
                        pre.edit().putString("nickname", name).putString("headimgurl", headImg).putString("phone", entity.getMobile())
                                .commit();

                        curValue = entity.getFaceValue();
                        allValue = entity.getFaceValueTotal();
                        tvFaceValue.setText(curValue+"");
                        setUserData();
                        // Starts the chain that fetches the red packet count and then the order
                        // count.
                        dataCouponCount();
                    }
                }
            });
        }
    }

    public void dataCouponCount()
    {
        dataDown.OkHttpGet(cxt, Url.couponCount, dataDown.getParams(pre), dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // The coupon count is shown exactly as returned, and the order count request
                    // starts only after this one succeeds.
                    tvRedPacket.setText(response.getData()+"");
                    dataOrderCount();
                }
            }
        });
    }

    public void dataOrderCount()
    {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        // The order count request is sent with status 0 added to the usual parameters.
        hashMap.put("status","0");
        dataDown.OkHttpGet(cxt, Url.orderCount, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    String count = response.getData();
                    // The badge is hidden for a count of "0"; otherwise it is shown with the
                    // number, for example "3".
                    if (count.equals("0"))
                        tvCountBuy.setVisibility(View.GONE);
                    else
                    {
                        tvCountBuy.setVisibility(View.VISIBLE);
                        tvCountBuy.setText(count);
                    }
                }
            }
        });
    }

    public void dataTryOrderCount()
    {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("status","0");
        dataDown.OkHttpGet(cxt, Url.orderCount, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    String count = response.getData();
                    if (count.equals("0"))
                        tvCountBuy.setVisibility(View.GONE);
                    else
                    {
                        tvCountBuy.setVisibility(View.VISIBLE);
                        tvCountBuy.setText(count);
                    }
                }
            }
        });
    }

    /**
     * After the base class has created the root, the fields are bound once more against that root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Optional @OnClick({R.id.llytPersonInfo,R.id.flytBuy,R.id.flytTry,R.id.flytConvert,R.id.flytService,
                        R.id.llytRedPacket,R.id.ivRedPackage,R.id.llSettingIcon,R.id.ivSetting,R.id.llytFaceValue})
    public void onClick(View view)
    {
        // Every tap first checks isTimestempLoginExpired; when it returns false the user is sent
        // to login and no screen for the tapped view opens.
        if(!Utils.isTimestempLoginExpired(pre))
            toLoginAct();
        else {
            Intent intent;
            switch (view.getId()) {
                case R.id.llytFaceValue: // 我的颜值
                    intent = new Intent();
                    // The face value list receives the current and total face values from the last
                    // profile response; before one arrives, both extras are null.
                    intent.putExtra("curValue", curValue);
                    intent.putExtra("allValue", allValue);
                    Utils.toAct(cxt, MyFaceListAct.class, intent);
                    break;
                case R.id.llytRedPacket: // 红包
                    Utils.toAct(cxt, RedPacketListAct.class, null);
                    break;
                case R.id.ivSetting: // 设置
                    Utils.toAct(cxt, SettingsAct.class, null);
                    break;
                case R.id.llSettingIcon:
                    toMyInfoAct();
                    break;
                case R.id.ivRedPackage:
                    // The loading dialog is shown before the POST that claims the monthly present.
                    dialogLoading.show();
                    dataReceiveMonthPresent();
                    break;
                case R.id.llytPersonInfo: // 个人信息
                    Utils.toAct(cxt, TaskAct.class, null);
                    break;
                case R.id.flytBuy: // 全部购买
                    intent = new Intent();
                    // MyOrderListAct is opened with status 1.
                    intent.putExtra("status", 1);
                    Utils.toAct(cxt, MyOrderListAct.class, intent);
                    break;
                case R.id.flytTry: // 全部试用
                    Utils.toAct(cxt, MyTryOrderListAct.class, null);
                    break;
                case R.id.flytConvert: //兑换订单
                    if ( !Utils.isTimestempLoginExpired(pre) ) {
                        Utils.toAct(cxt, LoginAct.class, null);
                        return;
                    }
                    intent = new Intent();
                    intent.putExtra("name", getString(R.string.my_change_order));
                    // The web page address is built from a fixed host, followed by
                    // Url.integralOrder and then the stored login token.
                    intent.putExtra("url","https://shop.example"+Url.integralOrder+pre.getString("loginToken",""));
                    intent.putExtra("isShowActionBtn", getString(R.string.contact_us));
                    intent.putExtra("from", getString(R.string.my_change_order));
                    Utils.toAct(cxt,WebViewAct2.class,intent);
                    break;
                case R.id.flytService: // 客服中心
                    // The service center entry only shows a short notice and opens nothing.
                    Toast.makeText(cxt, "还没开通，敬请期待", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }

    /** 更新头像，姓名，签名 */
    private void setUserData() {
        // Both values come from preferences, so they reflect whatever dataInfo last stored, or
        // empty strings if nothing has been stored.
        headUrl = pre.getString("headimgurl", "");
        name = pre.getString("nickname", "");
        // tvName is null until the views are bound, so a call made before binding only refreshes
        // headUrl and name.
        if (tvName==null)
            return;
        // An empty nickname or a missing token counts as logged out. The header resets to default
        // values, the name and portrait open login, and a balance of 0 is pushed to the list.
        if ("".equals(name)|| pre.getString("loginToken", "").equals("")) {
            tvName.setText("登录 / 注册");
            tvName.setClickable(true);
            tvName.setOnClickListener(loginOnClickListener);
            ivPortrait.setClickable(true);
            ivPortrait.setOnClickListener(loginOnClickListener);
            tvLv.setText("L1");
            tvFaceValue.setText("0");
            tvRedPacket.setText("0");
            tvCountBuy.setVisibility(View.GONE);
            ivPortrait.setImageBitmap(null);
            balance = "0";
            if (mDataAdapter!=null)
                mDataAdapter.notifyDataSetChanged();
        } else {
            tvName.setClickable(false);
            ivPortrait.setClickable(false);
            tvName.setText(name);
            // The signature line is hidden when it is empty, so no blank row remains.
            if (sub!=null && sub.length()>0)
            {
                tvSub.setVisibility(View.VISIBLE);
                tvSub.setText(sub);
            }
            else
                tvSub.setVisibility(View.GONE);
            // The portrait is requested only when a URL is stored; otherwise the image already
            // shown stays.
            if (!"".equals(headUrl)) {
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    private View.OnClickListener loginOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            toLoginAct();
        }
    };

    public void toLoginAct()
    {
        Intent i = new Intent(cxt, LoginAct.class);
        // Opens login with request code 0 and applies the fade transition after starting it.
        startActivityForResult(i, 0);
        Utils.overridePendingFadeEnter(cxt);
    }

    // 查城市
    private void dataCityList()
    {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.cityList, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true)
        {
            @Override
            public void success(String result)
            {
                super.success(result);
                CityList response = new Gson().fromJson(result, CityList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading))
                {

                    // The raw city JSON is kept alongside the parsed list.
                    jsonCity = result;
                    List<CityList.DataEntity> cityDatas = response.getData();
                    int n = cityDatas.size();
                    for (int i = 0 ; i < n ; i++)
                    {
                        CityList.DataEntity cEntity = cityDatas.get(i);
                        // Finds the city whose id equals the profile's city value. The first match
                        // sets cityName and, when the profile has a school, starts the school
                        // lookup. entity must already have been set by dataInfo.
                        if (entity.getCity().equals(cEntity.getId()))
                        {
                            cityName = cEntity.getName();
                            if (nameSchool!=null && !nameSchool.equals(""))
                                dataSchoolList();
                            break;
                        }
                    }
                }
            }
        });
    }

    // 查学校
    private void dataSchoolList()
    {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        // The profile's city value limits the school list. The school whose id matches the
        // profile's school overwrites the schoolName taken from dataInfo.
        hashMap.put("city", entity.getCity()+"");
        dataDown.OkHttpGet(cxt, Url.schoolList, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true)
        {
            @Override
            public void success(String result)
            {
                super.success(result);
                SchoolList response = new Gson().fromJson(result, SchoolList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading))
                {
                    jsonSchool = result;
                    List<SchoolList.DataEntity> schoolDatas = response.getData();
                    int n = schoolDatas.size();
                    for (int i = 0 ; i < n ; i++)
                    {
                        SchoolList.DataEntity sEntity = schoolDatas.get(i);
                        if (entity.getSchool().equals(sEntity.getId()))
                        {
                            schoolName = sEntity.getName();
                            break;
                        }
                    }
                }
            }
        });
    }

    public void dataMemberMonthCouponCheck()
    {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.memberMonthCouponCheck, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true)
        {
            @Override
            public void success(String result)
            {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading))
                {
                    // Any data other than "true", in any letter case, hides the monthly present
                    // icon.
                    if (response.getData().equalsIgnoreCase("true"))
                        ivRedPackage.setVisibility(View.VISIBLE);
                    else
                        ivRedPackage.setVisibility(View.GONE);
                }
            }
        });
    }

    private void dataReceiveMonthPresent()
    {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpPost(cxt, Url.monthPresent, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true)
        {
            @Override
            public void success(String result)
            {
                super.success(result);
                MonthPresent response = new Gson().fromJson(result, MonthPresent.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading))
                {
                    // The hosting activity's overlay is shown and faded from transparent to opaque
                    // over 1000 ms, and the present icon on this page is hidden.
                    getMActivity().isShowDialog = true;
                    ivRedPackage.setVisibility(View.GONE);
                    getMActivity().llytRedPackage.setVisibility(View.VISIBLE);
                    getMActivity().llytRedPackage.setAlpha(0.0f);
                    getMActivity().llytRedPackage.animate().alpha(1.0f).setDuration(1000).start();
                    List<MonthPresent.DataBean> beans = response.getData();
                    int n = beans.size(), value=0;
                    for (int i = 0 ; i < n ; i++)
                    {
                        MonthPresent.DataBean bean = beans.get(i);
                        // Each pass adds to value, so the total is shown; for example, entries
                        // worth 5 and 10 show 15.
                        value += bean.getValue();
                    }
                    getMActivity().tvValueRedPackage.setText(value+"");
                    // The title comes from the first entry, so a successful response needs at
                    // least one entry.
                    getMActivity().tvInfoRedPackage.setText(beans.get(0).getName());
                    getMActivity().tvCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the check view clears the activity's dialog flag, opens the
                            // red packet list and hides the overlay.
                            getMActivity().isShowDialog = false;
                            Utils.toAct(cxt, RedPacketListAct.class, null);
                            getMActivity().llytRedPackage.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    private void toMyInfoAct()
    {
        // The extras come from the last dataInfo success; before one arrives they are null, and
        // isShowBind is false.
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("birthday", birthday);
        intent.putExtra("schoolYear", schoolYear);
        intent.putExtra("isShowBind", isShowBind);
        intent.putExtra("schoolName", schoolName);
        intent.putExtra("schoolId", schoolId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("sub", sub);
        Utils.toAct(cxt, MyInfoAct.class, intent);
    }

    /** 我的页列表：根据是否是高级会员而变化 */
    private void addListData(int[] values)
    {
        // Clears the list and refills it in order, so passing seniorMenus leaves five ids with
        // sales_center fourth.
        list.clear();
        int n = values.length;
        for (int i = 0 ; i < n ; i++)
            list.add(values[i]);
    }

    public void dataMoney()
    {
        // The balance is set to 0 and the list refreshed before any request, so a logged-out user,
        // or one waiting for the response, sees 0 rather than an older value.
        balance = "0";
        if (mDataAdapter!=null)
            mDataAdapter.notifyDataSetChanged();
        if ( !pre.getString("loginToken", "").equals("") )
        {
            dataDown.OkHttpGet(cxt, Url.moneyBalance, dataDown.getParams(pre), dialogLoading, new HttpCallback(cxt, dialogLoading, false){
                @Override
                public void success(String result) {
                    super.success(result);
                    MoneyBalance response = new Gson().fromJson(result, MoneyBalance.class);
                    if ( OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading) ) {
                        balance = response.getData().getBalance();
                        frozen = response.getData().getFrozen();
                        // The callback refreshes mDataAdapter without a null check, so this relies
                        // on mView having created the adapter first.
                        mDataAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
