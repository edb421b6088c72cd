/*
 * Tests the legendary player purchase screen opened from the home team page. A tap with no store
 * to answer leaves the roster and the screen as they were. A purchase callback invoked by the test
 * adds a player from the free agent pool to the end of the roster. The screen then starts the
 * arrival screen with that player's id and finishes.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Context;
import android.content.Intent;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.jalnotor.basketball.android.next.Clicks;
import com.jalnotor.basketball.android.next.HomePages;
import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.fragments.TeamFragment;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LegendaryPlayerActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
        // Taps go through Clicks, so taps are allowed again before each test.
        Clicks.allowTaps();
    }

    @Test
    public void theLegendaryPlayerStaysUnpaidAndArrivesOncePaid() {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        // Roster size before any purchase, compared after each step below.
        int rosterSize = team.getListPlayers().size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainLooper.idleUntil(() -> HomePages.page(main, TeamFragment.class) != null);
        Clicks.tap(HomePages.page(main, TeamFragment.class).getView().findViewById(R.id.buyLegendaryPlayerButton));

        LegendaryPlayerActivity legendary = Robolectric.buildActivity(LegendaryPlayerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The tap on the root starts the purchase.
        Clicks.tap(legendary.findViewById(R.id.layoutRoot));
        // No store answers here: the purchase never completes.
        assertEquals(rosterSize, team.getListPlayers().size());
        // No arrival screen is started while the purchase is incomplete.
        assertNull(shadowOf(legendary).getNextStartedActivity());

        // Paid by the test alone, as the store would answer a completed purchase.
        legendary.onProductPurchased("legendary_player",
                new TransactionDetails(new PurchaseInfo("{\"productId\":\"legendary_player\",\"purchaseToken\":\"token\"}", "signature")));

        // The purchase adds one player, appended at index rosterSize, the old end of the list.
        assertEquals(rosterSize + 1, team.getListPlayers().size());
        BasketballPlayer newPlayer = team.getListPlayers().get(rosterSize);
        // The new player comes from the free agent pool read below.
        assertTrue(freeAgentNames().contains(newPlayer.getName()));
        Intent arrival = shadowOf(legendary).getNextStartedActivity();
        assertEquals(NewPlayerArrivalActivity.class.getName(), arrival.getComponent().getClassName());
        // The arrival screen gets the new player's id under the literal key INTENT_PLAYER_ID.
        assertEquals(newPlayer.getId(), arrival.getStringExtra("INTENT_PLAYER_ID"));
        assertTrue(legendary.isFinishing());
    }

    private List<String> freeAgentNames() {
        List<String> names = new ArrayList<>();
        // Collects names from the "Free Agents" group of the existing players DataContainer builds
        // with this context.
        for (BasketballPlayer player : DataContainer.INSTANCE.getExistingPlayers(context).get("Free Agents")) {
            names.add(player.getName());
        }
        return names;
    }
}
