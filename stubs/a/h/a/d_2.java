// Stand-in for the app's obfuscated web page helper library (not served anywhere): a plain android.webkit.WebView
// added to the given parent, with only the members the app calls:
// d_2.t(activity).H(parent, lp).a().a() then b(), a(url); o() gives the page's onPause/onResume/onDestroy.
package a.h.a;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class d_2 {
    private final Activity activity;
    private ViewGroup parent;
    private ViewGroup.LayoutParams params;
    private WebView webView;

    private d_2(Activity activity) {
        this.activity = activity;
    }

    public static d_2 t(Activity activity) {
        return new d_2(activity);
    }

    /** Where the page goes. */
    public d_2 H(ViewGroup parent, ViewGroup.LayoutParams params) {
        this.parent = parent;
        this.params = params;
        return this;
    }

    /** Creates the WebView and adds it to the parent (once). */
    public d_2 a() {
        if (webView == null) {
            webView = new WebView(activity);
            webView.setWebViewClient(new WebViewClient());
            parent.addView(webView, params);
        }
        return this;
    }

    /** Turns on what payment pages need: JavaScript and DOM storage. */
    public d_2 b() {
        a().webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        return this;
    }

    public d_2 a(String url) {
        a().webView.loadUrl(url);
        return this;
    }

    public d_2 o() {
        return this;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        parent.removeView(webView);
        webView.destroy();
    }
}
