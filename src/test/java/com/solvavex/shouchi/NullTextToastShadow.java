package com.solvavex.shouchi;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * util/ToastUtils calls Toast.makeText(context, null, duration) and then sets its own view, which Android
 * allows; Robolectric's ShadowToast.makeText dereferences the text. This shadow lets the null through.
 */
@Implements(Toast.class)
public class NullTextToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        if (text != null) toast.setText(text);
        return toast;
    }
}
