/*
 * Checks the team rankings after three played days. The pager has one page per entry of
 * ranking_players, titled by that entry, and the adapter of each page must list every team of the
 * season exactly once. Ids are compared as sets, so the test checks which teams appear and how
 * many, not their order.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.adapters.TeamRankingAdapter;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.views.GenericTeamRankingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TeamRankingActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
    }

    @Test
    public void eachStatPageRanksEveryTeam() {
        BasketballSeason season = Leagues.createLeagueAndPlayDays(context, 3);
        // The ids of all season teams form the expected content of every page.
        Set<String> teamIds = new HashSet<>();
        for (BasketTeam team : season.getListTeams()) {
            teamIds.add(team.getId());
        }

        TeamRankingActivity ranking = Robolectric.buildActivity(TeamRankingActivity.class).setup().get();
        ViewPager pager = ranking.findViewById(R.id.viewPager);
        String[] stats = context.getResources().getStringArray(R.array.ranking_players);
        assertEquals(stats.length, pager.getAdapter().getCount());

        for (int position = 0; position < stats.length; position++) {
            // Each page is selected without animation and the looper is idled, so the page's list
            // is attached before it is looked up.
            pager.setCurrentItem(position, false);
            MainLooper.idle();
            assertEquals(stats[position], pager.getAdapter().getPageTitle(position));
            TeamRankingAdapter adapter = (TeamRankingAdapter) shownList(pager).getAdapter();
            // An equal item count together with equal id sets means each team appears once: a
            // duplicate would leave some other team out of the set.
            assertEquals(teamIds.size(), adapter.getItemCount());
            Set<String> rankedIds = new HashSet<>();
            // Items are read from the adapter, not from laid-out rows, so teams below the visible
            // part of the list count too.
            for (int row = 0; row < adapter.getItemCount(); row++) {
                rankedIds.add(adapter.getItem(row).getId());
            }
            assertEquals(teamIds, rankedIds);
        }
    }

    /**
     * Returns the ranking list of the GenericTeamRankingView whose left edge equals the pager's
     * scroll offset, the page on screen; throws AssertionError when no page matches.
     */
    private RecyclerView shownList(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The title strip follows the scroll too.
            if (page instanceof GenericTeamRankingView && page.getLeft() == pager.getScrollX()) {
                return page.findViewById(R.id.rankingRecyclerview);
            }
        }
        throw new AssertionError("No page shown");
    }
}
