package com.solvavex.shouchi.start;

import android.app.Dialog;

import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.dialog.DownloadDialog;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Start area tests: a fresh stand-in per test and small screen helpers. */
public abstract class StartTestBase extends TestSupport {

    /** A fresh stand-in, no one logged in. */
    @Before
    @Override
    public void setUp() {
        downloadsSeen = 0;
        TestSupport.startBackend();
    }

    private static int downloadsSeen;

    /**
     * Waits until a download dialog that was not waited for before has been shown and has closed (the download
     * ended: done or failed).
     */
    protected static void waitDownload() {
        TestSupport.waitFor(() -> {
            List<Dialog> downloads = new ArrayList<>();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof DownloadDialog) downloads.add(d);
            }
            if (downloads.size() <= downloadsSeen || downloads.get(downloads.size() - 1).isShowing()) return false;
            downloadsSeen = downloads.size();
            return true;
        });
    }
}
