/*
 * Shows a privacy policy in a full-screen WebView, loading the URL from the privacy_url extra or
 * POLICY_URL when that extra is missing.
 */
package net.fenvaro.android.xmlparser;

import android.os.Bundle;
import android.webkit.WebView;

import unnamed.FenvaroBaseActivity;

/** Shows the privacy policy page named by the extra privacy_url. */
public class PrivacyActivity extends FenvaroBaseActivity {
    public static final String POLICY_URL = "https://privacy.example/policy";

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("privacy_url");
        // Only a null extra falls back; an empty string is loaded as given.
        webView.loadUrl(url != null ? url : POLICY_URL);
    }
}
