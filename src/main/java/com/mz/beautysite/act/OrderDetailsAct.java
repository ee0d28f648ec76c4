/*
 * Shows one order: its items, totals, delivery contact, status progress, redemption code, and the
 * pay, cancel and share actions. mModel reads the order from intent extras. When those lack
 * createdAt, getDataDetail fetches the order and overwrites the same fields and parallel lists
 * before calling setUI. mView and mData both branch on createdAt. With it, the page is built at
 * once and only the order logs are requested. Without it, the content stays hidden until the
 * detail request builds the page and then asks for the logs. dataOrderLogs fills in the dates of
 * the progress steps that setUI has already labeled.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.mz.beautysite.model.OrderDetail;
import com.mz.beautysite.model.OrderLogs;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.model.QRCode;
import com.mz.beautysite.utils.Credits;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.OrderStatus;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.Mdialog;
import com.mz.beautysite.widgets.Timer;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 订单详情
 */
public class OrderDetailsAct extends BaseAct {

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
     * Bound to the id tvOrderTime2; setUI starts it only for status 0, with an end time 30 minutes
     * after creation.
     */
    @InjectView(R.id.tvOrderTime2)
    Timer timer;
    @InjectView(R.id.btnCancelPay)
    TextView btnCancelPay;
    @InjectView(R.id.btnPay)
    TextView btnPay;
    @InjectView(R.id.llytBtn)
    LinearLayout llytBtn;
    @InjectView(R.id.tvHintCode)
    TextView tvHintCode;
    @InjectView(R.id.tvDiscountPrice)
    TextView tvDiscountPrice;
    @InjectView(R.id.tvSDiscountPrice)
    TextView tvSDiscountPrice;
    @InjectView(R.id.ivShareRedPackage)
    ImageView ivShareRedPackage;
    @InjectView(R.id.tvPostage)
    TextView tvPostage;
    @InjectView(R.id.tvOrderRemark)
    TextView tvOrderRemark;

    private LayoutInflater layoutInflater;
    /**
     * Used for every displayed time. dataOrderLogs cuts the 19-character result at offsets 10 and
     * 19, so changing this pattern means changing those substrings too.
     */
    private String format = "yyyy-MM-dd HH:mm:ss";
    /**
     * Running total of item quantities. setUI adds each row's count and shows the sum as the item
     * total; it starts at 0 and is never cleared.
     */
    private int sum;
    /**
     * Order status code that drives every branch in setUI and dataOrderLogs. 0 awaits payment, 1
     * to 6 are progress states, and -3 and -4 are refunds. It is -1 when the intent carries no
     * status.
     */
    private int status;
    private long timestamp;
    /**
     * icons through types are parallel lists: index i in each describes the i-th ordered item.
     * setUI reads all of them at the same index up to ids.size(), so each must be at least that
     * long.
     */
    private ArrayList<String> icons = new ArrayList<>();
    /**
     * Prefix from preferences, joined to each relative icon path before the image is loaded.
     */
    private String imgUrl;
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> prices = new ArrayList<>();
    private ArrayList<String> pricesMarket = new ArrayList<>();
    private ArrayList<String> standards = new ArrayList<>();
    private ArrayList<String> counts = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();
    private ArrayList<String> standardIds = new ArrayList<>();
    private ArrayList<Integer> types = new ArrayList<>();
    private String createdAt;
    private String linkman;
    private String mobile;
    private String address;
    private float totalPostage;//运费
    private int provinceId;//省份id
    /**
     * Of these prices, setUI shows curPrice plus totalPostage as the amount due and shows
     * discountPrice as a negative line; totalPrice is stored but not displayed here.
     */
    private float totalPrice;
    private float discountPrice;
    private float curPrice;
    private String orderId;
    private ForegroundColorSpan fColor;
    private StrikethroughSpan sSpan;
    /**
     * Caches the decoded redemption QR image, so dataCode requests it only while this is null;
     * onDestroy recycles it.
     */
    private Bitmap bitmapCode = null;
    private String code;
    private String remark;
    private NormalDialog dialog;
    private float balanceOrder;//余额支付
    String icon, name, introduction, url;//分享
    private String calPostage; // 计算运费
    private ShareAction shareAction;
    private Bitmap bitmapIcon;
    /**
     * Parsed order logs, keyed by status; set only when the logs response reports success.
     */
    private OrderLogs.DataEntity orderLogEntities;
    /**
     * Compared with "0" in setUI, so it must be non-null by then, whether it came from the intent
     * or the detail request.
     */
    private String isAddType;
    private float sDiscountPrice;
    private double sDiscount;


