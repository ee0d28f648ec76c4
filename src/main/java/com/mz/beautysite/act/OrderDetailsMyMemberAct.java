/*
 * Shows the details of one member order, built from a JSON string and parallel lists passed in the
 * launching Intent. mModel reads those extras. mView turns them into one inflated row per product,
 * plus totals, contact lines and a countdown for unpaid orders. mData fetches the order's status
 * log from the server and fills up to three timeline rows, chosen by the status code passed in.
 * The cancel and pay buttons route through onClick either to a confirmation dialog that calls
 * cancelOrder, or to the payment screen. While the QR panel is flagged as shown by dataCode, the
 * back key hides that panel instead of leaving the screen.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.CancelOrder;
import com.mz.beautysite.model.MyMemberOrder;
import com.mz.beautysite.model.OrderLogs;
import com.mz.beautysite.model.QRCode;
import com.mz.beautysite.utils.Credits;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.OrderStatus;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.Mdialog;
import com.mz.beautysite.widgets.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Order contents come from the Intent, not from a fetch, so the screen shows whatever the caller
 * serialized. Only the status log, the QR image and the cancel action go over the network.
 */
public class OrderDetailsMyMemberAct extends BaseAct {
    @InjectView(R.id.llytContent)
    LinearLayout llytContent;
    @InjectView(R.id.tvOrderTotal)
    TextView tvOrderTotal;
    @InjectView(R.id.tvOrderTotalPrice)
    TextView tvOrderTotalPrice;
    @InjectView(R.id.tvPeople)
    TextView tvPeople;
    @InjectView(R.id.tvPhone)
    TextView tvPhone;
    @InjectView(R.id.tvAdd)
    TextView tvAdd;
    @InjectView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @InjectView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @InjectView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @InjectView(R.id.flytContent)
    LinearLayout flytContent;
    @InjectView(R.id.tvOrderName)
    TextView tvOrderName;
    @InjectView(R.id.tvOrderSub)
    TextView tvOrderSub;
    @InjectView(R.id.tvStatusName1)
    TextView tvStatusName1;
    @InjectView(R.id.ivDot1)
    ImageView ivDot1;
    @InjectView(R.id.tvStatusDate1)
    TextView tvStatusDate1;
    @InjectView(R.id.tvStatusTime1)
    TextView tvStatusTime1;
    @InjectView(R.id.rlytStatus1)
    RelativeLayout rlytStatus1;
    @InjectView(R.id.tvStatusName2)
    TextView tvStatusName2;
    @InjectView(R.id.ivDot2)
    ImageView ivDot2;
    @InjectView(R.id.tvStatusDate2)
    TextView tvStatusDate2;
    @InjectView(R.id.tvStatusTime2)
    TextView tvStatusTime2;
    @InjectView(R.id.rlytStatus2)
    RelativeLayout rlytStatus2;
    @InjectView(R.id.tvStatusName3)
    TextView tvStatusName3;
    @InjectView(R.id.ivDot3)
    ImageView ivDot3;
    @InjectView(R.id.tvStatusDate3)
    TextView tvStatusDate3;
    @InjectView(R.id.tvStatusTime3)
    TextView tvStatusTime3;
    @InjectView(R.id.rlytStatus3)
    RelativeLayout rlytStatus3;
    @InjectView(R.id.tvVoucher)
    TextView tvVoucher;
    @InjectView(R.id.tvCode)
    TextView tvCode;
    @InjectView(R.id.ivCode)
    ImageView ivCode;
    @InjectView(R.id.llytCode)
    LinearLayout llytCode;
    @InjectView(R.id.llytStatus)
    LinearLayout llytStatus;
    @InjectView(R.id.llytCodeTxt)
    LinearLayout llytCodeTxt;
    @InjectView(R.id.ivIcon)
    ImageView ivIcon;
    /**
     * Bound to the view with id tvOrderTime2; it only receives an end time when status is 0.
     */
    @InjectView(R.id.tvOrderTime2)
    Timer timer;
    @InjectView(R.id.btnCancelPay)
    TextView btnCancelPay;
    @InjectView(R.id.btnPay)
    TextView btnPay;
    @InjectView(R.id.llytBtn)
    LinearLayout llytBtn;
    @InjectView(R.id.tvGetValue)
    TextView tvGetValue;
    @InjectView(R.id.tvName)
    TextView tvName;

