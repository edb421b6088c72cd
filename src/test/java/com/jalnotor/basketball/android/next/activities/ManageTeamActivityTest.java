/*
 * Drives the rename flow under Robolectric. A league with the coach's team is created, the main
 * screen is built and run until its team page exists, and tapping that page's manage button
 * records the intent that starts ManageTeamActivity. The test then checks that the name field
 * shows the current name, renames the team, and checks the new name in the live team object, in
 * the season read back from Paper storage under PREFS_SEASON, and that the screen is finishing.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Context;
import android.widget.EditText;

import com.jalnotor.basketball.android.next.Clicks;
import com.jalnotor.basketball.android.next.HomePages;
import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.fragments.TeamFragment;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManageTeamActivityTest {

    private Context context;

    @Before
    public void setUp() {
        // The saved game is cleared before each test, and Clicks.allowTaps runs here so that it
        // always comes before any Clicks.tap call.
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
        Clicks.allowTaps();
    }

    @Test
    public void theTeamIsRenamed() {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The team page is not there straight after setup, so the looper is run until HomePages
        // finds it; looking it up earlier could return null.
        MainLooper.idleUntil(() -> HomePages.page(main, TeamFragment.class) != null);
        Clicks.tap(HomePages.page(main, TeamFragment.class).getView().findViewById(R.id.manageTeamButton));

        // ManageTeamActivity is built from the intent MainActivity recorded, so any extras the
        // manage button put in it reach the activity.
        ManageTeamActivity manage = Robolectric.buildActivity(ManageTeamActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText nameField = manage.findViewById(R.id.teamNameField);
        assertEquals(team.getName(), nameField.getText().toString());
        nameField.setText("Comets");
        Clicks.tap(manage.findViewById(R.id.renameButton));

        assertEquals("Comets", team.getName());
        // Reading the stored season checks that the rename was saved, not only applied to the live
        // team; the null default makes a missing save fail with a NullPointerException on the next
        // line.
        BasketballSeason saved = Paper.book().read("PREFS_SEASON", null);
        assertEquals("Comets", saved.getTeamById(team.getId()).getName());
        assertTrue(manage.isFinishing());
    }
}
