/*
 * Shows the user's shopping cart. It loads cart rows from the server, drops zero-quantity rows,
 * and lists them with a swipe menu, a select-all header and a footer grid of recommended products.
 * Selection lives in boolCarChooseMap, keyed by getCarChooseMapId, and must hold an entry for
 * every row in dataCar because counting, summing, deleting, favouriting and checkout all unbox it
 * row by row. Edit mode, toggled by onClick(), swaps the sum bar for a bar that moves chosen rows
 * to favourites or deletes them; each action posts JSON, then trims dataCar and the map together.
 * Checkout posts the chosen rows for checking and passes parallel lists to the order confirmation
 * screen.
 */
package com.mz.beautysite.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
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
import com.mz.beautysite.act.DetailsAct;
import com.mz.beautysite.act.ModCountAct;
import com.mz.beautysite.act.OrderAffirmAct;
import com.mz.beautysite.act.PostageInfoAct;
import com.mz.beautysite.adapter.HotSellListAdapter;
import com.mz.beautysite.adapter.ShoppingAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.CartList;
import com.mz.beautysite.model.FavoriteMultiSave;
import com.mz.beautysite.model.HotSellList;
import com.mz.beautysite.model.OrderCheck;
import com.mz.beautysite.utils.Credits;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.UMengStatistics;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.smlistview.SwipeMenu;
import com.mz.beautysite.widgets.smlistview.SwipeMenuCreator;
import com.mz.beautysite.widgets.smlistview.SwipeMenuItem;
import com.mz.beautysite.widgets.smlistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购物车
 */
public class ShoppingFragment extends BaseFragment implements SwipeMenuListView.ScrollViewListener, OkHttpClientManager.onDataDownCallBack {
    @InjectView(R.id.llytWifiErr)
    LinearLayout llytWifiErr;
    @InjectView(R.id.llytContent)
    LinearLayout llytContent;
    @InjectView(R.id.lv)
    SwipeMenuListView lv;
    @InjectView(R.id.tvSum)
    TextView tvSum;
    @InjectView(R.id.llytSum)
    LinearLayout llytSum;
    @InjectView(R.id.llytBottom)
    LinearLayout llytBottom;
    @InjectView(R.id.btnOk)
    TextView btnOk;
    @InjectView(R.id.tvBugSum)
    TextView tvBugSum;
    @InjectView(R.id.tvActionTxt)
    @Optional
    TextView tvActionTxt;
    @InjectView(R.id.llytBtnActionTxt)
    @Optional
    LinearLayout llytBtnActionTxt;
    @InjectView(R.id.rlytEdit)
    RelativeLayout rlytEdit;
    @InjectView(R.id.btnEditAdd)
    TextView btnEditAdd;
    @InjectView(R.id.btnEditDel)
    TextView btnEditDel;
    @InjectView(R.id.ivEditChoose)
    ImageView ivEditChoose;
    @InjectView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @InjectView(R.id.llytChoose)
    LinearLayout llytChoose;
    @InjectView(R.id.llytEditChoose)
    LinearLayout llytEditChoose;
    @InjectView(R.id.llytOk)
    LinearLayout llytOk;
    /**
     * These views come from the list header; they stay null until setCarList first runs, which is
     * why cancelAllChoose checks ivCarChoose before using it.
     */
    LinearLayout llytCarChoose;
    ImageView ivCarChoose, ivHintPostage;
    LinearLayout llytHintPostage;


