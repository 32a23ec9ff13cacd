package com.zallalix.whatwebscanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web screen. It loads the web client's page in a WebView, and back returns to the scan screen.
 */
public class COM_BLFOUR_WebAct extends Activity {

    /**
     * A desktop browser's user agent, because the page offers its QR sign-in only to desktop
     * browsers.
     */
    static final String DESKTOP_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_blfour_act_web);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        web=(WebView)findViewById(R.id.webview);
        WebSettings settings=web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(DESKTOP_AGENT);
        // A plain WebViewClient keeps the links that the page follows inside this view.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getString(R.string.web_url));
    }
}
