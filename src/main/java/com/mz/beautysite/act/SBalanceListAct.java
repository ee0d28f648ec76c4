/*
 * Shows the member's balance and frozen amount and a paged list of balance entries, filtered as
 * all, earnings or spending, and gates withdrawal behind real-name verification. mData starts the
 * balance request and the first list request. Each list response stores its rows and total and
 * posts -1 to mHandler, and setListData either appends those rows to the adapter or replaces them.
 * The fields page, pageBeforeRefresh, isRefreshing and isMore are shared by tab clicks,
 * pull-to-refresh, scroll paging and the HTTP callbacks. Failed requests put page back to its
 * value from before a reset. The withdraw tap checks verification status, then the cached cash
 * info, before opening TakeMoneyAct or a setup screen.
 */
package com.mz.beautysite.act;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.SBalanceListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.SBalanceListHandler;
import com.mz.beautysite.model.CashInfo;
import com.mz.beautysite.model.IdcardVerify;
import com.mz.beautysite.model.MoneyBalance;
import com.mz.beautysite.model.MoneyList;
import com.mz.beautysite.utils.NetworkUtils;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.LoadingFooter;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.Mdialog;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SBalanceListAct extends BaseAct implements OkHttpClientManager.onDataDownCallBack {

    @InjectView(R.id.tvValue)
    TextView tvValue;
    @InjectView(R.id.tvExtract)
    TextView tvExtract;
    @InjectView(R.id.tvAll)
    TextView tvAll;
    @InjectView(R.id.vAll)
    View vAll;
    @InjectView(R.id.tvEarning)
    TextView tvEarning;
    @InjectView(R.id.vEarning)
    View vEarning;
    @InjectView(R.id.tvExpenditure)
    TextView tvExpenditure;
    @InjectView(R.id.vExpenditure)
    View vExpenditure;
    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;
    @InjectView(R.id.rvList)
    public MRecyclerView rvList;//列表
    @InjectView(R.id.refreshLayout)
    MaterialRefreshLayout refreshLayout;
    @InjectView(R.id.ivNull)
    ImageView ivNull;
    @InjectView(R.id.tvFreeze)
    TextView tvFreeze;
    /**
     * Receives -1 after a list page is parsed and -3 when paging cannot proceed, such as a network
     * error.
     */
    private SBalanceListHandler mHandler = new SBalanceListHandler(this);
    /**
     * Next page index sent to the server. A successful load that returns rows advances it by one.
     */
    private int page = 0;
    /**
     * Saved copy of page, taken before a reset to 0, so a failed reset can return to where it was.
     */
    private int pageBeforeRefresh = 0;
    /**
     * False while a reset load (tab switch or pull-to-refresh) is in flight, so its result
     * replaces the list. True otherwise, so results append. Starts false, so the first load is
     * treated as a reset.
     */
    private boolean isRefreshing = false;
    private List<MoneyList.DataEntity.RowsEntity> entityList;
    private SBalanceListAdapter mDataAdapter;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    public int dataTotal = 0;//总条目数量
    /**
     * Items now in the adapter. loadNextPage compares it with dataTotal, for example 20 shown
     * against 45 total means more remain.
     */
    private int dataCount = 0;//本次已加载条目数量
    private String type = "";//（"true"收益,“false”支出,""全部）
    private String status = "";

    @Override
    protected void mAnim() {
    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_s_balance;
        i = getIntent();
        // Balance passed by the caller, shown until dataMoney returns the server value.
        balance = i.getStringExtra("balance");
    }

    @Override
    protected void mData() {
        // The list and balance requests run concurrently and share this one loading dialog.
        dialogLoading.show();
        dataList();
        dataMoney();
    }

    @Override
    protected void mView() {
        tvTitle.setText("余额明细");
        llytBtnBack.setVisibility(View.VISIBLE);
        // The withdraw button stays hidden unless the saved preferences mark the user as a senior
        // member.
        if (pre.getBoolean("isSeniorMember", false)) {
            tvExtract.setVisibility(View.VISIBLE);
        }
        if (balance != null && balance.length() > 0) {
            tvValue.setText(balance);
        } else {
            tvValue.setText("0");
        }
    }


    @Override
    protected void mController() {
        // Blocks list touches while a reset load is pending, see onListTouchListener.
        rvList.setOnTouchListener(onListTouchListener);
        rvList.addOnScrollListener(mHidingScrollListener);
        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);
        // Registers this screen for the manager's error callback, onDataErrDown.
        OkHttpClientManager.setOnDataDownCallBack(this);
    }

    @Optional
    @OnClick(R.id.tvExtract)
    public void onClick() {
        // Withdrawal always starts with the ID-card status check, even if cash info is cached.
        getIdcardDetail();
    }

    private void toExtract() {
        // An empty cached ID card means cash info was never saved locally, so it is fetched first.
        if (pre.getString("cashInfoIdcard", "").equals("")) {
            dataCashInfo();
        } else {
            Utils.toAct(cxt, TakeMoneyAct.class, null);
        }
    }

    private void dataCashInfo() {
        dialogLoading.show();
        dataDown.OkHttpGet(cxt, Url.cashInfo, dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                CashInfo response = new Gson().fromJson(result, CashInfo.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    CashInfo.DataEntity entity = response.getData();
                    // A response with no name means no withdrawal account exists yet, so the user
                    // is sent to set one up instead.
                    if (entity != null && entity.getName() != null) {
                        SaveData.saveCashInfo(pre, entity.getName(), entity.getAlipay(),
                                entity.getPasswd(), entity.getIdcard());
                        Utils.toAct(cxt, TakeMoneyAct.class, null);
                    } else {
                        Utils.toAct(cxt, CashInfoSaveAct.class, null);
                    }
                }
            }
        });
    }

    private String balance;

    @Override
    public void onDataErrDown() {
        // A -3 is posted only when no reset is pending. Then isRefreshing is forced to true, so
        // the next pull-to-refresh is accepted again.
        if (isRefreshing) mHandler.sendEmptyMessage(-3);
        if (dialogLoading != null)
            dialogLoading.dismiss();
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
        isRefreshing = true;
    }

    /**
     * 后台数据全部显示之后，适配数据
     */
    public void setListData() {
        // The first call creates the adapter and wraps it so the loading footer can be shown.
        // Later calls update the existing adapter.
        if (mDataAdapter == null) {
            mDataAdapter = new SBalanceListAdapter(this, this, pre, dialogLoading, entityList, dataDown);
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        } else {
            if (isRefreshing)//分页加载,添加数据集合
                mDataAdapter.addItems(entityList);
            else//下拉刷新或切换类型，重置数据集合
                mDataAdapter.setItems(entityList);
        }
        notifyDataSetChanged();
        // Marks the reset as finished, so later pages append and list touches are allowed again.
        isRefreshing = true;
        // Uses the adapter's count rather than the page size, so appends accumulate, for example
        // 20 then 40.
        dataCount = mDataAdapter.getItemCount();
    }

    public void notifyDataSetChanged() {
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    /* show loading footer view and load next page data. */
    public View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(SBalanceListAct.this, rvList, 20, LoadingFooter.State.Loading, null);
            // isMore lets the coming success advance page past the page just requested.
            isMore = true;
            dataList();
        }
    };

    /* show loading footer view and load next page data. */
    private HidingScrollListener mHidingScrollListener = new HidingScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            loadNextPage();
        }
    };

    private void loadNextPage() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        // Skips the call while a load is already showing or an error footer waits for a tap, which
        // stops duplicate requests from repeated scroll events.
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
            return;
        }
        if (dataCount < dataTotal) {
            // The footer shows Loading before the request. Without a network, -3 is posted instead
            // of calling dataList.
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 20, LoadingFooter.State.Loading, null);
            if (NetworkUtils.isNetAvailable(this)) {
                isMore = true;
                dataList();
            } else {
                mHandler.sendEmptyMessage(-3);
            }
        } else {
            // Every item is loaded, so the footer switches to the end state.
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 5, LoadingFooter.State.TheEnd, null);
        }
    }

    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onfinish() {

        }

        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Any pending load-more indicator is closed before a refresh starts.
            materialRefreshLayout.finishRefreshLoadMore();
            // A pull during a pending reset is ignored, so two resets never overlap and
            // pageBeforeRefresh is not overwritten with 0.
            if (isRefreshing) {
                isRefreshing = false;
                pageBeforeRefresh = page;
                page = 0;
                dataList();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.tvAll, R.id.tvEarning, R.id.tvExpenditure})
    public void onClick(View view) {
        // Each case highlights the tapped tab, shows only its underline and sets the type filter
        // sent as the income parameter.
        switch (view.getId()) {
            case R.id.tvAll:
                tvAll.setTextColor(ContextCompat.getColor(cxt, R.color.pick_ff577f));
                tvEarning.setTextColor(ContextCompat.getColor(cxt, R.color.black_808080));
                tvExpenditure.setTextColor(ContextCompat.getColor(cxt, R.color.black_808080));
                vAll.setVisibility(View.VISIBLE);
                vEarning.setVisibility(View.GONE);
                vExpenditure.setVisibility(View.GONE);
                type = "";
                break;
            case R.id.tvEarning:
                tvAll.setTextColor(ContextCompat.getColor(cxt, R.color.black_808080));
                tvEarning.setTextColor(ContextCompat.getColor(cxt, R.color.pick_ff577f));
                tvExpenditure.setTextColor(ContextCompat.getColor(cxt, R.color.black_808080));
                vAll.setVisibility(View.GONE);
                vEarning.setVisibility(View.VISIBLE);
                vExpenditure.setVisibility(View.GONE);
                type = "true";
                break;
            case R.id.tvExpenditure:
                tvAll.setTextColor(ContextCompat.getColor(cxt, R.color.black_808080));
                tvEarning.setTextColor(ContextCompat.getColor(cxt, R.color.black_808080));
                tvExpenditure.setTextColor(ContextCompat.getColor(cxt, R.color.pick_ff577f));
                vAll.setVisibility(View.GONE);
                vEarning.setVisibility(View.GONE);
                vExpenditure.setVisibility(View.VISIBLE);
                type = "false";
                break;
            default:
                break;
        }
        // Switching tabs always reloads from page 0, with isRefreshing false so the new rows
        // replace the old list.
        dialogLoading.show();
        isRefreshing = false;
        pageBeforeRefresh = page;
        page = 0;
        dataList();
    }


    private void dataMoney() {
        dataDown.OkHttpGet(cxt, Url.moneyBalance, dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, false) {
            @Override
            public void success(String result) {
                super.success(result);
                MoneyBalance response = new Gson().fromJson(result, MoneyBalance.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // Overwrites the balance passed in the intent with the server value.
                    tvValue.setText(response.getData().getBalance()+"");
                    tvFreeze.setText("冻结余额(元): " + response.getData().getFrozen());
                }
            }
        });
    }

    // RecyclerView 的 OnTouchListener
    private View.OnTouchListener onListTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            boolean ret = false;
            // Returning true consumes the touch, so the list cannot be scrolled while isRefreshing
            // is false.
            if (isRefreshing) {
                ret = false;
            } else {
                ret = true;
            }
            return ret;
        }
    };

    private boolean isMore = true;

    /**
     * Sends the current page, a fixed size of 20 and the type filter. The adapter update is driven
     * by the -1 message rather than done here.
     */
    private void dataList() {
        HashMap<String, String> params = dataDown.getParams(pre);
        params.put("page", "" + page);
        params.put("pageSize", "20");
        params.put("income", type);
        dataDown.OkHttpGet(cxt, Url.moneyList, params, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void onError(Call call, Exception e) {
                // Before super.onError, whose onDataErrDown sets isRefreshing: a failed
                // pull-to-refresh goes back to the page it started from.
                if (!isRefreshing)
                    page = pageBeforeRefresh;
                super.onError(call, e);
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
                isRefreshing = true;
            }

            @Override
            public void success(String result) {
                super.success(result);
                MoneyList incomeList = new Gson().fromJson(result, MoneyList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, incomeList.getErr(), incomeList.getErrMsg(), dialogLoading)) {
                    // A reset always counts as new data, so page moves from 0 to 1 once rows
                    // arrive.
                    if (page == 0) isMore = true;
                    entityList = incomeList.getData().getRows();
                    dataTotal = incomeList.getData().getCount();
                    mHandler.sendEmptyMessage(-1);
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh();
                    // An empty result shows the placeholder image in place of the list.
                    if (dataTotal == 0) {
                        ivNull.setVisibility(View.VISIBLE);
                        Utils.setPic(cxt, R.mipmap.null_all_none, ivNull);
                    } else {
                        ivNull.setVisibility(View.GONE);
                    }
                    // Advances only when rows came back and isMore was set. For example, page 0
                    // with 20 rows becomes 1, while an empty page leaves page unchanged. Clearing
                    // isMore afterwards limits each request to one increment.
                    if (entityList.size() > 0 && isMore) page++;
                    isMore = false;
                } else {
                    // A server-reported error on a reset restores the earlier page, the same as a
                    // network failure.
                    if (!isRefreshing) page = pageBeforeRefresh;
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh();
                    isRefreshing = true;
                }
            }
        });
    }

    private void getIdcardDetail() {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.idcardDetail, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                IdcardVerify response = new Gson().fromJson(result, IdcardVerify.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    IdcardVerify.DataBean data = response.getData();
                    if (data != null) {
                        status = data.getStatus();
                        // Status "1" goes on to withdrawal. "2" offers a dialog whose second
                        // listener opens VerifyAct. Any other status only shows a toast.
                        if (status.equals("1")) {
                            toExtract();
                        } else if (status.equals("2")) {
                            final NormalDialog dialog = new NormalDialog(cxt);
                            Mdialog.mDialog(cxt, dialog, "同学，你的实名认证没有通过审核！", "去修改", "取消", new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            }, new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    Utils.toAct(cxt, VerifyAct.class, null);

                                }
                            });

                        } else {
                            Toast.makeText(SBalanceListAct.this, "同学，你的实名认证正在审核中，请耐心等待!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A null data object means no verification exists, so the user is prompted
                        // to start one in VerifyAct.
                        final NormalDialog dialog = new NormalDialog(cxt);
                        Mdialog.mDialog(cxt, dialog, "同学，提现需要先通过实名认证!", "去认证", "取消", new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        }, new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                                Utils.toAct(cxt, VerifyAct.class, null);

                            }
                        });
                    }
                }
            }
        });
    }


}
