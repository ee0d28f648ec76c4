/*
 * Shows a student real-name verification form, loads any earlier submission into it and submits
 * it. mData starts a fetch that fills the values array, status and remark, then calls setView to
 * build eleven rows from one template. Rows 0 to 4 go into llTop and are marked required; the rest
 * go into llBottom. status decides whether the rows are editable and which banner shows. onClick
 * reads the rows back by child position, validates the required ones and posts the body built by
 * setJson. The photo is filled in separately: showDialog starts the album-crop or camera-edit
 * flow, and uploadPO stores the uploaded path in img.
 */
package com.mz.beautysite.act;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.IdcardVerify;
import com.mz.beautysite.model.SendPO;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.IDCard;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.UtilsShowPic;
import com.mz.beautysite.widgets.PicCorp;
import com.mz.beautysite.widgets.tu.CustomizedEditComponentPhoto;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;
import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutFragment;

/**
 * 实名认证页面
 */
public class VerifyAct extends BaseAct {

    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;
    /**
     * Set from each crop result so the crop delegate can dismiss that screen.
     */
    TuEditTurnAndCutFragment mFragment;
    @InjectView(R.id.llTop)
    LinearLayout llTop;
    @InjectView(R.id.llBottom)
    LinearLayout llBottom;
    private View view;
    /**
     * Row labels. Each entry's index is its row position everywhere else, so names, hints and
     * values must stay aligned; reordering them changes which child onClick reads for each field.
     */
    private String[] names = {"姓名", "身份证号", "学校", "入学年份", "照片", "院系", "微信号", "QQ", "寝室地址", "邮箱", "支付宝账号"};
    /**
     * Per-row placeholders. They are also the toast text when a required field is empty. Entry 4
     * is always shown as the photo row's caption, never as a hint.
     */
    private String[] hints = {"请填写真实姓名", "请填写身份证号", "请选择学校名称", "请选择入学年份", "学生证带钢印的页面/录取通知书/校园一卡通，三者选其一上传。", "请填写院系信息", "请填写微信号", "请填写QQ号", "请填写寝室号", "请填写邮箱", "请填写支付宝账号"};
    private String[] values;
    /**
     * Filled from the rows at submit time. schoolId and schoolYear are also set by the school and
     * year pickers. img holds the uploaded photo's relative path, which is shown with the imgUrl
     * preference as prefix.
     */
    private String name, idCard, school, schoolYear, department, weixin, qq, dormitory, alipay, email, schoolId, img;
    private JSONObject jsonData;
    @InjectView(R.id.tvStatus)
    TextView tvStatus;
    @InjectView(R.id.llStatus)
    LinearLayout llStatus;
    /**
     * status is the verdict on the last submission. setView locks the form for "0" and "1" and
     * shows remark as the rejection reason for "2"; "-1" is set here when the server has no
     * record.
     */
    private String status, remark;
    @InjectView(R.id.ivErr)
    ImageView ivErr;
    @InjectView(R.id.ivRenZheng)
    ImageView ivRenZheng;

    {
        // Sized to match the eleven names; an entry left null makes setView show that row's hint.
        values = new String[11];
    }

    @Override
    protected void mData() {
        getData();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_verify;
        // Starting school id; a loaded record or a school pick overwrites it before submit.
        schoolId = pre.getString("schoolId", "");

    }

