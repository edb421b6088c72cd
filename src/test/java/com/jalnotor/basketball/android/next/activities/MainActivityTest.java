/*
 * Tests where the app goes at launch and the daily bonus and money pack on the home page. A launch
 * runs SplashActivity and builds MainActivity from the intent it starts. With no save it goes to
 * the welcome screen, with a saved league it goes home, and with a team but no league it goes to
 * the tutorial. A daily bonus card is matched to its DailyBonus by title, its effect is checked
 * for its type, and it is consumed. The countdown label is checked to stop changing once the home
 * screen is destroyed, and the money pack to grant nothing when no store answers.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.Clicks;
import com.jalnotor.basketball.android.next.HomePages;
import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.fragments.TeamFragment;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.DailyBonus;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.cyengine.models.SportsPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
        Clicks.allowTaps();
    }

    @Test
    public void aFreshStartLandsOnTheWelcomeScreen() {
        MainActivity main = startFromLauncher();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // With no saved game the main screen sends the user to the welcome screen and finishes
        // itself.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLaterStartWithTheSavedGameGoesStraightHome() {
        BasketTeam team = Leagues.createTeamAndLeague(context);

        MainActivity main = startFromLauncher();
        // The team name starts empty until the home page has bound the saved team.
        MainLooper.idleUntil(() -> !HomePages.text(main, TeamFragment.class, R.id.teamName).isEmpty());

        // With a saved game no other screen is started.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(team.getTeamCompleteName(context), HomePages.text(main, TeamFragment.class, R.id.teamName));
    }

    @Test
    public void aNewlyCreatedTeamStartsWithTheTutorial() {
        // Only the team is created, without a league.
        Leagues.createTeam(context);

        MainActivity main = startFromLauncher();
        // The league is generated behind the tutorial.
        MainLooper.idleUntil(() -> HomePages.page(main, TeamFragment.class) != null);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        // This is the first-run tutorial, without the extra set when it is opened from Help.
        assertFalse(next.hasExtra(TutorialActivity.INTENT_FROM_HELP));
    }

    @Test
    public void aDailyBonusIsChosenAppliedAndConsumed() {
        Leagues.createTeamAndLeague(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for both bonus cards, checking for null first because the page may not exist yet.
        MainLooper.idleUntil(() -> bonusCards(main) != null && bonusCards(main).getChildCount() == 2);

        View card = bonusCards(main).getChildAt(0);
        // The card's title identifies the DailyBonus whose type and value are checked.
        DailyBonus bonus = bonusTitled(((TextView) card.findViewById(R.id.bonusTitle)).getText().toString());
        BasketTeam team = playerTeam();
        // Values before the bonus, compared after the click.
        double popularity = team.getPopularity();
        double money = team.getTeamMoney();
        SportsPlayer player = team.getListPlayers().get(0);
        int morale = player.getMorale();
        int energy = player.getEnergy();

        card.performClick();
        MainLooper.idle();

        // Team and player are read again after the bonus is applied.
        team = playerTeam();
        player = team.getListPlayers().get(0);
        // The bonus type picks the value that changed. Morale and energy are capped at 100: energy
        // 95 with a bonus of 10 must read 100. The default branch covers energy and any other
        // type.
        switch (bonus.getBonusType()) {
            case DailyBonus.BONUS_TYPE_POPULARITY:
                assertEquals(popularity + bonus.getBonusValue(), team.getPopularity(), 0.001);
                break;
            case DailyBonus.BONUS_TYPE_MONEY:
                assertEquals(money + bonus.getBonusValue(), team.getTeamMoney(), 0.001);
                break;
            case DailyBonus.BONUS_TYPE_MORALE:
                assertEquals(Math.min(100, morale + (int) bonus.getBonusValue()), player.getMorale());
                break;
            default:
                assertEquals(Math.min(100, energy + (int) bonus.getBonusValue()), player.getEnergy());
                break;
        }
        // A positive wait until the next bonus shows this one was consumed.
        assertTrue(DataContainer.INSTANCE.getTimeBeforeNextDailyBonus() > 0);
        assertEquals(View.GONE, bonusCards(main).getVisibility());
    }

    /**
     * The countdown ticks on a Timer thread in real time, while the label reads the main thread's
     * clock.
     */
    @Test
    public void theBonusCountdownStopsWhenTheHomeScreenCloses() throws Exception {
        Leagues.createTeamAndLeague(context);
        // With the bonus already consumed, the page shows the countdown label instead of cards.
        DataContainer.INSTANCE.consumeDailyBonus();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainLooper.idleUntil(() -> HomePages.page(controller.get(), TeamFragment.class) != null);
        TextView label = HomePages.page(controller.get(), TeamFragment.class).getView().findViewById(R.id.bonusLabel);
        assertEquals(View.GONE, bonusCards(controller.get()).getVisibility());

        // The screen is destroyed before the label is read, so any later change would come from a
        // countdown left running.
        controller.pause().stop().destroy();
        String shown = label.getText().toString();
        // Advances the main looper's clock by two seconds, then lets real time pass for the Timer
        // thread and runs whatever it posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(1500);
        MainLooper.idle();

        assertEquals(shown, label.getText().toString());
    }

    @Test
    public void theMoneyPackStaysUnpaid() {
        double money = Leagues.createTeamAndLeague(context).getTeamMoney();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainLooper.idleUntil(() -> HomePages.page(main, TeamFragment.class) != null);

        View buyMoney = HomePages.page(main, TeamFragment.class).getView().findViewById(R.id.buyMoneyButton);
        // The buy button is shown, so the tap below reaches it.
        assertEquals(View.VISIBLE, buyMoney.getVisibility());
        Clicks.tap(buyMoney);

        // No store answers here: no purchase screen opens and the team gets no money.
        assertNull(shadowOf(main).getNextStartedActivity());
        // A delta of 0 requires the money to be exactly unchanged.
        assertEquals(money, playerTeam().getTeamMoney(), 0);
    }

    /**
     * Starts as a launcher does: SplashActivity first, then MainActivity from the intent the
     * splash screen started.
     */
    private MainActivity startFromLauncher() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Returns null until TeamFragment exists, so idleUntil conditions can call it early.
     */
    private ViewGroup bonusCards(MainActivity main) {
        TeamFragment page = HomePages.page(main, TeamFragment.class);
        return page == null ? null : (ViewGroup) page.getView().findViewById(R.id.bonusContainer);
    }

    private DailyBonus bonusTitled(String title) {
        for (DailyBonus bonus : DataContainer.INSTANCE.getListDailyBonus()) {
            if (bonus.getTitle().equals(title)) {
                return bonus;
            }
        }
        // Fails the test when no DailyBonus has the card's title.
        throw new AssertionError("No bonus titled " + title);
    }

    /**
     * Reads the player's team fresh from the season, so the asserts see the current state.
     */
    private BasketTeam playerTeam() {
        return DataContainer.INSTANCE.getSeason().getTeamById(DataContainer.INSTANCE.getPlayerTeamId());
    }
}
