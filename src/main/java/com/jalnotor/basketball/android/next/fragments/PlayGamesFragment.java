/*
 * Shows the player's team header and the Google Play Games actions: turning the service on,
 * opening achievements and leaderboards, starting a video recording, and saving or loading the
 * game as snapshots. Actions that need a connection first ask the social engine whether it is
 * connected. If it is not, they connect on a background pool thread and then run the action on the
 * main thread. Save and load start from the engine's picker screens, whose answer comes back
 * through onActivityResult; that method picks a snapshot name and hands off to saveGame or
 * loadGame. Those two do the heavy work on the thread pool, keep the loading screen up meanwhile,
 * and report the outcome with a toast.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.api.social.google.PlayGamesEngine;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.GameSave;
import com.jalnotor.basketball.android.next.tools.UIHelper;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import java.math.BigInteger;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

public class PlayGamesFragment extends DrawerFragment {

    /**
     * Views filled in by the generated binding class when the view is created and set back to null
     * when it unbinds.
     */
    @BindView(R.id.leaderboardsButton) View leaderboardsButton;
    @BindView(R.id.enablePlayGamesButton) View enablePlayGamesButton;
    @BindView(R.id.loadingImage) View loadingImage;
    @BindView(R.id.loadingScreen) View loadingScreen;
    @BindView(R.id.playGamesLayout) View playGamesLayout;
    @BindView(R.id.teamLogo) ImageView teamLogo;
    @BindView(R.id.achievementsButton) View achievementsButton;
    @BindView(R.id.streamingButton) View streamingButton;
    @BindView(R.id.teamName) TextView teamName;
    @BindView(R.id.loadingText) TextView loadingText;
    @BindView(R.id.gameSavesCard) View gameSavesCard;

    /**
     * Loaded in onViewCreated and replayed on the loading image each time startLoading runs.
     */
    private Animation rollingBallAnimation;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_games;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rollingBallAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rolling_ball);

        // The stored enable flag sets the starting state. With Play Games on, all four actions and
        // the save card are shown. Otherwise only the enable button is shown, until
        // onEnablePlayGamesClick switches to the first state.
        if (DataContainer.INSTANCE.hasEnabledPlayGames()) {
            achievementsButton.setVisibility(View.VISIBLE);
            leaderboardsButton.setVisibility(View.VISIBLE);
            streamingButton.setVisibility(View.VISIBLE);
            gameSavesCard.setVisibility(View.VISIBLE);
        } else {
            enablePlayGamesButton.setVisibility(View.VISIBLE);
            achievementsButton.setVisibility(View.GONE);
            leaderboardsButton.setVisibility(View.GONE);
            streamingButton.setVisibility(View.GONE);
            gameSavesCard.setVisibility(View.GONE);
        }

        updateHeaderUi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries an Intent can hold a snapshot choice, so a result without one
        // is dropped.
        if (data != null) {
            handleSaveAndLoading(requestCode, data);
        }
    }

    /**
     * Reads the current season each time it runs, so calling it after a load shows the loaded
     * team.
     */
    private void updateHeaderUi() {
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        BasketTeam playerTeam = season.getTeamById(DataContainer.INSTANCE.getPlayerTeamId());

        teamName.setText(playerTeam.getTeamCompleteName(getContext()));
        // getLogo() is an index into the shared logo resource array; the team colour tints the
        // logo background with a MULTIPLY filter.
        int logo = DataContainer.INSTANCE.getListTeamLogos()[playerTeam.getLogo()];
        teamLogo.setImageResource(logo);
        teamLogo.getBackground().setColorFilter(playerTeam.getColorAsInt(), PorterDuff.Mode.MULTIPLY);
    }

    @OnClick(R.id.enablePlayGamesButton) void onEnablePlayGamesClick() {
        // The flag is stored before the connection starts, so the next onViewCreated shows the
        // actions even if this connect has not finished.
        DataContainer.INSTANCE.enablePlayGames(true);
        getMainActivity().getSocialEngine().connect();

        enablePlayGamesButton.setVisibility(View.GONE);
        achievementsButton.setVisibility(View.VISIBLE);
        leaderboardsButton.setVisibility(View.VISIBLE);
        streamingButton.setVisibility(View.VISIBLE);
        gameSavesCard.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.achievementsButton) void onAchievementsClick() {
        sendEvent("EVENT_ACHIEVEMENTS");
        // When not connected, the screen opens only after a blocking connect on a pool thread.
        // continueWith calls the continuation whatever the outcome of that connect.
        if (!getMainActivity().getSocialEngine().isConnected()) {
            connectInBackground(new Continuation<Void, Object>() {
                @Override
                public Object then(@NonNull Task<Void> task) throws Exception {
                    getMainActivity().getSocialEngine().seeAchievements(getActivity());
                    return null;
                }
            });
        } else {
            getMainActivity().getSocialEngine().seeAchievements(getActivity());
        }
    }

    /**
     * Runs the engine's blockingConnect on AsyncTask's thread pool so the main thread is not held.
     * It then runs the given continuation on the main thread, where it can open Play Games
     * screens, after both a successful and a failed connect.
     */
    private void connectInBackground(Continuation<Void, Object> continuation) {
        Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<Void>() {
            @Override public Void call() throws Exception {
                getMainActivity().getSocialEngine().blockingConnect();
                return null;
            }
        }).continueWith(TaskExecutors.MAIN_THREAD, continuation);
    }

    @OnClick(R.id.leaderboardsButton) void onLeaderboardsClick() {
        sendEvent("EVENT_LEADERBOARDS");
        // Same connect-then-act pattern as onAchievementsClick, ending in the leaderboards screen.
        if (!getMainActivity().getSocialEngine().isConnected()) {
            connectInBackground(new Continuation<Void, Object>() {
                @Override
                public Object then(@NonNull Task<Void> task) throws Exception {
                    getMainActivity().getSocialEngine().seeLeaderboards(getActivity());
                    return null;
                }
            });
        } else {
            getMainActivity().getSocialEngine().seeLeaderboards(getActivity());
        }
    }

    @OnClick(R.id.streamingButton) void onStreamingClick() {
        sendEvent("EVENT_STREAMING");
        // Same connect-then-act pattern, ending in startRecording, which handles its own errors.
        if (!getMainActivity().getSocialEngine().isConnected()) {
            connectInBackground(new Continuation<Void, Object>() {
                @Override
                public Object then(@NonNull Task<Void> task) throws Exception {
                    startRecording();
                    return null;
                }
            });
        } else {
            startRecording();
        }
    }

    private void startRecording() {
        // Any exception from the recording call stops here and is shown as a streaming error
        // toast, so it never reaches the click handler or the continuation.
        try {
            getMainActivity().getSocialEngine().startVideoRecording(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            UIHelper.toast(getContext(), getString(R.string.streaming_error));
        }
    }

    @OnClick(R.id.loadGameButton) void onLoadGameClick() {
        // Opens the engine's snapshot picker; the choice arrives later in onActivityResult with
        // the request code the engine used.
        getMainActivity().getSocialEngine().showLoadGameUi(getActivity());
    }

    @OnClick(R.id.saveGameButton) void onSaveGameClick() {
        getMainActivity().getSocialEngine().showSaveGameUi(getActivity());
    }

    private void handleSaveAndLoading(int requestCode, Intent data) {
        String currentSaveName;
        // The two extras tell the picker's answers apart; an Intent with neither does nothing.
        if (data.hasExtra("com.google.android.gms.games.SNAPSHOT_METADATA")) {
            // An existing snapshot was picked: save into it or load it, depending on the request.
            SnapshotMetadata snapshotMetadata = data.getParcelableExtra("com.google.android.gms.games.SNAPSHOT_METADATA");
            currentSaveName = snapshotMetadata.getUniqueName();

            // Any request code other than save or load leaves the chosen snapshot unused.
            if (requestCode == PlayGamesEngine.REQUEST_SAVE_GAME) {
                saveGame(currentSaveName);
            } else if (requestCode == PlayGamesEngine.REQUEST_LOAD_GAME) {
                loadGame(currentSaveName);
            }
        } else if (data.hasExtra("com.google.android.gms.games.SNAPSHOT_NEW")) {
            // Create a new snapshot named with a unique string
            String unique = new BigInteger(281, new Random()).toString(13);
            // A new snapshot is always saved, whatever the request code. Its name is the fixed
            // prefix plus a random 281-bit number written in base 13.
            currentSaveName = "snapshotTemp-" + unique;
            saveGame(currentSaveName);
        }
    }

    private void loadGame(final String saveName) {
        // The loading screen and the isBlocking flag are set here and undone in the main-thread
        // continuation, which runs whether the background task succeeds or fails.
        startLoading(getString(R.string.gamesave_load_progress));
        isBlocking = true;
        Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<GameSave>() {
            @Override
            public GameSave call() throws Exception {
                // Runs on a pool thread. If the engine returns a null save, DataContainer is left
                // untouched and the task returns null.
                GameSave gameSave = getMainActivity().getSocialEngine().loadGameSave(saveName);

                if (gameSave != null) {
                    // A failure while applying the save is logged to Crashlytics and thrown
                    // again, so the task fails and the load is not reported as done.
                    try {
                        DataContainer.INSTANCE.loadGameSave(gameSave);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        throw e;
                    }
                }

                return gameSave;
            }
        }).continueWith(TaskExecutors.MAIN_THREAD, new Continuation<GameSave, Object>() {
            @Override public Object then(@NonNull Task<GameSave> task) throws Exception {
                stopLoading();
                isBlocking = false;
                // A failed task or no save means no game was loaded.
                UIHelper.toast(getActivity(), getString(task.isSuccessful() && task.getResult() != null
                        ? R.string.gamesave_load_success : R.string.gamesave_load_error));
                // A loaded save can change the player's team, so the header is redrawn after every
                // load attempt, failed ones included.
                updateHeaderUi();
                return null;
            }
        });
    }

    private void saveGame(final String saveName) {
        // Uses the same setup and teardown as loadGame, with the save progress message.
        startLoading(getString(R.string.gamesave_save_loading));
        isBlocking = true;
        Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<Boolean>() {
            @Override public Boolean call() throws Exception {
                // The description stored with the snapshot is built from the player's full team
                // name and the season's current day.
                BasketballSeason season = DataContainer.INSTANCE.getSeason();
                BasketTeam playerTeam = season.getTeamById(DataContainer.INSTANCE.getPlayerTeamId());

                String saveDescription = getString(R.string.gamesave_description,
                        playerTeam.getTeamCompleteName(getContext()),
                        season.getCurrentDay());

                // prepareGameSave builds the data from DataContainer's current state;
                // writeGameSave's Boolean tells whether the snapshot was written and feeds the
                // toast below.
                GameSave gameSave = DataContainer.INSTANCE.prepareGameSave();

                return getMainActivity().getSocialEngine().writeGameSave(saveName, gameSave, saveDescription);
            }
        }).continueWith(TaskExecutors.MAIN_THREAD, new Continuation<Boolean, Object>() {
            @Override
            public Object then(@NonNull Task<Boolean> task) throws Exception {
                stopLoading();
                isBlocking = false;

                // A failed task or a false result means nothing was saved.
                UIHelper.toast(getContext(), getString(task.isSuccessful() && task.getResult()
                        ? R.string.gamesave_save_success : R.string.gamesave_save_error));

                return null;
            }
        });
    }

    // LOADING
    public void stopLoading() {
        // Hides the loading screen after a 500 ms delay on a Timer thread. The hide is posted to
        // the UI thread and skipped if the fragment has been detached by then. The Timer's thread
        // ends after that one run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingScreen.setVisibility(View.GONE);
                        }
                    });
                }
                timer.cancel();
            }
        }, 500);
    }

    /**
     * Shows the loading overlay with the given message and starts the rolling ball animation.
     * saveGame and loadGame pair each call with a later stopLoading.
     */
    public void startLoading(String message) {
        loadingText.setText(message);
        loadingImage.startAnimation(rollingBallAnimation);
        loadingScreen.setVisibility(View.VISIBLE);
    }

}
