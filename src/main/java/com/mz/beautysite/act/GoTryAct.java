/*
 * Confirms an order for trial products. The product ids, icons, names and prices and the user's
 * face value arrive as intent extras and are shown in a list whose header holds the delivery
 * address and a remark field, and whose footer shows the item count. The default address is
 * fetched from the server and saved to preferences, then read back by showHeaderInfo, which also
 * runs on every restart. Pressing OK checks that an address is set and that the face value is at
 * least 800, then shows a dialog; confirming it posts the ids, token, address id and remark as
 * JSON, and on success opens the trial order list and closes this screen.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.GoTryAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.DefAddress;
import com.mz.beautysite.model.TryOrderCreate;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.Mdialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 试用下单
 */
public class GoTryAct extends BaseAct {
    @InjectView(R.id.rvList)
    MRecyclerView rvList;       //列表
    @InjectView(R.id.tvHint)
    TextView tvHint;    //提示
    @InjectView(R.id.tvMyFaceValue)
    TextView tvMyFaceValue;     //我的颜值
    @InjectView(R.id.btnOk)
    Button btnOk;             //确认

    private GoTryAdapter mDataAdapter;  //适配器
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    private LayoutInflater layoutInflater;

    LinearLayout llytAddress;       //地址布局
    TextView tvName;                 //联系人姓名
    TextView tvPhone;                       //联系电话
    TextView tvAddress;                 //地址
    RelativeLayout rlytInfo;                    //原地址
    View line;                            //线
    EditText etRemark;                    //备注
    TextView tvTotal;               //合计
    TextView tvHint2;               //合计提示
    TextView tvAddHint;             //地址类型提示
    private String address;         //地址
    private DefAddress.DataEntity defAddData;       //默认地址
    /**
     * Read from preferences in showHeaderInfo and passed to Utils.setAddressTypeHint.
     */
    private boolean isAddType = true;                //地址类型
    private boolean isToPay = false;
    private JSONObject jsonData;


    private boolean isOrderAffirm = false;
    private ArrayList<String> icons = new ArrayList<>();      //图标Url集合
    private ArrayList<String> names = new ArrayList<>();      //商品名称集合
    private ArrayList<String> prices = new ArrayList<>();      //商品价格集合
    private ArrayList<String> ids = new ArrayList<>();         //商品id集合

    private String faceValue;        //颜值


    @Override
    protected void mData() {
        getDefAddress();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_go_try;

        // Each list extra replaces the empty list the field started with; getStringArrayListExtra
        // returns null for a missing key, and ids is dereferenced in mView and setJson, so callers
        // must pass it.
        i = getIntent();
        isOrderAffirm = i.getBooleanExtra("isOrderAffirm", false);

        icons = i.getStringArrayListExtra("icons");
        prices = i.getStringArrayListExtra("prices");
        names = i.getStringArrayListExtra("names");
        ids = i.getStringArrayListExtra("ids");
        // Kept as text; onClick parses it with Integer.valueOf, which throws NumberFormatException
        // for null or non-numeric values.
        faceValue = i.getStringExtra("faceValue");

    }

