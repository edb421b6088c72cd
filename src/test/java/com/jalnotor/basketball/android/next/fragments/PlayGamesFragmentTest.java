/*
 * Places PlayGamesFragment in MainActivity's content area by hand and checks the hub's behavior.
 * The hub must show the team name, hide its feature buttons until enabling sets the flag in
 * DataContainer, and open nothing when the social engine is not connected. A second test feeds the
 * fragment two picker results through onActivityResult and expects an error toast for both the
 * save and the load. Background work runs on AsyncTask's pool, so waits drain that pool and the
 * main looper before checking.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.HomePages;
import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.MainActivity;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesFragmentTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
    }

    @Test
    public void theHubShowsTheTeamEnablesItsButtonsAndOpensNothingWithoutSignIn() {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainLooper.idleUntil(() -> HomePages.page(main, TeamFragment.class) != null);
        // FeaturesUmpire.ENABLED_PLAY_GAMES is off, so the bottom bar has no Play Games item: the
        // test places the hub where the bar would.
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainContent, new PlayGamesFragment()).commitNow();

        assertEquals(team.getTeamCompleteName(context), ((TextView) main.findViewById(R.id.teamName)).getText().toString());
        // Before enabling, the achievements button is hidden. This is what the later VISIBLE
        // checks are compared against.
        assertEquals(View.GONE, main.findViewById(R.id.achievementsButton).getVisibility());

        main.findViewById(R.id.enablePlayGamesButton).performClick();
        MainLooper.idle();

        assertTrue(DataContainer.INSTANCE.hasEnabledPlayGames());
        assertEquals(View.GONE, main.findViewById(R.id.enablePlayGamesButton).getVisibility());
        // All four views must become visible once the feature is enabled.
        for (int id : new int[] {R.id.achievementsButton, R.id.leaderboardsButton, R.id.streamingButton, R.id.gameSavesCard}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }

        // The engine connects in the background first; the sign-in stand-in never connects, so
        // the achievements screen does not open.
        main.findViewById(R.id.achievementsButton).performClick();
        // AsyncTask.THREAD_POOL_EXECUTOR is cast to ThreadPoolExecutor to read its active count
        // and queue.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Waits until no task is running or queued, then idles once more so results posted back to
        // the main thread are handled too.
        MainLooper.idleUntil(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        MainLooper.idle();

        assertFalse(main.getSocialEngine().isConnected());
        // No started intent means the achievements screen was not opened.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aCloudSaveOrLoadThatFailsIsNotReportedAsDone() {
        Leagues.createTeamAndLeague(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainLooper.idleUntil(() -> HomePages.page(main, TeamFragment.class) != null);
        PlayGamesFragment hub = new PlayGamesFragment();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, hub).commitNow();

        // The picker hands back a new save, then an existing one to load; the sign-in stand-in
        // opens no snapshot, so neither is written or read.
        hub.onActivityResult(701, -1, new Intent().putExtra("com.google.android.gms.games.SNAPSHOT_NEW", true));
        MainLooper.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.gamesave_save_error), ShadowToast.getTextOfLatestToast());

        // The toast record is cleared so that the next wait stops on the load toast and not on the
        // save error already shown.
        ShadowToast.reset();
        // The picked save is passed as SnapshotMetadata under the extra key the fragment reads for
        // existing saves.
        hub.onActivityResult(700, -1, new Intent().putExtra("com.google.android.gms.games.SNAPSHOT_METADATA", new PickedSave()));
        MainLooper.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.gamesave_load_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * SnapshotMetadata that returns fixed values and writes nothing to a Parcel. It gives the load
     * path a named save to ask for.
     */
    private static class PickedSave implements SnapshotMetadata {
        @Override public String getUniqueName() {
            return "snapshotTemp-1";
        }

        @Override public long getLastModifiedTimestamp() {
            return 0;
        }

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
