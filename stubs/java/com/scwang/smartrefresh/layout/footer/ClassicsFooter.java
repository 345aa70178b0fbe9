// Stand-in for SmartRefreshLayout 1.1.x (not served): the classic "正在加载..." footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setTextSize(14);
        // The text is fixed in this stub, while the library's footer changes its text as loading
        // proceeds.
        setText("正在加载...");
    }

    @Override
    public View getView() {
        return this;
    }
}
