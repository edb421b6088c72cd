/*
 * Shows the user's minor team: its name, tinted logo, win-loss record, an advice line that depends
 * on the record, and a tappable list of its players. onCreate looks up the user's main team in the
 * DataContainer.INSTANCE singleton for its colour and city, then fetches the minor team or creates
 * it if absent. updateUi fills the header and hands the roster to inflatePlayers, which builds one
 * row per player through addPlayerView; tapping a row calls selectPlayer. onResume runs updateUi
 * again whenever a minor team is loaded. updateUi and addPlayerView read playerTeam and teamColor,
 * so onCreate must set both first.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.game.BasketballGameHelper;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.MinorTeam;
import com.jalnotor.basketball.android.next.tools.ColorUtils;
import com.jalnotor.cyengine.models.SportsPlayer;
import com.jalnotor.cyengine.models.SportsTeam;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.Locale;

/**
 * Gets all its data from DataContainer.INSTANCE instead of intent extras, so it needs no arguments
 * to start.
 */
public class MinorTeamActivity extends SportsActivity {

	@BindView(R.id.teamWins) TextView teamWins;
	@BindView(R.id.teamWinningRecord) TextView teamWinningRecord;
	@BindView(R.id.teamDescription) TextView teamDescription;
	@BindView(R.id.playersContainer) ViewGroup playersContainer;
	@BindView(R.id.teamLogo) ImageView teamLogo;
	@BindView(R.id.emptyListPlayers) TextView emptyListPlayers;
	@BindView(R.id.teamName) TextView teamName;

	/**
	 * Stays null until onCreate fetches or creates it; onResume checks this before refreshing.
	 */
	private MinorTeam minorTeam;
	private SportsTeam playerTeam;
	/**
	 * Cached main-team colour, reused for the action bar, the status bar and the tint of each
	 * player's level icon.
	 */
	private int teamColor;

	@Override int getLayoutId() {
		return R.layout.activity_minor_team;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		// The trace call comes before super.onCreate so the timing covers the whole creation.
		AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities.MinorTeamActivity");

		super.onCreate(savedInstanceState);

		initActionBar(R.string.minor_team);

		BasketballSeason season = DataContainer.INSTANCE.getSeason();
		playerTeam = season.getTeamById(DataContainer.INSTANCE.getPlayerTeamId());

		// The colour is read before the action bar and status bar are styled, since both take it
		// as input.
		teamColor = playerTeam.getColorAsInt();
		initCustomActionBar(teamColor);
		setStatusBarColor(teamColor);

		minorTeam = DataContainer.INSTANCE.getMinorTeam();

		// Minor team
		if (minorTeam == null) {
			// The new team is filled in here; onResume then runs after onCreate and refreshes
			// again because minorTeam is now non-null.
			minorTeam = DataContainer.INSTANCE.createMinorTeam(this);
			updateUi();
		}

		sendEvent("EVENT_MINOR_TEAM");
	}

	@Override protected void onResume() {
		AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities.MinorTeamActivity");
		super.onResume();
		if (minorTeam != null) {
			updateUi();
		}
	}

