/*
 * Plays a whole season, regular season and playoffs, on the model, saves it, and opens
 * MainActivity until the end-of-season fragment has a view. From there, one test keeps the team
 * and checks that a new season starts at day 0 with NextGameFragment shown. The other picks a new
 * team and checks that the activity finishes, WelcomeActivity is started, and the player, season
 * and trade offers in DataContainer are cleared. The playerTeam field is set only inside
 * atTheEndOfTheSeason, so that helper must run before the field is read.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.MainActivity;
import com.jalnotor.basketball.android.next.activities.WelcomeActivity;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EndSeasonFragmentTest {

    private Context context;
    /**
     * Null until atTheEndOfTheSeason runs.
     */
    private BasketTeam playerTeam;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
    }

    @Test
    public void keepTeamStartsSeasonTwo() {
        MainActivity main = atTheEndOfTheSeason();
        assertEquals(playerTeam.getTeamCompleteName(context),
                ((TextView) endSeason(main).getView().findViewById(R.id.teamName)).getText().toString());

        endSeason(main).getView().findViewById(R.id.endSeasonKeepTeam).performClick();
        // The fragment swap is not done by the time the click returns, so the looper is idled
        // until NextGameFragment is the content.
        MainLooper.idleUntil(() -> content(main) instanceof NextGameFragment);

        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        assertEquals(0, season.getCurrentDay());
        assertFalse(season.isInPlayoffs());
        assertFalse(season.isSeasonComplete());
        assertEquals(context.getString(R.string.season_new_season), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newTeamWipesTheGameAndReturnsToTheWelcomeScreen() {
        MainActivity main = atTheEndOfTheSeason();
        // The offers list is non-empty at this point, so the empty list checked later shows it was
        // wiped and did not simply start empty.
        assertFalse(DataContainer.INSTANCE.getListTradeOffers().isEmpty());

        endSeason(main).getView().findViewById(R.id.endSeasonNewTeam).performClick();
        // Waits until the activity is finishing, after which the intent it started can be read
        // from its shadow.
        MainLooper.idleUntil(main::isFinishing);

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(DataContainer.INSTANCE.getPlayer());
        assertNull(DataContainer.INSTANCE.getSeason());
        assertTrue(DataContainer.INSTANCE.getListTradeOffers().isEmpty());
    }

    /**
     * Plays the regular season and the playoffs; the home tab then shows the end of the season.
     */
    private MainActivity atTheEndOfTheSeason() {
        playerTeam = Leagues.createTeamAndLeague(context);
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        // No limit on the number of days is set, so the loop relies on finishCurrentGameDay
        // eventually marking the season complete.
        while (!season.isSeasonComplete()) {
            season.finishCurrentGameDay(context, playerTeam.getId());
        }
        // The finished season is saved before MainActivity is built, so the activity starts at the
        // end of the season.
        DataContainer.INSTANCE.saveSeason(season);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // endSeason returns null until its fragment is both in place and has a view, which makes
        // it usable as the wait condition.
        MainLooper.idleUntil(() -> endSeason(main) != null);
        return main;
    }

    private Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainContent);
    }

    private EndSeasonFragment endSeason(MainActivity main) {
        Fragment content = content(main);
        // Returns null both while another fragment is shown and while the end-of-season fragment
        // has no view yet.
        return content instanceof EndSeasonFragment && content.getView() != null ? (EndSeasonFragment) content : null;
    }
}
