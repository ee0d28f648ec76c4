/*
 * Shows an order confirmation screen for one or more products, works out goods subtotal, member
 * discount, postage and total, and submits the order. Product data arrives through the launching
 * Intent as parallel lists, one item from a detail page or several otherwise, which mModel stores
 * and mView sums into the subtotal while building a list with an address header and a price
 * footer. mData starts a chain of requests (discount for senior members, then default address,
 * then postage) whose callbacks share price, discountPrice, calPostage and total, so the discount
 * must be known before totals are computed. Confirming posts the order, opens payment, can clear
 * the bought items from the cart, and a later restart sends the user home and to the order list.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.AffirmOrderAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.CartList;
import com.mz.beautysite.model.DefAddress;
import com.mz.beautysite.model.GradeLV;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.UMengStatistics;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderAffirmAct extends BaseAct{
    @InjectView(R.id.rvList)
    MRecyclerView rvList;
    @InjectView(R.id.tvPrice)
    @Optional
    TextView tvPrice;
    @InjectView(R.id.tvSum)
    TextView tvSum;
    @InjectView(R.id.tvDiscount)
    TextView tvDiscount;
    @InjectView(R.id.btnOk)
    Button btnOk;
    private LayoutInflater layoutInflater;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    private boolean isDetails = false;//是否为详情入口
    /**
     * icons through isEvent are parallel lists where index i describes the same product in each;
     * setJson, onDel and getDiscount walk them by index, so they must all have the same length.
     */
    private ArrayList<String> icons = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> prices = new ArrayList<>();
    private ArrayList<String> standards = new ArrayList<>();
    /**
     * Only entries with type 0 count toward the subtotal, the discount sum and setDiscount's
     * check; other types are shown but never priced.
     */
    private ArrayList<Integer> types = new ArrayList<>();
    private ArrayList<String> counts = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();//产品ID
    private ArrayList<String> cartIds = new ArrayList<>();
    private ArrayList<String> standardIds = new ArrayList<>();
    private ArrayList<String> isEvent = new ArrayList<>();//是否为活动
    /**
     * Subtotal of type-0 lines before discount and postage, set once in mView and sent as
     * totalPrice when postage is requested.
     */
    private float price;
    private float total;
    private JSONObject jsonData;
    /**
     * Set after the order is created; onRestart then leaves this screen for the order list instead
     * of refreshing it.
     */
    private boolean isToPay = false;//决定回到首页
    /**
     * When true, a successful order also sends a request deleting the ordered products from the
     * cart.
     */
    private boolean isOrderAffirm = false;
    TextView tvName, tvPhone, tvAddress, tvAddHint;
    LinearLayout llytAddress, llytHintPostage, llS;
    RelativeLayout rlytInfo;
    View line;
    EditText etRemark;
    private DecimalFormat fnum;
    private String address;
    TextView tvPriceS, tvCalPostage;
    private String provinceId, calPostage;//计算邮费
    private boolean isAddType = true;//是否是商业地址
    /**
     * The placeholder text doubles as a marker: while tvAddress shows it no address is chosen, and
     * both onClick and onRestart test for it by comparing text.
     */
    private String addStr;//地址提示
    /**
     * Fraction taken off each eligible line, as returned by the server; the footer shows (1 -
     * discount) * 10 as the discount label.
     */
    private float discount;//折扣
    /**
     * Amount subtracted from the subtotal; stays 0 unless getDiscount succeeds, and setDiscount
     * forces it to 0 when no type-0 line exists.
     */
    private float discountPrice;//优惠价格
    private boolean isCart = false;
    private DefAddress.DataEntity defAddData;//默认地址数据

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_order_affirm;
        provinceId = pre.getString("defAddProvinceId", "");
        // Postage starts at 0.00 so the footer has a value before any postage request returns.
        calPostage = "0.00";
        i = getIntent();
        // The details entry fills each list with exactly one item: a type 0 product, no cart line.
        isDetails = i.getBooleanExtra("isDetails", false);//是否为详情入口
        if(isDetails) {
            types.add(0);
            cartIds.add("");
            icons.add(i.getStringExtra("icon"));
            prices.add(i.getStringExtra("price"));
            standards.add(i.getStringExtra("standard"));
            standardIds.add(i.getStringExtra("standardId"));
            counts.add(i.getStringExtra("count"));
            names.add(i.getStringExtra("name"));
            ids.add(i.getStringExtra("id"));
            isEvent.add(i.getStringExtra("isEvent"));
        }else {
            // These lists replace the empty defaults with the Intent's lists, which are null when
            // an extra is absent; later code indexes them without checks, so the launcher must
            // send every list with matching sizes.
            isOrderAffirm = i.getBooleanExtra("isOrderAffirm", false);
            icons = i.getStringArrayListExtra("icons");
            prices = i.getStringArrayListExtra("prices");
            standards = i.getStringArrayListExtra("standards");
            standardIds = i.getStringArrayListExtra("standardIds");
            counts = i.getStringArrayListExtra("counts");
            names = i.getStringArrayListExtra("names");
            ids = i.getStringArrayListExtra("productIds");
            isEvent = i.getStringArrayListExtra("isEvents");

            types = i.getIntegerArrayListExtra("types");

            //cartIds 是购物车来才有值
            cartIds = i.getStringArrayListExtra("cartIds");
        }
        isCart = i.getBooleanExtra("isCart", false);
        fnum = new DecimalFormat("##0.0");
        addStr = getString(R.string.please_choose_address);
    }

    @Override
    protected void mView() {
        tvTitle.setText(getText(R.string.affirm_order));
        llytBtnBack.setVisibility(View.VISIBLE);
        // The adapter receives the same list objects filled in mModel, so mModel must run first.
        mDataAdapter = new AffirmOrderAdapter(cxt, pre, ids, icons, names, prices, standards, counts, types, pre.getString("imgUrl", ""), dialogLoading, dataDown);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
        rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        layoutInflater = LayoutInflater.from(this);
        // Header and footer are inflated against rvList for layout params but not attached,
        // leaving attachment to the header-and-footer adapter.
        View header = layoutInflater.inflate(R.layout.v_header_order, rvList, false);
        View footer = layoutInflater.inflate(R.layout.v_footer_affirm_order, rvList, false);
        mHeaderAndFooterRecyclerViewAdapter.addHeaderView(header);
        mHeaderAndFooterRecyclerViewAdapter.addFooterView(footer);

        tvPriceS = (TextView)footer.findViewById(R.id.tvPriceS);
        llS = (LinearLayout)footer.findViewById(R.id.llS);
        tvCalPostage = (TextView)footer.findViewById(R.id.tvCalPostage);
        // tvPrice is reassigned to the footer's view, replacing whatever injection bound to it.
        tvPrice = (TextView)footer.findViewById(R.id.tvPrice);
        llytAddress = (LinearLayout)header.findViewById(R.id.llytAddress);
        tvName = (TextView)header.findViewById(R.id.tvName);
        tvPhone = (TextView)header.findViewById(R.id.tvPhone);
        tvAddress = (TextView)header.findViewById(R.id.tvAddress);
        rlytInfo = (RelativeLayout) header.findViewById(R.id.rlytInfo);
        line = header.findViewById(R.id.line);
        etRemark = (EditText)header.findViewById(R.id.etRemark);
        tvAddHint = (TextView)header.findViewById(R.id.tvAddHint);
        llytHintPostage = (LinearLayout)footer.findViewById(R.id.llytHintPostage);
        if(isDetails) {
            // Detail path: e.g. price "19.9" and count "2" give a subtotal of 39.8; count is
            // parsed as a float here.
            float floatValue = Float.valueOf(prices.get(0));
            price = Float.valueOf(counts.get(0)) * floatValue;
        }else {
            int n = prices.size();
            float floatValue;
            for (int i = 0; i < n; i++) {
                if(types.get(i)==0) {
                    floatValue = Float.valueOf(prices.get(i));
                    price = price + Integer.valueOf(counts.get(i)) * floatValue;
                }
            }
        }
        tvPrice.setText("￥" + Utils.getFloatFormat(price) + getString(R.string.yuan));
        llytAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.toAct(cxt, MyAddressAct.class, null);
            }
        });
        llytHintPostage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.toAct(cxt, PostageInfoAct.class, null);
            }
        });

        // Senior members see the discount row, matching mData, which asks for a discount only for
        // them.
        if(pre.getBoolean("isSeniorMember", false)) {
            llS.setVisibility(View.VISIBLE);
        }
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


    /**
     * Returning to this screen either finishes the flow after an order (home, then the order list
     * with status 1) or reloads the address from preferences, which MyAddressAct may have changed,
     * and recomputes postage only when a real address is shown.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(isToPay) {
            Utils.toAct(cxt, MainAct.class, null);
            i = new Intent();
            i.putExtra("status", 1);
            Utils.toAct(cxt, MyOrderListAct.class, i);
        }else {
            showHeaderInfo();
            if(!tvAddress.getText().toString().equals(addStr)) {
                setCalPostage();
            }
        }

    }

    private AffirmOrderAdapter mDataAdapter;

    /**
     * Senior members go through getDiscount, whose callback then calls getDefAddress, so
     * discountPrice is set before setCalPostage uses it; others skip straight to the address.
     */
    @Override
    protected void mData() {
        dialogLoading.show();
        if(pre.getBoolean("isSeniorMember", false)) {//会员才有折扣
            getDiscount();//有折扣才修改界面
        }else {
            getDefAddress();
        }
    }

    /**
     * 获取默认地址
     */
    private void getDefAddress() {
        // On success the address is saved to preferences first because showHeaderInfo and
        // setCalPostage read it from there, not from defAddData; a null address clears the saved
        // one but leaves the header as it was.
        dataDown.OkHttpGet(cxt, Url.defAddress, dataDown.getParams(pre), dialogLoading,
                new HttpCallback(OrderAffirmAct.this,dialogLoading,true){
                    @Override
                    public void success(String result) { //成功
                        super.success(result);
                        DefAddress response =new Gson().fromJson(result, DefAddress.class);
                        if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {//获得的信息
                            defAddData = response.getData();
                            if(!(defAddData == null || defAddData.equals("null"))) {
                                SaveData.saveDefAdd(pre, defAddData.getLinkman(), defAddData.getMobile(), defAddData.getAddressStr()
                                        , defAddData.get_id(), defAddData.getType(), defAddData.getProvinceId() + "");//保存默认地址，已经有地址
                                showHeaderInfo();
                                setCalPostage();//满足条件就去计算邮费
                            }else {
                                SaveData.clearDefAdd(pre);//为null 就把清除默认地址
                            }
                        }
                    }
                });
    }

    /**
     * 计算邮费
     */
    private void setCalPostage(){
        // When the saved address-type flag is true or missing, postage is zero and the sum is
        // computed locally without a request; e.g. price 100 and discountPrice 12 show 88, and a
        // non-positive difference shows 0.00. Otherwise the server computes postage.
        if(pre.getBoolean("defAddType", true)) {
            dialogLoading.close();
            total = price;
            calPostage = "0.00";
            tvCalPostage.setText("￥" + calPostage);//计算运费
            setDiscount();
            tvSum.setText("共计" + (price - discountPrice <= 0 ? "0.00" : Utils.getFloatFormat(price - discountPrice)) + "元");
        }else {
            getCalPostage();
        }
    }

    /**
     * 设置优惠价格
     */
    private void setDiscount(){
        // Keeps the discount from getDiscount only if at least one type-0 line exists; a cart of
        // other types alone ends with discountPrice 0.
        boolean isDiscount = false;
        int n = types.size();
        for (int i = 0; i < n; i++) {
            if(types.get(i)==0) {
                isDiscount = true;
                break;
            }
        }
        if(!isDiscount) {
            discountPrice = 0;
        }
    }

    /**
     * 获取邮费
     */
    private void getCalPostage() {
        // Postage is asked for with the saved province and the pre-discount subtotal.
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("provinceId", pre.getString("defAddProvinceId", ""));//省份id
        hashMap.put("totalPrice", "" + price);
        dataDown.OkHttpGet(cxt, Url.calPostage, hashMap, dialogLoading, //接口
                new HttpCallback(OrderAffirmAct.this,dialogLoading,true){
                    @Override
                    public void success(String result) { //成功
                        super.success(result);
                        Public response =new Gson().fromJson(result, Public.class);
                        if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {//获得的信息
                            calPostage = response.getData();
                            tvCalPostage.setText("￥" + calPostage);//计算运费
                            setDiscount();
                            // The returned postage string is parsed as a float, so non-numeric
                            // data throws; e.g. price 100, postage 10 and discountPrice 5 give
                            // 105, and a non-positive total shows 0.00.
                            total = price + Float.valueOf(response.getData()) - discountPrice;//返回的是金额
                            tvSum.setText("共计" + (total <= 0 ? "0.00" : Utils.getFloatFormat(total)) + "元");
                        }
                    }
                });
    }

    /**
     * Posts the JSON from setJson; on success opens OrderPayAct with the returned order id and
     * sets isToPay so onRestart leaves this screen. Any parsing or handling error shows a toast
     * asking the user to contact support.
     */
    private void orderCreate(){
        dialogLoading.show();
        dataDown.httpPostJson(cxt, dialogLoading, Url.getUrl(Url.orderCreate), setJson(), new DataDown.OnHttpCallBack() {
            @Override
            public void onHttpCallBack(String json) {
                dialogLoading.close();
                try {
                    Public orderCheck = new Gson().fromJson(json, Public.class);
                    if(OkHttpClientManager.OkHttpResult(cxt, orderCheck.getErr(), orderCheck.getErrMsg(), dialogLoading)) { //成功
                        i = new Intent();
                        i.putExtra("orderId", orderCheck.getData());//订单数据
                        //准备跳转去支付
                        Utils.toAct(cxt, OrderPayAct.class, i);
                        isToPay = true;
                        if(isOrderAffirm) {
                            onDel();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(cxt, "下单失败，请联系客服！", Toast.LENGTH_SHORT).show();
                }
            }
        }, null);
    }

    /**
     * 显示基本信息
     */
    private void showHeaderInfo(){
        // Header shows the address saved in preferences, or the placeholder when none is saved;
        // the placeholder then blocks ordering in onClick.
        address = pre.getString("defAdd", "");
        if(!address.equals("")) {//有地址的时候才显示
            rlytInfo.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tvAddress.setText(address);
            //商业还是住宅
            isAddType = pre.getBoolean("defAddType", true);
            Utils.setAddressTypeHint(this, isAddType, tvAddHint);
        }else {
            tvAddress.setText(addStr);
        }
        tvName.setText(pre.getString("defName", ""));//收货人
        tvPhone.setText(pre.getString("defPhone", ""));//电话
    }

    /**
     * Builds {isCart, orderProducts:[{cartId, product, standard, qty}], token, addressId, remark}.
     * The array is put into jsonData before it is filled, which works because the JSONObject holds
     * the array object itself. On any exception "" is returned.
     */
    private String setJson(){
        jsonData = new JSONObject();
        JSONArray jsonArr = new JSONArray();
        String s = "";
        try {
            jsonData.put("isCart", isCart);//isCart
            jsonData.put("orderProducts", jsonArr);
            jsonData.put("token",pre.getString("loginToken",""));
            jsonData.put("addressId", pre.getString("defAddId", ""));
            jsonData.put("remark", etRemark.getText().toString().trim());
            JSONObject jsonOrderProducts;
            int n = ids.size();
            for (int i = 0; i < n; i++) {
                jsonOrderProducts = new JSONObject();
                jsonOrderProducts.put("cartId", ""+cartIds.get(i));
                jsonOrderProducts.put("product",""+ids.get(i));
                jsonOrderProducts.put("standard",""+standardIds.get(i));
                jsonOrderProducts.put("qty", ""+counts.get(i));
                jsonArr.put(jsonOrderProducts);
            }
            s = jsonData.toString();
        } catch (Exception e) {
        }
        return s;
    }


    /**
     * The statistics event is logged before the checks, so every tap counts. No address shows the
     * placeholder as a toast; an empty tvSum, meaning no total was computed, is reported as a
     * network error.
     */
    @OnClick({R.id.btnOk})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                UMengStatistics.setUmengStatistics(cxt, UMengStatistics.orderCreate);
                if(tvAddress.getText().toString().equals(addStr)) {
                    Toast.makeText(cxt, addStr, Toast.LENGTH_SHORT).show();
                    return;
                }
                if(tvSum.getText().toString().trim().equals("")) {
                    Toast.makeText(cxt, "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
                }else {
                    orderCreate();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 删除购物车
     */
    public void onDel() {
        // Cart items are removed by product and standard id pairs, not by cartIds, covering every
        // ordered line.
        jsonData = new JSONObject();
        JSONArray jsonArr = new JSONArray();
        try {
            jsonData.put("token", pre.getString("loginToken", ""));
            int n = ids.size();
            JSONObject jsonOrderProducts;
            for (int i = 0; i < n; i++) {
                jsonOrderProducts = new JSONObject();
                jsonOrderProducts.put("product", ids.get(i));//id
                jsonOrderProducts.put("standard", standardIds.get(i));//规格
                jsonArr.put(jsonOrderProducts);
            }
            jsonData.put("products", jsonArr);
        } catch (Exception e) {
        }
        dataDown.httpPostJson(cxt, dialogLoading, Url.getUrl(Url.cartMultidel), jsonData.toString(), new DataDown.OnHttpCallBack() {
            @Override
            public void onHttpCallBack(String json) {
                dialogLoading.close();//商品产品后进度条要关闭啊
                CartList fromJson = new Gson().fromJson(json, CartList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, fromJson.getErr(), fromJson.getErrMsg(), dialogLoading)) {//获得的信息
                    if(fromJson.getErr() == 0) {//删除成功

                    }
                }
            }
        }, null);
    }

    /**
     * 获取折扣
     */
    private void getDiscount(){
        // Sends the member level from preferences to fetch the discount rate.
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("level", pre.getString("lvSeniorMember", ""));//等级
        dataDown.OkHttpGet(cxt, Url.seniorGrade, hashMap, dialogLoading, //接口
                new HttpCallback(OrderAffirmAct.this,dialogLoading,true){
                    @Override
                    public void success(String result) { //成功
                        super.success(result);
                        GradeLV response =new Gson().fromJson(result, GradeLV.class);
                        if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {//获得的信息
                            discount = response.getData().getDiscount();
                            float price = 0;
                            float floatValue;
                            int n = isEvent.size();
                            for (int i = 0; i < n; i++) {
                                if (isEvent.get(i).equals("0")) {//不是活动才计算优惠
                                    if(types.get(i)==0) {
                                        floatValue = Float.valueOf(prices.get(i));
                                        price = price + Float.valueOf(counts.get(i)) * floatValue * discount;//计算折扣且不是活动
                                    }
                                }
                            }
                            discountPrice = price;
                            tvPriceS.setText("(" + Utils.getFloatFormat((1 - discount) * 10) + "折) -￥" + Utils.getFloatFormat(price));
                        }
                        // Called outside the result check, so the address and postage chain
                        // continues even when the discount response reports an error.
                        getDefAddress();
                    }
                });
    }

}
