/*
 * Shows the user's level as a horizontally scrolling strip of level icons, with a progress bar and
 * a two-column list of the selected level's privileges. mModel reads preferences and the intent
 * and picks the endpoint. mData starts loading: for ambassadors it fetches the performance figure
 * first and then the grade list, otherwise it fetches the grade list directly. getData works out
 * the current level and the status text; setView then builds the strip and, after a delay, scrolls
 * to that level and sizes the progress bar. Lifting the finger after a scroll or tapping an icon
 * goes through setLVBtn, which resizes icons and swaps the list through setListData.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HeaderSpanSizeLookup;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.MyLVInfoListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.Grade;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.UtilsShowPic;
import com.mz.beautysite.widgets.MyLVScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的等级
 *
 */
public class MyLVAct extends BaseAct {

    @InjectView(R.id.HScrollView)
    MyLVScrollView hScrollView;
    @InjectView(R.id.tvTop)
    TextView tvTop;
    @InjectView(R.id.rvListInfo)
    RecyclerView rvListInfo;
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.tvDetail)
    TextView tvDetail;
    @InjectView(R.id.tvInfo)
    TextView tvInfo;
    @InjectView(R.id.rlPro)
    RelativeLayout rlPro;
    @InjectView(R.id.pro)
    View pro;
    @InjectView(R.id.rlContent)
    RelativeLayout rlContent;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    private MyLVInfoListAdapter myLVInfoListAdapter = null;
    private LinearLayout llLV;
    private String sexStr;
    /**
     * Index of the level last selected through setLVBtn. -1 means nothing has been selected yet,
     * so the first selection always goes through.
     */
    public int posLst = -1;
    private ImageView ivLast;
    /**
     * rllp sizes each strip item; the other three hold the icon sizes for ordinary, selected and
     * current-level icons.
     */
    private RelativeLayout.LayoutParams rllp, rllpIVBg, rllpIVBgNow, rllpIVBgCur;
    public int x;
    private String url, value;
    /**
     * Level entries from the server. setView inserts a placeholder at index 0 and appends one at
     * the end, so afterwards strip position p maps to entitys index p + 1.
     */
    private List<Grade.DataBean> entitys = new ArrayList<>();
    /**
     * Scroll offset at which each level sits, i * screenWidth / 3, filled in getData.
     */
    private List<Integer> angles = new ArrayList<>();
    /**
     * val is a third of the screen width: the width of every strip item and the scroll step
     * between levels.
     */
    public int val = 0, sex;
    /**
     * Zero-based index of the current level in the server list, counted before the placeholders
     * are added.
     */
    private int level;
    private float expValue;
    private String img;
    private boolean isAmbassador = false;

    /**
     * levelExploit is rescaled in getData into points within the current band, while lExploit
     * keeps the raw figure for the progress text.
     */
    float levelExploit = 0, lExploit = 0;

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_my_lv;
        img = pre.getString("imgUrl", "");
        // Three items fit across the screen; for example, a screen 1080 px wide gives val = 360.
        val = getWidth() / 3;
        rllp = new RelativeLayout.LayoutParams(val, Utils.dpToPx(130));
        rllp.addRule(RelativeLayout.CENTER_VERTICAL);
        i = getIntent();
        // Defaults to 2 when unset; setView treats any value other than 1 as the G icon set.
        sex = pre.getInt("sex", 2);

        // This intent extra switches the whole screen between ambassador grading and ordinary
        // grading, including the endpoint chosen below.
        isAmbassador = i.getBooleanExtra("isSInfoAct", false);

        if (isAmbassador) {
            url = Url.seniorGrade;
        } else {
            url = Url.grade;
        }

    }

    @Override
    protected void mView() {
        tvTitle.setText("我的等级");
        llytBtnBack.setVisibility(View.VISIBLE);
        tvTop.setPadding(0, 0, 0, Utils.dpToPx(7));
        // Top padding is the stored title height minus the same 7 dp given to tvTop's bottom
        // padding.
        flytContent.setPadding(0, (pre.getInt("heightTitle", 0) - Utils.dpToPx(7)), 0, 0);

        // Icon sizes, largest first: the current level, then the selected level, then every other
        // level.
        rllpIVBgNow = new RelativeLayout.LayoutParams(Utils.dpToPx(66), Utils.dpToPx(76));
        rllpIVBgCur = new RelativeLayout.LayoutParams(Utils.dpToPx(52), Utils.dpToPx(60));
        rllpIVBg = new RelativeLayout.LayoutParams(Utils.dpToPx(40), Utils.dpToPx(46));

        if (isAmbassador) {
            tvDetail.setText("业绩明细");
            tvTop.setText("怎么升等级？");
        }
    }

    @Override
    protected void mController() {
        // Only the finger release is handled, and false is returned so the scroll view still
        // scrolls and flings normally.
        hScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    x = v.getScrollX();
                    int n = angles.size();
                    for (int i = 0; i < n; i++) {
                        int angle = angles.get(i);
                        // Picks the level whose offset lies within half an item of the scroll
                        // position. For example, with val 360 and angles 0, 360, 720, x = 400
                        // falls in (180, 540), so level 1 is chosen. Its icon is child i + 1
                        // because child 0 is the leading placeholder. Because both bounds are
                        // strict, an offset exactly on a boundary matches nothing.
                        if ((x > (angle - (val / 2))) && (x < (angle + (val / 2)))) {
                            setLVBtn(i, (ImageView) llLV.getChildAt(i + 1).findViewById(R.id.ivBg));
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void mData() {
        dialogLoading.show();
        // For ambassadors the grade list is requested only after the performance figure arrives,
        // because getData's level maths reads levelExploit.
        if (isAmbassador) {
            getLevelExploit();
        } else {
            getData();
        }

    }

    @Override
    protected void mAnim() {

    }

    private void getData() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, url, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Grade response = new Gson().fromJson(result, Grade.class);
                // Continues only when the response check passes and err is 0.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading) && response.getErr() == 0) {
                    entitys = response.getData();
                    int min;
                    if (isAmbassador) {
                        // The stored level is 1-based and is clamped to between 1 and entitys.size().
                        // get(lv - 1) runs before the range check.
                        int lv = Integer.valueOf(pre.getString("lvSeniorMember", "0"));
                        lv = Math.max(1, Math.min(lv, entitys.size()));
                        min = entitys.get(lv - 1).getMin();
                        if (lv >= entitys.size()) {
                            // At the top level there is no next band, so value is just that
                            // level's min.
                            levelExploit = 0;
                        } else {
                            int max = entitys.get(lv).getMin();
                            // Scales the raw figure into the current band, using the next level's
                            // min as the target. For example, with min 100, next min 300 and a raw
                            // figure of 150: 150 / 300 * 200 = 100, so value becomes "200.0".
                            levelExploit = (levelExploit / max) * (max - min);
                        }
                        value = "" + (min + levelExploit);

                    } else {
                        // Ordinary users get their value from the expValue intent extra as a
                        // numeric string.
                        value = i.getStringExtra("expValue");
                    }
                    expValue = Float.valueOf(value);
                    if (entitys.size() > 0) {
                        int n = entitys.size();
                        for (int i = 0; i < n; i++) {
                            // One offset per level: level i sits i thirds of the screen along the
                            // strip.
                            angles.add((getWidth() * i) / 3);
                            min = entitys.get(i).getMin();
                            int max;
                            // An ambassador band runs from this level's min to the next level's
                            // min. For the last level, m is clamped so max equals its own min,
                            // which leaves the band empty.
                            if (isAmbassador) {
                                int m = i + 1;
                                if (m == n) {
                                    m = n - 1;
                                }
                                max = entitys.get(m).getMin();
                            } else {
                                max = entitys.get(i).getMax();
                            }
                            // A value inside a band sets level to that index and writes the
                            // progress text. min is inclusive and max is exclusive.
                            if (expValue >= min && expValue < max) {
                                level = i;
                                if (isAmbassador) {
                                    tvInfo.setText("当前等级业绩进度:" + (lExploit == 0 ? 0 : (int) lExploit) + "/" + max + "(已完成/目标)");
                                } else {
                                    tvInfo.setText("当前气质值:" + value + ",升级还差" + (int) (max - expValue) + "点气质~");
                                }
                            }

                            // This condition does not depend on i. Once the value reaches the last
                            // level's min, it passes on every loop pass, so level ends as n - 1
                            // and the "more to come" text overwrites any earlier text.
                            if (expValue >= entitys.get(n - 1).getMin()) {
                                level = i;
                                if (isAmbassador) {
                                    tvInfo.setText("当前等级业绩进度:" + (int) lExploit + "/" + max + "(已完成/目标),更多敬请期待~");
                                } else {
                                    tvInfo.setText("当前气质值:" + value + ",更多敬请期待~");
                                }
                            }
                        }
                        // Only a non-empty list shows the content and builds the strip.
                        flytContent.setVisibility(View.VISIBLE);
                        setView();
                    }
                }
            }
        });

    }

    private void getLevelExploit() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.levelExploit, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, false) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                // On any failure getData is never reached, so the loading dialog is dismissed
                // here.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    if (response.getErr() == 0) {
                        // Both copies start as the same figure; getData later rescales only
                        // levelExploit.
                        levelExploit = Float.valueOf(response.getData());
                        lExploit = Float.valueOf(response.getData());
                        getData();
                    } else {
                        dialogLoading.dismiss();
                    }

                } else {
                    dialogLoading.dismiss();
                }
            }
        });

    }

    private void setView() {

        // Holds one inflated item per entry, each val wide, in a single horizontal row.
        llLV = new LinearLayout(cxt);
        llLV.setOrientation(LinearLayout.HORIZONTAL);

        rlContent.addView(llLV);

        // placeholder entries at both ends of the level strip
        Grade.DataBean bean = new Grade.DataBean();
        entitys.add(0, bean);

        Grade.DataBean bean1 = new Grade.DataBean();

        // The trailing placeholder takes the last level's upper bound as both its min and its max:
        // that level's min for ambassadors, its max otherwise.
        if (isAmbassador) {
            bean1.setMax(entitys.get(entitys.size() - 1).getMin());
            bean1.setMin(entitys.get(entitys.size() - 1).getMin());
        } else {
            bean1.setMax(entitys.get(entitys.size() - 1).getMax());
            bean1.setMin(entitys.get(entitys.size() - 1).getMax());
        }
        entitys.add(bean1);

        int n = entitys.size();
        for (int i = 0; i < n; i++) {
            Grade.DataBean dataBean = entitys.get(i);
            final View v = getLayoutInflater().inflate(R.layout.item_lv_list2, null);
            RelativeLayout rlContent = (RelativeLayout) v.findViewById(R.id.rlContent);
            LinearLayout llContent = (LinearLayout) v.findViewById(R.id.llContent);
            ImageView ivLV = (ImageView) v.findViewById(R.id.ivLV);
            TextView tvLv = (TextView) v.findViewById(R.id.tvLv);
            RelativeLayout rlIcon = (RelativeLayout) v.findViewById(R.id.rlIcon);
            ImageView ivIcon = (ImageView) v.findViewById(R.id.ivIcon);
            ImageView ivBg = (ImageView) v.findViewById(R.id.ivBg);
            TextView tvValue = (TextView) v.findViewById(R.id.tvValue);
            TextView tvLvStatus = (TextView) v.findViewById(R.id.tvLvStatus);

            if (isAmbassador) {
                tvValue.setVisibility(View.INVISIBLE);
                tvLvStatus.setText("S");
            } else {
                tvLvStatus.setText("L");
            }

            rlContent.setLayoutParams(rllp);

            // Index 0 is the invisible leading placeholder and n - 1 is the end marker. Only the
            // entries in between are real levels, each labelled with its number i.
            if (i == 0) {
                rlContent.setVisibility(View.INVISIBLE);
            } else if (i == (n - 1)) {
                ivBg.setBackgroundResource(R.mipmap.my_lv_end);
                ivLV.setVisibility(View.INVISIBLE);
                tvValue.setVisibility(View.INVISIBLE);
                llContent.setVisibility(View.GONE);

            } else {
                if (sex == 1) {
                    sexStr = "B";
                } else {
                    sexStr = "G";
                }
                // position is the zero-based level index used by level, posLst and the click
                // handler.
                int position = i - 1;
                ivBg.setTag(position + "");
                ivBg.setLayoutParams(rllpIVBg);
                // Levels reached so far, including the current one, get the unlocked icon and
                // background. Later levels get the locked icon variant and the future background.
                if (position <= level) {
                    if (isAmbassador) {
                        Utils.showPic(cxt, img + "/icon/" + "S" + i + ".png", ivLV, Utils.dpToPx(80), "LL", R.mipmap.null_pic);
                    } else {
                        Utils.showPic(cxt, img + "/icon/" + sexStr + "_L" + i + ".png", ivLV, Utils.dpToPx(80), "LL", R.mipmap.null_pic);
                    }
                    ivBg.setBackgroundResource(R.mipmap.my_lv_now_2);
                } else {
                    if (isAmbassador) {
                        Utils.showPic(cxt, img + "/icon/" + "S" + i + "-1.png", ivLV, Utils.dpToPx(80), "LL", R.mipmap.null_pic);
                    } else {
                        Utils.showPic(cxt, img + "/icon/" + sexStr + "_1_L" + i + ".png", ivLV, Utils.dpToPx(80), "LL", R.mipmap.null_pic);
                    }
                    ivBg.setBackgroundResource(R.mipmap.my_lv_future);
                }
                // The current level replaces its label with the user's avatar and gets the largest
                // background.
                if (position == level) {
                    llContent.setVisibility(View.GONE);
                    rlIcon.setVisibility(View.VISIBLE);
                    UtilsShowPic.setIcon(cxt, ivIcon, pre.getString("headimgurl", ""));
                    ivBg.setLayoutParams(rllpIVBgNow);
                    ivBg.setBackgroundResource(R.mipmap.my_lv_now);
                }
                tvValue.setText(dataBean.getMin() + "");
                tvLv.setText(i + "");

                ivBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag set above carries the level position. The scroll runs 100 ms
                        // later, while the highlight changes immediately.
                        final int pos = Integer.valueOf(v.getTag() + "");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hScrollView.smoothScrollTo(val * pos, 0);
                            }
                        }, 100);
                        setLVBtn(pos, (ImageView) v);
                    }
                });
            }
            llLV.addView(v);
        }
        // The progress track runs from the centre of the first real level to the centre of the end
        // marker. For example, with width 1080, val 360 and 7 entries: w = 2520 - 180 - 540 =
        // 1800, starting at x = 540 and ending at 2340.
        int w = val * entitys.size() - val / 2 - getWidth() / 2;
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(w, Utils.dpToPx(10));
        rllp.addRule(RelativeLayout.CENTER_VERTICAL);
        rllp.leftMargin = getWidth() / 2;
        rlPro.setLayoutParams(rllp);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Index level + 1 skips the leading placeholder, so the list first shows the
                // current level's privileges.
                setListData(level + 1);
                hScrollView.smoothScrollTo(val * level, 0);

                int max;
                if (isAmbassador) {
                    // The ambassador target is the next level's min at level + 2, clamped to the
                    // end placeholder, which holds the last level's min.
                    int n = level + 2;
                    if (n > entitys.size() - 1) {
                        n = entitys.size() - 1;
                    }
                    max = entitys.get(n).getMin();
                } else {
                    max = entitys.get(level + 1).getMax();
                }

                int min = entitys.get(level + 1).getMin();

                // The bar covers one full item per level below the current one, plus the fraction
                // through the current band applied to val minus 20 dp. For example, with val 360,
                // level 1, min 100, max 300, value 200 and 20 dp = 60 px: 360 + 0.5 * 300 = 510
                // px.
                pro.setLayoutParams(new RelativeLayout.LayoutParams(
                        val * level + (int) (((expValue - min) * 1.0f / (max - min) * (val - Utils.dpToPx(20)))), Utils.dpToPx(10)));
                pro.setVisibility(View.VISIBLE);
            }
        }, 300);
    }

    private void setLVBtn(int pos, ImageView v) {
        // Selecting the same position again does nothing.
        if (pos != posLst) {
            setListData(pos + 1);


            if (null != ivLast) {
                // The previously selected icon shrinks back unless it is the current level's icon,
                // which keeps its larger size.
                if (Integer.valueOf(ivLast.getTag() + "") != level) {
                    ivLast.setLayoutParams(rllpIVBg);
                }
            }

            ivLast = v;
            // The current level's icon keeps its own size; any other icon gets the selected size.
            if (pos != level) {
                v.setLayoutParams(rllpIVBgCur);
            }
            posLst = pos;
        }
    }

    public void setListData(int pos) {
        // The first call builds the adapter chain and a two-column grid; later calls only replace
        // the items.
        if (null == myLVInfoListAdapter) {
            myLVInfoListAdapter = new MyLVInfoListAdapter(cxt, this, entitys.get(pos).getPrivilege(), getWidth());
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(myLVInfoListAdapter);

            GridLayoutManager manager = new GridLayoutManager(cxt, 2);
            manager.setSpanSizeLookup(new HeaderSpanSizeLookup(mHeaderAndFooterRecyclerViewAdapter, manager.getSpanCount()));

            rvListInfo.setLayoutManager(manager);
            rvListInfo.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        } else {
            myLVInfoListAdapter.setItems(entitys.get(pos).getPrivilege());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate returns, so the layout must already be set by then;
        // the injector fails if any bound id is missing.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.tvTop, R.id.tvDetail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTop:
                if (isAmbassador) {
                    // Ambassadors get the explanation screen; everyone else gets TaskListAct.
                    Utils.toAmbassadorExplain(cxt, pre);
                } else {
                    Utils.toAct(cxt, TaskListAct.class, null);
                }

                break;
            case R.id.tvDetail:
                // A fresh intent replaces the one read in mModel, so afterwards i no longer holds
                // the launching extras.
                i = new Intent();
                i.putExtra("frozen", 0);
                if (isAmbassador) {
                    i.putExtra("isExploit", true);
                    i.putExtra("name", "业绩明细");
                } else {
                    i.putExtra("isExploit", false);
                    i.putExtra("name", "气质值");
                }

                Utils.toAct(cxt, SIncomeListAct.class, i);
                break;
        }
    }
}
