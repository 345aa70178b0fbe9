/*
 * Replaces the smooth scroll of a LinearLayoutManager so the target item moves until its centre
 * lines up with the centre of the list. The scroll runs at a fixed pace per pixel, and ordinary
 * layout and instant scrolling stay with the parent class.
 */
package com.solvavex.shouchi.ui.main.cash.adapter;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager whose smoothScrollToPosition brings the chosen item to the centre
 * of the list, so a tapped category stays in view with its neighbours around it.
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the shift that puts the view's centre on the box's centre and ignores
            // snapPreference. For example, box 0..1000 and view 100..200 give 500 - 150 = 350
            // pixels.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel. LinearSmoothScroller uses 25f / densityDpi by default, so
            // 100f makes each scroll four times slower.
            return 100f / displayMetrics.densityDpi;
        }
    }
}
