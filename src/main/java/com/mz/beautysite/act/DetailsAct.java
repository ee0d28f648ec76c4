/*
 * Shows one product: a WebView page for the product body, a bottom bar with buy and add-to-cart
 * actions, and a panel that slides up to choose a standard and quantity. The product id comes from
 * the launching Intent. mData starts the favorite check, the share check and the detail request,
 * and the detail response fills name, price, standards and the panel. Both buy buttons open the
 * same panel and record typeBuy. Its OK button either adds to the cart at once, or closes the
 * panel and, when the close animation ends, checks the order with the server and opens
 * OrderAffirmAct. The fields curPos, inventory and buyCount hold the chosen standard, its stock
 * and the quantity, and they are shared by the panel, the click handlers and the requests.
 */
package com.mz.beautysite.act;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.AddCart;
import com.mz.beautysite.model.CartTotal;
import com.mz.beautysite.model.Details;
import com.mz.beautysite.model.FavoriteSave;
import com.mz.beautysite.model.OrderCheck;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.model.Public4;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.MeasureView;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.Share;
import com.mz.beautysite.utils.UMengStatistics;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.MTextView;
import com.mz.beautysite.widgets.MWebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//商品详情

public class DetailsAct extends BaseAct implements MWebView.OnHeaderScrollListener {
    @InjectView(R.id.rlytTitle)
    RelativeLayout rlytTitle;
    @InjectView(R.id.llytBtnHome)
    LinearLayout llytBtnHome;
    @InjectView(R.id.tvLabel)
    TextView tvLabe1;
    @InjectView(R.id.wv)
    WebView wv;
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.layoutBar)
    AppBarLayout layoutBar;

    @InjectView(R.id.tvAddShoppingCart)
    MTextView tvAddShoppingCart;
    @InjectView(R.id.tvBuy)
    MTextView tvBuy;
    @InjectView(R.id.llytBuy)
    LinearLayout llytBuy;


    @InjectView(R.id.ivMinus)
    MImageView ivMinus;
    @InjectView(R.id.tvBuyCount)
    TextView tvBuyCount;
    @InjectView(R.id.ivAdd)
    MImageView ivAdd;
    @InjectView(R.id.ivBtnClose)
    MImageView ivBtnClose;

    @InjectView(R.id.tvName)
    TextView tvName;
    @InjectView(R.id.tvPrice)
    TextView tvPrice;
    @InjectView(R.id.llytSpecifications)
    LinearLayout llytSpecifications;
    @InjectView(R.id.ivIcon)
    ImageView ivIcon;
    @InjectView(R.id.flytChoose)
    FrameLayout flytChoose;
    @InjectView(R.id.bg)
    View bg;
    @InjectView(R.id.btnOk)
    Button btnOk;
    @InjectView(R.id.flytBtnActionFavorite)
    LinearLayout flytBtnActionFavorite;
    @InjectView(R.id.ivLike)
    ImageView ivLike;
    @InjectView(R.id.tvLike)
    TextView tvLike;
    @InjectView(R.id.llytShare)
    LinearLayout llytShare;
    @InjectView(R.id.ivShare)
    MImageView ivShare;
    @InjectView(R.id.llService)
    LinearLayout llService;
    @InjectView(R.id.llLike)
    LinearLayout llLike;
    @InjectView(R.id.rlShoppingCar)
    RelativeLayout rlShoppingCar;
    @InjectView(R.id.tvCount)
    TextView tvCount;
    @InjectView(R.id.llRemind)
    LinearLayout llRemind;
    @InjectView(R.id.tvRemind)
    TextView tvRemind;
    @InjectView(R.id.ivRemind)
    ImageView ivRemind;

    /**
     * One chip per standard, indexed like standards. Built by setChooseView and read by
     * onClickSpecifications to move the highlight.
     */
    private TextView[] tvs;
    /**
     * id and the first icon come from the Intent and the rest from the detail response. key is the
     * share key: null until getShareKey succeeds, then reused for every later share.
     */
    private String price, name, id, icon, key;
    private String introduction;
    private int curPos;//当前分型的位置
    private List<Details.DataEntity.StandardsEntity> standards;
    /**
     * Stock of the selected standard. add() clamps buyCount to it, and btnOk refuses to continue
     * when it is 0.
     */
    private int inventory;
    private JSONObject jsonData;
    /**
     * The two values typeBuy can take. onClick reads typeBuy only when btnOk is pressed.
     */
    private final int BUY = 1, ADD_SHOPPING_CART = 2;
    private int typeBuy;//1购买,2加入购物车;
    private int lstPos = 0;//初始分型列表中的位置
    private int buyCount = 1;//购买商品个数
    /**
     * Distance the panel is pushed down while hidden: its measured height plus 60dp, set by
     * getBuyViewHeight.
     */
    private int buyViewHeight = 0;//分型布局的高度
    private boolean isOpenBuyView = false;//分型布局是否已打开
    /**
     * Set by btnOk for a purchase so the close animation's end listener knows to go on to the
     * order check. It is cleared after every animation end.
     */
    private boolean isOkClick = false;//确定按钮是否点击过
    private int hTitle;//标题栏高度
    private Details.DataEntity data;
    private int cartCount;

    /**
     * Null when the product has no event. toAffirmOrder turns this into the isEvent extra, "0" or
     * "1".
     */
    Details.DataEntity.EventEntity eventEntity;

    /**
     * Badge layouts: 18x18dp for one digit and 28x18dp for two. Both sit at the parent's right
     * edge, 2dp from the top and 13dp from the right.
     */
    private RelativeLayout.LayoutParams rllpOval, rllpOval2;
    private boolean isRemind;

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_details;
        i = getIntent();
        // The icon read here is replaced by the first product image once the detail loads. The
        // title height computed next is the stored heightTitle less 7dp; with no stored value it
        // is minus 7dp in pixels, and it becomes the content's top margin.
        id = i.getStringExtra("id");
        icon = i.getStringExtra("icon");
        //图片到最顶部后的标题栏高度
        hTitle = pre.getInt("heightTitle", 0) - Utils.dpToPx(7);

        shareAction = new ShareAction(this);

        rllpOval = new RelativeLayout.LayoutParams(Utils.dpToPx(18), Utils.dpToPx(18));
        rllpOval.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rllpOval.topMargin = Utils.dpToPx(2);
        rllpOval.rightMargin = Utils.dpToPx(13);

        rllpOval2 = new RelativeLayout.LayoutParams(Utils.dpToPx(28), Utils.dpToPx(18));
        rllpOval2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rllpOval2.topMargin = Utils.dpToPx(2);
        rllpOval2.rightMargin = Utils.dpToPx(13);
    }

    @Override
    protected void mView() {
        setView();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mController() {
        // A false result from Utils.isTimestempLoginExpired sends the user to LoginAct and a true
        // one performs the action, the same pattern as the other guarded actions here. So only a
        // true result posts the arrival reminder.
        llRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isTimestempLoginExpired(pre)) {
                    Utils.toAct(cxt, LoginAct.class, null);
                } else {
                    setRemind();
                }
            }
        });
    }

    @Override
    protected void mData() {
        // The three requests run asynchronously and their callbacks can finish in any order.
        // dataCheck and dataShareCheck send nothing when no login token is stored.
        dataCheck(id);
        dataShareCheck(id);
        dataDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick handler. setView and every other method
        // read these fields, so they rely on this binding having run.
        ButterKnife.inject(this);
    }

    private void setView() {
        tvTitle.setText(getText(R.string.product_details));
        llytBtnBack.setVisibility(View.VISIBLE);
        ivBtnClose.setClickCol(R.color.black_click);
        ivAdd.setClickCol(R.color.black_click);
        ivMinus.setClickCol(R.color.black_click);
        ivShare.setClickCol(R.color.black_B3B3B3);
        wv.setWebViewClient(new MyWebViewClient());
        WebSettings s = wv.getSettings();
        s.setUseWideViewPort(true);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        s.setJavaScriptEnabled(true);
        s.setLoadsImagesAutomatically(true);
        // 应用可以有缓存
        s.setAppCacheEnabled(true);
        // 设置缓存路径。
        s.setAppCachePath(getCacheDir().getAbsolutePath());
        s.setDatabaseEnabled(true);
        s.setDomStorageEnabled(true);
        s.setBuiltInZoomControls(false);
        // bg starts fully transparent and only fades to 1 while the panel is open.
        bg.setAlpha(0);
        bg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //点击主内容区域并且打开了分型布局
                if (isOpenBuyView && event.getAction() == MotionEvent.ACTION_DOWN
                        && event.getY() < getHeight() - flytChoose.getMeasuredHeight()) {
                    // closeBuyView clears isOpenBuyView, so the return below is false for the very
                    // touch that closed the panel, and that touch is passed on. Other touches are
                    // consumed while the panel stays open.
                    closeBuyView();
                }
                return isOpenBuyView;//点击主内容区域并且打开了分型布局,不传递该触摸事件
            }
        });
        flytContentLayout();
        // Hidden until showBuyView. setChooseView later moves it down by buyViewHeight, so the
        // first opening slides it up into place.
        flytChoose.setVisibility(View.GONE);
        // The page URL is the stored html prefix followed by the product id. With no stored
        // prefix, only the id is loaded.
        String url = pre.getString("html", "") + id;
        wv.loadUrl(url);
        // Stays hidden until the detail response arrives, because toShare uses the name and
        // introduction that response fills in.
        ivShare.setVisibility(View.GONE);
        dataCartTotal(cxt, pre, tvCount, dialogLoading);
    }

    /**
     * Fits the content between the title bar and the bottom action bar: top margin hTitle, bottom
     * margin 54dp, the same height showBottomView slides the bar by. onPageFinished swaps in a
     * layout without the bottom margin while a deeper page is shown, and calls this method to
     * restore it.
     */
    private void flytContentLayout() {
        FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fllp.topMargin = hTitle;
        fllp.bottomMargin = Utils.dpToPx(54);
        flytContent.setLayoutParams(fllp);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    //重写此方法，如果WebView上一步操作不为null就进H5的上一步操作，否则跳转本页面的上一层
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is taken, and only while the WebView has history. Returning true here
        // keeps that press from also closing the screen; every other key goes to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
            wv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onHeaderScrollListener(int top) {
    }

    @OnClick({R.id.ivShare, R.id.llService, R.id.btnOk, R.id.llLike, R.id.rlShoppingCar, R.id.tvAddShoppingCart, R.id.tvBuy,
            R.id.ivMinus, R.id.ivAdd, R.id.ivBtnClose, R.id.llytBtnBack})
    public void onClick(View view) {
        // Every guarded case treats a false isTimestempLoginExpired as "needs login". btnOk tests
        // the same call with its branches swapped, so it reaches the same outcome.
        switch (view.getId()) {
            case R.id.ivShare://分享
                if (!Utils.isTimestempLoginExpired(pre)) {
                    Utils.toAct(cxt, LoginAct.class, null);
                } else {
                    // The share key is fetched once. getShareKey stores it and opens the share
                    // dialog itself.
                    if (key == null) {
                        getShareKey();
                    } else {
                        toShare();
                    }
                }
                break;
            case R.id.llService://客服
                Utils.soboService(pre, this);
                break;
            case R.id.btnOk:
                if (Utils.isTimestempLoginExpired(pre)) {
                    // inventory is the selected standard's stock, so a product whose standards all
                    // have zero stock stops here with a toast.
                    if (inventory == 0) {
                        Toast.makeText(cxt, getString(R.string.no_inventory), Toast.LENGTH_SHORT).show();
                    } else {
                        if (typeBuy == BUY) {
                            // The order check is not started here. It runs from
                            // animatorListener.onAnimationEnd after the 500ms close animation on
                            // bg.
                            isOkClick = true;
                            closeBuyView();//先关闭分型布局,等关闭分型布局的动画结束后在处理
                        } else {
                            addToCartSubmit();
                        }
                    }
                } else {
                    Utils.toAct(cxt, LoginAct.class, null);
                }
                break;
            case R.id.llLike://收藏
                if (!Utils.isTimestempLoginExpired(pre)) {
                    Utils.toAct(cxt, LoginAct.class, null);
                } else {
                    dataSave(id);
                }
                break;
            case R.id.rlShoppingCar://购物车
                if (!Utils.isTimestempLoginExpired(pre)) {
                    Utils.toAct(cxt, LoginAct.class, null);
                } else {
                    // typeMain is written with commit, which finishes writing before MainAct is
                    // started.
                    pre.edit().putString("typeMain", "typeMainShopping").commit();
                    Utils.toAct(cxt, MainAct.class, null);
                }
                break;
            case R.id.tvAddShoppingCart://加入购物车
                // Only records which path btnOk should take; the panel is the same for both
                // buttons.
                typeBuy = ADD_SHOPPING_CART;
                openBuyView();
                break;
            case R.id.tvBuy://立即购买
                typeBuy = BUY;
                openBuyView();
                break;
            case R.id.ivMinus://减
                minus();
                break;
            case R.id.ivAdd://加
                add();
                break;
            case R.id.ivBtnClose://分型布局关闭
                closeBuyView();
                break;
            case R.id.llytBtnBack://返回
                //如果WebView可返回就返回上一个页面，反之就关闭本页面
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    back();
                }
                break;
            default:
                break;
        }
    }


    private void getShareKey() {
        dialogLoading.show();
        // The key arrives as the response data string. On an error result nothing is stored, so
        // the next tap asks for it again.
        dataDown.OkHttpPost(cxt, Url.seniorShare, dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    key = response.getData();
                    toShare();
                }
            }
        });
    }

    private void toShare() {
        // The link is the stored shareProduct prefix, then the id, then the key as a shareKey
        // query parameter. For example, id 42 and key abc give the prefix followed by
        // "42?shareKey=abc". The outcome of the share goes to umShareListener.
        new Share(cxt, this, pre, dialogLoading, dataDown).showDialog(null, name, introduction, pre.getString("shareProduct", "") + id + "?shareKey=" + key, pre.getString("imgUrl", "") + icon, null, umShareListener);
    }

    //打开分型布局
    private void openBuyView() {
        showBuyView();
    }

    //分型布局从底部拉出来
    private void showBuyView() {
        // Each opening resets the quantity to 1 but keeps the standard chosen earlier. The panel
        // slides to translationY 0 over 500ms while bg fades in.
        flytChoose.setVisibility(View.VISIBLE);
        tvBuyCount.setText("1");
        buyCount = 1;
        isOpenBuyView = true;
        bg.animate().alpha(1).setDuration(500).start();
        flytChoose.animate().translationY(0).setDuration(500).start();
    }

    //分型布局收缩到底部
    private void closeBuyView() {
        // Cleared at once rather than when the animation ends, so back presses and bg touches
        // treat the panel as closed while it is still sliding.
        isOpenBuyView = false;
        // The listener stays on bg's animator for later animate() calls, so it also fires after
        // the next opening. isOkClick is false then, so nothing happens.
        bg.animate().alpha(0).setDuration(500).setListener(animatorListener).start();
        flytChoose.animate().translationY(buyViewHeight).setDuration(500).start();
    }

    //底部出现购买,加入购物车
    private void showBottomView() {
        // Starts the bar 54dp below its place and slides it back up over 400ms.
        llytBuy.setTranslationY(Utils.dpToPx(54));
        llytBuy.animate().setDuration(400).translationY(0).start();
    }


    private int getBuyViewHeight() {
        MeasureView.measureView(flytChoose);
        // The hiding distance is the panel's measured height plus 60dp. For example, a 300px panel
        // at a density where 60dp is 180px gives 480px, which is cached for closeBuyView.
        buyViewHeight = flytChoose.getMeasuredHeight() + Utils.dpToPx(60);
        return buyViewHeight;
    }

    private void add() {
        // Clamps at the selected standard's stock. With inventory 3, a press at 3 gives 4 and
        // falls back to 3; with inventory 0, the count becomes 0.
        buyCount++;
        if (buyCount > inventory) {
            buyCount = inventory;
        }
        tvBuyCount.setText("" + buyCount);
    }

    private void minus() {
        // The count never drops below 1. It needs no upper check because add keeps it within
        // inventory and picking another standard resets it to 1.
        if (buyCount == 1) {
            buyCount = 1;
        } else {
            buyCount--;
        }
        tvBuyCount.setText("" + buyCount);
    }

    private void toAffirmOrder() {
        // The body is {"orderProducts":[{"product":id,"standard":standard
        // id,"qty":"count"}],"token":login token}. The product object goes into the array before
        // it is filled; the array keeps that same object, so the later puts still show up in the
        // serialized body.
        jsonData = new JSONObject();
        JSONArray jsonArr = new JSONArray();
        JSONObject jsonOrderProducts = new JSONObject();
        jsonArr.put(jsonOrderProducts);
        try {
            jsonData.put("orderProducts", jsonArr);
            jsonData.put("token", pre.getString("loginToken", ""));
            jsonOrderProducts.put("product", "" + id);
            jsonOrderProducts.put("standard", standards.get(curPos).getId());
            jsonOrderProducts.put("qty", "" + buyCount);
        } catch (Exception e) {
        }
        dialogLoading.show();
        dataDown.httpPostJson(cxt, dialogLoading, Url.getUrl(Url.orderCheck), jsonData.toString(), new DataDown.OnHttpCallBack() {
            @Override
            public void onHttpCallBack(String json) {
                // On a success result, everything the confirmation screen shows is passed as
                // extras. Quantity and standard id are sent as strings.
                dialogLoading.close();
                OrderCheck orderCheck = new Gson().fromJson(json, OrderCheck.class);
                if (OkHttpClientManager.OkHttpResult(cxt, orderCheck.getErr(), orderCheck.getErrMsg(), dialogLoading)) {
                    // 详情入口去确认订单
                    Intent intent = new Intent();
                    intent.putExtra("isDetails", true);
                    intent.putExtra("icon", icon);
                    intent.putExtra("price", price);
                    intent.putExtra("standard", standards.get(curPos).getName());
                    intent.putExtra("standardId", "" + standards.get(curPos).getId());
                    intent.putExtra("count", "" + buyCount);
                    intent.putExtra("name", name);
                    intent.putExtra("id", id);
                    intent.putExtra("isEvent", eventEntity == null ? "0" : "1");
                    Utils.toAct(cxt, OrderAffirmAct.class, intent);
                }
            }
        }, null);
    }

    /**
     * Builds one chip per standard, using its index as the tag. The first standard with stock is
     * selected and stored in curPos. Chips with no stock are greyed out. A missing or empty list
     * builds no chips and leaves inventory at 0. If no standard has stock, curPos keeps its earlier
     * value.
     */
    private void setChooseView() {
        Utils.showPic(getApplicationContext(), pre.getString("imgUrl", "") + icon, ivIcon);
        tvName.setText(name);
        tvPrice.setText("￥" + price);
        //内边距
        int pad10 = Utils.dpToPx(10), pad6 = Utils.dpToPx(6), pad20 = Utils.dpToPx(20);
        boolean isChoose = false;//是否已选中一项
        // One LayoutParams with a 10dp left margin is shared by every chip except the first. The
        // first keeps the default params, so the row starts flush.
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lllp.leftMargin = pad10;
        //必有项
        int n = standards == null ? 0 : standards.size();
        tvs = new TextView[n];
        // This starting value is replaced in the loop by the stock of the first standard that has
        // any. For example, stocks [0, 5, 2] give a grey chip 0, a pink chip 1 with curPos 1 and
        // inventory 5, and a normal chip 2.
        inventory = n > 0 ? standards.get(0).getInventory() : 0;
        for (int i = 0; i < n; i++) {
            tvs[i] = new TextView(this);
            tvs[i].setTag(i);//设置Tag,方便找到点击了哪一个View
            if (i != 0) {
                tvs[i].setLayoutParams(lllp);
            }
            tvs[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tvs[i].setPadding(pad20, pad6, pad20, pad6);
            tvs[i].setText(standards.get(i).getName());
            tvs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSpecifications(v);
                }
            });
            if (standards.get(i).getInventory() > 0) {//库存大于0
                if (!isChoose) {//还没选中项
                    isChoose = true;
                    curPos = i;//默认选中第一项
                    inventory = standards.get(i).getInventory();
                    tvs[i].setTextColor(ContextCompat.getColor(cxt, R.color.white));
                    tvs[i].setBackgroundResource(R.drawable.bg_btn_pink);
                } else {
                    tvs[i].setTextColor(ContextCompat.getColor(cxt, R.color.black_6A6A6A));
                    tvs[i].setBackgroundResource(R.drawable.bg_btn_frame_white);
                }
            } else {
                tvs[i].setTextColor(ContextCompat.getColor(cxt, R.color.black_CCCCCC));
                tvs[i].setBackgroundResource(R.drawable.bg_btn_frame_white);
            }

            llytSpecifications.addView(tvs[i]);
        }
        // Measured after the chips are added, so the height includes them. The panel then waits
        // off-screen until showBuyView.
        getBuyViewHeight();
        flytChoose.setTranslationY(buyViewHeight);
    }

    //选择分型后的点击触发事件
    private void onClickSpecifications(View v) {
        // With a single standard it is already the selection, so a tap only confirms curPos 0 and
        // changes nothing else.
        if (standards.size() == 1) {
            curPos = 0;
            return;
        }
        final int tag = (int) v.getTag();
        if (standards.get(tag).getInventory() == 0) {//如果点击项库存为0,不执行任何操作
            return;
        }
        // Moves the highlight from the current chip to the tapped one and restarts the quantity at
        // 1, since the old count may exceed the new stock. For example, curPos 1 with count 4,
        // then a tap on chip 2 with stock 2, gives count 1 and curPos 2.
        inventory = standards.get(tag).getInventory();
        tvs[curPos].setTextColor(ContextCompat.getColor(cxt, R.color.black_6A6A6A));
        tvs[curPos].setBackgroundResource(R.drawable.bg_btn_frame_white);
        tvs[tag].setTextColor(ContextCompat.getColor(cxt, R.color.white));
        tvs[tag].setBackgroundResource(R.drawable.bg_btn_pink);
        buyCount = 1;
        tvBuyCount.setText("" + buyCount);
        curPos = tag;
    }


    //请求数据
    private void dataDetail() {
        // On success, the first product image replaces the icon from the intent. "Add to cart"
        // appears only when the selected standard has stock and the status is 2. Otherwise the
        // reminder button appears. A reminder already on the server shows as set.
        dataDown.OkHttpGet(cxt, Url.detail + id + "/detail", dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Details response = new Gson().fromJson(result, Details.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    data = response.getData();
                    eventEntity = data.getEvent();
                    name = data.getName();
                    // The price is kept as text and shown in the panel after a ￥ sign.
                    price = data.getPrice() + "";
                    standards = data.getStandards();
                    introduction = data.getIntroduction();
                    List<String> list = data.getImages();
                    if (list != null && list.size() > 0) {
                        // Replaces the Intent's icon before setChooseView runs, so the panel, the
                        // share dialog and the order screen all show the first product image.
                        icon = list.get(0);
                    }
                    // setChooseView sets inventory, which the visibility check below reads, so it
                    // has to run first.
                    setChooseView();
                    ivShare.setVisibility(View.VISIBLE);
                    llytBuy.setVisibility(View.VISIBLE);

                    List<Details.DataEntity.StandardsEntity> standardsEntities = data.getStandards();
                    if (standardsEntities != null && standardsEntities.size() > 0) {
                        if (inventory > 0 && data.getStatus() == 2) {
                            tvAddShoppingCart.setVisibility(View.VISIBLE);
                        } else {
                            llRemind.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llRemind.setVisibility(View.VISIBLE);
                    }
                    isRemind = data.isHasSubscribe();
                    if (isRemind) {
                        remind();
                    }
                }
            }
        });
    }

    /**
     * Switches the screen between the product page and any page opened from it. The bottom bars
     * and the share button are shown only for the product page.
     */
    private class MyWebViewClient extends WebViewClient {
        //在WebView中而不是系统浏览器中显示页面
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The clickable state of ivShare marks which mode is showing; setOnClickListener
            // during inject makes it clickable. The first branch clears it when a page with
            // history finishes. While it is cleared, the next page to finish takes the second
            // branch and restores product mode, whatever the history.
            wv.setVisibility(View.VISIBLE);
            if (wv.canGoBack() && ivShare.isClickable()) {
                tvTitle.setText("商品评论");
                flytBtnActionFavorite.animate().alpha(0).setDuration(500).start();
                llytBuy.animate().alpha(0).setDuration(500).start();
                llytShare.animate().alpha(0).setDuration(500).start();
                // Without a bottom margin the page reaches the screen bottom, since the buy bar is
                // faded out.
                FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                fllp.topMargin = hTitle;
                flytContent.setLayoutParams(fllp);
                // Fading changes only alpha, so the buttons are also made unclickable to stop taps
                // on the invisible bar.
                ivShare.setClickable(false);
                tvAddShoppingCart.setClickable(false);
                tvBuy.setClickable(false);
                flytBtnActionFavorite.setClickable(false);
            } else if (!ivShare.isClickable()) {
                tvTitle.setText(getText(R.string.product_details));
                llytShare.animate().alpha(1).setDuration(500).start();
                flytBtnActionFavorite.animate().alpha(1).setDuration(500).start();
                llytBuy.animate().alpha(1).setDuration(500).start();
                flytContentLayout();
                ivShare.setClickable(true);
                tvAddShoppingCart.setClickable(true);
                tvBuy.setClickable(true);
                flytBtnActionFavorite.setClickable(true);
            }
        }

        //开始加载网页时要做的工作
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        //加载页面资源时
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open panel, and only a second press leaves the screen. When the
        // WebView has history, onKeyDown takes the back key before this runs.
        if (isOpenBuyView) {//分型收起
            closeBuyView();
        } else {
            back();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // isPay is a one-shot flag: it is cleared before finish so it cannot close the next detail
        // screen as well. Without it, the cart badge is reloaded instead.
        if (pre.getBoolean("isPay", false)) {
            pre.edit().putBoolean("isPay", false).commit();
            finish();
        } else {
            dataCartTotal(cxt, pre, tvCount, dialogLoading);
        }
    }

    /**
     * The same call adds or removes the favorite. When the server reports isDelete the icon goes
     * back to not-liked; otherwise toSave marks it liked. city and school default to "0", and
     * headImg defaults to empty.
     */
    private void dataSave(String id) {
        dialogLoading.show();
        HashMap<String, String> hm = dataDown.getParams(pre);
        hm.put("product", id);
        try {
            hm.put("city", "" + pre.getString("cityId", "0"));
        } catch (Exception e) {
        }
        hm.put("school", "" + pre.getString("schoolId", "0"));
        hm.put("headImg", pre.getString("headimgurl", ""));
        dataDown.OkHttpPost(cxt, Url.favoriteSave, hm, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                FavoriteSave response = new Gson().fromJson(result, FavoriteSave.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    boolean isDel = response.getData().isIsDelete();
                    if (isDel) {
                        ivLike.setBackgroundResource(R.mipmap.details_like_no);
                        tvLike.setText("收藏");
                    } else {
                        toSave();
                    }
                }
            }
        });
    }

    private void dataCheck(String id) {
        // Runs only when a login token is stored. Response data equal to the string "true" shows
        // the product as a favorite, and anything else shows it as not favorited.
        if (!pre.getString("loginToken", "").equals("")) {
            dataDown.OkHttpGet(cxt, Url.favoriteCheck + id + "/check", dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, true) {
                @Override
                public void success(String result) {
                    super.success(result);
                    Public response = new Gson().fromJson(result, Public.class);
                    if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                        if (response.getData().equals("true")) {
                            ivLike.setBackgroundResource(R.mipmap.details_like);
                            tvLike.setText("已收藏");
                        } else {
                            ivLike.setBackgroundResource(R.mipmap.details_like_no);
                            tvLike.setText("收藏");
                        }
                    }
                }
            });
        }
    }

    private void dataShareCheck(String id) {
        // Sends nothing when no login token is stored.
        if (!pre.getString("loginToken", "").equals("")) {
            dataDown.OkHttpGet(cxt, Url.shareCheck + id + "/check", dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, true) {
                @Override
                public void success(String result) {
                    super.success(result);
                    Public response = new Gson().fromJson(result, Public.class);
                    if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                        response.getData();
                    }
                }
            });
        }
    }

    private void dataShareSuccess(String id) {
        try {
            dialogLoading.show();
        } catch (Exception e) {

        }
        // Reports a finished share to the server. The response data is shown in the toast as the
        // amount earned.
        dataDown.OkHttpPost(cxt, Url.shareCheck + id + "/share", dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    String facevalue = response.getData();
                    Toast.makeText(cxt, "分享成功，获得" + facevalue + "颜值", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private ShareAction shareAction;
    /**
     * onResult reports the share through dataShareSuccess; error and cancel only show a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            dataShareSuccess(id);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(cxt, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(cxt, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cookies are cleared after the base class's destroy handling.
        Utils.clearCookies(cxt);
    }

    private void addToCartSubmit() {
        // Sends the product, standard id and quantity. On success the badge adds buyCount to the
        // stored cartTotal instead of reloading it: a stored 8 plus 3 gives 11, which uses the
        // wide badge, and 11 is saved as the new total.
        UMengStatistics.setUmengStatistics(cxt, UMengStatistics.cartAdd);
        dialogLoading.show();
        HashMap<String, String> hm = dataDown.getParams(pre);
        hm.put("productId", id);
        hm.put("standardId", "" + standards.get(curPos).getId());
        hm.put("qty", "" + buyCount);
        dataDown.OkHttpPost(cxt, Url.addCart, hm, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                AddCart response = new Gson().fromJson(result, AddCart.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    closeBuyView();
                    Toast.makeText(cxt, getString(R.string.into_shopping_cart), Toast.LENGTH_SHORT).show();
                    int sum = pre.getInt("cartTotal", 0) + buyCount;
                    cartCount = sum;
                    tvCount.setText("" + sum);
                    setValueSum(sum, tvCount);
                    SaveData.saveCartTotal(pre, sum);
                }
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names; the calls in this class pass those same
     * fields. When the login check is false the text becomes 0, but setValueSum is not called, so
     * the badge keeps its current visibility.
     */
    private void dataCartTotal(final Context cxt, final SharedPreferences pre, final TextView tv, final DialogLoading dialogLoading) {
        if (!Utils.isTimestempLoginExpired(pre)) {
            tv.setText("0");
        } else {
            dataDown.OkHttpGet(cxt, Url.cartTotal, dataDown.getParams(pre), dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
                @Override
                public void success(String result) {
                    super.success(result);
                    CartTotal response = new Gson().fromJson(result, CartTotal.class);
                    if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                        int sum = response.getData();
                        SaveData.saveCartTotal(pre, sum);
                        tv.setText("" + sum);
                        setValueSum(sum, tv);
                    }
                }
            });
        }
    }

    /**
     * 0 hides the badge. Any other value is capped at 99, and its number of digits picks the
     * layout: 5 gets the 18dp oval, 42 the 28dp one, and 150 shows 99 in the 28dp one.
     */
    private void setValueSum(int sum, TextView tv) {
        if (sum == 0) {
            tv.setVisibility(View.GONE);
        } else {
            if (sum > 99) sum = 99;
            tv.setText("" + sum);
            if (sum > 9) {
                tv.setLayoutParams(rllpOval2);
                tv.setBackgroundResource(R.drawable.oval_red2);
            } else {
                tv.setLayoutParams(rllpOval);
                tv.setBackgroundResource(R.drawable.oval_red);
            }
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On success the reminder button is locked as set, and toSave also shows the product as
     * favorited.
     */
    private void setRemind() {
        dialogLoading.show();
        dataDown.OkHttpPost(cxt, Url.arrivalNotify + id + "/arrivalNotify", dataDown.getParams(pre), dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public4 response = new Gson().fromJson(result, Public4.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    remind();
                    toSave();
                    Toast.makeText(DetailsAct.this, "设置成功！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void remind() {
        // Disabled so the reminder cannot be asked for twice. dataDetail also calls this when the
        // server reports an existing subscription.
        llRemind.setEnabled(false);
        tvRemind.setText("已设置到货提醒");
        ivRemind.setVisibility(View.GONE);
        llRemind.setBackgroundColor(ContextCompat.getColor(cxt, R.color.black_CCCCCC));
    }

    private void toSave() {
        ivLike.setBackgroundResource(R.mipmap.details_like);
        tvLike.setText("已收藏");
    }

    boolean isBoo = false;
    private UMShareAPI mShareAPI;

    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Fires after every animation run on bg's animator once closeBuyView has attached it.
            // Only a close started by btnOk for a purchase has isOkClick set, and clearing it
            // afterwards keeps later animations from ordering again.
            if (isOkClick) {
                toAffirmOrder();
            }
            isOkClick = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };
}