    private LayoutInflater layoutInflater;
    private ShoppingAdapter mDataAdapter = null;
    private HotSellListAdapter mDataHotAdapter = null;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    public boolean isFst = true;
    /**
     * Any message refreshes the list adapter, so a message must only arrive after setCarList has
     * built mDataAdapter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mDataAdapter.notifyDataSetChanged();
        }
    };
    private View headerCarChoose, viewRecommend;
    private TimerTask task;
    private Timer timer;
    /**
     * Chosen state per cart row, keyed by getCarChooseMapId; entries for new rows are added as
     * false in dataCartList and removed together with their rows.
     */
    public HashMap<String, Boolean> boolCarChooseMap = new HashMap<>();
    /**
     * Cart rows after zero-quantity rows are dropped; the index used everywhere is a position in
     * this list, not a list view position.
     */
    private List<CartList.DataEntity> dataCar;
    private List<HotSellList.DataEntity.RowsEntity> dataCarRecommend;
    /**
     * Chosen-row count last written by setBugSum; checkout on llytOk proceeds only when this is
     * above zero.
     */
    private int bugSum;
    /**
     * isCarChoose records whether select-all is on; isNull stays true until a cart load succeeds;
     * isActionEdit true means the next action tap enters edit mode.
     */
    private boolean isCarChoose = false, isNull = true, isActionEdit = true;
    LinearLayout llytCarNull, llCarFooter, llHeader;
    MRecyclerView rvListRecommend;
    /**
     * Replaced with a new object by each request builder (onDel, onAdd, toAffirmOrder) before it
     * is serialized.
     */
    private JSONObject jsonData;
    private View header;
    /**
     * Parallel lists filled by getData, one entry per checked order row at the same index in every
     * list, then sent to the confirmation screen.
     */
    private ArrayList<String> icons = new ArrayList<>(), names = new ArrayList<>(), prices = new ArrayList<>(), standards = new ArrayList<>(), counts = new ArrayList<>();
    private ArrayList<Integer> types = new ArrayList<>();
    private ArrayList<String> productIds = new ArrayList<>(), cartIds = new ArrayList<>(), standardIds = new ArrayList<>();
    private ArrayList<String> events = new ArrayList<>();

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getMActivity().getRunningActName(cxt);
        w = getWidth();
        // setCarList and the recommendation footer inflate through this, so it must be set before
        // a cart load returns.
        layoutInflater = LayoutInflater.from(getMActivity());
        isFst = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_shopping, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void mView() {
        tvTitle.setText(getString(R.string.shopping_cart));
        // The height comes from the saved "hbar" value, which defaults to 0.
        vTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pre.getInt("hbar", 0)));
        Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, getString(R.string.edit));
        tvActionTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // The retry link on the network-error panel reloads the cart with the loading dialog
        // shown.
        TextView tvAgainLoad = (TextView) llytWifiErr.findViewById(R.id.tvAgainLoad);
        tvAgainLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLoading.show();
                dataCartList();
            }
        });
    }

    @Override
    protected void mController() {
        lv.setScrollViewListener(this);
        // Registers this fragment so that onDataErrDown runs when a download fails.
        OkHttpClientManager.setOnDataDownCallBack(this);
        // swallow clicks so they don't reach the list below
        llytBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void mData() {
        // A stored true flag makes this call clear it and close the host activity instead of
        // loading; otherwise the load starts and the flag is set to true, so a later mData call
        // that finds it still set closes the activity.
        if (pre.getBoolean("isErrShopping", false)) {
            pre.edit().putBoolean("isErrShopping", false).commit();
            getMActivity().finish();
        } else {
            dialogLoading.show();
            dataCartList();
            pre.edit().putBoolean("isErrShopping", true).commit();
        }
    }

    private void setCarList(boolean isNull) {
        // The first call builds the adapter, the header and every list listener; later calls only
        // hand the adapter the new rows and map.
        if (mDataAdapter == null) {
            mDataAdapter = new ShoppingAdapter(getMActivity(), this, dialogLoading, pre, dataCar, boolCarChooseMap, pre.getString("imgUrl", ""), dataDown);
            lv.setAdapter(mDataAdapter);
            headerCarChoose = layoutInflater.inflate(R.layout.v_car_header, null, false);
            llHeader = (LinearLayout) headerCarChoose.findViewById(R.id.llHeader);
            llytCarChoose = (LinearLayout) headerCarChoose.findViewById(R.id.llytCarChoose);
            ivCarChoose = (ImageView) headerCarChoose.findViewById(R.id.ivCarChoose);
            ivHintPostage = (ImageView) headerCarChoose.findViewById(R.id.ivHintPostage);
            llytHintPostage = (LinearLayout) headerCarChoose.findViewById(R.id.llytHintPostage);
            lv.addHeaderView(headerCarChoose);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // skip the header row
                    i = i - 1;
                    // Index -1 comes from the header and indexes past the end come from footer
                    // rows; both are ignored.
                    if (i < dataCar.size() && i >= 0) {
                        CartList.DataEntity entity = dataCar.get(i);
                        // Type 1 rows fetch a URL for the product's detail path and open it
                        // through Credits; every other type opens the product detail screen.
                        if (entity.getType() == 1) {
                            dataDown.getDuibaUrl(cxt, dialogLoading, Url.productIntegral + entity.getProduct() + "/detail", dataDown, pre, new DataDown.onDuibaUrlCallBack() {
                                @Override
                                public void duibaUrlCallBack(String url) {
                                    Credits.toCredits(cxt, url);
                                }
                            });
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("id", entity.getProduct());
                            intent.putExtra("icon", entity.getImage());
                            Utils.toAct(cxt, DetailsAct.class, intent);
                        }
                    }
                }
            });
            // The swipe menu is attached only here, so it is set up once together with the
            // adapter.
            setLVDelItem();
            // Both header controls and both edit-bar controls share one listener, so any of them
            // toggles select-all.
            llytCarChoose.setOnClickListener(onCarChooseListener);
            ivCarChoose.setOnClickListener(onCarChooseListener);
            llytEditChoose.setOnClickListener(onCarChooseListener);
            ivEditChoose.setOnClickListener(onCarChooseListener);
            // Both the postage hint row and its icon open the postage info screen.
            llytHintPostage.setOnClickListener(onHintPostageListener);
            ivHintPostage.setOnClickListener(onHintPostageListener);
        } else {
            mDataAdapter.setItems(dataCar, boolCarChooseMap);
        }
    }

    private void setLVDelItem() {
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "move to favorite" item
                SwipeMenuItem moveItem = new SwipeMenuItem(
                        getContext());
                moveItem.setBackground(R.color.pick);
                moveItem.setWidth(Utils.dpToPx(90));
                moveItem.setTitle(getString(R.string.move_favorite));
                moveItem.setTitleSize(18);
                moveItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(moveItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                deleteItem.setWidth(Utils.dpToPx(90));
                deleteItem.setTitle(getString(R.string.del));
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitleSize(18);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        lv.setMenuCreator(creator);

        // Menu item indexes follow the order items are added in create: 0 is move-to-favourite, 1
        // is delete.
        lv.setOnMenuItemClickListener(onMenuItemClickListener);
    }

    private SwipeMenuListView.OnMenuItemClickListener onMenuItemClickListener = new SwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public void onMenuItemClick(int position, SwipeMenu menu, int index) {
            switch (index) {
                case 0:
                    // Type 1 rows, which the toast calls exchanged items, cannot be moved to
                    // favourites.
                    if (dataCar.get(position).getType() == 1) {
                        Toast.makeText(cxt, "兑换不能移入收藏夹", Toast.LENGTH_SHORT).show();
                    } else {
                        onAdd(position);
                    }
                    break;
                case 1:
                    // Gift rows (type 2) and exchanged rows (type 1) cannot be deleted; only other
                    // types reach onDel with the dialog shown.
                    if (dataCar.get(position).getType() == 2) {
                        Toast.makeText(cxt, "赠品不能删除", Toast.LENGTH_SHORT).show();
                    } else if (dataCar.get(position).getType() == 1) {
                        Toast.makeText(cxt, "兑换不能删除", Toast.LENGTH_SHORT).show();
                    } else {
                        onDel(position, true, true);
                    }
                    break;
            }
        }
    };

    /**
     * Toggles select-all: when off, it marks every row chosen and refreshes the count and total;
     * when on, unChoose clears them.
     */
    private void carChoose() {
        if (!isCarChoose) {
            ivEditChoose.setBackgroundResource(R.mipmap.choosed);
            ivCarChoose.setBackgroundResource(R.mipmap.choosed);
            setChoose(true);
            setBugSum(getBugSum());
            setTotalPrice();
        } else {
            unChoose();
        }
        // The flip runs after either branch, so isCarChoose always describes the state just
        // applied.
        isCarChoose = isCarChoose ? false : true;
    }

    /**
     * Resets both select-all icons, marks every row unchosen, and sets the count to 0 before
     * recomputing the total, which becomes zero.
     */
    private void unChoose() {
        ivEditChoose.setBackgroundResource(R.mipmap.choose);
        ivCarChoose.setBackgroundResource(R.mipmap.choose);
        setChoose(false);
        setBugSum(0);
        setTotalPrice();
    }

    /**
     * Writes a key for every row, so it also fills any missing entries, then pushes the map to the
     * adapter to redraw the check marks.
     */
    private void setChoose(boolean isChoose) {
        int n = dataCar.size();
        for (int i = 0; i < n; i++) {
            boolCarChooseMap.put(getCarChooseMapId(i), isChoose);
        }
        mDataAdapter.isChoose(boolCarChooseMap);
    }

    private View.OnClickListener onCarChooseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            carChoose();
        }
    };
    private View.OnClickListener onHintPostageListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Utils.toAct(cxt, PostageInfoAct.class, null);
        }
    };

    /**
     * Counts chosen rows of every type; a row with no map entry would fail on unboxing, so
     * dataCartList must have filled the keys first.
     */
    public int getBugSum() {
        int sum = 0;
        int n = dataCar.size();
        for (int i = 0; i < n; i++) {
            if (boolCarChooseMap.get(getCarChooseMapId(i))) {
                sum++;
            }
        }
        return sum;
    }

    /**
     * Only resets the icons and the select-all flag; the per-row map is left as it is.
     */
    public void cancelAllChoose() {
        ivEditChoose.setBackgroundResource(R.mipmap.choose);
        if (ivCarChoose != null) {
            ivCarChoose.setBackgroundResource(R.mipmap.choose);
            isCarChoose = false;
        }

    }

    /**
     * Shows the sum bar and recomputes the chosen count and total from the current map.
     */
    public void initSumValue() {
        llytSum.setVisibility(View.VISIBLE);
        setBugSum(getBugSum());
        setTotalPrice();
    }

    public void setBugSum(int n) {
        bugSum = n;
        tvBugSum.setText("(" + n + ")");
    }

    public void setTotalPrice() {
        String str = getString(R.string.pay_all) + ": ￥" + Utils.getFloatFormat(getSum());
        SpannableString ss = new SpannableString(str);
        // Colouring starts at character 4, counted from the start of the label. With a
        // two-character label, str is "XX: ￥24.00": characters 0-1 are the label, 2 is ':', 3 is a
        // space, so the price is coloured from '￥' on.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick)), 4, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSum.setText(ss);
    }

    /**
     * Sums price times quantity over chosen type 0 rows only. For example, chosen rows of qty 2 at
     * 10.5 and qty 1 at 3 give 24.0 and a count of 3, and a chosen gift row adds nothing.
     */
    private float getSum() {
        float sum = 0;
        int n = dataCar.size(), count = 0;
        for (int i = 0; i < n; i++) {
            if (boolCarChooseMap.get(getCarChooseMapId(i)) && dataCar.get(i).getType() == 0) {
                int qty = dataCar.get(i).getQty();
                count += qty;
                sum += dataCar.get(i).getPrice() * qty;
            }
        }
        // Also stores the chosen quantity total as a side effect, so every total refresh updates
        // the saved cart count.
        SaveData.saveCartTotal(pre, count);
        return sum;
    }

    /**
     * Opens the quantity editor with request code 0, passing the current count and the row index
     * so the result can find the row again.
     */
    public void toModCountAct(int count, int pos) {
        i = new Intent(getMActivity(), ModCountAct.class);
        i.putExtra("count", count);
        i.putExtra("pos", pos);
        startActivityForResult(i, 0);
        Utils.overridePendingFadeEnter(cxt);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned Intent is handled, whatever the request and result codes; its action must
        // be a numeric string, or Integer.valueOf throws.
        if (data != null) {
            int count = Integer.valueOf(data.getAction());
            if (count > 0) {
                // The row at the returned pos gets the returned count, then the list, the chosen
                // count and the total are refreshed.
                dataCar.get(data.getIntExtra("pos", 0)).setQty(data.getIntExtra("count", 0));
                mDataAdapter.setItems(dataCar, boolCarChooseMap);
                setBugSum(getBugSum());
                setTotalPrice();
            }
        }
    }

    public void dataCartList() {
        // The error panel is hidden up front only after an earlier successful load; before that,
        // onDataErrDown keeps it visible on failure.
        if (!isNull) {
            llytWifiErr.setVisibility(View.GONE);
        }
        dataDown.OkHttpGet(cxt, Url.cartList, dataDown.getParams(pre), dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
            @Override
            public void success(String result) {
                super.success(result);
                CartList response = new Gson().fromJson(result, CartList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    dataCar = response.getData();
                    // Removal steps i and n back so the shifted row is checked too: quantities
                    // [1,0,0,2] remove index 1 twice and leave [1,2].
                    for (int i = 0, n = dataCar.size(); i < n; i++) {
                        if (dataCar.get(i).getQty() == 0) {
                            dataCar.remove(i);
                            i--;
                            n--;
                        }
                    }
                    isNull = false;
                    llytContent.setVisibility(View.VISIBLE);
                    llytWifiErr.setVisibility(View.GONE);

                    int count = dataCar.size();
                    for (int i = 0; i < count; i++) {
                        // A row never seen before gets an unchosen entry, and the select-all icon
                        // is cleared, since not every row is chosen any more.
                        if (boolCarChooseMap.get(getCarChooseMapId(i)) == null) {
                            boolCarChooseMap.put(getCarChooseMapId(i), false);
                            cancelAllChoose();
                        }
                    }
                    lv.setVisibility(View.VISIBLE);
                    // A non-empty cart shows the list, edit button and sums, then loads
                    // recommendations titled as recommended; an empty cart hides the edit and sum
                    // bars, shows zero totals and loads recommendations titled as hot products.
                    if (count > 0) {
                        llytChoose.setVisibility(View.VISIBLE);
                        llytBtnActionTxt.setVisibility(View.VISIBLE);
                        lv.setData(dataCar);
                        setCarList(false);
                        initSumValue();
                        dataListCarRecommend(false);
                    } else {
                        llytChoose.setVisibility(View.GONE);
                        dataListCarRecommend(true);
                        setCarList(true);
                        hideRlytEditAndSum();
                        setBugSum(getBugSum());
                        setTotalPrice();
                        cancelAllChoose();
                    }
                }
            }
        });
    }

    /**
     * Toggles edit mode: entering it shows the edit bar, hides the sum bar and relabels the
     * button; leaving it reverses all three.
     */
    @Optional
    @OnClick(R.id.tvActionTxt)
    public void onClick() {
        if (isActionEdit) {
            rlytEdit.setVisibility(View.VISIBLE);
            llytSum.setVisibility(View.GONE);
            Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, getString(R.string.finish));
        } else {
            rlytEdit.setVisibility(View.GONE);
            llytSum.setVisibility(View.VISIBLE);
            Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, getString(R.string.edit));
        }
        isActionEdit = isActionEdit ? false : true;
    }

    /**
     * Hides the choose row, the edit bar, the sum bar and the action button, and resets
     * isActionEdit so the next tap enters edit mode.
     */
    public void hideRlytEditAndSum() {
        llytChoose.setVisibility(View.GONE);
        rlytEdit.setVisibility(View.GONE);
        llytSum.setVisibility(View.GONE);
        Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, getString(R.string.edit));
        llytBtnActionTxt.setVisibility(View.GONE);
        isActionEdit = true;
    }

    private void dataListCarRecommend(final boolean isNull) {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        try {
            // The city id falls back to "0" when none is saved.
            hashMap.put("cityId", "" + pre.getString("cityId", "0"));
        } catch (Exception e) {
        }
        dataDown.OkHttpGet(cxt, Url.hotList, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                HotSellList response = new Gson().fromJson(result, HotSellList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    dataCarRecommend = response.getData().getRows();
                    setListCarRecommendData(isNull);
                }
            }
        });
    }

    public void setListCarRecommendData(final boolean isNull) {
        // The footer container is added to the list once; later calls clear it and rebuild its
        // contents from the new data.
        if (llCarFooter == null) {
            llCarFooter = new LinearLayout(cxt);
            llCarFooter.setPadding(Utils.dpToPx(4), 0, Utils.dpToPx(4), 0);
            llCarFooter.setOrientation(LinearLayout.VERTICAL);
            lv.addFooterView(llCarFooter);
        } else {
            llCarFooter.removeAllViews();
        }
        header = layoutInflater.inflate(R.layout.v_car_recommend, null, false);
        llytCarNull = (LinearLayout) header.findViewById(R.id.llytCarNull);
        llCarFooter.addView(header);

        // Each card is half the width minus 4dp, matching the 4dp side padding on the footer; each
        // image is a square of half the width minus 5dp.
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams((getWidth() - Utils.dpToPx(8)) / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(getWidth() / 2 - Utils.dpToPx(5), getWidth() / 2 - Utils.dpToPx(5));
        LinearLayout ll = null;
        for (int i = 0, n = dataCarRecommend.size(); i < n; i++) {
            View view = layoutInflater.inflate(R.layout.item_store_list, null, false);
            ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            View btn = view.findViewById(R.id.btn);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            TextView tvBuySum = (TextView) view.findViewById(R.id.tvBuySum);
            TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            FrameLayout flyt = (FrameLayout) view.findViewById(R.id.flyt);
            flyt.setLayoutParams(lllp);

            final HotSellList.DataEntity.RowsEntity item = dataCarRecommend.get(i);
            Utils.showPic(cxt.getApplicationContext(), Utils.getImgUrl(pre) + item.getImages(), ivIcon);
            ivIcon.setLayoutParams(rllp);
            tvName.setText("【" + item.getIntroduction() + "】 " + item.getName());
            tvBuySum.setText(item.getBuyCount() + Utils.getStr(cxt, R.string.already_sell));
            tvPrice.setText("￥" + item.getPrice());
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("id", item.get_id());
                    intent.putExtra("icon", item.getImages());
                    Utils.toAct(cxt, DetailsAct.class, intent);
                }
            });
            // two items per row
            if (i % 2 == 0) {
                ll = new LinearLayout(cxt);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                llCarFooter.addView(ll);
            }

            // ll is always created at i = 0 before its first use; five items give rows of 2, 2 and
            // 1.
            ll.addView(view);
        }
        // A 7dp background-coloured spacer closes the footer below the grid.
        View v = new View(cxt);
        v.setLayoutParams(new LinearLayout.LayoutParams(getWidth(), Utils.dpToPx(7)));
        v.setBackgroundResource(R.color.bg);
        llCarFooter.addView(v);
        try {
            // setNullCar touches llHeader, which is set only by setCarList; any exception there is
            // swallowed so the title below is still applied.
            setNullCar(isNull);
        } catch (Exception e) {
        }
        setRecommendName(header, isNull);
    }

    /**
     * An empty cart collapses the header to 0 height
     * and drops the bottom padding. A non-empty cart reserves 50dp at the bottom for the sum bar.
     */
    private void setNullCar(boolean isNull) {
        if (isNull) {
            llytCarNull.setVisibility(View.VISIBLE);
            llytSum.setVisibility(View.GONE);
            // In both branches, the top padding is the saved title height plus the bar height
            // minus 7dp; for example, 120 + 60 - 21 = 159 when 7dp is 21 px.
            llytContent.setPadding(0, pre.getInt("heightTitle", 0) + pre.getInt("hbar", 0) - Utils.dpToPx(7), 0, 0);
            llHeader.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            llytCarNull.setVisibility(View.GONE);
            llytSum.setVisibility(View.VISIBLE);
            llytContent.setPadding(0, pre.getInt("heightTitle", 0) + pre.getInt("hbar", 0) - Utils.dpToPx(7), 0, Utils.dpToPx(50));
            llHeader.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * An empty cart shows the hot icon and title, and a non-empty cart shows the recommended ones.
     */
    private void setRecommendName(View v, boolean isNull) {
        if (isNull) {
            v.findViewById(R.id.ivRecommend).setBackgroundResource(R.mipmap.hot);
            ((TextView) v.findViewById(R.id.tvRecommendName)).setText(getString(R.string.hot_product));
        } else {
            v.findViewById(R.id.ivRecommend).setBackgroundResource(R.mipmap.recommend);
            ((TextView) v.findViewById(R.id.tvRecommendName)).setText(getString(R.string.recommend_product));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields once the view is gone.
        ButterKnife.reset(this);
    }

    /**
     * Removes the item at pos from the cart, or all chosen items when pos is -1.
     */
    public void onDel(final int pos, boolean showDialog, final boolean showToast) {
        // Builds {token, products: [{product, standard}, ...]} from either the chosen rows or the
        // single row at pos.
        jsonData = new JSONObject();
        JSONArray jsonArr = new JSONArray();
        JSONObject jsonOrderProducts;
        try {
            jsonData.put("token", pre.getString("loginToken", ""));
            if (pos == -1) {
                for (int i = 0, n = dataCar.size(); i < n; i++) {
                    if (boolCarChooseMap.get(getCarChooseMapId(i))) {
                        CartList.DataEntity entity = dataCar.get(i);
                        jsonOrderProducts = new JSONObject();
                        jsonOrderProducts.put("product", entity.getProduct());
                        jsonOrderProducts.put("standard", entity.getStandard());
                        jsonArr.put(jsonOrderProducts);
                    }
                }
            } else {
                CartList.DataEntity entity = dataCar.get(pos);
                jsonOrderProducts = new JSONObject();
                jsonOrderProducts.put("product", entity.getProduct());
                jsonOrderProducts.put("standard", entity.getStandard());
                jsonArr.put(jsonOrderProducts);
            }
            jsonData.put("products", jsonArr);
        } catch (Exception e) {
        }
        if (showDialog) {
            dialogLoading.show();
        }
        dataDown.httpPostJson(cxt, dialogLoading, Url.getUrl(Url.cartMultidel), jsonData.toString(), new DataDown.OnHttpCallBack() {
            @Override
            public void onHttpCallBack(String json) {
                dialogLoading.close();
                CartList fromJson = new Gson().fromJson(json, CartList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, fromJson.getErr(), fromJson.getErrMsg(), dialogLoading)) {
                    if (fromJson.getErr() == 0) {
                        // For a bulk delete, chosen rows whose _id is "0" are only unchosen and
                        // stay in the list; other chosen rows are removed together with their
                        // keys.
                        if (pos == -1) {
                            for (int i = 0, n = dataCar.size(); i < n; i++) {
                                if (dataCar.get(i).get_id().equals("0")) {
                                    boolCarChooseMap.put(getCarChooseMapId(i), false);
                                } else {
                                    if (boolCarChooseMap.get(getCarChooseMapId(i))) {
                                        // The key is removed before the row, because
                                        // getCarChooseMapId reads the row at that index.
                                        boolCarChooseMap.remove(getCarChooseMapId(i));
                                        dataCar.remove(i);
                                        i--;
                                        n--;
                                    }
                                }
                            }
                        } else {
                            boolCarChooseMap.remove(getCarChooseMapId(pos));
                            dataCar.remove(pos);
                        }
                        // True when every remaining row has _id "0", which includes an empty list;
                        // edit mode is then toggled by onClick(), and select-all, if on, is turned
                        // off through carChoose.
                        boolean allIdsZero = true;
                        for (int i = 0, n = dataCar.size(); i < n; i++) {
                            if (!dataCar.get(i).get_id().equals("0")) {
                                allIdsZero = false;
                            }
                        }
                        if (allIdsZero) {
                            onClick();
                            if (isCarChoose) {
                                isActionEdit = false;
                                carChoose();
                            }
                        }
                        // An empty cart collapses the header, retitles the footer as hot products
                        // and resets the edit controls.
                        if (dataCar.size() == 0) {
                            setNullCar(true);
                            setRecommendName(header, true);
                            hideRlytEditAndSum();
                        }
                        setBugSum(getBugSum());
                        setTotalPrice();
                        mDataAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, null);
    }

    /**
     * Moves the item at pos to the favorites, or all chosen items when pos is -1.
     */
    private void onAdd(final int pos) {
        // Builds {token, products: [productId, ...]} from the chosen rows, or from the row at pos
        // when pos is not -1.
        jsonData = new JSONObject();
        JSONArray jsonArr = new JSONArray();
        try {
            jsonData.put("token", pre.getString("loginToken", ""));
            if (pos == -1) {
                for (int i = 0, n = dataCar.size(); i < n; i++) {
                    if (boolCarChooseMap.get(getCarChooseMapId(i))) {
                        CartList.DataEntity entity = dataCar.get(i);
                        jsonArr.put(entity.getProduct());
                    }
                }
            } else {
                CartList.DataEntity entity = dataCar.get(pos);
                jsonArr.put(entity.getProduct());
            }
            jsonData.put("products", jsonArr);
        } catch (Exception e) {
        }
        dialogLoading.show();
        dataDown.httpPostJson(cxt, dialogLoading, Url.getUrl(Url.favoriteMultiSave), jsonData.toString(), new DataDown.OnHttpCallBack() {
            @Override
            public void onHttpCallBack(String json) {
                dialogLoading.close();
                FavoriteMultiSave fromJson = new Gson().fromJson(json, FavoriteMultiSave.class);
                if (OkHttpClientManager.OkHttpResult(cxt, fromJson.getErr(), fromJson.getErrMsg(), dialogLoading)) {
                    // The moved-to-favourites toast shows whenever OkHttpResult accepts the
                    // response, while the row is removed from the cart only when err is 0.
                    Toast.makeText(cxt, "已移入收藏夹", Toast.LENGTH_SHORT).show();
                    if (fromJson.getErr() == 0) {
                        // Removal reuses onDel for the same pos without the dialog, so a move
                        // removes the same rows from the cart.
                        onDel(pos, false, false);
                    }
                }
            }
        }, null);
    }

    @OnClick({R.id.ivEditChoose, R.id.btnEditAdd, R.id.btnEditDel, R.id.rlytEdit, R.id.llytOk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivEditChoose:
            case R.id.rlytEdit:
                carChoose();
                break;
            case R.id.btnEditDel:
                // Bulk delete needs at least one chosen row and refuses if any chosen row is a
                // gift or an exchanged item.
                if (!isChoose()) {
                    Toast.makeText(cxt, "请先选择商品", Toast.LENGTH_SHORT).show();
                    break;
                }
                for (int i = 0, n = dataCar.size(); i < n; i++) {
                    if (dataCar.get(i).getType() == 2 && boolCarChooseMap.get(getCarChooseMapId(i))) {
                        Toast.makeText(cxt, "赠品不能删除", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (dataCar.get(i).getType() == 1 && boolCarChooseMap.get(getCarChooseMapId(i))) {
                        Toast.makeText(cxt, "兑换不能删除", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                onDel(-1, true, true);
                break;
            case R.id.btnEditAdd:
                if (!isChoose()) {
                    Toast.makeText(cxt, "请先选择商品", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Bulk move blocks only exchanged items; chosen gift rows are allowed through to
                // onAdd.
                for (int i = 0, n = dataCar.size(); i < n; i++) {
                    if (dataCar.get(i).getType() == 1 && boolCarChooseMap.get(getCarChooseMapId(i))) {
                        Toast.makeText(cxt, "兑换不能移入收藏夹", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                onAdd(-1);
                break;
            case R.id.llytOk:
                // The statistics event is recorded on every tap, even when nothing is chosen.
                UMengStatistics.setUmengStatistics(cxt, UMengStatistics.cartBuy);
                if (bugSum > 0) {
                    toAffirmOrder();
                }
                break;
        }
    }

    /**
     * Returns true as soon as one row is chosen, and false for an empty cart.
     */
    private boolean isChoose() {
        boolean anyChosen = false;
        for (int i = 0, n = dataCar.size(); i < n; i++) {
            if (boolCarChooseMap.get(getCarChooseMapId(i))) {
                anyChosen = true;
                break;
            }
        }
        return anyChosen;
    }

    private void toAffirmOrder() {
        // Builds {token, isCart: true, orderProducts: [{cartId, product, standard, qty}, ...]}
        // from chosen rows of every type.
        jsonData = new JSONObject();
        JSONArray jsonArr = new JSONArray();
        JSONObject jsonOrderProducts;
        try {
            jsonData.put("token", pre.getString("loginToken", ""));
            for (int i = 0, n = dataCar.size(); i < n; i++) {
                if (boolCarChooseMap.get(getCarChooseMapId(i))) {
                    CartList.DataEntity entity = dataCar.get(i);
                    jsonOrderProducts = new JSONObject();
                    jsonOrderProducts.put("cartId", entity.get_id());
                    jsonOrderProducts.put("product", entity.getProduct());
                    jsonOrderProducts.put("standard", entity.getStandard());
                    jsonOrderProducts.put("qty", entity.getQty());
                    jsonArr.put(jsonOrderProducts);
                }
            }
            jsonData.put("isCart", true);
            jsonData.put("orderProducts", jsonArr);
        } catch (Exception e) {
        }
        dialogLoading.show();
        dataDown.httpPostJson(cxt, dialogLoading, Url.getUrl(Url.orderCheck), jsonData.toString(), new DataDown.OnHttpCallBack() {
            @Override
            public void onHttpCallBack(String json) {
                dialogLoading.close();
                OrderCheck orderCheck = new Gson().fromJson(json, OrderCheck.class);
                if (OkHttpClientManager.OkHttpResult(cxt, orderCheck.getErr(), orderCheck.getErrMsg(), dialogLoading)) {
                    // getData refills the parallel lists from the server's checked rows, not from
                    // dataCar, before they are put into the Intent.
                    getData(orderCheck);
                    i = new Intent();
                    i.putExtra("icons", icons);
                    i.putExtra("prices", prices);
                    i.putExtra("standards", standards);
                    i.putExtra("standardIds", standardIds);
                    i.putExtra("counts", counts);
                    i.putExtra("names", names);
                    i.putExtra("productIds", productIds);
                    i.putExtra("cartIds", cartIds);
                    i.putExtra("isEvents", events);
                    i.putExtra("isOrderAffirm", true);
                    i.putExtra("types", types);
                    i.putExtra("isCart", true);
                    Utils.toAct(cxt, OrderAffirmAct.class, i);
                }
            }
        }, null);
    }

    /**
     * Clears all ten lists first so that repeated checkouts do not append to the previous order.
     */
    private void getData(OrderCheck orderCheck) {
        List<OrderCheck.DataBean> dataEntities = orderCheck.getData();
        icons.clear();
        names.clear();
        prices.clear();
        standards.clear();
        counts.clear();
        productIds.clear();
        standardIds.clear();
        types.clear();
        events.clear();
        cartIds.clear();
        for (int i = 0, n = dataEntities.size(); i < n; i++) {
            OrderCheck.DataBean dataEntity = dataEntities.get(i);
            OrderCheck.DataBean.ProductBean productEntity = dataEntity.getProduct();
            OrderCheck.DataBean.StandardBean standardEntity = dataEntity.getStandard();
            OrderCheck.DataBean.CartBean cartEntity = dataEntity.getCart();
            List<String> strs = productEntity.getImages();
            // A product without images gets "" so the icon list stays aligned with the other
            // lists.
            if (strs.size() > 0) {
                icons.add(strs.get(0));
            } else {
                icons.add("");
            }
            names.add(productEntity.getName());
            standards.add(standardEntity.getName());
            counts.add("" + dataEntity.getQty());
            standardIds.add(standardEntity.getId());
            cartIds.add(cartEntity.get_id());
            productIds.add(productEntity.get_id());
            types.add(productEntity.getType());
            OrderCheck.DataBean.ProductEventBean productEventBean = dataEntity.getProductEvent();
            // With an event, the event price is used and the flag is "1"; for example, product
            // price 99 with event price 79 gives prices "79" and events "1".
            events.add(productEventBean == null ? "0" : "1");
            if (productEventBean != null) {
                prices.add("" + productEventBean.getPrice());
            } else {
                prices.add("" + productEntity.getPrice());
            }
        }
    }

    /**
     * The key joins the row id and product id with '#'; for example, "a1" and "p9" give "a1#p9",
     * and two rows with the same pair would share one entry.
     */
    public String getCarChooseMapId(int pos) {
        return dataCar.get(pos).get_id() + "#" + dataCar.get(pos).getProduct();
    }

    @Override
    public void onDataErrDown() {
        if (dialogLoading != null) {
            dialogLoading.dismiss();
        }
        if (isNull) {
            llytWifiErr.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrollChanged(SwipeMenuListView scrollView, int x, int y, int oldx, int oldy) {
        // Any scroll closes an open swipe menu.
        lv.smoothCloseMenu();
    }

    /**
     * The key is removed before the row, since getCarChooseMapId reads dataCar at pos.
     */
    public void itemRemove(int pos) {
        boolCarChooseMap.remove(getCarChooseMapId(pos));
        dataCar.remove(pos);
        mDataAdapter.notifyDataSetChanged();
    }
}
