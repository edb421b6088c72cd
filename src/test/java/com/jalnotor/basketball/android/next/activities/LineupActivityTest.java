/*
 * Tests the lineup screen. The first test opens it from home and taps the point guard slot. It
 * picks the suggested player in CourtDetailsActivity and hands the court's result back to the
 * lineup by hand. It then checks the in-memory season, the copy Paper stores under PREFS_SEASON,
 * and that the two players swapped positions. The second test runs the first team training from
 * the menu and checks the price is taken from the team's money and every player ends at 90 energy.
 */
package com.jalnotor.basketball.android.next.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jalnotor.basketball.android.next.HomePages;
import com.jalnotor.basketball.android.next.Clicks;
import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.fragments.TeamFragment;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LineupActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
        Clicks.allowTaps();
    }

    @Test
    public void theLineupOpensFromHomeAndACourtSlotIsReplacedFromItsSuggestions() {
        Leagues.createTeamAndLeague(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainLooper.idleUntil(() -> HomePages.page(main, TeamFragment.class) != null);
        Clicks.tap(HomePages.page(main, TeamFragment.class).getView().findViewById(R.id.lineupButton));
        Intent lineupIntent = shadowOf(main).getNextStartedActivity();

        LineupActivity lineup = Robolectric.buildActivity(LineupActivity.class, lineupIntent).setup().get();
        MainLooper.idle();
        BasketTeam team = playerTeam();
        // Slot 0 holds the point guard; the object is kept to check its position after the swap.
        BasketballPlayer pointGuard = team.getListPlayers().get(0);
        RecyclerView recyclerView = lineup.findViewById(R.id.recyclerView);
        // The point guard image in the first row opens the court details screen for that slot.
        Clicks.tap(recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pointGuardImage));
        Intent courtIntent = shadowOf(lineup).getNextStartedActivity();

        CourtDetailsActivity court = Robolectric.buildActivity(CourtDetailsActivity.class, courtIntent).setup().get();
        MainLooper.idle();
        // The suggestion card's tag holds the suggested player's id.
        String replacementId = court.findViewById(R.id.suggestionPlayerCard).getTag().toString();
        // The replacement's position before the swap, which the old point guard should take.
        int replacementPosition = team.getPlayerById(replacementId).getCurrentPosition();
        Clicks.tap(court.findViewById(R.id.suggestionPlayerCard));
        // Activities built apart don't exchange results, so the court's result code and intent are
        // delivered to the lineup here.
        shadowOf(lineup).receiveResult(courtIntent, shadowOf(court).getResultCode(), shadowOf(court).getResultIntent());

        // The team is read again from DataContainer so the asserts see the season after the
        // result.
        team = playerTeam();
        assertEquals(replacementId, team.getListPlayers().get(0).getId());
        // The stored season must also list the replacement first, so the swap was persisted.
        BasketballSeason saved = Paper.book().read("PREFS_SEASON", null);
        assertEquals(replacementId, saved.getTeamById(team.getId()).getListPlayers().get(0).getId());
        // The positions are swapped: the replacement now holds 0, and the old point guard holds
        // the replacement's old position.
        assertEquals(0, team.getPlayerById(replacementId).getCurrentPosition());
        assertEquals(replacementPosition, pointGuard.getCurrentPosition());
    }

    @Test
    public void theTeamTrainingFromTheMenuGivesEnergyToEveryPlayer() {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        for (BasketballPlayer player : team.getListPlayers()) {
            // Drains 60 energy from each player so the training has energy to restore.
            player.addOrRemoveEnergy(-60);
        }
        double money = team.getTeamMoney();
        LineupActivity lineup = Robolectric.buildActivity(LineupActivity.class).setup().get();

        shadowOf(lineup).clickMenuItem(R.id.action_team_training);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Clicks.tap(dialog.findViewById(R.id.trainingValidateButton));

        // The price of the first entry in team_trainings_price, the training validated here
        // without changing any choice.
        int price = Integer.valueOf(context.getResources().getStringArray(R.array.team_trainings_price)[0]);
        assertEquals(money - price, team.getTeamMoney(), 0.001);
        for (BasketballPlayer player : team.getListPlayers()) {
            // The check is an exact 90 for every player, whatever energy each had before.
            assertEquals(90, player.getEnergy());
        }
    }

    private BasketTeam playerTeam() {
        return DataContainer.INSTANCE.getSeason().getTeamById(DataContainer.INSTANCE.getPlayerTeamId());
    }
}
