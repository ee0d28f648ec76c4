/*
 * Lets the user edit a quantity passed in the launch intent. Minus and add step the value in the
 * input field, cancel closes, and OK validates the typed number and returns it with the original
 * position. count mirrors the last value read from the field: readCount refreshes it before each
 * step and setCount writes it back, keeping the value at 1 or more.
 */
package com.mz.beautysite.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mz.beautysite.R;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 更改数量
 */

public class ModCountAct extends BaseAct
{
    @InjectView(R.id.ivMinus)
    MImageView ivMinus;
    @InjectView(R.id.etBuyCount)
    EditText etBuyCount;
    @InjectView(R.id.ivAdd)
    MImageView ivAdd;
    @InjectView(R.id.tvCancel)
    TextView tvCancel;
    @InjectView(R.id.tvOk)
    TextView tvOk;
    @InjectView(R.id.flyt)
    FrameLayout flyt;
    private int count;
    /**
     * Returned unchanged with the result so the caller can tell which item changed.
     */
    private int pos;
    private InputMethodManager imm;
    /**
     * One-shot timer for the delayed keyboard; its task cancels the timer after running.
     */
    Timer timer = new Timer();
    @Override
    protected void mData()
    {

    }

    @Override
    protected void mAnim()
    {

    }

    @Override
    protected void mModel()
    {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_mod_count;
        i = getIntent();
        count = i.getIntExtra("count", 1);
        pos = i.getIntExtra("pos", 0);
        imm = (InputMethodManager) cxt.getSystemService(INPUT_METHOD_SERVICE);


    }

    @Override
    protected void mView()
    {

        etBuyCount.setText("" + count);
        Utils.setEditableSelection(etBuyCount, "" + count);

        etBuyCount.setFocusable(true);
        etBuyCount.setFocusableInTouchMode(true);
        etBuyCount.requestFocus();
        // 延迟弹出软键盘
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) flyt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(flyt, 0);
                timer.cancel();
            }
        }, 998);

    }

    @Override
    protected void mController()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.tvCancel, R.id.tvOk, R.id.ivMinus, R.id.ivAdd})
    public void onClick(View view)
    {
        switch (view.getId())
        {

            case R.id.tvCancel:
                back();
                break;
            case R.id.tvOk:
                // Non-numeric text restores the last valid count; a value below 1 is corrected to
                // 1 without closing; a value above 55 shows a toast and keeps the screen open.
                // Example: typing 60 shows the toast, while typing 3 returns count 3 with pos and
                // RESULT_OK.
                try
                {
                    count = Integer.valueOf(etBuyCount.getText().toString());
                } catch (NumberFormatException e)
                {
                    setCount(count);
                    return;
                }
                if (count < 1)
                {
                    count = 1;
                    setCount(count);
                    return;
                }
                if (count > 55)
                {
                    Toast.makeText(this, "超出商品的数量范围，最多55", Toast.LENGTH_LONG).show();
                    return;
                }
                i = new Intent();
                i.putExtra("count", count);
                i.putExtra("pos", pos);
                i.setAction("1");
                setResult(RESULT_OK, i);
                back();

                break;
            // Example: with the field at 1, minus makes count 0; setCount(0) leaves the text at 1
            // and resets count to 1.
            case R.id.ivMinus:

                readCount();
                setCount(--count);
                break;
            case R.id.ivAdd:
                readCount();
                setCount(++count);
                break;
        }
    }

    /**
     * The parameter shadows the field. Positive values are shown, while zero or less only resets
     * the field count to 1 and keeps the old text. The cursor is then placed using whatever text
     * the field holds.
     */
    private void setCount(int count)
    {
        if (count > 0)
        {
            etBuyCount.setText("" + count);
        } else
        {
            this.count = 1;

        }
        Utils.setEditableSelection(etBuyCount, etBuyCount.getText().toString());
    }

    /**
     * Unparsable text, such as an empty field, leaves count at its previous value.
     */
    private void readCount()
    {
        try
        {
            count = Integer.valueOf(etBuyCount.getText().toString());
        } catch (NumberFormatException e)
        {
        }
    }
}
