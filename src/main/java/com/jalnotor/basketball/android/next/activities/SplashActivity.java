/*
 * Launch step that immediately starts MainActivity and finishes itself, so it leaves nothing on
 * the back stack. Each lifecycle callback records its time for the Firebase app start trace before
 * calling the base class.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.perf.metrics.AppStartTrace;

public class SplashActivity extends AppCompatActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities.SplashActivity");
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing right after startActivity means pressing back from MainActivity does not
        // return to this screen.
        finish();
    }

    @Override protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities.SplashActivity");
        super.onResume();
    }

    @Override protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities.SplashActivity");
        super.onStart();
    }
}
