// Replacement for the byl datepicker wheel (no registry serves it): told when a drag of the wheel starts and ends.
package com.byl.datepicker.wheelview;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
