// Stand-in for com.github.dfqin:grantor (android.support based, unusable with androidx): a transparent
// screen that asks for the permissions, reports the answer to the listener and finishes.
package com.github.dfqin.grantor;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_KEY = "key";
    private static final int REQUEST_CODE = 64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            ActivityCompat.requestPermissions(this, permissions == null ? new String[0] : permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        PermissionListener listener = PermissionsUtil.takeListener(getIntent().getStringExtra(EXTRA_KEY));
        if (listener != null) {
            // An empty result means the request was interrupted: treat it as denied.
            if (denied.isEmpty() && permissions.length > 0) {
                listener.permissionGranted(permissions);
            } else {
                // Reports the denial at once in this stub, unlike grantor, which by default first
                // shows a tip dialog offering to open the app's settings.
                listener.permissionDenied(denied.isEmpty() ? permissions : denied.toArray(new String[0]));
            }
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
