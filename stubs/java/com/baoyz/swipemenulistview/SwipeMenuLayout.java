// Stand-in for baoyz SwipeMenuListView (not served): a row holding the adapter's view and its hidden menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuLayout extends ViewGroup {

    private View contentView;
    private final LinearLayout menuView;
    private SwipeMenu menu;
    private int offset;

    public SwipeMenuLayout(Context context) {
        super(context);
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        addView(menuView);
    }

    View getContentView() {
        return contentView;
    }

    void setContentView(View view) {
        if (contentView == view) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, 0);
    }

    SwipeMenu getMenu() {
        return menu;
    }

    void setMenu(SwipeMenu menu, final SwipeMenuListView listView) {
        this.menu = menu;
        menuView.removeAllViews();
        if (menu == null) {
            return;
        }
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItem(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            button.setTextColor(item.getTitleColor());
            if (item.getBackground() != null) {
                button.setBackground(item.getBackground());
            }
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuButtonClick(SwipeMenuLayout.this, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
    }

    int getMenuWidth() {
        int width = 0;
        if (menu != null) {
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
        }
        return width;
    }

    int getOffset() {
        return offset;
    }

    /** Slides the row left by offset pixels (0 = closed, menu width = open). */
    void setOffset(int offset) {
        this.offset = Math.max(0, Math.min(offset, getMenuWidth()));
        placeChildren();
    }

    /**
     * Jumps straight to the closed position in this stub, unlike the library, which animates the
     * slide with a scroller.
     */
    void close() {
        setOffset(0);
    }

    void open() {
        setOffset(getMenuWidth());
    }

    boolean isOpen() {
        return offset > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (contentView != null) {
            LayoutParams lp = contentView.getLayoutParams();
            int childHeightSpec = lp != null && lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
            height = contentView.getMeasuredHeight();
        }
        menuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren();
    }

    private void placeChildren() {
        int width = getWidth();
        int height = getHeight();
        if (contentView != null) {
            contentView.layout(-offset, 0, width - offset, height);
        }
        menuView.layout(width - offset, 0, width - offset + getMenuWidth(), height);
    }
}
