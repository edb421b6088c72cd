/*
 * Plays five days of a league and opens the season tab on SeasonStatsFragment. For the best and
 * worst teams and the five stat leaders, the test checks that the label shows the expected name
 * and that tapping the row opens the detail screen with the matching ids. Expected values come
 * from the model: getSortedListTeamStats and SeasonStatsEngine.calculateEverything. The main and
 * page fields are set in the test and read by every helper, so the helpers only work after the
 * page is shown.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.SeasonPages;
import com.jalnotor.basketball.android.next.activities.MainActivity;
import com.jalnotor.basketball.android.next.activities.PlayerDetailsActivity;
import com.jalnotor.basketball.android.next.activities.RankingsActivity;
import com.jalnotor.basketball.android.next.activities.TeamDetailsActivity;
import com.jalnotor.basketball.android.next.activities.TeamRankingActivity;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.BasketballTeamStats;
import com.jalnotor.basketball.android.next.models.SeasonStatsEngine;
import com.jalnotor.basketball.android.next.tools.Tuple;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SeasonStatsFragmentTest {

    private Context context;
    /**
     * Set in the test method. click reads it for the shadow's started intent.
     */
    private MainActivity main;
    /**
     * Root view of the stats page, which the label and click helpers search.
     */
    private View page;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
    }

    @Test
    public void theStatsShowTheBestAndWorstTeamsAndTheLeadersAndEachOpensItsPage() {
        BasketballSeason season = Leagues.createLeagueAndPlayDays(context, 5);

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SeasonPages.open(main);
        page = SeasonPages.show(main, SeasonStatsFragment.class).getView();

        // Reckoned once the standings have put the teams in order: ties go to the first team.
        List<BasketballTeamStats> rankedStats = season.getSortedListTeamStats();
        // The sorted list runs from worst to best. With 8 teams, index 0 is the worst and index 7
        // the best.
        BasketTeam worstTeam = season.getTeamById(rankedStats.get(0).getTeamId());
        BasketTeam bestTeam = season.getTeamById(rankedStats.get(rankedStats.size() - 1).getTeamId());
        // The leaders are computed from the same season so they can be compared with what the page
        // shows.
        SeasonStatsEngine leaders = SeasonStatsEngine.calculateEverything(season);

        assertTeam(R.id.bestTeamLabel, R.id.bestTeamLayout, bestTeam);
        assertTeam(R.id.worstTeamLabel, R.id.worstTeamLayout, worstTeam);
        assertLeader(R.id.bestPtsLabel, R.id.bestPtsLayout, leaders.getBestBatterPts());
        assertLeader(R.id.bestRebLabel, R.id.bestRebLayout, leaders.getBestBatterReb());
        assertLeader(R.id.bestAstLabel, R.id.bestAstLayout, leaders.getBestBatterAst());
        assertLeader(R.id.bestFtLabel, R.id.bestFtLayout, leaders.getBestBatterFt());
        assertLeader(R.id.best3PtsLabel, R.id.best3PtsLayout, leaders.getBestBatter3Pts());
        assertEquals(TeamRankingActivity.class.getName(), click(R.id.teamRankingButton).getComponent().getClassName());
        assertEquals(RankingsActivity.class.getName(), click(R.id.playersRankingsButton).getComponent().getClassName());
    }

    /**
     * Checks that the label contains the team's complete name and that tapping the row opens
     * TeamDetailsActivity with that team's id.
     */
    private void assertTeam(int labelId, int layoutId, BasketTeam team) {
        assertTrue(label(labelId).contains(team.getTeamCompleteName(context)));
        Intent intent = click(layoutId);
        assertEquals(TeamDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(team.getId(), intent.getStringExtra("ARGS_TEAM_ID"));
    }

    /**
     * first is the player's team and second the player. The label must begin with the player's
     * name, and the intent must carry both ids.
     */
    private void assertLeader(int labelId, int layoutId, Tuple<BasketTeam, BasketballPlayer> leader) {
        assertTrue(label(labelId).startsWith(leader.second.getName()));
        Intent intent = click(layoutId);
        assertEquals(PlayerDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(leader.first.getId(), intent.getStringExtra("INTENT_TEAM_ID"));
        assertEquals(leader.second.getId(), intent.getStringExtra("INTENT_PLAYER_ID"));
    }

    private String label(int labelId) {
        return ((TextView) page.findViewById(labelId)).getText().toString();
    }

    private Intent click(int viewId) {
        // Callers get a null intent if the click started nothing, and they then fail with a
        // NullPointerException.
        page.findViewById(viewId).performClick();
        // The bound clicks are debounced until the main thread runs again.
        MainLooper.idle();
        return shadowOf(main).getNextStartedActivity();
    }
}
