/*
 * Binds UserLoginActivity's annotated fields and its login handler through ButterKnife. bind looks
 * up each of the six views by id as a required view and casts it to its field type, then attaches
 * a debouncing click listener to the login button that calls onViewClicked; unbind clears only the
 * six fields.
 */
package com.solvavex.shouchi.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class UserLoginActivity$$ViewBinder<T extends UserLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.userloginQyh = finder.castView((View) finder.findRequiredView(source, R.id.user_count, "field 'userloginQyh'"), R.id.user_count, "field 'userloginQyh'");
        target.userloginUesr = finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'userloginUesr'"), R.id.user_name, "field 'userloginUesr'");
        target.userloginPwd = finder.castView((View) finder.findRequiredView(source, R.id.et_pwd, "field 'userloginPwd'"), R.id.et_pwd, "field 'userloginPwd'");
        target.jzmm = finder.castView((View) finder.findRequiredView(source, R.id.jzmm, "field 'jzmm'"), R.id.jzmm, "field 'jzmm'");
        target.yszc = finder.castView((View) finder.findRequiredView(source, R.id.yszc, "field 'yszc'"), R.id.yszc, "field 'yszc'");
        target.tyxt = finder.castView((View) finder.findRequiredView(source, R.id.tyxt, "field 'tyxt'"), R.id.tyxt, "field 'tyxt'");
        // The button is not kept in a field; it is looked up only to attach the listener, and
        // DebouncingOnClickListener makes rapid repeated taps fire once.
        View view = (View) finder.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The login button's listener is left in place; only the field references are released.
        target.userloginQyh = null;
        target.userloginUesr = null;
        target.userloginPwd = null;
        target.jzmm = null;
        target.yszc = null;
        target.tyxt = null;
    }
}
