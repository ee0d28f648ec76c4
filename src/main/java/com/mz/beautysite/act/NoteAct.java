/*
 * Edits a note before publishing: a cover (two comparison images or one), an ordered list of text,
 * picture and goods blocks, and tags. Each block is an inflated view tagged with a running
 * position and mirrored by a NoteAdd in hashMap under that position as a string; setJson walks
 * positions 0 to pos-1 to serialize them in display order. Pictures upload as soon as they are
 * chosen, and their statuses gate publishing in onClick(). save stores the same JSON as a draft on
 * pause, restart and each successful upload, initUI rebuilds from it, and clear sets isClear to
 * stop further saves.
 */
package com.mz.beautysite.act;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.NoteAdd;
import com.mz.beautysite.model.NoteSave;
import com.mz.beautysite.model.SendPO;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.UtilsShowPic;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.Mdialog;
import com.mz.beautysite.widgets.NumberCircleProgressBar;
import com.mz.beautysite.widgets.XCFlowLayout;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

/**
 * 代言笔记编辑页
 */
public class NoteAct extends BaseAct implements View.OnLayoutChangeListener {

    @InjectView(R.id.et)
    EditText et;
    @InjectView(R.id.flowlayoutAdd)
    XCFlowLayout flowlayoutAdd;
    @InjectView(R.id.proSingle)
    NumberCircleProgressBar proSingle;
    @InjectView(R.id.proAfter)
    NumberCircleProgressBar proAfter;
    @InjectView(R.id.proBefore)
    NumberCircleProgressBar proBefore;
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.line1)
    View line1;
    @InjectView(R.id.line2)
    View line2;
    @InjectView(R.id.llDouble)
    LinearLayout llDouble;
    @InjectView(R.id.tvDouble)
    TextView tvDouble;
    @InjectView(R.id.tvSingle)
    TextView tvSingle;
    @InjectView(R.id.ivAddPicBefore)
    MImageView ivAddPicBefore;
    @InjectView(R.id.ivAddPicAfter)
    MImageView ivAddPicAfter;
    @InjectView(R.id.ivAddPicSingle)
    MImageView ivAddPicSingle;
    @InjectView(R.id.ivAddGoods)
    MImageView ivAddGoods;
    @InjectView(R.id.ivAddPic)
    MImageView ivAddPic;
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;
    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;
    @InjectView(R.id.sv)
    ScrollView sv;
    @InjectView(R.id.rlyt)
    RelativeLayout rlyt;
    @InjectView(R.id.ivResultSingle)
    ImageView ivResultSingle;
    @InjectView(R.id.ivResultAfter)
    ImageView ivResultAfter;
    @InjectView(R.id.ivResultBefore)
    ImageView ivResultBefore;
    @InjectView(R.id.llItemSingle)
    LinearLayout llItemSingle;
    @InjectView(R.id.llItemDouble)
    LinearLayout llItemDouble;
    @InjectView(R.id.tvCancel)
    TextView tvCancel;
    @InjectView(R.id.llytBtnCancel)
    LinearLayout llytBtnCancel;
    @InjectView(R.id.llytToAddLabel)
    LinearLayout llytToAddLabel;
    @InjectView(R.id.llContent)
    LinearLayout llContent;
    @InjectView(R.id.llBottom)
    LinearLayout llBottom;
    @InjectView(R.id.rlPicSingle)
    RelativeLayout rlPicSingle;


    /**
     * Block kinds written as the "type" of each content entry; initUI compares against the same
     * values as the strings "0", "1" and "2".
     */
    private final int TYPE_EDIT = 0;
    private final int TYPE_PIC = 1;
    private final int TYPE_GOODS = 2;
    /**
     * Upload states kept in NoteAdd and the cover status fields; -1 marks an item with no upload
     * of its own, such as text, goods or anything restored from a draft, which setJson and
     * onClick() both treat as ready.
     */
    private final int UPLOAD_ERR = 0;
    private final int UPLOAD_LOADING = 1;
    private final int UPLOAD_SUCCESS = 2;

    /**
     * Keyboard threshold in pixels, set in mModel to a quarter of getHeight().
     */
    private int keyHeight = 0;

    private InputMethodManager imm;
    private String content;
    private FrameLayout.LayoutParams fllp;
    private Dialog dialogReport;
    private NormalDialog dialog;
    private List<EditText> arrEdit = new ArrayList<>();
    /**
     * Content blocks keyed by their position as a decimal string; deleting a block removes its key
     * but pos never shrinks, so gaps are normal and the loops that walk positions skip null
     * lookups.
     */
    private HashMap<String, NoteAdd> hashMap = new HashMap<>();
    private int _10, _15, _70;
    private ViewGroup.MarginLayoutParams lp;

    private String tag = "";
    private String[] tags;
    private int dp10, dp5, dp3;
    /**
     * Uploaded cover paths: pic1 for single mode, pic2 for comparison with index 0 the left
     * (before) and 1 the right (after) image; each slot stays null until an upload succeeds or a
     * draft restores it.
     */
    private String[] pic1 = new String[1];
    private String[] pic2 = new String[2];
    private String name;
    private String id;
    private String icon;
    private String discount, price, marketPrice, introduction;//商品信息
    private View vPic, vEditView, vGoods;
    /**
     * Cover mode: 1 for comparison, 2 for single, set by initTitleLeft and initTitleRight and
     * saved as noteType.
     */
    private int type = 1;
    private JSONObject jsonData;
    private GestureDetector mGestureDetector;
    private View mDrapView;

    /**
     * 初始化参数
     */
    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_note;
        imm = (InputMethodManager) cxt.getSystemService(INPUT_METHOD_SERVICE);
        _10 = Utils.dpToPx(10);
        _15 = Utils.dpToPx(15);
        _70 = Utils.dpToPx(70);
        lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dp10 = Utils.dpToPx(10);
        dp5 = Utils.dpToPx(5);
        dp3 = Utils.dpToPx(3);
        // All labels share this one LayoutParams object, so each gets the same margins in the flow
        // layout.
        lp.setMargins(dp5, dp5, dp5, dp5);
        // With a getHeight() of 1920 this gives 480, the change in the scroll view's bottom needed
        // before onLayoutChange treats a resize as the keyboard.
        keyHeight = getHeight() / 4;
        fllp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fllp.setMargins(Utils.dpToPx(15),
                Utils.dpToPx(10),
                Utils.dpToPx(15),
                Utils.dpToPx(10));
    }

    @Override
    protected void mData() {
    }

    @Override
    protected void mAnim() {
    }

    /**
     * 监听键盘弹出事件
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped because the first layout has no previous size. Example:
        // keyHeight 480 and the bottom dropping from 1800 to 1000 is a shrink of 800, so the
        // bottom bar is hidden at once; growing back by more than 480 fades it in over 500 ms, and
        // smaller changes leave it as is.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            llBottom.animate().alpha(0).setDuration(0).start();
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            llBottom.animate().alpha(1).setDuration(500).start();
        }
    }

    @Override
    protected void mView() {
        tvTitle.setText("代言笔记");
        Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, "发布");
        ivAddPicSingle.setClickCol(R.color.pressed);
        ivAddPicAfter.setClickCol(R.color.pressed);
        ivAddPicBefore.setClickCol(R.color.pressed);
        ivAddPic.setClickCol(R.color.pressed);
        ivAddGoods.setClickCol(R.color.pressed);
        // Letting the scroll view take focus before its children, and in touch mode, makes a touch
        // on it pull focus away from the edit fields; the touch listener returns false so
        // scrolling still runs.
        sv.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        sv.setFocusable(true);
        sv.setFocusableInTouchMode(true);
        sv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
        // Restores any saved draft before the first-run hint check.
        initUI();
        //首次使用时显示笔记提示，之后不再显示
        if (pre.getBoolean("isShowNoteHintDialog", true)) {
            showHintDialog();
        }
    }

    @Override
    protected void mController() {
        // Layout changes of the scroll view serve as the keyboard signal handled in
        // onLayoutChange.
        sv.addOnLayoutChangeListener(this);
        // Only the top input field gets this listener; each text block's field installs its own in
        // addEditView.
        et.setOnEditorActionListener(editorActionListener);
        setOnClick();
    }

    @OnClick(R.id.tvActionTxt)
    @Optional
    public void onClick() {
        // Checks run in a fixed order: block uploads first, then covers of the current mode, then
        // cover presence, tags and text. A block still loading stops with a toast; one that failed
        // opens hintPicDialog instead.
        for (int i = 0; i < pos; i++) {
            NoteAdd noteAdd = hashMap.get(i + "");
            if (noteAdd != null) {
                if (noteAdd.getStatus() == UPLOAD_LOADING) {
                    hintPicLoading();
                    return;
                }
                if (noteAdd.getStatus() == UPLOAD_ERR) {
                    hintPicDialog();
                    return;
                }
            }
        }

        // Only the covers of the active mode are checked; a cover never picked keeps status -1 and
        // passes here, then fails the presence check below.
        if (type == 1) {
            if (picRightStatus == UPLOAD_LOADING || picLeftStatus == UPLOAD_LOADING) {
                hintPicLoading();
                return;
            } else if (picRightStatus == UPLOAD_ERR || picLeftStatus == UPLOAD_ERR) {
                hintPicDialog();
                return;
            }

        } else {
            if (picSingleStatus == UPLOAD_LOADING) {
                hintPicLoading();
                return;
            } else if (picSingleStatus == UPLOAD_ERR) {
                hintPicDialog();
                return;
            }
        }

        if (type == 1) {
            // Comparison needs both slots non-blank; for example, a left image uploaded with the
            // right still null stops here.
            if (pic2[0] == null || pic2[1] == null || ("".equals(pic2[0].trim())) || ("".equals(pic2[1].trim()))) {
                Toast.makeText(cxt, "对比封面需要两张图片哦~", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            if (pic1[0] == null || ("".equals(pic1[0].trim()))) {
                Toast.makeText(cxt, "封面不能为空哦~", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (flowlayoutAdd.getChildCount() == 0) {
            Toast.makeText(cxt, "标签不能为空哦~", Toast.LENGTH_SHORT).show();
            return;
        }
        // editCount counts text blocks only, so a note of pictures and goods alone cannot be
        // published.
        if (editCount == 0) {
            Toast.makeText(cxt, "笔记需要添加文字哦~", Toast.LENGTH_SHORT).show();
            return;
        }
        send();
    }

    private void hintPicLoading() {
        Toast.makeText(cxt, "别着急，图片还在上传中，请稍等发布。", Toast.LENGTH_SHORT).show();
    }

    private void hintPicDialog() {
        // The NormalDialog is created once and shared by every confirmation in this activity, so
        // each call reconfigures it through Mdialog.mDialog.
        if (dialog == null) {
            dialog = new NormalDialog(cxt);
        }
        Mdialog.mDialog(cxt, dialog, "系统检测到有图片上传失败。", "直接发布", "返回检查", new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Sending from here publishes without the failed items, since setJson leaves out
                // blocks still in error or loading and skips null cover slots.
                dialog.dismiss();
                send();
            }
        });
    }

    private void send() {
        // The loading dialog is closed in sendOP's callback.
        dialogLoading.show();
        // The cover array follows the active mode, so images of the inactive mode stay out of the
        // request.
        if (type == 1) {
            sendOP(setJson(pic2));
        } else {
            sendOP(setJson(pic1));
        }
    }

    private void setOnClick() {
        // Initial handlers for the three cover slots; setPro, uploadPic and uploadPicErr remove or
        // replace them as an upload runs, so these only apply until the first upload.
        ivAddPicBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choosePic("left");
            }
        });
        ivAddPicAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choosePic("right");
            }
        });
        ivAddPicSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choosePic("single");
            }
        });
    }

    @OnClick({R.id.tvCancel, R.id.llytToAddLabel, R.id.llItemDouble,
            R.id.llItemSingle, R.id.ivAddPic, R.id.ivAddGoods})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                showDialog();
                break;
            case R.id.llytToAddLabel:
                Intent i = new Intent();
                // Passes the current labels joined by "&&"; onActivityResult treats a result whose
                // action is "2" as the new label string.
                i.putExtra("label", getLableStr());
                i.setClass(cxt, AddLabelAct.class);
                startActivityForResult(i, 0);
                Utils.overridePendingFadeEnter(cxt);
                break;
            case R.id.llItemDouble:
                initTitleLeft();
                break;
            case R.id.llItemSingle:
                initTitleRight();
                break;
            case R.id.ivAddPic:
                choosePic("addPic");
                break;
            case R.id.ivAddGoods:
                // goodsCount caps goods blocks at five; deleting one frees a slot.
                if (goodsCount >= 5) {
                    Toast.makeText(cxt, "最多添加5个商品哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent goodsIntent = new Intent();
                goodsIntent.setClass(NoteAct.this, GoodsAct.class);
                startActivityForResult(goodsIntent, 0);
                Utils.overridePendingFadeEnter(cxt);
                break;
        }
    }

    /**
     * 设置对比数据样式和单图数据样式切换状态
     */
    private void initTitleLeft() {
        // Switches the UI only; covers already uploaded for the other mode stay in pic1 or pic2,
        // and only the active mode's array is sent or saved.
        type = 1;
        rlPicSingle.setVisibility(View.GONE);
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.GONE);
        tvDouble.setTextColor(ContextCompat.getColor(cxt, R.color.pick_ff577f));
        tvSingle.setTextColor(ContextCompat.getColor(cxt, R.color._666666));
        ivAddPicSingle.setVisibility(View.GONE);
        llDouble.setVisibility(View.VISIBLE);
    }

    private void initTitleRight() {
        type = 2;
        rlPicSingle.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        line1.setVisibility(View.GONE);
        tvDouble.setTextColor(ContextCompat.getColor(cxt, R.color._666666));
        tvSingle.setTextColor(ContextCompat.getColor(cxt, R.color.pick_ff577f));
        ivAddPicSingle.setVisibility(View.VISIBLE);
        llDouble.setVisibility(View.GONE);
    }

    String picLeft;    //笔记左图片
    String picRight;    //笔记右图片
    String picSignle;    //笔记单图片

    /**
     * @param type addPic 添加单张图片（包括对比）
     *             left 笔记对比左一
     *             right 笔记对比右一
     *             single 笔记单图一
     */
    private void choosePic(final String type) {
        // Opens the photo editor; a null result means nothing was produced and is ignored. The
        // parameter type shadows the cover-mode field here.
        UtilsShowPic.showPhotoEditMultiple(cxt, this, null, new TuSdkComponent.TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
                if (result != null) {
                    String picUrl = result.imageFile.getPath();
                    if (type.equals("addPic")) {
                        addPic(picUrl, false);
                    } else {
                        if (type.equals("left")) {
                            // Status goes to loading and the local file is previewed at once,
                            // before uploadPic starts, so publishing is blocked until the upload
                            // ends.
                            picLeftStatus = UPLOAD_LOADING;
                            picLeft = picUrl;
                            Utils.showPic(cxt, picUrl, ivAddPicBefore, Utils.dpToPx(130), "RL", R.mipmap.def_icon);
                        } else if (type.equals("right")) {
                            picRightStatus = UPLOAD_LOADING;
                            picRight = picUrl;
                            Utils.showPic(cxt, picUrl, ivAddPicAfter, Utils.dpToPx(130), "RL", R.mipmap.def_icon);
                        } else if (type.equals("single")) {
                            picSingleStatus = UPLOAD_LOADING;
                            picSignle = picUrl;
                            Utils.showPic(cxt, picUrl, ivAddPicSingle, Utils.dpToPx(290), "RL", R.mipmap.def_icon);
                        }
                        // The local path is kept in picLeft, picRight or picSignle so a failed
                        // upload can be retried from the same file.
                        uploadPic(picUrl, type);
                    }
                }
            }
        }, null);
    }

    /**
     * 添加编辑框
     *
     * @param str 编辑框内容
     */
    private void addEditView(String str) {
        // Inflates one text block: its watcher keeps the block's NoteAdd content in step with
        // edits, and its delete button removes both view and entry after confirmation.
        vEditView = getLayoutInflater().inflate(R.layout.v_note_editview, null);
        final EditText editText = (EditText) vEditView.findViewById(R.id.et);
        final ImageView ivDel = (ImageView) vEditView.findViewById(R.id.ivDel);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //获取父布局的tag
                View vParent = (View) editText.getParent();
                // setText below runs before the block is tagged and put in the map, so the initial
                // text is recorded by setContent(str) directly rather than through this watcher;
                // the null checks cover that case.
                Object object = vParent.getTag();
                if (object != null) {
                    String position = object.toString();
                    NoteAdd noteAdd = hashMap.get(position);
                    if (noteAdd != null) {
                        noteAdd.setContent(s.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter inside a text block only hides the keyboard and reports the action
                // handled; other actions fall through to default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    Utils.hideInputkeyboard(imm, editText);
                    return true;
                }
                return false;
            }
        });
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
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
                        // The counter is clamped at zero; the block's map entry and view are
                        // removed together, leaving its position permanently unused.
                        editCount--;
                        if (editCount < 0) {
                            editCount = 0;
                        }
                        View vParent = (View) v.getParent();
                        String position = vParent.getTag().toString();
                        hashMap.remove(position);
                        llContent.removeView(vParent);
                    }
                });
            }
        });
        editText.setText(str);
        arrEdit.add(editText);
        llContent.addView(vEditView);
        // The view's Integer tag and the map key come from the same pos and match through
        // toString; pos then advances for the next block of any kind.
        vEditView.setTag(pos);
        NoteAdd noteAdd = new NoteAdd();
        noteAdd.setType(TYPE_EDIT);
        noteAdd.setContent(str);
        noteAdd.setStatus(-1);
        hashMap.put(pos + "", noteAdd);
        pos++;
        editCount++;
    }

    private int pos = 0;

    private int editCount = 0;

    private int picCount = 0;

    /**
     * 添加图片
     *
     * @param picUrl
     * @param isInit 初始化草稿时为true，不执行上传
     */
    private void addPic(String picUrl, boolean isInit) {
        vPic = getLayoutInflater().inflate(R.layout.v_note_pic, null);
        final ImageView ivPicAdd = (ImageView) vPic.findViewById(R.id.ivPicAdd);
        final ImageView ivPicDel = (ImageView) vPic.findViewById(R.id.ivPicDel);
        final ImageView ivResultAdd = (ImageView) vPic.findViewById(R.id.ivResultAdd);
        final NumberCircleProgressBar proAdd = (NumberCircleProgressBar) vPic.findViewById(R.id.proAdd);
        ivPicDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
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
                        picCount--;
                        if (picCount < 0) {
                            picCount = 0;
                        }
                        View vParent = (View) v.getParent();
                        String position = vParent.getTag().toString();
                        hashMap.remove(position);
                        llContent.removeView(vParent);
                    }
                });
            }
        });
        String url = picUrl;
        // Draft restores already hold a server path, so it is shown under imgUrl and marked done
        // without uploading; a fresh pick shows the local file instead.
        if (isInit) {
            Utils.showPic(cxt, imgUrl + url, ivPicAdd, getWidth() - Utils.dpToPx(30), "RL", R.mipmap.def_icon);
            setUpload(proAdd, ivResultAdd, R.mipmap.ok_f);
        } else {
            //第一次加载，显示本地图片为了加速
            Utils.showPic(cxt, url, ivPicAdd, getWidth() - Utils.dpToPx(30), "RL", R.mipmap.def_icon);
        }
        llContent.addView(vPic);
        vPic.setTag(pos);
        NoteAdd noteAdd = new NoteAdd();
        noteAdd.setType(TYPE_PIC);
        noteAdd.setContent(url);
        noteAdd.setStatus(-1);
        hashMap.put(pos + "", noteAdd);
        // The entry is in the map before uploadPO runs, since uploadPO reads the file path from
        // it; on success that content is replaced by the server url.
        if (!isInit) {
            noteAdd.setStatus(UPLOAD_LOADING);
            uploadPO(pos + "", proAdd, ivResultAdd, ivPicAdd);
        }
        pos++;
        picCount++;
    }

    private int goodsCount = 0;//记录商品添加数量

    /**
     * Builds a goods block from name, id, icon, discount, price, marketPrice and introduction,
     * which the caller must set just before; only id goes into the block's content, and the rest
     * is read back from preferences when a draft is restored.
     */
    private void addGoods(boolean isInit) {
        vGoods = getLayoutInflater().inflate(R.layout.v_goods, null);
        LinearLayout ll = (LinearLayout) vGoods.findViewById(R.id.ll);
        ll.setLayoutParams(fllp);
        ImageView ivIcon = (ImageView) vGoods.findViewById(R.id.ivIcon);
        TextView tvName = (TextView) vGoods.findViewById(R.id.tvName);
        TextView tvPrice = (TextView) vGoods.findViewById(R.id.tvPrice);
        TextView tvOriginalPrice = (TextView) vGoods.findViewById(R.id.tvOriginalPrice);
        TextView tvDiscount = (TextView) vGoods.findViewById(R.id.tvDiscount);
        ImageView ivPicDel = (ImageView) vGoods.findViewById(R.id.ivPicDel);
        ivPicDel.setVisibility(View.VISIBLE);
        Utils.showPic(cxt, imgUrl + icon, ivIcon);
        tvName.setText("【" + introduction + "】 " + name);
        tvPrice.setText("￥" + price);
        String str = "￥" + marketPrice;
        SpannableString ss = new SpannableString(str);
        // The whole market price string is struck through; "￥199" spans 0 to 4.
        ss.setSpan(new StrikethroughSpan(), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOriginalPrice.setText(ss);
        tvDiscount.setText(discount + "折");
        ivPicDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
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
                        goodsCount--;
                        if (goodsCount < 0) {
                            goodsCount = 0;
                        }
                        View vParent = (View) v.getParent();
                        String position = vParent.getTag().toString();
                        hashMap.remove(position);
                        llContent.removeView(vParent);
                    }
                });
            }
        });
        llContent.addView(vGoods);
        vGoods.setTag(pos);
        NoteAdd noteAdd = new NoteAdd();
        noteAdd.setType(TYPE_GOODS);
        noteAdd.setContent(id);
        noteAdd.setStatus(-1);
        hashMap.put(pos + "", noteAdd);
        pos++;
        if (!isInit) {
            // Scrolls only for user adds, so restoring a draft does not jump to the end.
            scrollToBottom();
        }
        goodsCount++;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        if (i != null) {
            // The returned intent's action carries a number choosing the kind of result: 1 for a
            // chosen product, 2 for the label string; requestCode and resultCode are not used.
            int count = Integer.valueOf(i.getAction());
            if (count == 1) {
                name = i.getStringExtra("name");
                id = i.getStringExtra("id");
                icon = i.getStringExtra("icon");
                discount = i.getStringExtra("discount");
                price = i.getStringExtra("price");
                marketPrice = i.getStringExtra("marketPrice");
                introduction = i.getStringExtra("introduction");
                // Fields are joined with "&" and stored under the product id; initUI splits this
                // same string back into seven fields.
                String str = name + "&" + id + "&" + icon + "&" + discount + "&" + price + "&" + marketPrice + "&" + introduction;
                //以商品id保存商品信息，用于恢复草稿
                pre.edit().putString(id, str).commit();
                addGoods(false);
            } else if (count == 2) {
                tag = i.getStringExtra("str");
                // String.split always returns at least one element, so existing labels are always
                // cleared before the new ones are added; "a&&b&&" gives a and b, and blank pieces
                // are skipped.
                tags = tag.split("&&");
                int n = tags.length;
                if (n > 0) {
                    flowlayoutAdd.setVisibility(View.GONE);
                    flowlayoutAdd.removeAllViews();
                }
                for (int j = 0; j < n; j++) {
                    String str = tags[j].trim();
                    if (str.length() > 0) {
                        addLable(str);
                    }
                }
            }
        }
    }

    private void addLable(String str) {
        flowlayoutAdd.setVisibility(View.VISIBLE);
        initChildViews(flowlayoutAdd, str);
    }

    private void initChildViews(final XCFlowLayout flowlayout, String str) {
        final TextView view = new TextView(this);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);//单位dp
        view.setPadding(dp10, dp3, dp10, dp3);
        view.setText(str);
        view.setTextColor(ContextCompat.getColor(cxt, R.color.c24c69));
        view.setBackgroundResource(R.drawable.add_label_bg);
        // Each label is a plain TextView, which getLableStr relies on when it casts every child of
        // the flow layout.
        flowlayout.addView(view, lp);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                        flowlayoutAdd.removeView(view);
                        // The layout is hidden once empty; addLable shows it again.
                        if (flowlayoutAdd.getChildCount() == 0) {
                            flowlayoutAdd.setVisibility(View.GONE);
                        }
                    }
                });

            }
        });
    }

    private StringBuilder sb = new StringBuilder();

    /**
     * @return 返回所有标签，用&&连接
     */
    private String getLableStr() {
        // The shared builder is emptied first so repeated calls do not accumulate. Labels a and b
        // give "a&&b&&", whose trailing separator split later drops.
        sb.delete(0, sb.length());
        int n = flowlayoutAdd.getChildCount();
        for (int i = 0; i < n; i++) {
            sb.append(((TextView) flowlayoutAdd.getChildAt(i)).getText().toString() + "&&");
        }
        return sb.toString();
    }

    int picLeftStatus = -1;
    int picRightStatus = -1;
    int picSingleStatus = -1;

    /**
     * @param type left、right 或 single
     */
    private void uploadPic(String str, final String type) {
        // Any exception before the upload is handed off, such as a file that decodes to null, ends
        // in the outer catch and leaves the slot's status as the caller set it.
        try {
            File file = new File(str);
            // The image is decoded only for its pixel size, which goes into the upload path; the
            // bitmap is recycled right after.
            Bitmap b = BitmapFactory.decodeFile(file.getPath());
            final int picW = b.getWidth();
            final int picH = b.getHeight();
            //释放图片内存
            b.recycle();
            // The path template leaves {filemd5} and {.suffix} for the upload service; a 1080 by
            // 1440 image gives "/community/1080x1440x{filemd5}{.suffix}".
            UtilsShowPic.picUpload(cxt, pre, dialogLoading, dataDown, "/community/" + picW + "x" + picH + "x{filemd5}{.suffix}", file, new UpProgressListener() {
                @Override
                public void onRequestProgress(long bytesWrite, long contentLength) {
                    // Progress is routed to the slot's own bar, result icon and image view.
                    if (type.equals("left")) {
                        setPro(proBefore, bytesWrite, contentLength, ivResultBefore, ivAddPicBefore);
                    } else if (type.equals("right")) {
                        setPro(proAfter, bytesWrite, contentLength, ivResultAfter, ivAddPicAfter);
                    } else if (type.equals("single")) {
                        setPro(proSingle, bytesWrite, contentLength, ivResultSingle, ivAddPicSingle);
                    }
                }
            }, new UpCompleteListener() {

                @Override
                public void onComplete(boolean isSuccess, String result) {
                    if (isSuccess) {
                        try {
                            String url = new JSONObject(result).getString("url");
                            // On success the slot's url is stored and its tap handler is restored
                            // to picking a new image, since setPro removed it when the upload
                            // began.
                            if (type.equals("left")) {
                                picLeftStatus = UPLOAD_SUCCESS;
                                setUpload(proBefore, ivResultBefore, R.mipmap.ok_f);
                                pic2[0] = url;
                                ivAddPicBefore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        choosePic("left");
                                    }
                                });
                            } else if (type.equals("right")) {
                                picRightStatus = UPLOAD_SUCCESS;
                                setUpload(proAfter, ivResultAfter, R.mipmap.ok_f);
                                pic2[1] = url;
                                ivAddPicAfter.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        choosePic("right");
                                    }
                                });
                            } else if (type.equals("single")) {
                                picSingleStatus = UPLOAD_SUCCESS;
                                setUpload(proSingle, ivResultSingle, R.mipmap.ok_f);
                                pic1[0] = url;
                                ivAddPicSingle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        choosePic("single");
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // A response without a url is handled like a failed upload.
                            uploadPicErr(type);
                        }
                        // The draft is re-saved after each successful upload unless the note was
                        // cleared, so reopening sees the new url.
                        if (!isClear) {
                            save();
                        }
                    } else {
                        uploadPicErr(type);
                        Toast.makeText(cxt, "网络拥堵，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Marks the slot failed, shows the refresh icon and turns a tap on the image into a retry of
     * the same local file; the retry sets loading first so publishing stays blocked while it runs.
     */
    private void uploadPicErr(final String type) {
        if (type.equals("left")) {
            picLeftStatus = UPLOAD_ERR;
            ivAddPicBefore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    picLeftStatus = UPLOAD_LOADING;
                    uploadPic(picLeft, type);
                }
            });
            setUpload(proBefore, ivResultBefore, R.mipmap.refresh);
        } else if (type.equals("right")) {
            picRightStatus = UPLOAD_ERR;
            ivAddPicAfter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    picRightStatus = UPLOAD_LOADING;
                    uploadPic(picRight, type);
                }
            });
            setUpload(proAfter, ivResultAfter, R.mipmap.refresh);
        } else if (type.equals("single")) {
            picSingleStatus = UPLOAD_ERR;
            ivAddPicSingle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    picSingleStatus = UPLOAD_LOADING;
                    uploadPic(picSignle, type);
                }
            });
            setUpload(proSingle, ivResultSingle, R.mipmap.refresh);
        }
    }

    private void uploadPO(final String pos, final NumberCircleProgressBar pro, final ImageView ivAddResult, final ImageView ivAdd) {
        // pos is already a string here; the entry's content is still the local file path at this
        // point.
        File file = new File(hashMap.get(pos + "").getContent());
        if (!file.exists()) {
            // A missing file gets a toast and no upload, and the entry keeps the status the caller
            // set.
            Toast.makeText(NoteAct.this, "图片丢失请重新选择图片！", Toast.LENGTH_LONG).show();
        } else {
            int picW;
            int picH;
            try {
                Bitmap b = BitmapFactory.decodeFile(file.getPath());
                picW = b.getWidth();
                picH = b.getHeight();
                //释放图片内存
                b.recycle();
            } catch (Exception e) {
                // If decoding fails, the path uses the screen width for both sides instead.
                picW = getWidth();
                picH = getWidth();
            }
            UtilsShowPic.picUpload(cxt, pre, dialogLoading, dataDown, "/community/" + picW + "x" + picH + "x{filemd5}{.suffix}", file, new UpProgressListener() {
                @Override
                public void onRequestProgress(long bytesWrite, long contentLength) {
                    setPro(pro, bytesWrite, contentLength, ivAddResult, ivAdd);
                }
            }, new UpCompleteListener() {

                @Override
                public void onComplete(boolean isSuccess, String result) {
                    if (isSuccess) {
                        try {
                            setUpload(pro, ivAddResult, R.mipmap.ok_f);
                            JSONObject jsonObject = new JSONObject(result);
                            // Replacing the local path with the server url is what setJson later
                            // sends; if the block was deleted meanwhile the lookup yields null,
                            // the catch runs, and addPicErr finds no entry to mark.
                            hashMap.get(pos).setContent(jsonObject.getString("url"));
                            hashMap.get(pos).setStatus(UPLOAD_SUCCESS);
                        } catch (Exception e) {
                            addPicErr(pos + "", pro, ivAddResult, ivAdd);
                        }
                        if (!isClear) {
                            save();
                        }
                    } else {
                        setUpload(pro, ivAddResult, R.mipmap.refresh);
                        addPicErr(pos + "", pro, ivAddResult, ivAdd);
                        Toast.makeText(cxt, "网络拥堵，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

    }

    private void addPicErr(final String pos, final NumberCircleProgressBar pro, final ImageView ivAddResult, final ImageView ivAdd) {
        // The retry uploads again from the entry's content, which is still the local path because
        // only success overwrites it.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hashMap.get(pos).setStatus(UPLOAD_LOADING);
                uploadPO(pos + "", pro, ivAddResult, ivAdd);
            }
        });
        NoteAdd noteAdd = hashMap.get(pos);
        if (noteAdd != null) {
            noteAdd.setStatus(UPLOAD_ERR);
        }
    }

    private void setPro(NumberCircleProgressBar pro, long bytesWrite, long contentLength, ImageView iv, ImageView ivPic) {
        // The first progress event of an upload swaps the result icon for the progress bar and
        // removes the tap handlers, so the slot cannot be re-picked or retried mid-upload.
        if (!pro.isShown()) {
            iv.setVisibility(View.GONE);
            iv.setOnClickListener(null);
            pro.setVisibility(View.VISIBLE);
            ivPic.setOnClickListener(null);
        }
        // Reaches 99 when all bytes are sent, leaving completion to setUpload's icon; the long
        // product avoids int overflow, and 512 of 1024 bytes gives 49.
        pro.setProgress((int) (99L * bytesWrite / contentLength));
    }

    private void setUpload(NumberCircleProgressBar pro, ImageView iv, int drawable) {
        pro.setVisibility(View.GONE);
        iv.setVisibility(View.VISIBLE);
        iv.setBackgroundResource(drawable);
        // Fades the result icon in from transparent.
        iv.setAlpha(0);
        iv.animate().alpha(1).start();
    }

    private void sendOP(String json) {
        dataDown.httpPostJson(cxt, dialogLoading, Url.getUrl(Url.addpo), json, new DataDown.OnHttpCallBack() {
            @Override
            public void onHttpCallBack(String json) {
                dialogLoading.close();
                SendPO orderCheck = new Gson().fromJson(json, SendPO.class);
                // When OkHttpResult accepts the response, the community list is notified by
                // broadcast, and clear runs before back so the pause that follows does not save
                // the sent note as a draft.
                if (OkHttpClientManager.OkHttpResult(cxt, orderCheck.getErr(), orderCheck.getErrMsg(), dialogLoading)) {
                    Intent i = new Intent("communityFragment");
                    i.putExtra("type", "from_communityEditAct");
                    sendBroadcast(i);
                    clear();
                    back();
                }
            }
        }, null);

    }

    /**
     * Builds the request and draft body: content entries in position order, the cover urls, the
     * labels, the login token and a fixed "type" of "1". Any exception returns the empty string.
     */
    private String setJson(String[] arrImg) {
        jsonData = new JSONObject();
        String s = "";
        try {
            JSONArray jsonArr = new JSONArray();
            JSONObject jsonOrderProducts;
            for (int i = 0; i < pos; i++) {
                NoteAdd noteAdd = hashMap.get(i + "");
                // Entries still uploading or failed are left out; -1 and success pass.
                if (noteAdd != null && noteAdd.getStatus() != UPLOAD_ERR && noteAdd.getStatus() != UPLOAD_LOADING) {
                    jsonOrderProducts = new JSONObject();
                    jsonOrderProducts.put("type", noteAdd.getType() + "");
                    jsonOrderProducts.put("data", noteAdd.getContent());
                    jsonArr.put(jsonOrderProducts);
                }
            }
            JSONArray jsonArrImg = new JSONArray();
            // Null slots are skipped, so a comparison note with one uploaded cover sends a single
            // url.
            for (String url : arrImg) {
                if (url != null) {
                    jsonArrImg.put(url);
                }
            }
            JSONArray jsonArrTags = new JSONArray();
            tags = getLableStr().split("&&");
            if (tags != null) {
                int n = tags.length;
                for (int i = 0; i < n; i++) {
                    // Labels are sent without "#" and blanks are dropped; "#tip" becomes "tip".
                    String str = tags[i].trim().replaceAll("#", "");
                    if (str.length() > 0) {
                        jsonArrTags.put(str);
                    }
                }
            }
            jsonData.put("content", jsonArr);
            jsonData.put("token", pre.getString("loginToken", ""));
            jsonData.put("image", jsonArrImg);
            jsonData.put("tags", jsonArrTags);
            jsonData.put("type", "1");
            s = jsonData.toString();
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * 显示底部弹窗：清空、保存草稿或取消
     */
    private void showDialog() {
        // Built once and reused; its three options clear the draft and leave, save it and leave,
        // or just close the sheet.
        if (dialogReport == null) {
            dialogReport = new Dialog(cxt, R.style.dialog);
            View view = getLayoutInflater().inflate(R.layout.dialog_select2, null);
            dialogReport.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialogReport.getWindow();

            LinearLayout llclear, llSave, llCancel;
            llclear = (LinearLayout) view.findViewById(R.id.llclear);
            llSave = (LinearLayout) view.findViewById(R.id.llSave);
            llCancel = (LinearLayout) view.findViewById(R.id.llCancel);


            llclear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clear();
                    back();
                }
            });
            llSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    save();
                    back();
                }
            });
            llCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogReport.dismiss();
                }
            });

            WindowManager.LayoutParams wl = window.getAttributes();

            //根据x，y坐标设置窗口需要显示的位置
            wl.x = 0;//0为中间
            // y is set to the display height to push the sheet to the bottom edge.
            wl.y = getWindowManager().getDefaultDisplay().getHeight();

            //设置窗口的宽，高
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            dialogReport.onWindowAttributesChanged(wl);
        }
        dialogReport.show();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves from here: it opens the sheet, or closes it when already showing, so
        // leaving goes through the sheet's clear or save option.
        if (dialogReport == null) {
            showDialog();
        } else if (dialogReport.isShowing()) {
            dialogReport.dismiss();
        } else {
            dialogReport.show();
        }
    }

    boolean isClear = false;

    private void clear() {
        // isClear stops the saves in onPause, onRestart and upload completions from writing the
        // draft back after it is emptied.
        isClear = true;
        pre.edit().putString("noteJson", "").putString("noteType", "").commit();
    }

    Dialog dialogHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so the layout must already be in place for every
        // required view to be found.
        ButterKnife.inject(this);
    }

    /**
     * 首次使用，显示提示
     */
    private void showHintDialog() {
        // The flag is written before showing, so the hint appears on first use only, even if the
        // screen is left without dismissing it.
        pre.edit().putBoolean("isShowNoteHintDialog", false).commit();
        if (dialogHint == null) {
            dialogHint = new Dialog(cxt, R.style.dialog);
            View view = getLayoutInflater().inflate(R.layout.note_hint, null);
            FrameLayout fl = (FrameLayout) view.findViewById(R.id.fl);
            fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogHint.dismiss();
                }
            });
            dialogHint.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialogHint.getWindow();
            window.setBackgroundDrawableResource(R.color.color_AA);
            WindowManager.LayoutParams wl = window.getAttributes();
            //根据x，y坐标设置窗口需要显示的位置
            wl.x = 0;//0为中间
            wl.y = getWindowManager().getDefaultDisplay().getHeight();
            //设置窗口的宽，高
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogHint.onWindowAttributesChanged(wl);
        }
        dialogHint.show();

    }

    /**
     * 初始化存储中的草稿
     */
    private void initUI() {
        Utils.setPic(cxt, R.mipmap.note_single, ivAddPicSingle);
        Utils.setPic(cxt, R.mipmap.note_after, ivAddPicAfter);
        Utils.setPic(cxt, R.mipmap.note_before, ivAddPicBefore);
        String json = pre.getString("noteJson", "");
        // Gson returns null for the empty string, so noteSave is only used inside the non-empty
        // branch below.
        NoteSave noteSave = new Gson().fromJson(json, NoteSave.class);
        if (!json.equals("")) {
            // noteType 2 restores a single cover, anything else the comparison pair; stored covers
            // are server paths shown under imgUrl, and their statuses stay -1 so publishing
            // accepts them.
            if (pre.getInt("noteType", 1) == 2) {
                initTitleRight();
                List<String> arrImg = noteSave.getImage();
                if (arrImg.size() > 0) {
                    String url = arrImg.get(0);
                    if (url.length() > 0) {
                        pic1[0] = url;
                        Utils.showPic(cxt, imgUrl + url, ivAddPicSingle, Utils.dpToPx(290), "RL", R.mipmap.def_icon);
                        setUpload(proBefore, ivResultSingle, R.mipmap.ok_f);
                    }
                }

            } else {
                initTitleLeft();
                List<String> arrImg = noteSave.getImage();
                if (arrImg.size() > 0) {
                    String url = noteSave.getImage().get(0);
                    if (url.length() > 0) {
                        pic2[0] = url;
                        Utils.showPic(cxt, imgUrl + url, ivAddPicBefore, Utils.dpToPx(130), "RL", R.mipmap.def_icon);
                        setUpload(proBefore, ivResultBefore, R.mipmap.ok_f);
                    }
                }
                if (arrImg.size() > 1) {
                    String url = noteSave.getImage().get(1);
                    if (url.length() > 0) {
                        pic2[1] = url;
                        Utils.showPic(cxt, imgUrl + url, ivAddPicAfter, Utils.dpToPx(130), "RL", R.mipmap.def_icon);
                        setUpload(proBefore, ivResultAfter, R.mipmap.ok_f);
                    }
                }
            }
            List<String> arrLabel = noteSave.getTags();
            if (arrLabel != null && arrLabel.size() > 0) {
                int n = arrLabel.size();
                for (int i = 0; i < n; i++) {
                    addLable(arrLabel.get(i));
                }
            }
            List<NoteSave.ContentBean> contentBeans = noteSave.getContent();
            if (contentBeans != null && contentBeans.size() > 0) {
                String str;
                NoteSave.ContentBean contentBean;
                int n = contentBeans.size();
                // Blocks are re-added in saved order, so they receive fresh positions 0, 1, 2 and
                // the counters rebuild as they go.
                for (int i = 0; i < n; i++) {
                    contentBean = contentBeans.get(i);
                    if (contentBean.getType().equals("0")) {
                        addEditView(contentBean.getData());
                    } else if (contentBean.getType().equals("1")) {
                        addPic(contentBean.getData(), true);
                    } else if (contentBean.getType().equals("2")) {
                        // A goods block stores only the product id; the details come from the
                        // preference saved under that id in onActivityResult, and a product with
                        // no stored entry is skipped.
                        str = pre.getString(contentBean.getData(), "");
                        if (str != null && str.length() > 0) {
                            // The -1 limit keeps trailing empty fields, so all seven indices exist
                            // even when the last values are blank.
                            String[] strs = str.split("&", -1);
                            name = strs[0];
                            id = strs[1];
                            icon = strs[2];
                            discount = strs[3];
                            price = strs[4];
                            marketPrice = strs[5];
                            introduction = strs[6];
                            addGoods(true);
                        }
                    }
                }
            }
        }
    }

    Handler handler = new Handler();

    protected void scrollToBottom() {
        // Delayed by 100 ms so the scroll happens after the just-added view has had a chance to be
        // laid out.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sv.fullScroll(View.FOCUS_DOWN);
            }
        }, 100);
    }

    protected void scrollToTop() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sv.smoothScrollTo(0, 0);
            }
        }, 100);
    }

    String pendingText = null;
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Enter on the top field (IME_NULL with key down) turns its trimmed text into a new
            // text block and empties the field; blank input only toasts when the field is focused.
            // Returning true consumes every action.
            if (actionId == EditorInfo.IME_NULL && event.getAction() == KeyEvent.ACTION_DOWN) {
                content = v.getText().toString().trim();
                if (content.length() > 0) {
                    v.setText("");
                    addEditView(content);
                } else if (v.isFocused()) {
                    Toast.makeText(cxt, "请输入内容", Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Autosaves the draft whenever the screen goes to the background, unless it was cleared or
        // sent.
        if (!isClear) {
            save();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!isClear) {
            save();
        }
    }

    private void save() {
        // Stores the same JSON send would post plus the mode, so initUI can rebuild the screen;
        // single mode writes noteType 2.
        if (type == 1) {
            pre.edit().putString("noteJson", setJson(pic2)).putInt("noteType", 1).commit();
        } else {
            pre.edit().putString("noteJson", setJson(pic1)).putInt("noteType", 2).commit();
        }

    }
}
