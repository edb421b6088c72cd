/*
 * Checks season bookkeeping on a freshly created league. Finishing a game day completes its games
 * and gives every team one result. SeasonStatsEngine.getMvp passes over players with 40 games or
 * fewer. A game that is saved, read back and played pays the user's team through
 * updateTeamsFromGame. Each test starts from a cleared save and reads the season from
 * DataContainer.INSTANCE after Leagues.createTeamAndLeague.
 */
package com.jalnotor.basketball.android.next.models;

import android.content.Context;

import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BasketballSeasonTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
    }

    @Test
    public void finishingAGameDayPlaysItsGamesAndMovesTheStandings() {
        BasketTeam userTeam = Leagues.createTeamAndLeague(context);
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        BasketballGameDay firstDay = season.getCurrentGameDay();

        // What NextGameFragment.finishGameDay runs in the background.
        season.finishCurrentGameDay(context, DataContainer.INSTANCE.getPlayerTeamId());
        season.manageAwardsForPlayers(context);
        DataContainer.INSTANCE.saveSeason(season);

        // One finished day moves the current day from 0 to 1.
        assertEquals(1, season.getCurrentDay());
        for (GameScore gameScore : firstDay.getListGameScores()) {
            assertEquals("Completed", gameScore.summary);
            assertTrue(gameScore.getWinnerScore() > 0);
        }
        int wins = 0;
        int loses = 0;
        for (BasketballTeamStats stats : season.getListTeamsStats()) {
            assertEquals(1, stats.getWins() + stats.getLoses());
            wins += stats.getWins();
            loses += stats.getLoses();
        }
        // Twenty teams that each play once give 10 wins and 10 losses in total.
        assertEquals(10, wins);
        assertEquals(10, loses);
        // The ranking runs from the worst team to the best.
        List<BasketballTeamStats> ranking = season.getSortedListTeamStats();
        // The sort is ascending, so after one day a losing team comes first and a winning team
        // comes last.
        assertEquals(0, ranking.get(0).getWins());
        assertEquals(1, ranking.get(ranking.size() - 1).getWins());
        assertEquals(1, season.getTeamStatsById(userTeam.getId()).getWins()
                + season.getTeamStatsById(userTeam.getId()).getLoses());
    }

    @Test
    public void theMvpHasPlayedMoreThanFortyGames() {
        Leagues.createTeamAndLeague(context);
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        // The first player scanned has the best efficiency but too few games.
        BasketballPlayer fewGames = season.getListTeams().get(0).getListPlayers().get(0);
        // 40 games at 20 assists a game should beat 41 games at 10 on any per-game measure, so
        // qualified can only be the MVP if the cutoff sits above 40 games.
        fewGames.setSeasonGamesPlayed(40);
        fewGames.setSeasonAssists(40 * 20);
        BasketballPlayer qualified = season.getListTeams().get(1).getListPlayers().get(0);
        qualified.setSeasonGamesPlayed(41);
        qualified.setSeasonAssists(41 * 10);

        // The player is the second element of the returned pair.
        assertSame(qualified, SeasonStatsEngine.getMvp(season).second);
    }

    @Test
    public void aGameResumedFromItsSavePaysTheSeasonTeam() {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        GameScore gameScore = season.getTodayTeamGameScore(team.getId());
        DataContainer.INSTANCE.saveCurrentGame(new BasketballGame(
                season.getTeamById(gameScore.homeTeamId), season.getTeamById(gameScore.visitorTeamId)));
        // Money and popularity are read before the game so the change can be measured afterwards.
        double money = team.getTeamMoney();
        double popularity = team.getPopularity();

        // The user left the game screen and came back: the game is read back from its save.
        BasketballGame game = DataContainer.INSTANCE.getCurrentGame();
        while (!game.isFinished()) {
            game.playNextAction();
        }
        // The assertions read the team object returned at creation, so they pass only when
        // updateTeamsFromGame changes that season team, and not just the teams held by the game
        // read back.
        season.updateTeamsFromGame(game, team.getId(), team.getCoachingStyle());

        boolean hasWon = game.getWinnerTeam().getId().equals(team.getId());
        // The money must grow by exactly getMoneyGetAfterGame for this result, within 0.001, and
        // the popularity must move by more than 0.001 either way.
        assertEquals(money + season.getMoneyGetAfterGame(game, hasWon), team.getTeamMoney(), 0.001);
        assertNotEquals(popularity, team.getPopularity(), 0.001);
    }
}
