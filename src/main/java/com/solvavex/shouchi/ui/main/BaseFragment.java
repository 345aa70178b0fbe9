/*
 * Fragment base class that gives subclasses a short toast, a shortcut to start an activity by
 * class, and one blocking loading dialog. The dialog is kept in a field, so showLoading,
 * setMessage and closeLoading all act on the same instance.
 */
package com.solvavex.shouchi.ui.main;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.tu.loadingdialog.LoadingDailog;
import com.solvavex.shouchi.util.ToastUtils;

public class BaseFragment extends Fragment {
    /**
     * The current loading dialog. It is null until showLoading first runs and is not cleared after
     * closeLoading.
     */
    private LoadingDailog dialog;

    public void showToast(String msg) {
        ToastUtils.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
    }

    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    /**
     * Each call dismisses any earlier dialog and builds a new one, so closeLoading
     * dismisses the only one shown.
     */
    public void showLoading(String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // 不可取消，点击外部区域也不关闭
        dialog =
                new LoadingDailog.Builder(getContext())
                        .setMessage(msg)
                        .setCancelable(false)
                        .setCancelOutside(false)
                        .create();
        dialog.show();
    }

    public void setMessage(String msg) {
        // Must follow showLoading, because dialog is used here with no null check.
        dialog.setTitle(msg);
    }

    public void closeLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
