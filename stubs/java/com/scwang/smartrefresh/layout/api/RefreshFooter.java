// Stand-in for SmartRefreshLayout 1.1.x (not served): a footer shown while more rows load.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();
}