    @Override
    protected void mView() {
        tvTitle.setText(getText(R.string.go_try_use));
        llytBtnBack.setVisibility(View.VISIBLE);

        //填充列表
        mDataAdapter = new GoTryAdapter(cxt, pre, dialogLoading, ids, icons, names, prices, pre.getString("imgUrl", ""));
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
        rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        layoutInflater = LayoutInflater.from(this);
        // Inflated with the list as parent but not attached, so the wrapper adapter can add them
        // as header and footer rows.
        View vHeader = layoutInflater.inflate(R.layout.v_header_order, rvList, false);
        View vFooter = layoutInflater.inflate(R.layout.v_footer_go_try, rvList, false);
        mHeaderAndFooterRecyclerViewAdapter.addHeaderView(vHeader);
        mHeaderAndFooterRecyclerViewAdapter.addFooterView(vFooter);
        llytAddress = (LinearLayout) vHeader.findViewById(R.id.llytAddress);
        tvName = (TextView) vHeader.findViewById(R.id.tvName);
        tvPhone = (TextView) vHeader.findViewById(R.id.tvPhone);
        tvAddress = (TextView) vHeader.findViewById(R.id.tvAddress);
        rlytInfo = (RelativeLayout) vHeader.findViewById(R.id.rlytInfo);
        line = vHeader.findViewById(R.id.line);
        etRemark = (EditText) vHeader.findViewById(R.id.etRemark);
        tvTotal = (TextView) vFooter.findViewById(R.id.tvTotal);
        tvHint2 = (TextView) vFooter.findViewById(R.id.tvHint2);
        tvAddHint = (TextView) vHeader.findViewById(R.id.tvAddHint);
        SpannableString spannableString = new SpannableString(getString(R.string.go_try_hint));
        // Offsets up to 11 require go_try_hint to be at least 11 characters long; setSpan throws
        // IndexOutOfBoundsException past the end of the text.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick)), 10, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHint.setText(spannableString);
        llytAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // Opens MyAddressAct with isType set; showHeaderInfo in onRestart re-reads the
                // saved address when this screen returns to the front.
                i.putExtra("isType", true);
                Utils.toAct(cxt, MyAddressAct.class, i);
            }
        });
        tvMyFaceValue.setText(getString(R.string.my_face_value) + ": " + faceValue);

        // The span starts at 1 and covers every digit of the count, so "共3件" colors "3" and
        // "共12件" colors "12".
        SpannableString ss = new SpannableString("共" + ids.size() + "件");
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick)), 1, 1 + String.valueOf(ids.size()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTotal.setText(ss);
        SpannableString ss2 = new SpannableString(getString(R.string.go_try_hint2));
        ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHint2.setText(ss2);
    }

    @Override
    protected void mController() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the GoTryAct$$ViewInjector bindings, including the debounced btnOk click.
        ButterKnife.inject(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the saved address each time the activity comes back to the front.
        showHeaderInfo();
        if (isToPay) {
            Utils.toAct(cxt, MainAct.class, null);
            i = new Intent();
            i.putExtra("status", 1);
            Utils.toAct(cxt, MyOrderListAct.class, i);
        }
    }

    /**
     * 获取默认地址
     */
    private void getDefAddress() {
        dialogLoading.show();
        dataDown.OkHttpGet(cxt, Url.defAddress, dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, true) {

            @Override
            public void success(String result) {
                super.success(result);
                DefAddress response = new Gson().fromJson(result, DefAddress.class);
                boolean isSuccess = OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading);
                if (!isSuccess) {
                    return;
                }
                defAddData = response.getData();

                // Null data means the server has no default address, so the saved one is removed
                // from preferences.
                if (defAddData != null) {
                    // provinceId becomes a string by concatenation; showHeaderInfo then reads the
                    // header back from preferences, not from defAddData.
                    SaveData.saveDefAdd(pre, defAddData.getLinkman(), defAddData.getMobile(), defAddData.getAddressStr(), defAddData.get_id(), defAddData.getType(), defAddData.getProvinceId() + "");
                    showHeaderInfo();
                } else {
                    SaveData.clearDefAdd(pre);
                }
            }
        });
    }

    /**
     * 下单
     */
    private void orderCreate() {
        dialogLoading.show();
        dataDown.httpPostJson(cxt, dialogLoading, Url.getUrl(Url.tryOrderCreate), setJson(), new DataDown.OnHttpCallBack() {
            @Override
            public void onHttpCallBack(String json) {
                // Closed before parsing, so the dialog also closes when the order is rejected.
                dialogLoading.close();
                TryOrderCreate orderCreate = new Gson().fromJson(json, TryOrderCreate.class);
                boolean isSuccess = OkHttpClientManager.OkHttpResult(cxt, orderCreate.getErr(), orderCreate.getErrMsg(), dialogLoading);
                if (!isSuccess) {
                    return;
                }
                // finish removes this screen after the list opens, so going back does not return
                // to an order already submitted.
                pre.edit().putBoolean("isTryOrderDetails", true).commit();
                Utils.toAct(cxt, MyTryOrderListAct.class, null);
                finish();
            }
        }, null);
    }

    /**
     * 显示原地址信息
     */
    private void showHeaderInfo() {
        // An empty value under defAdd means no address has been chosen.
        address = pre.getString("defAdd", "");
        if (!address.equals("")) {
            rlytInfo.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tvAddress.setText(address);
            isAddType = pre.getBoolean("defAddType", true);
            Utils.setAddressTypeHint(this, isAddType, tvAddHint);
        } else {
            rlytInfo.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            // This placeholder is also the marker onClick compares against to refuse an order
            // without an address.
            tvAddress.setText(getString(R.string.please_choose_address));
            tvAddHint.setText(getString(R.string.please_choose_address));
        }
        // Name and phone are set in both branches and are blank when nothing is saved.
        tvName.setText(pre.getString("defName", ""));
        tvPhone.setText(pre.getString("defPhone", ""));
    }

    /**
     * 组装确认订单json
     *
     * @return json
     */
    private String setJson() {
        jsonData = new JSONObject();
        JSONArray jsonArr = new JSONArray();
        String s = "";
        try {
            // The array is added before it is filled; JSONObject keeps this same JSONArray
            // instance, so the ids added below appear in the output. Example: ids [a, b] gives
            // products ["a","b"].
            jsonData.put("products", jsonArr);
            jsonData.put("token", pre.getString("loginToken", ""));    //默认从文件保存中获取
            // The order carries the saved default address id, not the displayed address text.
            jsonData.put("address", pre.getString("defAddId", ""));
            jsonData.put("remark", etRemark.getText().toString().trim());

            int size = ids.size();
            for (int i = 0; i < size; i++) {
                jsonArr.put(ids.get(i));
            }
            s = jsonData.toString();
        } catch (Exception e) {
        }
        return s;
    }

    @OnClick(R.id.btnOk)
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                String str = getString(R.string.please_choose_address);
                // Matching the placeholder set by showHeaderInfo means no address, so a toast
                // repeats the hint and no dialog opens.
                if (tvAddress.getText().toString().equals(str)) {
                    Toast.makeText(cxt, str, Toast.LENGTH_SHORT).show();
                    break;
                }
                // Example: a face value of "750" opens the not-enough dialog, while "800" or more
                // opens the order confirmation.
                if (Integer.valueOf(faceValue) < 800) {
                    mDialogFaceValueNotEnough();
                } else {
                    mDialog();
                }
                break;
            default:
                break;
        }
    }


    private NormalDialog dialog;

    /**
     * 试用颜值弹出框
     */
    private void mDialogFaceValueNotEnough() {
        // Built and configured on first use; later calls only show the existing dialog again.
        if (dialog == null) {
            dialog = new NormalDialog(cxt);
            OnBtnClickL onBtnClickL = new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    // Saves typeMain as typeMainTask in preferences before opening MainAct.
                    pre.edit().putString("typeMain", "typeMainTask").commit();
                    Utils.toAct(cxt, MainAct.class, null);
                }
            };
            Mdialog.mDialogTry(cxt, dialog, getString(R.string.go_try_dialog_content), getString(R.string.go_try_dialog_hint) + ": " + faceValue, onBtnClickL);
        } else {
            dialog.show();
        }
    }

    /**
     * 弹出框
     */
    private void mDialog() {
        if (dialog == null) {
            dialog = new NormalDialog(cxt);
            OnBtnClickL onBtnClickL = new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    // The order is created only after the user confirms in this dialog.
                    orderCreate();
                }
            };
            Mdialog.mDialogTry2(cxt, dialog, getString(R.string.go_try_dialog_hint) + ": " + faceValue, onBtnClickL);
        } else {
            dialog.show();
        }
    }

}
