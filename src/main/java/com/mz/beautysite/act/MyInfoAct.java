/*
 * Shows and edits the user's profile (nickname, birthday, entry year, school, sex, signature and
 * head image) and handles binding to a referrer by mobile number or scanned code. mModel reads the
 * starting values from the launching intent. If no name was passed, mView fetches the profile
 * through dataInfo and fills the screen in its callback; otherwise setView runs at once. Date and
 * year pickers hand results back through preferences, which onResume reads and clears. School
 * choice and QR scan return through onActivityResult. Head images go through crop or camera,
 * upload and updateHeadImg, and the no-argument onClick validates the form before dataSave posts
 * it.
 */
package com.mz.beautysite.act;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.AddressChooseCityListAdapter;
import com.mz.beautysite.adapter.AddressChooseListAdapter;
import com.mz.beautysite.adapter.AddressChooseSchoolListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.BindParent;
import com.mz.beautysite.model.CityList;
import com.mz.beautysite.model.Province;
import com.mz.beautysite.model.Public4;
import com.mz.beautysite.model.SchoolList;
import com.mz.beautysite.model.ServicePersonal;
import com.mz.beautysite.model.UpdateHeadImg;
import com.mz.beautysite.model.UseInfo;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.UtilsShowPic;
import com.mz.beautysite.widgets.MEmojiFilter;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.MaxLengthWatcher;
import com.mz.beautysite.widgets.PicCorp;
import com.mz.beautysite.widgets.tu.CustomizedEditComponentPhoto;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;
import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutFragment;

public class MyInfoAct extends BaseAct {

    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;

    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;

    @InjectView(R.id.etName)
    EditText etName;
    @InjectView(R.id.llytName)
    LinearLayout llytName;

    @InjectView(R.id.tvBirthday)
    TextView tvBirthday;
    @InjectView(R.id.llytBirthday)
    LinearLayout llytBirthday;

    @InjectView(R.id.llytPhone)
    LinearLayout llytPhone;

    @InjectView(R.id.llytAddress)
    LinearLayout llytAddress;

    @InjectView(R.id.flytContent)
    FrameLayout flytContent;

    @InjectView(R.id.tvPhone)
    TextView tvPhone;
    @InjectView(R.id.tvBindPhone)
    TextView tvBindPhone;

    @InjectView(R.id.tvServerElchee)
    TextView tvServerElchee;
    @InjectView(R.id.tvScan)
    TextView tvScan;

    @InjectView(R.id.etElcheeMobile)
    EditText etElcheeMobile;
    @InjectView(R.id.tvBind)
    TextView tvBind;

    @InjectView(R.id.llytBtnHome)
    LinearLayout llytBtnHome;
    @InjectView(R.id.tvLabel)
    TextView tvLabel;
    @InjectView(R.id.rlytTitle)
    RelativeLayout rlytTitle;

    @InjectView(R.id.llytBind)
    LinearLayout llytBind;

    @InjectView(R.id.ivIcon)
    ImageView ivIcon;

    @InjectView(R.id.tvYear)
    TextView tvYear;
    @InjectView(R.id.etSub)
    EditText etSub;
    @InjectView(R.id.tvChooseProvince)
    TextView tvChooseProvince;
    @InjectView(R.id.lineProvince)
    View lineProvince;
    @InjectView(R.id.llytChooseProvince)
    LinearLayout llytChooseProvince;

    /**
     * Entry year as a four-digit string such as "2015"; the screen shows it with a 年 suffix, and
     * it is sent as is in dataSave.
     */
    private String schoolYear;

    @InjectView(R.id.tvChooseCity)
    TextView tvChooseCity;
    @InjectView(R.id.lineCity)
    View lineCity;
    @InjectView(R.id.llytChooseCity)
    LinearLayout llytChooseCity;

    @InjectView(R.id.tvChooseSchool)
    TextView tvChooseSchool;
    @InjectView(R.id.lineSchool)
    View lineSchool;
    @InjectView(R.id.llytChooseSchool)
    LinearLayout llytChooseSchool;

    @InjectView(R.id.rvList)
    MRecyclerView rvList;

    @InjectView(R.id.llAddress)
    LinearLayout llAddress;
    @InjectView(R.id.bg)
    View bg;
    @InjectView(R.id.flAddress)
    FrameLayout flAddress;

