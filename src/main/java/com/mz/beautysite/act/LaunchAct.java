/*
 * Runs the launch screen: it fades in the background, stores a title bar height in preferences,
 * then either shows a one-time guide pager or continues to the signature and token step before
 * opening MainAct. After the two-second fade, a first run (isFst still true) builds the guide,
 * whose start button calls action; later runs call action directly. action requests a new
 * signature only when the stored expiry has passed; Signature then reports back through
 * onSignature, which goes on to toAct, or onErr, which shows a retry panel unless the guide was
 * built. toAct refreshes the token and loads user info only when a login token is stored, opens
 * MainAct and closes this screen.
 */
package com.mz.beautysite.act;

import android.animation.Animator;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.ViewPagerAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.FlushToken;
import com.mz.beautysite.model.UseInfo;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.Signature;
import com.mz.beautysite.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class LaunchAct extends BaseAct implements Signature.onSignCallBack
{
    @InjectView(R.id.rlyt)
    RelativeLayout rlyt;
    @InjectView(R.id.rlytContent)
    RelativeLayout rlytContent;
    @InjectView(R.id.llytWifiErr)
    @Optional
    LinearLayout llytWifiErr;
    @InjectView(R.id.ivBg)
    ImageView ivBg;

    private ViewPager viewPager;
    private ViewPagerAdapter vpAdapter;
    private ArrayList<View> views;
    private Button startBtn;
    // 引导图片资源
    private static final int[] pics = {R.mipmap.l1, R.mipmap.l2, R.mipmap.l3};


    @Override
    protected void mModel()
    {
        this.mPageName = getRunningActName(this);
        this.mLayoutResID = R.layout.act_launch2;
        // Registers this activity so that createSignature results come back to onSignature and
        // onErr.
        Signature.setOnSignatureCallBack(this);

        // Clears these preference flags each time mModel runs, before any screen opened from here
        // reads them.
        pre.edit()
                .putBoolean("isErrHome", false)
                .putBoolean("isErrStore", false)
                .putBoolean("isErrTask", false)
                .putBoolean("isErrShopping", false)
                .putBoolean("isErrMye", false)
                .putBoolean("isMeiWanBang", false)
                .commit();
    }

    @Override
    protected void mView()
    {
        Utils.setPic(cxt, R.mipmap.launch, ivBg);

        initAnim();

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        // The title bar height is content top minus status bar height, stored as an absolute
        // value. With a status bar of 72 and a content top of 0 the difference is -72 and 72 is
        // stored.
        int contentTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        //statusBarHeight是上面所求的状态栏的高度
        int titleBarHeight = contentTop - statusBarHeight;
        // This value is overwritten by the same calculation when the fade ends, so the later
        // figure is the one left under hbar.
        pre.edit().putInt("hbar", Math.abs(titleBarHeight)).commit();
    }

    @Override
    protected void mAnim()
    {
    }

    @Override
    protected void mController()
    {
    }

    @Override
    protected void mData()
    {
    }

    private void initAnim()
    {
        // The layout starts almost transparent and reaches full opacity over 2000 ms; all further
        // navigation waits for the end of this animation.
        rlyt.setAlpha(0.1f);

        rlyt.animate().alpha(1.0f).setDuration(2000).setListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                Rect frame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                int statusBarHeight = frame.top;
                int contentTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
                //statusBarHeight是上面所求的状态栏的高度
                int titleBarHeight = contentTop - statusBarHeight;
                pre.edit().putInt("hbar", Math.abs(titleBarHeight)).commit();

                // isFst defaults to true, so a fresh install shows the guide; the flag is
                // committed as false before the guide is built, so later launches go straight to
                // action.
                if (pre.getBoolean("isFst", true))
                {
                    rlytContent.setVisibility(View.GONE);

                    pre.edit().putBoolean("isFst", false).commit();

                    initView();
                } else
                {
                    action();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields through the generated LaunchAct$$ViewInjector after
        // super.onCreate returns.
        ButterKnife.inject(this);
    }

    @Override
    public void onSignature()
    {
        toAct();
    }

    @Override
    public void onErr()
    {
        // startBtn is set only once the guide is built, so during the first-run guide a signature
        // error does not replace it with the retry panel.
        if (startBtn == null)
        {
            initWifi();
        }
    }

    private void toAct()
    {
        // The token refresh and user info request are only started here; finish runs without
        // waiting for either response.
        flushToken();

        Utils.toAct(cxt, MainAct.class, null);

        if (!pre.getString("loginToken", "").equals(""))
        {
            getUserInfo();
        }

        // Closing the launch screen keeps it off the back stack behind MainAct.
        finish();
    }

    private void flushToken()
    {
        // An empty or missing loginToken means no logged-in user, so nothing is refreshed.
        if (!pre.getString("loginToken", "").equals(""))
        {
            dataDown.OkHttpPost(cxt, Url.flushtoken, dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, false)
            {
                @Override
                public void success(String result)
                {
                    super.success(result);
                    FlushToken json = new Gson().fromJson(result, FlushToken.class);

                    // An empty message is passed, so a failed refresh shows no server message; on
                    // success the new expiry and token replace the stored ones.
                    if (OkHttpClientManager.OkHttpResult(cxt, json.getErr(), "", dialogLoading))
                    {
                        SaveData.saveLoginExpiredTimesTamp(pre, json.getData().getExpire());
                        SaveData.saveLoginToken(pre, json.getData().getToken());
                    }
                }
            });
        }
    }

    private void action()
    {
        long times = System.currentTimeMillis();

        // The stored expiry defaults to 0, so with no saved value the current time is always later
        // and a new signature is requested. The value is compared directly against the millisecond
        // clock.
        if (times > pre.getLong("expiredTimestamp", 0))
        {
            try
            {
                // Any exception from showing the dialog is ignored so that the signature request
                // still goes ahead.
                dialogLoading.show();
            } catch (Exception e)
            {
            }
            Signature.createSignature(cxt, pre, dialogLoading);
        } else
        {
            toAct();
        }
    }

    private void initView()
    {
        views = new ArrayList<View>();

        // The pager comes from the layout by plain lookup rather than through injection.
        viewPager = (ViewPager) this.findViewById(R.id.viewpager);

        vpAdapter = new ViewPagerAdapter(views);

        ViewGroup.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView iv;

        for (int i = 0; i < pics.length; i++)
        {
            iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(mParams);
            // Images load with the application context, so the loads are not tied to this
            // activity.
            Glide.with(getApplicationContext()).load(pics[i]).into(iv);
            views.add(iv);
        }

        View view = LayoutInflater.from(this).inflate(R.layout.v_launch, null);

        views.add(view);

        ImageView ivLaunch = (ImageView) view.findViewById(R.id.ivLaunch);

        Glide.with(getApplicationContext()).load(R.mipmap.l4).into(ivLaunch);

        // Assigning startBtn also tells onErr that the guide is showing.
        startBtn = (Button) view.findViewById(R.id.start_btn);

        startBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                action();
            }
        });

        // The adapter is attached only after all four pages have been added to views.
        viewPager.setAdapter(vpAdapter);
    }

    private void initWifi()
    {
        // The panel is set up only while it is not already shown, so repeated errors do not
        // replace the retry listener.
        if (!llytWifiErr.isShown())
        {
            ivBg.setVisibility(View.GONE);
            llytWifiErr.setVisibility(View.VISIBLE);
            TextView tvAgainLoad = (TextView) llytWifiErr.findViewById(R.id.tvAgainLoad);
            tvAgainLoad.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // A retry requests the signature again without showing the loading dialog; the
                    // outcome returns through onSignature or onErr.
                    Signature.createSignature(cxt, pre, dialogLoading);
                }
            });
        }
    }

    private void getUserInfo()
    {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        // Adds a v parameter of 1.0 to the common parameters for this request only.
        hashMap.put("v", "1.0");

        dataDown.OkHttpGet(cxt, Url.getUseInfo, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, false)
        {
            @Override
            public void success(String result)
            {
                super.success(result);
                UseInfo json = new Gson().fromJson(result, UseInfo.class);

                if (OkHttpClientManager.OkHttpResult(cxt, json.getErr(), json.getErrMsg(), dialogLoading))
                {

                    UseInfo.DataEntity entity = json.getData();

                    // The returned user data is saved into preferences through SaveData; nothing
                    // on this screen shows it.
                    SaveData.save(pre, entity, cxt);
                }
            }
        });
    }

}
