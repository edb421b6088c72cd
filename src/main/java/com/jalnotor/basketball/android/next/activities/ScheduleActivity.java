/*
 * Shows the season schedule as one ScoreboardFragment per day in a ViewPager tinted with the
 * player team's colour. The adapter's page count is the number of days in the season. Page
 * positions start at 0 while the fragment argument and the page title count days from 1. The pager
 * starts at the page index returned by getCurrentDay, and a long press on the title strip jumps
 * ten pages forward.
 */
package com.jalnotor.basketball.android.next.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.fragments.ScoreboardFragment;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.google.firebase.perf.metrics.AppStartTrace;

/**
 * Shows the season schedule, one page per day.
 */
public class ScheduleActivity extends SportsActivity {

    @Override
    int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @BindView(R.id.pager) ViewPager pager;
    @BindView(R.id.pager_title_strip) PagerTitleStrip pagerTitleStrip;

    @Override public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities.ScheduleActivity");
        super.onCreate(savedInstanceState);

        BasketballSeason season = DataContainer.INSTANCE.getSeason();

        BasketTeam playerTeam = season.getTeamById(DataContainer.INSTANCE.getPlayerTeamId());

        initActionBar(getString(R.string.schedule));

        // Read once and reused for the action bar, status bar and title strip.
        final int teamColor = playerTeam.getColorAsInt();
        initCustomActionBar(teamColor);

        setStatusBarColor(teamColor);
        pagerTitleStrip.setBackgroundColor(teamColor);

        // Final because the long-click listener below reads its page count.
        final SchedulePagerAdapter schedulePagerAdapter = new SchedulePagerAdapter(getSupportFragmentManager(), season);
        pager.setAdapter(schedulePagerAdapter);

        // Start on the current day of the season.
        int currentDay = season.getCurrentDay();
        // ViewPager clamps an out-of-range index to the last page, so a day value beyond the
        // season still lands on a valid page.
        pager.setCurrentItem(currentDay);

        // Long click tricks to go far in the seasons, 10 days more.
        pagerTitleStrip.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View view) {
                // getCount is one past the last index, and setCurrentItem clamps it. For example,
                // with 82 days and current page 75, min(85, 82) is 82, which lands on page 81.
                int newPage = Math.min(pager.getCurrentItem() + 10, schedulePagerAdapter.getCount());
                pager.setCurrentItem(newPage, true);
                // The long click is reported as not consumed.
                return false;
            }
        });

        sendEvent("EVENT_SCHEDULE");
    }

    @Override protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities.ScheduleActivity");
        super.onResume();
    }

    @Override protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities.ScheduleActivity");
        super.onStart();
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs only
     * when no fragment exists yet for a position.
     */
    public class SchedulePagerAdapter extends FragmentPagerAdapter {
        private BasketballSeason season;

        public SchedulePagerAdapter(FragmentManager fm, BasketballSeason season) {
            super(fm);
            this.season = season;
        }

        @Override public Fragment getItem(int position) {
            ScoreboardFragment scoreboardFragment = new ScoreboardFragment();
            Bundle args = new Bundle();
            // The fragment gets a 1-based day, so page 0 loads day 1.
            args.putInt("ARGS_DAY", position + 1);
            scoreboardFragment.setArguments(args);
            return scoreboardFragment;
        }

        @Override public int getCount() {
            return season.getDaysInSeason();
        }

        @Override public CharSequence getPageTitle(int position) {
            // Also 1-based, so the title matches the day loaded by getItem.
            return getString(R.string.day_formatter, position + 1);
        }
    }
}
