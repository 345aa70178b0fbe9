// Stand-in for baoyz SwipeMenuListView (not served): a ListView whose rows reveal a menu on a left swipe.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * Reveals the menu only on a left swipe and snaps rows fully open or shut without animation in
 * this stub, unlike the library, which also offers setSwipeDirection and interpolated opening and
 * closing.
 */
public class SwipeMenuListView extends ListView {

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_SWIPE = 1;
    private static final int TOUCH_VERTICAL = 2;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private final int touchSlop;
    private int touchState;
    private float downX;
    private float downY;
    private int startOffset;
    private SwipeMenuLayout touchRow;
    private SwipeMenuLayout openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
        // Rows already shown were built without a menu: rebuild them.
        if (getAdapter() instanceof MenuAdapter) {
            ((MenuAdapter) getAdapter()).notifyChanged();
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    void onMenuButtonClick(SwipeMenuLayout row, int index) {
        int position = getPositionForView(row);
        boolean keepOpen = false;
        if (onMenuItemClickListener != null && position != INVALID_POSITION) {
            keepOpen = onMenuItemClickListener.onMenuItemClick(position, row.getMenu(), index);
        }
        if (!keepOpen) {
            row.close();
            if (openRow == row) {
                openRow = null;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (checkSwipe(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && touchState == TOUCH_NONE && checkSwipe(ev)) {
            cancelSuper(ev);
        }
        if (touchState == TOUCH_SWIPE) {
            if (action == MotionEvent.ACTION_MOVE) {
                touchRow.setOffset(startOffset + (int) (downX - ev.getX()));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (touchRow.getOffset() > touchRow.getMenuWidth() / 2) {
                    touchRow.open();
                    openRow = touchRow;
                } else {
                    touchRow.close();
                    openRow = null;
                }
                touchRow = null;
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP && touchRow != null && touchRow.isOpen()) {
            // A tap on an open row closes it instead of clicking the item.
            touchRow.close();
            openRow = null;
            touchRow = null;
            cancelSuper(ev);
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchRow = null;
        }
        return super.onTouchEvent(ev);
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        touchState = TOUCH_NONE;
        int position = pointToPosition((int) downX, (int) downY);
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        touchRow = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        if (openRow != null && openRow != touchRow) {
            openRow.close();
            openRow = null;
        }
        startOffset = touchRow == null ? 0 : touchRow.getOffset();
    }

    private boolean checkSwipe(MotionEvent ev) {
        if (touchState != TOUCH_NONE) {
            return touchState == TOUCH_SWIPE;
        }
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        if (dy > touchSlop && dy >= dx) {
            touchState = TOUCH_VERTICAL;
        } else if (dx > touchSlop && touchRow != null && touchRow.getMenuWidth() > 0) {
            touchState = TOUCH_SWIPE;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return touchState == TOUCH_SWIPE;
    }

    private void cancelSuper(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** Wraps each row of the user's adapter in a SwipeMenuLayout with that row's menu. */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;
        private final DataSetObservable observers = new DataSetObservable();
        private final DataSetObserver forward = new DataSetObserver() {
            @Override
            public void onChanged() {
                observers.notifyChanged();
            }

            @Override
            public void onInvalidated() {
                observers.notifyInvalidated();
            }
        };
        private int observerCount;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        void notifyChanged() {
            observers.notifyChanged();
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row = convertView instanceof SwipeMenuLayout
                    ? (SwipeMenuLayout) convertView : new SwipeMenuLayout(parent.getContext());
            View content = adapter.getView(position, row.getContentView(), parent);
            row.setContentView(content);
            SwipeMenu menu = new SwipeMenu(getContext());
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            row.setMenu(menu, SwipeMenuListView.this);
            row.close();
            if (openRow == row) {
                openRow = null;
            }
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observers.registerObserver(observer);
            if (observerCount++ == 0) {
                adapter.registerDataSetObserver(forward);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observers.unregisterObserver(observer);
            if (--observerCount == 0) {
                adapter.unregisterDataSetObserver(forward);
            }
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
