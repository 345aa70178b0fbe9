package com.maning.library;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int mClearEditText_bottomLineColor = 2130903485;
        public static final int mClearEditText_bottomLineWidth = 2130903486;
        public static final int mClearEditText_disableClear = 2130903487;
        public static final int mClearEditText_leftDrawableSize = 2130903488;
        public static final int mClearEditText_rightDrawableSize = 2130903489;
        public static final int mClearEditText_showBottomLine = 2130903490;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int mn_mclearedittext_clear_icon = 2131165328;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131623963;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] MClearEditText = {2130903485, 2130903486, 2130903487, 2130903488, 2130903489, 2130903490};
        public static final int MClearEditText_mClearEditText_bottomLineColor = 0;
        public static final int MClearEditText_mClearEditText_bottomLineWidth = 1;
        public static final int MClearEditText_mClearEditText_disableClear = 2;
        public static final int MClearEditText_mClearEditText_leftDrawableSize = 3;
        public static final int MClearEditText_mClearEditText_rightDrawableSize = 4;
        public static final int MClearEditText_mClearEditText_showBottomLine = 5;
    }
}
