/*
 * Screen that shows a bundled HTML about page in a WebView and offers a menu action that opens the
 * marketplace so the user can leave a review. The lifecycle overrides record start-trace
 * timestamps before delegating to the base activity.
 */
package com.jalnotor.basketball.android.next.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.tools.TaskHelper;
import com.google.firebase.perf.metrics.AppStartTrace;

public class AboutActivity extends SportsActivity {

	@BindView(R.id.webView) WebView webView;

	@Override int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		// The timestamp is taken before super.onCreate so that the trace also covers the base
		// class's setup.
		AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities.AboutActivity");
		super.onCreate(savedInstanceState);
		initActionBar(R.string.about);
		// Loads a page packaged in the app's assets, so it shows without a network connection.
		webView.loadUrl("file:///android_asset/about/about.html");
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_about, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {

		// Other items, and this one too, still reach super so the base class can handle them.
		if(item.getItemId() == R.id.action_review) {
			onReviewClick();
		}

		return super.onOptionsItemSelected(item);
	}

	void onReviewClick() {
		TaskHelper.marketplaceTask(this);
	}

	@Override
	protected void onResume() {
		AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities.AboutActivity");
		super.onResume();
	}

	@Override
	protected void onStart() {
		AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities.AboutActivity");
		super.onStart();
	}
}
