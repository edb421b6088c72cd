/*
 * Static screen that inflates the coaching layout and sets its action bar title. Like the other
 * activities, it records start-trace timestamps before calling each lifecycle super method.
 */
package com.jalnotor.basketball.android.next.activities;

import android.os.Bundle;

import com.jalnotor.basketball.android.next.R;
import com.google.firebase.perf.metrics.AppStartTrace;

public class CoachingActivity extends SportsActivity {

	@Override int getLayoutId() {
		return R.layout.activity_coaching;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		// The timestamp is recorded before super.onCreate so that the trace also covers the base
		// class's setup.
		AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities.CoachingActivity");
		super.onCreate(savedInstanceState);
		// Only the title is set here, because all content comes from the layout resource.
		initActionBar(R.string.coaching);
	}

	@Override
	protected void onResume() {
		AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities.CoachingActivity");
		super.onResume();
	}

	@Override
	protected void onStart() {
		AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities.CoachingActivity");
		super.onStart();
	}
}
