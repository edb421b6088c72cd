/*
 * Edits the coach through the dialog that CoachingActivity opens and checks three results: the
 * team stores the typed name and the chosen style index, the activity's label shows the matching
 * style string, and the achievement is queued in DataContainer. Each test starts from a wiped
 * saved game and a fresh league.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.Clicks;
import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.CoachingActivity;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.DataContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoachingFragmentTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
        Clicks.allowTaps();
    }

    @Test
    public void theCoachingStyleIsEditedAndWhosTheBossQueued() {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        String achievement = context.getString(R.string.achievement_whos_the_boss);
        // Nothing queued yet, as after the queue went to Play Games.
        DataContainer.INSTANCE.onAchievementUnlocked(achievement, true);
        CoachingActivity coaching = Robolectric.buildActivity(CoachingActivity.class).setup().get();

        Clicks.tap(coaching.findViewById(R.id.coachingEditButton));
        // The dialog is not kept by the activity, so it is taken from Robolectric's record of the
        // most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.coachNameField)).setText("Avery");
        ((Spinner) dialog.findViewById(R.id.coachingStylesSpinner)).setSelection(3);
        Clicks.tap(dialog.findViewById(R.id.validateCoachingButton));

        assertEquals(3, team.getCoachingStyle());
        assertEquals("Avery", team.getCoachName());
        String style = context.getResources().getStringArray(R.array.coaching_styles)[3];
        assertEquals(context.getString(R.string.coaching_style_label, style),
                ((TextView) coaching.findViewById(R.id.currentStyleLabel)).getText().toString());
        // The queue was emptied just before the activity opened, so the achievement found here was
        // queued by this edit.
        assertTrue(DataContainer.INSTANCE.getListAchievementsToUnlock().contains(achievement));
    }
}