    @InjectView(R.id.tvSchool)
    TextView tvSchool;

    @InjectView(R.id.llytSex)
    LinearLayout llytSex;
    @InjectView(R.id.tvSex)
    TextView tvSex;

    private AddressChooseListAdapter addressChooseListAdapter;
    public AddressChooseCityListAdapter addressChooseCityListAdapter;
    public AddressChooseSchoolListAdapter addressChooseSchoolListAdapter;
    private String name;
    private String sub;
    private String birthday;
    /**
     * URL of the current head image. It starts from the "headimgurl" preference and is replaced
     * after a successful updateHeadImg, and dataSave sends whatever value it holds.
     */
    private String imgUrl;
    private View viewSchool;
    private List<Province.DataEntity> entityProvince;
    private List<CityList.DataEntity> entityCity;
    private List<CityList.DataEntity> cityDatas;
    private List<SchoolList.DataEntity> entitySchool;

    /**
     * cityId and schoolId come from the intent, from dataInfo or from the school chooser result,
     * and are written to preferences only after a successful save.
     */
    private String cityId;
    private String schoolId;
    /**
     * Sex code sent to the server, 1 for 男 and 2 otherwise. On the screen it lives as text in
     * tvSex until the save converts it back.
     */
    private int sex;

    private int timePos = 0;
    private int cityPos = 0;
    private int schoolPos = 0;

    /**
     * Set when the profile has no senior member, or passed in by the intent, and makes setView
     * reveal the referrer-binding row.
     */
    private boolean isShowBind = false;

    private ArrayList<String> schools = new ArrayList<>();
    private ArrayList<String> schoolIds = new ArrayList<>();
    private ArrayList<String> citys = new ArrayList<>();
    private ArrayList<String> cityIds = new ArrayList<>();

    private String schoolName;
    private String strElcheeMobile;

    @Override
    protected void mData() {
        servicePersonal();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        // These assignments feed the base class: the page name, the layout id and, below, the
        // inherited intent field i.
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_my_info;
        i = getIntent();
        name = i.getStringExtra("name");
        birthday = i.getStringExtra("birthday");
        schoolYear = i.getStringExtra("schoolYear");
        isShowBind = i.getBooleanExtra("isShowBind", false);
        schoolName = i.getStringExtra("schoolName");
        schoolId = i.getStringExtra("schoolId");
        cityId = i.getStringExtra("cityId");
        sub = i.getStringExtra("sub");

        // Defaults to 2 when the extra is absent, so setView then shows 女.
        sex = i.getIntExtra("sex", 2);

        imgUrl = pre.getString("headimgurl", "");

        h = getHeight();

    }

    @Override
    protected void mView() {
        // An empty or missing name means the caller passed no profile data, so it is loaded from
        // the server and setView runs from that callback instead.
        if (name == null || name.length() == 0) {
            dataInfo(true);
        } else {
            setView();
        }
    }

    @Override
    protected void mController() {

    }


    /**
     * Fills every profile widget from the fields. It runs once, either directly from mView or
     * after dataInfo's response, so the fields must be set before it is called.
     */
    private void setView() {

        tvTitle.setText(getText(R.string.person_info));
        llytBtnBack.setVisibility(View.VISIBLE);
        Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, "完成");

        // The top padding is the saved title height minus 7dp. For example, a heightTitle of 150px
        // and 7dp converting to 21px leave 129px of padding.
        flytContent.setPadding(0, pre.getInt("heightTitle", 0) - Utils.dpToPx(7), 0, 0);

        viewSchool = getLayoutInflater().inflate(R.layout.v_address_choose, null);

        if (birthday != null && birthday.length() > 0) {
            tvBirthday.setText(birthday);
        }

        if (schoolYear != null && schoolYear.length() > 0) {
            tvYear.setText(schoolYear + "年");
        }

        tvSchool.setText(schoolName);

        // A blank signature is replaced with the R.string.signature text, so that text is put into
        // etSub as real content rather than as a hint.
        if (sub == null || sub.trim().length() == 0) {
            sub = getString(R.string.signature);
        }

        etName.setText(name);
        etSub.setText(sub);

        // Moves the cursor to the end of the prefilled text in both fields.
        etName.setSelection(etName.getText().length());
        etSub.setSelection(etSub.getText().length());

