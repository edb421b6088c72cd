/*
 * Robolectric tests of the live game screen and the screens it leads to. The first test starts a
 * game from the home screen's play button and plays it to its end. It then checks the result and
 * box score screens against the score the season stores. Other tests cover the progress bar when
 * the home team is missing, and timeout dialogs that change the coaching style and swap a starter,
 * including one left open. The last test checks that the game advances only while the main looper
 * runs. Every test builds a fresh team and league, and reads the game and season back through the
 * DataContainer.INSTANCE singleton.
 */
package com.jalnotor.basketball.android.next.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.Clicks;
import com.jalnotor.basketball.android.next.HomePages;
import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.fragments.TeamFragment;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballGame;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.GameScore;
import com.jalnotor.basketball.android.next.views.BoxScoreView;
import com.jalnotor.basketball.android.next.views.GameProgressView;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Application context from Robolectric, used to build teams and to resolve strings and team
     * names.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // DataContainer.INSTANCE is static and outlives a single test, so the saved game is
        // cleared before the next test builds its own league.
        Leagues.clearSavedGame();
    }

    /**
     * GameActivity's timer is a java.util.Timer ticking in real time (a game is a few hundred
     * ticks), so the user leaves the live game early on, the stored game is played on to its last
     * minute, and the reopened screen plays the rest.
     */
    @Test
    public void aGameFromThePlayButtonRunsToItsResultAndBoxScore() throws Exception {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home pager creates TeamFragment asynchronously; its view and play button can't be
        // looked up before this condition holds.
        MainLooper.idleUntil(() -> HomePages.page(main, TeamFragment.class) != null);
        HomePages.page(main, TeamFragment.class).getView().findViewById(R.id.playButton).performClick();
        // Under Robolectric the click only records the intent, so the test builds GameActivity
        // from it itself.
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), play.getComponent().getClassName());

        ActivityController<GameActivity> firstVisit = Robolectric.buildActivity(GameActivity.class, play).setup();
        // A progress above zero shows at least one tick was played before the screen is left.
        MainLooper.idleUntil(() -> ((ProgressBar) firstVisit.get().findViewById(R.id.quarterTimeProgress)).getProgress() > 0);
        firstVisit.pause().stop();

        BasketballGame game = DataContainer.INSTANCE.getCurrentGame();
        // Stops at the end or once the fourth quarter reaches 95 percent: quarter 4 at 94 plays
        // on, at 95 it stops. The last stretch is left for the reopened screen, so the finish runs
        // inside GameActivity.
        while (!game.isFinished() && !(game.getCurrentQuarter() == 4 && game.getQuarterProgress() >= 95)) {
            game.playNextAction();
        }
        // Saved so the second visit, built from the same play intent, loads this advanced game.
        DataContainer.INSTANCE.saveCurrentGame(game);
        GameActivity secondVisit = Robolectric.buildActivity(GameActivity.class, play).setup().get();
        // More ticks queue up on the busy main thread than the game has left: it closes once.
        Thread.sleep(4000);
        // The activity finishes itself once the game is over; the wait ends there.
        MainLooper.idleUntil(secondVisit::isFinishing);

        Intent resultIntent = shadowOf(secondVisit).getNextStartedActivity();
        // Only one result screen is started, even though more ticks arrived than the game had
        // left.
        assertNull(shadowOf(secondVisit).getNextStartedActivity());
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        // The intent carries ids only; they are resolved through the season to the stored
        // GameScore.
        GameScore score = season.getGameDayById(resultIntent.getStringExtra(GameScoreActivity.INTENT_GAMEDAY_ID))
                .getGameScoreById(resultIntent.getStringExtra(GameScoreActivity.INTENT_GAMESCORE_ID));
        // The same instance as today's score for the team, so the result points at the season's
        // record.
        assertSame(season.getTodayTeamGameScore(team.getId()), score);
        // The final scores differ: the game did not end in a tie.
        assertNotEquals(score.finalHomeTeamScore, score.finalVisitorTeamScore);
        // A default of 0 makes a missing extra fail the check below.
        double bonus = resultIntent.getDoubleExtra(GameScoreActivity.INTENT_MONEY_BONUS, 0);
        assertTrue(bonus > 0);

        GameScoreActivity result = Robolectric.buildActivity(GameScoreActivity.class, resultIntent).setup().get();
        MainLooper.idle();
        assertEquals(String.valueOf(score.finalHomeTeamScore), text(result, R.id.homeTeamScore));
        assertEquals(String.valueOf(score.finalVisitorTeamScore), text(result, R.id.awayTeamScore));
        BasketTeam home = season.getTeamById(score.homeTeamId);
        BasketTeam visitor = season.getTeamById(score.visitorTeamId);
        // Notable player labels end with " - " and the team's city.
        assertTrue(text(result, R.id.notableHomeName).endsWith(" - " + home.getCity()));
        assertTrue(text(result, R.id.notableVisitorName).endsWith(" - " + visitor.getCity()));
        // The label is the same bonus formatted through money_formatter.
        assertEquals(context.getString(R.string.money_formatter, bonus), text(result, R.id.earnedMoneyLabel));

        result.findViewById(R.id.boxscoreButton).performClick();
        BoxScoreActivity boxScore = Robolectric.buildActivity(BoxScoreActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
        MainLooper.idle();
        ViewPager pager = boxScore.findViewById(R.id.pager);
        // Page 0 is titled with the home team and page 1 with the visitor.
        assertEquals(home.getTeamCompleteName(context), pager.getAdapter().getPageTitle(0));
        assertEquals(visitor.getTeamCompleteName(context), pager.getAdapter().getPageTitle(1));
        // Pages are found by their label text, not by adapter position, since the pager's child
        // order need not match it.
        assertShowsPlayersOf(home, page(pager, home));
        assertShowsPlayersOf(visitor, page(pager, visitor));

        // A page switched to the other team keeps it when it is given its teams again.
        BoxScoreView homePage = page(pager, home);
        Clicks.allowTaps();
        // Tapping the home label on the home page switches it to the visitor's players.
        Clicks.tap(homePage.findViewById(R.id.homeTeamLabel));
        assertShowsPlayersOf(visitor, homePage);
        homePage.setTeams(visitor, home);
        assertShowsPlayersOf(visitor, homePage);
    }

    @Test
    public void theProgressBarOfAGameWithoutItsHomeTeamShowsTheVisitor() {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        // The view is inflated with the application context wrapped in AppTheme.
        GameProgressView progress = new GameProgressView(new ContextThemeWrapper(context, R.style.AppTheme));

        // The game has no home team and the player's team as visitor; the second argument is the
        // player's team id.
        progress.setGame(new BasketballGame(null, team), team.getId());

        assertEquals(team.getTeamCompleteName(context), text(progress, R.id.secondTeamName));
    }

    /**
     * No action is played during a timeout, so the starters read in the dialog stay on court
     * until it closes.
     */
    @Test
    public void aTimeoutChangesTheCoachingStyleAndSwapsAStarterForABenchPlayer() {
        Leagues.createTeamAndLeague(context);
        // Built without the play intent, from the league just created.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        MainLooper.idle();
        // progressBar holds the layoutRoot view; a click on it opens the timeout dialog.
        View progressBar = controller.get().findViewById(R.id.layoutRoot);

        progressBar.performClick();
        AlertDialog timeout = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup starters = timeout.findViewById(R.id.playersContainer);
        String starter = text(starters.getChildAt(0), R.id.playerName);
        // Clicking the first starter opens the replacement dialog, now the latest AlertDialog.
        starters.getChildAt(0).performClick();
        AlertDialog replace = ShadowAlertDialog.getLatestAlertDialog();
        // Spinner entries read "name - ...", hence the startsWith check below.
        String benchPlayer = ((Spinner) replace.findViewById(R.id.suggestionsSpinner)).getSelectedItem().toString();
        replace.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the starters container show the swapped-in player before it is read again.
        MainLooper.idle();
        String newStarter = text(starters.getChildAt(0), R.id.playerName);
        assertTrue(benchPlayer.startsWith(newStarter + " - "));

        Spinner styles = timeout.findViewById(R.id.coachingStylesSpinner);
        // Picks the next style and wraps at the end: position 2 of 3 gives (2 + 1) % 3 = 0, so the
        // choice differs from the current one when there are at least two styles.
        int style = (styles.getSelectedItemPosition() + 1) % styles.getCount();
        styles.setSelection(style);
        timeout.findViewById(R.id.validateCoachingButton).performClick();
        // Validating the coaching style closes the timeout dialog.
        assertFalse(timeout.isShowing());

        // The next timeout shows the style and the starters now in play.
        MainLooper.idle();
        progressBar.performClick();
        AlertDialog nextTimeout = ShadowAlertDialog.getLatestAlertDialog();
        // The second dialog stays readable after the activity is stopped.
        controller.pause().stop();
        // ButterKnife re-arms its click debounce, shared by every test, on the main thread.
        MainLooper.idle();
        // The new timeout opens on the style chosen above.
        assertEquals(style, ((Spinner) nextTimeout.findViewById(R.id.coachingStylesSpinner)).getSelectedItemPosition());
        List<String> nowStarting = new ArrayList<>();
        ViewGroup nextStarters = nextTimeout.findViewById(R.id.playersContainer);
        for (int i = 0; i < nextStarters.getChildCount(); i++) {
            nowStarting.add(text(nextStarters.getChildAt(i), R.id.playerName));
        }
        // The swap is kept: the bench player starts and the replaced starter does not.
        assertTrue(nowStarting.contains(newStarter));
        assertFalse(nowStarting.contains(starter));
    }

    @Test
    public void aTimeoutLeftMidwayReopensWithItsSwap() {
        Leagues.createTeamAndLeague(context);
        ActivityController<GameActivity> firstVisit = Robolectric.buildActivity(GameActivity.class).setup();
        MainLooper.idle();
        // A timeout is opened and a starter is swapped, then the screen is left with the dialog
        // still open.
        firstVisit.get().findViewById(R.id.layoutRoot).performClick();
        AlertDialog timeout = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup starters = timeout.findViewById(R.id.playersContainer);
        starters.getChildAt(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.idle();
        String newStarter = text(starters.getChildAt(0), R.id.playerName);
        firstVisit.pause().stop();

        // The new visit opens a timeout dialog during setup, with no click.
        ActivityController<GameActivity> secondVisit = Robolectric.buildActivity(GameActivity.class).setup();
        AlertDialog reopened = ShadowAlertDialog.getLatestAlertDialog();
        secondVisit.pause().stop();
        // It is a new dialog, not the one from the first visit.
        assertNotSame(timeout, reopened);
        // Its first slot shows the player swapped in before leaving.
        assertEquals(newStarter, text(((ViewGroup) reopened.findViewById(R.id.playersContainer)).getChildAt(0), R.id.playerName));
    }

    /**
     * The game is played on the main thread only, so it never changes while the screen lays it
     * out or a timeout swap changes the lineup.
     */
    @Test
    public void theGameMovesOnlyWhenTheMainThreadRuns() throws Exception {
        Leagues.createTeamAndLeague(context);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        // Progress right after setup, before the main looper has run any tick.
        int progress = DataContainer.INSTANCE.getCurrentGame().getQuarterProgress();

        // Two seconds of real time pass without the main looper running, and the progress must not
        // move.
        Thread.sleep(2000);
        assertEquals(progress, DataContainer.INSTANCE.getCurrentGame().getQuarterProgress());
        // Once the main looper runs, the progress grows past the value read above.
        MainLooper.idleUntil(() -> DataContainer.INSTANCE.getCurrentGame().getQuarterProgress() > progress);
        controller.pause().stop();
    }

    /**
     * Casts to TextView, so an id that names another kind of view throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * A page opens on its own team, whose label comes first.
     */
    private BoxScoreView page(ViewPager pager, BasketTeam team) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Matches on the visitorTeamLabel text against the team's complete name. Only pages
            // currently attached to the ViewPager are searched; an AssertionError follows when
            // none matches.
            if (child instanceof BoxScoreView && text(child, R.id.visitorTeamLabel).equals(team.getTeamCompleteName(context))) {
                return (BoxScoreView) child;
            }
        }
        throw new AssertionError("No page for " + team.getTeamCompleteName(context));
    }

    /**
     * Checks the visible player cards of a box score page against a team's roster. A card passes
     * only if it shows a roster name and an integer rating. The visible cards must number at least
     * five and their ratings must sum above zero.
     */
    private static void assertShowsPlayersOf(BasketTeam team, BoxScoreView page) {
        List<String> roster = new ArrayList<>();
        for (BasketballPlayer player : team.getListPlayers()) {
            roster.add(player.getName());
        }
        ViewGroup cards = page.findViewById(R.id.boxscoreContainer);
        int shown = 0;
        int points = 0;
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (card.getVisibility() == View.VISIBLE) {
                assertTrue(roster.contains(text(card, R.id.playerName)));
                // Integer.parseInt throws NumberFormatException if a rating label is not a whole
                // number.
                points += Integer.parseInt(text(card, R.id.playerRating));
                shown++;
            }
        }
        // At least five visible cards, as many as a team puts on court.
        assertTrue(shown >= 5);
        assertTrue(points > 0);
    }
}
