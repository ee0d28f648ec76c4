/*
 * A ListView whose rows can be dragged left to reveal a row of buttons. setAdapter wraps the
 * caller's adapter in MenuAdapter, which puts each row view into a MenuRow together with a menu
 * built by the SwipeMenuCreator; a MenuRow draws its content shifted left by offset and the menu
 * in the freed space. The touch methods decide per gesture whether a horizontal drag becomes a
 * swipe, a tap only closes an open menu, or the events go to the list. A scroll listener installed
 * on the list reports an estimated vertical scroll offset.
 */
package com.mz.beautysite.widgets.smlistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mz.beautysite.model.CartList;

import java.util.List;

/**
 * 侧滑菜单列表: each adapter row sits in a MenuRow with the menu built by the SwipeMenuCreator on
 * its right; swiping a row left opens the menu. Header and footer views get no menu.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private ScrollViewListener scrollViewListener;
    private List<CartList.DataEntity> data;
    /**
     * touchRow is the MenuRow under the last down; openRow is the one row left open after a swipe,
     * if any.
     */
    private MenuRow touchRow, openRow;
    private float downX, downY;
    /**
     * startOffset is touchRow's offset at the down, so dragging an open row continues from where
     * it rests; lastY is the last reported scroll estimate.
     */
    private int startOffset, lastY;
    /**
     * Both reset on each down; they mark the gesture as a row drag or as a tap that only closes
     * the open menu.
     */
    private boolean swiping, closing;
    private int touchSlop;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View c = getChildAt(0);
                // Assumes rows of equal height: first visible 3, rows 200 high and a top of -50
                // give 650.
                int y = c == null ? 0 : firstVisibleItem * c.getHeight() - c.getTop();
                // Only real changes are reported, with the previous estimate as oldy.
                if (y != lastY && scrollViewListener != null) {
                    scrollViewListener.onScrollChanged(SwipeMenuListView.this, 0, y, 0, lastY);
                }
                lastY = y;
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // null is passed through unwrapped.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /**
     * The rows the menus belong to: only adapter positions inside this list can be swiped.
     */
    public void setData(List<CartList.DataEntity> data) {
        // With no list set, every MenuRow can be swiped.
        this.data = data;
    }

    public void smoothCloseMenu() {
        if (openRow != null) {
            openRow.animateTo(0);
            // openRow is cleared at once while the row itself still animates shut.
            openRow = null;
        }
    }

    private MenuRow rowAt(float x, float y) {
        int p = pointToPosition((int) x, (int) y);
        // pointToPosition counts header rows, so the child index is that minus the first visible
        // position; headers and footers are not MenuRows and give null.
        View v = p == INVALID_POSITION ? null : getChildAt(p - getFirstVisiblePosition());
        return v instanceof MenuRow ? (MenuRow) v : null;
    }

    private boolean canSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX), dy = Math.abs(ev.getY() - downY);
        // Needs a menu row under the finger, a position within data when it is set, and a move
        // past the touch slop that is more horizontal than vertical.
        return touchRow != null && (data == null || touchRow.position < data.size())
                && dx > touchSlop && dx > dy;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            closing = false;
            touchRow = rowAt(downX, downY);
            // 菜单打开时，点菜单以外的地方先关闭菜单
            if (openRow != null && (openRow != touchRow || downX < openRow.getWidth() - openRow.offset)) {
                // On a 1080 px row opened by 300, only downs at x 780 or more on that row reach
                // its menu; any other down closes it and the whole gesture is consumed.
                smoothCloseMenu();
                closing = true;
                return true;
            }
            startOffset = touchRow == null ? 0 : touchRow.offset;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !closing && canSwipe(ev)) {
            // Intercepting takes the move away from the row's children, which cancels their
            // pressed state and clicks.
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev) || closing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (closing) {
                    return true;
                }
                // When the swipe is recognised here, the list itself already handled the down, so
                // it is fed a cancel first.
                if (!swiping && canSwipe(ev)) {
                    swiping = true;
                    // 停止列表自身的点击和滚动
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // Leftward travel grows the offset: start 0, down at 900 and now at 700 give
                    // 200, clamped to 0..menuWidth.
                    int o = (int) (startOffset + downX - ev.getX());
                    touchRow.setOffset(Math.max(0, Math.min(touchRow.menuWidth, o)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (closing) {
                    closing = false;
                    // 结束列表已收到的按下状态
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                if (swiping) {
                    swiping = false;
                    // Past half the menu width the row snaps open: with a 300 px menu, 160 opens
                    // and 140 closes.
                    if (touchRow.offset > touchRow.menuWidth / 2) {
                        touchRow.animateTo(touchRow.menuWidth);
                        openRow = touchRow;
                    } else {
                        touchRow.animateTo(0);
                        // Closing the open row by dragging clears openRow; closing another row
                        // leaves it.
                        if (openRow == touchRow) openRow = null;
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Wraps the caller's adapter so every row comes inside a MenuRow. */
    private class MenuAdapter extends BaseAdapter {
        /**
         * Counts, items, ids and view types pass straight through, so the list recycles MenuRows
         * within the inner adapter's view types.
         */
        private ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go to the inner adapter, so its notifyDataSetChanged reaches the list
            // directly.
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : null;
            // A recycled row's content is handed back as the inner convertView.
            View content = inner.getView(position, row == null ? null : row.content, parent);
            if (row == null) {
                SwipeMenu menu = new SwipeMenu(getContext());
                // The menu is built only when a new MenuRow is made; a recycled row keeps its menu
                // for whatever position it shows next.
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new MenuRow(getContext(), menu);
            }
            row.bind(content, position);
            return row;
        }
    }

    /** One list row: the adapter's view, and the menu to its right that slides in by offset. */
    private class MenuRow extends ViewGroup {
        View content;
        LinearLayout menuView;
        SwipeMenu menu;
        /**
         * position is the inner adapter position and is read at click time; offset is how far the
         * content is shifted left, 0 to menuWidth; menuWidth is the sum of the item widths.
         */
        int position, offset, menuWidth;
        ValueAnimator anim;

        MenuRow(Context context, SwipeMenu menu) {
            super(context);
            this.menu = menu;
            menuView = new LinearLayout(context);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setText(item.getTitle());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                tv.setTextColor(item.getTitleColor());
                tv.setBackground(item.getBackground());
                final int index = i;
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMenuItemClickListener != null) {
                            // Reports the row's current position and its menu, then closes
                            // whichever menu is open.
                            onMenuItemClickListener.onMenuItemClick(position, MenuRow.this.menu, index);
                        }
                        smoothCloseMenu();
                    }
                });
                menuView.addView(tv, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
                menuWidth += item.getWidth();
            }
            addView(menuView);
        }

        void bind(View view, int position) {
            // Content is swapped only when the adapter returned a different view, and is kept at
            // index 0, below the menu.
            if (view != content) {
                if (content != null) removeView(content);
                content = view;
                addView(content, 0);
            }
            // An open row rebound to another position loses its open state; any row that is not
            // open is reset to closed without animation.
            if (openRow == this && this.position != position) {
                openRow = null;
            }
            this.position = position;
            if (openRow != this) {
                if (anim != null) anim.cancel();
                setOffset(0);
            }
        }

        void setOffset(int offset) {
            this.offset = offset;
            // Lays the children out directly instead of requesting a layout, so each animation
            // frame moves them at once.
            onLayout(false, getLeft(), getTop(), getRight(), getBottom());
            invalidate();
        }

        void animateTo(int to) {
            if (anim != null) anim.cancel();
            // Runs 200 ms from the current offset, so an interrupted drag or animation continues
            // without a jump.
            anim = ValueAnimator.ofInt(offset, to).setDuration(200);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator a) {
                    setOffset((Integer) a.getAnimatedValue());
                }
            });
            anim.start();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            // Content gets the full width and its own height, which sets the row height; the menu
            // is forced to menuWidth by that height.
            content.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            setMeasuredDimension(w, h);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int w = r - l, h = b - t;
            // Width 1080 and offset 300: content spans -300..780 and a 300 px menu fills
            // 780..1080.
            content.layout(-offset, 0, w - offset, h);
            menuView.layout(w - offset, 0, w - offset + menuWidth, h);
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface ScrollViewListener {
        void onScrollChanged(SwipeMenuListView scrollView, int x, int y, int oldx, int oldy);
    }
}
