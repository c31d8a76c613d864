/*
 * Installs a custom client on the bridge's web view, then loads https deep links to shop.example
 * whose path starts with /checkout/return into that web view, both at launch and on each later
 * intent.
 */
package online.ralrotor.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bridge != null && bridge.getWebView() != null) {
            bridge.getWebView().setWebViewClient(new PaymentWebViewClient(bridge, this));
        }
        loadCheckoutReturn(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this newer link, not the
        // launch one.
        setIntent(intent);
        loadCheckoutReturn(intent);
    }

    private void loadCheckoutReturn(Intent intent) {
        if (intent == null || bridge == null || bridge.getWebView() == null) {
            return;
        }

        Uri uri = intent.getData();
        // Any other scheme, host or path returns early and leaves the current page loaded.
        if (uri == null || !"https".equals(uri.getScheme())) {
            return;
        }
        if (!"shop.example".equals(uri.getHost())) {
            return;
        }

        String path = uri.getPath();
        if (path == null || !path.startsWith("/checkout/return")) {
            return;
        }

        // Posting queues the load on the web view's thread instead of loading immediately.
        bridge.getWebView().post(() -> bridge.getWebView().loadUrl(uri.toString()));
    }
}
