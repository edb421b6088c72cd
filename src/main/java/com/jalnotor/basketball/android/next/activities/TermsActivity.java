/*
 * Opens a WebView on the bundled terms page under an action bar titled with R.string.terms.
 */
package com.jalnotor.basketball.android.next.activities;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;

/**
 * Shows the terms of use, a page of the app's bundled assets.
 */
public class TermsActivity extends SportsActivity {

    @BindView(R.id.webView) WebView webView;

    @Override
    int getLayoutId() {
        // Reuses the about screen's layout, which must contain a WebView with the id webView.
        return R.layout.activity_about;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActionBar(R.string.terms);
        webView.loadUrl("file:///android_asset/about/terms.html");
    }
}
