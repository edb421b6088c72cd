/*
 * Gives each subclass its layout and bound views at creation and turns the action bar's Up button
 * into a back press. It offers helpers that subclasses call in onCreate to title, tint or fade the
 * action bar and to colour the status bar. Orientation helpers lock or release rotation, and
 * navigation helpers start the other screens with string-keyed extras. Analytics events go through
 * the application object and are dropped while its analytics instance is null.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.jalnotor.basketball.android.next.SportsApplication;
import com.jalnotor.basketball.android.next.api.analytics.AnalyticsUtils;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.GameScore;
import com.jalnotor.cyengine.models.GameDay;
import com.jalnotor.cyengine.models.SportsPlayer;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Base of every screen but the splash: sets the content view from getLayoutId(), binds the
 * ButterKnife fields, and holds the action-bar helpers and the navigation to shared screens.
 */
public abstract class SportsActivity extends AppCompatActivity {

    protected ColorDrawable mActionBarBackgroundDrawable;

    /**
     * Layout resource that onCreate inflates before the views are bound.
     */
    abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, because binding looks up the annotated ids in the inflated
        // content. A required view that is missing at that moment makes the bind fail.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow behaves like back and finishes into whatever screen is below this one,
        // rather than a declared parent.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static boolean isMarshmallow() {
        // True on API 23 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    SportsApplication getParentApplication() {
        // Throws ClassCastException if the running application object is not a SportsApplication.
        return (SportsApplication) getApplication();
    }

    public void sendEvent(String eventName) {
        // The analytics instance comes from a background task and is null until it is ready.
        FirebaseAnalytics analytics = getParentApplication().getAnalytics();
        if (analytics != null) {
            AnalyticsUtils.logEvent(this, analytics, eventName);
        }
    }

    // region Action bar

    void initActionBar() {
        // getSupportActionBar is null when the theme provides no action bar, so every helper here
        // checks before touching it.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    void initActionBar(@StringRes int title) {
        // Resolves the string resource and goes through the String overload, which enables Up and
        // then sets the title.
        initActionBar(getString(title));
    }

    void initActionBar(String title) {
        initActionBar();
        setActionbarTitle(title);
    }

    public void setActionbarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    ColorDrawable initCustomActionBar(@ColorInt int color) {
        // Returned so the caller can keep it and later pass it to setActionBarDrawableOpacity.
        ColorDrawable drawable = new ColorDrawable(color);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(drawable);
        }
        return drawable;
    }

    /**
     * The bar starts fully transparent; setActionBarDrawableOpacity fades it in on scroll.
     */
    ColorDrawable initCustomTransparentActionBar(@ColorInt int color) {
        ColorDrawable drawable = initCustomActionBar(color);
        setActionBarDrawableOpacity(drawable, 0);
        return drawable;
    }

    void setActionBarDrawableOpacity(ColorDrawable drawable, int alpha) {
        // Alpha runs from 0, fully transparent, to 255, fully opaque. The drawable is set on the
        // bar again after the change.
        drawable.setAlpha(alpha);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(drawable);
        }
    }

    void setStatusBarColor(@ColorInt int color) {
        // Does nothing below Lollipop. The translucent flag must be cleared and system-bar
        // backgrounds enabled for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Called before super.onCreate, so that the content is laid out under the status bar.
     */
    void enableTranslucentStatusBar() {
        // Does nothing below Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    // endregion

    // region Orientation

    void lockCurrentOrientation() {
        // Locks to the sensor variant of the current orientation. A landscape device can still
        // flip between its two landscape sides but can no longer turn to portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    void unlockForcedOrientation() {
        // Gives the orientation choice back to the system, undoing lockCurrentOrientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    // endregion

    // region Navigation

    void displayPlayerArrival(String playerId) {
        Intent intent = new Intent(this, NewPlayerArrivalActivity.class);
        intent.putExtra("INTENT_PLAYER_ID", playerId);
        startActivity(intent);
    }

    public void seePlayerDetails(BasketTeam team, SportsPlayer player) {
        Intent intent = new Intent(this, PlayerDetailsActivity.class);
        // team and player must be non-null, since their ids are read here.
        intent.putExtra("INTENT_TEAM_ID", team.getId());
        intent.putExtra("INTENT_PLAYER_ID", player.getId());
        startActivity(intent);
    }

    public void seeTeamDetails(String teamId) {
        Intent intent = new Intent(this, TeamDetailsActivity.class);
        intent.putExtra("ARGS_TEAM_ID", teamId);
        startActivity(intent);
    }

    public void seeGamescoreDetails(GameDay gameDay, GameScore gameScore) {
        // Opens the game score with a money bonus of 0.
        seeGamescoreDetails(gameDay, gameScore, 0);
    }

    void seeGamescoreDetails(GameDay gameDay, GameScore gameScore, double moneyBonus) {
        Intent intent = new Intent(this, GameScoreActivity.class);
        intent.putExtra("INTENT_GAMEDAY_ID", gameDay.id);
        intent.putExtra("INTENT_GAMESCORE_ID", gameScore.getId());
        // Stored as a double extra, so the receiving screen must read it with getDoubleExtra.
        intent.putExtra("INTENT_MONEY_BONUS", moneyBonus);
        startActivity(intent);
    }

    void openSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    // endregion
}
