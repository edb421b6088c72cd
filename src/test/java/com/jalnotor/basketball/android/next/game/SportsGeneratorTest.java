/*
 * Checks the league built for a new team. The player's current season is the stored season, which
 * holds 20 teams that all have players, ten in each of conferences 0 and 1, with no city shared.
 * Every scheduled day has 10 games that name 20 distinct teams, so each team plays exactly once a
 * day.
 */
package com.jalnotor.basketball.android.next.game;

import android.content.Context;

import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballGameDay;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.GameScore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SportsGeneratorTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
    }

    @Test
    public void aNewTeamGetsATwentyTeamLeagueAndItsSeasonDays() {
        BasketTeam userTeam = Leagues.createTeamAndLeague(context);
        BasketballSeason season = DataContainer.INSTANCE.getSeason();

        assertNotNull(userTeam);
        assertEquals(season.getId(), DataContainer.INSTANCE.getPlayer().getCurrentSeasonId());
        assertEquals(20, season.getListTeams().size());
        int[] teamsByConference = new int[2];
        Set<String> cities = new HashSet<>();
        for (BasketTeam team : season.getListTeams()) {
            // getConference indexes the two-slot array, so any value other than 0 or 1 throws
            // here.
            teamsByConference[team.getConference()]++;
            cities.add(team.getCity());
            assertFalse(team.getListPlayers().isEmpty());
        }
        assertEquals(10, teamsByConference[0]);
        assertEquals(10, teamsByConference[1]);
        // A set drops duplicates, so 20 entries means no two teams share a city.
        assertEquals(20, cities.size());

        // Every day of the season pairs all 20 teams in 10 games.
        assertEquals(season.getDaysInSeason(), season.getListGamedaysIds().size());
        for (int day = 0; day < season.getDaysInSeason(); day++) {
            BasketballGameDay gameDay = season.getGameDay(day);
            Set<String> teamsPlaying = new HashSet<>();
            for (GameScore gameScore : gameDay.getListGameScores()) {
                teamsPlaying.add(gameScore.homeTeamId);
                teamsPlaying.add(gameScore.visitorTeamId);
            }
            assertEquals(10, gameDay.getListGameScores().size());
            // Ten games give 20 team slots, and 20 distinct ids means no team appears twice on one
            // day.
            assertEquals(20, teamsPlaying.size());
        }
    }
}
