// Stand-in for MClearEditText (com.github.maning0303, not served): an EditText with a clear icon on the right.
package com.maning.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

public class MClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    private boolean disableClear;
    private boolean showBottomLine;
    private Paint linePaint;

    public MClearEditText(Context context) {
        this(context, null);
    }

    public MClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MClearEditText, defStyleAttr, 0);
        float density = getResources().getDisplayMetrics().density;
        int lineColor = a.getColor(R.styleable.MClearEditText_mClearEditText_bottomLineColor, 0xFFDDDDDD);
        float lineWidth = a.getDimension(R.styleable.MClearEditText_mClearEditText_bottomLineWidth, density);
        disableClear = a.getBoolean(R.styleable.MClearEditText_mClearEditText_disableClear, false);
        int leftSize = a.getDimensionPixelSize(R.styleable.MClearEditText_mClearEditText_leftDrawableSize, 0);
        int rightSize = a.getDimensionPixelSize(R.styleable.MClearEditText_mClearEditText_rightDrawableSize,
                (int) (18 * density));
        showBottomLine = a.getBoolean(R.styleable.MClearEditText_mClearEditText_showBottomLine, false);
        a.recycle();

        clearDrawable = ContextCompat.getDrawable(context, R.drawable.mn_mclearedittext_clear_icon);
        if (clearDrawable != null) {
            clearDrawable.setBounds(0, 0, rightSize, rightSize);
        }
        Drawable left = getCompoundDrawables()[0];
        if (left != null && leftSize > 0) {
            left.setBounds(0, 0, leftSize, leftSize);
        }
        if (showBottomLine) {
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(lineColor);
            linePaint.setStrokeWidth(lineWidth);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    private boolean clearShown() {
        return !disableClear && clearDrawable != null && hasFocus() && length() > 0;
    }

    private void updateClearIcon() {
        Drawable[] d = getCompoundDrawables();
        Drawable right = clearShown() ? clearDrawable : null;
        if (d[2] != right) {
            setCompoundDrawables(d[0], d[1], right, d[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clearShown()) {
            int iconLeft = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= iconLeft && event.getX() <= getWidth()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBottomLine) {
            float y = getHeight() + getScrollY() - linePaint.getStrokeWidth() / 2;
            canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, linePaint);
        }
    }
}
