/*
 * Shows a bundled help page in a WebView, using the multiplayer page when the INTENT_MULTIPLAYER
 * extra is present. Links starting with "http" are handed to TaskHelper.browserTask. Links
 * containing "tutorial" open TutorialActivity, flagged as coming from help. Every other URL falls
 * back to the default WebViewClient handling. The lifecycle overrides record start timings.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.tools.TaskHelper;
import com.google.firebase.perf.metrics.AppStartTrace;

public class HelpActivity extends SportsActivity
{

    @BindView(R.id.webView)
    WebView webView;

    public static final String INTENT_MULTIPLAYER = "INTENT_MULTIPLAYER";

    @Override
    int getLayoutId()
    {
        return R.layout.activity_about;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities.HelpActivity");
        super.onCreate(savedInstanceState);

        initActionBar(R.string.help);

        String urlToLoad = "file:///android_asset/about/help.html";
        // Only the extra's presence is checked; its value is never read.
        if (getIntent().hasExtra(INTENT_MULTIPLAYER))
        {
            urlToLoad = "file:///android_asset/about/help_mp.html";
        }

        webView.loadUrl(urlToLoad);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url)
            {
                // This also matches "https" links, so any web address leaves the WebView.
                if (url.startsWith("http"))
                {
                    TaskHelper.browserTask(HelpActivity.this, url);
                    // Returning true tells the WebView the URL has been handled, so it does not
                    // load it itself.
                    return true;
                }
                else if (url.contains("tutorial"))
                {
                    Intent intent = new Intent(HelpActivity.this, TutorialActivity.class);
                    intent.putExtra("INTENT_FROM_HELP", true);
                    startActivity(intent);
                    return true;
                }
                // The default client returns false, so the WebView loads local asset links itself.
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });

        sendEvent("EVENT_HELP");
    }

    @Override
    protected void onResume()
    {
        AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities.HelpActivity");
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities.HelpActivity");
        super.onStart();
    }
}
