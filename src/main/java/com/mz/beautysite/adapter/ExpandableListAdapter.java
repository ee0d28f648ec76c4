/*
 * Groups and items are parallel lists: group i has exactly one child, showing items.get(i), so
 * items must be at least as long as groups. Views are plain TextViews built in code and reused
 * through convertView, with sizes and padding in dp converted to pixels once in the constructor.
 * The group at currentIndex is drawn in the pick colour, and an index outside the list highlights
 * none.
 */
package com.mz.beautysite.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.mz.beautysite.R;

import java.util.List;

/**
 * 销售提成等级: one group per level ("S1 销售提成 5%") with its explanation as the only child; the
 * user's current level is shown in the highlight colour.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Activity act;
    private List<String> groups;
    private List<String> items;
    private int currentIndex;
    private int pad;

    public ExpandableListAdapter(Activity act, List<String> groups, List<String> items, int currentIndex) {
        this.act = act;
        this.groups = groups;
        this.items = items;
        this.currentIndex = currentIndex;
        // 12dp in pixels, for example 36 px at density 3; both view kinds use three times this
        // value as left padding.
        pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, act.getResources().getDisplayMetrics());
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // childPosition is always 0, so every child id is 0; child ids only need to be unique
        // within their group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView tv = getTextView(convertView, 15);
        // 左侧留出展开箭头的位置
        tv.setPadding(pad * 3, pad, pad, pad);
        tv.setText(groups.get(groupPosition));
        // The colour is set on every bind, because a recycled view may come from the highlighted
        // group.
        tv.setTextColor(ContextCompat.getColor(act, groupPosition == currentIndex ? R.color.pick : R.color.black_333333));
        return tv;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView tv = getTextView(convertView, 13);
        tv.setPadding(pad * 3, 0, pad, pad);
        tv.setText(items.get(groupPosition));
        tv.setTextColor(ContextCompat.getColor(act, R.color.black_333333));
        return tv;
    }

    private TextView getTextView(View convertView, int sizeDp) {
        // Group and child views are both TextViews and can be recycled for each other, which is
        // why size, padding and colour are reset on every bind.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(act);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        return tv;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes the explanation rows ignore selection.
        return false;
    }
}
