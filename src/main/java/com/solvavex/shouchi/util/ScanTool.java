/*
 * Opens the scanning screen CaptureActivity for a result, asking for camera permission first when
 * it is not yet granted. The scan result returns to the caller's onActivityResult under the given
 * requestCode, both right away and after a granted request.
 */
package com.solvavex.shouchi.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.solvavex.shouchi.util.scan.CaptureActivity;

public class ScanTool {
    /**
     * 调取扫描
     */
    public static void requestCemera(int requestCode,Activity context) {
        //判断是否有相机权限
        if (PermissionsUtil.hasPermission(context, Manifest.permission.CAMERA)) {
            // startActivityForResult routes the scan back to this Activity with the same
            // requestCode the caller passed.
            Intent intent = new Intent(context, CaptureActivity.class);
            context.startActivityForResult(intent,requestCode);
        }else {
            // The permission request is asynchronous. The scanner opens only in permissionGranted,
            // from inside the listener.
            PermissionsUtil.requestPermission(context, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Intent intent = new Intent(context, CaptureActivity.class);
                    context.startActivityForResult(intent,requestCode);
                }

                // Denial does nothing, so the caller gets no result and no message.
                @Override
                public void permissionDenied(@NonNull String[] permissions) {

                }
            }, Manifest.permission.CAMERA);
        }
    }
}