        etName.setFilters(new InputFilter[]{new MEmojiFilter(cxt)});
        // Emoji input is filtered out of the nickname, and the watcher limits it to 16 characters.
        etName.addTextChangedListener(new MaxLengthWatcher(16, etName));

        String sexText="女";
        try{
            // Only code 1 maps to 男; 2, 0 or any other value shows 女.
            if (sex==1){
                sexText="男";
            }else {
                sexText="女";
            }
        }catch (Exception e){
        }

        tvSex.setText(sexText);

        setPhone();

        if (isShowBind) {
            llytBind.setVisibility(View.VISIBLE);
        }

        Utils.setHeadIcon(cxt, imgUrl, ivIcon);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding runs after the base onCreate, so the layout chosen in mModel must already be
        // inflated when the injector looks up the ids.
        ButterKnife.inject(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @OnClick({R.id.llytSchool, R.id.llIcon, R.id.llytBirthday, R.id.llytSex, R.id.llytYear, R.id.llytPhone, R.id.llytAddress, R.id.tvScan, R.id.tvBind, R.id.llytChooseProvince, R.id.llytChooseCity, R.id.llytChooseSchool})
    public void onClick(View v) {
        switch (v.getId()) {
            // The school chooser and the QR scanner both use request code 0. onActivityResult
            // tells them apart by the extras in the returned intent.
            case R.id.llytSchool:

                startActivityForResult(new Intent(cxt, SchoolChooseAct.class), 0);
                Utils.overridePendingFadeEnter(cxt);

                break;
            case R.id.llIcon:
                showDialog();
                break;
            case R.id.llytBirthday:
                if (birthday != null && birthday.length() > 0) {
                    // Turns the displayed date into numbers. For example, "1998年05月03日" becomes
                    // "1998-05-03-", which splits to 1998, 05 and 03 (the trailing empty piece is
                    // dropped), and the picker receives 1998, 5 and 3.
                    String[] b = birthday.replace("年", "-").replace("月", "-").replace("日", "-").split("-");
                    i = new Intent();
                    i.putExtra("year", Integer.valueOf(b[0]));
                    i.putExtra("month", Integer.valueOf(b[1]));
                    i.putExtra("day", Integer.valueOf(b[2]));
                    Utils.toAct(cxt, DatePickerAct.class, i);
                } else {
                    // With no birthday yet, the picker opens without a start date.
                    Utils.toAct(cxt, DatePickerAct.class, null);
                }

                break;
            case R.id.llytSex:

                showDialogSex();

                break;
            case R.id.llytYear:

                i = new Intent();
                String startYear = schoolYear;
                // With no entry year chosen, the year picker starts at the current year.
                if (startYear == null || startYear.length() == 0) {
                    startYear = Utils.getTimeFormat("yyyy");
                }
                i.putExtra("year", Integer.valueOf(startYear));
                Utils.toAct(cxt, DatePickerYearAct.class, i);

                break;
            case R.id.llytPhone:
                Utils.toAct(cxt, BindAct.class, null);
                break;

            case R.id.llytAddress:
                i = new Intent();
                i.putExtra("isAddress", true);
                Utils.toAct(cxt, MyAddressAct.class, i);
                break;

            case R.id.tvScan:
                i = new Intent();
                i.setClass(this, QRCodeAct.class);
                startActivityForResult(i, 0);
                Utils.overridePendingFadeEnter(cxt);
                break;
            case R.id.tvBind:
                // The mobile number is trimmed, then checked first for being empty and then for
                // format; only a valid number reaches parentBindByMobile.
                strElcheeMobile = etElcheeMobile.getText().toString().trim();
                if (strElcheeMobile.equals("")) {
                    Toast.makeText(cxt, getString(R.string.elchee_mobile_hint), Toast.LENGTH_SHORT).show();
                } else if (!Utils.isMobileNO(strElcheeMobile)) {
                    Toast.makeText(cxt, getString(R.string.please_input_contact_phone), Toast.LENGTH_SHORT).show();
                } else {
                    parentBindByMobile();
                }
                break;
        }
    }

    /**
     * PicCorp runs the album-pick-and-crop flow. The delegate receives the cropped result and
     * starts the upload.
     */
    private void setHeadIcon() {
        new PicCorp(MyInfoAct.this, new TuEditTurnAndCutFragment.TuEditTurnAndCutFragmentDelegate() {
            @Override
            public void onTuEditTurnAndCutFragmentEdited(TuEditTurnAndCutFragment tuSdkEditCutNormalFragment, TuSdkResult resultEntity) {
                // 编辑回调
                mFragment = tuSdkEditCutNormalFragment;

                // Closes the editor here unless it is showing its own result preview, which then
                // handles its own dismissal.
                if (mFragment != null && !mFragment.isShowResultPreview()) {
                    mFragment.hubDismissRightNow();
                    mFragment.dismissActivityWithAnim();
                }

                uploadPO(new File(resultEntity.imageSqlInfo.path));

            }

            @Override
            public boolean onTuEditTurnAndCutFragmentEditedAsync(TuEditTurnAndCutFragment fragment, TuSdkResult result) {
                return false;
            }

            @Override
            public void onComponentError(TuFragment tuFragment, TuSdkResult result, Error error) {

            }
        });
    }

    /**
     * Holds the last crop fragment reported by the callback, so it can be dismissed.
     */
    TuEditTurnAndCutFragment mFragment;

    /**
     * Decodes the whole file only to read its size, then frees the bitmap. A 640x480 image gives
     * the remote path "/headImage/640x480x{filemd5}{.suffix}", with the brace parts handed
     * unchanged to picUpload.
     */
    private void uploadPO(File path) {
        Bitmap b = BitmapFactory.decodeFile(path.getPath());
        int w = b.getWidth();
        int h = b.getHeight();
        b.recycle();
        UtilsShowPic.picUpload(cxt, pre, dialogLoading, dataDown, "/headImage/" + w + "x" + h + "x{filemd5}{.suffix}", path, new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {

            }
        }, new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                if (isSuccess) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The upload response is JSON whose "url" is recorded as the new head
                        // image on the server. A response that fails to parse is ignored without
                        // any message.
                        uploadHeadImg(jsonObject.getString("url"));
                    } catch (Exception e) {

                    }
                } else {
                    Toast.makeText(cxt, "网络拥堵，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Registers an uploaded image URL as the user's head image. On success it updates imgUrl, the
     * "headimgurl" preference and the icon, so a later dataSave sends the new URL too.
     */
    private void uploadHeadImg(String headUrl) {
        HashMap<String, String> map = dataDown.getParams(pre);
        map.put("headImg", headUrl);
        dataDown.OkHttpPost(cxt, Url.updateHeadImg, map, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                UpdateHeadImg bean = new Gson().fromJson(result, UpdateHeadImg.class);
                // OkHttpResult decides whether the response is handled here; err is then checked
                // again, and only 0 counts as success.
                if (OkHttpClientManager.OkHttpResult(cxt, bean.getErr(), bean.getErrMsg(), dialogLoading)) {

                    if (bean.getErr() == 0) {
                        imgUrl = bean.getData().getHeadImg();

                        pre.edit().putString("headimgurl", imgUrl).commit();

                        Utils.setHeadIcon2(cxt, imgUrl, ivIcon);

                    } else {
                        dialogLoading.dismiss();
                        Toast.makeText(MyInfoAct.this, "更新失败请重新再试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    // 校验并保存个人信息
    @Optional
    @OnClick(R.id.tvActionTxt)
    public void onClick() {
        // Validates in a fixed order and stops at the first failure with its own toast: nickname,
        // birthday, entry year, school, signature, then sex.
        name = etName.getText().toString().trim();
        birthday = tvBirthday.getText().toString().trim();
        sub = etSub.getText().toString().trim();
        String sexStr = tvSex.getText().toString().trim();

        if (name.equals("")) {
            Toast.makeText(cxt, "请输入昵称", Toast.LENGTH_SHORT).show();
        } else if (birthday == null || birthday.equals("")) {
            Toast.makeText(cxt, "请选择生日", Toast.LENGTH_SHORT).show();
        } else if (schoolYear == null || schoolYear.equals("")) {
            Toast.makeText(cxt, "请选择入学年份", Toast.LENGTH_SHORT).show();
        } else if (schoolName == null || schoolName.equals("")) {
            Toast.makeText(cxt, "请选择学校", Toast.LENGTH_SHORT).show();
        } else if (sub.equals("")) {
            Toast.makeText(cxt, "请输入美丽宣言", Toast.LENGTH_SHORT).show();
        } else if (sexStr.length() == 0) {
            Toast.makeText(this,"请选择性别",Toast.LENGTH_SHORT).show();
        } else {
            // Converts the displayed text back to a code: 男 becomes 1, and anything else becomes
            // 2.
            if (sexStr.equals("男")) {
                sex = 1;
            } else {
                sex = 2;
            }
            dataSave();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Refreshes the phone row when the activity comes back to the front, so a phone number
        // stored meanwhile is shown.
        setPhone();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The date picker result arrives through the "date" preference. It is applied and then
        // reset to "" so it is only applied once.
        String date = pre.getString("date", "");
        if (!date.equals("")) {
            birthday = date;
            tvBirthday.setText(birthday);
            pre.edit().putString("date", "").commit();
        }
        // The year picker uses the "schoolYear" preference in the same way and clears it after
        // use.
        String schoolYear1 = pre.getString("schoolYear", "");
        if (!schoolYear1.equals("")) {
            schoolYear = schoolYear1;
            tvYear.setText(schoolYear + "年");
            pre.edit().putString("schoolYear", "").commit();
        }
    }



    /**
     * Only a stored non-empty phone changes the row, showing it masked and switching the button
     * text to "change"; otherwise the layout's default text stays.
     */
    private void setPhone() {
        String phone = pre.getString("phone", "");
        if (!phone.equals("")) {
            tvPhone.setText(getString(R.string.phone_num) + "：" + Utils.getMaskedPhone(phone));
            tvBindPhone.setText(getString(R.string.change));
        }
    }

    /**
     * Referrer id taken from the scan result and sent by parentBind.
     */
    private String strCode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, such as from a cancelled screen, is ignored.
        if (data != null) {
            strCode = data.getStringExtra("code");

            // A non-empty "code" extra means a QR scan returned, and it takes priority over any
            // school extras.
            if (strCode != null && !strCode.equals("")) {
                parentBind();
            } else if (data.getStringExtra("schoolName") != null && data.getStringExtra("schoolName").length() > 0) {
                schoolName = data.getStringExtra("schoolName");

                schoolId = data.getStringExtra("schoolId");
                cityId = data.getStringExtra("cityId");
                // The chosen school is stored even when its name is the literal 学校, but only other
                // names are shown in tvSchool.
                if (!schoolName.equals("学校")) {
                    tvSchool.setText(schoolName);
                }


            }
        }
    }

    /**
     * Posts the full profile from the fields, not from the widgets, so onClick must copy the
     * widget values into them first.
     */
    private void dataSave() {
        dialogLoading.show();
        HashMap<String, String> map = dataDown.getParams(pre);
        map.put("nickName", name);
        map.put("birthday", this.birthday);
        map.put("schoolYear", this.schoolYear);
        map.put("city", this.cityId);
        map.put("school", this.schoolId);
        map.put("headImg", this.imgUrl);
        map.put("signature", sub);
        map.put("sex", sex + "");
        map.put("v", "1.0");
        dataDown.OkHttpPost(cxt, Url.infoUpdate, map, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public4 bean = new Gson().fromJson(result, Public4.class);
                if (OkHttpClientManager.OkHttpResult(cxt, bean.getErr(), bean.getErrMsg(), dialogLoading)) {
                    if (bean.getErr() == 0) {
                        Toast.makeText(cxt, getString(R.string.save_success), Toast.LENGTH_SHORT).show();
                        // Leaves the screen first and then stores the school and city ids in
                        // preferences for other screens to read.
                        back();
                        SaveData.saveSchoolId(pre, schoolId);
                        SaveData.saveCityId(pre, cityId);
                    }
                }
            }
        });
    }

    /**
     * Binds the referrer by mobile number. On success it clears the input and reloads the
     * referrer's name through servicePersonal.
     */
    private void parentBindByMobile() {
        dialogLoading.show();

        HashMap<String, String> map = dataDown.getParams(pre);
        map.put("mobile", strElcheeMobile);
        dataDown.OkHttpPost(cxt, Url.parentBindByMobile, map, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                BindParent bean = new Gson().fromJson(result, BindParent.class);
                if (OkHttpClientManager.OkHttpResult(cxt, bean.getErr(), bean.getErrMsg(), dialogLoading)) {
                    Toast.makeText(cxt, getString(R.string.bind_success), Toast.LENGTH_SHORT).show();
                    etElcheeMobile.setText("");
                    servicePersonal();
                } else {
                    dialogLoading.close();
                }
            }
        });
    }

    /**
     * Binds the referrer by the id read from a QR code, then refreshes the shown referrer name in
     * the same way.
     */
    private void parentBind() {
        dialogLoading.show();

        HashMap<String, String> map = dataDown.getParams(pre);
        map.put("parentId", strCode);
        dataDown.OkHttpPost(cxt, Url.parentBind, map, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                BindParent bean = new Gson().fromJson(result, BindParent.class);
                if (OkHttpClientManager.OkHttpResult(cxt, bean.getErr(), bean.getErrMsg(), dialogLoading)) {
                    Toast.makeText(cxt, getString(R.string.bind_success), Toast.LENGTH_SHORT).show();
                    servicePersonal();
                } else {
                    dialogLoading.close();
                }
            }
        });
    }

    /**
     * Fetches the current referrer and shows their nickname. It runs from mData and after each
     * successful bind, and leaves the label unchanged when the response has no data.
     */
    private void servicePersonal() {


        dataDown.OkHttpGet(cxt, Url.servicePersonal, dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, false) {
            @Override
            public void success(String result) {
                super.success(result);
                ServicePersonal bean = new Gson().fromJson(result, ServicePersonal.class);

                if (OkHttpClientManager.OkHttpResult(cxt, bean.getErr(), bean.getErrMsg(), dialogLoading)) {
                    ServicePersonal.DataEntity data = bean.getData();
                    if (data != null) {
                        tvServerElchee.setText(bean.getData().getNickName());
                    }
                }
            }
        });
    }

