/*
 * Sends http and https navigations to the Capacitor bridge client's own handling. Any other
 * scheme, such as upi: or intent:, is turned into an Android intent and started from the host
 * activity, and the WebView never loads it.
 */
package online.ralrotor.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.getcapacitor.Bridge;
import com.getcapacitor.BridgeWebViewClient;

import java.net.URISyntaxException;

public class PaymentWebViewClient extends BridgeWebViewClient {
    /**
     * Used only to start the intents built from non-web links.
     */
    private final Activity activity;

    public PaymentWebViewClient(Bridge bridge, Activity activity) {
        super(bridge);
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // The superclass decides these links; its false lets the WebView load them itself.
            return super.shouldOverrideUrlLoading(view, request);
        }

        // Payment app links (upi:, intent:) open in their apps; the page stays if none can.
        try {
            activity.startActivity(Intent.parseUri(url, Intent.URI_INTENT_SCHEME));
        } catch (ActivityNotFoundException | URISyntaxException e) {
        }
        // True even when parsing or starting failed, so a non-web link is never loaded as a page.
        return true;
    }
}
