/*
 * Drives team creation as a user would. The welcome screen's create button opens the creation
 * screen, which refuses an unnamed team, then takes a city, name, logo, colour and coach. Its OK
 * result, handed back to the welcome screen, makes that screen start the main screen, whose team
 * page then shows the new team. A second test recreates the creation screen before filling it. It
 * checks that the temporary team still gets the typed values. Each test starts from a cleared
 * save, with taps allowed and the team data loaded.
 */
package com.jalnotor.basketball.android.next.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.Clicks;
import com.jalnotor.basketball.android.next.HomePages;
import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.fragments.TeamFragment;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.City;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.TeamData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateTeamActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
        Clicks.allowTaps();
        // The team data loads in the background from the application start, and the city list used
        // below comes from it.
        MainLooper.idleUntil(() -> DataContainer.INSTANCE.getTeamData(context) != null);
    }

    @Test
    public void aTeamIsCreatedAndTheHomeScreenFollows() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Clicks.tap(welcome.findViewById(R.id.createTeam));
        Intent creation = shadowOf(welcome).getNextStartedActivity();
        CreateTeamActivity activity = Robolectric.buildActivity(CreateTeamActivity.class, creation).setup().get();
        MainLooper.idle();

        // Without a name the team is refused.
        Clicks.tap(activity.findViewById(R.id.validateButton));
        assertEquals(context.getString(R.string.create_team_error_name), ShadowToast.getTextOfLatestToast());

        City city = DataContainer.INSTANCE.getTeamData(context).listCities.get(0);
        ((TextView) activity.findViewById(R.id.cityField)).setText(city.name);
        ((TextView) activity.findViewById(R.id.teamNameField)).setText("Comets");
        Clicks.tap(activity.findViewById(R.id.teamLogoButton));
        // The logo button opens a dialog listing logos. Clicking its third row (child 2) is why
        // the team's logo is expected to be 2 below.
        RecyclerView logos = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        logos.getChildAt(2).performClick();
        ((Spinner) activity.findViewById(R.id.teamColorSpinner)).setSelection(1);
        ((TextView) activity.findViewById(R.id.coachNameField)).setText("Carter");
        Clicks.tap(activity.findViewById(R.id.validateButton));

        // The result is handed to the welcome screen with receiveResult. Only after that is
        // MainActivity found as its next started activity.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        shadowOf(welcome).receiveResult(creation, Activity.RESULT_OK, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        // The team page is polled until it shows a non-empty team name, the point at which the
        // season below can be read.
        MainLooper.idleUntil(() -> !HomePages.text(main, TeamFragment.class, R.id.teamName).isEmpty());

        TeamData teamData = DataContainer.INSTANCE.getTeamData(context);
        BasketTeam team = DataContainer.INSTANCE.getSeason().getTeamById(DataContainer.INSTANCE.getPlayerTeamId());
        // The generated league holds 20 teams, the player's team included, since it is found by id
        // in the same season.
        assertEquals(20, DataContainer.INSTANCE.getSeason().getListTeams().size());
        assertEquals("Comets", team.getName());
        assertEquals(2, team.getLogo());
        // Spinner position 1 maps to the second colour of the team data.
        assertEquals(teamData.listColors.get(1).code, team.getColor());
        assertEquals("Carter", team.getCoachName());
        assertEquals(team.getTeamCompleteName(context), HomePages.text(main, TeamFragment.class, R.id.teamName));
        assertTrue(HomePages.text(main, TeamFragment.class, R.id.rankLabel).length() > 0);
    }

    /**
     * A recreated screen (rotation, restored process) reads the team and coach from the pages it
     * shows.
     */
    @Test
    public void aTeamIsCreatedFromTheScreenRecreatedOnRotation() {
        // setup runs the activity up to resume. recreate then destroys it and builds it again,
        // passing on saved state the way a rotation does.
        ActivityController<CreateTeamActivity> controller = Robolectric.buildActivity(CreateTeamActivity.class).setup();
        MainLooper.idle();
        controller.recreate();
        MainLooper.idle();
        // After recreate the controller holds the new instance, and the earlier one is destroyed,
        // so the screen is read only now.
        CreateTeamActivity activity = controller.get();

        City city = DataContainer.INSTANCE.getTeamData(context).listCities.get(0);
        ((TextView) activity.findViewById(R.id.cityField)).setText(city.name);
        ((TextView) activity.findViewById(R.id.teamNameField)).setText("Comets");
        ((TextView) activity.findViewById(R.id.coachNameField)).setText("Carter");
        Clicks.tap(activity.findViewById(R.id.validateButton));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Validation alone stores the team as the temporary team; no league is generated here.
        assertEquals("Comets", DataContainer.INSTANCE.getTempTeam().getName());
        assertEquals("Carter", ((BasketTeam) DataContainer.INSTANCE.getTempTeam()).getCoachName());
    }
}
