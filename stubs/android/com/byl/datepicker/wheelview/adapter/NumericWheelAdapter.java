// Replacement for the byl datepicker wheel (no registry serves it): the numbers min..max, each followed by a label.
package com.byl.datepicker.wheelview.adapter;

import android.content.Context;

public class NumericWheelAdapter {

    private final int minValue, maxValue;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    // WheelView 用
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    public String getItemText(int index) {
        return (minValue + index) + label;
    }
}