    private LayoutInflater layoutInflater;

    /**
     * Parsed from the json extra in mModel; data is its inner bean, and every later method reads
     * order fields through data.
     */
    private MyMemberOrder datas;
    private MyMemberOrder.DataBean data;
    /**
     * Set only when the log request succeeds; the timeline code runs after that assignment, so it
     * never sees this field unset.
     */
    private OrderLogs.DataEntity orderLogEntities;
    private NormalDialog dialog;
    private ForegroundColorSpan fColor;
    private StrikethroughSpan sSpan;
    /**
     * Item count and price total, both accumulated from zero inside mView's product loop and shown
     * once the loop ends.
     */
    private int sum;
    private float totalPrice;
    /**
     * Produces 19-character strings, so the fixed substring(0, 10) and substring(10, 19) cuts
     * later split out "yyyy-MM-dd" and " HH:mm:ss", leading space included.
     */
    private String format = "yyyy-MM-dd HH:mm:ss";
    /**
     * These empty lists are replaced in mModel by the Intent's lists, which may be null if an
     * extra is missing.
     */
    private ArrayList<String> icons = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> prices = new ArrayList<>();
    private ArrayList<String> standards = new ArrayList<>();
    private ArrayList<String> counts = new ArrayList<>();

    private ArrayList<String> ids = new ArrayList<>();
    private ArrayList<String> standardIds = new ArrayList<>();
    /**
     * One entry per product, in the same order as data's product list: 1 marks an exchange item, 2
     * marks a gift, and any other value hides the type label.
     */
    private ArrayList<Integer> types = new ArrayList<>();
    /**
     * Cached QR image; dataCode skips its request while this is non-null, and onDestroy recycles
     * it.
     */
    private Bitmap bitmapCode = null;
    /**
     * True after a successful QR response; onBackPressed checks it to decide whether back closes
     * the code panel or the screen.
     */
    boolean isShowQRCode = false;
    /**
     * Taken from the Intent and passed only to the payment screen. The log and cancel requests use
     * data.getOrderId() instead.
     */
    private String orderId;

    private long timestamp;
    /**
     * Order status code from the Intent, -1 when absent. It picks the status label, the countdown
     * (0) and which log timestamps fill the timeline rows.
     */
    private int status;
    private String imgUrl;
    private String json;
    private Bitmap bitmapIcon;
    private float value;
    /**
     * Chooses which of the two labels precedes value in tvGetValue.
     */
    private boolean isExploit;

    /**
     * Loads the status log; it reads data, so mModel must already have parsed the json extra.
     */
    @Override
    protected void mData() {
        dataOrderLogs();
    }

    @Override
    protected void mAnim() {
    }

