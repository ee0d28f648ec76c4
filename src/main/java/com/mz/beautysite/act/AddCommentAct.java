/*
 * Lets a user rate and comment on each product of an order and post all the reviews in one
 * request. mModel reads parallel lists of icons, names and ids from the launching intent. mView
 * inflates one row per icon, with five star images and a text box, and tags each widget with its
 * row index so that listeners write into the matching slot of values and comments. onClick blocks
 * submission while any row is unrated, and toSubmit builds a JSON body from the lists, posts it,
 * and goes back when the response reports success.
 */
package com.mz.beautysite.act;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.Public4;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddCommentAct extends BaseAct {
    @InjectView(R.id.llytContent)
    LinearLayout llytContent;
    @InjectView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Row-indexed lists kept in step: icons, names and ids come from the intent, values holds each
     * star rating as a string with "0" meaning unrated, and comments holds each row's text.
     */
    private ArrayList<String> icons = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();
    private ArrayList<String> values = new ArrayList<>();
    private ArrayList<String> comments = new ArrayList<>();
    /**
     * Rebuilt from scratch on every submit, so a retry sends the current ratings and text.
     */
    private JSONObject jsonData;
    private View view;
    /**
     * urlImg is the prefix joined to each icon path; memberId and orderId are copied into the
     * submitted body as they are.
     */
    private String urlImg, memberId, orderId;
    private int value = 0;

    @Override
    protected void mData() {

    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_add_comment;
        // The three lists must all be present and at least as long as icons, because mView indexes
        // names by the icon count and toSubmit pairs each id with comments and values of the same
        // index.
        i = getIntent();
        icons = i.getStringArrayListExtra("icons");
        names = i.getStringArrayListExtra("names");
        ids = i.getStringArrayListExtra("ids");
        memberId = i.getStringExtra("memberId");
        orderId = i.getStringExtra("orderId");
        // The image base URL comes from preferences and falls back to an empty string.
        urlImg = pre.getString("imgUrl", "");
    }

    @Override
    protected void mView() {
        tvTitle.setText(getText(R.string.add_comment));
        llytBtnBack.setVisibility(View.VISIBLE);

        int n = icons.size();
        for (int i = 0; i < n; i++) {
            // Each row starts unrated with the hint text as its comment, so a text box that is
            // never edited submits the hint string.
            values.add("0");
            comments.add(getString(R.string.comment_hint));
            // The row is inflated with no parent and attached to llytContent at the end of the
            // loop, so rows appear in list order.
            view = LayoutInflater.from(cxt).inflate(R.layout.v_add_comment, null);

            final ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            final TextView tvName = (TextView) view.findViewById(R.id.tvName);
            final TextView tvCount = (TextView) view.findViewById(R.id.tvCount);
            final EditText et = (EditText) view.findViewById(R.id.et);
            final ImageView ivComment1 = (ImageView) view.findViewById(R.id.ivComment1);
            final ImageView ivComment2 = (ImageView) view.findViewById(R.id.ivComment2);
            final ImageView ivComment3 = (ImageView) view.findViewById(R.id.ivComment3);
            final ImageView ivComment4 = (ImageView) view.findViewById(R.id.ivComment4);
            final ImageView ivComment5 = (ImageView) view.findViewById(R.id.ivComment5);

            /* setTag */
            et.setTag(i);
            // The row index is stored as each widget's tag; setValue and the text watcher read it
            // back with Integer.valueOf to find their slot.
            ivComment1.setTag(i);
            ivComment2.setTag(i);
            ivComment3.setTag(i);
            ivComment4.setTag(i);
            ivComment5.setTag(i);

            // Tapping star k stores rating k and shows stars 1 to k as chosen and the rest as
            // plain. For example, star 3 sets values[row] to "3", marks stars 1 to 3 as chosen and
            // leaves 4 and 5 plain.
            ivComment1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setValue(v,"1");
                    ivComment1.setBackgroundResource(R.mipmap.comment_choosed);
                    ivComment2.setBackgroundResource(R.mipmap.comment);
                    ivComment3.setBackgroundResource(R.mipmap.comment);
                    ivComment4.setBackgroundResource(R.mipmap.comment);
                    ivComment5.setBackgroundResource(R.mipmap.comment);
                }
            });

            ivComment2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setValue(v, "2");
                    ivComment1.setBackgroundResource(R.mipmap.comment_choosed);
                    ivComment2.setBackgroundResource(R.mipmap.comment_choosed);
                    ivComment3.setBackgroundResource(R.mipmap.comment);
                    ivComment4.setBackgroundResource(R.mipmap.comment);
                    ivComment5.setBackgroundResource(R.mipmap.comment);
                }
            });

            ivComment3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setValue(v, "3");
                    ivComment1.setBackgroundResource(R.mipmap.comment_choosed);
                    ivComment2.setBackgroundResource(R.mipmap.comment_choosed);
                    ivComment3.setBackgroundResource(R.mipmap.comment_choosed);
                    ivComment4.setBackgroundResource(R.mipmap.comment);
                    ivComment5.setBackgroundResource(R.mipmap.comment);
                }
            });

            ivComment4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setValue(v, "4");
                    ivComment1.setBackgroundResource(R.mipmap.comment_choosed);
                    ivComment2.setBackgroundResource(R.mipmap.comment_choosed);
                    ivComment3.setBackgroundResource(R.mipmap.comment_choosed);
                    ivComment4.setBackgroundResource(R.mipmap.comment_choosed);
                    ivComment5.setBackgroundResource(R.mipmap.comment);
                }
            });

            // Star 5 marks all five as chosen.
            ivComment5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setValue(v, "5");
                    ivComment1.setBackgroundResource(R.mipmap.comment_choosed);
                    ivComment2.setBackgroundResource(R.mipmap.comment_choosed);
                    ivComment3.setBackgroundResource(R.mipmap.comment_choosed);
                    ivComment4.setBackgroundResource(R.mipmap.comment_choosed);
                    ivComment5.setBackgroundResource(R.mipmap.comment_choosed);
                }
            });

            // The full image address is urlImg followed by the icon path, e.g. a prefix plus
            // "a.png".
            Utils.showPic(getApplicationContext(), urlImg + icons.get(i), ivIcon);
            tvName.setText(names.get(i));
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The counter shows the current length over 300, e.g. 12 characters gives
                    // "12/300".
                    tvCount.setText(et.getText().length() + "/300");
                    int pos = Integer.valueOf(et.getTag() + "");
                    // The whole current text replaces the slot, so clearing the box leaves an
                    // empty string rather than the hint.
                    comments.set(pos, et.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            llytContent.addView(view);
        }
    }

    /**
     * Parses the row index from the view's tag and overwrites that slot of values; the parameter
     * named value hides the field of the same name.
     */
    private void setValue(View v, String value) {
        int pos = Integer.valueOf(v.getTag()+"");
        values.set(pos, value);
    }

    @Override
    protected void mController() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds llytContent, tvSubmit and the submit click to this activity.
        ButterKnife.inject(this);
    }

    /**
     * Builds {token, orderId, memberId, comments:[{product, textComment, stars}]}, with one entry
     * per id. Position i pairs ids, comments and values.
     */
    private void toSubmit() {
        jsonData = new JSONObject();
        JSONArray jsonArr = new JSONArray();
        try {
            jsonData.put("token", pre.getString("loginToken", ""));
            int n = ids.size();
            for (int i = 0; i < n; i++) {
                JSONObject jsonOrderProducts = new JSONObject();
                jsonOrderProducts.put("product", ids.get(i));
                jsonOrderProducts.put("textComment", comments.get(i));
                jsonOrderProducts.put("stars", values.get(i));
                jsonArr.put(jsonOrderProducts);
            }
            jsonData.put("orderId", orderId);
            jsonData.put("memberId", memberId);
            jsonData.put("comments", jsonArr);
        } catch (Exception e) {
        }

        // The loading dialog is shown before the post and closed first thing in the callback.
        dialogLoading.show();
        dataDown.httpPostJson(cxt, dialogLoading, Url.getUrl(Url.productCommentSaveAll), jsonData.toString(), new DataDown.OnHttpCallBack() {
            @Override
            public void onHttpCallBack(String json) {
                dialogLoading.close();
                // The reply is parsed as Public4, and the screen goes back only when OkHttpResult
                // returns true for its err code and message.
                Public4 orderCheck = new Gson().fromJson(json, Public4.class);
                if (OkHttpClientManager.OkHttpResult(cxt, orderCheck.getErr(), orderCheck.getErrMsg(), dialogLoading)) {
                    back();
                }
            }
        }, null);
    }

    @OnClick(R.id.tvSubmit)
    public void onClick() {
        // Every row must be rated before posting: ratings 3, 0, 5 show the toast, while 3, 4, 5
        // call toSubmit. With no rows, the check passes and an empty comments array is sent.
        boolean hasUnrated = false;
        int n = values.size();
        for (int i = 0; i < n; i++) {
            if (values.get(i).equals("0")) {
                hasUnrated = true;
            }
        }
        if (!hasUnrated) {
            toSubmit();
        } else {
            Toast.makeText(cxt, "请评价商品后提交！", Toast.LENGTH_SHORT).show();
        }
    }
}
