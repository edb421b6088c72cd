/*
 * Checks the player rankings after five played days. The pager has one page per entry of
 * ranking_players, titled by that entry, and on each shown page every laid-out row is numbered
 * from 1 and its value never rises from one row to the next. Clicking the top row of the last page
 * must start PlayerDetailsActivity with team and player ids that resolve to the player named in
 * that row. A GenericRankingView filled with one team's players then checks that a short list
 * gives one row per player.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.views.GenericRankingView;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RankingsActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
    }

    @Test
    public void eachStatPageRanksThePlayersAndARowOpensThePlayer() {
        BasketballSeason season = Leagues.createLeagueAndPlayDays(context, 5);

        RankingsActivity rankings = Robolectric.buildActivity(RankingsActivity.class).setup().get();
        ViewPager pager = rankings.findViewById(R.id.viewPager);
        String[] stats = context.getResources().getStringArray(R.array.ranking_players);
        assertEquals(stats.length, pager.getAdapter().getCount());

        for (int position = 0; position < stats.length; position++) {
            // Each page is selected without animation and the looper is idled, so that page is
            // laid out before its rows are read.
            pager.setCurrentItem(position, false);
            MainLooper.idle();
            assertEquals(stats[position], pager.getAdapter().getPageTitle(position));
            RecyclerView rows = shownPage(pager).findViewById(R.id.rankingRecyclerview);
            // Starting from Double.MAX_VALUE lets the first row pass; each later value must be no
            // greater than the one above, so 20.1, 18.4, 18.4 passes while 18.4 then 19.0 fails.
            double previous = Double.MAX_VALUE;
            // Only the rows the RecyclerView has laid out are checked, not every item of its
            // adapter.
            for (int row = 0; row < rows.getChildCount(); row++) {
                View rowView = rows.getChildAt(row);
                // Numbering is 1-based, so the row at index 0 must start with "1. ".
                assertTrue(text(rowView, R.id.playerName).startsWith((row + 1) + ". "));
                double value = Double.parseDouble(text(rowView, R.id.playerRating));
                assertTrue(stats[position] + " ranks down", value <= previous);
                previous = value;
            }
        }

        // After the loop the pager rests on the last stat page, so this is the top row of that
        // page.
        View first = ((RecyclerView) shownPage(pager).findViewById(R.id.rankingRecyclerview)).getChildAt(0);
        first.performClick();
        Intent intent = shadowOf(rankings).getNextStartedActivity();
        assertEquals(PlayerDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Looking the team and player up in the season from the intent extras shows that the row
        // passes ids of a real player.
        BasketTeam team = season.getTeamById(intent.getStringExtra("INTENT_TEAM_ID"));
        BasketballPlayer player = team.getPlayerById(intent.getStringExtra("INTENT_PLAYER_ID"));
        assertEquals("1. " + player.getName(), text(first, R.id.playerName));

        // A list shorter than the fifty shown at most gives one row per player.
        GenericRankingView teamRanking = new GenericRankingView(rankings);
        teamRanking.setListAllBatters(team.getListPlayers(), team, null, GenericRankingView.RANKING_SORT.PTS, team.getColorAsInt());
        RecyclerView teamRows = teamRanking.findViewById(R.id.rankingRecyclerview);
        // The view belongs to no window, so it is measured and laid out by hand; a 10000-pixel
        // height gives room for every row, so the child count reflects the list rather than a
        // screen height.
        teamRows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        teamRows.layout(0, 0, 480, 10000);
        assertEquals(team.getListPlayers().size(), teamRows.getChildCount());
    }

    /**
     * Returns the GenericRankingView whose left edge equals the pager's scroll offset, which is
     * the page on screen; pages kept beside it are skipped. Throws AssertionError when no page
     * matches.
     */
    private View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The title strip follows the scroll too.
            if (page instanceof GenericRankingView && page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("No page shown");
    }

    /**
     * Reads the text of the TextView with the given id inside a row; a missing id or a view of
     * another type makes the test fail with an exception.
     */
    private String text(View row, int viewId) {
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }
}
