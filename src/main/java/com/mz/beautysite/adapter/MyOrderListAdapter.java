/*
 * Binds a user's order list into a RecyclerView. Each row gets one inflated sub-view per product,
 * a unit count, a total of current price plus postage, and a set of actions picked by the order
 * status. Status 0 shows a 30-minute payment countdown with pay and cancel buttons. Status 6
 * without a comment shows a comment button. Statuses 3 to 5 with address type "1" show a
 * confirm-receipt button, and every other case shows a status label. Cancelling first stores the
 * tapped row in curPos, then opens a confirm dialog, and only then posts the cancel request, which
 * reads curPos back; after a successful cancel or receipt the owning activity refreshes the list.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.AddCommentAct;
import com.mz.beautysite.act.DetailsAct;
import com.mz.beautysite.act.MyOrderListAct;
import com.mz.beautysite.act.OrderDetailsAct;
import com.mz.beautysite.act.OrderPayAct;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.OrderList;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.model.Public2;
import com.mz.beautysite.utils.Credits;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.OrderStatus;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;
import com.mz.beautysite.widgets.Mdialog;
import com.mz.beautysite.widgets.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyOrderListAdapter extends RecyclerView.Adapter {
    private Context cxt;
    private LayoutInflater mLayoutInflater;
    private List<OrderList.DataEntity> entities;
    /**
     * A single span instance, reused for every highlighted price and count string that
     * onBindViewHolder builds.
     */
    private ForegroundColorSpan fColor;
    private StrikethroughSpan sSpan;
    private SharedPreferences pre;
    private String endStr;
    private String cartId;
    private String calPostage;
    /**
     * curPos is the adapter position of the row whose cancel button was tapped last, and
     * cancelOrder reads it after the dialog is confirmed. statue is overwritten on every bind, so
     * it only holds the status of the row bound most recently.
     */
    private int curPos, statue;
    private String imgUrl;
    /**
     * Compared with entity.getAddressType(); only an equal string lets an order in status 3 to 5
     * show the confirm-receipt button.
     */
    private final String outside_school = "1";
    private boolean isAdd = false;
    private DialogLoading dialogLoading;
    private NormalDialog dialog;
    private DataDown dataDown;
    private MyOrderListAct act;

    /**
     * The list is kept by reference, so addItems and deleteItem change the very list the caller
     * passed in.
     */
    public MyOrderListAdapter(Context cxt, MyOrderListAct act, SharedPreferences pre, List<OrderList.DataEntity> entities, String imgUrl, DialogLoading dialogLoading, DataDown dataDown) {
        this.cxt = cxt;
        this.dialogLoading = dialogLoading;
        this.pre = pre;
        mLayoutInflater = LayoutInflater.from(cxt);
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.act = act;
        this.dataDown = dataDown;
        // The pick color is resolved once here rather than on every bind.
        fColor = new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick));
        sSpan = new StrikethroughSpan();
    }

    //add items to adapter list
    public void addItems(List<OrderList.DataEntity> entities) {
        // A null or empty batch returns without refreshing the list.
        if (entities == null || entities.size() == 0)
            return;
        // Appends in the given order after the existing orders, then redraws every row with one
        // full refresh.
        for (int i = 0, n = entities.size(); i < n; i++) {
            OrderList.DataEntity entity = entities.get(i);
            this.entities.add(entity);
        }
        notifyDataSetChanged();
    }

    //set adapter new items added to
    public void setItems(List<OrderList.DataEntity> entities) {
        // A null list is ignored and the old items stay; otherwise the reference is replaced, not
        // merged.
        if (entities != null) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    /**
     * List.remove throws IndexOutOfBoundsException for a position outside the list. The full
     * refresh rebinds the remaining rows, so click listeners that captured positions get current
     * values.
     */
    public void deleteItem(int pos) {
        entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final OrderList.DataEntity entity = entities.get(position);
        final List<OrderList.DataEntity.OrderProductsEntity> data = entity.getOrderProducts();
        statue = entity.getStatus();
        int ordersSum = 0;
        float ordersTotalPrice = 0;
        // A recycled holder still holds the product views of the order it showed before, so they
        // must be cleared before new ones are added.
        mHolder.llytOrderContent.removeAllViews();
        for (int j = 0, n = data.size(); j < n; j++) {
            // Inflated without a parent and then added to the row container, one sub-view per
            // product.
            FrameLayout flytOrder = (FrameLayout) mLayoutInflater.inflate(R.layout.v_order_list, null, false);
            LinearLayout llytOrderItems = (LinearLayout) flytOrder.findViewById(R.id.llytOrderItems);
            final View btn = flytOrder.findViewById(R.id.btn);
            mHolder.llytOrderContent.addView(flytOrder);
            ImageView ivIcon = (ImageView) llytOrderItems.findViewById(R.id.ivIcon);
            View line = llytOrderItems.findViewById(R.id.orderLine);
            TextView tvName = (TextView) llytOrderItems.findViewById(R.id.tvOrderName);
            TextView tvOrderMarketPrice = (TextView) llytOrderItems.findViewById(R.id.tvOrderMarketPrice);
            TextView tvOrderCurPrice = (TextView) llytOrderItems.findViewById(R.id.tvOrderCurPrice);
            TextView tvOrderType = (TextView) llytOrderItems.findViewById(R.id.tvOrderType);
            TextView tvOrderCount = (TextView) llytOrderItems.findViewById(R.id.tvOrderCount);
            TextView tvType = (TextView) llytOrderItems.findViewById(R.id.tvType);
            final OrderList.DataEntity.OrderProductsEntity entity1 = data.get(j);
            Utils.showPic(cxt.getApplicationContext(), imgUrl + entity1.getImage(), ivIcon);
            tvName.setText(entity1.getName());
            // set text color and strike
            String price = "原价:￥" + entity1.getMarketPrice();
            SpannableString spStrike = new SpannableString(price);
            // Index 3 skips the three-character label, so the strike covers the currency sign and
            // the number; for a market price of 99.0 the text is "原价:￥99.0" and "￥99.0" is struck.
            spStrike.setSpan(sSpan, 3, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOrderMarketPrice.setText(spStrike);
            float curPrice = entity1.getPrice();
            price = "现价:￥" + curPrice + "";
            SpannableString spPrice = new SpannableString(price);
            spPrice.setSpan(fColor, 3, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOrderCurPrice.setText(spPrice);
            tvOrderType.setText("规格:" + entity1.getStandardName());
            int count = entity1.getQty();
            tvOrderCount.setText("数量:" + count);
            // Counts units, not product lines: quantities 2 and 3 give ordersSum 5.
            ordersSum += count;
            ordersTotalPrice += curPrice * count;
            // display line
            line.setVisibility(View.GONE);
            // The divider is hidden first and shown again for every product except the last, so a
            // two-product order shows exactly one line.
            if (j < n - 1)
                line.setVisibility(View.VISIBLE);
            //set up into details
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 items first ask the server for a redirect URL and open it through
                    // Credits. Any other type opens DetailsAct with the product id and image.
                    if (entity1.getType() == 1) {  //兑换
                        dataDown.getDuibaUrl(cxt, dialogLoading, Url.productIntegral + entity1.getProductId() + "/detail", dataDown, pre, new DataDown.onDuibaUrlCallBack() {
                            @Override
                            public void duibaUrlCallBack(String result) {
                                Credits.toCredits(cxt, result);
                            }
                        });
                    } else {
                        Intent i = new Intent();
                        i.putExtra("id", entity1.getProductId());
                        i.putExtra("icon", entity1.getImage());
                        Utils.toAct(cxt, DetailsAct.class, i);
                    }
                }
            });
            tvType.setVisibility(View.VISIBLE);
            // The type picks the label. Type 1 also rewrites the current price as a whole number
            // with a "颜值" suffix; the int cast truncates, so 120.7 shows as "120".
            int type = data.get(j).getType();
            if (type == 1) {  //兑换
                tvType.setText("兑换");
                price = "现价:" + (int) curPrice + "颜值";
                SpannableString spType = new SpannableString(price);
                spType.setSpan(fColor, 3, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOrderCurPrice.setText(spType);
            } else if (type == 2) {
                tvType.setText("赠品");
            } else {
                tvType.setVisibility(View.GONE);
            }
        }
        String countTip = "共" + ordersSum + "件";
        SpannableString spCount = new SpannableString(countTip);
        // The span runs from 1 to length-1, so only the number between "共" and "件" is colored:
        // "共5件" colors "5".
        spCount.setSpan(fColor, 1, countTip.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHolder.tvOrderTotal.setText(spCount);
        // The displayed total is currPrice plus postage from the order itself, not the per-product
        // sum computed above.
        String totalPri = cxt.getString(R.string.together) + ":￥" + Utils.getFloatFormat(entity.getCurrPrice() + entity.getPostage());
        SpannableString spPrice = new SpannableString(totalPri);
        spPrice.setSpan(fColor, 3, totalPri.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHolder.tvOrderTotalPrice.setText(spPrice);
        mHolder.tvOrderId.setText(cxt.getString(R.string.order_num) + ": " + entity.getOrderId());
        // The creation time in milliseconds drives both the displayed time and the payment
        // countdown.
        final long timestemp = Utils.getTime(entity.getCreatedAt());
        String time = getTimestemp(timestemp);
        mHolder.tvOrderTime.setText(time);
        //点击查看detail
        mHolder.tvOrderCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("status", entity.getStatus());
                // Creation time plus 5 * 60 * 60 * 1000 = 18,000,000 ms, i.e. five hours later.
                i.putExtra("timestamp", Utils.getTime(entity.getCreatedAt()) + 5 * 60 * 60 * 1000);
                i.putExtra("orderId", entity.getOrderId() + "");
                i.putExtra("createdAt", entity.getCreatedAt());
                i.putExtra("linkman", entity.getLinkman());
                i.putExtra("mobile", entity.getMobile());
                i.putExtra("address", entity.getAddress());
                i.putExtra("code", entity.getCode());
                i.putExtra("totalPostage", entity.getPostage());
                i.putExtra("balanceOrder", entity.getBalance());
                i.putExtra("isAddType", entity.getAddressType());
                i.putExtra("provinceId", entity.getProvinceId());
                i.putExtra("totalPrice", entity.getTotalPrice());
                i.putExtra("discountPrice", entity.getDiscountPrice());
                i.putExtra("curPrice", entity.getCurrPrice());
                i.putExtra("sDiscountPrice", entity.getSeniorDiscountPrice());
                // Passes the complement of the senior discount: 0.9 becomes about 0.1 after
                // floating-point subtraction.
                i.putExtra("sDiscount", 1.0 - entity.getSeniorDiscount());
                i.putExtra("remark", entity.getRemark());
                // Adds the per-product lists on top of the order-level extras set above.
                setIntentData(entity, data, i);
                Utils.toAct(cxt, OrderDetailsAct.class, i);
            }
        });
        //根据刷新状态刷新
        mHolder.llytBtn.setVisibility(View.GONE);
        mHolder.llytTime.setVisibility(View.GONE);
        mHolder.tvOrderState.setVisibility(View.GONE);
        mHolder.tvOrderTime.setVisibility(View.GONE);

        mHolder.btnComment.setVisibility(View.GONE);
        mHolder.btnSure.setVisibility(View.GONE);
        if (statue == 0) {
            //支付倒计时
            mHolder.mTimer.setListEndTime(30 * 60 * 1000 + timestemp, true);
            mHolder.mTimer.setClockListener(new Timer.ClockListener() {
                @Override
                public void remainFiveMinutes() {

                }

                @Override
                public void timeEnd() {
                    mHolder.btnCancelPay.setVisibility(View.GONE);
                    mHolder.btnPay.setVisibility(View.GONE);
                }
            });
            mHolder.llytTime.setVisibility(View.VISIBLE);
            mHolder.llytBtn.setVisibility(View.VISIBLE);
            mHolder.btnCancelPay.setVisibility(View.VISIBLE);
            mHolder.btnPay.setVisibility(View.VISIBLE);
            //支付
            mHolder.btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.putExtra("orderId", entity.getOrderId());
                    i.putExtra("balanceOrder", entity.getBalance());
                    i.putExtra("discountPrice", entity.getDiscountPrice());
                    Utils.toAct(cxt, OrderPayAct.class, i);
                }
            });
            //取消订单
            mHolder.btnCancelPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bind position is stored in the shared field because the dialog's confirm
                    // callback, and cancelOrder after it, have no other way to find the order.
                    curPos = position;
                    mDialog();
                }
            });
        } else if (statue == 6 && !entity.isComment()) {
            mHolder.tvOrderTime.setVisibility(View.VISIBLE);
            mHolder.btnComment.setVisibility(View.VISIBLE);
            //评论
            mHolder.btnComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    ArrayList<String> icons = new ArrayList<>();
                    ArrayList<String> names = new ArrayList<>();
                    ArrayList<String> ids = new ArrayList<>();
                    // Builds parallel lists in product order, so index j names the same product in
                    // icons, names and ids.
                    for (int j = 0, n = data.size(); j < n; j++) {
                        icons.add(data.get(j).getImage());
                        names.add(data.get(j).getName());
                        ids.add(data.get(j).getProductId());
                    }
                    i.putExtra("icons", icons);
                    i.putExtra("names", names);
                    i.putExtra("ids", ids);
                    i.putExtra("memberId", "" + entity.getMemberId());
                    i.putExtra("orderId", entity.getOrderId());
                    Utils.toAct(cxt, AddCommentAct.class, i);
                }
            });
        } else if (statue >= 3 && statue < 6 && entity.getAddressType().equals(outside_school)) {
            mHolder.tvOrderTime.setVisibility(View.VISIBLE);
            mHolder.btnSure.setVisibility(View.VISIBLE);
            //确认收货
            mHolder.btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toOrderRecived(entity.getOrderId());
                }
            });
        } else {
            // Every remaining case shows the time plus a text label that OrderStatus derives from
            // the status code.
            mHolder.tvOrderTime.setVisibility(View.VISIBLE);
            mHolder.tvOrderState.setVisibility(View.VISIBLE);
            mHolder.tvOrderState.setText(OrderStatus.getStatusStr(entity.getStatus()));
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Looks up the fixed row views once per holder. Product sub-views are not held here; they are
     * rebuilt into llytOrderContent on each bind.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public ImageView ivIcon;
        public TextView tvName, btnCancelPay, btnSure, tvOrderState,
                btnComment, tvOrderId, tvOrderTime, tvOrderTotal, tvOrderTotalPrice,
                tvOrderCheck, btnPay;
        public LinearLayout llytTime, llytBtn;
        public View btn;
        public Timer mTimer;
        public LinearLayout llytOrderContent;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            btnCancelPay = (TextView) view.findViewById(R.id.btnCancelPay);
            btnPay = (TextView) view.findViewById(R.id.btnPay);
            btnSure = (TextView) view.findViewById(R.id.btnSure);
            btnComment = (TextView) view.findViewById(R.id.btnComment);
            mTimer = (Timer) view.findViewById(R.id.tvOrderTime2);
            tvOrderState = (TextView) view.findViewById(R.id.tvOrderState);
            tvOrderId = (TextView) view.findViewById(R.id.tvOrderId);
            tvOrderTime = (TextView) view.findViewById(R.id.tvOrderTime);
            tvOrderTotal = (TextView) view.findViewById(R.id.tvOrderTotal);
            tvOrderTotalPrice = (TextView) view.findViewById(R.id.tvOrderTotalPrice);
            tvOrderCheck = (TextView) view.findViewById(R.id.tvOrderCheck);
            btn = view.findViewById(R.id.btn);
            llytTime = (LinearLayout) view.findViewById(R.id.llytTime);
            llytBtn = (LinearLayout) view.findViewById(R.id.llytBtn);
            llytOrderContent = (LinearLayout) view.findViewById(R.id.llytContent);
        }
    }

    /**
     * The dialog and its confirm listener are built only on the first call and handed to
     * Mdialog.mDialogNormal. Later calls just show the same instance again, and confirming always
     * dismisses it before cancelling.
     */
    private void mDialog() {
        if (dialog == null) {
            dialog = new NormalDialog(cxt);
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
     * The order id comes from entities.get(curPos) when the request starts, so curPos must be set
     * before this runs. After the response passes OkHttpResult, the activity is told setView(1)
     * rather than this row being removed locally.
     */
    private void cancelOrder() {
        dialogLoading.show();
        dataDown.OkHttpPost(cxt, Url.cancelOrder + entities.get(curPos).getOrderId() + "/cancel", dataDown.getParams(pre), dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    act.setView(1);
                }
            }
        });
    }

    /**
     * Formats epoch milliseconds with the pattern below, e.g. "2000-01-01 08:30:00" in that shape.
     */
    private String getTimestemp(long time) {
        return Utils.getTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Fills nine parallel lists in product order so the detail screen can line them up by index.
     * Prices, counts and market prices become strings, while types stay Integer.
     */
    private void setIntentData(OrderList.DataEntity entity, List<OrderList.DataEntity.OrderProductsEntity> data, Intent i) {
        ArrayList<String> icons = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> prices = new ArrayList<>();
        ArrayList<String> standards = new ArrayList<>();
        ArrayList<String> counts = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> standardIds = new ArrayList<>();
        ArrayList<String> pricesMarket = new ArrayList<>();
        ArrayList<Integer> types = new ArrayList<>();
        for (int j = 0, n = data.size(); j < n; j++) {
            icons.add(data.get(j).getImage());
            prices.add(data.get(j).getPrice() + "");
            pricesMarket.add(data.get(j).getMarketPrice() + "");
            standards.add(data.get(j).getStandardName());
            standardIds.add(data.get(j).getStandardId());
            counts.add(data.get(j).getQty() + "");
            names.add(data.get(j).getName());
            ids.add(data.get(j).getProductId());
            types.add(data.get(j).getType());
        }
        i.putExtra("icons", icons);
        i.putExtra("prices", prices);
        i.putExtra("pricesMarket", pricesMarket);
        i.putExtra("standards", standards);
        i.putExtra("standardIds", standardIds);
        i.putExtra("counts", counts);
        i.putExtra("names", names);
        i.putExtra("ids", ids);
        i.putExtra("types", types);
    }

    //计算邮费
    private void getCalPostage(int provinceId, float totalPrice, final Intent i) {
        dialogLoading.show();
        HashMap<String, String> params = dataDown.getParams(pre);
        params.put("provinceId", provinceId + "");
        params.put("totalPrice", totalPrice + "");
        dataDown.OkHttpGet(cxt, Url.calPostage, params, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    calPostage = response.getData();
                    i.putExtra("calPostage", calPostage);
                    Utils.toAct(cxt, OrderPayAct.class, i);
                }
            }
        });
    }

    /**
     * Posts to the order's receive endpoint with the common params. Only when the first element of
     * the response data equals "1" does it show the activity's loader and reload the whole order
     * list through act.dataOrderList.
     */
    private void toOrderRecived(String orderId) {
        dialogLoading.show();
        HashMap<String, String> param = dataDown.getParams(pre);
        dataDown.OkHttpPost(cxt, Url.orderRecived + orderId + "/recived", param, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public2 response = new Gson().fromJson(result, Public2.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    if (response.getData().get(0).equals("1")) {
                        act.dialogLoading.show();
                        act.dataOrderList();
                    }
                }
            }
        });
    }
}
