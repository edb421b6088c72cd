/*
 * Builds a league, plays three days, opens the standings page of MainActivity and checks its rows:
 * one header for each conference, the second header right after the first conference's teams, and
 * a team row whose click starts TeamDetailsActivity for that team. Rows are read through rowText,
 * which needs the row to be laid out, so each check of a row off screen comes after a scroll and a
 * looper idle. The started intent is then used to build a TeamDetailsActivity, and the name it
 * shows is checked.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.SeasonPages;
import com.jalnotor.basketball.android.next.activities.MainActivity;
import com.jalnotor.basketball.android.next.activities.TeamDetailsActivity;
import com.jalnotor.basketball.android.next.adapters.StandingsAdapter;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StandingsFragmentTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Each test starts from an empty saved game, so a league left by another test can't change
        // the counts.
        Leagues.clearSavedGame();
    }

    @Test
    public void theStandingsShowBothConferencesAndARowOpensItsTeamDetails() {
        BasketballSeason season = Leagues.createLeagueAndPlayDays(context, 3);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SeasonPages.open(main);
        StandingsFragment standings = SeasonPages.show(main, StandingsFragment.class);
        RecyclerView list = standings.getView().findViewById(R.id.recyclerView);
        StandingsAdapter adapter = (StandingsAdapter) list.getAdapter();

        String[] conferences = context.getResources().getStringArray(R.array.conferences);
        // The two rows beyond the team count are the two conference headers.
        assertEquals(season.getListTeams().size() + 2, adapter.getItemCount());
        assertEquals(conferences[0], rowText(list, 0, R.id.conferenceName));
        // With N as TEAMS_CONFERENCE, row 0 is the first header, rows 1 to N hold the first
        // conference and row N+1 is the second header. Scrolling and then idling makes
        // RecyclerView lay out that row, since findViewHolderForAdapterPosition returns null for
        // rows that are not laid out.
        list.scrollToPosition(StandingsAdapter.TEAMS_CONFERENCE + 1);
        MainLooper.idle();
        assertEquals(conferences[1], rowText(list, StandingsAdapter.TEAMS_CONFERENCE + 1, R.id.conferenceName));

        // The first team of the second conference
        BasketTeam team = adapter.getItem(StandingsAdapter.TEAMS_CONFERENCE);
        // getItem counts teams only, so team index N is drawn at row N+2, after both headers.
        list.scrollToPosition(StandingsAdapter.TEAMS_CONFERENCE + 2);
        MainLooper.idle();
        assertEquals(team.getTeamCompleteName(context), rowText(list, StandingsAdapter.TEAMS_CONFERENCE + 2, R.id.teamName));
        list.findViewHolderForAdapterPosition(StandingsAdapter.TEAMS_CONFERENCE + 2).itemView.performClick();

        // Robolectric records the intent instead of starting the activity, so the activity is
        // built from that intent below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TeamDetailsActivity.class.getName(), intent.getComponent().getClassName());
        TeamDetailsActivity details = Robolectric.buildActivity(TeamDetailsActivity.class, intent).setup().get();
        MainLooper.idle();
        assertEquals(team.getTeamCompleteName(context), ((TextView) details.findViewById(R.id.teamName)).getText().toString());
    }

    /**
     * Throws a NullPointerException if the row at that position is not laid out.
     */
    private String rowText(RecyclerView list, int position, int viewId) {
        TextView view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
        return view.getText().toString();
    }
}
