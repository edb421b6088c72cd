/*
 * End-of-season screen that shows the player's team, its final standing and win percentage,
 * unlocks season achievements, and offers either keeping the team for another season or starting a
 * new game. onViewCreated reads the season and the player team from DataContainer, then
 * setTeamRank derives the displayed rank and calls unlockAchievements. Either choice hides the
 * options, shows a loading screen, runs the season or game reset on a background pool through
 * Tasks.call, and continues on the main thread to toast and navigate. Both paths share the
 * hasChosen flag.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.LineupActivity;
import com.jalnotor.basketball.android.next.activities.WelcomeActivity;
import com.jalnotor.basketball.android.next.adapters.StandingsAdapter;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.tools.StringUtils;
import com.jalnotor.basketball.android.next.tools.UIHelper;
import com.jalnotor.cyengine.models.SportsTeam;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class EndSeasonFragment extends DrawerFragment {

    @BindView(R.id.endSeasonLabel) TextView endSeasonLabel;
    @BindView(R.id.endSeasonStanding) TextView endSeasonStanding;
    @BindView(R.id.teamLogo) ImageView teamLogo;
    @BindView(R.id.teamName) TextView teamName;

    @BindView(R.id.endSeasonKeepTeam) TextView endSeasonKeepTeam;
    @BindView(R.id.endSeasonNewTeam) TextView endSeasonNewTeam;

    @BindView(R.id.newGameLayout) View newGameLayout;

    @BindView(R.id.loadingScreen) View loadingScreen;
    @BindView(R.id.loadingImage) ImageView loadingImage;
    @BindView(R.id.loadingText) TextView loadingText;

    /**
     * Resolved once in onViewCreated and reused by the rank, lineup and choice handlers.
     */
    private BasketTeam playerTeam;
    /**
     * Loaded in onViewCreated before any click can need it, since startLoading plays it on the
     * ball image.
     */
    private Animation rollingBallAnimation;

    /**
     * Set on the first choice, so the two buttons and repeated taps can start only one background
     * job. Cleared again when keeping the team fails.
     */
    private boolean hasChosen = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_end_season;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rollingBallAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rolling_ball);

        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        playerTeam = season.getTeamById(DataContainer.INSTANCE.getPlayerTeamId());

        endSeasonKeepTeam.setText(Html.fromHtml(getString(R.string.end_season_keep_team)));
        endSeasonNewTeam.setText(Html.fromHtml(getString(R.string.end_season_new_team)));

        int teamLogoRes = DataContainer.INSTANCE.getListTeamLogos()[playerTeam.getLogo()];
        teamLogo.setImageResource(teamLogoRes);
        // The logo background is tinted with the team color in multiply mode, so its shading is
        // kept.
        teamLogo.getBackground().setColorFilter(playerTeam.getColorAsInt(), PorterDuff.Mode.MULTIPLY);
        teamName.setText(playerTeam.getTeamCompleteName(getContext()));

        setTeamRank(season);
        sendEvent("EVENT_END_SEASON");
    }

    @SuppressWarnings("ConstantConditions")
    private void setTeamRank(BasketballSeason season) {
        // Set team ranking
        StandingsAdapter standingsAdapter = new StandingsAdapter(season.getListTeams(), season.getListTeamsStats());
        // Keeps the adapter's team order but only for teams in the player's conference, so the
        // index found below is a rank within the conference.
        List<SportsTeam> listConferenceTeams = new ArrayList<>();
        for (SportsTeam seasonTeam : standingsAdapter.getListTeams()) {
            if (seasonTeam.getConference() == playerTeam.getConference()) {
                listConferenceTeams.add(seasonTeam);
            }
        }

        // Stays 1 if the player team is not found in its conference list.
        int teamLeaguePosition = 1;
        for (int i = 0; i < listConferenceTeams.size(); i++) {
            if (listConferenceTeams.get(i).getId().equals(playerTeam.getId())) {
                // For example, a conference order of [A, B, player] gives index 2, so the position
                // is 3.
                teamLeaguePosition = i + 1;
                break;
            }
        }
        // A playoff placement of 1 or more overrides the conference rank, and lower values leave
        // it as is. For example, a team third in its conference with playoff placement 1 is shown
        // as first.
        int playoffsPlacement = season.getTeamPlayoffsRanking(playerTeam.getId());
        if (playoffsPlacement >= 1) {
            Log.d("BS", "Playoffs ranking is " + playoffsPlacement);
            teamLeaguePosition = playoffsPlacement;
        }

        // Receives the final displayed rank, so a playoff placement of 1 also passes the
        // conference-champion check.
        unlockAchievements(teamLeaguePosition, playoffsPlacement);

        String endSeasonStandingText = StringUtils.getOrdinalFor(teamLeaguePosition);
        endSeasonStanding.setText(endSeasonStandingText);
        // Locale.US fixes the decimal point whatever the device locale, so a percentage of 0.5
        // prints as 0.500.
        String teamLeagueStats = getString(R.string.end_season_label,
            endSeasonStandingText,
            String.format(Locale.US, "%.3f", season.getTeamStatsById(playerTeam.getId()).getPercentage()));
        endSeasonLabel.setText(teamLeagueStats);

        // Whenever the displayed rank is 1, whether it came from the conference or the playoffs,
        // the champion line is appended.
        if (teamLeaguePosition == 1) {
            endSeasonLabel.setText(Html.fromHtml(endSeasonLabel.getText() + "\n" + getString(R.string.end_season_playoffs_champion)));
        }
    }

    /**
     * Each unlock call reports whether something needs saving, and the results are OR-ed so that
     * at most one save runs at the end. The first unlock happens after every completed season.
     */
    private void unlockAchievements(int teamLeaguePosition, int playoffsPlacement) {
        // One season
        boolean shouldSaveAchievements = DataContainer.INSTANCE.unlockAchievement(getString(R.string.achievement_not_a_rookie_anymore), false);

        // First rank on a conference
        if (teamLeaguePosition == 1) {
            // The unlock call sits to the left of ||, so it always runs even when a save is
            // already due.
            shouldSaveAchievements = DataContainer.INSTANCE.unlockAchievement(getString(R.string.achievement_conference_champion), false) || shouldSaveAchievements;
        }

        // Reach playoffs
        if (playoffsPlacement > 0) {
            // Same pattern: the unlock is evaluated first, so short-circuiting never skips it.
            if (DataContainer.INSTANCE.unlockAchievement(getString(R.string.achievement_road_to_johns_cup), false) || shouldSaveAchievements) {
                shouldSaveAchievements = true;
            }

            // Win playoffs
            if (playoffsPlacement == 1) {
                // Reachable only with placement 1, which is always inside the playoffs branch.
                if (DataContainer.INSTANCE.unlockAchievement(getString(R.string.achievement_legendary_league_leader), false) || shouldSaveAchievements) {
                    shouldSaveAchievements = true;
                }
            }
        }

        // Save achievements to unlock if necessary
        if (shouldSaveAchievements) {
            DataContainer.INSTANCE.saveAchievementsToUnlock();
        }
    }

    @OnClick(R.id.editLineupButton)
    void onEditLineupClick() {
        Intent intent = new Intent(getContext(), LineupActivity.class);
        // The lineup screen receives the team by its id under the INTENT_TEAM_ID extra.
        intent.putExtra("INTENT_TEAM_ID", playerTeam.getId());
        startActivity(intent);
    }

    @OnClick(R.id.endSeasonKeepTeam)
    void onEndSeasonKeepTeamClick() {
        if (!hasChosen) {
            newGameLayout.setVisibility(View.GONE);
            startLoading(getString(R.string.end_season_keep_team_loading));
            // The flag is set after the UI change but before the task starts, all on the main
            // thread, so a second tap cannot slip in between.
            hasChosen = true;

            // The season rollover runs on the shared AsyncTask pool off the main thread, and
            // continueWith brings the outcome back to the main thread.
            Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    DataContainer.INSTANCE.startNextSeason(getContext());
                    return null;
                }
            }).continueWith(TaskExecutors.MAIN_THREAD, new Continuation<Void, Object>() {
                @Override
                public Object then(@NonNull Task<Void> task) throws Exception {
                    // The continuation runs whether or not the background call succeeded. The null
                    // check skips UI work if the fragment left its activity meanwhile. A failed
                    // season start brings the choice back instead of the success toast.
                    if (getMainActivity() != null) {
                        if (!task.isSuccessful()) {
                            loadingScreen.setVisibility(View.GONE);
                            newGameLayout.setVisibility(View.VISIBLE);
                            hasChosen = false;
                            return null;
                        }
                        sendEvent("EVENT_END_SEASON_KEEP");
                        UIHelper.toast(getContext(), getString(R.string.season_new_season));
                        getMainActivity().selectDrawerItem(R.id.menu_next_game, true);
                    }
                    return null;
                }
            });
        }
    }

    @OnClick(R.id.endSeasonNewTeam)
    void onEndSeasonNewTeamClick() {
        if (!hasChosen) {
            // Set before any UI change, with the same guard as the keep path.
            hasChosen = true;

            newGameLayout.setVisibility(View.GONE);
            startLoading(getString(R.string.end_season_keep_team_loading));
            // The reset runs on the background pool, and the continuation below runs on the main
            // thread once it completes.
            Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    DataContainer.INSTANCE.startNewGame();
                    return null;
                }
            }).continueWith(TaskExecutors.MAIN_THREAD, new Continuation<Void, Object>() {
                @Override
                public Object then(@NonNull Task<Void> task) throws Exception {
                    // If the fragment still has its activity, it opens WelcomeActivity and
                    // finishes the parent activity, which removes that activity from the back
                    // stack.
                    if (getMainActivity() != null) {
                        sendEvent("EVENT_END_SEASON_RESTART");
                        UIHelper.toast(getActivity(), getString(R.string.new_game_success));
                        Intent intent = new Intent(getContext(), WelcomeActivity.class);
                        startActivity(intent);
                        getParentActivity().finish();
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Sets the text and starts the ball animation before showing the overlay, so the overlay
     * appears already animating.
     */
    private void startLoading(String loadingString) {
        loadingText.setText(loadingString);
        loadingImage.startAnimation(rollingBallAnimation);
        loadingScreen.setVisibility(View.VISIBLE);
    }

}
