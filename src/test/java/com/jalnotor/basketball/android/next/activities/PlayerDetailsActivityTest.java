/*
 * Two flows lead to PlayerDetailsActivity. In the first, the free-agents menu item of
 * LineupActivity starts a second LineupActivity; tapping a player row there opens his details, and
 * enrolling him must move him from the free-agents team to the coach's roster, finish the screen
 * and start NewPlayerArrivalActivity. In the second, a roster player's details show his points per
 * game and name; a training paid for in the dialog costs the first price of team_trainings_price
 * and brings his energy to 90, and a second training with no money left shows a toast and changes
 * neither money nor energy.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.Clicks;
import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerDetailsActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
        Clicks.allowTaps();
    }

    @Test
    public void freeAgentsAreListedAndOneIsEnrolled() {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        // The roster size is read before enrolling so that the single added player can be checked
        // afterwards.
        int rosterSize = team.getListPlayers().size();
        LineupActivity lineup = Robolectric.buildActivity(LineupActivity.class).setup().get();
        shadowOf(lineup).clickMenuItem(R.id.action_free_agents);

        // The second LineupActivity is built from the intent the menu item started, so it opens
        // with whatever extras that item set.
        LineupActivity freeAgents = Robolectric.buildActivity(LineupActivity.class,
                shadowOf(lineup).getNextStartedActivity()).setup().get();
        MainLooper.idle();
        BasketTeam freeAgentsTeam = DataContainer.INSTANCE.getSeason().getFreeAgentsTeam(context);
        RecyclerView recyclerView = freeAgents.findViewById(R.id.recyclerView);
        // The adapter holds one item more than there are free agents; the row at position 1 is
        // tapped and is expected to be a player, since the screen it opens is read for a player
        // id.
        assertEquals(freeAgentsTeam.getListPlayers().size() + 1, recyclerView.getAdapter().getItemCount());
        Clicks.tap(recyclerView.findViewHolderForAdapterPosition(1).itemView);

        PlayerDetailsActivity details = Robolectric.buildActivity(PlayerDetailsActivity.class,
                shadowOf(freeAgents).getNextStartedActivity()).setup().get();
        // The id comes from the intent the row tap produced, and identifies the enrolled player in
        // the checks below.
        String playerId = details.getIntent().getStringExtra("INTENT_PLAYER_ID");
        Clicks.tap(details.findViewById(R.id.enrolValidateButton));

        assertEquals(rosterSize + 1, team.getListPlayers().size());
        assertNotNull(team.getPlayerById(playerId));
        assertNull(freeAgentsTeam.getPlayerById(playerId));
        assertTrue(details.isFinishing());
        Intent arrival = shadowOf(details).getNextStartedActivity();
        assertEquals(NewPlayerArrivalActivity.class.getName(), arrival.getComponent().getClassName());
    }

    @Test
    public void aPlayersDetailsShowHisStatsAndTrainingHimCostsMoney() {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        BasketballPlayer player = team.getListPlayers().get(0);
        // Energy is lowered by 60 before training so that the training's effect can be seen; the
        // 90 expected afterwards depends on the player's starting energy and on what the training
        // adds.
        player.addOrRemoveEnergy(-60);
        double money = team.getTeamMoney();
        LineupActivity lineup = Robolectric.buildActivity(LineupActivity.class).setup().get();
        // Calling onPlayerClick directly records the details intent for this exact player, without
        // going through the list.
        lineup.onPlayerClick(player);

        PlayerDetailsActivity details = Robolectric.buildActivity(PlayerDetailsActivity.class,
                shadowOf(lineup).getNextStartedActivity()).setup().get();
        // Points per game are shown with one decimal in US format, so a value of 12.345 must
        // appear as "12.3".
        assertEquals(String.format(Locale.US, "%.1f", player.getSeasonPtsPerGame()),
                ((TextView) details.findViewById(R.id.seasonPts)).getText().toString());
        assertEquals(player.getName(), ((TextView) details.findViewById(R.id.nameLabel)).getText().toString());

        Clicks.tap(details.findViewById(R.id.trainingButton));
        Clicks.tap(ShadowDialog.getLatestDialog().findViewById(R.id.trainingValidateButton));
        // The first entry of team_trainings_price is parsed as the cost of the training chosen in
        // the dialog; the money check allows 0.001 for double rounding.
        int price = Integer.valueOf(context.getResources().getStringArray(R.array.team_trainings_price)[0]);
        assertEquals(money - price, team.getTeamMoney(), 0.001);
        assertEquals(90, player.getEnergy());

        // Adding the negative of the balance leaves the team with exactly zero money, so the next
        // training must be refused.
        team.addMoneyBonus(-team.getTeamMoney());
        Clicks.tap(details.findViewById(R.id.trainingButton));
        Clicks.tap(ShadowDialog.getLatestDialog().findViewById(R.id.trainingValidateButton));
        assertEquals(context.getString(R.string.training_not_enough_money), ShadowToast.getTextOfLatestToast());
        assertEquals(0, team.getTeamMoney(), 0.001);
        // Energy is still 90, which shows the refused training was not applied.
        assertEquals(90, player.getEnergy());
    }
}
