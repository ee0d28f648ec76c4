/*
 * Shows a list of orders filtered by one of five status tabs, with an indicator bar that slides
 * under the chosen tab. The starting tab comes from the "status" intent extra; mView sizes the
 * indicator, shows the loading dialog and selects that tab through setView. Selecting a tab, by
 * setView or by a tap, goes through setHeader, which updates the shared status and currIndex
 * fields, animates the bar and calls dataOrderList. That request's success callback parses the
 * reply and hands it to setDataList, which fills the list or shows the empty hint, and returning
 * to the screen fetches the current tab again.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.MyOrderListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.OrderList;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.HashMap;
import java.util.List;

public class MyOrderListAct extends BaseAct {
    @InjectView(R.id.llytBtnHome)            LinearLayout  llytBtnHome;
    @InjectView(R.id.tvActionTxt)            TextView      tvActionTxt;         //右侧按钮
    @InjectView(R.id.llytBtnActionTxt)       LinearLayout  llytBtnActionTxt;    //右侧按钮布局
    @InjectView(R.id.ivTabNow)               ImageView     ivTabNow;            //选中条
    @InjectView(R.id.tvOrderAll)             TextView      tvOrderAll;          //全部订单
    @InjectView(R.id.llytOrderAll)           LinearLayout  llytOrderAll;        //全部订单布局
    @InjectView(R.id.tvOrderPay)             TextView      tvOrderPay;          //待付款订单
    @InjectView(R.id.llytOrderPay)           LinearLayout  llytOrderPay;        //待付款订单布局
    @InjectView(R.id.tvOrderReceive)         TextView      tvOrderReceive;      //待收货订单
    @InjectView(R.id.llytOrderReceive)       LinearLayout  llytOrderReceive;    //待收货订单布局
    @InjectView(R.id.tvOrderFinish)          TextView      tvOrderFinish;       //已完成订单
    @InjectView(R.id.llytOrderFinish)        LinearLayout  llytOrderFinish;     //已完成订单布局
    @InjectView(R.id.tvOrderClose)           TextView      tvOrderClose;        //已关闭订单
    @InjectView(R.id.tvHint)                 TextView      tvHint;              //列表为空时的提示
    @InjectView(R.id.llytOrderClose)         LinearLayout  llytOrderClose;      //已关闭订单布局
    @InjectView(R.id.rlytBottom)             RelativeLayout    rlytBottom;          //底部
    @InjectView(R.id.flytContent)            FrameLayout       flytContent;         //Content布局
    @InjectView(R.id.rvList)                 MRecyclerView rvList;
    private MyOrderListAdapter adapterOrderList;
    private TextView tvOld;
    /**
     * Left x offset in pixels of each of the five tabs, filled by initHeader and read by setAnim
     * as the bar's start position.
     */
    private int[] tabs = new int[5];   //保存每个标签在屏幕中的位置

    // 开始移动的起始位置
    private int currIndex;
    /**
     * one to four repeat tabs[1] to tabs[4], and setView and onClick pass them as the animation's
     * end point. currIndex, declared above, holds the selected tab number used to pick the start
     * offset.
     */
    private int one;
    private int two;
    private int three;
    private int four;
    private Animation animation;
    private List<OrderList.DataEntity> dataOrder;
    private String id ;
    /**
     * Sent as the "status" request parameter and also used as the selected tab number 0 to 4. It
     * is set from the intent in mModel and by setHeader.
     */
    private int status = 0;  //订单状态
    /**
     * Item count after the last list update, compared with the new count to decide whether to
     * scroll back to the top.
     */
    private int sum = 0;
    /**
     * Raw body of the last accepted order list reply, written only in dataOrderList's success
     * path.
     */
    public String json;

    @Override protected void mData() {

    }

    @Override protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_my_order;
        i = getIntent();
        // A missing extra gives 0, the all-orders tab.
        status = i.getIntExtra("status", 0);
    }

    @Override
    protected void mView() {
        tvTitle.setText(getText(R.string.my_order_buy));
        llytBtnBack.setVisibility(View.VISIBLE);
        Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, getString(R.string.contact_us));
        tvActionTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // tvOld must point at a tab text before setHeader runs, because setHeader greys it out;
        // the all-orders text starts as that tab.
        tvOld = tvOrderAll;
        initHeader();
        dialogLoading.show();
        setView(status);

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
        // Binds the annotated views and click handlers through the injector. ButterKnife looks
        // them up in the window's view tree, so the content view must already be set at this
        // point.
        ButterKnife.inject(this);
    }

    /**
     * Splits the screen width into five equal tabs with integer division. For example, 1080 px
     * gives one = 216 and offsets 0, 216, 432, 648 and 864, and any remainder pixels lie past the
     * last tab. The indicator is sized to one tab width.
     */
    public void initHeader(){
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int displayWidth = dm.widthPixels;
        tabs[0] = 0;
        tabs[1] = one = displayWidth/ tabs.length;
        tabs[2] = two = one*2;
        tabs[3] = three = one*3;
        tabs[4] = four = one*4;

        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(one,ViewGroup.LayoutParams.MATCH_PARENT);
        ivTabNow.setLayoutParams(rllp);
    }

    /**
     * status is assigned first because dataOrderList reads it for the request. The previous tab
     * text is greyed and the new one highlighted, then tvOld moves so the next call greys this
     * one. After setAnim, currIndex becomes the new tab number, which the next animation uses as
     * its start.
     */
    private void setHeader(TextView tv,int id,int index){
        status = id;
        tvOld.setTextColor(ContextCompat.getColor(cxt,R.color.black_808080));
        tv.setTextColor(ContextCompat.getColor(cxt,R.color.pick));
        tvOld = tv;
        setAnim(currIndex,index);
        currIndex = id;
        dialogLoading.show();
        dataOrderList();
    }

    /**
     * Moves the indicator from tabs[currIndex], the current tab's offset, to index, which is the
     * target tab's pixel offset rather than its number. With one = 216, going from tab 2 to tab 4
     * runs from 432 to 864. fillAfter keeps the bar at the end position, and cur only sets
     * currIndex briefly, since setHeader sets it again right after.
     */
    private void setAnim(int cur,int index){
        animation= new TranslateAnimation(tabs[currIndex], index, 0, 0);
        animation.setInterpolator(new DecelerateInterpolator(2));
        animation.setDuration(500);
        animation.setFillAfter(true);
        ivTabNow.startAnimation(animation);
        currIndex = cur;
    }

    /**
     * Maps a status number to its tab. Values outside 0 to 4 match no case, so nothing is
     * highlighted and no request is made.
     */
    public void setView(int id){
        switch (id) {
            case 0:
                setHeader(tvOrderAll,0,0);
                break;
            case 1:
                setHeader(tvOrderPay,1,one);
                break;
            case 2:
                setHeader(tvOrderReceive,2,two);
                break;
            case 3:
                setHeader(tvOrderFinish,3,three);
                break;
            case 4:
                setHeader(tvOrderClose,4,four);
                break;
        }
    }

    @OnClick({R.id.llytOrderAll, R.id.llytOrderPay, R.id.llytOrderReceive, R.id.llytOrderFinish, R.id.llytOrderClose})
    public void onClick(View v) {
        // Same mapping as setView, keyed by the tapped layout's id instead of a status number.
        switch (v.getId()) {
            case R.id.llytOrderAll:
                setHeader(tvOrderAll,0,0);
                break;
            case R.id.llytOrderPay:
                setHeader(tvOrderPay,1,one);
                break;
            case R.id.llytOrderReceive:
                setHeader(tvOrderReceive,2,two);
                break;
            case R.id.llytOrderFinish:
                setHeader(tvOrderFinish,3,three);
                break;
            case R.id.llytOrderClose:
                setHeader(tvOrderClose,4,four);
                break;
            default:
                break;
        }

    }

    /**
     * The adapter is built once on the first reply and reused afterwards through setItems.
     * Scrolling to the top only when the count changes keeps the position when a reload returns
     * the same count, such as 12 then 12, but resets it for 12 then 5. The hint shows when the
     * count is 0.
     */
    private void  setDataList(){
        if(adapterOrderList == null){
            adapterOrderList = new MyOrderListAdapter(cxt,this,pre,dataOrder
                    ,pre.getString("imgUrl",""),dialogLoading,dataDown);
            rvList.setAdapter(adapterOrderList);
            sum = adapterOrderList.getItemCount();
        }else{
            adapterOrderList.setItems(dataOrder);
            int curSum = adapterOrderList.getItemCount();
            if(sum != curSum){
                rvList.scrollToPosition(0);
            }
            sum = curSum;
        }
        if(adapterOrderList.getItemCount() == 0){
            tvHint.setVisibility(View.VISIBLE);
        }else{
            tvHint.setVisibility(View.GONE);
        }

    }

    public void  dataOrderList(){

        // Base parameters come from dataDown, and status is added as a decimal string, so 3
        // becomes "3".
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("status",""+status);

        dataDown.OkHttpGet(cxt, Url.orderlist, hashMap, dialogLoading, new HttpCallback(MyOrderListAct.this,dialogLoading,true) {
            @Override public void success(String result) {
                super.success(result);
                OrderList response =new Gson().fromJson(result,OrderList.class);
                // Data is applied only when OkHttpResult accepts the reply's err and errMsg.
                // Otherwise dataOrder, json and the list keep their previous values.
                if(OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)){
                    json = result;
                    dataOrder = response.getData();
                    setDataList();
                }
            }
        });
    }
    @Override
    protected void onRestart() {
        // Reloads the orders for the current status when the activity restarts from stopped, so
        // the list reflects any changes made meanwhile.
        super.onRestart();
        dataOrderList();
    }

    @OnClick(R.id.tvActionTxt)
    @Optional
    public  void onClick() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Uri uri = Uri.parse("tel:4000000000");
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(it);
    }



}
