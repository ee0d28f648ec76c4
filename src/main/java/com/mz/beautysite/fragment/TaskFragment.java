/*
 * Shows the task list: the fragment fetches task data over HTTP, joins the first three mission
 * levels into one list and shows it in a RecyclerView with a footer. mView inflates the layout and
 * the header and footer views, and mData starts the request. The success callback fills
 * entityListAll and pos before setListData builds or refreshes the adapter. A preference flag,
 * isErrTask, alternates between the two branches of mData, so a call that finds it set clears it
 * and closes the host activity instead of loading. The action text opens a web page with the task
 * explanation.
 */
package com.mz.beautysite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.WebViewAct;
import com.mz.beautysite.adapter.TaskListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.TaskList;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TaskFragment extends BaseFragment {


    @InjectView(R.id.flytContent)
    FrameLayout flytContent;

    @InjectView(R.id.rvList)
    public MRecyclerView rvList;

    @Optional
    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;

    @Optional
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;

    private View header;
    private View footer;
    private TextView tvMoreFrom, tvMoreTo;

    private LayoutInflater layoutInflater;

    private TaskListAdapter mDataAdapter = null;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * Holds the items of levels L1, L2 and L3 in that order; the same list object goes to the
     * adapter and is refilled on each request, so it is cleared rather than replaced.
     */
    private List<TaskList.DataEntity.MissionsEntity.FEntity> entityListAll = new ArrayList();
    private int dataCount = 0;

    public boolean isFst = true;
    private List<TaskList.DataEntity.MissionsEntity.FEntity> entityList1;
    private List<TaskList.DataEntity.MissionsEntity.FEntity> entityList2;
    private List<TaskList.DataEntity.MissionsEntity.FEntity> entityList3;
    private String type;

    /**
     * Holds the start index of each level in entityListAll: slot 0 for L1, 1 for L2, 2 for L3. The
     * array is handed to the adapter when the adapter is created.
     */
    private int[] pos = new int[3];

    private boolean isBool = false;


    /**
     * 动画
     */
    @Override
    protected void mAnim() {
    }

    /**
     * 数组/类
     */
    @Override
    protected void mModel() {
        mPageName = getMActivity().getRunningActName(cxt);
        w = getWidth();
        // mView uses this inflater for the header and footer, so this method must have run before
        // mView builds them.
        layoutInflater = LayoutInflater.from(getMActivity());

        isFst = false;
    }

    /**
     * 视图参数
     */
    @Override
    protected void mView() {}

    protected View mView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fm_task, container, false);
        ButterKnife.inject(this, mView);

        tvTitle.setText(getString(R.string.task));
        Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, "任务\n说明");
        tvActionTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        // Inflated with rvList as parent only to get matching layout parameters; attachToRoot
        // false keeps them out of the list until the footer is set on the adapter.
        header = layoutInflater.inflate(R.layout.v_task_header, rvList, false);
        footer = layoutInflater.inflate(R.layout.v_task_footer, rvList, false);

        tvMoreFrom = (TextView) footer.findViewById(R.id.tvMoreFrom);
        tvMoreTo = (TextView) footer.findViewById(R.id.tvMoreTo);

        setList();

        return mView;
    }

    /**
     * 控件、监听
     */
    @Override
    protected void mController() {

    }

    /**
     * 数据
     */
    @Override
    protected void mData() {
        // isErrTask is set before the request finishes, and within this class only the else branch
        // clears it. Successive calls therefore alternate: false loads the list and sets the flag,
        // true clears it and finishes the activity.
        if (!pre.getBoolean("isErrTask", false)) {
            dialogLoading.show();
            dataList();
            pre.edit().putBoolean("isErrTask", true).commit();
        } else {
            pre.edit().putBoolean("isErrTask", false).commit();
            getMActivity().finish();
        }
    }

    private void setList() {
    }

    public void setListData() {
        // The first call creates the list adapter, wraps it so a footer can be attached and sets
        // it on rvList; later calls hand the refilled list and the current type to the existing
        // adapter.
        if (mDataAdapter == null) {

            mDataAdapter = new TaskListAdapter(cxt, entityListAll, pos, type);
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);

            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
            RecyclerViewUtils.setFooterView(rvList, footer);

        } else {
            mDataAdapter.setItems(entityListAll,type);
        }
        // Counted on the inner list adapter, not on the wrapper that carries the footer.
        dataCount = mDataAdapter.getItemCount();
    }

    public void dataList() {
        // Emptied before the request so a repeated load does not append the levels again after the
        // old items.
        entityListAll.clear();
        dataDown.OkHttpGet(cxt
                , Url.taskList
                , dataDown.getParams(pre)
                , dialogLoading
                , new HttpCallback(cxt, dialogLoading, true) {
                    @Override
                    public void success(String result) {
                        super.success(result);
                        if (TaskFragment.this.dialogLoading != null) {
                            // numeric mission keys are renamed so Gson can map them to the L1..L7 fields
                            String newStr = result.replaceFirst("\"1\":", "\"L1\":").replaceFirst("\"2\":", "\"L2\":").replaceFirst
                                    ("\"3\":", "\"L3\":").replaceFirst("\"4\":", "\"L4\":").replaceFirst("\"5\":", "\"L5\":").replaceFirst
                                    ("\"6\":", "\"L6\":").replaceFirst("\"7\":", "\"L7\":");
                            TaskList response = new Gson().fromJson(newStr, TaskList.class);
                            TaskFragment.this.dialogLoading.close();
                            // The list is filled only when OkHttpResult accepts the response's err
                            // and errMsg; otherwise nothing below runs and flytContent keeps its
                            // visibility.
                            if (OkHttpClientManager.OkHttpResult(TaskFragment.this.cxt, response.getErr(), response.getErrMsg(), TaskFragment.this.dialogLoading)) {

                                entityList1 = response.getData().getMissions().getL1();
                                entityList2 = response.getData().getMissions().getL2();
                                entityList3 = response.getData().getMissions().getL3();

                                // Type 0 gives the prefix L, any other value S; with L the footer
                                // reads L4 and Ln.
                                type = response.getData().getType() == 0 ? "L" : "S";

                                tvMoreFrom.setText(type + "4");
                                tvMoreTo.setText(type + "n");

                                int n;

                                // Levels are appended in the order L1, L2, L3, and a null level
                                // adds nothing; only these three levels are read from the
                                // response.
                                if (entityList1 != null) {
                                    n = entityList1.size();
                                    for (int i = 0; i < n; i++) {
                                        entityListAll.add(entityList1.get(i));
                                    }
                                }
                                if (entityList2 != null) {
                                    n = entityList2.size();
                                    for (int i = 0; i < n; i++) {
                                        entityListAll.add(entityList2.get(i));
                                    }
                                }
                                if (entityList3 != null) {
                                    n = entityList3.size();
                                    for (int i = 0; i < n; i++) {
                                        entityListAll.add(entityList3.get(i));
                                    }
                                }

                                // Offsets are updated only when L1 is present; a missing L2 counts
                                // as empty. Otherwise pos keeps its previous values and the
                                // footer is hidden.
                                if(entityList1!=null){
                                    // Example: L1 with 3 items and L2 with 2 gives pos {0, 3, 5},
                                    // so L3 items start at index 5 of entityListAll.
                                    pos[0] = 0;
                                    pos[1] = entityList1.size();
                                    pos[2] = (entityList2 != null ? entityList2.size() : 0) + pos[1];
                                }else{
                                    footer.setVisibility(View.GONE);
                                }

                                // Runs after type and pos are set, so a newly created adapter
                                // receives this response's values.
                                setListData();

                                flytContent.setVisibility(View.VISIBLE);

                            }
                        }
                    }
                });
    }

    /**
     * OnClick
     */
    @Optional
    @OnClick({R.id.tvActionTxt})
    public void onClick() {
        // Opens WebViewAct titled with the task_info string at the url saved under taskInfo, or at
        // an empty url if that key was never stored.
        i = new Intent();
        i.putExtra("name", getString(R.string.task_info));
        i.putExtra("url", pre.getString("taskInfo", ""));
        Utils.toAct(cxt, WebViewAct.class, i);
    }

}
