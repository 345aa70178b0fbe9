// Stand-in for com.sunmi:printerlibrary (not served): the result callback of a printer call.
package com.sunmi.peripheral.printer;

public interface ICallback {

    void onRunResult(boolean isSuccess);
}
