/*
 * Turns vertical scrolling into a header offset held between 0 and the header height, and reports
 * it to a listener on each scroll change. Scrolling down raises the offset and scrolling up lowers
 * it.
 */
package com.mz.beautysite.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MWebView extends WebView {
   /**
    * Upper limit for dy, set through setHeaderHeight; it stays 0 until then, which keeps dy at 0.
    */
   private int height;
    private OnHeaderScrollListener onHeaderScrollListener;

    public void setOnHeaderScrollListener(OnHeaderScrollListener onHeaderScrollListener) {
        this.onHeaderScrollListener = onHeaderScrollListener;
    }

    public  MWebView (Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * The offset is updated only while a listener is set, so scrolling before that is not counted.
     */
    private int dy = 0;//滑动距离

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onHeaderScrollListener!=null){
            // Example with height 200: a scroll from 0 to 150 gives 150, and from 150 to 300 gives
            // 300, held to 200; a scroll back to 250 gives 150.
            if (t > oldt) {
                if (dy < height) {
                    dy = dy + ((t - oldt));
                }
                if (dy >= height){
                    dy = height;
                }
            } else {
                    // A horizontal-only change (t == oldt) also comes here but leaves dy as it is.
                    if (dy >0) {
                        dy = dy - ((oldt - t));
                    }
                    if (dy <= 0){
                        dy = 0;
                    }
            }
            /**
             * 回调头部滑动距离
             */
            onHeaderScrollListener.onHeaderScrollListener(dy);
        }

    }

    public interface OnHeaderScrollListener{
        /**
         * 头部滑动回调
         * @param dy 滑动距离
         */
        void onHeaderScrollListener(int dy);
    }

    public void setHeaderHeight(int height) {
        this.height=height;
    }
}