    /**
     * Shows the loading dialog before either request. If the intent already carried the order,
     * mView has built the page and only the logs are missing. Otherwise the full detail is
     * fetched, and that request chains into the logs.
     */
    @Override
    protected void mData() {
        dialogLoading.show();
        if (null == createdAt) {
            getDataDetail();
        } else {
            dataOrderLogs();
        }
    }

    @Override
    protected void mView() {
        tvTitle.setText(getText(R.string.order_details));
        llytBtnBack.setVisibility(View.VISIBLE);

        // Without createdAt the lists are not filled yet, so the content is hidden; setUI makes it
        // visible again at its end once getDataDetail has data.
        if (null != createdAt) {
            setUI();
        } else {
            flytContent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void mController() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; the bound view fields can be used only from this point on.
        ButterKnife.inject(this);
    }

    /**
     * Reads every order value from the launching intent. Missing extras fall back to -1 for
     * status, 0 for numbers, and null for strings and lists. The color and strikethrough spans
     * built at the end are shared by every price label in setUI.
     */
    @Override
    protected void mModel() {
        mPageName = getRunningActName(cxt);
        mLayoutResID = R.layout.act_order_details;
        layoutInflater = LayoutInflater.from(cxt);
        imgUrl = pre.getString("imgUrl", "");

        i = getIntent();
        status = i.getIntExtra("status", -1);
        types = i.getIntegerArrayListExtra("types");
        icons = i.getStringArrayListExtra("icons");
        prices = i.getStringArrayListExtra("prices");
        pricesMarket = i.getStringArrayListExtra("pricesMarket");
        standards = i.getStringArrayListExtra("standards");
        // Unlike the other lists, this one is a single string extra wrapped in a one-element list.
        standardIds.add(i.getStringExtra("standardIds"));
        counts = i.getStringArrayListExtra("counts");
        names = i.getStringArrayListExtra("names");
        ids = i.getStringArrayListExtra("ids");
        timestamp = i.getLongExtra("timestamp", 0);
        orderId = i.getStringExtra("orderId");
        createdAt = i.getStringExtra("createdAt");
        linkman = i.getStringExtra("linkman");
        mobile = i.getStringExtra("mobile");
        address = i.getStringExtra("address");
        code = i.getStringExtra("code");
        totalPostage = i.getFloatExtra("totalPostage", 0);
        balanceOrder = i.getFloatExtra("balanceOrder", 0);
        isAddType = i.getStringExtra("isAddType");
        provinceId = i.getIntExtra("provinceId", 0);
        totalPrice = i.getFloatExtra("totalPrice", 0);
        discountPrice = i.getFloatExtra("discountPrice", 0);
        curPrice = i.getFloatExtra("curPrice", 0);
        sDiscount = i.getDoubleExtra("sDiscount", 0);
        sDiscountPrice = i.getFloatExtra("sDiscountPrice", 0);
        remark = i.getStringExtra("remark");

        fColor = new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick));
        sSpan = new StrikethroughSpan();
        // One ShareAction is built here and reconfigured by each share call.
        shareAction = new ShareAction(this);
    }

    /**
     * Builds the page from the fields. It inflates one row per entry of ids, then fills the
     * totals, contact and order lines, the optional remark, postage and discount lines, and the
     * redemption code. Finally it sets the status header and the three-step progress chosen by
     * status. It needs all the parallel lists filled and ends by showing flytContent.
     */
    private void setUI() {
        int n = ids.size();
        for (int i = 0; i < n; i++) {
            // Inflated with no parent and attached by addView below, so each row is a new view
            // appended after the previous one.
            FrameLayout flytOrder = (FrameLayout) layoutInflater.inflate(R.layout.v_order_list, null, false);
            LinearLayout llytOrderItem = (LinearLayout) flytOrder.findViewById(R.id.llytOrderItems);
            View btn = flytOrder.findViewById(R.id.btn);
            ImageView ivIcon = (ImageView) llytOrderItem.findViewById(R.id.ivIcon);
            llytOrderItem.findViewById(R.id.orderLine);
            TextView tvName = (TextView) llytOrderItem.findViewById(R.id.tvOrderName);
            TextView tvOrderMarketPrice = (TextView) llytOrderItem.findViewById(R.id.tvOrderMarketPrice);
            TextView tvOrderCurPrice = (TextView) llytOrderItem.findViewById(R.id.tvOrderCurPrice);
            TextView tvOrderType = (TextView) llytOrderItem.findViewById(R.id.tvOrderType);
            TextView tvOrderCount = (TextView) llytOrderItem.findViewById(R.id.tvOrderCount);
            TextView tvType = (TextView) llytOrderItem.findViewById(R.id.tvType);

            llytContent.addView(flytOrder);

            // Stores the row index as a string so the click handler can recover it; the third row
            // gets "2" and its tap looks up ids.get(2).
            btn.setTag(i + "");
            Utils.showPic(getApplicationContext(), imgUrl + icons.get(i), ivIcon);
            String str = "原价:￥" + pricesMarket.get(i);
            SpannableString ss = new SpannableString(str);
            // The span starts at index 3, after the three-character label. For "99.0" the text
            // "原价:￥99.0" has length 8, so the strikethrough covers "￥99.0".
            ss.setSpan(sSpan, 3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(names.get(i));
            tvOrderMarketPrice.setText(ss);
            float price = Float.valueOf(prices.get(i));
            // The string is parsed and printed back as a float, so "12" shows as "现价:￥12.0"; the
            // color span again starts after the label at index 3.
            str = "现价:￥" + price + "";
            SpannableString ss1 = new SpannableString(str);
            ss1.setSpan(fColor, 3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvOrderCurPrice.setText(ss1);
            tvOrderType.setText("规格:" + standards.get(i));
            int qty = Integer.valueOf(counts.get(i));
            tvOrderCount.setText("数量:" + qty);
            // Adds the parsed quantity to the order-wide count; a count that is not an integer
            // throws from Integer.valueOf.
            sum += qty;

            // 每件OnClick
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = Integer.valueOf(v.getTag() + "");
                    String id = ids.get(pos);
                    // Type 1 items ask dataDown for a redirect URL built from productIntegral, the
                    // id and "/detail", then open it through Credits.toCredits in the callback.
                    // Any other type opens DetailsAct with the product id and icon.
                    if (types.get(pos) == 1) { // 去兑吧
                        dataDown.getDuibaUrl(cxt, dialogLoading, Url.productIntegral + id + "/detail",
                                dataDown, pre, new DataDown.onDuibaUrlCallBack() {
                                    @Override
                                    public void duibaUrlCallBack(String url) {
                                        Credits.toCredits(cxt, url);
                                    }
                                });
                    } else { // 去本地
                        Intent intent = new Intent();
                        intent.putExtra("id", id);
                        intent.putExtra("icon", icons.get(pos));
                        Utils.toAct(cxt, DetailsAct.class, intent);
                    }
                }
            });
            tvType.setVisibility(View.VISIBLE);
            // Type 1 replaces the price label with whole points, truncating the float: 150.0
            // becomes "现价:150颜值". Type 2 only changes the tag text, and every other type hides the
            // tag.
            if (types.get(i) == 1) { // 兑换商品
                tvType.setText("兑换");
                str = "现价:" + (int) price + "颜值";
                SpannableString ss2 = new SpannableString(str);
                ss2.setSpan(fColor, 3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOrderCurPrice.setText(ss2);

            } else if (types.get(i) == 2) { // 赠品
                tvType.setText("赠品");
            } else { // 普通商品
                tvType.setVisibility(View.GONE);
            }
        }

        String str = "共" + sum + "件";
        SpannableString ss = new SpannableString(str);
        // The color spans from index 1 to length-1, covering just the number: for sum 3 the text
        // "共3件" has length 3, so only "3" is colored.
        ss.setSpan(fColor, 1, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderTotal.setText(ss);
        // The amount shown is curPrice plus postage, formatted by Utils.getFloatFormat; 88.5 plus
        // 10 formats 98.5.
        str = getString(R.string.together) + ":￥" + Utils.getFloatFormat(curPrice + totalPostage);
        SpannableString ss2 = new SpannableString(str);
        ss2.setSpan(fColor, 3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderTotalPrice.setText(ss2);

        // createdAt is first parsed to milliseconds, then formatted with the shared pattern.
        String time = Utils.getTime(Utils.getTime(createdAt), format);

        tvPeople.setText(getString(R.string.receive_people) + ": " + linkman);
        tvPhone.setText(getString(R.string.contact_phone) + ": " + mobile);
        tvAdd.setText(getString(R.string.receive_add) + ": " + address);

        tvOrderNum.setText(getString(R.string.order_num) + ": " + orderId);
        tvOrderTime.setText(getString(R.string.order_time) + ": " + time);
        tvOrderStatus.setText(getString(R.string.order_status) + ": " + OrderStatus.getStatusStr(status));

        // The remark line is shown only for a non-empty remark; otherwise it keeps its layout
        // visibility. The postage and discount lines below follow the same rule, needing a value
        // above zero.
        if (null != remark && remark.length() > 0) {
            tvOrderRemark.setVisibility(View.VISIBLE);
            tvOrderRemark.setText("订单备注: " + remark);
        }

        if (totalPostage > 0) { // 有运费
            tvPostage.setVisibility(View.VISIBLE);
            tvPostage.setText("运费: " + totalPostage);
        }
        if (discountPrice > 0) {//有优惠券
            tvDiscountPrice.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText(getString(R.string.discountPrice) + ": -" + discountPrice);
        }
        if (sDiscountPrice > 0) { // 大使折扣
            tvSDiscountPrice.setVisibility(View.VISIBLE);
            tvSDiscountPrice.setText("大使折扣: -" + sDiscountPrice);
        }

        // isAddType must be non-null here, since equals is called on it.
        if (isAddType.equals("0")) {//0 商家地址信息，页面显示兑换码信息
            setCode();
        }

        if (status == 0) {

            llytBtn.setVisibility(View.VISIBLE);

            //待付款状态下，启动定时器，距离结束时间
            //订单创建时间+30分后，订单无效
            long timestemp = Utils.getTime(createdAt);
            // The countdown ends 1,800,000 ms after the creation time: an order created at T
            // milliseconds expires at T + 1,800,000.
            timer.setListEndTime(timestemp + 30 * 60 * 1000, true);
        }
        // Statuses 1 to 6 all mark step one as paid. The later checks refine steps two and three;
        // the step-two check comes after the status-6 block so it can turn that step green.
        if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5
                || status == 6) {

            llytStatus.setVisibility(View.VISIBLE);
            tvStatusName1.setText("付款成功");
            tvStatusName1.setTextColor(ContextCompat.getColor(cxt, R.color.green));
            ivDot1.setBackgroundResource(R.mipmap.dot1);
            // For 1 and 2, steps two and three stay grey with the grey dot.
            if (status == 1 || status == 2) {

                bitmapIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_status_order_finish);
                ivIcon.setImageBitmap(bitmapIcon);

                tvOrderName.setText("订单已付款");
                tvOrderSub.setText("恭喜你付款成功");
                tvStatusName2.setText("待出库");
                tvStatusName2.setTextColor(ContextCompat.getColor(cxt, R.color.black_B3B3B3));

                tvStatusName3.setText("待送达");
                tvStatusName3.setTextColor(ContextCompat.getColor(cxt, R.color.black_B3B3B3));

                ivDot2.setBackgroundResource(R.mipmap.dot2);
                ivDot3.setBackgroundResource(R.mipmap.dot2);

            }
            // For 3 to 5, step three stays grey and its date and time are cleared, because
            // dataOrderLogs fills step three only for 6 and the refunds.
            if (status == 3 || status == 4 || status == 5) {

                bitmapIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_status_head);
                ivIcon.setImageBitmap(bitmapIcon);

                tvOrderName.setText(getString(R.string.order_stock_removal));
                if (isAddType.equals("0")) {//0 商家地址信息，页面显示兑换码信息
                    tvOrderSub.setText(getString(R.string.order_sub_info));
                } else {
                    tvOrderSub.setText("");
                }
                tvStatusName3.setText("待送达");
                tvStatusName3.setTextColor(ContextCompat.getColor(cxt, R.color.black_B3B3B3));
                ivDot3.setBackgroundResource(R.mipmap.dot2);
                tvStatusDate3.setText("");
                tvStatusTime3.setText("");
            }
            if (status == 6) {
                tvOrderName.setText("订单已完成");
                tvOrderSub.setText(getString(R.string.thanks));
                tvStatusName3.setText("已送达");
                tvStatusName3.setTextColor(ContextCompat.getColor(cxt, R.color.green));
                ivDot3.setBackgroundResource(R.mipmap.dot1);

                bitmapIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_status_finish);
                ivIcon.setImageBitmap(bitmapIcon);
            }
            // Statuses 3 to 6 all turn step two green, since each implies the order left stock.
            if (status == 3 || status == 4 || status == 5 || status == 6) {
                tvStatusName2.setText("已出库");
                tvStatusName2.setTextColor(ContextCompat.getColor(cxt, R.color.green));
                ivDot2.setBackgroundResource(R.mipmap.dot1);
            }
        }
        // Refunds hide step two here. dataOrderLogs shows it again when a status-3 log exists,
        // which is why that request is made after setUI.
        if (status == -3 || status == -4) {

            rlytStatus2.setVisibility(View.GONE);
            llytStatus.setVisibility(View.VISIBLE);
            tvOrderSub.setText(getString(R.string.thanks));

            ivDot1.setBackgroundResource(R.mipmap.dot1);
            tvStatusName1.setText("已付款");
            tvStatusName1.setTextColor(ContextCompat.getColor(cxt, R.color.green));

            if (status == -3) {
                tvOrderName.setText("订单退款中");

                bitmapIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_status_order_refund_finish);
                ivIcon.setImageBitmap(bitmapIcon);

                tvStatusName3.setText("退款中");
                tvStatusName3.setTextColor(ContextCompat.getColor(cxt, R.color.green));
                ivDot3.setBackgroundResource(R.mipmap.dot1);
            }
            if (status == -4) {
                tvOrderName.setText("订单已退款");
                bitmapIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_status_order_refund_finish);
                ivIcon.setImageBitmap(bitmapIcon);

                tvStatusName3.setText("已退款");
                tvStatusName3.setTextColor(ContextCompat.getColor(cxt, R.color.green));
                ivDot3.setBackgroundResource(R.mipmap.dot1);
            }
        }
        // The share icon appears only for statuses 1 to 5, which excludes pending payment,
        // completed and refunded orders.
        if (status > 0 && status < 6) {
            ivShareRedPackage.setVisibility(View.VISIBLE);
        }

        // Shown last, so the page appears only after every field has been filled.
        flytContent.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the voucher only when code is non-null and not "0". The hint appears only when
     * OrderStatus maps status to "待收货". Tapping tvCode pops up llytCode with the QR image, and
     * tapping llytCode hides it again.
     */
    private void setCode() {
        if (code != null && !code.equals("0")) {

            String statusStr = OrderStatus.getStatusStr(status);
            if (statusStr.equals("待收货")) {
                tvHintCode.setVisibility(View.VISIBLE);
            }
            llytCodeTxt.setVisibility(View.VISIBLE);

            tvVoucher.setText("凭证券: " + code);

            tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scale and alpha are zeroed before the view becomes visible, so the 500 ms
                    // animation grows it from nothing instead of flashing it at full size.
                    llytCode.setScaleY(0);
                    llytCode.setScaleX(0);
                    llytCode.setAlpha(0);
                    llytCode.setVisibility(View.VISIBLE);
                    llytCode.animate().scaleX(1).scaleY(1).alpha(1)
                            .setDuration(500).start();
                    // dataCode requests the image only on the first tap; later taps reuse
                    // bitmapCode, which is already set on ivCode.
                    dataCode(code);
                }
            });

            llytCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llytCode.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Fetches the order's status logs and writes the date and time of each step that setUI
     * labeled. It reads the first log entry for each status: status 1 for step one, 3 for step
     * two, and 6, -3 or -4 for step three.
     */
    private void dataOrderLogs() {
        dataDown.OkHttpGet(cxt, Url.orderLogs + orderId + "/logs", dataDown.getParams(pre),
                dialogLoading, new HttpCallback(this, dialogLoading, true) {
                    @Override
                    public void success(String result) {
                        super.success(result);
                        // 数字键名改为可映射的字段名
                        result = result.replaceFirst("\"1\":", "\"S1\":");
                        result = result.replaceFirst("\"2\":", "\"S2\":");
                        result = result.replaceFirst("\"3\":", "\"S3\":");
                        result = result.replaceFirst("\"4\":", "\"S4\":");
                        result = result.replaceFirst("\"5\":", "\"S5\":");
                        result = result.replaceFirst("\"6\":", "\"S6\":");
                        // The negative keys are rewritten separately; the earlier "\"1\":" pattern
                        // cannot touch "\"-1\":" because it needs the quote directly before the
                        // digit. replaceFirst changes only the first occurrence of each key.
                        result = result.replaceFirst("\"-1\":", "\"S_1\":");
                        result = result.replaceFirst("\"-2\":", "\"S_2\":");
                        result = result.replaceFirst("\"-3\":", "\"S_3\":");
                        result = result.replaceFirst("\"-4\":", "\"S_4\":");
                        OrderLogs response = new Gson().fromJson(result, OrderLogs.class);
                        // orderLogEntities is assigned only on a successful result. If nothing was
                        // ever assigned, the method returns and the steps keep the text setUI gave
                        // them.
                        if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                            orderLogEntities = response.getData();
                        }
                        if (orderLogEntities == null) {
                            return;
                        }
                        List<OrderLogs.DataEntity.Entity> times;
                        String timeStr = "";
                        if (status == 1 || status == 2 || status == 3 ||
                                status == 4 || status == 5 || status == 6) {
                            times = orderLogEntities.getS1();
                            if (times != null) {
                                // With the pattern yyyy-MM-dd HH:mm:ss the formatted time has 19
                                // characters. The first 10 are the date, and characters 10 to 18
                                // are the separating space plus the clock time.
                                timeStr = "" + Utils.getTime(Utils.getTime(times.get(0).getUpdatedAt()), format);
                                tvStatusDate1.setText(timeStr.substring(0, 10));
                                tvStatusTime1.setText(timeStr.substring(10, 19));
                            }
                        }

                        if (status == 3 || status == 4 || status == 5 || status == 6) {
                            times = orderLogEntities.getS3();
                            if (times != null) {
                                timeStr = "" + Utils.getTime(Utils.getTime(times.get(0).getUpdatedAt()), format);
                                tvStatusDate2.setText(timeStr.substring(0, 10));
                                tvStatusTime2.setText(timeStr.substring(10, 19));
                            }
                        }

                        if (status == 6) {
                            times = orderLogEntities.getS6();
                            if (times != null) {
                                timeStr = "" + Utils.getTime(Utils.getTime(times.get(0).getUpdatedAt()), format);
                                tvStatusDate3.setText(timeStr.substring(0, 10));
                                tvStatusTime3.setText(timeStr.substring(10, 19));
                            }
                        }

                        // For refunds, step one uses the status-1 log. Step two is shown only when
                        // a status-3 log exists, and step three uses the -3 or -4 log that matches
                        // the current status.
                        if (status == -3 || status == -4) {
                            times = orderLogEntities.getS1();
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
                            // Step three gets a date only when a log list was found; with none,
                            // timeStr stays empty and the substrings are never taken.
                            if (null != times && !times.equals("")) {
                                tvStatusDate3.setText(timeStr.substring(0, 10));
                                tvStatusTime3.setText(timeStr.substring(10, 19));
                            }
                        }
                    }
                });
    }

    /**
     * Handles both bottom buttons: cancel asks for confirmation first, and pay opens OrderPayAct
     * with the order id, balance and discount.
     */
    @OnClick({R.id.btnCancelPay, R.id.btnPay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancelPay:
                mDialog();
                break;
            case R.id.btnPay:
                Intent intent = new Intent();
                intent.putExtra("orderId", orderId);
                intent.putExtra("balanceOrder", balanceOrder);
                intent.putExtra("discountPrice", discountPrice);
                Utils.toAct(cxt, OrderPayAct.class, intent);
                break;
        }
    }

    private void getCalPostage(int provinceId, float totalPrice, final Intent intent) {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("provinceId", provinceId + "");
        hashMap.put("totalPrice", totalPrice + "");
        dataDown.OkHttpGet(cxt, Url.calPostage, hashMap, dialogLoading,
                new HttpCallback(cxt, dialogLoading, true) {
                    @Override
                    public void success(String result) {
                        super.success(result);
                        Public response = new Gson().fromJson(result, Public.class);
                        if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                            calPostage = response.getData();
                            intent.putExtra("calPostage", calPostage);
                            Utils.toAct(cxt, OrderPayAct.class, intent);
                        }
                    }
                });
    }

    /**
     * The dialog is built and passed to Mdialog.mDialogNormal only once; later taps call show() on
     * the same instance.
     */
    private void mDialog() {
        if (null == dialog) {
            dialog = new NormalDialog(cxt);
            OnBtnClickL onBtnClickL = new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    // The dialog is closed before the cancel request starts, so the loading dialog
                    // shown by cancelOrder is not hidden behind it.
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
     * Requests the QR image for the code only while no bitmap is cached. On success it decodes the
     * image, sets it on ivCode and sizes the view to a square of half the width. Any exception
     * while decoding is swallowed, leaving the image empty.
     */
    private void dataCode(String code) {
        if (null == bitmapCode) {
            dialogLoading.show();
            HashMap<String, String> hashMap = dataDown.getParams(pre);
            hashMap.put("codes", code);
            dataDown.OkHttpPost(cxt, Url.qrcode, hashMap, dialogLoading,
                    new HttpCallback(this, dialogLoading, true) {
                        @Override
                        public void success(String result) {
                            super.success(result);
                            QRCode response = new Gson().fromJson(result, QRCode.class);
                            if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                                try {
                                    String qrcode = response.getData();
                                    // Drops the first 21 characters of the returned data; only the
                                    // rest is Base64-decoded into the bitmap.
                                    qrcode = qrcode.substring(21);
                                    bitmapCode = Utils.Base642Bitmap(qrcode.getBytes("UTF-8"));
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
     * Posts the cancel request for this order and leaves the screen through back() when the server
     * reports success; on failure the page stays.
     */
    private void cancelOrder() {
        dialogLoading.show();
        dataDown.OkHttpPost(cxt, Url.cancelOrder + orderId + "/cancel",
                dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, true) {
                    @Override
                    public void success(String result) {
                        super.success(result);
                        CancelOrder response = new Gson().fromJson(result, CancelOrder.class);
                        if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                            OrderDetailsAct.this.back();
                        }
                    }
                });
    }

    /**
     * A visible QR overlay is closed first, so Back leaves the screen only when the overlay is
     * hidden.
     */
    @Override
    public void onBackPressed() {
        if (llytCode.isShown()) {
            llytCode.setVisibility(View.GONE);
        } else {
            back();
        }
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void onDestroy() {
        // Both bitmaps are recycled and cleared before super.onDestroy. The isRecycled check keeps
        // a second recycle from running on an already recycled bitmap.
        if (null != bitmapCode && !bitmapCode.isRecycled()) {
            bitmapCode.recycle();
            bitmapCode = null;
        }
        if (null != bitmapIcon && !bitmapIcon.isRecycled()) {
            bitmapIcon.recycle();
            bitmapIcon = null;
        }
        super.onDestroy();
    }

    /**
     * Bound only to the share icon, which setUI shows for statuses 1 to 5; it always shares to
     * WeChat.
     */
    @OnClick(R.id.ivShareRedPackage)
    public void onClick() {
        share(SHARE_MEDIA.WEIXIN);
    }

    /**
     * 分享
     */
    private UMShareAPI mShareAPI;

    /**
     * Reads the share title, text, image and base URL from preferences and appends orderId to form
     * the link. It reconfigures the shared ShareAction and hands the loading dialog to the sharing
     * library's config. It then starts the share and reports it to the server at once.
     */
    private void share(SHARE_MEDIA type) {
        url = pre.getString("shareOrder_url", "") + orderId;
        name = pre.getString("shareOrder_title", "");
        introduction = pre.getString("shareOrder_text", "");
        icon = pre.getString("shareOrder_image", "");
        UMImage umImage = new UMImage(cxt, icon);
        shareAction.setPlatform(type).withText(introduction).withTitle(name).withTargetUrl(url).withMedia(umImage);
        mShareAPI = UMShareAPI.get(OrderDetailsAct.this);
        Config.dialog = dialogLoading;
        mShareAPI.doShare(OrderDetailsAct.this, shareAction, umShareListener);
        // Runs as soon as the share starts, without waiting for umShareListener, so the server is
        // told even when the share later fails or is canceled.
        orderShare();
    }

    /**
     * Reports each share outcome (success, error or cancel) with a short toast.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(cxt, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(cxt, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(cxt, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Posts the order id to the share endpoint; the response is only passed to the base callback's
     * success handling.
     */
    private void orderShare() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("orderId", orderId);
        dataDown.OkHttpPost(cxt, Url.orderShare, hashMap, dialogLoading,
                new HttpCallback(cxt, dialogLoading, true) {
                    @Override
                    public void success(String result) {
                        super.success(result);
                    }
                });
    }

    /**
     * 获取订单详情
     */
    private void getDataDetail() {
        // Fetches the full order when the intent did not carry it. On success it overwrites every
        // order field and rebuilds the parallel lists from the returned products, then builds the
        // page and requests the logs. On a failed result or a network error it closes the loading
        // dialog.
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.orderDetail + orderId + "/detail", hashMap, dialogLoading,
                new HttpCallback(cxt, dialogLoading, false) {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        // The loading dialog is dismissed explicitly after the base error
                        // handling, so it does not stay on screen when the request fails.
                        dialogLoading.dismiss();
                    }

                    @Override
                    public void success(String result) {
                        super.success(result);
                        OrderDetail response = new Gson().fromJson(result, OrderDetail.class);
                        if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                            OrderDetail.DataBean item = response.getData();
                            List<OrderDetail.DataBean.OrderProductsBean> orderProductsBeans = item.getOrderProducts();
                            // These assignments replace whatever mModel read from the intent, so
                            // setUI then works only from server data.
                            status = item.getStatus();
                            timestamp = Utils.getTime(item.getCreatedAt()) + 18000000L;
                            orderId = "" + item.getOrderId();
                            createdAt = item.getCreatedAt();
                            linkman = item.getLinkman();
                            mobile = item.getMobile();
                            address = item.getAddress();
                            code = item.getCode();
                            balanceOrder = item.getBalance();
                            isAddType = "" + item.getAddressType();
                            provinceId = item.getProvinceId();
                            totalPrice = item.getTotalPrice();
                            discountPrice = item.getDiscountPrice();
                            curPrice = item.getCurrPrice();
                            sDiscountPrice = item.getSeniorDiscountPrice();
                            // The stored value is the complement of the returned rate: a rate of
                            // 0.9 gives 0.1.
                            sDiscount = 1.0F - item.getSeniorDiscount();
                            remark = item.getRemark();
                            // New lists are created rather than appended to, so leftovers from the
                            // intent cannot misalign the indexes setUI reads in parallel.
                            icons = new ArrayList<>();
                            names = new ArrayList<>();
                            prices = new ArrayList<>();
                            pricesMarket = new ArrayList<>();
                            standards = new ArrayList<>();
                            counts = new ArrayList<>();
                            ids = new ArrayList<>();
                            standardIds = new ArrayList<>();
                            types = new ArrayList<>();
                            int n = orderProductsBeans.size();
                            for (int j = 0; j < n; j++) {
                                OrderDetail.DataBean.OrderProductsBean orderProductsBean = orderProductsBeans.get(j);
                                icons.add(orderProductsBean.getImage());
                                prices.add("" + orderProductsBean.getPrice());
                                standards.add(orderProductsBean.getStandardName());
                                standardIds.add(orderProductsBean.getStandardId());
                                counts.add("" + orderProductsBean.getQty());
                                names.add(orderProductsBean.getName());
                                ids.add(orderProductsBean.getProductId());
                                pricesMarket.add("" + orderProductsBean.getMarketPrice());
                                types.add(Integer.valueOf(orderProductsBean.getType()));
                            }
                            // setUI runs before dataOrderLogs is requested, so the logs can
                            // re-show the refund step two that setUI hides; in the reverse order
                            // setUI would hide it again.
                            setUI();
                            dataOrderLogs();
                        } else {
                            dialogLoading.dismiss();
                        }
                    }
                });
    }
}
