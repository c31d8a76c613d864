// Stand-in for Capacitor's BridgeWebViewClient.
package com.getcapacitor;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    /**
     * Ignores the bridge, unlike Capacitor's client.
     */
    public BridgeWebViewClient(Bridge bridge) {
    }
}
