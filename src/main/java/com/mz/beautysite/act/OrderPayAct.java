/*
 * Shows an existing order for payment and hands it to the Pingpp payment SDK. mModel reads the
 * order id, a carried-over balance and a preset red packet from the intent. mData calls
 * orderDetail, whose response fills the parallel product lists and price fields, builds the list
 * with its header and footer in setUI, and then loads coupons and balance. The pay button goes
 * through onClick, orderSetting and orderCreate to Pingpp.createPayment. onActivityResult handles
 * both the payment result and the coupon picked in UseRedPacketAct, and setTotal redraws the
 * payable sum from totalPrice, postage, totalBalance and isBalanceChoose.
 */
package com.mz.beautysite.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.mz.beautysite.model.Coupon;
import com.mz.beautysite.model.MoneyBalance;
import com.mz.beautysite.model.OrderDetail;
import com.mz.beautysite.model.OrderSetting;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.UMengStatistics;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.Timer;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class OrderPayAct extends BaseAct {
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
    Timer tvPay;
    @InjectView(R.id.llBottom)
    LinearLayout llBottom;

    // 变量
    private LayoutInflater layoutInflater;// 视图填充器
    private AffirmOrderAdapter mDataAdapter;// 数据适配器
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    private boolean isDetails = false;
    /**
     * Parallel per-product lists rebuilt by orderDetail; index i in each list describes the same
     * order line, and all of them are handed to AffirmOrderAdapter.
     */
    private ArrayList<String> icons = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> prices = new ArrayList<>();
    private ArrayList<String> standards = new ArrayList<>();
    private ArrayList<String> counts = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();
    private ArrayList<String> standardIds = new ArrayList<>();
    private ArrayList<Integer> types = new ArrayList<>();
    /**
     * Order id taken from the intent and used only to load the details; later server calls use
     * orderId, which the detail response supplies.
     */
    private String id;
    private String address;
    private String name;
    private String mobile;
    private long timestamp;
    /**
     * Red packet amount, preset from the intent's discountPrice extra (0 when absent) or set from
     * the coupon screen; a nonzero preset means the coupon list is never loaded.
     */
    private float redPacket;
    private String orderId;
    private boolean isAddType;
    private String discountPrice;
    private float discount;
    private String price;
    private String originalPrice;
    // footer
    LinearLayout llytFooter;
    ImageView ivArrow;
    TextView tvUseRedPacketInfo;
    RelativeLayout rlytUseRedPacket;
    // header
    TextView tvAddHint;// 地址类型提示
    LinearLayout llytAddress;
    TextView tvName;
    TextView tvPhone;
    TextView tvAddress;
    RelativeLayout rlytInfo;
    // 传到优惠券界面的信息
    private ArrayList<String> useInfo = new ArrayList<>();
    private ArrayList<String> useValidity = new ArrayList<>();
    private ArrayList<String> useValue = new ArrayList<>();
    private ArrayList<String> useName = new ArrayList<>();
    private ArrayList<String> remark = new ArrayList<>();
    // 支付
    LinearLayout llytHintPostage;
    TextView tvCalPostage;
    TextView tvBalance;
    ImageView ivBalanceChoose;
    LinearLayout llytBalance;
    LinearLayout llWeiXin;
    LinearLayout llZhiFuBao;
    ImageView ivZhiFuBao;
    ImageView ivWeiXin;
    /**
     * Index into dataCouponList of the chosen coupon, -1 until one is picked; it is sent to the
     * coupon screen as pos.
     */
    private int curPos = -1;
    private float total = 0;// 总价
    private String couponId = "";// 优惠券id
    private String payCode = "";
    private boolean isBalanceChoose = false;
    /**
     * Payment channel sent to the server as payType; mModel starts it at weixin (1), and the
     * footer rows switch it between weixin and zhifubao (2).
     */
    private int typePay = -1;
    private final int weixin = 1;
    private final int zhifubao = 2;
    private List<Coupon.DataBean> dataCouponList;// 优惠券数据
    private MyBroadcastReceiver receiver;
    /**
     * currPrice is the server's order price before any coupon; totalPrice is that price minus the
     * chosen red packet, and setTotal adds postage to it.
     */
    private float currPrice;
    private float totalPrice;
    private String calPostage;
    /**
     * Balance carried in through the intent; dataMoney adds it to the fetched account balance to
     * form totalBalance.
     */
    private float balanceOrder;
    private String balance;
    double totalBalance;
    TextView tvPriceS;
    LinearLayout llS;

    /**
     * 获取数据
     */
    @Override
    protected void mData() {
        dialogLoading.show();
        orderDetail();
    }

    /**
     * 初始化动画路径
     */
    @Override
    protected void mAnim() {

    }

    /**
     * 初始化数据
     */
    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_order_pay;
        i = getIntent();
        id = i.getStringExtra("orderId");
        balanceOrder = i.getFloatExtra("balanceOrder", 0);
        redPacket = i.getFloatExtra("discountPrice", 0);
        typePay = weixin;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void mView() {
        tvTitle.setText(getText(R.string.order_pay));
        llytBtnBack.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化控制器
     */
    @Override
    protected void mController() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Formats an amount for display through Utils.getFloatFormat.
     */
    private String getValue(double value) {
        return Utils.getFloatFormat(value);
    }

    /**
     * 显示头部信息
     */
    private void showHeaderInfo() {
        // With an empty address, the info block keeps its layout visibility and tvAddress keeps
        // the header layout's text, which onClick checks before it allows payment.
        if (!address.equals("")) {
            rlytInfo.setVisibility(View.VISIBLE);
            tvAddress.setText(address);
            Utils.setAddressTypeHint(this, isAddType, tvAddHint);
        }
        tvName.setText(getString(R.string.consignee) + ": " + name);
        tvPhone.setText(mobile);
    }

    @SuppressWarnings("unused")
    @OnClick({
            R.id.btnOk
    })
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                UMengStatistics.setUmengStatistics(cxt, UMengStatistics.orderPay);
                String str = getString(R.string.please_choose_address);
                // Payment is refused while tvAddress still reads the choose-address prompt;
                // otherwise orderSetting starts the chain of server calls.
                if (tvAddress.getText().toString().equals(str)) {
                    Toast.makeText(cxt, str, Toast.LENGTH_SHORT).show();
                } else if (typePay == -1) {
                    Toast.makeText(cxt, "请选择支付方式", Toast.LENGTH_SHORT).show();
                } else {
                    orderSetting();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 支付回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When resultCode is RESULT_OK, each pay_result outcome ends on the order list, with
        // status 2 for success and status 1 for fail, cancel or any other value.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                switch (result) {
                    case "success":
                        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                        toOrderListAct(2);
                        break;
                    case "fail":
                        Toast.makeText(this, "网络不稳定请稍后再试！", Toast.LENGTH_SHORT).show();
                        toOrderListAct(1);
                        break;
                    case "cancel":
                        Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                        toOrderListAct(1);
                        break;
                    default:
                        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                        toOrderListAct(1);
                        break;
                }
            }
        } else {
            // Any other request code is the coupon screen, started with code 0. It replies with
            // action "1", the chosen index in "id" and the amount as a string in "value", where -1
            // means no coupon.
            if (data != null) {
                if ("1".equals(data.getAction())) {
                    curPos = data.getIntExtra("id", 0);
                    redPacket = Float.valueOf(data.getStringExtra("value"));
                    // Clearing the coupon restores totalPrice to currPrice and empties couponId,
                    // so orderSetting leaves it out.
                    if (redPacket == -1.0f) {
                        totalPrice = currPrice;
                        redPacket = 0;
                        couponId = "";
                        tvUseRedPacketInfo.setText("有可用红包");
                        tvDiscount.setVisibility(View.GONE);
                    } else {
                        // Example: currPrice 100 and a value of 15 give totalPrice 85 and a "-￥"
                        // line for 15. couponId is read from dataCouponList at the returned index,
                        // so that list must already be loaded.
                        couponId = dataCouponList.get(curPos).getId();
                        tvUseRedPacketInfo.setText("-￥" + getValue(redPacket));
                        totalPrice = currPrice - redPacket;
                        tvDiscount.setVisibility(View.VISIBLE);
                        tvDiscount.setText("(已优惠￥" + getValue(redPacket) + ")");
                    }
                    // false leaves the balance check icon unchanged while the sum and balance
                    // lines are redrawn.
                    setTotal(false);
                }
            }
        }
    }

    /**
     * 优惠券列表
     */
    private void dataCouponList() {
        HashMap<String, String> map = dataDown.getParams(pre);
        // orderId is the server id stored by orderDetail, so this call only makes sense after that
        // response has arrived.
        map.put("orderId", orderId + "");
        dataDown.OkHttpGet(cxt, Url.coupons, map, dialogLoading, new HttpCallback(this, dialogLoading, false) {
            @Override
            public void success(String response) {
                super.success(response);
                Coupon entity = new Gson().fromJson(response, Coupon.class);
                if (OkHttpClientManager.OkHttpResult(cxt, entity.getErr(), entity.getErrMsg(), dialogLoading)) {
                    dataCouponList = entity.getData();
                    // When coupons exist, tapping the red-packet row opens UseRedPacketAct;
                    // otherwise the row says none are available and hides the arrow.
                    if (dataCouponList != null && dataCouponList.size() > 0) {
                        tvUseRedPacketInfo.setText("有可用红包");
                        ivArrow.setVisibility(View.VISIBLE);
                        rlytUseRedPacket.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The five extra lists are rebuilt on each tap so they stay
                                // index-aligned with dataCouponList, which onActivityResult
                                // indexes with the position that comes back.
                                useInfo.clear();
                                useName.clear();
                                useValidity.clear();
                                useValue.clear();
                                remark.clear();
                                int size = dataCouponList.size();
                                for (int i = 0; i < size; i++) {
                                    Coupon.DataBean item = dataCouponList.get(i);
                                    useValue.add(item.getValue() + "");
                                    useName.add(item.getName());
                                    useInfo.add(item.getMinValue() + "");
                                    useValidity.add("有效期" + Utils.getTime(item.getStartDate(), "yyyy-MM-dd") + "至" + Utils.getTime(item.getEndDate(), "yyyy-MM-dd"));
                                    remark.add(item.getRemark());
                                }
                                Intent intent = new Intent();
                                intent.putExtra("pos", curPos);
                                intent.putExtra("useInfo", useInfo);
                                intent.putExtra("useName", useName);
                                intent.putExtra("useValidity", useValidity);
                                intent.putExtra("useValue", useValue);
                                intent.putExtra("remark", remark);
                                intent.setClass(cxt, UseRedPacketAct.class);
                                // Request code 0 routes the reply to the coupon branch of
                                // onActivityResult.
                                startActivityForResult(intent, 0);
                                Utils.overridePendingFadeEnter(cxt);
                            }
                        });
                    } else {
                        tvUseRedPacketInfo.setClickable(false);
                        tvUseRedPacketInfo.setText("暂无可用红包");
                        ivArrow.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * 确认支付方式
     */
    private void orderSetting() {
        dialogLoading.show();
        HashMap<String, String> map = dataDown.getParams(pre);
        // The server receives the pay channel and whether balance is used; couponId is sent only
        // when a coupon is chosen.
        map.put("payType", typePay + "");
        map.put("balance", isBalanceChoose + "");
        if(!couponId.equals("")) map.put("couponId", couponId + "");
        // 通知后台修改支付方式
        dataDown.OkHttpPost(cxt, Url.payType + orderId + "/changePayType", map, dialogLoading, new HttpCallback(this, dialogLoading, false) {
            @Override
            public void success(String response) {
                super.success(response);
                OrderSetting entity = new Gson().fromJson(response, OrderSetting.class);
                if (OkHttpClientManager.OkHttpResult(cxt, entity.getErr(), entity.getErrMsg(), dialogLoading)) {
                    payCode = entity.getData().getPayCode();
                    String currPrice =entity.getData().getCurrPrice();
                    // Only an exact "0" current price counts as fully paid and jumps to the order
                    // list with status 2; any other string, including "0.00", goes on to
                    // orderCreate.
                    if(currPrice.equals("0")){
                        toOrderListAct(2);
                    }else{
                        orderCreate();
                    }
                }
            }
        });
    }

    private void orderCreate() {
        // orderSetting's loading dialog may still be showing, so it is shown again only when it is
        // hidden.
        if (!dialogLoading.isShowing()) {
            dialogLoading.show();
        }
        HashMap<String, String> map = dataDown.getParams(pre);
        map.put("orderId", orderId);
        dataDown.OkHttpPost(cxt, Url.paySign, map, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String response) {
                super.success(response);
                JSONObject entity = null;
                int err;
                String errMsg = null;
                String data = null;
                // errMsg is read only when err is not 0. A response that fails to parse shows a
                // message and ends the callback.
                try {
                    entity = new JSONObject(response);
                    err = entity.getInt("err");
                    if (err != 0) {
                        errMsg = entity.getString("errMsg");
                    }
                    data = entity.get("data").toString();
                } catch (Exception e) {
                    Toast.makeText(cxt, errMsg != null ? errMsg : "网络不稳定请稍后再试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // OkHttpResultPay judges err and data. If errMsg says the order is already paid,
                // the screen goes to the order list with status 2; otherwise the charge data
                // starts Pingpp, whose result returns through onActivityResult.
                if (OkHttpClientManager.OkHttpResultPay(cxt, err, data)) {
                    if (errMsg != null && errMsg.equals("该订单已付款")) {
                        toOrderListAct(2);
                    } else {
                        if (data != null)
                            Pingpp.createPayment(OrderPayAct.this, data);
                    }
                }
            }
        });
    }

    /**
     * 获取余额
     */
    private void dataMoney() {
        dataDown.OkHttpGet(cxt, Url.moneyBalance, dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, false) {
            @Override
            public void success(String response) {
                super.success(response);
                MoneyBalance entity = new Gson().fromJson(response, MoneyBalance.class);
                if (OkHttpClientManager.OkHttpResult(cxt, entity.getErr(), entity.getErrMsg(), dialogLoading)) {
                    balance = entity.getData().getBalance() + "";
                    // totalBalance is the account balance plus balanceOrder; for example, 20 and
                    // 5.5 give 25.5.
                    totalBalance = Double.valueOf(balance) + Double.valueOf(balanceOrder);
                    // A positive total turns balance use on automatically; otherwise the sum is
                    // price plus postage, clamped at 0, with no balance applied.
                    if (totalBalance > 0) {
                        isBalanceChoose = true;
                        setTotal(true);
                    } else {
                        totalBalance = 0;
                        tvBalance.setText(totalBalance + getString(R.string.yuan));
                        double total = Float.valueOf(price) + Float.valueOf(calPostage);
                        tvSum.setText("￥" + getValue(total < 0 ? 0 : total));
                    }
                }
            }
        });
    }

    /**
     * Opens MainAct, then MyOrderListAct with the given status, then closes this screen.
     * onActivityResult passes 2 after a successful payment and 1 otherwise.
     */
    private void toOrderListAct(int status) {
        Utils.toAct(cxt, MainAct.class, null);
        i = new Intent();
        i.putExtra("status", status);
        Utils.toAct(cxt, MyOrderListAct.class, i);
        back();
    }

    /**
     * total is totalPrice plus postage. With balance on and more balance than total, the sum is
     * 0.00 and the balance line shows what is left and what is used: 100 against 90 leaves 10 and
     * uses 90. With less balance, 30 against 90 gives a sum of 60 and uses all 30.
     * setBalanceChoose also redraws the check icon.
     */
    private void setTotal(boolean setBalanceChoose) {
        float total = totalPrice + Float.valueOf(calPostage);
        if (isBalanceChoose) {
            if (totalBalance > total) {
                tvSum.setText("￥0.00");
                // A negative total, possible after a large coupon, uses no balance.
                if (total < 0)
                    tvBalance.setText(getValue(totalBalance) + getString(R.string.yuan) + " (使用余额0.00元)");
                else
                    tvBalance.setText(getValue(totalBalance - total) + getString(R.string.yuan) + " (使用余额" + getValue(total) + "元)");
            } else {
                double t = total - totalBalance;
                tvSum.setText("￥" + getValue(t < 0 ? 0 : t));
                tvBalance.setText("0.00" + getString(R.string.yuan) + " (使用余额" + getValue(totalBalance) + "元)");
            }
            if (setBalanceChoose)
                ivBalanceChoose.setBackgroundResource(R.mipmap.choosed);
        } else {
            if (setBalanceChoose)
                ivBalanceChoose.setBackgroundResource(R.mipmap.choose);
            tvSum.setText("￥" + getValue(total < 0 ? 0 : total));
            tvBalance.setText(getValue(totalBalance) + getString(R.string.yuan));
        }
    }

    /**
     * Listens for the "pay" action; onDestroy and onRestart check the receiver field before
     * unregistering.
     */
    private void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("pay");
        receiver = new MyBroadcastReceiver();
        cxt.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) close();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (receiver != null) close();
    }

    private void close() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The exception is swallowed here, so a second close (onRestart, then
        // onDestroy) has no effect.
        try {
            cxt.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Goes to the order list with the broadcast's status (0 when absent); abortBroadcast
            // stops an ordered broadcast from passing on.
            toOrderListAct(intent.getIntExtra("status", 0));
            abortBroadcast();
            back();
        }
    }

    /**
     * 订单详情
     */
    private void orderDetail() {
        dialogLoading.show();
        HashMap<String, String> map = dataDown.getParams(pre);
        // Loads the order by the intent id; everything else on the screen depends on this
        // response.
        dataDown.OkHttpGet(cxt, Url.orderDetail + id + "/detail", map, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String response) {
                super.success(response);
                OrderDetail entity = new Gson().fromJson(response, OrderDetail.class);
                if (OkHttpClientManager.OkHttpResult(cxt, entity.getErr(), entity.getErrMsg(), dialogLoading)) {
                    OrderDetail.DataBean item = entity.getData();
                    List<OrderDetail.DataBean.OrderProductsBean> list = item.getOrderProducts();
                    // The lists are cleared first so that a repeated load replaces the previous
                    // lines instead of appending to them.
                    icons.clear();
                    prices.clear();
                    standards.clear();
                    standardIds.clear();
                    counts.clear();
                    names.clear();
                    ids.clear();
                    types.clear();
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        OrderDetail.DataBean.OrderProductsBean listGood = list.get(i);
                        icons.add(listGood.getImage());
                        prices.add(listGood.getPrice() + "");
                        standards.add(listGood.getStandardName());
                        standardIds.add(listGood.getStandardId());
                        counts.add(listGood.getQty() + "");
                        names.add(listGood.getName());
                        ids.add(listGood.getProductId());
                        types.add(listGood.getType());
                    }
                    // 支付倒计时 30 分钟
                    timestamp = System.currentTimeMillis() + 30 * 60 * 1000L;
                    // Later coupon, pay-type and sign calls use the server's orderId, not the
                    // intent id.
                    orderId = item.getOrderId();
                    calPostage = item.getPostage() + "";
                    currPrice = item.getCurrPrice();
                    totalPrice = item.getCurrPrice();
                    address = item.getAddress();
                    name = item.getLinkman();
                    mobile = item.getMobile();
                    discountPrice = item.getSeniorDiscountPrice() + "";
                    // discount is 1 minus the senior discount; for example, 0.2 gives 0.8. setUI
                    // shows the member line only when discount is not 1.
                    discount = (100f - item.getSeniorDiscount() * 100f) / 100f;
                    isAddType = item.getAddressType() == 0;
                    // price keeps the pre-coupon payable amount as text for dataMoney's no-balance
                    // sum.
                    price = totalPrice + "";
                    originalPrice = item.getTotalPrice() + "";
                    // setUI must run before the coupon and balance calls, because their callbacks
                    // write to footer views that it looks up.
                    setUI();
                    if (redPacket == 0) dataCouponList();
                    dataMoney();
                }
            }
        });
    }

    private void setUI() {
        // The adapter receives the product lists that orderDetail has just filled.
        mDataAdapter = new AffirmOrderAdapter(cxt, pre, ids, icons, names, prices, standards, counts, types,
                pre.getString("imgUrl", ""), dialogLoading, dataDown);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
        rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        // 视图填充器
        layoutInflater = LayoutInflater.from(this);
        // 获取视图
        View headView = layoutInflater.inflate(R.layout.v_header_order_pay, rvList, false);
        View footView = layoutInflater.inflate(R.layout.v_footer_pay_order, rvList, false);
        // 添加视图
        mHeaderAndFooterRecyclerViewAdapter.addHeaderView(headView);
        mHeaderAndFooterRecyclerViewAdapter.addFooterView(footView);
        //初始化组件
        tvPriceS = (TextView) footView.findViewById(R.id.tvPriceS);
        llS = (LinearLayout) footView.findViewById(R.id.llS);
        tvPrice = (TextView) footView.findViewById(R.id.tvPrice);
        tvAddHint = (TextView) headView.findViewById(R.id.tvAddHint);
        llytFooter = (LinearLayout) footView.findViewById(R.id.llytFooter);
        llytFooter.setVisibility(View.VISIBLE);
        ivArrow = (ImageView) footView.findViewById(R.id.ivArrow);
        tvUseRedPacketInfo = (TextView) footView.findViewById(R.id.tvUseRedPacketInfo);
        rlytUseRedPacket = (RelativeLayout) footView.findViewById(R.id.rlytUseRedPacket);
        llytAddress = (LinearLayout) headView.findViewById(R.id.llytAddress);
        tvName = (TextView) headView.findViewById(R.id.tvName);
        tvPhone = (TextView) headView.findViewById(R.id.tvPhone);
        tvAddress = (TextView) headView.findViewById(R.id.tvAddress);
        rlytInfo = (RelativeLayout) headView.findViewById(R.id.rlytInfo);
        llytHintPostage = (LinearLayout) footView.findViewById(R.id.llytHintPostage);
        tvCalPostage = (TextView) footView.findViewById(R.id.tvCalPostage);
        tvBalance = (TextView) footView.findViewById(R.id.tvBalance);
        ivBalanceChoose = (ImageView) footView.findViewById(R.id.ivBalanceChoose);
        llytBalance = (LinearLayout) footView.findViewById(R.id.llytBalance);
        llWeiXin = (LinearLayout) footView.findViewById(R.id.llWeiXin);
        llZhiFuBao = (LinearLayout) footView.findViewById(R.id.llZhiFuBao);
        ivZhiFuBao = (ImageView) footView.findViewById(R.id.ivZhiFuBao);
        ivWeiXin = (ImageView) footView.findViewById(R.id.ivWeiXin);
        // 设置红包优惠信息
        if (redPacket > 0) {
            // A preset red packet is shown as a fixed amount, with the arrow hidden because no
            // coupon choice is offered.
            tvUseRedPacketInfo.setText("-￥" + getValue(redPacket));
            ivArrow.setVisibility(View.GONE);
        }
        // 设置支付方式
        llZhiFuBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typePay = zhifubao;
                ivZhiFuBao.setBackgroundResource(R.mipmap.choosed);
                ivWeiXin.setBackgroundResource(R.mipmap.choose);
            }
        });
        llWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typePay = weixin;
                ivWeiXin.setBackgroundResource(R.mipmap.choosed);
                ivZhiFuBao.setBackgroundResource(R.mipmap.choose);
            }
        });
        // 余额
        llytBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // balance is the text set by dataMoney; the toggle does nothing when it reads
                // exactly "0".
                if (!balance.equals("0")) {
                    isBalanceChoose = !isBalanceChoose;
                    setTotal(true);
                }
            }
        });
        // 设置价格
        tvPrice.setText("￥" + getValue(Float.valueOf(originalPrice)) + getString(R.string.yuan));
        tvCalPostage.setText("￥" + getValue((Float.valueOf(calPostage))));
        // The pay button receives an end time 30 minutes after the details loaded.
        tvPay.setEndTime(timestamp, true);
        showHeaderInfo();
        // 邮费说明
        llytHintPostage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.toAct(cxt, PostageInfoAct.class, null);
            }
        });
        // 高级会员折扣
        if (pre.getBoolean("isSeniorMember", false) && discount != 1) {
            llS.setVisibility(View.VISIBLE);
            tvPriceS.setText("(" + Utils.getFloatFormat((1 - discount) * 10) + "折) -￥" + getValue(Float.valueOf(discountPrice)));
        }
        // 显示底下
        llBottom.setVisibility(View.VISIBLE);
    }
}
