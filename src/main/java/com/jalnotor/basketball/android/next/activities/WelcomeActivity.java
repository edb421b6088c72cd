/*
 * Shows the welcome screen with an entrance animation and a create-team button. Tapping the button
 * opens CreateTeamActivity for a result. Only a RESULT_OK reply to that request starts
 * MainActivity and closes this screen; otherwise the user stays here. Analytics events mark
 * entering and leaving the screen.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnotor.basketball.android.next.R;
import com.google.firebase.perf.metrics.AppStartTrace;

/**
 * The welcome screen !
 */
public class WelcomeActivity extends SportsActivity {

    //region ViewBindings
    @BindView(R.id.appIcon) View appIcon;
    @BindView(R.id.appIconNumber) View appIconNumber;
    //endregion

    private static final int REQUEST_CREATE_TEAM = 303;

    @Override int getLayoutId() { return R.layout.activity_welcome; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities.WelcomeActivity");
        super.onCreate(savedInstanceState);

        // Animates the icon and the number.
        appIcon.setTranslationY(-300);
        // The icon starts 300 pixels above its place and drops back with an overshoot, running
        // from 100 ms to 450 ms.
        appIcon.animate()
                .setStartDelay(100)
                .setInterpolator(new OvershootInterpolator())
                .setDuration(350)
                .translationY(0);

        // The number starts invisible at 1.5x scale and begins at 500 ms, after the icon has
        // landed at 450 ms, fading in while shrinking to normal size.
        appIconNumber.setAlpha(0f);
        appIconNumber.setScaleX(1.5f);
        appIconNumber.setScaleY(1.5f);
        appIconNumber.animate()
                .setStartDelay(500)
                .setInterpolator(new OvershootInterpolator())
                .setDuration(350)
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f);

        sendEvent("splash_enter");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled team creation, leaves the welcome screen open.
        if(requestCode == REQUEST_CREATE_TEAM && resultCode == RESULT_OK) {
            launchMainActivity();
        }
    }

    private void launchMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        // Finishing removes the welcome screen from the back stack, so pressing back in
        // MainActivity does not return here.
        finish();
    }

    @OnClick(R.id.createTeam)
    void onCreateTeamClick() {
        Intent i = new Intent(this, CreateTeamActivity.class);
        startActivityForResult(i, REQUEST_CREATE_TEAM);
        sendEvent("splash_exit");
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities.WelcomeActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities.WelcomeActivity");
        super.onStart();
    }

}
