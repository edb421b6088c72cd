/*
 * Plays one game day, saves the season, and opens the season tab on ScoreboardFragment. The test
 * checks that the list holds one row for each game of that day, with the player's played game
 * first. It then binds that row with an adapter for the next, unplayed day and rebinds it with the
 * first adapter, to check that reused rows show their scores again. Finally a tap on the row must
 * start GameScoreActivity with the day and game ids as extras.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.SeasonPages;
import com.jalnotor.basketball.android.next.activities.GameScoreActivity;
import com.jalnotor.basketball.android.next.activities.MainActivity;
import com.jalnotor.basketball.android.next.adapters.ScoreboardAdapter;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballGameDay;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.GameScore;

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
public class ScoreboardFragmentTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
    }

    @Test
    public void theScoreboardShowsTheLastPlayedDayAndAGameOpensItsResult() {
        BasketTeam playerTeam = Leagues.createTeamAndLeague(context);
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        season.finishCurrentGameDay(context, playerTeam.getId());
        DataContainer.INSTANCE.saveSeason(season);
        // After one finished day, the last game day is the day just played, which the scoreboard
        // is expected to show.
        BasketballGameDay playedDay = season.getLastGameDay();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SeasonPages.open(main);
        ScoreboardFragment scoreboard = SeasonPages.show(main, ScoreboardFragment.class);
        RecyclerView list = scoreboard.getView().findViewById(R.id.recyclerView);
        ScoreboardAdapter adapter = (ScoreboardAdapter) list.getAdapter();

        assertEquals(playedDay.getListGameScores().size(), adapter.getItemCount());
        // The player's game comes first.
        GameScore game = adapter.getItem(0);
        assertTrue(playerTeam.getId().equals(game.homeTeamId) || playerTeam.getId().equals(game.visitorTeamId));
        // A combined score above zero shows this game was played and not merely scheduled.
        assertTrue(game.finalHomeTeamScore + game.finalVisitorTeamScore > 0);

        // A row that showed an unplayed game of the next day shows the scores again once it is
        // bound to a played game.
        ScoreboardAdapter.ViewHolder row = (ScoreboardAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        // After one played day, the current day is the next, unplayed one. Binding its first game
        // into the same holder should hide the score.
        new ScoreboardAdapter(null, season, season.getGameDay(season.getCurrentDay()), playerTeam.getId()).bindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.firstTeamScore).getVisibility());
        adapter.bindViewHolder(row, 0);
        // Rebinding with the played day's adapter must make both scores visible again, not keep
        // the GONE left by the previous binding.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.firstTeamScore).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.secondTeamScore).getVisibility());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GameScoreActivity.class.getName(), intent.getComponent().getClassName());
        // The extras must name the played day and the game in row 0, which links the tap to the
        // game checked above.
        assertEquals(playedDay.id, intent.getStringExtra("INTENT_GAMEDAY_ID"));
        assertEquals(game.getId(), intent.getStringExtra("INTENT_GAMESCORE_ID"));
    }
}