    @Override
    protected void mView() {
        tvTitle.setText("实名认证");
        llytBtnBack.setVisibility(View.VISIBLE);
        Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, "提交");
        // Sets a 14dp size for the submit label after the shared helper has set up the action
        // button.
        tvActionTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    }

    @Override
    protected void mController() {

    }

    @Optional
    @OnClick(R.id.tvActionTxt)
    public void onClick() {
        // Rows are read by child position, which follows setView's loop order: llTop holds rows
        // 0-4, and llBottom holds rows 5-10 as its children 0-5. Rows 1, 9 and 10 show their text
        // in et2 and rows 2 and 3 in tv. The id read for each row must match the widget setView
        // made visible.
        name = ((EditText) llTop.getChildAt(0).findViewById(R.id.et)).getText().toString().trim();
        idCard = ((EditText) llTop.getChildAt(1).findViewById(R.id.et2)).getText().toString().trim();
        school = ((TextView) llTop.getChildAt(2).findViewById(R.id.tv)).getText().toString().trim();
        schoolYear = ((TextView) llTop.getChildAt(3).findViewById(R.id.tv)).getText().toString().trim();

        department = ((EditText) llBottom.getChildAt(0).findViewById(R.id.et)).getText().toString().trim();
        weixin = ((EditText) llBottom.getChildAt(1).findViewById(R.id.et)).getText().toString().trim();
        qq = ((EditText) llBottom.getChildAt(2).findViewById(R.id.et)).getText().toString().trim();
        dormitory = ((EditText) llBottom.getChildAt(3).findViewById(R.id.et)).getText().toString().trim();
        email = ((EditText) llBottom.getChildAt(4).findViewById(R.id.et2)).getText().toString().trim();
        alipay = ((EditText) llBottom.getChildAt(5).findViewById(R.id.et2)).getText().toString().trim();
        // An empty result counts as a valid number; any other text is shown as the error. It is
        // computed before the empty checks, so its result is unused when the field is blank.
        String idCardStr = IDCard.IDCardValidate(idCard);
        // Checks run in row order and stop at the first failure, so each tap shows at most one
        // toast. The bottom rows are never validated.
        if (name == null || name.equals("")) {
            Toast.makeText(cxt, hints[0], Toast.LENGTH_SHORT).show();
        } else if (idCard == null || idCard.equals("")) {
            Toast.makeText(cxt, hints[1], Toast.LENGTH_SHORT).show();
        } else {


            if (!idCardStr.equals("")) {
                Toast.makeText(cxt, idCardStr, Toast.LENGTH_SHORT).show();
            } else if (school == null || school.equals("")) {
                Toast.makeText(cxt, hints[2], Toast.LENGTH_SHORT).show();
            } else if (schoolYear == null || schoolYear.equals("")) {
                Toast.makeText(cxt, hints[3], Toast.LENGTH_SHORT).show();
            } else if (img == null || img.equals("")) {
                Toast.makeText(cxt, "请上传照片", Toast.LENGTH_SHORT).show();
            } else {
                // The loading dialog opened here is closed in uploadVerify's callback.
                dialogLoading.show();
                uploadVerify(setJson());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @InjectView fields stay null until this call, made after super.onCreate returns.
        ButterKnife.inject(this);

    }

    /**
     * 动态设置布局样式
     */
    private void setView() {
        // Builds every row from the same template and shows only the widget each row needs. It is
        // called from the fetch callback after status is set, and every branch below reads status.
        int count = names.length;
        for (int i = 0; i < count; i++) {
            // The view field is overwritten on each pass. Rows are reached later through llTop and
            // llBottom by index, not through this field.
            view = getLayoutInflater().inflate(R.layout.v_verify, null);
            final EditText et = ((EditText) view.findViewById(R.id.et));
            final EditText et2 = ((EditText) view.findViewById(R.id.et2));
            final TextView tvMark = (TextView) view.findViewById(R.id.tvMark);
            final TextView tvName = ((TextView) view.findViewById(R.id.tvName));
            final TextView tv = ((TextView) view.findViewById(R.id.tv));
            final ImageView ivIcon = ((ImageView) view.findViewById(R.id.ivIcon));

            // Both inputs start hidden. The switch reveals one for text rows; rows 2, 3 and 4 keep
            // both hidden and use tv or ivIcon instead.
            et.setVisibility(View.GONE);
            et2.setVisibility(View.GONE);
            String value = values[i];
            switch (i) {
                case 0:
                case 5:
                case 6:
                case 8:
                    // Pending ("0") and approved ("1") records are shown read-only.
                    if (status.equals("0") || status.equals("1"))
                        et.setEnabled(false);
                    et.setInputType(InputType.TYPE_CLASS_TEXT);
                    et.setVisibility(View.VISIBLE);
                    if (value != null && value.length() > 0) {
                        et.setText(value);
                    } else
                        et.setHint(hints[i]);
                    break;
                // Rows 1, 9 and 10 use et2, whose input type is not changed here; the et rows get
                // theirs set explicitly.
                case 1:
                case 9:
                case 10:
                    if (status.equals("0") || status.equals("1"))
                        et2.setEnabled(false);
                    et2.setVisibility(View.VISIBLE);
                    if (value != null && value.length() > 0) {
                        et2.setText(value);
                    } else
                        et2.setHint(hints[i]);
                    break;
                // QQ is the only row given a numeric keyboard.
                case 7:
                    if (status.equals("0") || status.equals("1"))
                        et.setEnabled(false);
                    et.setInputType(InputType.TYPE_CLASS_NUMBER);
                    et.setVisibility(View.VISIBLE);
                    if (value != null && value.length() > 0) {
                        et.setText(value);
                    } else
                        et.setHint(hints[i]);
                    break;
            }
            tvName.setText(names[i]);

            ivIcon.setVisibility(View.GONE);

            tvMark.setVisibility(View.INVISIBLE);

            tv.setVisibility(View.GONE);
            // Rows 2 and 3 are picker rows that show their selected text. Row 4 shows the fixed
            // upload instructions and takes its photo through ivIcon.
            if (i == 2 || i == 3 || i == 4) {
                tv.setVisibility(View.VISIBLE);

                if (i == 4) {
                    tv.setText(hints[i]);
                } else {
                    if (value != null && value.length() > 0) {
                        tv.setText(value);
                    } else
                        tv.setHint(hints[i]);
                }
            }


            // Rows 0-4 go to llTop with the required mark shown, and the rest go to llBottom.
            // onClick, onActivityResult, onResume and uploadPO all rely on this split.
            if (!(i == 0 || i == 1 || i == 2 || i == 3 || i == 4)) {
                llBottom.addView(view);
            } else {
                if (i == 4) {
                    Utils.setPic(cxt, R.mipmap.tianjia, ivIcon);
                    ivIcon.setVisibility(View.VISIBLE);
                    // The photo picker opens only while the record can still be edited.
                    if (!status.equals("0") && !status.equals("1")) {
                        ivIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDialog();
                            }
                        });
                    }
                }
                tvMark.setVisibility(View.VISIBLE);
                llTop.addView(view);
            }

        }
        // The school and year pickers are wired only for editable records. The school choice comes
        // back through onActivityResult; the year comes back through the schoolYear preference,
        // which onResume reads.
        if (!status.equals("0") && !status.equals("1")) {
            llTop.getChildAt(2).findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(cxt, SchoolChooseAct.class), 0);
                    Utils.overridePendingFadeEnter(cxt);
                }
            });
            llTop.getChildAt(3).findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    i = new Intent();
                    // With no year chosen yet, the picker starts at the current year. The stored
                    // text ends in 年, which is stripped so it parses: a four-digit year followed
                    // by 年 becomes that four-digit number.
                    if (schoolYear == null || schoolYear.length() == 0) {
                        schoolYear = Utils.getTimeFormat("yyyy");
                    }
                    i.putExtra("year", Integer.valueOf(schoolYear.replace("年", "")));
                    Utils.toAct(cxt, DatePickerYearAct.class, i);
                }
            });
        }
        // A previously uploaded photo replaces the add icon; the stored path is relative and needs
        // the imgUrl prefix.
        if (img != null && img.length() > 0)
            Utils.showPic(cxt, pre.getString("imgUrl", "") + img, (ImageView) llTop.getChildAt(4).findViewById(R.id.ivIcon));
        // "0" hides submit and shows the under-review message. "1" hides submit and the banner and
        // shows the verified badge. "2" keeps submit visible for a resubmission and shows remark
        // as the reason. "-1" and any other value leave the defaults.
        if (status.equals("0")) {
            llStatus.setVisibility(View.VISIBLE);
            tvActionTxt.setVisibility(View.GONE);
            tvStatus.setText("认证正在审核中，请稍后。");
        } else if (status.equals("1")) {

            tvActionTxt.setVisibility(View.GONE);
            llStatus.setVisibility(View.GONE);

            tvActionTxt.setVisibility(View.GONE);
            ivRenZheng.setVisibility(View.VISIBLE);

        } else if (status.equals("2")) {
            llStatus.setVisibility(View.VISIBLE);
            ivErr.setVisibility(View.VISIBLE);
            tvStatus.setText("非常抱歉，认证未通过审核。原因：" + remark);
        }
    }

    /**
     * 获取数据
     */
    private void getData() {

        dialogLoading.show();
        // The request sends only the common parameters the helper builds from the preferences.
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.idcardDetail, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                IdcardVerify response = new Gson().fromJson(result, IdcardVerify.class);
                // Continues only when the helper accepts the response's error code; otherwise
                // setView is never called and the form stays empty.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    IdcardVerify.DataBean data = response.getData();
                    if (data != null) {
                        status = data.getStatus();
                        remark = data.getRemark();
                        schoolId = data.getSchoolId();
                        List<String> imgs = data.getImg();
                        // Only the first image is used, both as img and as row 4's value.
                        if (imgs != null && imgs.size() > 0) {
                            img = imgs.get(0);
                        }

                        String text = data.getName();
                        if (text != null && text.length() > 0)
                            values[0] = text;
                        text = data.getIdCard();
                        if (text != null && text.length() > 0)
                            values[1] = text;
                        text = data.getSchool();
                        if (text != null && text.length() > 0) {
                            values[2] = text;
                        }
                        // The school year is passed through Utils.getTime with a yyyy pattern and
                        // then suffixed with 年, matching how the year row displays its value.
                        text = Utils.getTime(data.getSchoolYear(), "yyyy");
                        if (text != null && text.length() > 0) {
                            values[3] = text + "年";
                        }
                        String value = (imgs != null && imgs.size() > 0) ? imgs.get(0) : null;
                        if (value != null && value.length() > 0) {
                            values[4] = value;
                        }
                        value = data.getDepartment();
                        if (value != null && value.length() > 0) {
                            values[5] = value;
                        }
                        value = data.getWeixin();
                        if (value != null && value.length() > 0) {
                            values[6] = value;
                        }
                        value = data.getQq();
                        if (value != null && value.length() > 0) {
                            values[7] = value;
                        }
                        value = data.getDormitory();
                        if (value != null && value.length() > 0) {
                            values[8] = value;
                        }
                        value = data.getEmail();
                        if (value != null && value.length() > 0) {
                            values[9] = value;
                        }
                        value = data.getAlipay();
                        if (value != null && value.length() > 0) {
                            values[10] = value;
                        }


                        setView();
                    } else {
                        // No earlier record: -1 matches none of the locked or banner states, so
                        // setView builds an empty, editable form.
                        status = "-1";
                        setView();
                    }
                }

            }
        });

    }

    /**
     * 上传实名认证信息
     *
     * @param json
     */
    private void uploadVerify(String json) {
        // Posts the JSON to the verification endpoint. Only an err of 0 confirms the submission
        // and leaves the screen; any other result keeps the user on the form.
        dataDown.httpPostJson(cxt, dialogLoading, Url.getUrl(Url.idcardVerify), json, new DataDown.OnHttpCallBack() {
            @Override
            public void onHttpCallBack(String json) {
                // The dialog opened in onClick is closed before the reply is parsed, whatever the
                // outcome.
                dialogLoading.close();
                SendPO orderCheck = new Gson().fromJson(json, SendPO.class);
                if (OkHttpClientManager.OkHttpResult(cxt, orderCheck.getErr(), orderCheck.getErrMsg(), dialogLoading)) {
                    if (orderCheck.getErr() == 0) {
                        Toast.makeText(VerifyAct.this, "成功提交申请,请耐心等待审核", Toast.LENGTH_LONG).show();
                        back();
                    }
                }
            }
        }, null);

    }

    /**
     * 设置上传的json格式
     *
     * @return
     */
    private String setJson() {
        // Builds the submit body from the fields onClick has just read. type is always "1" and img
        // is sent as a one-element array. If any put throws, the empty string is returned and
        // posted.
        jsonData = new JSONObject();
        String json = "";
        try {
            JSONArray jsonArrImg = new JSONArray();
            jsonArrImg.put(img);
            // The login token is sent inside the body, not as a request parameter.
            jsonData.put("token", pre.getString("loginToken", ""));
            jsonData.put("schoolId", schoolId);
            jsonData.put("name", name);
            jsonData.put("idCard", idCard);
            jsonData.put("school", school);
            jsonData.put("schoolYear", schoolYear);
            jsonData.put("type", "1");

            jsonData.put("department", department);
            jsonData.put("dormitory", dormitory);
            jsonData.put("email", email);
            jsonData.put("weixin", weixin);
            jsonData.put("qq", qq);
            jsonData.put("alipay", alipay);

            jsonData.put("img", jsonArrImg);

            json = jsonData.toString();
        } catch (Exception e) {

        }

        return json;
    }


    Dialog dialogChangePic;

    /**
     * 显示选择照片的对话框
     */
    private void showDialog() {
        // The dialog is built once and kept; later calls only show it again.
        if (dialogChangePic == null) {
            dialogChangePic = new Dialog(cxt, R.style.dialog);
            View view = getLayoutInflater().inflate(R.layout.dialog_select_photo, null);
            dialogChangePic.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            Window window = dialogChangePic.getWindow();
            LinearLayout llPhotos = (LinearLayout) view.findViewById(R.id.llPhotos);
            LinearLayout llTakePhotos = (LinearLayout) view.findViewById(R.id.llTakePhotos);
            LinearLayout llCancel = (LinearLayout) view.findViewById(R.id.llCancel);
            // An album pick goes through the crop flow in setHeadIcon, and a camera capture goes
            // through the photo editor; both end in uploadPO.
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
                    UtilsShowPic.showOpenCamera(VerifyAct.this, new TuCameraFragment.TuCameraFragmentDelegate() {
                        @Override
                        public void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result) {
                            fragment.hubDismissRightNow();
                            fragment.dismissActivityWithAnim();
                            CustomizedEditComponentPhoto customizedEditComponentPhoto = new CustomizedEditComponentPhoto();
                            customizedEditComponentPhoto.showSample(VerifyAct.this, cxt, result, new CustomizedEditComponentPhoto.OnFinishListener() {
                                @Override
                                public void onFinishListener(TuSdkResult result) {
                                    try {
                                        // The edited image is saved under a name built from the
                                        // current time in milliseconds, so each capture gets a new
                                        // file. If saving or uploading throws, the flow ends
                                        // without an upload.
                                        String path = Utils.saveFile(result.image, System.currentTimeMillis() + ".jpg");
                                        File file = new File(path);
                                        uploadPO(file);
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }

                        @Override
                        public boolean onTuCameraFragmentCapturedAsync(TuCameraFragment fragment, TuSdkResult result) {
                            return false;
                        }

                        @Override
                        public void onTuAlbumDemand(TuCameraFragment fragment) {

                        }

                        @Override
                        public void onComponentError(TuFragment fragment, TuSdkResult result, Error error) {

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

            // Puts the dialog at the bottom at full width: y is set to the display height and
            // width to MATCH_PARENT.
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = getWindowManager().getDefaultDisplay().getHeight();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogChangePic.onWindowAttributesChanged(wl);
        }
        dialogChangePic.show();
    }

    /**
     * 从相册选取并裁剪照片后上传
     */

    private void setHeadIcon() {
        new PicCorp(this, new TuEditTurnAndCutFragment.TuEditTurnAndCutFragmentDelegate() {
            @Override
            public void onTuEditTurnAndCutFragmentEdited(TuEditTurnAndCutFragment fragment, TuSdkResult result) {
                // The crop screen is dismissed here only when it shows no result preview; the file
                // is uploaded in either case.
                mFragment = fragment;
                if (mFragment != null && !mFragment.isShowResultPreview()) {
                    mFragment.hubDismissRightNow();
                    mFragment.dismissActivityWithAnim();
                }
                {
                    // Uploads the edited image from the path stored in the result.
                    File file = new File(result.imageSqlInfo.path);
                    uploadPO(file);
                }
            }

            @Override
            public boolean onTuEditTurnAndCutFragmentEditedAsync(TuEditTurnAndCutFragment fragment, TuSdkResult result) {
                return false;
            }

            @Override
            public void onComponentError(TuFragment fragment, TuSdkResult result, Error error) {

            }
        });

    }


    /**
     * 上传照片
     *
     * @param file
     */
    private void uploadPO(File file) {
        // The bitmap is decoded only to read its size, which goes into the remote path. For
        // example, a 640 by 480 image goes under /verify/640x480x, and the brace placeholders are
        // left for the uploader to fill.
        Bitmap b = BitmapFactory.decodeFile(file.getPath());
        int picW = b.getWidth();
        int picH = b.getHeight();
        // Recycled at once, since only the width and height are needed.
        b.recycle();
        UtilsShowPic.picUpload(cxt, pre, dialogLoading, dataDown, "/verify/" + picW + "x" + picH + "x{filemd5}{.suffix}", file, new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {

            }
        }, new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                if (isSuccess) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The url field of the upload reply becomes img, the relative path that
                        // setJson sends and that is shown here with the imgUrl prefix.
                        img = jsonObject.getString("url");

                        Utils.showPic(cxt, pre.getString("imgUrl", "") + img, (ImageView) llTop.getChildAt(4).findViewById(R.id.ivIcon));
                    } catch (Exception e) {

                    }
                } else
                    Toast.makeText(cxt, "网络拥堵，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The school picker returns a count as the intent action. Only a positive count with a
        // real name, other than the placeholder 学校, updates school, schoolId and the school row.
        if (data != null) {
            int count = Integer.valueOf(data.getAction());
            if (count > 0) {
                String schoolName = data.getStringExtra("schoolName");
                if (schoolName != null && schoolName.length() > 0 && !schoolName.equals("学校")) {
                    school = schoolName;
                    schoolId = data.getStringExtra("schoolId");

                    ((TextView) llTop.getChildAt(2).findViewById(R.id.tv)).setText(school);

                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The year picker returns its choice through the schoolYear preference. The value is shown
        // with 年 and then cleared, so the next resume does not apply it again.
        String year = pre.getString("schoolYear", "");
        if (year != null && year.length() > 0) {
            schoolYear = year;
            ((TextView) llTop.getChildAt(3).findViewById(R.id.tv)).setText(schoolYear + "年");
            pre.edit().putString("schoolYear", "").commit();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves provinceList empty in the preferences once this screen is destroyed.
        pre.edit().putString("provinceList", "").commit();
    }
}
