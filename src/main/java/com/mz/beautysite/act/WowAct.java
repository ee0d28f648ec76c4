/*
 * Screen where the user picks a WOW rating for one card on an arc slider and submits it. The
 * BaseAct hooks split the setup: mModel reads the card id and list position from the launching
 * intent, mView loads the background and wires the slider, and mController wires the confirm and
 * close clicks. Slider progress is mapped to a rating bucket, type, from 0 to 5, and the hint and
 * value images change only when that bucket changes. Confirm posts type with the card id. On
 * success the screen returns the server's value, the position and the id to its caller as a "wow"
 * result and closes.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.Wow;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.UMengStatistics;
import com.mz.beautysite.utils.Utils;
import com.triggertrap.seekarc.SeekArc;

import java.util.HashMap;

public class WowAct extends BaseAct {
    @InjectView(R.id.ivTitle)
    ImageView ivTitle;
    @InjectView(R.id.seekArc)
    SeekArc seekArc;
    @InjectView(R.id.ivValueKey)
    ImageView ivValueKey;
    @InjectView(R.id.ivValue)
    ImageView ivValue;
    @InjectView(R.id.ivSure)
    ImageView ivSure;
    @InjectView(R.id.ivBg)
    ImageView ivBg;
    @InjectView(R.id.rl)
    RelativeLayout rl;
    private String cardId;
    private int pos;
    private SharedPreferences pre;
    /**
     * Starts true and is set false on the first non-zero progress, so the slider and button switch
     * to their active images once. Moving back to 0 sets it true again.
     */
    private boolean isChange = true;
    /**
     * Rating bucket taken from the slider. 0 means nothing is chosen, and confirm sends no request
     * then.
     */
    private int type = 0;
    /**
     * Bucket whose images were last applied. Its start value of -1 makes the first progress
     * callback, even one at 0, apply images.
     */
    private int typeOld = -1;
    private SeekArc mSeekArc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_wow;
        // Used for the base request params in wowSubmit and for storing the hint flag after a
        // successful WOW.
        pre = PreferenceManager.getDefaultSharedPreferences(this);
        Intent i = getIntent();
        cardId = i.getStringExtra("id");
        // Not used on this screen. It is only echoed back in the result so the caller can locate
        // its list item.
        pos = i.getIntExtra("pos", 0);
    }

    @Override
    protected void mView() {
        Utils.setPic(cxt, R.drawable.wow_bg, ivBg);
        setSeekArc();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mController() {
        ivSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the slider is at zero the click is ignored and no loading dialog appears.
                if (type != 0) {
                    dialogLoading.show();
                    wowSubmit();
                }
            }
        });
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    protected void mData() {

    }

    private void setSeekArc() {
        mSeekArc = (SeekArc) findViewById(R.id.seekArc);

        mSeekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {

            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {


            }

            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                // Leaving zero switches the slider, value key and button to their active images.
                // isChange keeps this from repeating on every progress callback.
                if (progress > 0 && isChange) {
                    isChange = false;
                    mSeekArc.setPic();
                    ivBg.setVisibility(View.GONE);
                    ivValueKey.setBackgroundResource(R.drawable.wow_value_2);
                    ivSure.setBackgroundResource(R.drawable.wow_button_2);
                    // This can be overwritten straight away by the bucket branch below. For
                    // example, a jump from 0 to 60 first sets _1 here, then the type-3 branch sets
                    // _3 because typeOld is still 0.
                    ivValue.setBackgroundResource(R.drawable._1);
                }
                // Buckets: 0 gives 0, 1–24 give 1, 25–49 give 2, 50–74 give 3, 75–99 give 4 and
                // 100 gives 5. For example, progress 60 gives type 3. Progress below 0 or above
                // 100 matches no branch and leaves type as it was.
                if (progress == 0) {
                    type = 0;
                    // Images change only when the bucket changes. Dragging from 30 to 45 stays in
                    // type 2 and sets nothing.
                    if (typeOld != type) {
                        mSeekArc.setPic0();
                        // Re-arms the one-time switch above, so the next non-zero progress
                        // restores the active images.
                        isChange = true;
                        ivBg.setVisibility(View.GONE);
                        ivTitle.setBackgroundResource(R.drawable.vote_hint_0);
                        ivValue.setBackgroundResource(R.drawable._0);
                        ivValueKey.setBackgroundResource(R.drawable.wow_value_1);
                        ivSure.setBackgroundResource(R.drawable.wow_button_1);
                        typeOld = type;
                    }
                } else if (progress >= 0 && progress < 25) {
                    type = 1;
                    if (typeOld != type) {
                        ivBg.setVisibility(View.GONE);
                        ivTitle.setBackgroundResource(R.drawable.vote_hint_1);
                        ivValue.setBackgroundResource(R.drawable._1);
                        typeOld = type;
                    }
                } else if (progress >= 25 && progress < 50) {
                    type = 2;
                    if (typeOld != type) {
                        ivBg.setVisibility(View.GONE);
                        ivTitle.setBackgroundResource(R.drawable.vote_hint_2);
                        ivValue.setBackgroundResource(R.drawable._2);
                        typeOld = type;
                    }
                } else if (progress >= 50 && progress < 75) {
                    type = 3;
                    if (typeOld != type) {
                        ivBg.setVisibility(View.GONE);
                        ivTitle.setBackgroundResource(R.drawable.vote_hint_3);
                        ivValue.setBackgroundResource(R.drawable._3);
                        typeOld = type;
                    }
                } else if (progress >= 75 && progress < 100) {
                    type = 4;
                    if (typeOld != type) {
                        ivBg.setVisibility(View.GONE);
                        ivTitle.setBackgroundResource(R.drawable.vote_hint_4);
                        ivValue.setBackgroundResource(R.drawable._4);
                        typeOld = type;
                    }
                } else if (progress == 100) {
                    type = 5;
                    if (typeOld != type) {
                        // The background image is shown only at exactly 100. Every other bucket
                        // hides it again.
                        ivBg.setVisibility(View.VISIBLE);
                        ivTitle.setBackgroundResource(R.drawable.vote_hint_5);
                        ivValue.setBackgroundResource(R.drawable._5);
                        typeOld = type;
                    }
                }
            }
        });
    }

    /**
     * Sends the chosen rating. The base params from dataDown are extended with wow and cardId and
     * posted to Url.wow, with the loading dialog handed to the request and the callback.
     */
    private void wowSubmit() {
        UMengStatistics.setUmengStatistics(cxt, UMengStatistics.wow);
        HashMap<String, String> map = dataDown.getParams(pre);
        // The bucket is sent as text, for example "3".
        map.put("wow", type + "");
        map.put("cardId", cardId);
        dataDown.OkHttpPost(cxt, Url.wow, map, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Wow response = new Gson().fromJson(result, Wow.class);
                // The result is used only when OkHttpResult accepts the err code and message and
                // err is also 0.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(),
                        dialogLoading)) {
                    if (response.getErr() == 0) {
                        Toast.makeText(WowAct.this, "送WOW成功~", Toast.LENGTH_SHORT).show();
                        // Stores isShowHintWow as false after a WOW has succeeded.
                        pre.edit().putBoolean("isShowHintWow", false).commit();
                        Intent i = new Intent();
                        // value comes from the server response, while pos and id come from the
                        // launching intent. The "wow" action is what WowListAct.onActivityResult
                        // checks for.
                        i.putExtra("value", response.getData().getWow());
                        i.putExtra("pos", pos);
                        i.putExtra("id", cardId);
                        i.setAction("wow");
                        setResult(RESULT_OK, i);
                        back();
                    }
                }
            }
        });
    }
}
