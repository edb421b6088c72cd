/*
 * Checks that after four played days the schedule item of the season page starts ScheduleActivity,
 * and that its pager holds one page per day of the season and opens on the current day with that
 * day's title.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.SeasonPages;
import com.jalnotor.basketball.android.next.models.BasketballSeason;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
    }

    @Test
    public void theSeasonMenuOpensTheScheduleOnTheCurrentDay() {
        // Four played days lead to the title check below, which expects the fifth day to be today.
        BasketballSeason season = Leagues.createLeagueAndPlayDays(context, 4);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SeasonPages.open(main);
        // The season page is idled before its action_schedule view is clicked, so that the view
        // exists and its click records the intent.
        MainLooper.idle();
        main.findViewById(R.id.action_schedule).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), intent.getComponent().getClassName());

        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        MainLooper.idle();
        ViewPager pager = schedule.findViewById(R.id.pager);
        // Pager positions are day indexes, so the current item must equal season.getCurrentDay().
        assertEquals(season.getDaysInSeason(), pager.getAdapter().getCount());
        assertEquals(season.getCurrentDay(), pager.getCurrentItem());
        // Days are counted from 1 on screen: the fifth day is today.
        assertEquals(context.getString(R.string.day_formatter, 5), pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }
}
