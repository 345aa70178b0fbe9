// Stand-in for SmartRefreshLayout 1.1.x (not served): wraps one content view and loads more on a pull-up at its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final int touchSlop;
    private View footerView;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableRefresh = true;
    private boolean loading;
    private float downY;
    private final Runnable hideFooter = new Runnable() {
        @Override
        public void run() {
            loading = false;
            if (footerView != null) {
                footerView.setVisibility(GONE);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Pull-down refresh is not provided by this stand-in; the flag is only kept. */
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer.getView();
        footerView.setVisibility(loading ? VISIBLE : GONE);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        removeCallbacks(hideFooter);
        postDelayed(hideFooter, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        removeCallbacks(hideFooter);
        hideFooter.run();
        return this;
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != footerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                View content = getContentView();
                if (!loading && onLoadMoreListener != null && content != null
                        && downY - ev.getY() > touchSlop && !content.canScrollVertically(1)) {
                    startLoadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startLoadMore() {
        loading = true;
        removeCallbacks(hideFooter);
        if (footerView != null) {
            footerView.setVisibility(VISIBLE);
        }
        onLoadMoreListener.onLoadMore(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int footerHeight = 0;
        if (footerView != null && footerView.getVisibility() != GONE) {
            footerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            footerHeight = footerView.getMeasuredHeight();
        }
        View content = getContentView();
        int contentHeight = 0;
        if (content != null) {
            int heightSpec;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                heightSpec = MeasureSpec.makeMeasureSpec(
                        Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - footerHeight), MeasureSpec.EXACTLY);
            } else {
                heightSpec = getChildMeasureSpec(heightMeasureSpec, footerHeight, content.getLayoutParams().height);
            }
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            contentHeight = content.getMeasuredHeight();
        }
        setMeasuredDimension(width, resolveSize(contentHeight + footerHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int footerHeight = 0;
        if (footerView != null && footerView.getVisibility() != GONE) {
            footerHeight = footerView.getMeasuredHeight();
            footerView.layout(0, height - footerHeight, width, height);
        }
        View content = getContentView();
        if (content != null) {
            content.layout(0, 0, width, Math.min(content.getMeasuredHeight(), height - footerHeight));
        }
    }
}
