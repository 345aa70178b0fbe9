// Stand-in for com.github.dfqin:grantor (android.support based, unusable with androidx): the request result.
package com.github.dfqin.grantor;

public interface PermissionListener {

    void permissionGranted(String[] permission);

    void permissionDenied(String[] permission);
}