    Dialog dialogChangePic;

    /**
     * Builds the photo-source dialog on first use and reuses it afterwards, so the listeners are
     * attached only once.
     */
    private void showDialog() {
        if (dialogChangePic == null) {
            dialogChangePic = new Dialog(cxt, R.style.dialog);
            View view = getLayoutInflater().inflate(R.layout.dialog_select_photo, null);
            dialogChangePic.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialogChangePic.getWindow();
            LinearLayout llPhotos = (LinearLayout) view.findViewById(R.id.llPhotos);
            LinearLayout llTakePhotos = (LinearLayout) view.findViewById(R.id.llTakePhotos);
            LinearLayout llCancel = (LinearLayout) view.findViewById(R.id.llCancel);
            llPhotos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setHeadIcon();
                    dialogChangePic.dismiss();
                }
            });
            llTakePhotos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the camera. The captured shot goes to the photo editor, and the edited
                    // image is saved under a timestamped .jpg name and uploaded through uploadPO.
                    UtilsShowPic.showOpenCamera(MyInfoAct.this, new TuCameraFragment.TuCameraFragmentDelegate() {
                        @Override
                        public void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result) {
                            //关闭相机页面
                            fragment.hubDismissRightNow();
                            fragment.dismissActivityWithAnim();
                            CustomizedEditComponentPhoto cmp = new CustomizedEditComponentPhoto();

                            cmp.showSample(MyInfoAct.this, cxt, result, new CustomizedEditComponentPhoto.OnFinishListener() {
                                @Override
                                public void onFinishListener(TuSdkResult result) {
                                    try {
                                        // Any failure while saving or uploading the edited image
                                        // is caught without any message to the user.
                                        String filePath = Utils.saveFile(result.image, System.currentTimeMillis() + ".jpg");
                                        uploadPO(new File(filePath));
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }

                        @Override
                        public boolean onTuCameraFragmentCapturedAsync(TuCameraFragment tuCameraFragment, TuSdkResult tuSdkResult) {
                            return false;
                        }

                        @Override
                        public void onTuAlbumDemand(TuCameraFragment tuCameraFragment) {

                        }

                        @Override
                        public void onComponentError(TuFragment tuFragment, TuSdkResult tuSdkResult, Error error) {

                        }
                    });
                    dialogChangePic.dismiss();
                }
            });
            llCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogChangePic.dismiss();
                }
            });
            WindowManager.LayoutParams wl = window.getAttributes();
            // 根据x，y坐标设置窗口需要显示的位置
            wl.x = 0;
            // Setting y to the full display height pushes the dialog to the bottom edge of the
            // screen.
            wl.y = getWindowManager().getDefaultDisplay().getHeight();
            // 设置窗口的长和宽
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogChangePic.onWindowAttributesChanged(wl);
        }
        dialogChangePic.show();
    }

    Dialog dialogChangeSex;

    /**
     * Built once and reused like the photo dialog. Choosing an option only changes tvSex; the
     * numeric sex is worked out at save time.
     */
    private void showDialogSex() {
        if (dialogChangeSex == null) {
            dialogChangeSex = new Dialog(cxt, R.style.dialog);
            View view = getLayoutInflater().inflate(R.layout.dialog_select_sex, null);
            dialogChangeSex.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialogChangeSex.getWindow();
            LinearLayout llF = (LinearLayout) view.findViewById(R.id.llF);
            LinearLayout llG = (LinearLayout) view.findViewById(R.id.llG);
            LinearLayout llCancel = (LinearLayout) view.findViewById(R.id.llCancel);
            llF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvSex.setText("男");
                    dialogChangeSex.dismiss();
                }
            });
            llG.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvSex.setText("女");
                    dialogChangeSex.dismiss();
                }
            });
            llCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogChangeSex.dismiss();
                }
            });
            WindowManager.LayoutParams wl = window.getAttributes();
            // 根据x，y坐标设置窗口需要显示的位置
            wl.x = 0;
            wl.y = getWindowManager().getDefaultDisplay().getHeight();
            // 设置窗口的长和宽
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogChangeSex.onWindowAttributesChanged(wl);
        }
        dialogChangeSex.show();
    }

    /**
     * Loads the profile from the server into the fields and then calls setView. state only
     * controls whether the loading dialog is shown first.
     */
    public void dataInfo(boolean state) {

        if (state) {
            dialogLoading.show();
        }

        HashMap<String, String> map = dataDown.getParams(pre);
        map.put("v", "1.0");

        dataDown.OkHttpGet(cxt, Url.getUseInfo, map, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                UseInfo bean = new Gson().fromJson(result, UseInfo.class);
                if (OkHttpClientManager.OkHttpResult(cxt, bean.getErr(), bean.getErrMsg(), dialogLoading)) {
                    UseInfo.DataEntity data = bean.getData();
                    // Line breaks are stripped from the signature so it fits in the single
                    // signature field.
                    sub = "" + data.getSignature().replaceAll("\r|\n", "");
                    sex = data.getSex();

                    // The locals default to "", so a profile without school info clears any school
                    // passed in by the intent before the fields are overwritten below.
                    String cityId = "";
                    String schoolId = "";
                    String schoolName = "";

                    UseInfo.DataEntity.SchoolInfoEntity schoolInfoBean = data.getSchoolInfo();

                    if (schoolInfoBean != null) {

                        cityId = schoolInfoBean.getCityId() + "";
                        schoolId = schoolInfoBean.getId() + "";
                        cityId = schoolInfoBean.getCityId() + "";
                        schoolName = schoolInfoBean.getName() + "";

                    }

                    MyInfoAct.this.cityId = cityId;
                    MyInfoAct.this.schoolId = schoolId;
                    MyInfoAct.this.schoolName = schoolName;

                    long time = data.getBirthday();
                    // A timestamp of 0 means the value is unset and becomes "". Any other value is
                    // formatted to the same 年/月/日 form that the birthday click handler splits.
                    if (time == 0) {
                        birthday = "";
                    } else {
                        birthday = Utils.getTime(time, "yyyy年MM月dd日");
                    }

                    time = data.getSchoolYear();
                    if (time == 0) {
                        schoolYear = "";
                    } else {
                        schoolYear = Utils.getTime(time, "yyyy");
                    }

                    // A profile without a senior member gets the binding row shown.
                    if (data.getSeniorMember() == null) {
                        isShowBind = true;
                    }

                    name = data.getNickName();

                    setView();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the cached province list when the screen is destroyed.
        pre.edit().putString("provinceList", "").commit();
    }


}
