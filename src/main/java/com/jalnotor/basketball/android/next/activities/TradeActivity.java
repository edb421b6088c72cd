/*
 * Lets the coach's team take one player from another team, found through intent extras. The coach
 * can pay the price difference, swap in one of his own players, or accept money the other team
 * offers. onCreate resolves both teams and players, runs checkForTradePossibility, then updateUi
 * fills the labels and the spinner of the coach's players. Spinner choices go through
 * selectTeamPlayer to updateContractPrice. onValidateClick applies the refusal and budget rules,
 * stores the signed price in realTradePrice and starts a Timer whose task runs
 * validateTradeForReal on the UI thread; onUndoClick and onDestroy cancel that timer.
 */
package com.jalnotor.basketball.android.next.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.game.persona.BasketballPersonaEngine;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.tools.UIHelper;
import com.jalnotor.cyengine.BasketGameConsts;
import com.jalnotor.cyengine.models.SportsPlayer;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen where the coach's team asks another team for one player, optionally giving one of its
 * own. A validated trade is applied only after UNDO_TIME ms, and can be undone until then;
 * leaving the screen before then drops it.
 */
public class TradeActivity extends SportsActivity {

	/**
	 * Spinner row text is the player name, the level and position label, then the contract price;
	 * selectTeamPlayer gets the name back by splitting on " - ", so the name must stay first.
	 */
	private static final String PLAYER_NAME_FORMAT = "%s - %s (%dM$)";

	/**
	 * The team and player ids name the other team and the player the coach receives; the requested
	 * id names a coach player to give back, and the extra money is what the other team pays, 0
	 * when absent.
	 */
	public static final String INTENT_TEAM_ID = "INTENT_TEAM_ID";
	public static final String INTENT_PLAYER_ID = "INTENT_PLAYER_ID";
	public static final String INTENT_REQUESTED_PLAYER_ID = "INTENT_REQUESTED_PLAYER_ID";
	public static final String INTENT_EXTRA_MONEY = "INTENT_EXTRA_MONEY";

	@BindView(R.id.offerPlayerSpinner) Spinner offerPlayerSpinner;
	@BindView(R.id.undoLayout) View undoLayout;
	@BindView(R.id.offerMoney) TextView offerMoney;
	@BindView(R.id.offerSelectedPlayerName) TextView offerSelectedPlayerName;
	@BindView(R.id.validateTradeButton) View validateTradeButton;
	@BindView(R.id.offerSelectedPlayerTitle) TextView offerSelectedPlayerTitle;
	@BindView(R.id.tradeMoneyContainer) View tradeMoneyContainer;
	@BindView(R.id.addTradePlayerButton) View addTradePlayerButton;
	@BindView(R.id.tradeTitle) TextView tradeTitle;
	@BindView(R.id.offerOtherTeamMoney) TextView offerOtherTeamMoney;
	@BindView(R.id.budgectLabel) TextView budgectLabel;
	@BindView(R.id.playerMoneyContainer) View playerMoneyContainer;

	/**
	 * Milliseconds between validation and the real commit, the span in which the undo bar can
	 * cancel it.
	 */
	private static final int UNDO_TIME = 3500;
	/**
	 * At most one pending commit: a new validation cancels the old timer before scheduling a new
	 * one.
	 */
	private Timer timer;

	/**
	 * Money offered by the other team; any positive value replaces the price difference in both
	 * updateContractPrice and onValidateClick.
	 */
	private int extraMoney;
	private SportsPlayer selectedPlayer;
	private BasketTeam selectedPlayerTeam;
	private BasketTeam coachTeam;

	/**
	 * Coach player offered in exchange, or null when the coach only pays.
	 */
	private SportsPlayer coachTeamSelectedPlayerToTrade;
	/**
	 * Signed amount the coach pays, fixed at validation for the delayed commit; a negative value
	 * means the coach receives money.
	 */
	private int realTradePrice = 0;

	@Override int getLayoutId() {
		return R.layout.activity_trade;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities.TradeActivity");
		super.onCreate(savedInstanceState);

		// Both ids are required; without them, or when either id fails to resolve below, the
		// screen closes with RESULT_CANCELED.
		if (getIntent().getExtras() == null
			|| !getIntent().hasExtra(INTENT_TEAM_ID)
			|| !getIntent().hasExtra(INTENT_PLAYER_ID)) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}

		String idTeam = getIntent().getStringExtra(INTENT_TEAM_ID);
		String idPlayer = getIntent().getStringExtra(INTENT_PLAYER_ID);

