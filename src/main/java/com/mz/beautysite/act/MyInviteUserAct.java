/*
 * Shows a member's users as one inflated row per entry, all appended to llytFrame. The list is
 * fetched in a single request to Url.myMembers with only the base parameters, so there is no
 * paging. Each row shows the nickname, the creation time and the last login, plus two actions. One
 * action opens OperationListAct with the row's name and id, and the other calls the user's mobile
 * number. An empty list shows tvHint; otherwise tvUserCount shows the total with the number
 * colored.
 */
package com.mz.beautysite.act;

import android.content.Intent;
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
import com.mz.beautysite.model.UserList;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;

import java.util.List;

/**我的用户*/
public class MyInviteUserAct extends BaseAct {

    @InjectView(R.id.tvHint)
    TextView tvHint;
    @InjectView(R.id.tvUserCount)
    TextView tvUserCount;
    @InjectView(R.id.llytFrame)
    LinearLayout llytFrame;

    /**
     * Set up in mModel and used for every row; view holds only the most recently inflated row.
     */
    private LayoutInflater mLayoutInflater;
    private View view;
    private ForegroundColorSpan fColor;


    @Override
    protected void mData() {
        dataUserList();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_my_user;
        mLayoutInflater = LayoutInflater.from(this);
    }

    @Override
    protected void mView() {
        tvTitle.setText("我的用户");
        llytBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void mController() {

    }

    /** 获取用户列表*/
    private void dataUserList() {
        dialogLoading.show();
        dataDown.OkHttpGet(cxt, Url.myMembers, dataDown.getParams(pre), dialogLoading, new HttpCallback(this,dialogLoading,true) {
            @Override
            public void success(String result) {
                super.success(result);
                UserList response = new Gson().fromJson(result, UserList.class);
                // The loading dialog is closed before the result is checked, so it is gone on both
                // success and failure.
                dialogLoading.close();
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    List<UserList.DataEntity> entitys = response.getData();
                    int n = entitys.size();
                    for (int i = 0; i < n; i++) {
                        view = mLayoutInflater.inflate(R.layout.v_my_user, null);
                        // Declared final because the click listeners below read them when a click
                        // happens.
                        final TextView  tvName = (TextView) view.findViewById(R.id.tvName);
                        final TextView  tvTime = (TextView) view.findViewById(R.id.tvTime);
                        final TextView  tvTimeLogin = (TextView) view.findViewById(R.id.tvTimeLogin);
                        final TextView  tvPhone = (TextView) view.findViewById(R.id.tvPhone);
                        TextView tvOperation = (TextView) view.findViewById(R.id.tvOperation);
                        final UserList.DataEntity entity = entitys.get(i);
                        tvName.setText(entity.getNickName());
                        // The result of Utils.getTime is turned into a string and parsed as a
                        // Long. It therefore has to be all digits, or Long.valueOf throws
                        // NumberFormatException.
                        tvTime.setText(Utils.getTime(Long.valueOf("" + Utils.getTime(entity.getCreatedAt())), null));
                        tvTimeLogin.setText(entity.getLastLogin());
                        tvPhone.setText("联系");
                        llytFrame.addView(view);
                        /** 操作 */
                        tvOperation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent();
                                // The name is read from the row's text view when the click
                                // happens, so it is the nickname shown in that row.
                                i.putExtra("name", tvName.getText());
                                i.putExtra("id", entity.getId());
                                Utils.toAct(cxt, OperationListAct.class, i);
                            }
                        });
                        /** 联系*/
                        tvPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.toPhone(cxt, entity.getMobile());
                            }
                        });
                    }

                    /******如果没有数据 显示提示*/
                    if (n == 0) {
                        showNullData();
                    }
                    /******如果有数据 底部显示总用户数*/
                    else {
                        fColor = new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick));
                        String str = "共计: " + entitys.size() + "个用户";
                        SpannableString ss = new SpannableString(str);
                        // The span covers only the number. "共计: " is 4 characters and "个用户" is 3.
                        // Example: 12 users gives "共计: 12个用户" of length 9, so the span runs from 4
                        // to 6 and covers "12".
                        ss.setSpan(fColor, 4, str.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvUserCount.setText(ss);
                    }
                }
            }
        });
    }

    /**显示没有数据 的UI */
    private void showNullData() {
        // Only shows the hint; tvUserCount is left unchanged.
        tvHint.setVisibility(View.VISIBLE);
    }

}
