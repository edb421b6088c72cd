/*
 * Brings a saved season to the point where the home screen's resume finishes a game day holding
 * the first player-of-the-week vote, then checks the notification that follows. setUp clears any
 * saved game, so each test starts from a new league. The test advances the season through
 * DataContainer, saves it, launches MainActivity and runs the main looper until a notification
 * exists. namesAPlayerOfTheWeek ties the notification text to a player who now holds the award.
 */
package com.jalnotor.basketball.android.next.tools;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.MainActivity;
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
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
    }

    @Test
    public void thePlayerOfTheWeekAwardPostsANotification() {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        // Days 0 to 2 are over, and day 3 has been played: the home screen finishes it on resume,
        // which makes day 4, the first player-of-the-week vote.
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        // Finishes days 0, 1 and 2 for the user's team, which leaves day 3 as the current day.
        for (int day = 0; day < 3; day++) {
            season.finishCurrentGameDay(context, team.getId());
        }
        season.prepareToFinishDay();
        DataContainer.INSTANCE.saveSeason(season);
        ShadowNotificationManager notifications = shadowOf(context.getSystemService(NotificationManager.class));

        Robolectric.buildActivity(MainActivity.class).setup();
        // Runs queued main-looper work until a notification is present, because it can be posted
        // after setup returns rather than during it.
        MainLooper.idleUntil(() -> !notifications.getAllNotifications().isEmpty());

        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The season is fetched again rather than reusing the local one, so the titles searched
        // are those awarded when the activity finished the day. The text is passed as the failure
        // message so that a mismatch shows what was posted.
        assertTrue(text, namesAPlayerOfTheWeek(DataContainer.INSTANCE.getSeason(), text));
    }

    /**
     * Scans every player of every team and returns true at the first one who holds the
     * player-of-the-week title and whose name occurs in the text, or false when none does.
     */
    private boolean namesAPlayerOfTheWeek(BasketballSeason season, String text) {
        for (BasketTeam team : season.getListTeams()) {
            for (BasketballPlayer player : team.getListPlayers()) {
                if (player.getListPlayerTitles().contains(BasketballPlayer.Companion.getTITLE_PLAYER_WEEK())
                        && text.contains(player.getName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
