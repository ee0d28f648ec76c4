/*
 * Shows one trial order. mModel reads the order id from the launching intent, and dataDetails
 * fetches the order; its success callback fills the screen through setData and then the contact
 * section. setData adds one inflated row per product to llytContent, fills the summary fields and,
 * through setCode, wires a voucher tap that fetches a QR code once and keeps it in bitmapCode.
 * isShowQRCode is shared by the QR panel listeners and onBackPressed, so back closes the panel
 * before leaving the screen, and onDestroy recycles the bitmap. The two phone views dial numbers
 * through runMobile.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.OrderLogs;
import com.mz.beautysite.model.QRCode;
import com.mz.beautysite.model.TryOrderDetails;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 试用订单详情
 */
public class TryOrderDetailsAct extends BaseAct {

    @InjectView(R.id.llytContent)
    LinearLayout llytContent;
    @InjectView(R.id.tvOrderTotal)
    TextView tvOrderTotal;
    @InjectView(R.id.tvFaceValue)
    TextView tvFaceValue;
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
    @InjectView(R.id.tvMarket)
    TextView tvMarket;
    @InjectView(R.id.tvVoucher)
    TextView tvVoucher;
    @InjectView(R.id.tvCode)
    TextView tvCode;
    @InjectView(R.id.ivCode)
    ImageView ivCode;
    @InjectView(R.id.llytCode)
    LinearLayout llytCode;
    @InjectView(R.id.llytCodeTxt)
    LinearLayout llytCodeTxt;
    @InjectView(R.id.tvSeniorMobile)
    TextView tvSeniorMobile;
    @InjectView(R.id.tvComplain)
    TextView tvComplain;
    @InjectView(R.id.llytSenior)
    LinearLayout llytSenior;
    @InjectView(R.id.sv)
    ScrollView sv;

    /**
     * Set only in a successful dataDetails callback; setData, setCode and the QR request all read
     * it, so they can only run after that.
     */
    private TryOrderDetails.DataEntity data;
    private LayoutInflater layoutInflater;
    private int sum, status, id;
    private String mobile;
    private OrderLogs.DataEntity orderLogEntities;
    private int pos;
    private long timestamp;
    private float totalPrice;
    private String json;
    private String imgUrl;
    /**
     * Pattern used to render the order's creation time in tvOrderTime.
     */
    private String format = "yyyy-MM-dd HH:mm:ss";
    private ArrayList<String> icons = new ArrayList<>(),
            names = new ArrayList<>(),
            prices = new ArrayList<>(),
            types = new ArrayList<>(),
            counts = new ArrayList<>(),
            ids = new ArrayList<>(),
            standards = new ArrayList<>();
    /**
     * One span instance is reused on every product price, the item count and the face value text,
     * rather than a new span being built per string.
     */
    private ForegroundColorSpan fColor;
    private StrikethroughSpan sSpan;
    /**
     * Cached QR image: dataCode sends a request only while this is null, and onDestroy recycles
     * it.
     */
    private Bitmap bitmapCode = null;
    /**
     * True while the QR panel counts as open; raised in dataCode, cleared by a tap on the panel
     * and by back.
     */
    boolean isShowQRCode = false;

    @Override
    protected void mData() {
        dataDetails();
    }

