/*
 * Runs a two-round draft in which every team in the season picks one player per round from a pool
 * of generated prospects. generateDraftPlayers loads or creates the pool on a worker thread and
 * hands it to the adapter. The hint click waits for that task, then playDraft walks the teams in
 * order. Computer teams pick through generatePickForTeam, while the user's team pauses the loop
 * until a pick is confirmed in the scout-report dialog. Every pick goes through draftPlayer, which
 * records it, removes it from the adapter, advances the index and re-enters playDraft. After round
 * two, finishDraft adds the picks to their teams, saves the season and deletes the saved pool.
 */
package com.jalnotor.basketball.android.next.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.adapters.DraftAdapter;
import com.jalnotor.basketball.android.next.game.SportsGenerator;
import com.jalnotor.basketball.android.next.game.StatsEngine;
import com.jalnotor.basketball.android.next.game.persona.BasketballPersonaEngine;
import com.jalnotor.basketball.android.next.interfaces.IDraftListener;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.realm.RealmGuardian;
import com.jalnotor.basketball.android.next.tools.StringUtils;
import com.jalnotor.basketball.android.next.tools.UIHelper;
import com.jalnotor.cyengine.models.SportsPlayer;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.metrics.AppStartTrace;

import io.paperdb.Paper;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class DraftActivity extends SportsActivity implements IDraftListener {

    /**
     * Paper key for the persisted player pool, so reopening the draft reuses the same prospects
     * until finishDraft deletes it.
     */
    private static final String PREFS_DRAFT_PLAYERS = "PREFS_DRAFT_PLAYERS";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.draftTitle)
    TextView draftTitle;
    @BindView(R.id.draftHintImage)
    ImageView draftHintImage;
    @BindView(R.id.draftHint)
    TextView draftHint;
    @BindView(R.id.loadingScreen)
    View loadingScreen;
    @BindView(R.id.loadingText)
    TextView loadingText;
    @BindView(R.id.loadingImage)
    ImageView loadingImage;

    /**
     * Scout-report ratings by player id, so each player's rating is computed once per activity and
     * later clicks reuse it.
     */
    private ArrayMap<String, Integer> mapPlayerIdAndRating = new ArrayMap<>();
    private DraftAdapter adapter;
    /**
     * Pick order used in both rounds, built in onCreate by ascending win percentage.
     */
    private List<BasketTeam> listSortedTeams;
    /**
     * Picks collected per team id during the draft; they reach the season only in finishDraft.
     */
    private ArrayMap<String, List<BasketballPlayer>> mapTeamIdDraftedPlayers = new ArrayMap<>();
    /**
     * Background load of the player pool; its continuation creates the adapter, and picks read the
     * adapter, so the first pick must wait for this task.
     */
    private Task<Object> draftPlayersTask;

    /**
     * Round number, starting at 1; playDraft moves to round 2 once, and finishes the draft when
     * the count passes 2.
     */
    private int currentTurn = 1;
    /**
     * Index in listSortedTeams of the team whose pick is due; reset to 0 when round 2 starts.
     */
    private int pickingTeamIndex = 0;

    @Override
    int getLayoutId() {
        return R.layout.activity_draft;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities.DraftActivity");

        super.onCreate(savedInstanceState);

        // An orientation change would recreate the activity and drop the in-memory picks and turn
        // counters, so rotation stays locked until onDestroy.
        lockCurrentOrientation();

        initActionBar(R.string.draft_title);

        recyclerView.setNestedScrollingEnabled(false);

        // Hint image starts invisible and 100 px lower so the animation below can fade and slide
        // it into place.
        draftHintImage.setAlpha(0f);
        draftHintImage.setTranslationY(100f);

        draftHint.setText(Html.fromHtml(getString(R.string.draft_hint)));

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        // Starts loading the pool now so it runs while the user is still reading the hint.
        generateDraftPlayers();

        draftHintImage.animate().alpha(1f).translationY(0f).setInterpolator(new OvershootInterpolator()).setStartDelay(200).setDuration(300);

        final BasketballSeason season = DataContainer.INSTANCE.getSeason();
        listSortedTeams = new ArrayList<>(season.getListTeams());
        // Ascending order puts the worst record first: teams at 0.30 and 0.55 pick in that order
        // in each round.
        Collections.sort(listSortedTeams, new Comparator<BasketTeam>() {
            @Override
            public int compare(BasketTeam o1, BasketTeam o2) {
                return Double.compare(season.getTeamStatsById(o1.getId()).getPercentage(), season.getTeamStatsById(o2.getId()).getPercentage());
            }
        });

        sendEvent("EVENT_DRAFT");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the orientation locked in onCreate.
        unlockForcedOrientation();
    }

    /**
     * Clic on the draft hint. Start the draft for the first team.
     */
    @OnClick(R.id.draftHint)
    void onDraftHintClick() {
        draftHint.setVisibility(View.GONE);
        draftHintImage.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        updateDraftTurnLabel();

        // The loading screen covers the list during computer picks; only playDraft hides it, when
        // the user's team is up.
        showLoadingScreen();

        // The picks read the adapter, so the draft starts once the player pool has filled it.
        draftPlayersTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                playDraft();
            }
        });
    }

    /**
     * On clic on a player : display the scout report with the player rating
     *
     * @param abstractPlayer Clicked player
     */
    @Override
    public void onPlayerClick(SportsPlayer abstractPlayer) {
        int playerRating;

        if (!mapPlayerIdAndRating.containsKey(abstractPlayer.getId())) {
            playerRating = StatsEngine.getScoutReportRating(abstractPlayer);
            mapPlayerIdAndRating.put(abstractPlayer.getId(), playerRating);
        } else {
            playerRating = mapPlayerIdAndRating.get(abstractPlayer.getId());
        }

        displayDraftDialog((BasketballPlayer) abstractPlayer, playerRating);
    }

    /**
     * Called at the beginning of each team selection.
     * If there is no more team to make a pick, either finish the draft or go for the next turn
     * If it is the player team, it wait for him to select, else, it generate an automatic pick
     */
    private void playDraft() {
        // Index past the last team means every team has picked this round.
        if (pickingTeamIndex >= listSortedTeams.size()) {
            currentTurn++;
            updateDraftTurnLabel();

            // Only two rounds: after round 1 the index resets and round 2 starts; after round 2
            // currentTurn is 3 and the draft ends.
            if (currentTurn == 2) {
                pickingTeamIndex = 0;
                playDraft();
            } else {
                finishDraft();
            }
        } else {
            final BasketTeam currentTeam = listSortedTeams.get(pickingTeamIndex);
            // For the user's team the loop stops here; it resumes when onDraftPlayerClick calls
            // draftPlayer.
            if (currentTeam.getId().equals(DataContainer.INSTANCE.getPlayerTeamId())) {
                hideLoadingScreen();
                UIHelper.toast(this, getString(R.string.draft_pick_hint));
            } else {
                generatePickForTeam(currentTeam);
            }
        }
    }

    /**
     * End the draft session, add the drafted players to their teams and save the season
     */
    private void finishDraft() {
        // Runs on a worker thread because it writes to Realm and saves the whole season.
        Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                BasketballSeason season = DataContainer.INSTANCE.getSeason();
                // The Realm instance is opened and closed on this same worker thread, around the
                // draft messages it is used for.
                Realm realm = RealmGuardian.getRealm();
                List<String> listPositionAcronyms = Arrays.asList(getResources().getStringArray(R.array.batter_positions_acronyms));

                // Teams that made no pick are not keys in the map, so their rosters stay
                // untouched.
                for (String teamId : mapTeamIdDraftedPlayers.keySet()) {
                    BasketTeam team = season.getTeamById(teamId);
                    boolean isPlayerTeam = teamId.equals(DataContainer.INSTANCE.getPlayerTeamId());
                    for (BasketballPlayer player : mapTeamIdDraftedPlayers.get(teamId)) {
                        team.addNewPlayer(player);

                        // Draft messages are created only for players joining the user's team.
                        if (isPlayerTeam) {
                            String playerPosition = SportsGenerator.getPlayerPositionLabel(DraftActivity.this, player, listPositionAcronyms);
                            ((BasketballPersonaEngine) DataContainer.INSTANCE.getPersonaEngine(DraftActivity.this)).addDraftMessage(DraftActivity.this, realm, player, team, playerPosition);
                        }
                    }
                }

                realm.close();

                // The flag is set before saving, so the saved season records that its draft is
                // done.
                season.setHasDraftedPlayers(true);
                DataContainer.INSTANCE.saveCurrentSeason();

                // With the saved pool removed, the next draft generates a new set of 45 players.
                Paper.book().delete(PREFS_DRAFT_PLAYERS);

                return null;
            }
        }).continueWith(TaskExecutors.MAIN_THREAD, new Continuation<Void, Object>() {
            @Override
            public Object then(@NonNull Task<Void> task) throws Exception {
                // continueWith runs once the save task completes, whether or not it threw, so the
                // toast and finish happen in both cases.
                UIHelper.toast(DraftActivity.this, getString(R.string.draft_finish));
                finish();
                return null;
            }
        });
    }

    /**
     * Display a small loading animation, while a team pick is calculated
     *
     * @param team Team that is performing the pick
     */
    private void generatePickForTeam(final BasketTeam team) {
        loadingText.setText(getString(R.string.draft_loading_text, team.getTeamCompleteName(this)));
        loadingImage.setAlpha(0f);
        // team.getLogo() is an index into the app's logo resource array.
        final int logoResId = DataContainer.INSTANCE.getListTeamLogos()[team.getLogo()];
        loadingImage.setImageResource(logoResId);
        // MULTIPLY tints the logo with the team colour.
        loadingImage.setColorFilter(team.getColorAsInt(), PorterDuff.Mode.MULTIPLY);
        loadingImage.animate().alpha(1f).setInterpolator(new AccelerateInterpolator()).setDuration(300);

        Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<BasketballPlayer>() {
            @Override
            public BasketballPlayer call() throws Exception {
                // The choice is made off the main thread; the 600 ms sleep keeps the team's
                // loading screen on view before the pick lands.
                BasketballPlayer player = choosePlayerToDraft(team);
                Thread.sleep(600);
                return player;
            }
        }).continueWith(TaskExecutors.MAIN_THREAD, new Continuation<BasketballPlayer, Object>() {
            @Override
            public Object then(@NonNull Task<BasketballPlayer> task) throws Exception {
                // draftPlayer re-enters playDraft, so computer picks chain one after another until
                // the user's team is reached or the round ends.
                BasketballPlayer player = task.getResult();
                draftPlayer(team.getId(), player);
                return null;
            }
        });
    }

    /**
     * Choose a player for a team pick. First get the weakest position for the team.
     * Then find the best player at his position (or the best player overall if no player with the right skills)
     *
     * @param team Team to choose the player
     * @return Chosen player
     */
    @WorkerThread
    private BasketballPlayer choosePlayerToDraft(BasketTeam team) {
        // Position code compared below with each player's preferred position.
        int weakestPositionPlayer = StatsEngine.getWeakestPositionPlayer(team);
        int ratingBestPlayerAtPosition = 0;
        int bestPlayerOverallRating = 0;
        BasketballPlayer bestPlayerAtPosition = null;
        BasketballPlayer bestPlayerOverall = null;
        // Reads the adapter built by generateDraftPlayers. The adapter is only assigned once that
        // background load completes, which onDraftHintClick waits for before the first pick.
        List<BasketballPlayer> listPlayers = adapter.getListPlayers();

        // One pass tracks two maxima; strict comparison keeps the earlier player on ties. Example:
        // weakest position is guard, pool has a guard rated 3 and a center rated 5, so the guard
        // is returned although the center rates higher.
        for (BasketballPlayer basketPlayer : listPlayers) {
            int playerRating = StatsEngine.getScoutReportRating(basketPlayer);
            if (playerRating > bestPlayerOverallRating) {
                bestPlayerOverallRating = playerRating;
                bestPlayerOverall = basketPlayer;
            }

            if (basketPlayer.getPreferedPosition() == weakestPositionPlayer
                    && playerRating > ratingBestPlayerAtPosition) {
                ratingBestPlayerAtPosition = playerRating;
                bestPlayerAtPosition = basketPlayer;
            }
        }

        // Falls back to the best overall player only when no one in the pool prefers the weakest
        // position.
        return bestPlayerAtPosition == null ? bestPlayerOverall : bestPlayerAtPosition;
    }

    /**
     * Generate a list of 45 players to draft.
     * If a list is saved with Paper, use it
     */
    private void generateDraftPlayers() {
        draftPlayersTask = Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<List<BasketballPlayer>>() {
            @Override
            public List<BasketballPlayer> call() throws Exception {
                List<BasketballPlayer> list = null;
                // A saved pool from an earlier, unfinished visit is reused so the prospects stay
                // the same.
                if (Paper.book().exist(PREFS_DRAFT_PLAYERS)) {
                    list = Paper.book().read(PREFS_DRAFT_PLAYERS, null);
                }

                // Also covers a key that exists but reads back as null.
                if (list == null) {
                    int playersCount = 45;
                    list = SportsGenerator.generateListPlayers(DraftActivity.this, playersCount, 0);
                }

                // Written back every time, so a newly generated pool is saved from the first visit
                // onward.
                Paper.book().write(PREFS_DRAFT_PLAYERS, list);
                return list;
            }
        }).continueWith(TaskExecutors.MAIN_THREAD, new Continuation<List<BasketballPlayer>, Object>() {
            @Override
            public Object then(@NonNull Task<List<BasketballPlayer>> task) throws Exception {
                // Runs on the main thread; the adapter field is assigned only here.
                inflateRecyclerView(task.getResult());
                return null;
            }
        });
    }

    /**
     * Init and add the draft adapter to the list
     *
     * @param listPlayers Players to draft
     */
    @UiThread
    private void inflateRecyclerView(List<BasketballPlayer> listPlayers) {
        adapter = new DraftAdapter(this, this, listPlayers);
        recyclerView.setAdapter(adapter);
    }

    private void displayDraftDialog(final BasketballPlayer player, int playerRating) {
        final String[] arrayScoutReports = getResources().getStringArray(R.array.scout_report_description);
        // Rating is a 1-based index into the descriptions: rating 1 selects the first entry, so
        // ratings must lie between 1 and the array length.
        final String scoutReport = arrayScoutReports[playerRating - 1];

        final View dialogView = View.inflate(this, R.layout.dialog_scout_report, null);
        ((TextView) dialogView.findViewById(R.id.scoutReport)).setText(String.format(Locale.US, scoutReport, player.getName()));
        ((ImageView) dialogView.findViewById(R.id.teamImage)).setImageResource(R.drawable.ic_draft);
        // Clears the image background set by the layout.
        dialogView.findViewById(R.id.teamImage).setBackgroundResource(0);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.draft, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onDraftPlayerClick(player);
            }
        });
        // A null listener means Cancel only dismisses the dialog and the user's turn stays open.
        builder.setNegativeButton(getString(R.string.draft_cancel), null);
        builder.create().show();
    }

    /**
     * Called when the player click on a player to draft.
     * Show a loading animation, draft the player and start the next draft turn.
     *
     * @param player Drafted player
     */
    private void onDraftPlayerClick(BasketballPlayer player) {
        // Covers the list while the computer teams after the user make their picks.
        showLoadingScreen();

        draftPlayer(DataContainer.INSTANCE.getPlayerTeamId(), player);
        // draftPlayer has already started the next pick by the time this toast appears.
        UIHelper.toast(this, getString(R.string.draft_success, player.getName()));
    }

    /**
     * Add a player to the drafted player map, remove it from the remaining player list and start the next draft turn
     *
     * @param teamId Team id of the drafter
     * @param player Drafted player
     */
    private void draftPlayer(String teamId, BasketballPlayer player) {
        // A team's list is created on its first pick.
        if (!mapTeamIdDraftedPlayers.containsKey(teamId)) {
            mapTeamIdDraftedPlayers.put(teamId, new ArrayList<BasketballPlayer>());
        }
        mapTeamIdDraftedPlayers.get(teamId).add(player);

        // Removing the player from the adapter keeps it out of the list later picks read, so no
        // player is drafted twice.
        adapter.removePlayerAfterDraft(player);

        // Moves to the next team; playDraft detects the end of the round from this index.
        pickingTeamIndex++;

        playDraft();
    }

    /**
     * Update the draft turn label to the current turn
     */
    private void updateDraftTurnLabel() {
        // Formats currentTurn with StringUtils.getOrdinalFor into the round title; playDraft also
        // calls this with 3 just before the draft finishes.
        draftTitle.setText(getString(R.string.draft_round, StringUtils.getOrdinalFor(currentTurn)));
    }

    private void showLoadingScreen() {
        loadingScreen.setVisibility(View.VISIBLE);
    }

    private void hideLoadingScreen() {
        loadingScreen.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities.DraftActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities.DraftActivity");
        super.onStart();
    }
}
