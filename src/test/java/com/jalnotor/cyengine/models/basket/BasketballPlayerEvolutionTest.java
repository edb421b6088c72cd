package com.jalnotor.cyengine.models.basket;

import com.jalnotor.cyengine.models.SportsPlayer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * End of season: a rookie who played more than 25 games at more than 12 points per game becomes
 * a normal player, and the promotion adds 25 made two-pointers to his career. The all-star day
 * checks evolution too, so a promotion must not be given twice. A player
 * with no shots gets a shooting average of 0 rather than NaN.
 */
public class BasketballPlayerEvolutionTest {

    @Test
    public void productiveRookieIsPromotedAfterSeason() {
        BasketballPlayer player = BasketballPlayer.Companion.generatePlayer("Rookie", 1, SportsPlayer.PLAYER_LEVEL_ROOKIE);
        // 30 games, 7 made two-pointers a game: 14 points per game
        player.setSeasonGamesPlayed(30);
        player.setSeason2FgA(420);
        player.setSeason2Fg(210);
        int careerTwoPointsMade = player.getCareerTwoPointsFGMade();

        player.updatePlayerAfterSeason();

        assertEquals(SportsPlayer.PLAYER_LEVEL_NORMAL, player.getPlayerLevel());
        assertEquals(careerTwoPointsMade + 25, player.getCareerTwoPointsFGMade());
    }

    @Test
    public void promotionOnAllStarDayIsNotGivenAgainAtSeasonEnd() {
        BasketballPlayer player = BasketballPlayer.Companion.generatePlayer("Regular", 2, SportsPlayer.PLAYER_LEVEL_NORMAL);
        // 40 games, 9 made two-pointers a game: 18 points per game
        player.setSeasonGamesPlayed(40);
        player.setSeason2FgA(720);
        player.setSeason2Fg(360);
        int careerTwoPointsMade = player.getCareerTwoPointsFGMade();
        int careerThreePointsMade = player.getCareerThreePointsFGMade();

        player.evolvePlayerIfNeeded();
        player.updatePlayerAfterSeason();

        assertEquals(SportsPlayer.PLAYER_LEVEL_ELITE, player.getPlayerLevel());
        assertEquals(careerTwoPointsMade + 25, player.getCareerTwoPointsFGMade());
        assertEquals(careerThreePointsMade + 5, player.getCareerThreePointsFGMade());
    }

    @Test
    public void playerWithNoShotsHasZeroShootingAverage() {
        BasketballPlayer player = new BasketballPlayer();

        assertEquals(0.0, player.getShooterAverage(false), 0.0);
    }
}
