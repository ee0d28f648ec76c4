/*
 * Shows the user's balance page: a summary of withdrawable and frozen amounts, and a transaction
 * list filtered by three tabs (all, income, expense) under a sliding indicator. The BaseAct hooks
 * set the layout and flags (mModel), size the indicator and select tab 0 (mView), and request the
 * balance (mData). A tab change goes through setHeader. That recolors the labels, slides the
 * indicator, and calls dataMoneyList, whose response reaches setDataList using the filter held in
 * choose. The withdraw button checks cached cash info and goes to TakeMoneyAct, or first fetches
 * that info from the server. onRestart refreshes both the list and the balance.
 */
package com.mz.beautysite.act;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.MoneyListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.CashInfo;
import com.mz.beautysite.model.MoneyBalance;
import com.mz.beautysite.model.MoneyList;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.Mdialog;

import java.util.HashMap;
import java.util.List;

public class MyBalanceListAct extends BaseAct {
    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;
    @InjectView(R.id.ivTabNow)
    ImageView ivTabNow;
    @InjectView(R.id.tvAll)
    TextView tvAll;
    @InjectView(R.id.llytAll)
    LinearLayout llytAll;
    @InjectView(R.id.tvEarning)
    TextView tvEarning;
    @InjectView(R.id.llytEarning)
    LinearLayout llytEarning;
    @InjectView(R.id.tvExpenditure)
    TextView tvExpenditure;
    @InjectView(R.id.llytExpenditure)
    LinearLayout llytExpenditure;
    @InjectView(R.id.tvHint)
    TextView tvHint;
    @InjectView(R.id.tvCash)
    TextView tvCash;
    @InjectView(R.id.tvFrozen)
    TextView tvFrozen;
    @InjectView(R.id.rvList)
    MRecyclerView rvList;
    @InjectView(R.id.llytHint)
    LinearLayout llytHint;
    /**
     * Left-edge x offsets in pixels for the three tabs, filled by initHeader; tabs[currIndex] is
     * where the indicator animation starts.
     */
    private int[] tabs = new int[3];   // 各页卡指示条的起始位置
    /**
     * one and two are the offsets of the second and third tabs; one is also the indicator width.
     */
    private int one, two, three, four;  // 移动
    private Animation animation;        // 移动动画
    private int currIndex;              // 当前页卡编号
    private MoneyListAdapter moneyListAdapter;  //适配器
    private List<MoneyList.DataEntity.RowsEntity> dataOrder;// 交易记录
    private TextView tvOld;
    /**
     * Set by setHeader to the selected tab index.
     */
    private int statusChoose = 0; // 选择
    /**
     * Sent as the "income" request parameter: "" for all, "true" for income, "false" for expense.
     */
    private String choose = "";
    private boolean isStatus; // 是否是高级会员，根据提现按钮显示
    /**
     * Item count after the last list update; setDataList compares against it to decide whether to
     * scroll back to the top.
     */
    private int sum = 0;
    public String json;
    private NormalDialog dialog;
    private String balance, frozen; // 余额，冻结
    private ForegroundColorSpan fColor;
    private SpannableString ss;
    private String id;
    @Override
    protected void mData() {
        dataMoney();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_my_balance;
        // The key defaults to false, so the withdraw text is set up only when the stored flag is
        // true.
        isStatus = pre.getBoolean("isSeniorMember", false);
        fColor = new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick));
    }

    @Override
    protected void mView() {
        tvTitle.setText(getText(R.string.my_balance));
        llytBtnBack.setVisibility(View.VISIBLE);
        if (isStatus) {
            Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, "申请\n提现");
            tvActionTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
        // tvOld must be set before setView(0), because setHeader recolors tvOld first and would
        // fail on null.
        tvOld = tvAll;
        initHeader();
        // The first list request is about to start, and its callback receives this same loading
        // dialog.
        dialogLoading.show();
        setView(0);
        tvAll.setTextColor(ContextCompat.getColor(cxt, R.color.pick));
    }

    @Override
    protected void mController() {
        llytHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(cxt, "冻结金额将于用户确认收货7天后解冻", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * 初始化页头
     */
    public void initHeader() {
        // 获取分辨率宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int displayWidth = dm.widthPixels;
        // 三个页卡的位置
        tabs[0] = 0;
        // Example: a width of 1080 gives one = 360, two = 720 and tabs = {0, 360, 720}; the
        // indicator is then made one tab wide.
        tabs[1] = one = displayWidth / tabs.length;
        tabs[2] = two = one * 2;
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(one, RelativeLayout.LayoutParams.MATCH_PARENT);
        ivTabNow.setLayoutParams(rllp);
    }

    /**
     * 设置页头
     */
    private void setHeader(TextView tv, int index, int length) {
        // The order matters: setAnim reads tabs[currIndex] as the old position, so currIndex may
        // only change after the animation is built.
        statusChoose = index;
        tvOld.setTextColor(ContextCompat.getColor(cxt, R.color.black_808080));
        tv.setTextColor(ContextCompat.getColor(cxt, R.color.pick));
        tvOld = tv;
        setAnim(currIndex, length);
        currIndex = index;
        dataMoneyList();
    }

    /**
     * 设置动画
     */
    private void setAnim(int index, int len) {
        // The offsets are relative to the indicator's laid-out position at tab 0. For example, on
        // a 1080-wide screen, moving from tab 1 to tab 2 animates x from 360 to 720, and fillAfter
        // keeps it there.
        animation = new TranslateAnimation(tabs[currIndex], len, 0, 0);
        animation.setInterpolator(new DecelerateInterpolator(2f));
        animation.setDuration(500);
        animation.setFillAfter(true);// True:图片停在动画结束位置
        ivTabNow.startAnimation(animation);
        currIndex = index;
    }

    /**
     * Selects a tab by index with the same mapping as onClick(View); any other index does nothing.
     */
    public void setView(int id) {
        switch (id) {
            case 0:
                choose = "";
                setHeader(tvAll, 0, 0);
                break;
            case 1:
                choose = "true";
                setHeader(tvEarning, 1, one);
                break;
            case 2:
                choose = "false";
                setHeader(tvExpenditure, 2, two);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.llytAll, R.id.llytEarning, R.id.llytExpenditure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llytAll:     // 全部
                choose = "";
                setHeader(tvAll, 0, 0);
                break;
            case R.id.llytEarning:     // 收入
                choose = "true";
                setHeader(tvEarning, 1, one);
                break;
            case R.id.llytExpenditure:     // 支出
                choose = "false";
                setHeader(tvExpenditure, 2, two);
                break;
            default:
                break;
        }
    }

    /**
     * 设置交易列表
     */
    private void setDataList() {
        // The first call creates the adapter and records its count. Later calls swap the rows and
        // scroll to the top only when the count changed: 12 rows to 5 scrolls, 12 to 12 keeps the
        // position.
        if (moneyListAdapter == null) {
            moneyListAdapter = new MoneyListAdapter(cxt, pre, dataOrder);
            rvList.setAdapter(moneyListAdapter);
            sum = moneyListAdapter.getItemCount();
        } else {
            moneyListAdapter.setItems(dataOrder);
            int curSum = moneyListAdapter.getItemCount();
            if (sum != curSum) {
                rvList.scrollToPosition(0);
            }
            sum = curSum;
        }
        // tvHint is the empty-list message, shown only when no rows are present.
        if (moneyListAdapter.getItemCount() == 0) {
            tvHint.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.GONE);
        }
    }

    /*******************************
     * DATA ******
     **************************/
    private void dataMoneyList() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        // Always page 0 with a page size of 100, so one request returns at most 100 rows and no
        // further pages are fetched.
        hashMap.put("page", "0");
        hashMap.put("pageSize", "100");
        hashMap.put("income", choose);
        dataDown.OkHttpGet(cxt, Url.moneyList, hashMap, dialogLoading, new HttpCallback(MyBalanceListAct.this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                MoneyList response = new Gson().fromJson(result, MoneyList.class);
                // Rows are applied only when OkHttpResult accepts the response's err and errMsg.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    dataOrder = response.getData().getRows();
                    setDataList();
                }
            }
        });
    }

    /**
     * 余额数据
     */
    private void dataMoney() {
        // Fetches only the balance summary, using the shared base parameters with no filter.
        dataDown.OkHttpGet(cxt, Url.moneyBalance, dataDown.getParams(pre), dialogLoading, new HttpCallback(MyBalanceListAct.this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                MoneyBalance response = new Gson().fromJson(result, MoneyBalance.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    setTvValue(response.getData().getBalance(), response.getData().getFrozen());
                }
            }
        });
    }

    /**
     * 设置值
     */
    private void setTvValue(String balance, String frozen) {
        String str = "可提现: " + balance + "元";
        ss = new SpannableString(str);
        // The span starts at index 4, the space after the colon. For a balance of "12.50" the text
        // is 可提现: 12.50元 (length 11), so indices 4–10 take the pick color.
        ss.setSpan(fColor, 4, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCash.setText(ss);
        str = "冻结: " + frozen + "元";
        ss = new SpannableString(str);
        // Here the prefix is one character shorter, so the coloring starts at index 3.
        ss.setSpan(fColor, 3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFrozen.setText(ss);
    }

    @Optional
    @OnClick(R.id.tvActionTxt)
    public void onClick() {
        // An empty cached id card means the cash info is not stored locally, so it is fetched
        // first; otherwise the withdraw screen opens directly.
        if (pre.getString("cashInfoIdcard","").equals("")) {
            dataCashInfo();
        } else {
            Utils.toAct(cxt, TakeMoneyAct.class, null);
        }
    }

    @Override
    protected void onRestart() {
        // Runs when the activity returns from being stopped, for example after a withdrawal, so
        // both the list and the balance are reloaded.
        super.onRestart();
        dataMoneyList();
        dataMoney();
    }

    private void dataCashInfo() {
        dialogLoading.show();
        dataDown.OkHttpGet(cxt, Url.cashInfo, dataDown.getParams(pre), dialogLoading, new HttpCallback(MyBalanceListAct.this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                CashInfo response = new Gson().fromJson(result, CashInfo.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // 返回数据
                    CashInfo.DataEntity info = response.getData();
                    // Info counts as present only when both the data and its name are non-null; it
                    // is then saved via SaveData so later clicks can check the cached id card.
                    if (info != null && info.getName()!=null) {
                        // 保存信息
                        SaveData.saveCashInfo(pre, info.getName(), info.getAlipay(), info.getPasswd(), info.getIdcard());
                        Utils.toAct(cxt, TakeMoneyAct.class, null);
                    } else {
                        // Without stored info the user is sent to enter it.
                        Utils.toAct(cxt, CashInfoSaveAct.class, null);
                    }
                }
            }
        });
    }

    private void mDialog() {
        // The dialog is built and configured through Mdialog only on the first call; later calls
        // just show it again, and its button only dismisses it.
        if (dialog == null) {
            dialog = new NormalDialog(cxt);
            OnBtnClickL onBtnClickL = new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            };
            Mdialog.mDialogNormal(cxt, dialog, cxt.getString(R.string.sure_del), onBtnClickL);
        } else {
            dialog.show();
        }
    }
}