    @Override
    protected void mAnim() {
    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_try_order_details;
        layoutInflater = LayoutInflater.from(cxt);
        // Prefix joined before each product's image path in setData.
        imgUrl = pre.getString("imgUrl", "");
        i = getIntent();
        // The caller must pass "id" as a string holding a number; a missing or non-numeric extra
        // makes Integer.valueOf throw here.
        id = Integer.valueOf(i.getStringExtra("id"));
        fColor = new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick));
        sSpan = new StrikethroughSpan();
    }

    @Override
    protected void mView() {
        tvTitle.setText(getText(R.string.try_order_detail));
        llytBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void mController() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns, so the layout views must already be in the
        // content view by then.
        ButterKnife.inject(this);
    }

    private void setData() {
        // Rows are appended without clearing llytContent, so each call adds another full set of
        // product rows.
        sum = data.getProducts().size();
        for (int i = 0, n = sum; i < n; i++) {
            FrameLayout flytOrder = (FrameLayout) layoutInflater.inflate(R.layout.v_try_order_list, null, false);
            LinearLayout llytOrderItem = (LinearLayout) flytOrder.findViewById(R.id.llytOrderItems);
            View btn = flytOrder.findViewById(R.id.btn);
            ImageView ivIcon = (ImageView) llytOrderItem.findViewById(R.id.ivIcon);
            View line = flytOrder.findViewById(R.id.orderLine);
            TextView tvName = (TextView) llytOrderItem.findViewById(R.id.tvOrderName);
            TextView tvPrice = (TextView) llytOrderItem.findViewById(R.id.tvPrice);
            // The row was inflated with no parent, so layout attributes on its root are ignored
            // and llytContent supplies default params when it is added.
            llytContent.addView(flytOrder);

            final TryOrderDetails.DataEntity.ProductsEntity entity = data.getProducts().get(i);
            Utils.showPic(getApplicationContext(), imgUrl + entity.getImages(), ivIcon);
            tvName.setText(entity.getName());
            String str = "价格:￥" + entity.getPrice();
            SpannableString ss = new SpannableString(str);
            // Colouring starts at index 3. For a price of 99 the text is 价格:￥99, and indices 3 to
            // the end cover ￥99.
            ss.setSpan(fColor, 3, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(ss);
            // entity is final, so each listener keeps its own product; a tap opens DetailsAct with
            // that product's id and image path.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.putExtra("id", entity.get_id());
                    i.putExtra("icon", entity.getImages());
                    Utils.toAct(cxt, DetailsAct.class, i);
                }
            });
        }
        //商品总数
        String str = "共" + sum + "件";
        SpannableString ss = new SpannableString(str);
        // The span skips the first and last characters, so only the count is coloured. 共3件 has
        // length 3, so the span covers index 1 to 2, the digit 3.
        ss.setSpan(fColor, 1, str.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderTotal.setText(ss);
        //优惠金额
        str = cxt.getString(R.string.use_face_value) + ": 800";
        ss = new SpannableString(str);
        ss.setSpan(fColor, 5, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFaceValue.setText(ss);
        String time = Utils.getTime(Utils.getTime(data.getCreatedAt()), format);
        tvPeople.setText(getString(R.string.contacts) + ": " + data.getLinkman());
        tvPhone.setText(getString(R.string.contact_phone) + ": " + data.getMobile());
        tvAdd.setText(getString(R.string.receive_add) + ": " + data.getAddress());
        tvOrderNum.setText(getString(R.string.order_num) + ": " + data.getOrderId());
        tvOrderTime.setText(getString(R.string.order_time) + ": " + time);
        String remark = data.getRemark();
        // A null or empty remark shows the "not" string instead of a blank value.
        tvMarket.setText(getString(R.string.remark) + ": " + ((remark == null || remark.equals("")) ? getString(R.string.not) : remark));
        setCode();
    }

    private void setCode() {
        String code = data.getCode();
        // A null code or the literal "0" attaches no listeners, so no QR code can be requested for
        // that order.
        if (code != null && !code.equals("0")) {
            llytCodeTxt.setVisibility(View.VISIBLE);
            tvVoucher.setText("凭证券: " + code);
            tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scale and alpha are reset to 0 on every tap, so the panel grows in from
                    // nothing over 500 ms even when the bitmap is already cached.
                    llytCode.setScaleY(0);
                    llytCode.setScaleX(0);
                    llytCode.setAlpha(0);
                    llytCode.setVisibility(View.VISIBLE);
                    llytCode.animate()
                            .scaleX(1)
                            .scaleY(1)
                            .alpha(1)
                            .setDuration(500)
                            .start();
                    // The request sends the code with a fixed string in front of it; dataCode
                    // ignores the argument once bitmapCode exists.
                    dataCode("CILVesQOPWgxUXj5#" + data.getCode());
                }
            });
            llytCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isShowQRCode = false;
                    llytCode.setVisibility(View.GONE);
                }
            });
        }
    }

    private void dataCode(String code) {
        // Only the first successful response is fetched. Later taps just raise the flag, and the
        // panel shows the bitmap already set in ivCode.
        if (bitmapCode == null) {
            dialogLoading.show();
            HashMap<String, String> hashMap = dataDown.getParams(pre);
            hashMap.put("codes", code);
            dataDown.OkHttpPost(cxt, Url.qrcode, hashMap, dialogLoading, new HttpCallback(TryOrderDetailsAct.this, dialogLoading, true) {
                @Override
                public void success(String result) {
                    super.success(result);
                    QRCode response = new Gson().fromJson(result, QRCode.class);
                    if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                        try {
                            isShowQRCode = true;
                            // skip the data URI prefix before the Base64 payload
                            String str = response.getData().substring(21);
                            bitmapCode = Utils.Base642Bitmap(str.getBytes("UTF-8"));
                            ivCode.setImageBitmap(bitmapCode);
                            // The image is sized to a square of half getWidth() on each side; for
                            // a width of 1080 it becomes 540 by 540.
                            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(getWidth() / 2, getWidth() / 2);
                            ivCode.setLayoutParams(lllp);
                        } catch (Exception e) {

                        }
                    }
                }
            });
        } else {
            isShowQRCode = true;
        }
    }

    private void dataDetails() {
        dialogLoading.show();
        // The order id goes inside the path: id 42 gives Url.tryOrderDetail + "42/detail".
        dataDown.OkHttpGet(cxt, Url.tryOrderDetail + id + "/detail", dataDown.getParams(pre), dialogLoading, new HttpCallback(TryOrderDetailsAct.this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                TryOrderDetails response = new Gson().fromJson(result, TryOrderDetails.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // The scroll view is revealed only here, after the result check passes, so a
                    // failed request never shows it.
                    sv.setVisibility(View.VISIBLE);
                    data = response.getData();
                    setData();
                    // With no senior in the response, the senior section keeps its layout
                    // visibility and mobile is not assigned.
                    TryOrderDetails.DataEntity.SeniorEntity seniorEntity = data.getSenior();
                    if (seniorEntity != null) {
                        llytSenior.setVisibility(View.VISIBLE);
                        mobile = seniorEntity.getMobile();
                        String str = getString(R.string.contact_phone) + ": " + seniorEntity.getMobile();
                        SpannableString ss = new SpannableString(str);
                        // Colouring starts at index 6, so the blue part depends on the length of
                        // the contact_phone label plus ": ".
                        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.material_blue)), 6, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvSeniorMobile.setText(ss);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the flag is set, back only closes the QR panel; it leaves the screen through back()
        // otherwise.
        if (isShowQRCode) {
            isShowQRCode = false;
            llytCode.setVisibility(View.GONE);
        } else {
            back();
        }
    }

    @Override
    protected void onDestroy() {
        // Recycling frees the pixel memory at once; the field is nulled so nothing later uses a
        // recycled bitmap.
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

    private Bitmap bitmapIcon;

    @OnClick({R.id.tvSeniorMobile, R.id.tvComplain})
    public void onClick(View view) {
        // Both cases end in runMobile. The complaint view always dials the same fixed number, and
        // the senior view dials the number saved from the detail response.
        switch (view.getId()) {
            case R.id.tvSeniorMobile:
                runMobile(mobile);
                break;
            case R.id.tvComplain:
                runMobile("4001234567");
                break;
        }
    }

    private void runMobile(String mobile) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call itself.
        Uri uri = Uri.parse("tel:" + mobile);
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(it);
    }
}
