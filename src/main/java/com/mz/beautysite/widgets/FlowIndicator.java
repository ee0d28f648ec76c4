/*
 * Indicator bound to a FlowView, receiving its switch events and scroll offsets.
 */
package com.mz.beautysite.widgets;

public interface FlowIndicator extends FlowView.ViewSwitchListener
{

	public void setViewFlow(FlowView view);
	
	public void onScrolled(int h, int v, int oldh, int oldv);

}
