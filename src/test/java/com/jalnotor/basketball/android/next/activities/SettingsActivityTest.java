/*
 * Clicks the fast-game switch in SettingsActivity and checks that true is stored under
 * pref_fast_game in the default shared preferences. A game is then started from the team page's
 * play button, and GameActivity's isFastGame field, read by reflection, must be true. The game
 * activity is paused, stopped and destroyed in a finally block, so this runs even when the
 * assertion fails.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.jalnotor.basketball.android.next.HomePages;
import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.fragments.TeamFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
    }

    @Test
    public void theFastGameSwitchIsSavedAndTheLiveGameTicksFaster() throws Exception {
        Leagues.createTeamAndLeague(context);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // The switch is reached through the activity's fastGameSwitch field, so the test depends
        // on that field being visible from this package.
        settings.fastGameSwitch.performClick();

        assertTrue(PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.pref_fast_game), false));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The looper runs until the team page exists, since its play button is needed next.
        MainLooper.idleUntil(() -> HomePages.page(main, TeamFragment.class) != null);
        HomePages.page(main, TeamFragment.class).getView().findViewById(R.id.playButton).performClick();
        Intent gameIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), gameIntent.getComponent().getClassName());

        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, gameIntent).setup();
        try {
            // The game loop runs on a java.util.Timer, whose period the activity picks from this
            // flag when it starts: 450 ms instead of 500 ms.
            Field isFastGame = GameActivity.class.getDeclaredField("isFastGame");
            isFastGame.setAccessible(true);
            assertTrue(isFastGame.getBoolean(game.get()));
        } finally {
            // Tearing the activity down here keeps the started game from outliving the test,
            // whether or not the assertion passed.
            game.pause().stop().destroy();
        }
    }
}