    /**
     * Reads all state from the launching Intent and prepares the price spans. mView depends on
     * data, types and imgUrl being set here.
     */
    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_order_details_my_member;
        layoutInflater = LayoutInflater.from(cxt);
        imgUrl = pre.getString("imgUrl", "");
        i = getIntent();
        status = i.getIntExtra("status", -1);
        json = i.getStringExtra("json");
        isExploit = i.getBooleanExtra("isExploit", false);
        // Requires the json extra; Gson returns null for a null string, and the next line would
        // then throw.
        datas = new Gson().fromJson(json, MyMemberOrder.class);
        data = datas.getData();
        types = i.getIntegerArrayListExtra("types");
        icons = i.getStringArrayListExtra("icons");
        prices = i.getStringArrayListExtra("prices");
        standards = i.getStringArrayListExtra("standards");
        // Appends the single string extra to the list instead of replacing the list, unlike the
        // other extras.
        standardIds.add(i.getStringExtra("standardIds"));
        counts = i.getStringArrayListExtra("counts");
        names = i.getStringArrayListExtra("names");
        ids = i.getStringArrayListExtra("ids");
        timestamp = i.getLongExtra("timestamp", 0);
        orderId = i.getStringExtra("orderId");
        value = i.getFloatExtra("value", 0);
        // fColor and sSpan are created once and attached to every price string built in mView.
        fColor = new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick));
        sSpan = new StrikethroughSpan();
    }

    /**
     * Builds one row per ordered product, then the totals, contact and status lines. The countdown
     * is started only for status 0.
     */
    @Override
    protected void mView() {
        tvTitle.setText(getText(R.string.order_details));
        llytBtnBack.setVisibility(View.VISIBLE);
        if (isExploit)
            tvGetValue.setText("业绩: ￥" + value);
        else
            tvGetValue.setText("提成: ￥" + value);
        tvName.setText("下单人: " + data.getLinkman());
        int n = data.getOrderProducts().size();
        // Each pass inflates a row, appends it to llytContent and adds the item's quantity and
        // price to the running totals. For example, rows of 2 × 19.5 and 1 × 10.0 give sum 3 and
        // totalPrice 49.0.
        for (int i = 0; i < n; i++) {
            FrameLayout flytOrder = (FrameLayout) layoutInflater.inflate(R.layout.v_order_list, null, false);
            LinearLayout llytOrderItem = (LinearLayout) flytOrder.findViewById(R.id.llytOrderItems);
            View btn = flytOrder.findViewById(R.id.btn);
            // ivIcon and tvName here are per-row locals that shadow the injected fields of the
            // same name; those fields are not touched in the loop.
            ImageView ivIcon = (ImageView) llytOrderItem.findViewById(R.id.ivIcon);
            llytOrderItem.findViewById(R.id.orderLine);
            TextView tvName = (TextView) llytOrderItem.findViewById(R.id.tvOrderName);
            TextView tvOrderMarketPrice = (TextView) llytOrderItem.findViewById(R.id.tvOrderMarketPrice);
            TextView tvOrderCurPrice = (TextView) llytOrderItem.findViewById(R.id.tvOrderCurPrice);
            TextView tvOrderType = (TextView) llytOrderItem.findViewById(R.id.tvOrderType);
            TextView tvOrderCount = (TextView) llytOrderItem.findViewById(R.id.tvOrderCount);
            TextView tvType = (TextView) llytOrderItem.findViewById(R.id.tvType);
            llytContent.addView(flytOrder);
            final MyMemberOrder.DataBean.OrderProductsBean entity = data.getOrderProducts().get(i);
            Utils.showPic(getApplicationContext(), imgUrl + entity.getImage(), ivIcon);

            // The span starts at index 3, after the three-character label, so the strike covers
            // the currency sign and the number.
            String str = "原价:￥" + entity.getMarketPrice();
            SpannableString ss = new SpannableString(str);
            ss.setSpan(sSpan, 3, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(entity.getName());
            tvOrderMarketPrice.setText(ss);
            float price = entity.getPrice();
            str = "现价:￥" + price + "";
            SpannableString ss1 = new SpannableString(str);
            ss1.setSpan(fColor, 3, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOrderCurPrice.setText(ss1);
            tvOrderType.setText("规格:" + entity.getStandardName());
            int qty = entity.getQty();
            tvOrderCount.setText("数量:" + qty);
            // sum and totalPrice are fields, so the totals keep growing across every row of this
            // loop.
            sum = sum + qty;
            totalPrice = totalPrice + qty * price;
            // The row's click reads the product's own type from the parsed order, not the types
            // list from the Intent.
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Type 1 products first resolve a points-store URL asynchronously and open it
                    // in the callback. Other products open DetailsAct with the product id and
                    // image.
                    if (entity.getType() == 1) {//type 1：积分商品，跳转积分商城
                        dataDown.getDuibaUrl(cxt, dialogLoading, Url.productIntegral + entity.getProductId() + "/detail", dataDown, pre, new DataDown.onDuibaUrlCallBack() {
                            @Override
                            public void duibaUrlCallBack(String url) {
                                Credits.toCredits(cxt, url);
                            }
                        });
                    } else {
                        Intent i = new Intent();
                        i.putExtra("id", entity.getProductId());
                        i.putExtra("icon", entity.getImage());
                        Utils.toAct(cxt, DetailsAct.class, i);
                    }
                }
            });
            tvType.setVisibility(View.VISIBLE);
            // types.get(i) assumes the Intent's types list has at least as many entries as there
            // are products; a shorter or missing list throws here.
            if (types.get(i) == 1) { //可兑
                tvType.setText("兑换");
                // Exchange items show the price as a whole number, cast rather than rounded,
                // followed by a unit suffix. For example, 99.9 shows as 99.
                str = "现价:" + (int) price + "颜值";
                SpannableString ss2 = new SpannableString(str);
                ss2.setSpan(fColor, 3, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOrderCurPrice.setText(ss2);
            } else if (types.get(i) == 2) { //赠品
                tvType.setText("赠品");

            } else {
                tvType.setVisibility(View.GONE);
            }
        }
        // The span runs from index 1 to length − 1, so only the number is coloured. For example,
        // sum 12 gives a four-character string whose span [1, 3) covers "12".
        String str = "共" + sum + "件";
        SpannableString ss = new SpannableString(str);
        ss.setSpan(fColor, 1, str.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderTotal.setText(ss);
        // The colour span starts at fixed index 3 whatever the length of the together label.
        str = getString(R.string.together) + ":￥" + totalPrice;
        SpannableString ss2 = new SpannableString(str);
        ss2.setSpan(fColor, 3, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderTotalPrice.setText(ss2);

        // The creation time is converted to a timestamp and then formatted back with the
        // 19-character pattern.
        String time = Utils.getTime(Utils.getTime(data.getCreatedAt()), format);
        tvPeople.setText(getString(R.string.receive_people) + ": " + data.getLinkman());
        tvPhone.setText(getString(R.string.contact_phone) + ": " + data.getMobile());
        tvAdd.setText(getString(R.string.receive_add) + ": " + data.getAddress());
        tvOrderNum.setText(getString(R.string.order_num) + ": " + data.getOrderId());
        tvOrderTime.setText(getString(R.string.order_time) + ": " + time);
        tvOrderStatus.setText(getString(R.string.order_status) + ": " + OrderStatus.getStatusStr(status));
        // Only status 0 shows the button bar and the countdown.
        if (status == 0) {//待付款显示倒计时
            llytBtn.setVisibility(View.VISIBLE);
            long timestemp = Utils.getTime(data.getCreatedAt());
            // The end time is 30 × 60 × 1000 = 1,800,000 ms after the creation timestamp.
            timer.setListEndTime((30 * 60 * 1000) + timestemp, true);//订单有效期时间戳(30分钟后)
        }

    }

    @Override
    protected void mController() {

    }

    /**
     * The bound views become usable only after ButterKnife.inject returns, so code that runs
     * before that line sees these fields as null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Shows the loading dialog, GETs the order's log endpoint with the common params, and fills
     * the timeline rows on success.
     */
    private void dataOrderLogs() {
        dialogLoading.show();
        // The log and cancel URLs are built from data.getOrderId(), not from the orderId extra.
        dataDown.OkHttpGet(cxt, Url.orderLogs + data.getOrderId() + "/logs", dataDown.getParams(pre), dialogLoading, new HttpCallback(OrderDetailsMyMemberAct.this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
//将1,2,3转化为S1，S2等，由于字段名不能以数字打头，所以在这之前需要转一下
                String newStr = result.replaceFirst("\"1\":", "\"S1\":").replaceFirst("\"2\":", "\"S2\":")
                        .replaceFirst("\"3\":", "\"S3\":").replaceFirst("\"4\":", "\"S4\":").replaceFirst("\"5\":", "\"S5\":")
                        .replaceFirst("\"6\":", "\"S6\":").replaceFirst("\"-1\":", "\"S_1\":").replaceFirst("\"-2\":", "\"S_2\":")
                        .replaceFirst("\"-3\":", "\"S_3\":").replaceFirst("\"-4\":", "\"S_4\":");
                // Parses the text after the numeric status keys have been renamed, so the S1 … S_4
                // accessors can pick them up.
                OrderLogs response = new Gson().fromJson(newStr, OrderLogs.class);
                // An error result returns before any row is touched, so the timeline keeps its
                // layout defaults.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    orderLogEntities = response.getData();
                } else {
                    return;
                }

                String timeStr = "";
                // Statuses 1 to 6 all fill row 1 from the S1 log; the checks below add rows 2 and
                // 3 for later statuses.
                if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5 || status == 6) {
                    List<OrderLogs.DataEntity.Entity> times = orderLogEntities.getS1();
                    if (times != null) {
                        // Only the first entry of each log list is used, so a present but empty
                        // list would throw at get(0).
                        timeStr = "" + Utils.getTime(Utils.getTime(times.get(0).getUpdatedAt()), format);
                        tvStatusDate1.setText(timeStr.substring(0, 10));
                        tvStatusTime1.setText(timeStr.substring(10, 19));
                    }
                }

                // Row 2 takes the S3 timestamp for statuses 3 to 6.
                if (status == 3 || status == 4 || status == 5 || status == 6) {
                    List<OrderLogs.DataEntity.Entity> times = orderLogEntities.getS3();
                    if (times != null) {
                        timeStr = "" + Utils.getTime(Utils.getTime(times.get(0).getUpdatedAt()), format);
                        tvStatusDate2.setText(timeStr.substring(0, 10));
                        tvStatusTime2.setText(timeStr.substring(10, 19));
                    }
                }

                // Row 3 is filled from S6 only when the status is exactly 6.
                if (status == 6) {
                    List<OrderLogs.DataEntity.Entity> times = orderLogEntities.getS6();
                    if (times != null) {
                        timeStr = "" + Utils.getTime(Utils.getTime(times.get(0).getUpdatedAt()), format);
                        tvStatusDate3.setText(timeStr.substring(0, 10));
                        tvStatusTime3.setText(timeStr.substring(10, 19));
                    }
                }

                // For -3 and -4, row 1 comes from S1. Row 2 appears with its own label, green text
                // and dot only if an S3 log exists. Row 3 takes S_3 or S_4 to match the status.
                if (status == -3 || status == -4) {
                    List<OrderLogs.DataEntity.Entity> times = orderLogEntities.getS1();
                    if (times != null) {
                        timeStr = "" + Utils.getTime(Utils.getTime(times.get(0).getUpdatedAt()), format);
                        tvStatusDate1.setText(timeStr.substring(0, 10));
                        tvStatusTime1.setText(timeStr.substring(10, 19));
                    }
                    times = orderLogEntities.getS3();
                    if (times == null) {
                        rlytStatus2.setVisibility(View.GONE);
                    } else {
                        rlytStatus2.setVisibility(View.VISIBLE);
                        tvStatusName2.setText("已出库");
                        tvStatusName2.setTextColor(ContextCompat.getColor(cxt, R.color.green));
                        ivDot2.setBackgroundResource(R.mipmap.dot1);
                        timeStr = "" + Utils.getTime(Utils.getTime(times.get(0).getUpdatedAt()), format);
                        tvStatusDate2.setText(timeStr.substring(0, 10));
                        tvStatusTime2.setText(timeStr.substring(10, 19));
                    }
                    if (status == -3) {
                        times = orderLogEntities.getS_3();
                        if (times == null) {
                            timeStr = "";
                        } else {
                            timeStr = "" + Utils.getTime(Utils.getTime(times.get(0).getUpdatedAt()), format);
                        }
                    } else if (status == -4) {
                        times = orderLogEntities.getS_4();
                        if (times == null) {
                            timeStr = "";
                        } else {
                            timeStr = "" + Utils.getTime(Utils.getTime(times.get(0).getUpdatedAt()), format);
                        }
                    }
                    // Row 3 is written only when the matching log list was present; otherwise its
                    // date and time views keep their previous text.
                    if (times == null || times.equals("")) {
                    } else {
                        tvStatusDate3.setText(timeStr.substring(0, 10));
                        tvStatusTime3.setText(timeStr.substring(10, 19));
                    }

                }

            }
        });


    }

    /**
     * Builds the confirmation dialog once and reuses it; later calls just show the existing
     * instance.
     */
    private void mDialog() {
        if (dialog == null) {
            dialog = new NormalDialog(cxt);
            // Confirming dismisses the dialog before sending the cancel request.
            OnBtnClickL onBtnClickL = new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    cancelOrder();
                }
            };
            Mdialog.mDialogNormal(cxt, dialog, cxt.getString(R.string.sure_cancel_order), onBtnClickL);
        } else {
            dialog.show();
        }
    }


    /**
     * Requests a QR image for the given code, only when none is cached yet, and shows it at half
     * the screen width in both dimensions.
     */
    private void dataCode(String code) {
        if (bitmapCode == null) {
            //二维码
            dialogLoading.show();
            HashMap<String, String> hashMap = dataDown.getParams(pre);
            hashMap.put("codes", code);
            dataDown.OkHttpPost(cxt, Url.qrcode, hashMap, dialogLoading, new HttpCallback(OrderDetailsMyMemberAct.this, dialogLoading, true) {
                @Override
                public void success(String result) {
                    super.success(result);
                    QRCode response = new Gson().fromJson(result, QRCode.class);
                    if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                        //显示二维码
                        try {
                            isShowQRCode = true;
                            // Drops the first 21 characters of the returned string and decodes the
                            // remainder as Base64 into a bitmap. Any exception during the decode
                            // is swallowed.
                            String str = response.getData().substring(21);
                            bitmapCode = Utils.Base642Bitmap(str.getBytes("UTF-8"));
                            ivCode.setImageBitmap(bitmapCode);
                            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(getWidth() / 2, getWidth() / 2);
                            ivCode.setLayoutParams(lllp);
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
    }

    /**
     * POSTs the cancel request for the current order and leaves the screen only when the server
     * reports success.
     */
    private void cancelOrder() {
        dialogLoading.show();
        dataDown.OkHttpPost(cxt, Url.cancelOrder + data.getOrderId() + "/cancel", dataDown.getParams(pre), dialogLoading, new HttpCallback(OrderDetailsMyMemberAct.this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                CancelOrder response = new Gson().fromJson(result, CancelOrder.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    back();
                }
            }
        });
    }

    /**
     * While the QR panel is flagged as shown, back hides that panel and clears the flag instead of
     * leaving. The next press then leaves.
     */
    @Override
    public void onBackPressed() {
        if (isShowQRCode) {
            isShowQRCode = false;
            llytCode.setVisibility(View.GONE);
        } else
            back();
    }

    /**
     * Recycles any held bitmaps before the base teardown so their pixel memory is freed with the
     * screen.
     */
    @Override
    protected void onDestroy() {
        if (bitmapCode != null && !bitmapCode.isRecycled()) {
            bitmapCode.recycle();
            bitmapCode = null;

        }
        if (bitmapIcon != null && !bitmapIcon.isRecycled()) {
            bitmapIcon.recycle();
            bitmapIcon = null;

        }
        super.onDestroy();
    }

    /**
     * Shared handler for the two buttons, which are told apart by view id.
     */
    @OnClick({R.id.btnCancelPay, R.id.btnPay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancelPay:
                mDialog();
                break;
            case R.id.btnPay:
                Intent i = new Intent();
                // The payment screen receives the orderId extra from the Intent rather than data's
                // order id.
                i.putExtra("orderId", orderId);
                Utils.toAct(cxt, OrderPayAct.class, i);
                break;
        }
    }
}
