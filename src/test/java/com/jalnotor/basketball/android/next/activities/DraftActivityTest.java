/*
 * Tests the draft screen on a generated league. The first test plays days until the draft opens
 * and starts it from the team page's play button. It makes the coach's two picks through the scout
 * report dialog, then checks that every team gained two players and that both picks joined the
 * coach's team. The second test arranges the records so that one computer team picks before the
 * coach. It taps the hint before the player list has an adapter, and checks that the draft still
 * reaches the coach's pick.
 */
package com.jalnotor.basketball.android.next.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.Clicks;
import com.jalnotor.basketball.android.next.HomePages;
import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.adapters.DraftAdapter;
import com.jalnotor.basketball.android.next.fragments.TeamFragment;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DraftActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
    }

    @Test
    public void onDraftDayThePlayButtonOpensTwoRoundsWhoseDraftedPlayersJoinTheirTeams() {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        // Days are finished one at a time until the season reports the draft open. The season is
        // then saved, so the main screen built below reads that state.
        while (!season.isDraftOpen()) {
            season.finishCurrentGameDay(context, team.getId());
        }
        DataContainer.INSTANCE.saveSeason(season);
        // This is the league's player count before the draft, compared once both rounds are done.
        int leaguePlayers = season.getAllListPlayers().size();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainLooper.idleUntil(() -> HomePages.page(main, TeamFragment.class) != null);
        // On draft day the play button starts DraftActivity, as the intent check below confirms.
        HomePages.page(main, TeamFragment.class).getView().findViewById(R.id.playButton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DraftActivity.class.getName(), intent.getComponent().getClassName());

        DraftActivity draft = Robolectric.buildActivity(DraftActivity.class, intent).setup().get();
        RecyclerView players = draft.findViewById(R.id.recyclerView);
        // The list gets its adapter only once the player pool has loaded, so the hint is tapped
        // after that.
        MainLooper.idleUntil(() -> players.getAdapter() != null);
        draft.findViewById(R.id.draftHint).performClick();

        List<BasketballPlayer> picks = new ArrayList<>();
        for (int round = 0; round < 2; round++) {
            // Computer teams pick until the user's turn.
            MainLooper.idleUntil(() -> context.getString(R.string.draft_pick_hint).equals(ShadowToast.getTextOfLatestToast()));
            // The pick hint toast with the loading screen gone marks the coach's turn.
            assertEquals(View.GONE, draft.findViewById(R.id.loadingScreen).getVisibility());

            // The top row is the player about to be picked, and the scout report it opens has to
            // name him.
            BasketballPlayer pick = ((DraftAdapter) players.getAdapter()).getItem(0);
            View row = players.getChildAt(0);
            row.performClick();
            String report = ((TextView) ShadowAlertDialog.getLatestDialog().findViewById(R.id.scoutReport)).getText().toString();
            assertTrue(report.contains(pick.getName()));
            // The dialog's positive button confirms the pick.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The dialog's button acts once its message runs; then a tap on the row while it is
            // being removed opens no other report.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog draftDialog = ShadowAlertDialog.getLatestDialog();
            row.performClick();
            assertSame(draftDialog, ShadowAlertDialog.getLatestDialog());
            MainLooper.idle();
            // showedToast looks through every toast shown, so later toasts can't hide the success
            // message that names the pick.
            assertTrue(ShadowToast.showedToast(context.getString(R.string.draft_success, pick.getName())));
            picks.add(pick);
        }

        // After the second round the test waits for the screen to finish itself before checking
        // the season.
        MainLooper.idleUntil(draft::isFinishing);
        assertEquals(context.getString(R.string.draft_finish), ShadowToast.getTextOfLatestToast());
        assertFalse(season.isDraftOpen());
        // Each team drafts once per round, so 20 teams, for example, add 2 * 20 = 40 players.
        assertEquals(leaguePlayers + 2 * season.getListTeams().size(), season.getAllListPlayers().size());
        for (BasketballPlayer pick : picks) {
            assertNotNull(season.getTeamById(team.getId()).getPlayerById(pick.getId()));
        }
    }

    /**
     * The hint can be tapped while the player pool is still loading: the computer team that picks
     * first waits for it, and the draft then reaches the coach's pick.
     */
    @Test
    public void aTapOnTheHintBeforeThePlayersHaveLoadedStartsTheDraftOnceTheyHave() {
        Clicks.allowTaps();
        BasketTeam team = Leagues.createTeamAndLeague(context);
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        // The worst record picks first: one computer team, then the coach's team.
        BasketTeam firstPick = null;
        // The first other team keeps its stats untouched, the coach's team gets one win and one
        // loss, and every other team gets one win.
        for (BasketTeam other : season.getListTeams()) {
            if (other == team) {
                season.getTeamStatsById(other.getId()).setWins(1);
                season.getTeamStatsById(other.getId()).setLoses(1);
            } else if (firstPick == null) {
                firstPick = other;
            } else {
                season.getTeamStatsById(other.getId()).setWins(1);
            }
        }

        // The screen is shown before the main thread takes the loaded pool, and the hint is tapped.
        ActivityController<DraftActivity> controller = Robolectric.buildActivity(DraftActivity.class).create().start().resume();
        DraftActivity draft = controller.get();
        RecyclerView players = draft.findViewById(R.id.recyclerView);
        // A null adapter shows that the player pool has not reached the list when the hint is
        // tapped.
        assertNull(players.getAdapter());
        draft.findViewById(R.id.draftHint).performClick();
        // The screen is made visible only after the tap. The looper then delivers the pool and
        // runs the first computer pick.
        controller.visible();

        MainLooper.idleUntil(() -> context.getString(R.string.draft_pick_hint).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, draft.findViewById(R.id.loadingScreen).getVisibility());
        // The count is read at the coach's turn, after the one computer pick that comes before it.
        assertEquals(44, players.getAdapter().getItemCount());
    }
}
