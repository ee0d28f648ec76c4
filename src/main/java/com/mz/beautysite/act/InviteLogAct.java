/*
 * Shows the invite history screen: a highlighted total of invite rebates and one inflated row per
 * invited user, or a hint when there are none. mModel, mView and mData are overrides of BaseAct
 * hooks: mModel picks the layout and creates the inflater, mView sets the title and builds the
 * colour span, and mData starts two independent GET requests. Both requests send the same
 * parameters built from the shared preferences and share one loading dialog, which only the list
 * request shows itself. The span field fColor, made in mView, is read by the total-count callback,
 * so it has to exist before that response is handled.
 */
package com.mz.beautysite.act;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.InviteList;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;

import java.util.List;

public class InviteLogAct extends BaseAct
{
    @InjectView(R.id.tvHint)
    TextView tvHint;
    @InjectView(R.id.tvUserCount)
    TextView tvUserCount;
    @InjectView(R.id.llytFrame)
    LinearLayout llytFrame;

    private LayoutInflater mLayoutInflater;
    /**
     * Holds the most recently inflated row; each list entry overwrites it before the row is added
     * to llytFrame.
     */
    private View view;
    /**
     * One span instance, coloured with R.color.pick, reused for the rebate total each time it is
     * set.
     */
    private ForegroundColorSpan fColor;

    @Override
    protected void mModel()
    {
        mPageName = getRunningActName(this);
        this.mLayoutResID = R.layout.act_invite_log;
        i = this.getIntent();
        mLayoutInflater = LayoutInflater.from(this);
    }

    @Override
    protected void mView()
    {
        tvTitle.setText("邀请记录");
        llytBtnBack.setVisibility(View.VISIBLE);
        fColor = new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick));
    }

    @Override
    protected void mController()
    {
    }

    @Override
    protected void mData()
    {
        // The two requests run independently, so the total and the list can arrive in either
        // order.
        dataInviteTotalCount();
        dataUserList();
    }

    @Override
    protected void mAnim()
    {
    }

    private void dataInviteTotalCount()
    {
        dataDown.OkHttpGet(cxt, Url.inviteTotalCount, dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, false)
        {
            @Override
            public void success(String result)
            {
                super.success(result);
                Public json = new Gson().fromJson(result, Public.class);

                if (OkHttpClientManager.OkHttpResult(cxt, json.getErr(), json.getErrMsg(), dialogLoading))
                {

                    // The prefix is eight characters including the trailing space, so the span
                    // from index 8 to length - 1 colours only the amount and leaves the final unit
                    // character plain. For a data value of 12.5 the string is 13 characters long
                    // and characters 8 to 11 are coloured.
                    String str = "累计邀请返利: " + json.getData() + "元";
                    SpannableString ss = new SpannableString(str);
                    ss.setSpan(fColor, 8, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvUserCount.setText(ss);
                }
            }
        });
    }

    private void dataUserList()
    {
        // Only this request opens the loading dialog itself; the total-count request reuses the
        // same dialog without showing it.
        dialogLoading.show();
        dataDown.OkHttpGet(cxt, Url.inviteList, dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, true)
        {
            @Override
            public void success(String result)
            {
                super.success(result);
                InviteList json = new Gson().fromJson(result, InviteList.class);

                if (OkHttpClientManager.OkHttpResult(cxt, json.getErr(), json.getErrMsg(), dialogLoading))
                {

                    List<InviteList.DataEntity> entitys = json.getData();

                    int n = entitys.size();

                    for (int i = 0; i < n; i++)
                    {

                        InviteList.DataEntity entity = entitys.get(i);

                        // Inflating with a null parent means the row's root layout attributes are
                        // not applied; addView below gives it default parameters for llytFrame.
                        view = mLayoutInflater.inflate(R.layout.v_invite_log, null);

                        TextView tvName = (TextView) view.findViewById(R.id.tvName);
                        TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
                        TextView tvTimeBuy = (TextView) view.findViewById(R.id.tvTimeBuy);

                        tvName.setText(entity.getNickName());

                        long time = entity.getRegDate();

                        // Only positive timestamps are formatted; zero or a negative value leaves
                        // the row's time text as the layout defines it.
                        if (time > 0)
                        {
                            tvTime.setText(Utils.getTime(time, null));
                        }

                        // The same variable is reused for the purchase date, with the same
                        // positive-only rule.
                        time = entity.getBuyDate();

                        if (time > 0)
                        {
                            tvTimeBuy.setText(Utils.getTime(time, null));
                        }

                        // Rows are appended in the order the server returns them.
                        llytFrame.addView(view);
                    }

                    // An empty list adds no rows and instead reveals the hint view.
                    if (n == 0)showNullData();
                }
            }
        });
    }

    private void showNullData()
    {
        tvHint.setVisibility(View.VISIBLE);
    }
}
