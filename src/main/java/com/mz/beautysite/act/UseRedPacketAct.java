/*
 * Lets the user pick one red packet from lists passed in the starting intent, or pick none, and
 * returns the choice to the caller as a result. mModel reads the parallel string lists and the
 * preselected index. mView builds the adapter and marks that index, and mController handles the
 * no-packet row. Both selection paths end in exit, which sets the result and closes the screen.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mz.beautysite.R;
import com.mz.beautysite.adapter.UseRedPacketAdapter;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class UseRedPacketAct extends BaseAct {

    private UseRedPacketAdapter adapter;
    @InjectView(R.id.rlytNoChoosed)
    RelativeLayout rlytNoChoosed;
    @InjectView(R.id.rvList)
    MRecyclerView rvList;
    /**
     * Parallel lists in which one index describes one packet; useName sets the count, so the
     * others are read at the same positions.
     */
    private ArrayList<String> remark = new ArrayList<>(), useName = new ArrayList<>(), useValue = new ArrayList<>(), useInfo = new ArrayList<>(), useValidity = new ArrayList<>();
    private List<Boolean> bool = new ArrayList<>();
    private int pos;
    @InjectView(R.id.ivNoUsePacket)
    ImageView ivNoUsePacket;

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_use_red_packet;

        this.i = getIntent();
        useName = this.i.getStringArrayListExtra("useName");
        remark = this.i.getStringArrayListExtra("remark");
        useValue = this.i.getStringArrayListExtra("useValue");
        useInfo = this.i.getStringArrayListExtra("useInfo");
        useValidity = this.i.getStringArrayListExtra("useValidity");
        // -1 is the default when the caller preselected nothing, and the rest of the class reads
        // it as no packet chosen.
        pos = this.i.getIntExtra("pos", -1);
        bool.clear();
        // One flag per packet, true only at pos: pos 1 with three names gives false, true, false,
        // while -1 or an index past the end leaves all false.
        int n = useName.size();
        for (int i = 0; i < n; i++) {
            if (pos == i) {
                bool.add(true);
            } else {
                bool.add(false);
            }
        }
    }

    @Override
    protected void mView() {
        tvTitle.setText("选择红包");
        llytBtnBack.setVisibility(View.VISIBLE);

        adapter = new UseRedPacketAdapter(cxt, this, pre, useName, useValue, useInfo, useValidity, remark, bool);
        adapter.setOnListListener(new UseRedPacketAdapter.OnListListener() {
            @Override
            public void onListListener(int pos) {
                ivNoUsePacket.setVisibility(View.GONE);
                exit(pos);
            }
        });
        rvList.setAdapter(adapter);
        if (pos != -1) {
            ivNoUsePacket.setVisibility(View.GONE);
            adapter.setPos(pos);
        }
    }

    @Override
    protected void mController() {
        rlytNoChoosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivNoUsePacket.setVisibility(View.VISIBLE);
                adapter.clearUsePacket();
                exit(-1);
            }
        });

    }

    @Override
    protected void mData() {
    }

    @Override
    protected void mAnim() {
    }

    /**
     * Returns the index as id and that packet's useValue entry as value; for -1 the value is the
     * string "-1". The result intent carries action "1" and the screen closes with a fade.
     */
    private void exit(int pos) {
        i = new Intent();
        i.putExtra("id", pos);
        if (pos >= 0) {
            i.putExtra("value", useValue.get(pos));
        } else {
            i.putExtra("value", "-1");
        }
        i.setAction("1");
        setResult(RESULT_OK, i);
        finish();
        Utils.overridePendingFadeExit(cxt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
