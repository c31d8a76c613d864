/*
 * Robolectric tests for MainActivity. One test sends VIEW intents and checks which URL the WebView
 * last loaded. The other calls the installed WebView client directly with fake requests and checks
 * which activity gets started.
 */
package online.ralrotor.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    String url = "https://shop.example/checkout/return";
    /**
     * Launched with the checkout return URL, so this URL is the baseline that rejected links leave
     * in place.
     */
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
    /**
     * The cast holds only while the content view is the bare WebView that BridgeActivity sets.
     */
    WebView web = (WebView) shadowOf(activity).getContentView();

    String open(String url) {
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // Runs queued main-thread work so that any load posted by onNewIntent happens before the
        // check.
        ShadowLooper.idleMainLooper();
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void loadsOnlyCheckoutReturnLinks() {
        // Switching the scheme to http is rejected, so the launch URL stays loaded.
        assertEquals(url, open("http://shop.example/checkout/return"));
        url += "?order=7";
        assertEquals(url, open(url));
        // A different host and, on the next line, a different path are both ignored, leaving the
        // URL with the query.
        assertEquals(url, open("https://a.example/checkout/return"));
        assertEquals(url, open("https://shop.example/cart"));
    }

    boolean click(String url) {
        Object request = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> Uri.parse(url));
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, (WebResourceRequest) request);
    }

    @Test
    public void opensPaymentLinksInTheirApps() {
        // False means the WebView loads this https link itself.
        assertFalse(click("https://shop.example/pay"));
        String upi = "upi://pay?pa=shop@bank";
        assertTrue(click(upi));
        // Robolectric records the started intent instead of resolving an app, so no
        // ActivityNotFoundException occurs.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(upi, started.getDataString());
    }
}
