/*
 * Builds a team with one player whose per-game averages make rebounds the stat to advise on, and
 * checks that getAdviceType picks the rebound advice. No Robolectric runner is used, since nothing
 * here touches Android.
 */
package com.jalnotor.basketball.android.next.game.persona;

import com.jalnotor.basketball.android.next.game.StatsEngine;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class BasketballPersonaEngineTest {

    @Test
    public void theAdviceIsOnTheMostUrgentStat() {
        // 18 points (low importance), 2 rebounds (high) and 5 assists (low) a game.
        BasketballPlayer player = new BasketballPlayer();
        player.setSeasonGamesPlayed(10);
        player.setSeason2Fg(90);
        player.setSeasonDefensiveRebounds(20);
        player.setSeasonAssists(50);
        List<BasketballPlayer> players = new ArrayList<>();
        players.add(player);
        BasketTeam team = new BasketTeam("City", "Team", "#000000");
        // The one player is the whole roster, so these season totals are all that getAdviceType
        // can weigh.
        team.setListPlayers(players);

        assertEquals(StatsEngine.ADVICE_TYPE_REB, BasketballPersonaEngine.getAdviceType(team, true));
    }
}
