/*
 * Plays BasketballGame from a freshly created league and checks three rules. The box score built
 * by GameScore.initFromGame adds up to each team's final score. After a steal the stealer takes
 * the next shot, and after an offensive rebound the fifth listed player of the offense shoots.
 * BasketballGameHelper's steal and block chances follow a defender's season records. The middle
 * test reads each action's log text to spot these events, and it compares season shot counts from
 * shots before and after each playNextAction.
 */
package com.jalnotor.basketball.android.next.models;

import android.content.Context;

import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.game.BasketballGameHelper;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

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

        // A winner score above zero shows the game was really played, and the homeTeamId check
        // shows the sides were not swapped.
        assertTrue(gameScore.getWinnerScore() > 0);
        assertEquals(scheduled.homeTeamId, gameScore.homeTeamId);
        // The box score adds up to the final score of each team.
        assertEquals(gameScore.finalHomeTeamScore, points(gameScore.getTeamHitResults(scheduled.homeTeamId)));
        assertEquals(gameScore.finalVisitorTeamScore, points(gameScore.getTeamHitResults(scheduled.visitorTeamId)));
    }

    @Test
    public void theStealerAndTheLastStarterAfterAnOffensiveReboundTakeTheNextShot() {
        BasketTeam userTeam = Leagues.createTeamAndLeague(context);
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        GameScore scheduled = season.getTodayTeamGameScore(userTeam.getId());

        int steals = 0;
        int offensiveRebounds = 0;
        // A game may have no steal: play until both happened.
        for (int games = 0; games < 10 && (steals == 0 || offensiveRebounds == 0); games++) {
            // Each pass plays a new game between the same two teams. Season totals keep growing
            // across games, so shots is only compared before and after a single action.
            BasketballGame game = new BasketballGame(season.getTeamById(scheduled.homeTeamId),
                    season.getTeamById(scheduled.visitorTeamId));
            BasketballPlayer stealer = null;
            while (!game.isFinished()) {
                int quarter = game.getCurrentQuarter();
                // The fifth player in the offense list is read before the action. An offensive
                // rebound leaves the same team on offense, so this is the player whose shot count
                // must grow.
                BasketballPlayer lastStarter = game.getCurrentOffenseTeam().getListPlayers().get(4);
                int lastStarterShots = shots(lastStarter);
                int stealerShots = stealer == null ? 0 : shots(stealer);

                String log = game.playNextAction();

                // A stealer found in the previous action must now have taken a shot, drawn a foul
                // or lost the ball. A steal is counted only once this is confirmed. The check runs
                // before the quarter test, so it still holds when this action changes the quarter.
                if (stealer != null) {
                    assertTrue(shots(stealer) > stealerShots);
                    steals++;
                    stealer = null;
                }
                // A quarter change may send the ball owner to the bench.
                if (game.getCurrentQuarter() != quarter || game.isFinished()) {
                    // Skipping also skips detection, so a steal logged in an action that changes
                    // the quarter or ends the game is never followed up.
                    continue;
                }
                if (log.contains(" - Offensive rebound by ")) {
                    // The rebounder's team shoots within the same action, so the growth shows up
                    // right away.
                    assertTrue(shots(lastStarter) > lastStarterShots);
                    offensiveRebounds++;
                } else if (log.contains(" has stolen the ball to ")) {
                    // The log starts with the stealer's name. The name is looked up among the
                    // starters of the team now on offense, which the steal gave the ball to, and
                    // stealer stays null if no starter matches.
                    String name = log.substring(0, log.indexOf(" has stolen the ball to "));
                    for (BasketballPlayer player : game.getCurrentOffenseTeam().getStarters()) {
                        if (player.getName().equals(name)) {
                            stealer = player;
                        }
                    }
                }
            }
        }
        assertTrue(steals > 0);
        assertTrue(offensiveRebounds > 0);
    }

    @Test
    public void aDefendersStealAndBlockRecordsSetHisChances() {
        BasketballPlayer shooter = new BasketballPlayer();
        BasketballPlayer defender = new BasketballPlayer();
        defender.setCurrentPosition(1);
        // 7 steals out of 10 attempts, and 120 blocks in 10 games: 0.5 a shot.
        defender.setSeasonSteals(7);
        defender.setSeasonStealsAttempts(10);
        shooter.setSeasonTurnovers(7);
        defender.setSeasonBlocks(120);
        defender.setSeasonGamesPlayed(10);

        int steals = 0;
        int blocks = 0;
        // A 0.7 steal chance gives 700 steals in 1000 tries on average, and the 0.5 block chance
        // gives 500 blocks. The windows of plus or minus 150 keep normal random runs from failing.
        for (int i = 0; i < 1000; i++) {
            steals += BasketballGameHelper.tryToSteal(shooter, defender, null) ? 1 : 0;
            blocks += BasketballGameHelper.tryToBlockShot(shooter, defender, false, 0, 0) ? 1 : 0;
        }
        assertTrue(steals > 550 && steals < 850);
        assertTrue(blocks > 350 && blocks < 650);
    }

    /**
     * The ball owner takes a shot, draws a foul or loses the ball.
     */
    private static int shots(BasketballPlayer player) {
        // Each of these outcomes raises the sum by at least one; for example, a missed three adds
        // one to getSeason3FGA.
        return player.getSeason2FgA() + player.getSeason3FGA() + player.getSeasonFreeThrowsAttempts()
                + player.getSeasonTurnovers();
    }

    /**
     * Adds getPointsMade and getFreeThrowsMade for each player. The first test relies on this sum
     * over a team's box score equalling that team's final score.
     */
    private static int points(Map<String, GameStats> boxScore) {
        int points = 0;
        for (GameStats stats : boxScore.values()) {
            points += stats.getPointsMade() + stats.getFreeThrowsMade();
        }
        return points;
    }
}
