/*
 * Loads the task list from Url.newList, flattens its three groups into one list and passes it,
 * with each group's size, to the adapter. The first successful load creates the adapter, and later
 * loads replace its items. Pull-to-refresh and onRestart both call dataList. The isRefreshing flag
 * keeps a pull from starting a second request while one is still running.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.TaskListAdapter2;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.TaskList2;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.MRefreshLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * PackageName : com.mz.beautysite.act
 */
public class TaskListAct extends BaseAct
{

    @InjectView(R.id.flytContent)
    FrameLayout flytContent;// 内容FrameLayout (找到控件)
    @InjectView(R.id.rvList)
    public MRecyclerView rvList;// RecyclerView (找到控件)
    @InjectView(R.id.refreshLayout)
    MRefreshLayout refreshLayout;// 刷新控件 (找到控件)

    private TaskListAdapter2 mDataAdapter = null;// adapter 适配器
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;

    /**
     * Starts false and becomes true only when a request ends (setListData, onError, or the
     * non-success branch), so a pull during the first or an in-flight load starts no request.
     */
    private boolean isRefreshing = false;// 刷新判断

    private List<TaskList2.DataEntity.Entity> data;

    /**
     * These hold group sizes, not positions: groups of 3, 0 and 2 items give posL0=3, posL1=0,
     * posL2=2, so data indices 0–2 come from group 0 and 3–4 from group 2.
     */
    private int posL0 = 0;
    private int posL1 = 0;
    private int posL2 = 0;

    @Override
    protected void mData()
    {
        // The dialog is shown before the first request and passed into the callback; onError also
        // dismisses it explicitly.
        dialogLoading.show();// 提示语句框
        dataList();// 数据集合
    }

    @Override
    protected void mModel()
    {
        mPageName = getRunningActName(this); // 把获取的值给全局变量，每个界面通用
        mLayoutResID = R.layout.act_task_list2;// 界面关联
    }

    @Override
    protected void mView()
    {
        tvTitle.setText("成长中心");
        llytBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void mAnim()
    {
    }

    @Override
    protected void mController()
    {
        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);// 设置刷新和加载更多监听
    }

    /** 任务列表 */
    private void dataList()
    {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.newList, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true)
        {
            @Override
            public void onError(Call call, Exception e)
            {
                super.onError(call, e);
                if (refreshLayout != null)
                {
                    refreshLayout.finishRefresh();// 刷新结束
                }
                isRefreshing = true;// 标记刷新完成
                if (dialogLoading != null)
                {
                    dialogLoading.dismiss();// 数据加载完毕，关闭对话框
                }
            }

            @Override
            public void success(String result)
            {
                super.success(result);
                Logger.i(result);
                // The server keys its groups "0", "1" and "2", which cannot be Java field names,
                // so they are renamed to L0, L1 and L2 before Gson maps them onto TaskList2.
                result = result.replace("\"0\":", "\"L0\":").replace("\"1\":", "\"L1\":").replace("\"2\":", "\"L2\":");
                TaskList2 response = new Gson().fromJson(result, TaskList2.class);// 解析
                // OkHttpResult judges success from err and errMsg; only on success is the list
                // rebuilt.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading))// 成功返回
                {
                    List<TaskList2.DataEntity.Entity> taskGroup0 = response.getData().getL0();
                    List<TaskList2.DataEntity.Entity> taskGroup1 = response.getData().getL1();
                    List<TaskList2.DataEntity.Entity> taskGroup2 = response.getData().getL2();

                    // The list and counts are rebuilt on each success, so the counts from a
                    // previous load cannot carry over when a group is now missing.
                    data = new ArrayList<TaskList2.DataEntity.Entity>();
                    posL0 = 0;
                    posL1 = 0;
                    posL2 = 0;
                    // A group that is null or empty adds nothing and leaves its pos value at 0.
                    if (taskGroup0 != null && taskGroup0.size() > 0)
                    {
                        posL0 = taskGroup0.size();
                        for (TaskList2.DataEntity.Entity entity: taskGroup0)
                        {
                            data.add(entity);
                        }
                    }
                    if (taskGroup1 != null && taskGroup1.size() > 0)
                    {
                        posL1 = taskGroup1.size();
                        for (TaskList2.DataEntity.Entity entity: taskGroup1)
                        {
                            data.add(entity);
                        }
                    }
                    if (taskGroup2 != null && taskGroup2.size() > 0)
                    {
                        posL2 = taskGroup2.size();
                        for (TaskList2.DataEntity.Entity entity: taskGroup2)
                        {
                            data.add(entity);
                        }
                    }

                    if (refreshLayout != null)
                    {
                        refreshLayout.finishRefresh();// 刷新结束
                    }

                    // setListData also sets isRefreshing back to true, which allows the next pull
                    // to reload.
                    setListData(); // 设置值
                    flytContent.setVisibility(View.VISIBLE); // 内容显示
                }
                else
                {
                    if (refreshLayout != null)
                    {
                        refreshLayout.finishRefresh();// 刷新结束
                    }
                    // Marking the request finished on a failed result lets the next pull retry.
                    isRefreshing = true;// 标记刷新完成
                }
            }
        });
    }

    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener()
    {
        @Override
        public void onfinish()
        {
        }

        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout)
        {
            // The load-more animation is stopped at once, because this screen only refreshes and
            // never pages.
            materialRefreshLayout.finishRefreshLoadMore();// 刷新或者加载完成
            if (isRefreshing)// 判断网络请求是否完成，完成时方可刷新第二次
            {
                isRefreshing = false;
                dataList();
            }
        }
    };

    public void setListData()
    {
        if (mDataAdapter == null)
        {
            // On the first load, the task adapter is wrapped in a header/footer adapter, and the
            // RecyclerView holds the wrapper.
            mDataAdapter = new TaskListAdapter2(cxt, this, data, imgUrl, getWidth(), dialogLoading, pre, posL0, posL1, posL2, dataDown);
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        }
        else
        {
            // Later loads reuse the same adapter and hand it the new list and counts instead of
            // rebuilding the RecyclerView's adapter.
            mDataAdapter.setItems(data, posL0, posL1, posL2);
        }
        isRefreshing = true;
    }

    public void notifyDataSetChanged()
    {
        // Only valid after a successful load has created the wrapper; before that the field is
        // null.
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Reloads whenever the activity returns to the foreground, bypassing the isRefreshing
        // check, so it can overlap a pull-started request.
        dataList();
    }
}
