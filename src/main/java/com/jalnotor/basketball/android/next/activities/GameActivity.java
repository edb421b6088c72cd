/*
 * Runs one simulated basketball game for the player's team on today's schedule, advancing it on a
 * fixed-rate timer and showing it in a list, then writes the result into the season once the game
 * ends. onCreate loads the season and today's score entry for the player team, then either resumes
 * the saved game from DataContainer or starts and saves a new one. onStart starts the timer, or
 * closes the game at once if it is already finished, and onStop cancels the timer. Each tick runs
 * on the UI thread and either plays one action and saves the game, or counts down a timeout shown
 * in a dialog where the user can swap starters and pick a coaching style. The fields currentGame,
 * gameTimer and timeoutDialog are shared by all of these paths: ticks test gameTimer to drop stale
 * work, and the game's isInTimeout flag switches the loop between playing and counting down.
 */
package com.jalnotor.basketball.android.next.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.adapters.GameAdapter;
import com.jalnotor.basketball.android.next.game.BasketballGameHelper;
import com.jalnotor.basketball.android.next.game.FeaturesUmpire;
import com.jalnotor.basketball.android.next.game.billy.BasketballBillyEngine;
import com.jalnotor.basketball.android.next.game.persona.BasketballPersonaEngine;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballGame;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.GameScore;
import com.jalnotor.basketball.android.next.models.GameStats;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends SportsActivity {

    /**
     * Period between game ticks in milliseconds; the fast-game preference picks the 450 ms value
     * instead.
     */
    private static final int GAMELOOP_INTERVAL = 500;
    private static final int GAMELOOP_INTERVAL_FAST = 450;
    /**
     * Milliseconds taken off the timeout on each tick. The same amount is taken in fast mode, so
     * each 450 ms tick removes 500 ms and the countdown runs about 11% ahead of wall time.
     */
    private static final long TIMER_REFRESH_RATE = 500;

    /**
     * Play-by-play list, fed by the adapter in a one-column grid.
     */
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    private BasketballSeason currentSeason;
    /**
     * Today's schedule entry for the player team; it gives the home and visitor ids for a new
     * game. Null means the team has no game today.
     */
    private GameScore gameScore;
    private BasketballGame currentGame;
    /**
     * Non-null only while the game loop is scheduled; clearGameTimer sets it back to null.
     */
    private Timer gameTimer;
    private GameAdapter adapter;
    private BasketballPersonaEngine personaEngine;
    /**
     * Read in onCreate so that initGameTimer, called from onStart, picks the right interval.
     */
    private boolean isFastGame = false;
    /**
     * The single open timeout dialog, or null; displayTimeoutDialog closes any earlier one before
     * replacing it.
     */
    private Dialog timeoutDialog;

    @Override
    int getLayoutId() {
        return R.layout.activity_game;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reports the create time to Firebase Performance's start trace under this class name.
        AppStartTrace.setLauncherActivityOnCreateTime(GameActivity.class.getName());

        // Window features can only be requested before a content view is set, so this runs ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        enableTranslucentStatusBar();

        super.onCreate(savedInstanceState);

        initActionBar("");

        this.currentSeason = DataContainer.INSTANCE.getSeason();
        // Null when the player team has no game on the current day.
        this.gameScore = currentSeason.getTodayTeamGameScore(DataContainer.INSTANCE.getPlayerTeamId());

        if (this.gameScore == null) {
            // When finish() is called inside onCreate, Android skips onStart and goes to
            // onDestroy, so onStart never reads the still-null currentGame.
            finish();
        } else {
            this.personaEngine = (BasketballPersonaEngine) DataContainer.INSTANCE.getPersonaEngine(this);
            // An unfinished game saved earlier is resumed here instead of being restarted.
            this.currentGame = DataContainer.INSTANCE.getCurrentGame();
            if (currentGame == null) {
                currentGame = startNewGame();
            }

            // Tints the overlay action bar with the home team color; the drawable is kept so
            // scrolling can change its opacity.
            mActionBarBackgroundDrawable = initCustomTransparentActionBar(currentGame.getHomeTeam().getColorAsInt());

            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new GameAdapter(currentGame, DataContainer.INSTANCE.getPlayerTeamId());

            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // The vertical scroll offset drives the action bar and status bar opacity.
                    onScrollChanged(recyclerView.computeVerticalScrollOffset());
                }
            });

            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            isFastGame = prefs.getBoolean(getString(R.string.pref_fast_game), false);

            // A game saved in the middle of a timeout reopens its dialog, and the countdown
            // continues from the saved remaining time.
            if (currentGame.isInTimeout) {
                displayTimeoutDialog(currentGame.getPlayerTeam(DataContainer.INSTANCE.getPlayerTeamId()));
            }
        }
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(GameActivity.class.getName());

        super.onStart();
        // A game that finished but was never closed is closed at once rather than being ticked
        // again.
        if(currentGame.isFinished()) {
            closingGame();
        } else {
            initGameTimer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The loop stops whenever the screen is not visible; the saved game resumes when onStart
        // schedules a new timer.
        if (gameTimer != null) {
            try {
                clearGameTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The open timeout dialog would leak its window; a recreated screen reopens it from the
        // saved game.
        dismissTimeoutDialog();
        super.onDestroy();
    }

    /**
     * Builds the game from the team ids in today's score entry and saves it right away, so leaving
     * the screen before the first tick still resumes the same game.
     */
    private BasketballGame startNewGame() {
        sendEvent("EVENT_GAME_START");
        BasketTeam homeTeam, visitorTeam;
        homeTeam = currentSeason.getTeamById(gameScore.homeTeamId);
        visitorTeam = currentSeason.getTeamById(gameScore.visitorTeamId);

        BasketballGame game = new BasketballGame(homeTeam, visitorTeam);

        DataContainer.INSTANCE.saveCurrentGame(game);

        addNewGamePersonaMessage(game, gameScore);
        return game;
    }

    private void playCurrentTurn() {
        // Runs on the UI thread, from a timer tick. The game is saved after every action, so an
        // interrupted game resumes from the last action played.
        currentGame.playNextAction();

        DataContainer.INSTANCE.saveCurrentGame(currentGame);

        // The adapter refresh and closing touch views; runOnUiThread runs them at once here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();

                // Game Over
                if(currentGame.isFinished()) {
                    lockCurrentOrientation();
                    closingGame();
                }
            }
        });
    }

    /**
     * Order matters here. The timer is cleared first so no further tick plays or saves. The final
     * score is built from the finished game before the season applies it. The season is saved and
     * the current game cleared before the details screen opens, so the finished game is not
     * resumed on a later visit.
     */
    private void closingGame() {
        sendEvent("EVENT_GAME_GAME_END");
        clearGameTimer();

        unlockAchievements();

        // Game is over
        GameScore gameScore = new GameScore();
        gameScore.initFromGame(currentGame);

        String playerTeamId = DataContainer.INSTANCE.getPlayerTeamId();
        BasketTeam playerTeam = currentSeason.getTeamById(playerTeamId);

        addPersonaMessages(gameScore);
        addBillyArticle(gameScore);

        // Applies the game to team records using the player team's coaching style.
        currentSeason.updateTeamsFromGame(currentGame, playerTeam.getId(), playerTeam.getCoachingStyle());
        currentSeason.updateGameScoreForTeamAndDay(gameScore);
        currentSeason.prepareToFinishDay();

        // The bonus depends on whether the player team won; it is computed before the season is
        // saved.
        double bonusMoney = currentSeason.getMoneyGetAfterGame(currentGame, currentGame.getWinnerTeam().getId().equals(playerTeamId));

        DataContainer.INSTANCE.saveSeason(currentSeason);
        // Clearing the saved game means the next visit does not resume this one.
        DataContainer.INSTANCE.saveCurrentGame(null);

        // Opens the details for the player team's entry on the current game day, which was just
        // updated, together with the bonus.
        seeGamescoreDetails(currentSeason.getCurrentGameDay(), currentSeason.getCurrentGameDay().getGameScoreByTeamId(playerTeamId), bonusMoney);
        finish();
    }

    /**
     * Queues achievement unlocks from the finished game and season state, then saves them once at
     * the end.
     */
    private void unlockAchievements() {
        BasketTeam playerTeam = currentGame.getPlayerTeam(DataContainer.INSTANCE.getPlayerTeamId());

        DataContainer.INSTANCE.unlockAchievement(getString(R.string.achievement_its_basketball_time));

        // Road win: the player team is the visitor and the visitor won.
        if (currentGame.getVisitorTeam().getId().equals(DataContainer.INSTANCE.getPlayerTeamId()) && currentGame.getWinnerTeam().getId().equals(currentGame.getVisitorTeam().getId())) {
            DataContainer.INSTANCE.unlockAchievement(getString(R.string.achievement_on_the_road_again));
        }

        if (currentGame.getWinnerTeam().getId().equals(playerTeam.getId())) {
            // The margin comparisons are strict. A 95–80 win (15 points) unlocks only the first
            // achievement, a 102–80 win (22 points) unlocks both, and a 10-point win unlocks
            // neither.
            int diff = (currentGame.getWinnerScore() - currentGame.getLoserScore());
            if (diff > 10) {
                DataContainer.INSTANCE.unlockAchievement(getString(R.string.achievement_what_a_game));

                if (diff > 20) {
                    DataContainer.INSTANCE.unlockAchievement(getString(R.string.achievement_epic_win));
                }
            }
        }

        // Integer division: an 82-day season matches on day 41, and an 81-day season matches on
        // day 40.
        if (currentSeason.getCurrentDay() == (currentSeason.getDaysInSeason() / 2)) {
            DataContainer.INSTANCE.unlockAchievement(getString(R.string.achievement_season_break));
        }

        double fans = playerTeam.getPopularity();

        // The popularity thresholds are inclusive, so a popularity of exactly 10 or exactly 50
        // counts.
        if (fans >= 10) {
            DataContainer.INSTANCE.unlockAchievement(getString(R.string.achievement_love_from_the_bleachers));

            if (fans >= 50) {
                DataContainer.INSTANCE.unlockAchievement(getString(R.string.achievement_celebritys_coming));
            }
        }

        // Every starter must be rated 80 or higher; one lower rating clears the flag. An empty
        // starter list leaves the flag true.
        boolean isMurderersRow = true;
        for (BasketballPlayer player : playerTeam.getStarters()) {
            if (player.getPlayerRating() < 80) {
                isMurderersRow = false;
            }
        }
        if (isMurderersRow) {
            DataContainer.INSTANCE.unlockAchievement(getString(R.string.achievement_murderers_row));
        }

        // Persists the unlocks queued above in one call.
        DataContainer.INSTANCE.saveAchievementsToUnlock();
    }

    /**
     * Schedules the loop on a java.util.Timer thread; each tick only posts work to the UI thread.
     * With fixed-rate scheduling, a delayed timer runs missed ticks in quick succession to catch
     * up.
     */
    private void initGameTimer() {
        final int interval = isFastGame ? GAMELOOP_INTERVAL_FAST : GAMELOOP_INTERVAL;
        gameTimer = new Timer();
        // First tick after 250 ms, then at a fixed rate. Each tick is played on the UI thread, so
        // the game never changes while the screen lays it out or a timeout swap changes the
        // lineup. The catch keeps one failed tick from crashing the screen or stopping the loop.
        gameTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A tick queued before the timer was cleared, as by the closing tick, is
                        // dropped, so a finished game is neither saved nor closed again.
                        if (gameTimer == null) {
                            return;
                        }
                        try {
                            updateGameLoop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 250L, interval);
    }

    /**
     * Plays one action outside a timeout. During a timeout it counts down instead. For example,
     * 1200 ms remaining becomes 700, then 200, then -300, so the timeout ends on the third tick,
     * which clears the flag and closes the dialog.
     */
    private void updateGameLoop() {
        if (!currentGame.isInTimeout) {
            playCurrentTurn();
        } else {
            currentGame.remainingTimeInTimeout -= TIMER_REFRESH_RATE;
            if (currentGame.remainingTimeInTimeout <= 0) {
                currentGame.isInTimeout = false;
                // The TimerTask is used only as a Runnable; since this already runs on the UI
                // thread, runOnUiThread executes it immediately.
                runOnUiThread(new TimerTask() {
                    @Override
                    public void run() {
                        dismissTimeoutDialog();
                    }
                });
            }

            // When the dialog was just dismissed, timeoutDialog is already null, so the negative
            // remaining time is never shown.
            updateTimeoutLabelInDialog();
        }
    }

    /**
     * Can be called repeatedly. Cancel stops further ticks, purge drops the cancelled task from
     * the queue, and the null value is the signal that queued ticks check.
     */
    private void clearGameTimer() {
        if (gameTimer != null) {
            try {
                gameTimer.cancel();
                gameTimer.purge();
                gameTimer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts a timeout only if the player team may still call one and none is running. The game is
     * saved with the timeout state before the dialog opens, so a restart restores the dialog.
     */
    public void onTimeoutClick() {
        BasketTeam playerTeam = currentGame.getPlayerTeam(DataContainer.INSTANCE.getPlayerTeamId());

        if (currentGame.canTeamAskForTimeout(playerTeam) && !currentGame.isInTimeout) {
            currentGame.onTimeoutCalled(playerTeam);
            DataContainer.INSTANCE.saveCurrentGame(currentGame);
            displayTimeoutDialog(playerTeam);
        }
    }

    private void displayTimeoutDialog(final BasketTeam playerTeam) {
        // Keeps at most one timeout dialog referenced and on screen.
        dismissTimeoutDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_timeout, null);

        ArrayAdapter<String> coachingStylesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.coaching_styles));
        coachingStylesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner)dialogView.findViewById(R.id.coachingStylesSpinner)).setAdapter(coachingStylesAdapter);
        ((Spinner)dialogView.findViewById(R.id.coachingStylesSpinner)).setSelection(playerTeam.getCoachingStyle());

        // Starter rows are drawn into this container and rebuilt after each swap.
        final ViewGroup playersContainer = (ViewGroup) dialogView.findViewById(R.id.playersContainer);
        addPlayersToTimeoutDialog(playerTeam, playersContainer);

        builder.setView(dialogView).setCancelable(true);
        timeoutDialog = builder.create();

        dialogView.findViewById(R.id.validateCoachingButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is read before dismissing; validateTimeout then applies it.
                int coachingStyleIndex = ((Spinner)dialogView.findViewById(R.id.coachingStylesSpinner)).getSelectedItemPosition();
                timeoutDialog.dismiss();
                validateTimeout(coachingStyleIndex);
            }
        });
        // Any dismissal ends the timeout and lets the loop resume playing. This covers the
        // validate button, a back or outside cancel (the dialog is cancelable), and the countdown
        // reaching zero.
        timeoutDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                currentGame.isInTimeout = false;
            }
        });
        timeoutDialog.show();
    }

    private void dismissTimeoutDialog() {
        if (timeoutDialog != null) {
            try {
                timeoutDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            timeoutDialog = null;
        }
    }

    @UiThread
    protected void updateTimeoutLabelInDialog() {
        if (currentGame != null) {
            runOnUiThread(new TimerTask() {
                @Override
                public void run() {
                    if (timeoutDialog != null) {
                        ((TextView)timeoutDialog.findViewById(R.id.timeoutTimeLabel)).setText(String.format(Locale.US, "%.1f", (float)currentGame.remainingTimeInTimeout / 1000));
                    }
                }
            });
        }
    }

    /**
     * Clears and rebuilds one row per current starter. Tapping a row opens the replacement dialog,
     * and a long press opens player details.
     */
    private void addPlayersToTimeoutDialog(final BasketTeam playerTeam, final ViewGroup playersContainer) {
        playersContainer.removeAllViews();

        String[] positions = getResources().getStringArray(R.array.player_positions_acronyms);

        for (final BasketballPlayer player : playerTeam.getStarters()) {
            View playerView = View.inflate(this, R.layout.item_lineup_player, null);
            // Both energy and morale are colored with the energy-level helper.
            playerView.findViewById(R.id.energyIndicator).setBackgroundColor(getResources().getColor(BasketballGameHelper.getEnergyLevelColor(player.getEnergy())));
            playerView.findViewById(R.id.moraleIndicator).setBackgroundColor(getResources().getColor(BasketballGameHelper.getEnergyLevelColor(player.getMorale())));

            ((TextView) playerView.findViewById(R.id.playersPts)).setText(String.format(Locale.US, "%.1f", player.getSeasonPtsPerGame()));
            ((TextView) playerView.findViewById(R.id.playerRebounds)).setText(String.format(Locale.US, "%.1f", player.getSeasonReboundsPerGame()));
            ((TextView) playerView.findViewById(R.id.playerAssists)).setText(String.format(Locale.US, "%.1f", player.getSeasonAssistsPerGame()));
            ((TextView) playerView.findViewById(R.id.playerRating)).setText(String.format(Locale.US, "%d", player.getPlayerRating()));
            ((TextView) playerView.findViewById(R.id.playerName)).setText(getString(R.string.timeout_benchplayer_formatter, player.getName(), positions[player.getPosition()]));

            // Per-team stats are keyed by player id. A starter with no stats yet in this game
            // falls back to a success level of 0.
            GameStats gameStats = currentGame.getTeamStats(playerTeam).get(player.getId());
            int success = 0;
            if (gameStats != null) {
                success = gameStats.getGameSuccess();
            }

            int res = BasketballGameHelper.getGameSuccessDrawable(success);

            ((ImageView) playerView.findViewById(R.id.playerIcon)).setImageResource(res);
            playerView.findViewById(R.id.playerIcon).setVisibility(View.VISIBLE);
            playerView.findViewById(R.id.playerPosition).setVisibility(View.GONE);

            playersContainer.addView(playerView);
            // The layout params are set after addView, so they replace whatever addView assigned.
            playerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            playerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameActivity.this.onTimeoutPlayerClick(playersContainer, playerTeam, player);
                }
            });
            playerView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    GameActivity.this.seePlayerDetails(playerTeam, player);
                    return true;
                }
            });
        }
    }

    /**
     * Builds the bench names in the same order as listPlayersOnBench, so a spinner position maps
     * straight back to a list index.
     */
    private void onTimeoutPlayerClick(final ViewGroup playersContainer, final BasketTeam playerTeam, final BasketballPlayer player) {
        final List<BasketballPlayer> listPlayersOnBench = playerTeam.getPlayersOnBench();
        String[] playersOnBench = new String[listPlayersOnBench.size()];
        BasketballPlayer firstPlayer = null, secondPlayer = null;
        int i = 0;

        String[] positions = getResources().getStringArray(R.array.player_positions_acronyms);

        for(BasketballPlayer playerOnBench : listPlayersOnBench) {
            playersOnBench[i] = getString(R.string.timeout_benchplayer_formatter_rating, playerOnBench.getName(), positions[playerOnBench.getPosition()], playerOnBench.getPlayerRating());
            i++;

            // The first two bench players at the same position as the starter, in bench order,
            // become suggestion cards; any further matches appear only in the spinner.
            if (player.getPosition() == playerOnBench.getPosition()) {
                if (firstPlayer == null) {
                    firstPlayer = playerOnBench;
                } else {
                    if (secondPlayer == null) {
                        secondPlayer = playerOnBench;
                    }
                }
            }
        }

        View dialogView = View.inflate(this, R.layout.dialog_timeout_replace_player, null);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, playersOnBench);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final Spinner suggestionsSpinner = (Spinner) dialogView.findViewById(R.id.suggestionsSpinner);
        suggestionsSpinner.setAdapter(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.timeout_replace_player, player.getName()))
                .setPositiveButton(R.string.validate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Swaps in the bench player at the spinner's selected index.
                        BasketballPlayer playerToCome = listPlayersOnBench.get(suggestionsSpinner.getSelectedItemPosition());
                        GameActivity.this.onTimeoutReplacePlayer(playersContainer, playerToCome, playerTeam, player);
                    }
                }).setView(dialogView);

        final AlertDialog dialog = builder.create();
        // The dialog is shown first; its suggestion cards are filled in and wired afterwards.
        dialog.show();

        // With no bench player at the same position, the label, header and both suggestion cards
        // are hidden, leaving only the spinner.
        if (firstPlayer != null) {
            ((TextView)dialogView.findViewById(R.id.suggestionsLabel)).setText(getString(R.string.fielding_suggestions, player.getName()));
            inflateTimeoutPlayerCard(firstPlayer, dialogView.findViewById(R.id.suggestionPlayerCard), playerTeam);
            final BasketballPlayer finalFirstPlayer = firstPlayer;
            dialogView.findViewById(R.id.suggestionPlayerCard).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameActivity.this.onTimeoutReplacePlayer(playersContainer, finalFirstPlayer, playerTeam, player);
                    // A card tap swaps the player and closes the replacement dialog; the timeout
                    // dialog stays open with its rebuilt rows.
                    dialog.dismiss();
                }
            });
            if (secondPlayer != null) {
                inflateTimeoutPlayerCard(secondPlayer, dialogView.findViewById(R.id.suggestionSecondPlayerCard), playerTeam);
                final BasketballPlayer finalSecondPlayer = secondPlayer;
                dialogView.findViewById(R.id.suggestionSecondPlayerCard).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GameActivity.this.onTimeoutReplacePlayer(playersContainer, finalSecondPlayer, playerTeam, player);
                        dialog.dismiss();
                    }
                });
            } else {
                dialogView.findViewById(R.id.suggestionSecondPlayerCard).setVisibility(View.GONE);
            }
        } else {
            dialogView.findViewById(R.id.suggestionsLabel).setVisibility(View.GONE);
            dialogView.findViewById(R.id.lineupSuggestionsHeader).setVisibility(View.GONE);
            dialogView.findViewById(R.id.suggestionPlayerCard).setVisibility(View.GONE);
            dialogView.findViewById(R.id.suggestionSecondPlayerCard).setVisibility(View.GONE);
        }
    }

    /**
     * Fills a suggestion card with the player's name, game success icon and season averages. The
     * energy, morale and position views are hidden, and the card is tagged with the player id.
     */
    private void inflateTimeoutPlayerCard(final BasketballPlayer player, final View view, final BasketTeam playerTeam) {
        view.setTag(player.getId());

        view.findViewById(R.id.energyIndicator).setVisibility(View.GONE);
        view.findViewById(R.id.moraleIndicator).setVisibility(View.GONE);
        view.findViewById(R.id.playerPosition).setVisibility(View.GONE);

        ((TextView)view.findViewById(R.id.playerName)).setText(player.getName());

        GameStats gameStats = currentGame.getTeamStats(playerTeam).get(player.getId());
        int success = 0;
        if (gameStats != null) {
            success = gameStats.getGameSuccess();
        }

        int res = BasketballGameHelper.getGameSuccessDrawable(success);

        ((ImageView)view.findViewById(R.id.playerIcon)).setImageResource(res);

        view.findViewById(R.id.playerIcon).setVisibility(View.VISIBLE);

        ((TextView)view.findViewById(R.id.playersPts)).setText(String.format(Locale.US, "%.1f", player.getSeasonPtsPerGame()));
        ((TextView)view.findViewById(R.id.playerRebounds)).setText(String.format(Locale.US, "%.1f", player.getSeasonReboundsPerGame()));
        ((TextView)view.findViewById(R.id.playerAssists)).setText(String.format(Locale.US, "%.1f", player.getSeasonAssistsPerGame()));
        ((TextView)view.findViewById(R.id.playerRating)).setText(String.format(Locale.US, "%d", player.getPlayerRating()));

        // The long press is consumed with no action, so it triggers nothing else.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    /**
     * Swaps the players in the game, saves the game, and rebuilds the starter rows so the incoming
     * player appears in the timeout dialog.
     */
    private void onTimeoutReplacePlayer(ViewGroup playersContainer, BasketballPlayer playerOnBench, BasketTeam playerTeam, BasketballPlayer playerToReplace) {
        currentGame.swapPlayers(playerTeam, playerToReplace, playerOnBench);
        DataContainer.INSTANCE.saveCurrentGame(currentGame);
        addPlayersToTimeoutDialog(playerTeam, playersContainer);
    }

    /**
     * Ends the timeout even if time remains, applies the chosen coaching style to the player team,
     * and refreshes the list.
     */
    private void validateTimeout(int coachingStyleIndex) {
        currentGame.isInTimeout = false;

        currentGame.getPlayerTeam(DataContainer.INSTANCE.getPlayerTeamId()).setCoachingStyle(coachingStyleIndex);
        adapter.notifyDataSetChanged();
    }

    private void addPersonaMessages(GameScore gameScore) {
        // Passes both teams, the playoff flag and the player team id to the persona engine.
        personaEngine.generateMessagesForGame(this, gameScore, currentGame.getHomeTeam(), currentGame.getVisitorTeam(), currentSeason.isInPlayoffs(), DataContainer.INSTANCE.getPlayerTeamId());
    }

    private void addNewGamePersonaMessage(BasketballGame game, GameScore gameScore) {
    }

    private void addBillyArticle(GameScore gameScore) {
        // Runs only when the Billy feature flag is on; a randomly chosen reporter writes the
        // article about the winner and loser.
        if (FeaturesUmpire.ENABLED_BILLY) {
            BasketballBillyEngine billyEngine = (BasketballBillyEngine) DataContainer.INSTANCE.getBillyEngine(this);
            personaEngine.addBillyArticle(this, billyEngine, personaEngine.getRandomReporter(), gameScore, currentGame.getWinnerTeam(), currentGame.getLoserTeam());
        }
    }

    private void onScrollChanged(int y) {
        // Opacity is the scroll offset divided by 1.5, clamped to 0–255. An offset of 300 gives
        // 200, 600 gives 400 clamped to 255, and full opacity is reached at 383.
        int opacity = (int) (y / 1.5);

        if (opacity > 255) {
            opacity = 255;
        } else {
            if (opacity < 0) {
                opacity = 0;
            }
        }

        setActionBarDrawableOpacity(mActionBarBackgroundDrawable, opacity);
        // The status bar follows the action bar drawable's current color.
        setStatusBarColor(mActionBarBackgroundDrawable.getColor());
    }

    @Override
    protected void onResume() {
        // Reports the resume time to the same start trace.
        AppStartTrace.setLauncherActivityOnResumeTime(GameActivity.class.getName());
        super.onResume();
    }
}
