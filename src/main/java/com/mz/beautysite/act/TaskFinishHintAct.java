/*
 * Shows a task-completion hint built from the "title", "faceValue" and "exp" intent extras, in one
 * of two layouts chosen by the "isNew" extra. mModel reads the extras and picks mLayoutResID, and
 * mView branches on the same isNew flag, so mModel must run before mView. The new layout wires
 * buttons for a level screen, a remote credits page and closing. The plain layout closes itself
 * after 1.5 seconds. Both layouts share the title and value views and a tap-to-close frame.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.utils.Credits;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.Utils;

/**
 * PackageName : com.mz.beautysite.act
 */
public class TaskFinishHintAct extends BaseAct{

    /**
     * Shown as given, with faceValue and exp prefixed by "+"; if an extra is absent,
     * getStringExtra yields null and the text reads "+null".
     */
    private String title;
    private String faceValue;
    private String exp;

    /**
     * Defaults to false when the extra is missing, which selects the plain auto-closing layout.
     */
    private boolean isNew = false;

    /**
     * Created with the activity, so it posts to the main thread's looper; used only for the
     * delayed auto-close.
     */
    private Handler handler = new Handler();

    @Override
    protected void mData() {

    }

    @Override
    protected void mModel() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        faceValue = intent.getStringExtra("faceValue");
        exp = intent.getStringExtra("exp");
        isNew = intent.getBooleanExtra("isNew",false);
        mPageName = getRunningActName(this);
        if (isNew)
        {
            mLayoutResID = R.layout.act_task_finish_hint_new;
        }
        else
        {
            mLayoutResID = R.layout.act_task_finish_hint;
        }
    }

    @Override
    protected void mView() {

        if (isNew)
        {
            ImageView ivFinishBg = (ImageView) findViewById(R.id.ivFinishBg);
            TextView tvCheck = (TextView) findViewById(R.id.tvCheck);
            TextView tvConversion = (TextView) findViewById(R.id.tvConversion);
            ImageView ivClose = (ImageView) findViewById(R.id.ivClose);

            Utils.setPic(cxt, R.mipmap.task_finish_hint_bg, ivFinishBg);
            tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    i = new Intent();
                    // The stored expValue (0 if never saved) is sent as a string, e.g. 120 becomes
                    // "120".
                    i.putExtra("expValue", pre.getInt("expValue", 0) + "");
                    Utils.toAct(cxt, MyLVAct.class, i);
                }
            });
            tvConversion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL arrives asynchronously through dataDown; the credits page opens only
                    // inside the callback, so nothing happens if the request never calls back.
                    dataDown.getDuibaUrl(cxt, dialogLoading, Url.duibaUrl, dataDown, pre, new DataDown.onDuibaUrlCallBack() {
                        @Override
                        public void duibaUrlCallBack(String url) {
                            Credits.toCredits(cxt, url);
                        }
                    });
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });

        }
        else
        {
            ImageView ivFinishSuccess = (ImageView) findViewById(R.id.ivFinishSuccess);

            Utils.setPic(cxt,R.mipmap.task_finish_hint_success,ivFinishSuccess);

            // The posted Runnable is never removed, so it still calls back() 1500 ms later even if
            // the frame was already tapped.
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    back();
                }
            }, 1500);
        }

        // These lookups run after both branches, so both layouts must contain fl, tvTitle,
        // tvFaceValue and tvTemperament, or findViewById returns null and the calls below throw.
        FrameLayout fl = (FrameLayout) findViewById(R.id.fl);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        TextView tvFaceValue = (TextView) findViewById(R.id.tvFaceValue);
        TextView tvTemperament = (TextView) findViewById(R.id.tvTemperament);

        tvTitle.setText(title);
        tvFaceValue.setText("+" + faceValue);
        tvTemperament.setText("+" + exp);

        fl.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                back();
            }
        });

    }

    @Override
    protected void mAnim() {
    }

    @Override
    protected void mController() {
    }

}