	private void updateUi() {
		teamName.setText(minorTeam.getTeamCompleteName(this, playerTeam.getCity()));

		// A logo of -1 would be an invalid array index, so it is changed to 0 on the model itself,
		// and the first entry of the logo list is used.
		if (minorTeam.getLogo() == -1) {
			minorTeam.setLogo(0);
		}
		int logo = DataContainer.INSTANCE.getListTeamLogos()[minorTeam.getLogo()];
		teamLogo.setImageResource(logo);
		// The badge background is multiplied by the minor team's own colour, not by teamColor.
		teamLogo.getBackground().setColorFilter(minorTeam.getColor(), PorterDuff.Mode.MULTIPLY);

		double winningPercentage = minorTeam.getWinningPercentage();

		teamWins.setText(getString(R.string.pitcher_wins_format, minorTeam.getWins(), minorTeam.getLosses()));
		// Locale.US keeps a dot as the decimal mark, so a percentage of 0.7 prints as "(0.700)" on
		// any device.
		teamWinningRecord.setText(String.format(Locale.US,"(%.3f)", winningPercentage));

		// Exactly 0.5 counts as winning, so a 5-5 record gets the winning advice.
		if (winningPercentage < 0.5) {
			teamDescription.setText(getString(R.string.minor_team_advice_losing, minorTeam.getTeamCompleteName(this, playerTeam.getCity())));
		} else {
			teamDescription.setText(getString(R.string.minor_team_advice_winning, minorTeam.getTeamCompleteName(this, playerTeam.getCity())));
		}

		if (minorTeam.getListPlayers().isEmpty()) {
			playersContainer.setVisibility(View.GONE);
			emptyListPlayers.setVisibility(View.VISIBLE);
			// Html.fromHtml renders the markup in the string resource instead of showing it as
			// literal tags.
			emptyListPlayers.setText(Html.fromHtml(getString(R.string.minor_team_empty_players)));
		} else {
			inflatePlayers();
		}
	}


	private void inflatePlayers() {
		// Rows are cleared first because onResume can call this again, and old rows would
		// otherwise be duplicated.
		playersContainer.removeAllViews();
		if (minorTeam.getListPlayers().isEmpty()) {
			emptyListPlayers.setVisibility(View.VISIBLE);
			playersContainer.setVisibility(View.GONE);
		} else {
			final int selectableItemBackgroundAttrIndex = 0;
			// Resolves the theme's selectableItemBackground to a resource id; index 0 refers to
			// the only attribute requested, and 0 is the fallback if it is missing.
			TypedArray a = obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
			int mRippleEffectCircle = a.getResourceId(selectableItemBackgroundAttrIndex, 0);

			for (final BasketballPlayer player : minorTeam.getListPlayers()) {
				addPlayerView("", mRippleEffectCircle, player);
			}

			// The TypedArray is recycled only after the loop, since every row needs the same id.
			a.recycle();

			emptyListPlayers.setVisibility(View.GONE);
			playersContainer.setVisibility(View.VISIBLE);

		}
	}

	private void addPlayerView(String roleText, int mRippleEffectCircle, final BasketballPlayer player) {
		// The row is inflated with no parent and is attached only by addView below.
		View view = View.inflate(this, R.layout.item_lineup_player, null);
		((TextView)view.findViewById(R.id.playerName)).setText(player.getName());
		((TextView)view.findViewById(R.id.playerRating)).setText("");
		view.findViewById(R.id.moraleIndicator).setVisibility(View.GONE);
		view.findViewById(R.id.energyIndicator).setVisibility(View.GONE);
		// The listener captures the final player, so each row opens its own player.
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				selectPlayer(player);
			}
		});

		ImageView playerIcon = (ImageView) view.findViewById(R.id.playerIcon);
		playerIcon.setImageDrawable(ColorUtils.getColoredDrawable(this, BasketballGameHelper.getLevelIconFromPlayerLevel(player.getPlayerLevel()), teamColor));

		view.setBackgroundResource(mRippleEffectCircle);
		playersContainer.addView(view);
	}

	/**
	 * Sends the main team's id, the player id and a true minor-team flag; PlayerDetailsActivity
	 * decides how to use them.
	 */
	private void selectPlayer(SportsPlayer player) {
		Intent intent = new Intent(this, PlayerDetailsActivity.class);
		intent.putExtra("INTENT_TEAM_ID", playerTeam.getId());
		intent.putExtra("INTENT_PLAYER_ID", player.getId());
		intent.putExtra("INTENT_MINOR_TEAM", true);
		startActivity(intent);
	}

	@Override protected void onStart() {
		// Records start timing before the superclass runs, as the other lifecycle methods do.
		AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities.MinorTeamActivity");
		super.onStart();
	}
}
