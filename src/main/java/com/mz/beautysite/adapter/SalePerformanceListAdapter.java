/*
 * Shows one card per member order in a RecyclerView for the sales-performance screen. Inside each
 * card, one sub-view is built per ordered product, showing its icon, name and price. While those
 * sub-views are built, the product quantities and the price-times-quantity amounts are summed. The
 * card also shows the commission from the order's memberMoney, the orderer's nickname, the order
 * id and the creation time. A single ForegroundColorSpan made in the constructor colours the price
 * and total strings.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.SalePerformanceAct;
import com.mz.beautysite.model.MyMembersOrderList;
import com.mz.beautysite.utils.Utils;

import java.util.List;

public class SalePerformanceListAdapter extends RecyclerView.Adapter {
    private Context cxt;
    private SalePerformanceAct act;
    private boolean isAdd = false;
    private int curPos;
    private String cartId;
    private LayoutInflater mLayoutInflater;
    private String imgUrl;
    private List<MyMembersOrderList.DataEntity.RowsEntity> entities;
    private ForegroundColorSpan fColor;
    private StrikethroughSpan sSpan;
    private SpannableString ss;
    private String endStr;
    private SharedPreferences pre;

    public SalePerformanceListAdapter(Context cxt, SalePerformanceAct act, SharedPreferences pre, List<MyMembersOrderList.DataEntity.RowsEntity> entities, String imgUrl) {
        this.cxt = cxt;
        this.pre = pre;
        mLayoutInflater = LayoutInflater.from(cxt);
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.act = act;
        // One span instance, created once, is applied to every price, count and total string that
        // this adapter builds.
        fColor = new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick));
        sSpan = new StrikethroughSpan();
    }

    /**
     * Appends into the constructor's list object in place; null or empty input returns without a
     * refresh.
     */
    public void addItems(List<MyMembersOrderList.DataEntity.RowsEntity> items) {
        if (items == null || items.size() == 0) return;
        int len = items.size();
        for (int i = 0; i < len; i++) {
            MyMembersOrderList.DataEntity.RowsEntity item = items.get(i);
            entities.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps the list reference; null is ignored.
     */
    public void setItems(List<MyMembersOrderList.DataEntity.RowsEntity> items) {
        if (items == null) return;
        entities = items;
        notifyDataSetChanged();
    }

    /**
     * List.remove throws IndexOutOfBoundsException for a bad position; the whole list is then
     * redrawn.
     */
    public void deleteItem(int position) {
        entities.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_sales_preformance_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final MyMembersOrderList.DataEntity.RowsEntity orderEntity = entities.get(position);
        // The order must carry non-null memberInfo, memberMoney and orderProducts, because each
        // one is dereferenced below without a check.
        final MyMembersOrderList.DataEntity.RowsEntity.MemberInfoEntity menberInfoEntity = orderEntity.getMemberInfo();
        final MyMembersOrderList.DataEntity.RowsEntity.MemberMoneyEntity memberMoneyEntity = orderEntity.getMemberMoney();
        final List<MyMembersOrderList.DataEntity.RowsEntity.OrderProductsEntity> orderProducts = orderEntity.getOrderProducts();
        int len = orderProducts.size();
        int orderCount = 0;
        float priceTotal = 0;
        // Holders are recycled, so product rows from the previously bound order must be cleared or
        // they would pile up.
        mHolder.llytOrderContent.removeAllViews();
        for (int i = 0; i < len; i++) {
            MyMembersOrderList.DataEntity.RowsEntity.OrderProductsEntity orderProduct = orderProducts.get(i);
            FrameLayout flytOrder = (FrameLayout) mLayoutInflater.inflate(R.layout.v_sales_preformance, null, false);
            LinearLayout llytOrderItem = (LinearLayout) flytOrder.findViewById(R.id.llytOrderItems);
            mHolder.llytOrderContent.addView(flytOrder);
            ImageView ivIcon = (ImageView) llytOrderItem.findViewById(R.id.ivIcon);
            View orderLine = llytOrderItem.findViewById(R.id.orderLine);
            TextView tvOrderName = (TextView) llytOrderItem.findViewById(R.id.tvOrderName);
            TextView tvPrice = (TextView) llytOrderItem.findViewById(R.id.tvPrice);
            // The image address is the base imgUrl joined directly to the product's image path.
            Utils.showPic(cxt.getApplicationContext(), imgUrl + orderProduct.getImage(), ivIcon);
            tvOrderName.setText(orderProduct.getName());
            float price = orderProduct.getPrice();
            String priceStr = "价格:￥" + price + "";
            ss = new SpannableString(priceStr);
            // Colouring starts at index 3, just after "价格:", so only "￥" and the number are
            // coloured.
            ss.setSpan(fColor, 3, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(ss);
            int count = orderProduct.getQty();
            orderCount += count;
            // Quantities are summed, and the price total adds each product's price times its
            // quantity. Qty 2 at 10 plus qty 1 at 5 shows 共3件 and 25.0.
            priceTotal += price * count;
            // A divider shows under every product except the last.
            orderLine.setVisibility(View.GONE);
            if (i < len - 1)
                orderLine.setVisibility(View.VISIBLE);
        }
        mHolder.tvGetPrice.setText("提成￥" + memberMoneyEntity.getValue());
        mHolder.tvName.setText("下单人: " + menberInfoEntity.getNickName());//下单人昵称
        String total = "共" + orderCount + "件";
        SpannableString countSpan = new SpannableString(total);
        // Colouring runs from 1 to length−1, so only the number between 共 and 件 is coloured;
        // "共12件" colours "12".
        countSpan.setSpan(fColor, 1, total.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHolder.tvOrderTotal.setText(countSpan);//总共
        // priceTotal is a float, so it appears with a decimal, for example ":￥25.0". Colouring
        // from index 3 starts at ￥ when the together string is two characters long.
        total = cxt.getString(R.string.together) + ":￥" + priceTotal;
        SpannableString totalPriceSpan = new SpannableString(total);
        totalPriceSpan.setSpan(fColor, 3, total.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHolder.tvOrderTotalPrice.setText(totalPriceSpan);//总共价格
        mHolder.tvOrderId.setText(cxt.getString(R.string.order_num) + ": " + orderEntity.getOrderId());
        // The order's createdAt is parsed to milliseconds and re-shown as "yyyy-MM-dd HH:mm:ss".
        long timestemp = Utils.getTime(orderEntity.getCreatedAt());
        String time = getTimestemp(timestemp);
        mHolder.tvOrderTime.setText(time);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    private String getTimestemp(long time) {
        return Utils.getTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public ImageView ivIcon;
        public TextView tvOrderTime, tvName, tvOrderId, tvOrderTotal, tvOrderTotalPrice, tvGetPrice;
        public LinearLayout llytOrderContent;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvGetPrice = (TextView) view.findViewById(R.id.tvGetPrice);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvOrderId = (TextView) view.findViewById(R.id.tvOrderId);
            tvOrderTime = (TextView) view.findViewById(R.id.tvOrderTime);
            tvOrderTotal = (TextView) view.findViewById(R.id.tvOrderTotal);
            tvOrderTotalPrice = (TextView) view.findViewById(R.id.tvOrderTotalPrice);
            llytOrderContent = (LinearLayout) view.findViewById(R.id.llytContent);
        }
    }
}
