/*
 * Shows one team's overview: name, logo, fans, win percentage, conference rank, money and the
 * current day's game. For the user's own team it also shows extra controls. setTeamId resolves the
 * team from the season held in DataContainer and decides whether it is the user's team, then calls
 * updateTeamUi. updateTeamUi calls the stats, rank and daily-bonus updaters, and onResume repeats
 * the refresh. For the user's team under MainActivity, the stats refresh also posts wins and
 * last-game points to leaderboards on a background pool. Click handlers open lineup, draft, game,
 * store and team-detail screens, and scrolling hides or shows the play button.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.DraftActivity;
import com.jalnotor.basketball.android.next.activities.GameActivity;
import com.jalnotor.basketball.android.next.activities.LegendaryPlayerActivity;
import com.jalnotor.basketball.android.next.activities.LineupActivity;
import com.jalnotor.basketball.android.next.activities.MainActivity;
import com.jalnotor.basketball.android.next.activities.ManageTeamActivity;
import com.jalnotor.basketball.android.next.activities.SportsActivity;
import com.jalnotor.basketball.android.next.adapters.StandingsAdapter;
import com.jalnotor.basketball.android.next.api.social.ISocialEngine;
import com.jalnotor.basketball.android.next.game.BasketballGameHelper;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballGameDay;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.GameScore;
import com.jalnotor.basketball.android.next.tools.UIHelper;
import com.jalnotor.basketball.android.next.views.DailyBonusView;
import com.jalnotor.basketball.android.next.views.FabulousFab;
import com.jalnotor.basketball.android.next.views.ListenableScrollView;
import com.jalnotor.cyengine.models.SportsTeamStats;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.AddTrace;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class TeamFragment extends SportsFragment implements ListenableScrollView.OnScrollChangedListener {

    /**
     * Argument key read in onViewCreated. Its value is the id passed to setTeamId.
     */
    public static final String ARGS_TEAM_ID = "ARGS_TEAM_ID";
    /**
     * Set only by setTeamId. Every update and click method dereferences it, so they must not run
     * before a team has been selected.
     */
    private BasketTeam selectedTeam;

    @BindView(R.id.teamLogo) ImageView teamLogo;
    @BindView(R.id.fansLabel) TextView fansLabel;
    @BindView(R.id.rankLabel) TextView rankLabel;
    @BindView(R.id.rankPercentage) TextView rankPercentage;
    @BindView(R.id.teamName) TextView teamName;
    @BindView(R.id.moneyLabel) TextView moneyLabel;
    @BindView(R.id.tradePeriodEndLabel) TextView tradePeriodEndLabel;
    @BindView(R.id.dailyBonusCard) DailyBonusView dailyBonusCard;

    @BindView(R.id.nextGameCard) View nextGameCard;
    @BindView(R.id.nextGameCardTitle) TextView nextGameCardTitle;
    @BindView(R.id.nextGameHomeTeamLogo) ImageView nextGameHomeTeamLogo;
    @BindView(R.id.nextGameHomeTeamName) TextView nextGameHomeTeamName;
    @BindView(R.id.nextGameAwayTeamLogo) ImageView nextGameAwayTeamLogo;
    @BindView(R.id.nextGameAwayTeamName) TextView nextGameAwayTeamName;

    @BindView(R.id.teamButtonsContainer) View teamButtonsContainer;
    @BindView(R.id.teamStatsLineupButton) View teamStatsLineupButton;
    @BindView(R.id.buyMoneyButton) View buyMoneyButton;
    @BindView(R.id.playButton) FabulousFab playButton;
    @BindView(R.id.vpi) View viewPagerIndicator;
    @BindView(R.id.listenableScrollView) ListenableScrollView listenableScrollView;

    /**
     * Remote-config key and value compared in onPlayClick to pick the analytics event name.
     */
    public static final String FIREBASE_CONFIG_PLAY = "play";
    public static final String FIREBASE_CONFIG_PLAY_ICON = "play_icon";

    /**
     * True only when the selected team is the user's team. It gates the play button, the money
     * label, the daily bonus card, leaderboard posts and scroll-driven hiding.
     */
    private boolean isPlayerTeam = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Without this argument nothing is selected, and onResume skips its refresh until
        // setTeamId is called.
        if (getArguments() != null && getArguments().containsKey(ARGS_TEAM_ID)) {
            String teamId = getArguments().getString(ARGS_TEAM_ID);
            setTeamId(teamId);
        }

        // The page indicator is only shown when hosted by MainActivity
        if (getContext() instanceof MainActivity) {
            viewPagerIndicator.setVisibility(View.VISIBLE);
        }

        // Scroll changes arrive in onScrollChanged to hide or show the play button.
        listenableScrollView.setOnScrollChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing null makes updateTeamUi read the current season itself.
        if (selectedTeam != null) {
            updateTeamUi(null);
        }
    }

    @AddTrace(name = "setTeamIdTrace")
    public void setTeamId(String teamId) {
        // The trace is stopped at the end even when no season is loaded.
        Trace teamIdTrace = FirebasePerformance.startTrace("setTeamIdTrace");
        BasketballSeason currentSeason = DataContainer.INSTANCE.getSeason();
        // With no season, no team is selected and the views are left as they were.
        if (currentSeason != null) {
            selectedTeam = currentSeason.getTeamById(teamId);
            // Check if the team is the user team, before the first render reads it
            isPlayerTeam = selectedTeam.getId().equals(DataContainer.INSTANCE.getPlayerTeamId());

            updateTeamUi(currentSeason);

            // The player-only controls are only ever made visible here; nothing in this class
            // hides them again.
            if (isPlayerTeam) {
                playButton.setBackgroundTintList(ColorStateList.valueOf(selectedTeam.getColorAsInt()));
                playButton.setVisibility(View.VISIBLE);
                teamButtonsContainer.setVisibility(View.VISIBLE);
                buyMoneyButton.setVisibility(View.VISIBLE);
            }

            // The logo starts 100 px higher and fully transparent, then after 100 ms slides down
            // and fades in over 350 ms with an overshoot.
            if (SportsActivity.isMarshmallow()) {
                teamLogo.setTranslationY(-100);
                teamLogo.setAlpha(0f);
                teamLogo.animate().alpha(1).translationY(0).setStartDelay(100)
                        .setDuration(350).setInterpolator(new OvershootInterpolator());
            }
        }

        teamIdTrace.stop();
    }

    /**
     * Refreshes every team-dependent view. When no season is given, it falls back to
     * DataContainer's current season.
     */
    public void updateTeamUi(@Nullable BasketballSeason season) {
        if (season == null) {
            season = DataContainer.INSTANCE.getSeason();
        }

        teamName.setText(selectedTeam.getTeamCompleteName(getContext()));
        // getLogo() is an index into the logo resource array. The resulting drawable id is then
        // set on the view.
        int logoId = DataContainer.INSTANCE.getListTeamLogos()[selectedTeam.getLogo()];
        teamLogo.setImageResource(logoId);
        // MULTIPLY tints the logo's background drawable with the team colour.
        teamLogo.getBackground().setColorFilter(selectedTeam.getColorAsInt(), PorterDuff.Mode.MULTIPLY);

        BasketballGameDay currentDay = season.getCurrentGameDay();
        // The next-game card is shown only when the team has a game on the current day. Otherwise
        // the stats lineup button is shown instead.
        if (currentDay != null) {
            GameScore myGame = currentDay.getGameScoreByTeamId(selectedTeam.getId());

            if (myGame != null) {
                nextGameCard.setVisibility(View.VISIBLE);
                updateNextGameTeamUi(season, myGame.getHomeTeamId(), nextGameHomeTeamLogo, nextGameHomeTeamName);
                updateNextGameTeamUi(season, myGame.getVisitorTeamId(), nextGameAwayTeamLogo, nextGameAwayTeamName);
            } else {
                nextGameCard.setVisibility(View.GONE);
                teamStatsLineupButton.setVisibility(View.VISIBLE);
            }
        } else {
            nextGameCard.setVisibility(View.GONE);
            teamStatsLineupButton.setVisibility(View.VISIBLE);
        }

        // The same card title reads "game in progress" while DataContainer holds a current game.
        if (DataContainer.INSTANCE.getCurrentGame() == null) {
            nextGameCardTitle.setText(R.string.next_game);
        } else {
            nextGameCardTitle.setText(R.string.game_in_progress);
        }

        // Stats and rank are refreshed first, then the bonus card, which reads the same season.
        updateTeamStatsView();
        updateDailyBonusCard(season);
    }

    private void updateDailyBonusCard(BasketballSeason season) {
        // The card is shown only while it is GONE, so later refreshes never redisplay it or call
        // displayBonusCard again. Popularity is truncated to int.
        if (isPlayerTeam && !season.isSeasonComplete() && getActivity() instanceof MainActivity && dailyBonusCard.getVisibility() == View.GONE) {
            dailyBonusCard.setVisibility(View.VISIBLE);
            dailyBonusCard.displayBonusCard((int) season.getTeamById(DataContainer.INSTANCE.getPlayerTeamId()).getPopularity());
        }
    }

    /**
     * The parameters shadow the fields teamLogo and teamName. Only the passed next-game views are
     * changed, not the header.
     */
    private void updateNextGameTeamUi(BasketballSeason season, String teamId, ImageView teamLogo, TextView teamName) {
        BasketTeam currentTeam = season.getTeamById(teamId);
        teamName.setText(currentTeam.getTeamCompleteName(getContext()));
        int logoId = DataContainer.INSTANCE.getListTeamLogos()[currentTeam.getLogo()];
        teamLogo.setImageResource(logoId);
        teamLogo.getBackground().setColorFilter(currentTeam.getColorAsInt(), PorterDuff.Mode.MULTIPLY);
    }

    private void updateTeamStatsView() {
        BasketballSeason currentSeason = DataContainer.INSTANCE.getSeason();
        SportsTeamStats teamStats = currentSeason.getTeamStatsById(selectedTeam.getId());

        // Locale.US keeps a dot separator on every device. For example, 0.6 becomes "0.600".
        rankPercentage.setText(String.format(Locale.US, "%.3f", teamStats.getPercentage()));
        fansLabel.setText(getContext().getString(R.string.fans_number, selectedTeam.getPopularity()));

        if (isPlayerTeam) {
            moneyLabel.setVisibility(View.VISIBLE);
            moneyLabel.setText(getContext().getString(R.string.money_formatter, selectedTeam.getTeamMoney()));
        }

        // Warn when fewer than 4 days remain before mid-season
        if (currentSeason.getDaysInSeason() / 2 > currentSeason.getCurrentDay() &&
                (currentSeason.getDaysInSeason() / 2) - currentSeason.getCurrentDay() < 4) {
            // Half the season uses integer division. With 82 days the midpoint is 41: day 38
            // leaves 3 days and shows the label, day 37 leaves 4 and hides it, and day 41 or later
            // hides it. With 81 days the midpoint is 40.
            tradePeriodEndLabel.setVisibility(View.VISIBLE);
        } else {
            tradePeriodEndLabel.setVisibility(View.GONE);
        }

        updateTeamRankingUi(currentSeason);

        // Only the user's team, shown inside MainActivity, posts scores. The cast in
        // postToLeaderboards relies on that check.
        if (isPlayerTeam && getActivity() instanceof MainActivity) {
            postToLeaderboards(currentSeason, teamStats, selectedTeam.getId());
        }
    }

    private void postToLeaderboards(final BasketballSeason season, final SportsTeamStats teamStats, final String playerTeamId) {
        // Leaderboard posts run on the AsyncTask pool, off the main thread. The main-thread
        // continuation returns nothing. The engine and the leaderboard ids are read here, while
        // the fragment is still attached.
        final ISocialEngine socialEngine = ((MainActivity) getActivity()).getSocialEngine();
        final String mostWinsLeaderboard = getString(R.string.leaderboard_most_wins_in_a_season);
        final String mostPointsLeaderboard = getString(R.string.leaderboard_most_points_in_a_game);
        // The callable runs on a background pool. It posts wins first, then points from the last
        // game day.
        Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                // Post wins to season leaderboard
                socialEngine.postLeaderboardScore(mostWinsLeaderboard, teamStats.getWins());

                // Post points score to game leaderboard
                BasketballGameDay lastGameDay = season.getLastGameDay();
                // Points are posted only if the user's team played on the last game day; otherwise
                // only wins are posted.
                if (lastGameDay != null) {
                    GameScore myGame = lastGameDay.getGameScoreByTeamId(playerTeamId);
                    if (myGame != null) {
                        int myTeamPoints = myGame.getTeamScore(playerTeamId);
                        socialEngine.postLeaderboardScore(mostPointsLeaderboard, myTeamPoints);
                    }
                }

                return null;
            }
        }).continueWith(TaskExecutors.MAIN_THREAD, new Continuation<Void, Object>() {
            @Override
            public Object then(@NonNull Task<Void> task) throws Exception {
                return null;
            }
        });
    }

    /**
     * Rank is the 1-based position of the selected team among same-conference teams, in the order
     * the adapter's getListTeams returns them.
     */
    private void updateTeamRankingUi(BasketballSeason currentSeason) {
        StandingsAdapter standingsListAdapter = new StandingsAdapter(currentSeason.getListTeams(), currentSeason.getListTeamsStats());

        List<BasketTeam> listConferenceTeams = new ArrayList<>();
        for (BasketTeam team : standingsListAdapter.getListTeams()) {
            if (team.getConference() == selectedTeam.getConference()) {
                listConferenceTeams.add(team);
            }
        }

        // Stays 1 if the selected team is not found in the list.
        int rankIndex = 1;
        for (int i = 0; i < listConferenceTeams.size(); i++) {
            if (listConferenceTeams.get(i).getId().equals(selectedTeam.getId())) {
                rankIndex = i + 1;
                break;
            }
        }
        // For example, if the conference list is [A, B, C] and C is selected, the rank is 3, which
        // is passed to getOrdinalFor.
        rankLabel.setText(BasketballGameHelper.getOrdinalFor(rankIndex));
    }

    /**
     * Both the stats lineup button and the lineup button open the lineup screen for the selected
     * team, passing its id under "INTENT_TEAM_ID".
     */
    @OnClick({R.id.teamStatsLineupButton, R.id.lineupButton})
    void onLineupClick() {
        Intent intent = new Intent(getContext(), LineupActivity.class);
        intent.putExtra("INTENT_TEAM_ID", selectedTeam.getId());
        startActivity(intent);
    }

    @OnClick(R.id.fansLabel)
    void onFansClick() {
        UIHelper.toast(getContext(), getString(R.string.fans));
    }

    @OnClick(R.id.nextGameHomeTeamLayout)
    void onNextGameHomeTeamClick() {
        seeTeamDetails(true);
    }

    @OnClick(R.id.nextGameAwayTeamLayout)
    void onNextGameAwayTeamClick() {
        seeTeamDetails(false);
    }

    /**
     * Opens the draft screen while the draft is open, otherwise the game screen. It then sends an
     * analytics event whose name depends on whether the remote "play_icon" value equals "play".
     */
    @OnClick(R.id.playButton)
    void onPlayClick() {
        BasketballSeason season = DataContainer.INSTANCE.getSeason();

        if (season.isDraftOpen()) {
            Intent intent = new Intent(getContext(), DraftActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), GameActivity.class);
            startActivity(intent);
        }

        // Firebase event collection
        sendEvent(FirebaseRemoteConfig.getInstance().getString(FIREBASE_CONFIG_PLAY_ICON).equals(FIREBASE_CONFIG_PLAY) ? "EVENT_PLAY_PLAY_BUTTON" : "EVENT_PLAY_BASEBALL_BUTTON");
    }

    /**
     * Starts the in-app purchase of the money pack.
     */
    @OnClick(R.id.buyMoneyButton)
    void onBuyMoneyClick() {
        if (getParentActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).purchaseInAppItem("money_fat_pack");
        }
    }

    @OnClick(R.id.buyLegendaryPlayerButton)
    void onBuyLegendaryPlayerClick() {
        Intent intent = new Intent(getActivity(), LegendaryPlayerActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.manageTeamButton)
    void onManageTeamClick() {
        Intent intent = new Intent(getContext(), ManageTeamActivity.class);
        startActivity(intent);
    }

    /**
     * Opens details for one side of the current day's game. Nothing happens when there is no game
     * today, or when that side is the user's team or the team already shown.
     */
    private void seeTeamDetails(boolean isHomeTeam) {
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        BasketballGameDay currentDay = season.getCurrentGameDay();
        if (currentDay != null) {
            GameScore myGame = currentDay.getGameScoreByTeamId(selectedTeam.getId());
            if (myGame != null) {
                String teamId;
                if (isHomeTeam) {
                    teamId = myGame.homeTeamId;
                } else {
                    teamId = myGame.visitorTeamId;
                }

                boolean isMyTeam = teamId.equals(DataContainer.INSTANCE.getPlayerTeamId());
                boolean isSelectedTeam = teamId.equals(selectedTeam.getId());

                // For example, while viewing team X in the game X vs Y, tapping X does nothing.
                // Tapping Y opens Y unless Y is the user's team.
                if (!isMyTeam && !isSelectedTeam) {
                    getParentActivity().seeTeamDetails(teamId);
                }
            }
        }
    }

    /**
     * Only the user's team has a visible play button, so only its scroll events are handled. The
     * null check covers scroll events arriving when the button field is not set.
     */
    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
        if (playButton != null && isPlayerTeam) {
            // Scrolling down past 350 hides the button. Scrolling up, or any position above 350,
            // shows it again. For example, 380→400 hides it and 400→390 shows it, while exactly
            // 350 while scrolling down changes nothing.
            if (y > 350 && y > oldY && !playButton.isHidden()) {
                playButton.hide();
            } else if ((y < 350 || y < oldY) && playButton.isHidden()) {
                playButton.show();
            }
        }
    }
}
