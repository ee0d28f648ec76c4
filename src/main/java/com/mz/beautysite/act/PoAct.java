/*
 * Composes a community post from one local image, a text body and optional labels, then publishes
 * it. mModel reads the "path" and "name" extras and prepares chip margins, and mView shows the
 * image and seeds a label from name. Publishing validates the text, shows a progress overlay and,
 * 500 ms later, uploads the image. When the upload succeeds, the returned url is packed by setJson
 * together with the text and labels, and sendOP posts it to the server. Labels exist only as
 * TextView children of flowlayoutAdd; getLabelStr joins them with "&&", which is also the format
 * exchanged with AddLabelAct. One NormalDialog instance is shared by the exit and delete
 * confirmations.
 */
package com.mz.beautysite.act;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.SendPO;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.UtilsShowPic;
import com.mz.beautysite.widgets.Mdialog;
import com.mz.beautysite.widgets.NumberCircleProgressBar;
import com.mz.beautysite.widgets.XCFlowLayout;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

public class PoAct extends BaseAct {
    @InjectView(R.id.tvCancel)
    TextView tvCancel;
    @InjectView(R.id.llytBtnCancel)
    LinearLayout llytBtnCancel;
    @InjectView(R.id.et)
    EditText et;
    @InjectView(R.id.ivPic)
    ImageView ivPic;
    @InjectView(R.id.llytToAddLabel)
    LinearLayout llytToAddLabel;
    @InjectView(R.id.flowlayoutAdd)
    XCFlowLayout flowlayoutAdd;
    /**
     * Body text captured when publish is pressed; setJson reads it later, after the upload
     * finishes.
     */
    private String content;
    /**
     * Created lazily and reused by both the exit confirmation and the label-delete confirmation.
     */
    NormalDialog dialog;
    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;
    /**
     * Main-thread handler used to delay the upload after publish is pressed.
     */
    Handler handler = new Handler();
    /**
     * Image currently shown; it is replaced by every setPic call and is the file that uploadPO
     * sends.
     */
    File file;
    @InjectView(R.id.pro)
    NumberCircleProgressBar pro;
    @InjectView(R.id.rlPro)
    RelativeLayout rlPro;
    private String path;
    private JSONObject jsonData;
    private String[] tags;
    private String tag = "";
    /**
     * Single margin object shared by every label chip, giving 5 dp on each side.
     */
    private ViewGroup.MarginLayoutParams lp;
    private int dp10;
    private int dp5;
    private int dp3;
    /**
     * Value of the "name" extra. When it is non-null it becomes the first label, and it switches
     * the success broadcast to "gambitDetailAct" instead of "communityFragment".
     */
    private String name;
    private InputMethodManager imm;

    @Override
    protected void mData() {

    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_community_edit;
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        name = intent.getStringExtra("name");
        lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dp10 = Utils.dpToPx(10);
        dp5 = Utils.dpToPx(5);
        dp3 = Utils.dpToPx(3);
        lp.setMargins(dp5, dp5, dp5, dp5);
        imm = (InputMethodManager) cxt
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void mView() {
        Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, "发布");
        setPic(path);
        if (name != null)
            setLabel(name);
    }

    @Override
    protected void mController() {

    }

    /**
     * Blank or whitespace-only text shows a toast and nothing is sent. Otherwise the overlay
     * appears, the keyboard is hidden and uploadPO runs 500 ms later through the handler.
     */
    @OnClick(R.id.tvActionTxt)
    @Optional
    public void onClick() {
        content = et.getText().toString();
        if (content.trim().length() == 0) {
            Toast.makeText(cxt, "请输入内容后发布！", Toast.LENGTH_SHORT).show();
        } else {
            rlPro.setVisibility(View.VISIBLE);
            pro.setVisibility(View.VISIBLE);
            Utils.hideInputkeyboard(imm, et);
            handler.postDelayed(runnable, 500);
        }

    }

    /**
     * The back key never finishes directly; it always goes through the exit confirmation.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * The label case passes the current chips, joined with "&&", as the "label" extra with request
     * code 0; the edited result comes back in onActivityResult.
     */
    @OnClick({R.id.tvCancel, R.id.ivPic, R.id.llytToAddLabel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                showExitDialog();
                break;
            case R.id.ivPic:
                showDialog();
                break;
            case R.id.llytToAddLabel:
                Intent intent = new Intent();
                intent.putExtra("label", getLabelStr());
                intent.setClass(cxt, AddLabelAct.class);
                startActivityForResult(intent, 0);
                Utils.overridePendingFadeEnter(cxt);
                break;
        }
    }

