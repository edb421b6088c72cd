/*
 * Shows a full-screen celebration when a player joins the user's team, then closes on its own.
 * onCreate reads the player id from the intent, finds the user's team and that player through
 * DataContainer.INSTANCE, and fills in the team colour, logo, level icon and name. It then runs
 * staggered entrance animations and sets a Timer that finishes the activity 3500 ms later. If the
 * extra is missing, the activity finishes at once and no timer is created. onDestroy cancels any
 * timer that is still pending.
 */
package com.jalnotor.basketball.android.next.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.game.BasketballGameHelper;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.cyengine.models.SportsPlayer;
import com.jalnotor.cyengine.models.SportsTeam;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.Timer;
import java.util.TimerTask;

/**
 * This modal activity will inform the users of new players coming to its team
 * It should be played with an overlay animation
 */
public class NewPlayerArrivalActivity extends SportsActivity {

	/**
	 * Key for the String player id that callers must put in the intent.
	 */
	public static final String INTENT_PLAYER_ID = "INTENT_PLAYER_ID";

	@BindView(R.id.opaqueBackground) View opaqueBackground;
	@BindView(R.id.teamLogo) ImageView teamLogo;
	@BindView(R.id.playerLevelIcon) ImageView playerLevelIcon;
	@BindView(R.id.celebrationLeft) View celebrationLeft;
	@BindView(R.id.playerName) TextView playerName;
	@BindView(R.id.celebrationRight) View celebrationRight;
	/**
	 * Created only when a player id is present, which is why onDestroy checks it for null.
	 */
	private Timer timer;

	@Override int getLayoutId() {
		return R.layout.activity_new_player_arrival;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities.NewPlayerArrivalActivity");

		// Window features must be requested before content is set, so this call comes before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		enableTranslucentStatusBar();
		super.onCreate(savedInstanceState);

		// With no id there is nothing to show, so the screen closes before any lookup.
		if (!getIntent().hasExtra(INTENT_PLAYER_ID)) {
			finish();
		} else {
			String playerId = getIntent().getStringExtra(INTENT_PLAYER_ID);

			DataContainer dataContainer = DataContainer.INSTANCE;
			BasketballSeason season = dataContainer.getSeason();
			SportsTeam ourTeam = season.getTeamById(dataContainer.getPlayerTeamId());
			opaqueBackground.setBackgroundColor(ourTeam.getColorAsInt());

			// The player must already belong to the user's team, because only that team's roster
			// is searched.
			SportsPlayer selectedPlayer = ourTeam.getPlayerById(playerId);
			playerLevelIcon.setImageResource(BasketballGameHelper.getLevelIconFromPlayerLevel(selectedPlayer.getPlayerLevel()));
			teamLogo.setImageResource(DataContainer.INSTANCE.getListTeamLogos()[ourTeam.getLogo()]);
			playerName.setText(selectedPlayer.getName());

			// Disables the activity title and makes the Status bar transparent
			getSupportActionBar().hide();
			setStatusBarColor(Color.TRANSPARENT);

			// Animating !
			celebrationLeft.setAlpha(0f);
			celebrationRight.setAlpha(0f);

			playerLevelIcon.setAlpha(0f);
			playerLevelIcon.setTranslationY(-50f);

			teamLogo.setAlpha(0f);

			// With d as the platform's medium duration (say 400 ms), the logo fades in first, the
			// level icon drops from -50 to 0 with overshoot during 400 to 800 ms, and both
			// celebration views fade in during 800 to 1200 ms, long before the 3500 ms close.
			int animationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
			teamLogo.animate().alpha(1f);
			playerLevelIcon.animate()
					.translationY(0)
					.alpha(1f)
					.setInterpolator(new OvershootInterpolator())
					.setStartDelay(animationDuration)
					.setDuration(animationDuration);
			celebrationLeft.animate()
					.alpha(1f)
					.setInterpolator(new AccelerateInterpolator())
					.setDuration(animationDuration)
					.setStartDelay(animationDuration * 2);
			celebrationRight.animate()
					.alpha(1f)
					.setInterpolator(new AccelerateInterpolator())
					.setDuration(animationDuration)
					.setStartDelay(animationDuration * 2);

			// The TimerTask runs on the Timer's own thread; the isDestroyed check skips finish if
			// the activity has already gone.
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override public void run() {
					if (!isDestroyed()) {
						finish();
					}
				}
			}, 3500);
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			// Cancelling and purging stops a pending close task from firing after the activity is
			// destroyed.
			timer.cancel();
			timer.purge();
		}
	}

	@Override protected void onResume() {
		// Start timing is recorded before the superclass's onResume.
		AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities.NewPlayerArrivalActivity");
		super.onResume();
	}

	@Override protected void onStart() {
		AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities.NewPlayerArrivalActivity");
		super.onStart();
	}

}
