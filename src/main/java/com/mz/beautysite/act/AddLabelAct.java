/*
 * Lets the user build a set of tags and return it to the caller as one string in which every tag
 * is followed by "&&". mModel reads any existing tags from the "label" extra, mView turns them
 * into chips in flowlayoutAdd, and mData requests hot tags from the server and shows them in
 * flowlayoutHot. Every chip is a TextView tagged "add" or "hot": tapping an added chip asks before
 * removing it, and tapping a hot chip copies it into the added list. The children of flowlayoutAdd
 * are the only store of the current tags, and getLableStr rebuilds the string from them on every
 * check. Back and the back button both ask for confirmation before leaving.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.HotListTag;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.Mdialog;
import com.mz.beautysite.widgets.XCFlowLayout;

import java.util.List;

public class AddLabelAct extends BaseAct {
    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;
    @InjectView(R.id.etAdd)
    EditText etAdd;                // 添加
    @InjectView(R.id.tvAdd)
    TextView tvAdd;                // 添加
    @InjectView(R.id.flowlayoutAdd)
    XCFlowLayout flowlayoutAdd;    // 添加标签
    @InjectView(R.id.flowlayoutHot)
    XCFlowLayout flowlayoutHot;    // 热门标签

    /**
     * A single params instance is passed to addView for every chip, giving each a 5dp margin on
     * all sides, so it must be built before any chip is added.
     */
    private ViewGroup.MarginLayoutParams lp;
    /**
     * Reused by getLableStr, which clears it at the start of each call.
     */
    private StringBuilder sb = new StringBuilder();
    private String name, label;
    private int dp10, dp5, dp3;
    private List<HotListTag.DataBean> dataBeans;

    private String[] tags;
    NormalDialog dialog;

    @Override
    protected void mData() {
        // The loading dialog is shown before the request and is also handed to the request and its
        // callback.
        dialogLoading.show();

        data(); // 获取热门标签
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_add_label;
        lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);

        dp10 = Utils.dpToPx(10);
        dp5 = Utils.dpToPx(5);
        dp3 = Utils.dpToPx(3);
        lp.setMargins(dp5, dp5, dp5, dp5);
        // 初始化已有标签
        label = getIntent().getStringExtra("label");
    }

    @Override
    protected void mView() {
        tvTitle.setText("添加标签");
        llytBtnBack.setVisibility(View.VISIBLE);
        Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, "完成");

        if (label != null && label.length() > 0) {
            setLabel(label);
        }
    }

    @Override
    protected void mController() {
        etAdd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field's own text is read, not s; an empty field only greys the button, and a
                // click on it then just clears the field.
                if (etAdd.getText().length() == 0) {
                    tvAdd.setBackgroundResource(R.drawable.add_label_null_btn);
                } else {
                    tvAdd.setBackgroundResource(R.drawable.add_label_btn);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    @OnClick({R.id.llytBtnBack})
    @Optional
    public void onBtnBackClick() {
        showExitDialog();

    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * One dialog instance is created lazily and shared by this exit prompt and the chip-delete
     * prompt.
     */
    public void showExitDialog() {
        if (dialog == null) {
            dialog = new NormalDialog(cxt);
        }

        // Of the two listeners, the first only dismisses; the second also calls back() without
        // setting a result, so the edits are discarded.
        Mdialog.mDialog(cxt, dialog, "取消后就无法保存哦，要放弃编辑吗？", "放弃", "再等等", new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                back();
            }
        });
    }

    @OnClick(R.id.tvActionTxt)
    @Optional
    public void onClick() {
        // For chips "a" and "b" this gives "a&&b&&"; with no chips it is empty and the toast is
        // shown instead.
        String str = getLableStr();
        if (str.length() == 0) {
            Toast.makeText(cxt, "标签内容为空哦~", Toast.LENGTH_SHORT).show();
        } else {
            Intent i = new Intent();
            i.putExtra("str", str);
            i.setAction("2");
            // The result carries the joined string under "str" with action "2", and it is set
            // before back() so that it is in place when the screen closes.
            setResult(RESULT_OK, i);
            back();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.tvAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAdd: // 添加
                // This cap applies to typed and hot additions only; setLabel adds the initial tags
                // without checking it.
                if (flowlayoutAdd.getChildCount() == 5) {
                    Toast.makeText(cxt, getResources().getString(R.string.add_label_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                name = etAdd.getText().toString().trim();
                // The limit counts chars after trimming, so surrounding spaces do not count
                // towards the 10.
                if (name.length() > 10) {
                    Toast.makeText(cxt, "标签不能超过10个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                else if (!name.equals("")) {
                    // The match is a whole-tag match against the joined string. For example, "ab"
                    // is still added when "abc" is already a tag.
                    if (("&&" + getLableStr()).indexOf("&&" + name + "&&") == -1) {
                        // The field is cleared on every path; a duplicate is dropped without a
                        // message.
                        etAdd.setText("");
                        addLable(name);
                    } else {
                        etAdd.setText("");
                    }
                } else {
                    etAdd.setText("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化已有标签
     */
    private void setLabel(String tag) {
        // Trailing empty pieces are dropped by split, and empty middle pieces such as the one in
        // "a&&&&b" are skipped by the length check below.
        tags = tag.split("&&");
        int n = tags.length;
        String str = null;
        for (int i = 0; i < n; i++) {
            str = tags[i].trim();
            if (str.length() > 0) {
                addLable(str); // 添加标签
            }
        }
    }


    /**
     * 遍历出所有标签
     */
    private String getLableStr() {
        sb.delete(0, sb.length());
        int n = flowlayoutAdd.getChildCount();
        for (int i = 0; i < n; i++) {
            // The cast holds because flowlayoutAdd only ever receives the TextViews made by
            // initChildViews.
            sb.append(((TextView) flowlayoutAdd.getChildAt(i)).getText()
                    .toString() + "&&");
        }
        return sb.toString();
    }

    /**
     * 添加标签
     */
    private void addLable(String str) {
        flowlayoutAdd.setVisibility(View.VISIBLE);
        initChildViews(flowlayoutAdd, str, "add");
    }

    private void initChildViews(final XCFlowLayout flowlayout, String str,
                                final String type) {

        final TextView view = new TextView(this);
        // The tag fixes the chip's click behaviour: "add" chips offer deletion and "hot" chips
        // copy themselves into the added list.
        view.setTag(type);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        view.setPadding(dp10, dp3, dp10, dp3);
        view.setText(str);
        view.setTextColor(ContextCompat.getColor(cxt, R.color.c24c69));
        view.setBackgroundResource(R.drawable.add_label_bg);
        flowlayout.addView(view, lp);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String str = ((TextView) v).getText().toString();

                if (view.getTag().toString().equals("add")) {
                    if (dialog == null) {
                        dialog = new NormalDialog(cxt);
                    }
                    Mdialog.mDialog(cxt, dialog, "删除就追不回来了哦，确定要删除吗？", "确定", "取消", new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                            // Removal goes through the local view captured by the listener, so the
                            // chip that was tapped is the one that is removed.
                            flowlayoutAdd.removeView(view);
                        }
                    });
                } else {

                    if (flowlayoutAdd.getChildCount() == 5) {
                        Toast.makeText(cxt, getResources().getString(R.string.add_label_hint), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The hot text keeps the '#' marks added in data(), so the tag added is "#x#"
                    // and is treated as distinct from a typed "x".
                    String hotTag = view.getText().toString();
                    if (("&&" + getLableStr()).indexOf("&&" + hotTag + "&&") == -1) {
                        addLable(hotTag);
                    }

                }
            }
        });
    }

    /**
     * 获取热门标签
     */
    private void data() {
        dataDown.OkHttpGet(cxt, Url.hotListTag, dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);


                HotListTag response = new Gson().fromJson(result, HotListTag.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    dataBeans = response.getData();
                    // 初始化热门标签
                    if (flowlayoutAdd != null) {
                        for (int i = 0; i < dataBeans.size(); i++) {
                            // Each name is shown as "#name#"; that text is what a tap on the chip
                            // copies into the added list.
                            initChildViews(flowlayoutHot, "#" + dataBeans.get(i).getName() + "#", "hot");
                        }
                    }
                }

            }
        });

    }


}
