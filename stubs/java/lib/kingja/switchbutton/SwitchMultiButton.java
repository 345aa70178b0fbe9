// Stand-in for lib.kingja.switchbutton:switchbutton (not served): a segmented control of text tabs.
package lib.kingja.switchbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwitchMultiButton extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFF1E88E5;

    private int selectedTab;

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // This stub hands attrs only to LinearLayout and reads none of them, while the library
        // takes its tabs and colours from XML attributes.
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke((int) getResources().getDisplayMetrics().density, SELECTED_COLOR);
        setBackground(border);
    }

    /** Replaces the tabs with one tab per text. */
    public SwitchMultiButton setText(String... texts) {
        removeAllViews();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < texts.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(texts[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            tab.setPadding(pad, pad, pad, pad);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap here only redraws the tabs, while the library also calls its switch
                    // listener with the new position.
                    setSelectedTab(index);
                }
            });
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (selectedTab >= texts.length) {
            selectedTab = 0;
        }
        updateTabs();
        return this;
    }

    public SwitchMultiButton setSelectedTab(int selectedTab) {
        if (selectedTab >= 0 && (selectedTab < getChildCount() || getChildCount() == 0)) {
            this.selectedTab = selectedTab;
        }
        updateTabs();
        return this;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == selectedTab;
            tab.setSelected(selected);
            tab.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
            tab.setTextColor(selected ? Color.WHITE : SELECTED_COLOR);
        }
    }
}
