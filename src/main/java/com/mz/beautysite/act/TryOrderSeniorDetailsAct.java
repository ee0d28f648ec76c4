/*
 * Shows one senior try-order: its status, a row per product, a product count, a face value, and
 * the contact and order details. mModel reads the order id and status from the launching Intent
 * and prepares the color span. mView writes the title and the status text. mData starts
 * dataDetails, whose HTTP success callback parses the JSON, reveals the scroll view and stores the
 * entity. It then calls setData, which fills the bound views from that stored data and the shared
 * fColor span.
 */
package com.mz.beautysite.act;

import android.content.Intent;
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

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.TryOrderSeniorDetail;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;

public class TryOrderSeniorDetailsAct extends BaseAct {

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
    @InjectView(R.id.sv)
    ScrollView sv;
    @InjectView(R.id.tvStatus)
    TextView tvStatus;
    private String format = "yyyy-MM-dd HH:mm:ss";
    private int id;
    private String imgUrl;
    private LayoutInflater layoutInflater;
    /**
     * 0 means waiting for trial and any other value means tried, as mView shows.
     */
    private int status = 0;
    private ForegroundColorSpan fColor;
    private StrikethroughSpan sSpan;
    private TryOrderSeniorDetail.DataEntity data;
    private int sum;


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
        mLayoutResID = R.layout.act_try_order_senior_details;

        layoutInflater = LayoutInflater.from(cxt);
        imgUrl = pre.getString("imgUrl", "");

        i = getIntent();
        // The id extra must be a decimal string, because a missing or non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        id = Integer.valueOf(i.getStringExtra("id"));
        status = i.getIntExtra("status", 0);
        // One color span instance is reused for every highlighted price, count and face value in
        // setData.
        fColor = new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick));
        sSpan = new StrikethroughSpan();
    }

    @Override
    protected void mView() {
        tvTitle.setText(getText(R.string.try_order_detail));
        llytBtnBack.setVisibility(View.VISIBLE);

        if (status == 0) {
            tvStatus.setText(getString(R.string.wait_try));
        } else {
            tvStatus.setText(getString(R.string.tried));
        }
    }

    @Override
    protected void mController() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields through TryOrderSeniorDetailsAct$$ViewInjector; until this
        // call they are null.
        ButterKnife.inject(this);
    }

    //设置试单详情数据
    private void setData() {
        // Rows are appended to llytContent in list order, one inflated v_try_order_list per
        // product.
        sum = data.getProducts().size();
        for (int i = 0, n = sum; i < n; i++) {
            FrameLayout flytOrder = (FrameLayout) layoutInflater.inflate(R.layout.v_try_order_list,
                    null, false);
            LinearLayout llytOrderItem = (LinearLayout) flytOrder.findViewById(R.id.llytOrderItems);
            View btn = flytOrder.findViewById(R.id.btn);
            ImageView ivIcon = (ImageView) llytOrderItem.findViewById(R.id.ivIcon);
            flytOrder.findViewById(R.id.orderLine);
            TextView tvName = (TextView) llytOrderItem.findViewById(R.id.tvOrderName);
            TextView tvPrice = (TextView) llytOrderItem.findViewById(R.id.tvPrice);
            llytContent.addView(flytOrder);

            // Declared final so each row's click listener captures its own product.
            final TryOrderSeniorDetail.DataEntity.ProductsEntity entity = data.getProducts().get(i);
            Utils.showPic(getApplicationContext(), imgUrl + entity.getImages(), ivIcon);
            tvName.setText(entity.getName());
            String str = "价格:￥" + entity.getPrice();
            SpannableString ss = new SpannableString(str);
            // The prefix 价格:￥ has four characters, so offset 3 starts the color at ￥. For price 99
            // the string has length 6, and ￥99 is colored.
            ss.setSpan(fColor, 3, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(ss);

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent();
                    // DetailsAct receives the product id and its image path without the imgUrl
                    // prefix that showPic adds.
                    i.putExtra("id", entity.get_id());
                    i.putExtra("icon", entity.getImages());
                    Utils.toAct(cxt, DetailsAct.class, i);
                }
            });
        }

        String str = "共" + sum + "件";
        SpannableString ss = new SpannableString(str);
        // Colors only the number between 共 and 件. For 3 products the text is 共3件 with length 3, so
        // the span covers offset 1 up to 2.
        ss.setSpan(fColor, 1, str.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderTotal.setText(ss);
        str = cxt.getString(R.string.face_value) + ": 800";
        ss = new SpannableString(str);
        // The color starts at offset 4, so which characters it covers depends on the length of the
        // face_value string.
        ss.setSpan(fColor, 4, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFaceValue.setText(ss);

        // createdAt is first converted by Utils.getTime, and the result is then formatted with the
        // pattern held in format.
        String time = Utils.getTime(Utils.getTime(data.getCreatedAt()), format);

        tvPeople.setText(getString(R.string.contacts) + ": " + data.getLinkman());
        tvPhone.setText(getString(R.string.contact_phone) + ": " + data.getMobile());
        tvAdd.setText(getString(R.string.receive_add) + ": " + data.getAddress());
        tvOrderNum.setText(getString(R.string.order_num) + ": " + data.getOrderId());
        tvOrderTime.setText(getString(R.string.order_time) + ": " + time);
        String remark = data.getRemark();
        // A null remark is treated as empty, and an empty remark shows the R.string.not text
        // instead.
        if (remark == null) {
            remark = "";
        }
        tvMarket.setText(getString(R.string.remark) + ": " +
                (remark.equals("") ? getString(R.string.not) : remark));


    }

    //试单详情数据请求
    private void dataDetails() {
        dialogLoading.show();

        // For example, id 42 requests Url.memberTryOrder followed by 42/seniorDetail, with the
        // query parameters that dataDown builds from pre.
        dataDown.OkHttpGet(cxt, Url.memberTryOrder + id + "/seniorDetail", dataDown.getParams(pre),
                dialogLoading, new HttpCallback(this, dialogLoading, true) {
                    @Override
                    public void success(String result) {
                        super.success(result);
                        TryOrderSeniorDetail response = new Gson().fromJson(result, TryOrderSeniorDetail.class);
                        // The content is shown and filled only when OkHttpResult accepts the err
                        // code. Otherwise sv keeps its visibility and nothing is bound.
                        if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                            sv.setVisibility(View.VISIBLE);
                            data = response.getData();
                            setData();

                        }
                    }

                });
    }

}