		BasketballSeason season =  DataContainer.INSTANCE.getSeason();
		selectedPlayerTeam = season.getTeamById(idTeam);
		if (selectedPlayerTeam == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}

		selectedPlayer = selectedPlayerTeam.getPlayerById(idPlayer);
		if (selectedPlayer == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}

		coachTeam = season.getTeamById(DataContainer.INSTANCE.getPlayerTeamId());

		// An absent extra yields 0, which means there is no money offer.
		extraMoney = getIntent().getIntExtra(INTENT_EXTRA_MONEY, 0);

		if (getIntent().hasExtra(INTENT_REQUESTED_PLAYER_ID)) {
			String requestedPlayerId = getIntent().getStringExtra(INTENT_REQUESTED_PLAYER_ID);
			if (requestedPlayerId != null) {
				// Preselects the coach player named by the offer; inflatePlayersSpinner later
				// moves the spinner to that player's row.
				coachTeamSelectedPlayerToTrade = coachTeam.getPlayerById(requestedPlayerId);
			}
		}

		checkForTradePossibility();
		updateUi();

		// Each spinner choice becomes the offered player and refreshes the displayed price.
		offerPlayerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				selectTeamPlayer(position);
			}

			@Override public void onNothingSelected(AdapterView<?> parent) { }
		});

		sendEvent("EVENT_TRADE");
	}

	/**
	 * Refuses when the other team has MIN_PLAYERS_IN_TEAM players or fewer, or while a game is in
	 * progress; each failing check shows its own toast, so both can appear, and any failure calls
	 * finish and returns false.
	 */
	private boolean checkForTradePossibility() {
		boolean isTradeAcceptable = true;

		if (selectedPlayerTeam.getListPlayers().size() <= BasketGameConsts.MIN_PLAYERS_IN_TEAM) {
			UIHelper.toast(this, getString(R.string.trade_refuse_batter, selectedPlayerTeam.getTeamCompleteName(this), selectedPlayer.getName()));
			isTradeAcceptable = false;
		}

		boolean gameInProgress = DataContainer.INSTANCE.getCurrentGame() != null;
		if (gameInProgress) {
			UIHelper.toast(this, getString(R.string.trade_error_game_progress));
			isTradeAcceptable = false;
		}

		if (!isTradeAcceptable) {
			finish();
		}

		return isTradeAcceptable;
	}

	private void updateUi() {
		int teamColor = selectedPlayerTeam.getColorAsInt();

		initActionBar(R.string.trade);
		initCustomActionBar(teamColor);
		setStatusBarColor(teamColor);

		String teamName = selectedPlayerTeam.getTeamCompleteName(this);
		String playerName = selectedPlayer.getName();
		String tradeTitleText = String.format(Locale.US, "%s - %s", playerName, teamName);
		tradeTitle.setText(tradeTitleText);

		offerSelectedPlayerName.setText(selectedPlayer.getName());

		String selectPlayerTitle = getPlayerLevelLabel(selectedPlayer);
		offerSelectedPlayerTitle.setText(selectPlayerTitle);

		String budget = getString(R.string.money_formatter, coachTeam.getTeamMoney());
		budgectLabel.setText(getString(R.string.budget_label, budget));

		// Starts with the full trade price of the requested player, which is the cost when nothing
		// is offered back.
		offerMoney.setText(String.format(getString(R.string.money_formatter), (float) selectedPlayer.getPlayerPriceForTrade()));
		// With extra money the other team pays whatever player is offered, as onValidateClick counts.
		if (extraMoney > 0) {
			updateContractPrice();
		}
		inflatePlayersSpinner();
	}

	private String getPlayerLevelLabel(SportsPlayer player) {
		// Indexes the level and position string arrays directly, so both values must be valid
		// indices, and the cast needs a BasketballPlayer; the result is the level label, a space,
		// then the position label.
		String playerTitle = getResources().getStringArray(R.array.player_level)[player.getPlayerLevel()] + " ";
		playerTitle += getResources().getStringArray(R.array.player_positions)[((BasketballPlayer) player).getPreferedPosition()];
		return playerTitle;
	}

	private void inflatePlayersSpinner() {
		List<String> listPlayersName = new ArrayList<>();

		int posInSpinner = 0;
		int position = -1;
		// At MIN_PLAYERS_IN_TEAM players or fewer the coach cannot give a player away, so the
		// spinner stays empty and only money deals remain.
		if (coachTeam.getListPlayers().size() > BasketGameConsts.MIN_PLAYERS_IN_TEAM) {
			for (BasketballPlayer player : coachTeam.getListPlayers()) {
				String playerTitle = getPlayerLevelLabel(player);
				String playerInformation = String.format(Locale.US, PLAYER_NAME_FORMAT, player.getName(), playerTitle, player.getPlayerPrice());
				listPlayersName.add(playerInformation);

				// Remembers the row of the offer's requested player by id; position stays -1 when
				// no player matches.
				if (coachTeamSelectedPlayerToTrade != null && coachTeamSelectedPlayerToTrade.getId().equals(player.getId())) {
					position = posInSpinner;
				}
				posInSpinner++;
			}
		}
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listPlayersName);
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		offerPlayerSpinner.setAdapter(arrayAdapter);

		// A match reveals the spinner as the add button would, selects the row and applies it at
		// once, so the price shown already reflects the swap.
		if (position >= 0) {
			onAddTradePlayerClick();

			offerPlayerSpinner.setSelection(position);
			selectTeamPlayer(position);
		}
	}

	private void selectTeamPlayer(int position) {
		ArrayAdapter<String> adapter = (ArrayAdapter<String>) offerPlayerSpinner.getAdapter();
		// Maps the row back to a player through its text, looking up the part before " - " by name
		// in the coach's roster; a miss leaves the offered player null and the shown price
		// unchanged.
		String playerName = adapter.getItem(position).split(" - ")[0];

		coachTeamSelectedPlayerToTrade = coachTeam.getPlayerByName(playerName);
		if (coachTeamSelectedPlayerToTrade != null) {
			updateContractPrice();
		}
	}

	/**
	 * A positive result means the coach pays, shown in offerMoney; zero or negative means the
	 * other team pays the absolute value, shown in offerOtherTeamMoney. Example: a trade price of
	 * 12 and an offered price of 8 give 4 for the coach; extra money of 5 gives -5, so the other
	 * team pays 5.
	 */
	private void updateContractPrice() {
		int contractPrice;
		if (extraMoney > 0) {
			contractPrice = -extraMoney;
		} else {
			// This branch needs a non-null offered player; updateUi only calls this method with
			// extra money, and selectTeamPlayer only calls it after a player is found.
			contractPrice = selectedPlayer.getPlayerPriceForTrade() - coachTeamSelectedPlayerToTrade.getPlayerPrice();
		}

		if (contractPrice > 0) {
			playerMoneyContainer.setVisibility(View.VISIBLE);
			tradeMoneyContainer.setVisibility(View.GONE);

			offerMoney.setText(String.format(getString(R.string.money_formatter), (float) contractPrice));
		} else {
			playerMoneyContainer.setVisibility(View.GONE);
			tradeMoneyContainer.setVisibility(View.VISIBLE);

			offerOtherTeamMoney.setText(String.format(getString(R.string.money_formatter), (float) -contractPrice));
		}
	}

	@OnClick(R.id.addTradePlayerButton)
	public void onAddTradePlayerClick() {
		addTradePlayerButton.setVisibility(View.GONE);
		offerPlayerSpinner.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.undoButton)
	public void onUndoClick() {
		// Only cancels the scheduled commit; the price and selection stay, so validating again
		// reuses them.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		undoLayout.setVisibility(View.GONE);
		validateTradeButton.setVisibility(View.VISIBLE);
		offerPlayerSpinner.setEnabled(true);

		UIHelper.toast(this, getString(R.string.trade_undo_success));
	}

	@OnClick(R.id.validateTradeButton)
	public void onValidateClick() {
		// An all-star is only traded for a player of all-star level or above, and a rookie of
		// potential 4 or more only for a player of elite level or above; money alone is refused in
		// both cases.
		if (selectedPlayer.getPlayerLevel() == SportsPlayer.PLAYER_LEVEL_ALL_STAR &&
			(coachTeamSelectedPlayerToTrade == null || coachTeamSelectedPlayerToTrade.getPlayerLevel() < SportsPlayer.PLAYER_LEVEL_ALL_STAR)) {
			UIHelper.toast(this, getString(R.string.trade_refuse_all_star, selectedPlayerTeam.getTeamCompleteName(this), selectedPlayer.getName()));
			return;
		}

		if (selectedPlayer.getPlayerLevel() == SportsPlayer.PLAYER_LEVEL_ROOKIE && selectedPlayer.getPotential() >= 4 &&
			(coachTeamSelectedPlayerToTrade == null || coachTeamSelectedPlayerToTrade.getPlayerLevel() < SportsPlayer.PLAYER_LEVEL_ELITE)) {
			UIHelper.toast(this, getString(R.string.trade_refuse_rookie, selectedPlayerTeam.getTeamCompleteName(this), selectedPlayer.getName()));
			return;
		}

		// Example without extra money: a trade price of 10 and an offered price of 15 give -5, so
		// the other team must pay 5. With extra money the offered player's price is ignored and
		// the price is minus the offer.
		int tradePrice = selectedPlayer.getPlayerPriceForTrade();
		if (extraMoney == 0) {
			if (coachTeamSelectedPlayerToTrade != null) {
				tradePrice -= coachTeamSelectedPlayerToTrade.getPlayerPrice();
			}
		} else {
			tradePrice = -extraMoney;
		}

		// Budgets are truncated to int before comparing; a zero or negative price always passes
		// this check.
		int budget = (int) coachTeam.getTeamMoney();
		if (budget < tradePrice) {
			UIHelper.toast(this, getString(R.string.trade_not_enough_money));
			return;
		}

		// Only a negative price draws on the other team's budget.
		int teamBudget = (int) selectedPlayerTeam.getTeamMoney();
		if (tradePrice < 0 && teamBudget < -tradePrice) {
			UIHelper.toast(this, getString(R.string.trade_not_enough_money_other, selectedPlayerTeam.getTeamCompleteName(this)));
			return;
		}

		realTradePrice = tradePrice;

		// Swaps the validate button for the undo bar and freezes the spinner until undo or commit.
		undoLayout.setVisibility(View.VISIBLE);
		validateTradeButton.setVisibility(View.GONE);
		offerPlayerSpinner.setEnabled(false);

		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		// Timer runs its task on a background thread, so the commit is posted to the UI thread,
		// where the views are updated.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override public void run() {
				runOnUiThread(new TimerTask() {
					@Override public void run() {
						validateTradeForReal();
					}
				});
			}
		}, UNDO_TIME);
	}

	/**
	 * Commits the trade. It moves realTradePrice between the budgets, lowers the morale of the
	 * moved players by 30, swaps the rosters, calls removeTradeOfferForPlayer for each moved
	 * player, saves the season, posts a persona message and closes with RESULT_OK.
	 */
	void validateTradeForReal() {
		// Money
		coachTeam.addMoneyBonus(-realTradePrice);
		selectedPlayerTeam.addMoneyBonus(realTradePrice);

		// Morale
		selectedPlayer.addOrRemoveMorale(-30);

		if (coachTeam.getListPlayers().contains(selectedPlayer)) {
			return;
		}

		// The same player object is added to the coach roster before it is removed by id from the
		// other team.
		coachTeam.getListPlayers().add((BasketballPlayer) selectedPlayer);
		selectedPlayerTeam.removePlayerById(selectedPlayer.getId());

		if (coachTeamSelectedPlayerToTrade != null) {
			coachTeamSelectedPlayerToTrade.addOrRemoveMorale(-30);
			selectedPlayerTeam.getListPlayers().add((BasketballPlayer) coachTeamSelectedPlayerToTrade);
			coachTeam.removePlayerById(coachTeamSelectedPlayerToTrade.getId());

			DataContainer.INSTANCE.removeTradeOfferForPlayer(coachTeamSelectedPlayerToTrade);
		}

		DataContainer.INSTANCE.saveCurrentSeason();

		// Message
		BasketballPersonaEngine personaEngine = (BasketballPersonaEngine) DataContainer.INSTANCE.getPersonaEngine(this);
		personaEngine.addTradeMessage(this, selectedPlayer, selectedPlayerTeam, coachTeam, coachTeamSelectedPlayerToTrade, realTradePrice);

		DataContainer.INSTANCE.removeTradeOfferForPlayer(selectedPlayer);
		DataContainer.INSTANCE.unlockAchievement(getString(R.string.achievement_welcome_to_the_team));

		// Back
		sendEvent("EVENT_TRADE_SUCCESS");
		setResult(RESULT_OK);
		finish();

		// finish only schedules closing, so displayPlayerArrival still runs with the received
		// player's id.
		displayPlayerArrival(selectedPlayer.getId());
	}

	@OnClick(R.id.offerSelectedPlayerName)
	void onOfferSelectedPlayerClick() {
		seePlayerDetails(selectedPlayerTeam, selectedPlayer);
	}

	@Override protected void onResume() {
		AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities.TradeActivity");
		super.onResume();
	}
	@Override protected void onStart() {
		AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities.TradeActivity");
		super.onStart();
	}

	@Override protected void onDestroy() {
		// A trade still inside its undo time is dropped with the screen, and the timer's thread
		// ends, also after a commit.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}
}
