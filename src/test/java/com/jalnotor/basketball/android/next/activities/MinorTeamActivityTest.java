/*
 * Checks MinorTeamActivity. With a fresh league, opening the screen is expected to create the
 * minor team in DataContainer, show its full name and show the empty-list view. A player is then
 * added straight to that team's list, and after the activity is paused and resumed it must show
 * exactly one row for him. Tapping that row must start PlayerDetailsActivity with the
 * INTENT_MINOR_TEAM flag set.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.Clicks;
import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.MinorTeam;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MinorTeamActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
        Clicks.allowTaps();
    }

    // The lineup menu leads here only while FeaturesUmpire.ENABLED_MINOR_TEAM is on.
    @Test
    public void theMinorTeamIsCreatedOnTheFirstVisitAndListsItsPlayers() {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        // The controller is kept so that the activity can be paused and resumed later, which makes
        // it rebuild its list of players.
        ActivityController<MinorTeamActivity> controller = Robolectric.buildActivity(MinorTeamActivity.class).setup();
        MinorTeamActivity minor = controller.get();

        // The minor team is read from the shared DataContainer only after setup, so a non-null
        // value shows that the first visit created it.
        MinorTeam minorTeam = DataContainer.INSTANCE.getMinorTeam();
        assertNotNull(minorTeam);
        assertEquals(minorTeam.getTeamCompleteName(context, team.getCity()),
                ((TextView) minor.findViewById(R.id.teamName)).getText().toString());
        assertEquals(View.VISIBLE, minor.findViewById(R.id.emptyListPlayers).getVisibility());

        // No screen sends a player down yet: the test puts one there.
        BasketballPlayer player = team.getListPlayers().get(11);
        // Index 11 needs a generated roster of at least twelve players; a shorter roster throws
        // IndexOutOfBoundsException.
        minorTeam.getListPlayers().add(player);
        // Adding to the list does not redraw the screen; the pause and resume let the activity
        // refill playersContainer from the minor team.
        controller.pause().resume();
        ViewGroup players = minor.findViewById(R.id.playersContainer);
        assertEquals(1, players.getChildCount());
        assertEquals(player.getName(), ((TextView) players.getChildAt(0).findViewById(R.id.playerName)).getText().toString());

        Clicks.tap(players.getChildAt(0));
        Intent details = shadowOf(minor).getNextStartedActivity();
        assertEquals(PlayerDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The extra defaults to false, so the assertion fails if the activity leaves it out.
        assertTrue(details.getBooleanExtra("INTENT_MINOR_TEAM", false));
    }
}