    /**
     * Measures the image so its size can go into the upload path. A missing file only shows a
     * toast, which leaves file pointing at the missing path and keeps picW and picH unchanged.
     */
    private void setPic(String path) {
        file = new File(path);
        if (!file.exists())
            Toast.makeText(this, "图片丢失请重新选择图片！", Toast.LENGTH_LONG).show();
        else {
            try {
                // The full bitmap is decoded only to read its size and is recycled straight away.
                // If decoding fails, including a null bitmap, both sizes fall back to getWidth(),
                // which gives a square.
                Bitmap b = BitmapFactory.decodeFile(path);
                picW = b.getWidth();
                picH = b.getHeight();
                b.recycle();
            } catch (Exception e) {
                picW = getWidth();
                picH = getWidth();
            }

            Glide.with(cxt.getApplicationContext())
                    .load(file)
                    .placeholder(R.mipmap.def_icon)
                    .crossFade()
                    .diskCacheStrategy(
                            DiskCacheStrategy.ALL)
                    .animate(R.anim.pic_show)
                    .into(ivPic);
        }

    }

    /**
     * The first listener only dismisses the dialog, while the second also calls back() and leaves
     * the screen, discarding the draft.
     */
    private void showExitDialog() {
        if (dialog == null)
            dialog = new NormalDialog(cxt);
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

    /**
     * Pixel size of the current image, written into the upload path; for example, 1080 by 1920
     * gives "/community/1080x1920x{filemd5}{.suffix}".
     */
    int picW;
    int picH;

    /**
     * requestCode and resultCode are ignored. The label count travels in the intent's action
     * string, and only a positive count replaces the chips with the "str" extra. A null intent
     * leaves the labels untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data != null) {
            int count = Integer.valueOf(data.getAction());
            if (count > 0) {
                tag = data.getStringExtra("str");
                setLabel(tag);
            }

        }
    }

    /**
     * String.split always returns at least one element, so existing chips are always cleared.
     * Trailing empty parts are dropped, and blank parts are skipped; for example, "a&&b&&" yields
     * the two chips "a" and "b".
     */
    private void setLabel(String tag) {
        tags = tag.split("&&");
        final int n = tags.length;
        if (n > 0)
            flowlayoutAdd.removeAllViews();
        String str;
        for (int i = 0; i < n; i++) {
            str = tags[i].trim();
            if (str.length() > 0)
                addLable(str);
        }
    }

    /**
     * Builds one chip: 12 dp text, 10 dp horizontal and 3 dp vertical padding. Tapping a chip asks
     * for confirmation, and only the second listener removes that chip.
     */
    private void initChildViews(final XCFlowLayout flowlayout, String str) {
        final TextView view = new TextView(this);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        view.setPadding(dp10, dp3, dp10, dp3);
        view.setText(str);
        view.setTextColor(ContextCompat.getColor(cxt, R.color.c24c69));
        view.setBackgroundResource(R.drawable.add_label_bg);
        flowlayout.addView(view, lp);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog == null)
                    dialog = new NormalDialog(cxt);
                Mdialog.mDialog(cxt, dialog, "删除就追不回来了哦，确定要删除吗？", "确定", "取消", new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        flowlayoutAdd.removeView(view);
                    }
                });
            }
        });
    }

    /**
     * Makes the container visible before each chip is added, so the first label also reveals the
     * flow layout.
     */
    private void addLable(String str) {
        flowlayoutAdd.setVisibility(View.VISIBLE);
        initChildViews(flowlayoutAdd, str);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            uploadPO();
        }
    };

    /**
     * Used on the failure paths. It acts only while the overlay is still shown, because the
     * progress callback may already have hidden it.
     */
    private void hidePro() {
        if (rlPro.isShown()) {
            rlPro.setVisibility(View.GONE);
            pro.setVisibility(View.GONE);

        }
    }

    /**
     * Uploads file under a path built from picW and picH. Progress fills the circle, and once
     * every byte has been written the overlay is swapped for dialogLoading while the server
     * responds. On success the response's "url" is sent on through setJson and sendOP. A JSON
     * parse failure only hides the overlay, while an upload failure also shows a toast.
     */
    private void uploadPO() {
        UtilsShowPic.picUpload(cxt, pre, dialogLoading, dataDown,
                "/community/" + picW + "x" + picH + "x{filemd5}{.suffix}", file, new UpProgressListener() {
                    @Override
                    public void onRequestProgress(long bytesWrite,
                                                  long contentLength) {
                        // Multiplying by 100 before dividing keeps the fraction: 512 of 2048 bytes
                        // gives 51200 / 2048 = 25, whereas dividing first would give 0.
                        pro.setProgress((int) ((100 * bytesWrite) / contentLength));

                        if (bytesWrite == contentLength) {
                            if (rlPro.isShown()) {
                                rlPro.setVisibility(View.GONE);
                                pro.setVisibility(View.GONE);
                                dialogLoading.show();
                            }
                        }
                    }
                }, new UpCompleteListener() {
                    @Override
                    public void onComplete(boolean isSuccess, String result) {
                        if (isSuccess) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                sendOP(setJson(jsonObject.getString("url")));
                            } catch (Exception e) {
                                hidePro();
                            }
                        } else {
                            hidePro();
                            Toast.makeText(cxt, "网络拥堵，请稍后再试", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Posts the JSON to the addpo endpoint. OkHttpClientManager.OkHttpResult judges the err and
     * errMsg fields. On success, a broadcast with the extra type "from_communityEditAct" tells the
     * originating screen to refresh, and the activity closes. An HTTP failure only hides the
     * overlay.
     */
    private void sendOP(String json) {
        dataDown.httpPostJson(cxt, dialogLoading, Url.getUrl(Url.addpo), json, new DataDown.OnHttpCallBack() {
            @Override
            public void onHttpCallBack(String json) {
                dialogLoading.close();
                SendPO orderCheck = new Gson().fromJson(json, SendPO.class);
                if (OkHttpClientManager.OkHttpResult(cxt, orderCheck.getErr(),
                        orderCheck.getErrMsg(), dialogLoading)) {
                    Intent intent;
                    if (name != null) {
                        intent = new Intent("gambitDetailAct");
                    } else {
                        intent = new Intent("communityFragment");
                    }
                    intent.putExtra("type", "from_communityEditAct");
                    sendBroadcast(intent);
                    back();
                }
            }
        }, new DataDown.OnHttpFaileCallBack() {
            @Override
            public void onHttpFaileCallBack() {
                hidePro();
            }
        });
    }

    /**
     * Produces
     * {"content":[{"type":"0","data":content}],"token":...,"name":"","image":[pic],"tags":[...]}.
     * Tags are read from the current chips with every "#" removed, so "#spring#" becomes "spring".
     * Any exception leaves the result as the empty string.
     */
    private String setJson(String pic) {
        jsonData = new JSONObject();
        String s = "";
        try {

            JSONArray jsonArr = new JSONArray();
            JSONObject jsonOrderProducts = new JSONObject();
            jsonOrderProducts.put("type", "0");
            jsonOrderProducts.put("data", content);
            jsonArr.put(jsonOrderProducts);

            JSONArray jsonArrImg = new JSONArray();
            jsonArrImg.put(pic);

            JSONArray jsonArrTags = new JSONArray();
            String str;
            tags = getLabelStr().split("&&");
            if (tags != null) {
                final int n = tags.length;
                for (int i = 0; i < n; i++) {
                    str = tags[i].trim().replaceAll("#", "");
                    if (str.length() > 0)
                        jsonArrTags.put(str);
                }
            }

            jsonData.put("content", jsonArr);
            jsonData.put("token", pre.getString("loginToken", ""));
            jsonData.put("name", "");
            jsonData.put("image", jsonArrImg);
            jsonData.put("tags", jsonArrTags);

            s = jsonData.toString();
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Reused builder, cleared at the start of each getLabelStr call.
     */
    private StringBuilder sb = new StringBuilder();

    /**
     * Appends each chip's text followed by "&&", so chips "a" and "b" give "a&&b&&", and no chips
     * give "". Every child is cast to TextView, which holds because only initChildViews adds
     * children.
     */
    private String getLabelStr() {
        sb.delete(0, sb.length());
        final int n = flowlayoutAdd.getChildCount();
        for (int i = 0; i < n; i++) {
            sb.append(((TextView) flowlayoutAdd.getChildAt(i)).getText().toString() + "&&");
        }

        return sb.toString();
    }

    Dialog dialogChangePic;

    /**
     * The sheet is built once and reused. Its llDel row opens the photo editor, and the edited
     * file, or the path from imageSqlInfo when no file is returned, is passed to setPic, which
     * re-measures and redisplays it. The sheet closes as soon as the editor is launched.
     */
    private void showDialog() {
        if (dialogChangePic == null) {
            dialogChangePic = new Dialog(cxt, R.style.dialog);
            View view = getLayoutInflater().inflate(R.layout.dialog_select, null);
            dialogChangePic.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialogChangePic.getWindow();
            TextView tvTop = (TextView) view.findViewById(R.id.tvTop);
            LinearLayout del = (LinearLayout) view.findViewById(R.id.llDel);
            LinearLayout cancel = (LinearLayout) view.findViewById(R.id.llCancel);

            tvTop.setText("更换照片");
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilsShowPic.showPhotoEditMultiple(cxt, PoAct.this, null, new TuSdkComponent.TuSdkComponentDelegate() {
                        @Override
                        public void onComponentFinished(TuSdkResult tuSdkResult, Error error, TuFragment mFragment) {
                            mFragment.hubDismissRightNow();
                            mFragment.dismissActivityWithAnim();
                            if (tuSdkResult.imageFile != null) {
                                setPic(tuSdkResult.imageFile.getPath());
                            } else {
                                setPic(tuSdkResult.imageSqlInfo.path);
                            }
                        }
                    }, null);
                    dialogChangePic.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogChangePic.dismiss();
                }
            });
            // Sets the window to x 0, y equal to the display height, full width and wrap-content
            // height, then applies these through onWindowAttributesChanged.
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = getWindowManager().getDefaultDisplay().getHeight();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogChangePic.onWindowAttributesChanged(wl);
        }
        dialogChangePic.show();
    }
}
