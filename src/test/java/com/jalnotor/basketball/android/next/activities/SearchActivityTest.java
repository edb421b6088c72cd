/*
 * Drives SearchActivity through its filter form. The search helper types a name, clicks a level
 * check, validates, idles the looper and returns the results list after checking that it is
 * visible; between searches, a click on the summary bar reopens the filters. One test checks a
 * name search, a level-2 search counted against the whole season, and a search with no match. The
 * other checks that the rebound sort and the rating sort put the results in order from highest to
 * lowest, reading every result by binding each adapter position into a new view holder.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private Context context;
    /**
     * Assigned in each test once the league exists and read by the helpers, so the helpers only
     * work after that assignment.
     */
    private SearchActivity search;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
    }

    @Test
    public void searchesByNameAndByLevelFindThePlayersAndNoMatchShowsNone() {
        Leagues.createTeamAndLeague(context);
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        // The first player of the second team is the name searched for below.
        BasketballPlayer wanted = season.getListTeams().get(1).getListPlayers().get(0);
        // The expected count for the elite search is the number of players with level 2 across
        // every team of the season, so the assertion fails if that filter takes in other levels or
        // leaves teams out.
        int elitePlayers = 0;
        for (BasketTeam team : season.getListTeams()) {
            for (BasketballPlayer player : team.getListPlayers()) {
                if (player.getPlayerLevel() == 2) {
                    elitePlayers++;
                }
            }
        }

        search = Robolectric.buildActivity(SearchActivity.class).setup().get();

        RecyclerView results = search(wanted.getName(), R.id.playerLevelAnyCheck);
        assertTrue(results.getAdapter().getItemCount() > 0);
        // Only laid-out rows are checked, so each visible row must contain the name; rows further
        // down the list are not read.
        for (int row = 0; row < results.getChildCount(); row++) {
            assertTrue(text(results.getChildAt(row), R.id.playerName).contains(wanted.getName()));
        }
        // A search with results hides emptyView, the opposite of the no-match search at the end.
        assertEquals(View.GONE, search.findViewById(R.id.emptyView).getVisibility());

        // The summary bar opens the filters again.
        search.findViewById(R.id.searchSummaryLayout).performClick();
        MainLooper.idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchFiltersLayout).getVisibility());
        // An empty name leaves only the level filter, so the result is every level-2 player.
        results = search("", R.id.playerLevelEliteCheck);
        assertEquals(elitePlayers, results.getAdapter().getItemCount());
        // The expected summary is search_criteria_formatter filled with the elite label, read from
        // the window's decor view.
        assertEquals(context.getString(R.string.search_criteria_formatter, context.getString(R.string.search_level_elite)),
                text(search.getWindow().getDecorView(), R.id.searchSummaryLabel));

        search.findViewById(R.id.searchSummaryLayout).performClick();
        MainLooper.idle();
        // A name no player has must give zero items and make emptyView visible.
        results = search("Nobody Bythatname", R.id.playerLevelAnyCheck);
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void theChosenSortOrdersAllResults() {
        Leagues.createTeamAndLeague(context);
        // One game day is finished before searching so that the players have game stats to sort
        // by.
        DataContainer.INSTANCE.getSeason().finishCurrentGameDay(context, DataContainer.INSTANCE.getPlayerTeamId());
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The sort option is clicked before the search, so it applies to the results that search
        // builds.
        search.findViewById(R.id.playerSortRebCheck).performClick();

        assertHighestFirst(column(search("", R.id.playerLevelAnyCheck).getAdapter(), R.id.playerRebounds));

        // The rating sort orders by the rating each row shows.
        search.findViewById(R.id.searchSummaryLayout).performClick();
        MainLooper.idle();
        search.findViewById(R.id.playerSortRtgCheck).performClick();
        assertHighestFirst(column(search("", R.id.playerLevelAnyCheck).getAdapter(), R.id.playerRating));
    }

    /**
     * Builds a fresh view holder for every adapter position, binds it and parses the chosen column
     * as a double, so every result is read and not only the rows on screen. Text that is not a
     * number throws NumberFormatException.
     */
    private List<Double> column(RecyclerView.Adapter results, int viewId) {
        List<Double> values = new ArrayList<>();
        for (int row = 0; row < results.getItemCount(); row++) {
            RecyclerView.ViewHolder holder = results.createViewHolder(search.findViewById(R.id.resultsRecyclerView), results.getItemViewType(row));
            results.bindViewHolder(holder, row);
            values.add(Double.valueOf(text(holder.itemView, viewId)));
        }
        return values;
    }

    /**
     * Compares the list with a copy sorted in descending order, so equal neighbours pass: [9.0,
     * 7.5, 7.5, 2.0] passes and [7.5, 9.0] fails. The last check also needs the first value to be
     * above the last, so a single value or all-equal values fail, and an empty list throws
     * IndexOutOfBoundsException.
     */
    private static void assertHighestFirst(List<Double> values) {
        List<Double> sorted = new ArrayList<>(values);
        Collections.sort(sorted, Collections.reverseOrder());
        assertEquals(sorted, values);
        assertTrue(values.get(0) > values.get(values.size() - 1));
    }

    /**
     * Fills the form in the order name, level, validate; the looper is idled so the results are
     * shown before the list's visibility is checked.
     */
    private RecyclerView search(String name, int levelId) {
        ((EditText) search.findViewById(R.id.nameField)).setText(name);
        search.findViewById(levelId).performClick();
        search.findViewById(R.id.validateButton).performClick();
        MainLooper.idle();
        RecyclerView results = search.findViewById(R.id.resultsRecyclerView);
        assertEquals(View.VISIBLE, results.getVisibility());
        return results;
    }

    private String text(View view, int viewId) {
        return ((TextView) view.findViewById(viewId)).getText().toString();
    }
}
