package com.jalnotor.cyengine.models.basket;

import com.jalnotor.cyengine.models.SportsPlayer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * End of season: a rookie who played more than 25 games at more than 12 points per game becomes
 * a normal player, and the promotion adds 25 made two-pointers to his career.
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
}
