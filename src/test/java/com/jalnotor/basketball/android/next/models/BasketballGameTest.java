package com.jalnotor.basketball.android.next.models;

import android.content.Context;

import com.jalnotor.basketball.android.next.Leagues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BasketballGameTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
    }

    @Test
    public void todaysGameIsPlayedToItsFinalScoreWithABoxScore() {
        BasketTeam userTeam = Leagues.createTeamAndLeague(context);
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        GameScore scheduled = season.getTodayTeamGameScore(userTeam.getId());

        // As GameActivity plays it, one action per tick.
        BasketballGame game = new BasketballGame(season.getTeamById(scheduled.homeTeamId),
                season.getTeamById(scheduled.visitorTeamId));
        while (!game.isFinished()) {
            game.playNextAction();
        }
        GameScore gameScore = new GameScore();
        gameScore.initFromGame(game);

        assertTrue(gameScore.getWinnerScore() > 0);
        assertEquals(scheduled.homeTeamId, gameScore.homeTeamId);
        // The box score adds up to the final score of each team.
        assertEquals(gameScore.finalHomeTeamScore, points(gameScore.getTeamHitResults(scheduled.homeTeamId)));
        assertEquals(gameScore.finalVisitorTeamScore, points(gameScore.getTeamHitResults(scheduled.visitorTeamId)));
    }

    private static int points(Map<String, GameStats> boxScore) {
        int points = 0;
        for (GameStats stats : boxScore.values()) {
            points += stats.getPointsMade() + stats.getFreeThrowsMade();
        }
        return points;
    }
}
