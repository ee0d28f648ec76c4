package com.mz.beautysite.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * 下拉选择 (省、市、区、学校、楼栋): one name per row; the first is the "please choose" entry.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context cxt, ArrayList<String> names) {
        super(cxt, android.R.layout.simple_spinner_item, names);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
