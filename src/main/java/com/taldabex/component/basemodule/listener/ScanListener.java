package com.taldabex.component.basemodule.listener;

/**
 * Receives the text a scan produced.
 */
public interface ScanListener {

    void onScanResult(String result);
}
